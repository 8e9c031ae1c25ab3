/*
 * Holds the promo part of the update document as four strings. parsePromo builds one only when the
 * link is non-empty.
 */
package com.norvivel.besttvonline.api;

public class PromoInfo {

    private String title;

    private String channelNumber;

    private String icon;

    private String link;

    public PromoInfo(String title, String channelNumber, String icon, String link) {
        this.title = title;
        this.channelNumber = channelNumber;
        this.icon = icon;
        this.link = link;
    }

}
