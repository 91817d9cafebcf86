package com.prinofen.TheACEFamily.models;

/**
 * One comment of a video: the title is its author's name, the thumbnail its author's avatar.
 */
public class YoutubeCommentModel {

    private final String title;
    private final String comment;
    private final String thumbnail;

    public YoutubeCommentModel(String title, String comment, String thumbnail) {
        this.title = title;
        this.comment = comment;
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getComment() {
        return comment;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
