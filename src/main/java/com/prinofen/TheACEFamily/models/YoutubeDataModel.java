/*
 * Holds one video's fields, filled through setters and read through getters. Every field is a
 * String, and being Serializable lets the object travel in an intent as a serializable extra.
 */
package com.prinofen.TheACEFamily.models;

import java.io.Serializable;

/**
 * One video of a playlist or of the favorites. It travels to DetailsActivity as an intent extra.
 */
public class YoutubeDataModel implements Serializable {

    private String title;
    private String description;
    private String publishedAt;
    private String thumbnail;
    /**
     * The bare YouTube video id, which DetailsActivity puts into its commentThreads request.
     */
    private String video_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
