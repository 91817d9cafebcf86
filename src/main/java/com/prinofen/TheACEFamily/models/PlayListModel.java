package com.prinofen.TheACEFamily.models;

/**
 * A named playlist; the key is its YouTube playlist id.
 */
public class PlayListModel {

    private final String name;
    private final String key;

    public PlayListModel(String name, String key) {
        this.name = name;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }
}
