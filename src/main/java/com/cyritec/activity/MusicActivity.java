/*
 * Lists songs from device storage and plays them through a MusicService that this screen both
 * binds and starts. Play/pause, next and previous buttons and a MediaController all drive the
 * service. The song list loads in onCreate if storage read permission is already held, or in
 * onRequestPermissionsResult once it is granted; denial closes the screen. onStart binds the
 * service and onServiceConnected hands it the list, and either can finish first. For that reason
 * the permission callback also pushes the list when the service is already connected.
 */
package com.cyritec.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyritec.R;
import com.cyritec.adapter.MusicSongAdapter;
import com.cyritec.constant.Constants;
import com.cyritec.contact.SystemData;
import com.cyritec.model.Song;
import com.cyritec.service.MusicService;
import com.cyritec.shared.SharedPreferencesHelper;

import java.util.ArrayList;

public class MusicActivity extends AppCompatActivity {

    @BindView(R.id.lv_list_songs)
    ListView mListSongs;
    @BindView(R.id.music_previous)
    ImageView mMusicPrevious;
    /**
     * Static, and found by hand rather than by annotation. A static field outlives the instance,
     * so onDestroy sets it back to null.
     */
    public static ImageView mMusic_play_pause;
    @BindView(R.id.music_next)
    ImageView mMusicNext;
    @BindView(R.id.content_music_layout)
    RelativeLayout mRlMedia;

    private ArrayList<Song> listSongs;
    private MusicSongAdapter musicSongAdapter;
    private MusicService mMusicService;
    private Intent playIntent;
    /**
     * True from onServiceConnected until onServiceDisconnected. The controller's queries check it
     * before touching the service.
     */
    private boolean musicBound = false;
    /**
     * Set by a controller pause. The next call to next or previous rebuilds the controller and
     * clears this flag.
     */
    private boolean playbackPaused = false;
    private MediaController mMediaController;
    /**
     * Set in onPause, so that onResume knows to rebuild the MediaController.
     */
    private boolean paused = false;

    /**
     * Adapts MediaController calls to MusicService. The query methods check for a connected
     * service first. start, pause and seekTo call the service directly, so they need binding to
     * have completed.
     */
    private MediaController.MediaPlayerControl mController = new MediaController.MediaPlayerControl() {
        @Override
        public void start() {
            mMusicService.start();
        }

        @Override
        public void pause() {
            playbackPaused = true;
            mMusicService.pausePlayer();
        }

        @Override
        public int getDuration() {
            // Duration and position read as 0 while paused, not only while unbound, because this
            // check also requires isPlaying. For example, a song paused at 30 s reports position
            // 0.
            if (mMusicService != null && musicBound && mMusicService.isPlaying()) {
                return mMusicService.getDuration();
            } else return 0;
        }

        @Override
        public int getCurrentPosition() {
            if (mMusicService != null && musicBound && mMusicService.isPlaying()) {
                return mMusicService.getCurrentPosition();
            } else return 0;
        }

        @Override
        public void seekTo(int pos) {
            mMusicService.seekTo(pos);
        }

        @Override
        public boolean isPlaying() {
            if (mMusicService != null && musicBound) {
                return mMusicService.isPlaying();
            } else return false;
        }

        @Override
        public int getBufferPercentage() {
            return 0;
        }

        @Override
        public boolean canPause() {
            return true;
        }

        @Override
        public boolean canSeekBackward() {
            return true;
        }

        @Override
        public boolean canSeekForward() {
            return true;
        }

        @Override
        public int getAudioSessionId() {
            return 0;
        }
    };

