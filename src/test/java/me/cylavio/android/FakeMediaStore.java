/*
 * A ContentProvider whose rows and column names come from two static maps keyed by the URI's
 * string form and filled through put. Because the maps are static, data set by one test stays for
 * later ones until another put on the same URI replaces it. query ignores projection, selection,
 * arguments and sort; the write methods change nothing.
 */
package me.cylavio.android;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/** The device's media store for the tests: each query answers the rows set for its URI. */
public class FakeMediaStore extends ContentProvider {
    static final Map<String, Object[][]> rows = new HashMap<>();
    static final Map<String, String[]> columns = new HashMap<>();

    /**
     * A second put for the same URI replaces both its columns and its rows; each row needs as many
     * values as there are names, or MatrixCursor.addRow throws.
     */
    static void put(Uri uri, String[] names, Object[]... values) {
        columns.put(uri.toString(), names);
        rows.put(uri.toString(), values);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // An unknown URI yields a cursor with the single column "_id" and no rows.
        MatrixCursor cursor = new MatrixCursor(columns.containsKey(uri.toString()) ? columns.get(uri.toString()) : new String[] {"_id"});
        for (Object[] row : rows.containsKey(uri.toString()) ? rows.get(uri.toString()) : new Object[0][]) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
