/*
 * Queries the device's content providers and turns their rows into app models. getContacts scans
 * every phone row in name order. It keeps a row when any word of two or more letters in the name
 * appears inside the lower-cased text. getSongList maps each music row of the external media
 * store, in title order. getDrawable decodes the stream behind a content uri. The lists come back
 * empty when the provider returns no cursor.
 */
package com.cyritec.contact;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import com.cyritec.model.ContactsAnswer;
import com.cyritec.model.Song;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads what the device holds: its contacts, music library and stored pictures.
 */
public class SystemData {

    /**
     * The phone contacts whose name, or a word of it, stands in text.
     */
    public static ArrayList<ContactsAnswer> getContacts(Context context, String text) {
        ArrayList<ContactsAnswer> contacts = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        // A null text matches nothing.
        if (cursor == null || text == null) {
            return contacts;
        }
        String lowerText = text.toLowerCase();
        while (cursor.moveToNext()) {
            String name = cursor.getString(0);
            if (name == null) continue;
            // Words are split on single spaces, and contains checks substrings, not whole words.
            // Example: name "Home Office" with text "call office" matches on "office". A
            // two-letter word such as "al" would also match inside "call".
            for (String word : name.toLowerCase().split(" ")) {
                if (word.length() > 1 && lowerText.contains(word)) {
                    ContactsAnswer contact = new ContactsAnswer(name, cursor.getString(1));
                    // The duplicate check relies on ContactsAnswer's equals, and the break means
                    // one row adds at most one entry.
                    if (!contacts.contains(contact)) contacts.add(contact);
                    break;
                }
            }
        }
        cursor.close();
        return contacts;
    }

    /**
     * Every music file of the media store, by title. Empty when the store gives no cursor.
     */
    public static ArrayList<Song> getSongList(Context context) {
        ArrayList<Song> songs = new ArrayList<>();
        // The selection keeps only rows flagged as music. Columns are read by position 0 to 3, in
        // the order they are listed here.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media.IS_MUSIC + "!= 0", null, MediaStore.Audio.Media.TITLE + " ASC");
        if (cursor == null) {
            return songs;
        }
        while (cursor.moveToNext()) {
            Song song = new Song();
            song.setId(cursor.getLong(0));
            song.setTitle(cursor.getString(1));
            song.setArtist(cursor.getString(2));
            song.setPath(cursor.getString(3));
            songs.add(song);
        }
        cursor.close();
        return songs;
    }

    /**
     * The picture at uri, or null when it can't be read.
     */
    public static Drawable getDrawable(Context context, Uri uri) {
        // try-with-resources closes the stream. A missing file or a decoding failure ends in the
        // catch, which returns null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return Drawable.createFromStream(in, uri.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
