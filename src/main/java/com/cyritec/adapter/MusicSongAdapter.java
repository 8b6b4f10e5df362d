/*
 * Lists songs with title and artist and marks the current one. setPosition stores its index and
 * rebinds every row, and getView styles the row at that index in bold with the row highlight
 * color.
 */
package com.cyritec.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyritec.R;
import com.cyritec.model.Song;

import java.util.ArrayList;

public class MusicSongAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Song> listSongs = new ArrayList<Song>();
    /**
     * Index of the marked song; -1 matches no row, so no song is styled until setPosition is
     * called.
     */
    private int position = -1;

    public MusicSongAdapter(Context context, ArrayList<Song> listSongs) {
        mContext = context;
        this.listSongs = listSongs;
    }

    public int getCount() {
        return listSongs.size();
    }

    public Object getItem(int i) {
        return listSongs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_single_song, viewGroup, false);

        TextView title = view.findViewById(R.id.song_title);
        TextView artist = view.findViewById(R.id.song_artist);

        // No else branch is needed because each call inflates a fresh row, so unmarked rows keep
        // the layout's own style.
        if (position == i) {
            title.setTextColor(mContext.getResources().getColor(R.color.music_row_text));
            title.setTypeface(null, Typeface.BOLD);
            artist.setTextColor(mContext.getResources().getColor(R.color.music_row_text));
        }

        Song currentSong = listSongs.get(i);
        title.setText(currentSong.getTitle());
        artist.setText(currentSong.getArtist());
        // The list index is stored as the row's tag, so it can be read back from the view with
        // getTag.
        view.setTag(i);
        return view;
    }

    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }
}
