/*
 * Keeps media rows in an in-memory SQLite table. insert stamps the dates and the uri's media type,
 * then notifies observers of that uri. Both query forms end in select, which narrows the rows to
 * the uri's media type before applying the caller's selection; the bundle form first turns the
 * platform's query-argument keys into SQL order and limit text. Delete and update change nothing
 * and return 0, and getType answers null.
 */
package com.veldelin.app.host;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.MediaStore;

/**
 * The device's media store, the system's part that the start plays: one files table, as the platform's provider keeps
 * it, where the system adds rows (a screenshot taken, an audio file scanned), each dated now and typed by the collection
 * it is added to (images, audio); a query runs its selection, arguments, order and limit on the rows of the asked
 * collection (the files collection holds them all).
 */
public final class MediaStoreProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so rows last only as long as this provider
        // instance.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, title TEXT,"
                + " mime_type TEXT, media_type INTEGER, _size INTEGER, duration INTEGER, date_added INTEGER,"
                + " date_modified INTEGER, datetaken INTEGER)");
        return true;
    }

    /** The media type of a collection's rows; null for the files collection (every type). */
    private static Integer mediaType(Uri uri) {
        // Matching is by substring of the path, checked in the order images, audio, video; a path
        // with none of these is treated as the files collection.
        String path = uri.getPath();
        if (path.contains("/images/")) return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        if (path.contains("/audio/")) return MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
        if (path.contains("/video/")) return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Copies the caller's values, so the columns added below don't change the caller's object.
        ContentValues row = new ContentValues(values);
        long now = System.currentTimeMillis();
        Integer type = mediaType(uri);
        if (type != null) row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, type);
        // DATE_ADDED is always set to now in seconds, while DATE_MODIFIED (seconds) and DATE_TAKEN
        // (milliseconds) are filled in only when missing, so a caller can supply its own.
        row.put(MediaStore.MediaColumns.DATE_ADDED, now / 1000);
        if (!row.containsKey(MediaStore.MediaColumns.DATE_MODIFIED)) row.put(MediaStore.MediaColumns.DATE_MODIFIED, now / 1000);
        if (!row.containsKey(MediaStore.MediaColumns.DATE_TAKEN)) row.put(MediaStore.MediaColumns.DATE_TAKEN, now);
        long id = db.insert("files", null, row);
        // Observers registered on the collection uri that was passed in are notified, not
        // observers of the new row's uri.
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        Bundle args = queryArgs != null ? queryArgs : Bundle.EMPTY;
        String order = args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
        String[] sortColumns = args.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS);
        // Sort columns are used only when no SQL sort order is given, and a descending direction
        // applies to every column: columns a and b give "a DESC, b DESC", while ascending gives
        // "a, b".
        if (order == null && sortColumns != null) {
            boolean descending = args.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_ASCENDING)
                    == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING;
            order = String.join(descending ? " DESC, " : ", ", sortColumns) + (descending ? " DESC" : "");
        }
        // The limit is read as an int and passed as SQL LIMIT text; without the key there is no
        // limit.
        String limit = args.containsKey(ContentResolver.QUERY_ARG_LIMIT) ? String.valueOf(args.getInt(ContentResolver.QUERY_ARG_LIMIT)) : null;
        return select(uri, projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), order, limit);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return select(uri, projection, selection, selectionArgs, sortOrder, null);
    }

    private Cursor select(Uri uri, String[] projection, String selection, String[] selectionArgs, String order, String limit) {
        Integer type = mediaType(uri);
        // For a typed collection the type test is ANDed in front of the caller's selection, which
        // is wrapped in parentheses so its own ORs stay inside: "a OR b" becomes "media_type=N AND
        // (a OR b)".
        String where = type == null ? selection
                : MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + type + (selection != null ? " AND (" + selection + ")" : "");
        return db.query("files", projection, where, selectionArgs, null, null, order, limit);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
