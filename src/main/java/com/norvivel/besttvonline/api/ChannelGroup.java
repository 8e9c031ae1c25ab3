/*
 * Holds one channel group as parsed from the groups reply and carries it between Android
 * components inside a Bundle. toBundle and fromBundle use the same seven keys, so a group written
 * by one is read back field for field by the other.
 */
package com.norvivel.besttvonline.api;

import android.os.Bundle;

public class ChannelGroup {

    private int id;

    private String title;

    private String alias;

    private String description;

    private int weight;

    private String icon;

    private String[] channels;

    public ChannelGroup(int id, String title, String alias, String description, int weight, String icon, String[] channels) {
        this.id = id;
        this.title = title;
        this.alias = alias;
        this.description = description;
        this.weight = weight;
        this.icon = icon;
        this.channels = channels;
    }

    public Bundle toBundle() {
        final Bundle b = new Bundle();
        b.putInt("id", id);
        b.putString("title", title);
        b.putString("alias", alias);
        b.putString("description", description);
        b.putInt("weight", weight);
        b.putString("icon", icon);
        b.putStringArray("channels", channels);
        return b;
    }

    /**
     * Keys missing from the Bundle come back as 0 for the ints and null for the strings and the
     * array, so a Bundle not built by toBundle yields a group with empty fields rather than an
     * error.
     */
    public static ChannelGroup fromBundle(Bundle bundle) {
        return new ChannelGroup(
            bundle.getInt("id"),
            bundle.getString("title"),
            bundle.getString("alias"),
            bundle.getString("description"),
            bundle.getInt("weight"),
            bundle.getString("icon"),
            bundle.getStringArray("channels")
        );
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String[] getChannels() {
        return channels;
    }
}
