/*
 * Bound service that owns one MediaPlayer for a shared song list. The binder hands the service
 * itself to callers, who set the list and the start index and then call playSong. Notification
 * buttons arrive as intents in onStartCommand and drive the same play, pause, next and previous
 * methods. Each track change releases the old player and builds a new one, and a finished track
 * moves on to the next, wrapping round to the first. After each change, updateNotification redraws
 * the notification and, when it exists, the music screen's play/pause icon.
 */
package com.cyritec.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.cyritec.R;
import com.cyritec.activity.MusicActivity;
import com.cyritec.model.Song;
import com.cyritec.notify.NotificationGenerator;

import java.util.ArrayList;

/**
 * Plays the song list MusicActivity hands in, and answers the music notification's buttons.
 */
public class MusicService extends Service implements MediaPlayer.OnCompletionListener {

    private final IBinder musicBind = new MusicBinder();
    private MediaPlayer player;
    private ArrayList<Song> songs;
    /**
     * Must lie within 0 to size - 1 before playSong runs, or songs.get throws
     * IndexOutOfBoundsException.
     */
    private int iSongPosPlay = 0;

    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return musicBind;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an unknown action does nothing.
        String action = intent == null ? null : intent.getAction();
        if (NotificationGenerator.NOTIFY_PLAY.equals(action)) {
            start();
        } else if (NotificationGenerator.NOTIFY_PAUSE.equals(action)) {
            pausePlayer();
        } else if (NotificationGenerator.NOTIFY_NEXT.equals(action)) {
            playNextSong();
        } else if (NotificationGenerator.NOTIFY_PREVIOUS.equals(action)) {
            playPrevSong();
        }
        // If the process is killed, the system does not recreate the service until it is started
        // again.
        return START_NOT_STICKY;
    }

    public void setList(ArrayList<Song> songs) {
        this.songs = songs;
    }

    public void setiSongPosPlay(int iSongPosPlay) {
        this.iSongPosPlay = iSongPosPlay;
    }

    public void playSong() {
        if (songs == null || songs.isEmpty()) {
            return;
        }
        if (player != null) {
            // The old player is released before being replaced, so its native resources are freed
            // instead of being held by an unreachable object.
            player.release();
        }
        player = new MediaPlayer();
        // The completion listener is attached to each new player, because every track uses a fresh
        // object.
        player.setOnCompletionListener(this);
        try {
            player.setDataSource(songs.get(iSongPosPlay).getPath());
            // prepare blocks the calling thread until the file is ready. On any failure the trace
            // is printed and the notification is still updated, showing the song as not playing.
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateNotification();
    }

    public int playNextSong() {
        if (songs != null && !songs.isEmpty()) {
            // Example with 5 songs: from index 4, (4 + 1) % 5 = 0, so playback wraps to the first
            // song.
            iSongPosPlay = (iSongPosPlay + 1) % songs.size();
            playSong();
        }
        return iSongPosPlay;
    }

    public int playPrevSong() {
        if (songs != null && !songs.isEmpty()) {
            // Adding size keeps the value non-negative: from index 0 with 5 songs, (0 - 1 + 5) % 5
            // = 4.
            iSongPosPlay = (iSongPosPlay - 1 + songs.size()) % songs.size();
            playSong();
        }
        return iSongPosPlay;
    }

    public void start() {
        if (player == null) {
            // With no player yet, the current index plays from its start; otherwise playback
            // resumes where it paused.
            playSong();
        } else {
            player.start();
        }
        updateNotification();
    }

    public void pausePlayer() {
        if (player != null) {
            player.pause();
        }
        updateNotification();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public int getDuration() {
        // This and getCurrentPosition return 0 before any song has been loaded.
        return player == null ? 0 : player.getDuration();
    }

    public int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public void seekTo(int position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    /**
     * Shows the playing song in the notification, and the matching icon on the music screen.
     */
    public void updateNotification() {
        if (songs == null || songs.isEmpty()) {
            return;
        }
        NotificationGenerator.customBigNotification(this, songs.get(iSongPosPlay).getTitle(), isPlaying());
        if (MusicActivity.mMusic_play_pause != null) {
            MusicActivity.mMusic_play_pause.setImageResource(isPlaying() ? R.drawable.ic_pause_music : R.drawable.ic_play_music);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Fires when a track ends, so the whole list plays in a loop.
        playNextSong();
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NotificationGenerator.NOTIFICATION_ID_OPEN_ACTIVITY);
        super.onDestroy();
    }
}
