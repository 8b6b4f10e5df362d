/*
 * Plays videos from the shared list in a VideoView with previous, play/pause, next and rotate
 * controls and a seek bar. onCreate reads the start index, builds a Uri from the file path, wires
 * the listeners and starts playback. selectedPosition and uri are shared by the completion
 * listener and the next and previous buttons, which all step the same index. The onEverySecond
 * runnable keeps the seek bar's max and progress in step with the player while it plays, and the
 * seek bar listener moves the player back to where the user drags.
 */
package com.cyritec.activity;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyritec.R;
import com.cyritec.constant.Constants;
import com.cyritec.model.FileDetail;
import com.cyritec.shared.SharedPreferencesHelper;

import java.util.ArrayList;

/**
 * Plays VideoActivity.listVideos from the "position" extra. It moves to the next video on completion
 * and finishes when stepping past either end.
 */
public class SlideshowVideoActivity extends AppCompatActivity {

    @BindView(R.id.video_preview)
    VideoView videoView;
    @BindView(R.id.img_previous)
    ImageView previous;
    @BindView(R.id.img_pause)
    ImageView pause;
    @BindView(R.id.img_next)
    ImageView next;
    @BindView(R.id.rotate)
    ImageView rotate;
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.txt_current)
    TextView txt_current;
    @BindView(R.id.txt_remaining)
    TextView txt_remaining;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlbottom;
    @BindView(R.id.rlvideo)
    RelativeLayout rlvideo;
    int duration = 0;
    int current = 0;
    private String TAG = SlideshowVideoActivity.class.getSimpleName();
    private ArrayList<FileDetail> videos;
    private int selectedPosition = 0;
    private Uri uri;
    /**
     * False while portrait is in force or nothing has been requested; the rotate button flips it.
     */
    private boolean isrotate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int currentTheme = (int) SharedPreferencesHelper.get(this, "pref_current_theme", 0);
        setTheme(Constants.GET_STYLE(currentTheme));
        setContentView(R.layout.activity_video_slider);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ButterKnife.bind(this);
        // get the params
        Bundle extras = getIntent().getExtras();

        // This is the same list object as VideoActivity.listVideos; changes to it show here.
        videos = VideoActivity.listVideos;
        // Needs an extras bundle; a missing "position" key reads as 0, and an index past the end
        // of the list throws on the next line.
        selectedPosition = extras.getInt("position");
        // The stored path string is parsed directly as the Uri.
        uri = Uri.parse(videos.get(selectedPosition).getFileAbsolutePath());

        clickListener();

        videoView.setVideoURI(uri);
        videoView.requestFocus();
        // Divides before multiplying, so a 1920-pixel screen gives 19 * 80 = 1520, slightly under
        // the full 80% of 1536.
        videoView.getLayoutParams().height = (Constants.getDeviceHeight()/100)*80;

        // Progress polling starts only once the media is prepared, when duration and position
        // become available.
        videoView.setOnPreparedListener(mediaPlayer -> seekBar.postDelayed(onEverySecond, 0));

        videoView.setOnCompletionListener(mediaPlayer -> {
            // After the last of 5 videos the index becomes 5, equal to the size, so the activity
            // closes.
            selectedPosition = selectedPosition + 1;
            if (selectedPosition >= videos.size()) {
                finish();
            } else {
                uri = Uri.parse(videos.get(selectedPosition).getFileAbsolutePath());
                videoView.setVideoURI(uri);
                videoView.start();

            }

        });

        // A start before preparation completes is held by VideoView until the media is ready.
        videoView.start();

        // Tapping the video area toggles the bottom controls between visible and invisible.
        rlvideo.setOnClickListener(view -> {

            if (rlbottom.getVisibility() != View.VISIBLE) {
                rlbottom.setVisibility(View.VISIBLE);
            } else {
                rlbottom.setVisibility(View.INVISIBLE);
            }
        });

    }

    private void clickListener() {
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        pause.setOnClickListener(onClickListener);
        previous.setOnClickListener(onClickListener);
        next.setOnClickListener(onClickListener);
        rotate.setOnClickListener(onClickListener);
    }


    /**
     * One listener serves all four buttons and branches on the clicked view's id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.img_next:
                    selectedPosition = selectedPosition + 1;
                    if (selectedPosition >= videos.size()) {
                        finish();
                    } else {
                        uri = Uri.parse(videos.get(selectedPosition).getFileAbsolutePath());
                        // While playing, swapping the Uri is all this branch does; when paused, it
                        // also sets the pause icon and starts playback.
                        if (videoView.isPlaying()) {
                            videoView.setVideoURI(uri);
                        } else {
                            videoView.setVideoURI(uri);
                            pause.setImageResource(R.drawable.ic_pause_music_white);
                            videoView.start();
                        }
                    }
                    break;
                case R.id.img_pause:
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        pause.setImageResource(R.drawable.ic_play_music_white);
                    } else {
                        // Resumes from the seek bar's position and restarts polling, because the
                        // runnable stops reposting once playback pauses.
                        videoView.seekTo(seekBar.getProgress());
                        seekBar.postDelayed(onEverySecond, 0);
                        videoView.start();
                        pause.setImageResource(R.drawable.ic_pause_music_white);
                    }
                    break;
                case R.id.img_previous:
                    selectedPosition = selectedPosition - 1;
                    // Stepping back from index 0 closes the activity.
                    if (selectedPosition < 0) {
                        finish();
                    } else {
                        uri = Uri.parse(videos.get(selectedPosition).getFileAbsolutePath());
                        if (videoView.isPlaying()) {
                            videoView.setVideoURI(uri);
                        } else {
                            videoView.setVideoURI(uri);
                            pause.setImageResource(R.drawable.ic_pause_music_white);
                            videoView.start();
                        }
                    }

                    break;
                case R.id.rotate:
                    // Each press swaps between fixed landscape and fixed portrait.
                    if (!isrotate) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        isrotate = true;
                    } else {
                        isrotate = false;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;
            }
        }
    };


    /**
     * Reposts itself with no delay while the player is playing and stops after the first run that
     * finds it paused or finished. Max is the duration in milliseconds, so progress and seekTo
     * share one unit.
     */
    private Runnable onEverySecond = new Runnable() {
        @Override
        public void run() {
            // This first setProgress can be clamped by the old max, which is 100 on the first run;
            // the call after setMax applies the value in the new range.
            seekBar.setProgress(videoView.getCurrentPosition());
            seekBar.setMax(videoView.getDuration());
            seekBar.setProgress(videoView.getCurrentPosition());
            if (videoView.isPlaying()) {
                seekBar.postDelayed(onEverySecond, 0);
            }
        }
    };

    /**
     * Seeks only when the user moves the bar, so the runnable's own setProgress calls do not feed
     * back into seekTo.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) videoView.seekTo(seekBar.getProgress());
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Touch start and stop also seek, so the player matches the bar at both ends of a
            // drag.
            videoView.seekTo(seekBar.getProgress());
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            videoView.seekTo(seekBar.getProgress());
        }
    };

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation runs the same path as the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the video view's current source when the activity returns to the foreground.
        videoView.resume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        int currentTheme = (int) SharedPreferencesHelper.get(SlideshowVideoActivity.this, "pref_current_theme", 0);
        // Reapplied on every start, so the toolbar matches the stored theme after the user
        // returns.
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(Constants.GET_TOOLBAR(currentTheme)));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
