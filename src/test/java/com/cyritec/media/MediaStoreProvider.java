/*
 * Serves media-store queries in the tests from an in-memory SQLite database with one table each
 * for images, video and audio, registered under MediaStore.AUTHORITY by install. Tests fill it
 * with add, which also writes a small file to external storage. Screens read it through query,
 * which takes the table from the URI's second path segment and requires the storage permission.
 * call inserts an images row for a given path and returns its content URI. The other operations
 * change nothing.
 */
package com.cyritec.media;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device's media store for the tests: a table a kind (images, video, audio) with the columns
 * the screens read. As on a device, reading needs the storage permission; scan_file adds a picture.
 */
public class MediaStoreProvider extends ContentProvider {

    private SQLiteDatabase db;

    /**
     * Each call creates a new provider, and with it a new empty database.
     */
    public static MediaStoreProvider install() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database that lives as long as this provider.
        db = SQLiteDatabase.create(null);
        for (String kind : new String[]{"images", "video", "audio"})
            db.execSQL("CREATE TABLE " + kind + " (_id INTEGER PRIMARY KEY, _data TEXT, datetaken INTEGER,"
                    + " _display_name TEXT, title TEXT, artist TEXT, is_music INTEGER DEFAULT 1)");
        return true;
    }

    /** A file of the kind, written on the storage and listed with its name and date taken (null: none). */
    public File add(String kind, String name, Long taken) {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Each file holds its own name, so no file is empty.
            out.write(name.getBytes());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        // A null taken is stored as SQL NULL.
        values.put("datetaken", taken);
        values.put("_display_name", name);
        values.put("title", name);
        values.put("artist", "artist of " + name);
        db.insert(kind, null, values);
        return file;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            throw new SecurityException("no storage permission");
        return db.query(uri.getPathSegments().get(1), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        ContentValues values = new ContentValues();
        values.put("_data", arg);
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                db.insert("images", null, values)));
        return out;
    }

    @Override
    public String getType(Uri uri) { return null; }

    @Override
    public Uri insert(Uri uri, ContentValues values) { return null; }

    @Override
    public int delete(Uri uri, String selection, String[] args) { return 0; }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