    // connect to service
    private ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
            // get service
            mMusicService = binder.getService();
            // pass list
            mMusicService.setList(listSongs);
            musicBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only clears the flag. mMusicService keeps its old reference, but the guarded queries
            // stop using it.
            musicBound = false;
        }
    };
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // One listener serves all three buttons, and comparing the clicked view with each
            // field picks the action.
            if (v.equals(mMusic_play_pause)) {
                // The icon shows what the next tap will do: play while paused, pause while
                // playing. The notification is updated after each change so it stays in step with
                // the icon.
                if (mController.isPlaying()) {
                    mController.pause();
                    mMusic_play_pause.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_music));
                    mMusicService.updateNotification();
                } else {
                    mController.start();
                    mMusic_play_pause.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_music));
                    mMusicService.updateNotification();
                }
            }
            if (v.equals(mMusicNext)) {
                playNextSong();
            }
            if (v.equals(mMusicPrevious)) {
                playPrevSong();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int current_theme = (int) SharedPreferencesHelper.get(MusicActivity.this, "pref_current_theme", 0);
        setTheme(Constants.GET_STYLE(current_theme));
        setContentView(R.layout.activity_music);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Fills the @BindView fields, so none of them may be used before this call.
        ButterKnife.bind(this);
        mMusic_play_pause = findViewById(R.id.music_play_pause);
        // check permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // Granted path: load the songs now. Otherwise the list, adapter and controller stay
            // unset until the permission callback runs.
            listSongs = SystemData.getSongList(this);
            musicSongAdapter = new MusicSongAdapter(getApplicationContext(), listSongs);
            mListSongs.setAdapter(musicSongAdapter);
            setController();
        } else {

            // request permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.PERMISSION_STORAGE);
        }
        mMusic_play_pause.setOnClickListener(mClickListener);
        mMusicNext.setOnClickListener(mClickListener);
        mMusicPrevious.setOnClickListener(mClickListener);

        mListSongs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlights the row, then tells the service which index to play. This uses
                // mMusicService directly, so the service must be connected. The media panel is
                // shown the first time a song is picked.
                musicSongAdapter.setPosition(position);
                mMusicService.setiSongPosPlay(position);
                mMusicService.playSong();
                if (mRlMedia.getVisibility() != View.VISIBLE) {
                    mRlMedia.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // next song
    public void playNextSong() {
        // The service chooses the next index and returns it, so the list highlight matches what
        // the service actually plays.
        int pos = mMusicService.playNextSong();
        musicSongAdapter.setPosition(pos);
        // After a controller pause, a fresh MediaController is built and the flag is cleared.
        if (playbackPaused) {
            setController();
            playbackPaused = false;
        }
        if (mRlMedia.getVisibility() != View.VISIBLE) {
            mRlMedia.setVisibility(View.VISIBLE);
        }

    }

    public void playPrevSong() {
        // Unlike playNextSong, this does not reveal the media panel.
        int pos = mMusicService.playPrevSong();
        musicSongAdapter.setPosition(pos);
        if (playbackPaused) {
            setController();
            playbackPaused = false;
        }
    }

    /**
     * Each call builds a new MediaController anchored to the song list. Its arrows route through
     * playNextSong and playPrevSong, so the list highlight stays updated.
     */
    private void setController() {
        //set the controller up
        mMediaController = new MediaController(this);
        // The first listener handles next and the second handles previous, matching the parameter
        // order of setPrevNextListeners.
        mMediaController.setPrevNextListeners(view -> playNextSong(), view -> playPrevSong());
        mMediaController.setMediaPlayer(mController);
        mMediaController.setAnchorView(mListSongs);
        mMediaController.setEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onDestroy() {
        if (musicConnection != null) {
            // Unbinds first, then stops, so the service is no longer tied to this screen when it
            // is asked to stop.
            unbindService(musicConnection);
        }
        if (playIntent != null) {
            stopService(playIntent);
        }
        // Cleared so the controller's null checks report nothing playing, and so the service
        // holds no view of a closed screen.
        mMusicService = null;
        mMusic_play_pause = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            // Rebuilds the controller only after a real pause, not on the first resume following
            // onCreate.
            setController();
            paused = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides a controller that is showing, so it is not left over the window once the screen
        // stops.
        if (mMediaController != null && mMediaController.isShowing()) {
            mMediaController.hide();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        int current_theme = (int) SharedPreferencesHelper.get(MusicActivity.this, "pref_current_theme", 0);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(Constants.GET_TOOLBAR(current_theme)));
        // Both values are null on the first start. Later starts find playIntent set and skip this
        // block, so each instance binds and starts the service once.
        if (playIntent == null && mMusicService == null) {
            playIntent = new Intent(this, MusicService.class);
            // BIND_AUTO_CREATE creates the service if needed. startService also keeps it running
            // apart from the binding.
            bindService(playIntent, musicConnection, Context.BIND_AUTO_CREATE);
            startService(playIntent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constants.PERMISSION_STORAGE) {
            // An empty result array, which happens when the request is interrupted, counts as
            // denial and closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                listSongs = SystemData.getSongList(this);
                musicSongAdapter = new MusicSongAdapter(getApplicationContext(), listSongs);
                mListSongs.setAdapter(musicSongAdapter);
                setController();
                // If the service connected before the grant, it was given a null list, so the real
                // list is pushed here. If it has not connected yet, onServiceConnected will pass
                // the list.
                if (mMusicService != null) {
                    mMusicService.setList(listSongs);
                }
            } else {
                finish();
            }
        }
    }
}
