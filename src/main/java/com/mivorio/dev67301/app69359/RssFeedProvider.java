/*
 * Serves two SQLite tables, feed channels and feed entries, through content URIs, and every call
 * reaches the database through the helper made in onCreate. table() maps each URI to its table and
 * rejects unknown ones, selection() narrows an entries/# URI to its row, and query adds a
 * newest-first order for entrieslist. Inserting an entry first looks for a row with the same
 * channel_id and link, and updates that row instead of adding one. Each insert, update and delete
 * notifies the root URI, which every returned cursor watches. openFile in write mode stores a file
 * path in the entry's _data column before openFileHelper opens that path.
 */
package com.mivorio.dev67301.app69359;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The feed channels and entries, with each entry's thumbnail kept as a file.
 */
public final class RssFeedProvider extends ContentProvider
{
    /**
     * The authority that ROOT_URI and every matcher pattern below are built on.
     */
    static final String AUTHORITY = "com.mivorio.dev67301.app69359.provider.RSSFeed";
    private static final Uri ROOT_URI = Uri.parse("content://" + AUTHORITY);
    /**
     * Match codes returned by MATCHER; table() and selection() switch on them.
     */
    private static final int CHANNELS = 1;
    private static final int ENTRIES = 2;
    private static final int ENTRY = 3;
    private static final int ENTRIES_LIST = 4;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static
    {
        // An entry id must be digits to match "#", so "entries/7" gives ENTRY, while "entries/abc"
        // matches nothing and table() rejects it.
        MATCHER.addURI(AUTHORITY, "channels", CHANNELS);
        MATCHER.addURI(AUTHORITY, "entries", ENTRIES);
        MATCHER.addURI(AUTHORITY, "entries/#", ENTRY);
        MATCHER.addURI(AUTHORITY, "entrieslist", ENTRIES_LIST);
    }

    /**
     * Set in onCreate; every query, write and openFile call opens its database through it.
     */
    private RssFeedDbHelper dbHelper;

    @Override
    public final boolean onCreate()
    {
        dbHelper = new RssFeedDbHelper(getContext());
        return true;
    }

    private static String table(Uri uri)
    {
        switch (MATCHER.match(uri))
        {
            case CHANNELS:
                return "rssfeed_channel";
            case ENTRIES:
            case ENTRY:
            case ENTRIES_LIST:
                return "rssfeed_entry";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /** Narrows the selection to the one entry an entries/# URI names. */
    private static String selection(Uri uri, String selection)
    {
        // Channels, entries and entrieslist pass the caller's selection through unchanged, null
        // included.
        if (MATCHER.match(uri) != ENTRY)
        {
            return selection;
        }
        // concatenateWhere ANDs the two parts in parentheses: a caller selection S on entries/7
        // becomes "(S) AND (_id=7)", and a null or empty S gives just "_id=7".
        return DatabaseUtils.concatenateWhere(selection, "_id=" + ContentUris.parseId(uri));
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        // Only a missing order is filled in; an order from the caller is kept even for
        // entrieslist.
        if (sortOrder == null && MATCHER.match(uri) == ENTRIES_LIST)
        {
            sortOrder = "pubdate DESC";
        }
        Cursor cursor = dbHelper.getReadableDatabase().query(table(uri), projection, selection(uri, selection),
                selectionArgs, null, null, sortOrder);
        // The cursor watches the root URI whatever URI it was queried with, so a write through any
        // URI of this provider reaches it.
        cursor.setNotificationUri(getContext().getContentResolver(), ROOT_URI);
        return cursor;
    }

    @Override
    public final String getType(Uri uri)
    {
        // No MIME type is reported for any URI.
        return null;
    }

    /** An entry already stored for its channel with the same link is updated, not added again. */
    @Override
    public final Uri insert(Uri uri, ContentValues values)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String table = table(uri);
        // -1 means that no row exists yet; channels skip the lookup and so are always inserted.
        long id = -1;
        if (table.equals("rssfeed_entry"))
        {
            // IFNULL turns a missing match into -1, the same value as the start. If duplicate rows
            // match, MAX picks the newest id.
            id = DatabaseUtils.longForQuery(db, "SELECT IFNULL(MAX(_id), -1) FROM rssfeed_entry WHERE channel_id=? AND link=?",
                    new String[] { values.getAsString("channel_id"), values.getAsString("link") });
        }
        if (id == -1)
        {
            // insertOrThrow throws an SQLException on failure instead of returning -1, so a bad id
            // never reaches the returned URI.
            id = db.insertOrThrow(table, null, values);
        }
        else
        {
            // The existing row keeps its id, so the URI returned below names the row that was
            // already there.
            db.update(table, values, "_id=?", new String[] { String.valueOf(id) });
        }
        // Observers are told of a write on both paths, the new row and the update.
        notifyChange();
        // The id is appended to the table's content URI; RssService.channelId reads the new
        // channel's id back from this URI.
        return ContentUris.withAppendedId(table.equals("rssfeed_entry") ? EntryColumns.CONTENT_URI : ChannelColumns.CONTENT_URI, id);
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        // The row count comes back from SQLite, and observers are notified even when it is zero.
        int count = dbHelper.getWritableDatabase().update(table(uri), values, selection(uri, selection), selectionArgs);
        notifyChange();
        return count;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs)
    {
        // As in update, entries/# limits the delete to its row, and observers are notified
        // whatever the count.
        int count = dbHelper.getWritableDatabase().delete(table(uri), selection(uri, selection), selectionArgs);
        notifyChange();
        return count;
    }

    private void notifyChange()
    {
        getContext().getContentResolver().notifyChange(ROOT_URI, null);
    }

    /**
     * An entry's thumbnail; writing gives the entry a file in the external cache folder.
     */
    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
    {
        // Only a single entry has a file; any other URI gets FileNotFoundException.
        if (MATCHER.match(uri) != ENTRY)
        {
            throw new FileNotFoundException(uri.toString());
        }
        // Any mode that writes ("w", "rw", "wa", "rwt") first points the entry at its cache file.
        if (mode.contains("w"))
        {
            // The folder is Android/data/<package>/cache under external storage.
            File cache = new File(Environment.getExternalStorageDirectory(),
                    "Android/data/" + getContext().getPackageName() + "/cache");
            cache.mkdirs();
            ContentValues values = new ContentValues();
            // The file is named after the entry id, e.g. entries/7 gives 7.jpg in that folder.
            values.put("_data", new File(cache, ContentUris.parseId(uri) + ".jpg").getPath());
            // This goes straight to the database, so no change notification is sent for the new
            // path.
            dbHelper.getWritableDatabase().update("rssfeed_entry", values, "_id=?",
                    new String[] { String.valueOf(ContentUris.parseId(uri)) });
        }
        // openFileHelper queries this URI for _data. It throws FileNotFoundException unless
        // exactly one row comes back with a path, so reading needs an earlier write to have set
        // one.
        return openFileHelper(uri, mode);
    }
}
