package com.samsung.uk.backstage.model.bitesize;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of bite-sized videos. A missing "videos" key leaves the list null.
 */
public class ResponseVideos {

    @SerializedName("videos")
    @JsonProperty("videos")
    @Expose
    private ArrayList<Video> videos;

    public ArrayList<Video> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<Video> videos) {
        this.videos = videos;
    }
}
