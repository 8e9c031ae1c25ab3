/*
 * Immutable record of one stream of a channel; only its quality label and URL can be read back.
 */
package com.norvivel.besttvonline.api;

public class Stream {

    private int id;

    private String quality;

    private String url;

    private String name;

    private int watchTimeout;

    public Stream(int id, String quality, String url, String name, int watchTimeout) {
        this.id = id;
        this.quality = quality;
        this.url = url;
        this.name = name;
        this.watchTimeout = watchTimeout;
    }

    public String getQuality() {
        return quality;
    }

    public String getUrl() {
        return url;
    }
}
