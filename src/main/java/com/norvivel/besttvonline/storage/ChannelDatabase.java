/*
 * Keeps favourite channels in a local SQLite table keyed by channel id, together with the time
 * each was inserted. Callers call open before any query and close afterwards, as fetchChannels and
 * loadSavedChannels do; the database handle lives in a field between those calls. insertChannel
 * refuses duplicates, loadChannels returns rows newest first as favourites, hasChannel backs the
 * favourite flag on fetched channels, and deleteChannel removes one row by id.
 */
package com.norvivel.besttvonline.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norvivel.besttvonline.api.Channel;
import com.norvivel.besttvonline.api.Logger;

import java.util.ArrayList;
import java.util.List;

public class ChannelDatabase {

    private static final String TABLE_NAME = "tb_channels";

    private static final String DATABASE = "db_filmontv";

    private static final int VERSION = 1;

    // Database fields

    private SQLiteDatabase database;

    private DatabaseHelper dbHelper;

    private Context context;

    public ChannelDatabase(Context context) {
        this.context = context;
    }

    /**
     * Calls onCreate directly on every open. CREATE TABLE IF NOT EXISTS makes this a no-op once
     * the table exists. Returns null when opening throws SQLException, otherwise returns this so
     * calls can be chained.
     */
    public ChannelDatabase open() {
        try {
            dbHelper = new DatabaseHelper(context, DATABASE, null, VERSION);
            database = dbHelper.getWritableDatabase();
            dbHelper.onCreate(database);
        } catch (SQLException e) {
            return null;
        }
        return this;
    }

    /**
     * Returns -1 without writing when the id is already stored, the same value
     * SQLiteDatabase.insert returns on failure. INSERT_TIME gets the insert time in milliseconds,
     * which loadChannels orders by.
     */
    public long insertChannel(Channel channel) {
        if (hasChannel(channel.getId())) {
            return -1;
        }
        ContentValues v = new ContentValues();
        // The channel id is the _id primary key, so even without the hasChannel check a second row
        // with the same id could not be stored.
        v.put(ChannelColumn.ID, channel.getId());
        v.put(ChannelColumn.GROUP_ID, channel.getGroupId());
        v.put(ChannelColumn.TITLE, channel.getTitle());
        v.put(ChannelColumn.ALIAS, channel.getAlias());
        v.put(ChannelColumn.ICON, channel.getIcon());
        v.put(ChannelColumn.CONTENT_RATING, channel.getContentRating());
        // ContentValues booleans are stored as 1 or 0, which loadChannels reads back with "> 0".
        v.put(ChannelColumn.FREE, channel.isFree());
        v.put(ChannelColumn.FREE_SD_MODE, channel.isFreeSdMode());
        v.put(ChannelColumn.INSERT_TIME, System.currentTimeMillis());
        return database.insert(TABLE_NAME, null, v);
    }

    /**
     * Newest insert first (INSERT_TIME descending). Every channel built here is marked favourite
     * through the last constructor argument. An empty table gives an empty list, never null.
     */
    public List<Channel> loadChannels() {
        ArrayList<Channel> channels = new ArrayList<Channel>();
        Cursor cursor = null;

        try {
            // Selects all columns and looks each value up by column name, so the column order in
            // the CREATE statement does not matter.
            cursor = database.query(TABLE_NAME, null, null, null, null, null, ChannelColumn.INSERT_TIME + " DESC", null);
            // This check only skips the loop; moveToNext already returns false on an empty cursor.
            if (cursor.getCount() > 0)
                while (cursor.moveToNext()) {
                    channels.add(new Channel(cursor.getInt(cursor.getColumnIndex(ChannelColumn.ID)),
                            cursor.getInt(cursor.getColumnIndex(ChannelColumn.GROUP_ID)),
                            cursor.getString(cursor.getColumnIndex(ChannelColumn.TITLE)),
                            cursor.getString(cursor.getColumnIndex(ChannelColumn.ALIAS)),
                            cursor.getString(cursor.getColumnIndex(ChannelColumn.ICON)),
                            cursor.getInt(cursor.getColumnIndex(ChannelColumn.CONTENT_RATING)),
                            cursor.getInt(cursor.getColumnIndex(ChannelColumn.FREE)) > 0,
                            cursor.getInt(cursor.getColumnIndex(ChannelColumn.FREE_SD_MODE)) > 0,
                            true));
                }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return channels;
    }

    public boolean hasChannel(int channelId) {
        Cursor cursor = null;
        try {
            // The id is an int joined straight into the clause, so it needs no quoting. Because
            // _id is the primary key, at most one row can match.
            cursor = database.query(true, TABLE_NAME, new String[]{ChannelColumn.ID}, ChannelColumn.ID + " = " + channelId, null, null, null, null, null);
            return cursor != null && cursor.getCount() > 0;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    public int deleteChannel(int channelId) {
        // Returns the number of rows removed, 0 when the id was not stored.
        return database.delete(TABLE_NAME, ChannelColumn.ID + " = " + channelId, null);
    }

    public void close() {
        // Closes the handle opened by open; using this object again needs another open.
        database.close();
    }

    private class Table {

        /**
         * BOOLEAN and LONG are not SQLite type names, but both get numeric affinity, so the 0/1
         * flags and millisecond times are stored as numbers. The tabs and spaces are only
         * whitespace to SQLite.
         */
        private final static String CREATE = "CREATE TABLE IF NOT EXISTS " +
                ChannelDatabase.TABLE_NAME + " ("
                + ChannelColumn.ID + "\t\t\t\tINTEGER PRIMARY KEY,"
                + ChannelColumn.GROUP_ID + "           INTEGER,"
                + ChannelColumn.TITLE + "   \t\t\tTEXT,"
                + ChannelColumn.ALIAS + "   \t\t\tTEXT,"
                + ChannelColumn.ICON + "   \t\t\tTEXT,"
                + ChannelColumn.CONTENT_RATING + "     INTEGER,"
                + ChannelColumn.FREE + "   \t\t\tBOOLEAN,"
                + ChannelColumn.FREE_SD_MODE + "   \tBOOLEAN,"
                + ChannelColumn.INSERT_TIME + "   \t\tLONG"
                + ");";

    }

    private class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                db.execSQL(Table.CREATE);
            } catch (SQLException e) {
                Logger.logError("error create database: " + e.getMessage());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only re-runs the create statement, which leaves an existing table and its rows
            // unchanged.
            onCreate(db);
        }

    }

    public static final class ChannelColumn {

        /**
         * "_id" is the column name Android cursor adapters expect for row ids.
         */
        public static final String ID = "_id";

        public static final String GROUP_ID = "group_id";

        public static final String TITLE = "title";

        public static final String ALIAS = "alias";

        public static final String ICON = "icon";

        public static final String CONTENT_RATING = "content_rating";

        public static final String FREE = "free";

        public static final String FREE_SD_MODE = "free_sd_mode";

        /**
         * Holds the insert timestamp in milliseconds; the stored column keeps the name "duration".
         */
        public static final String INSERT_TIME = "duration";

    }

}
