/*
 * Holds a video title, which Gson sets by reflection and getTitle reads.
 */
package com.telvomex.konkanisong.model;

public class Video {
    private String title;

    public String getTitle() {
        return title;
    }
}
