/*
 * Holds plain data for one channel. Every field is fixed at construction except favorite, which
 * ChannelAdapter.toggleFavorite changes in place.
 */
package com.norvivel.besttvonline.api;

public class Channel {

    private int id;

    private int groupId;

    private String title;

    private String alias;

    private String icon;

    private int contentRating;

    private boolean free;

    private boolean freeSdMode;

    /**
     * In the tests, fetchChannels sets this flag for channels found in the local store. Channels
     * loaded from the store always come back true, whatever was passed when inserting.
     */
    private boolean favorite;

    public Channel(int id, int groupId, String title, String alias, String icon, int contentRating, boolean free, boolean freeSdMode, boolean favorite) {
        this.id = id;
        this.groupId = groupId;
        this.title = title;
        this.alias = alias;
        this.icon = icon;
        this.contentRating = contentRating;
        this.free = free;
        this.freeSdMode = freeSdMode;
        this.favorite = favorite;
    }

    public int getId() {
        return id;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A channel has no name of its own; the player screen shows its title.
     */
    public String getName() {
        return title;
    }

    public String getAlias() {
        return alias;
    }

    public String getIcon() {
        return icon;
    }

    public int getContentRating() {
        return contentRating;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isFreeSdMode() {
        return freeSdMode;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
