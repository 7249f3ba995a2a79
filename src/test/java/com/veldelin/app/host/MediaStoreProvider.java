package com.veldelin.app.host;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store, the system's part that the start plays: image rows as the system adds them (a screenshot
 * taken), each taken now; queries answer the data and date-taken columns, newest row first, within the asked limit.
 */
public final class MediaStoreProvider extends ContentProvider {

    private final List<Object[]> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int id;
        synchronized (rows) {
            rows.add(new Object[] {values.getAsString(MediaStore.MediaColumns.DATA), System.currentTimeMillis()});
            id = rows.size();
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_TAKEN};
        MatrixCursor cursor = new MatrixCursor(columns);
        int limit = queryArgs != null ? queryArgs.getInt(ContentResolver.QUERY_ARG_LIMIT, Integer.MAX_VALUE) : Integer.MAX_VALUE;
        synchronized (rows) {
            for (int i = rows.size() - 1; i >= 0 && cursor.getCount() < limit; i--) cursor.addRow(rows.get(i));
        }
        return cursor;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return query(uri, projection, (Bundle) null, null);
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
