/*
 * Runs the photo, video, music and news screens under Robolectric against a media store that each
 * test fills, and checks what the screens list, show, start and finish. Each test adds files
 * through MediaStoreProvider.add with chosen taken-times. It then opens a screen through open with
 * one intent extra, and either grants storage beforehand or answers the screen's request. Finally
 * it reads the screens' static lists, their views, toasts and started intents. emptyStore installs
 * a new provider before every test, and many checks only hold after idle has run the queued
 * main-loop work. The slideshow and player tests page through the list that a list screen filled,
 * so they open that screen first.
 */
package com.cyritec.media;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.cyritec.AppTest;
import com.cyritec.R;
import com.cyritec.activity.ImagesActivity;
import com.cyritec.activity.MusicActivity;
import com.cyritec.activity.NewsActivity;
import com.cyritec.activity.SlideshowImageActivity;
import com.cyritec.activity.SlideshowVideoActivity;
import com.cyritec.activity.VideoActivity;
import com.cyritec.model.FileDetail;
import com.cyritec.model.Song;
import com.cyritec.service.MusicService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo, video and music screens over media the test puts in the device's media store, and the
 * news screen.
 */
public class MediaScreensTest extends AppTest {

    private static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * Seven names whose indexes match the offsets in addAll: index 0 is taken today and index 6 a
     * hundred days back, so names(i, ...) picks files by age.
     */
    private static final String[] NAMES = {"today.jpg", "yesterday.jpg", "3days.jpg", "week.jpg", "20days.jpg", "45days.jpg", "100days.jpg"};
    /**
     * Menu ids in Calendar.DAY_OF_WEEK order starting at Sunday, which todaysWeekday indexes with
     * DAY_OF_WEEK minus one.
     */
    private static final int[] WEEKDAYS = {R.id.action_ravivar, R.id.action_somvar, R.id.action_mangalvar,
            R.id.action_budhvar, R.id.action_guruvar, R.id.action_sukrvar, R.id.action_shanivar};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced in emptyStore before each test, so no rows carry over from one test to the next.
     */
    private MediaStoreProvider media;

    @Before
    public void emptyStore() {
        media = MediaStoreProvider.install();
    }

    /**
     * Runs every task already due on the main looper, so posted work such as a click handler or
     * adapter binding has happened before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Noon of the day that many days back, but never later than now. */
    private static long daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 12);
        day.set(Calendar.MINUTE, 0);
        day.add(Calendar.DATE, -days);
        // Clamped to one second before now: at 09:00, daysAgo(0) would be noon today, three hours
        // in the future, so it becomes 08:59:59 instead.
        return Math.min(day.getTimeInMillis(), System.currentTimeMillis() - 1000);
    }

    /** A file of the kind for each of NAMES, taken when it says, oldest added first. */
    private List<File> addAll(String kind) {
        long now = System.currentTimeMillis();
        // The first four are calendar-day noons; the last three are plain multiples of 86400000 ms
        // (one day), so 20 days is 1728000000 ms before now whatever the time of day.
        long[] taken = {daysAgo(0), daysAgo(1), daysAgo(3), daysAgo(7), now - 20 * 86400000L, now - 45 * 86400000L, now - 100 * 86400000L};
        List<File> files = new ArrayList<>();
        // Walks backwards so the oldest file, index 6, goes into the store first, while add(0,
        // ...) still leaves the returned list in NAMES order.
        for (int i = NAMES.length - 1; i >= 0; i--) files.add(0, media.add(kind, NAMES[i], taken[i]));
        return files;
    }

    private static List<String> names(List<FileDetail> list) {
        List<String> names = new ArrayList<>();
        for (FileDetail detail : list) names.add(detail.getFileName());
        return names;
    }

    private static List<String> names(int... indexes) {
        List<String> names = new ArrayList<>();
        for (int i : indexes) names.add(NAMES[i]);
        return names;
    }

    /**
     * Puts the extra as an int or as a String by the value's runtime type, so a value of any other
     * type fails the cast; the screen is then set up and returned.
     */
    private <T extends Activity> T open(Class<T> screen, String extra, Object value) {
        Intent intent = new Intent(app, screen);
        if (value instanceof Integer) intent.putExtra(extra, (int) value);
        else intent.putExtra(extra, (String) value);
        return buildActivity(screen, intent).setup().get();
    }

    /** The user answers the storage permission request the screen made. */
    private void answer(Activity screen, boolean grant) {
        // Fails unless the screen's latest permission request asked for storage first.
        assertEquals(STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // Grants before delivering the result, so the store query that follows a grant passes the
        // provider's permission check.
        if (grant) shadowOf(app).grantPermissions(STORAGE);
        // The result is delivered straight to the screen with request code 3 and one result
        // matching the one permission.
        screen.onRequestPermissionsResult(3, new String[]{STORAGE},
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    /** Taps a view; ButterKnife takes one tap a main-loop pass. */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    private static int todaysWeekday() {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so a Wednesday, 4, picks WEEKDAYS[3].
        return WEEKDAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    @Test
    public void photosNewestFirstByPeriodAndMenu() {
        // Granted before the screen opens, so no permission answer is given in this test.
        shadowOf(app).grantPermissions(STORAGE);
        addAll("images");
        ImagesActivity photos = open(ImagesActivity.class, "listImageByCommand", "this month");
        // With "this month", the list holds the five files up to 20 days back, newest first; the
        // 45- and 100-day files are left out.
        assertEquals(names(0, 1, 2, 3, 4), names(ImagesActivity.listImages));
        shadowOf(photos).clickMenuItem(R.id.action_gaikal);
        // This menu item is expected to leave only the file taken at noon one day back.
        assertEquals(names(1), names(ImagesActivity.listImages));
        // Today's weekday is the day a week back, whatever language the phone speaks.
        Locale phone = Locale.getDefault();
        // The default locale is switched only around the click and restored in finally, so later
        // tests see the original default.
        Locale.setDefault(new Locale("gu", "IN"));
        try {
            shadowOf(photos).clickMenuItem(todaysWeekday());
        } finally {
            Locale.setDefault(phone);
        }
        assertEquals(names(3), names(ImagesActivity.listImages));
        shadowOf(photos).clickMenuItem(R.id.action_badha);
        // The all-items item lists every file, newest taken first, which is NAMES order.
        assertEquals(Arrays.asList(NAMES), names(ImagesActivity.listImages));
        RecyclerView grid = photos.findViewById(R.id.recycler_view_image);
        // Idling lets the grid lay out and bind its holders, which
        // findViewHolderForAdapterPosition below needs.
        idle();
        assertEquals(NAMES.length, grid.getAdapter().getItemCount());

        // Tapping the third photo is expected to start the image slideshow with 2 in the
        // file.position extra.
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.single_image).performClick();
        Intent slideshow = shadowOf(photos).getNextStartedActivity();
        assertEquals(SlideshowImageActivity.class.getName(), slideshow.getComponent().getClassName());
        assertEquals(2, slideshow.getIntExtra("file.position", -1));
    }

    @Test
    public void photosAskForStorageAndSayWhenThereAreNone() {
        // The only photo is two days old, so "today" finds nothing, while the all-items item finds
        // one.
        media.add("images", "old.jpg", daysAgo(2));
        ImagesActivity photos = open(ImagesActivity.class, "listImageByCommand", "today");
        // Storage is not granted beforehand, so the screen has to ask; granting here lets it load.
        answer(photos, true);
        View noPhoto = photos.findViewById(R.id.noPhoto);
        RecyclerView grid = photos.findViewById(R.id.recycler_view_image);
        assertEquals(View.VISIBLE, noPhoto.getVisibility());
        assertEquals(0, grid.getAdapter().getItemCount());
        shadowOf(photos).clickMenuItem(R.id.action_badha);
        assertEquals(View.GONE, noPhoto.getVisibility());
        assertEquals(1, grid.getAdapter().getItemCount());

        // Storage is withdrawn so the next screen asks again; a denial is expected to finish it.
        shadowOf(app).denyPermissions(STORAGE);
        ImagesActivity denied = open(ImagesActivity.class, "listImageByCommand", "all");
        answer(denied, false);
        assertTrue(denied.isFinishing());
    }

    @Test
    public void slideshowSwipesSharesDeletesAndTellsTheName() {
        shadowOf(app).grantPermissions(STORAGE);
        List<File> files = addAll("images");
        // Opening the list screen first fills ImagesActivity.listImages, which the slideshow pages
        // through.
        open(ImagesActivity.class, "listImageByCommand", "all");
        SlideshowImageActivity slideshow = open(SlideshowImageActivity.class, "file.position", 1);
        ViewPager pager = slideshow.findViewById(R.id.viewpager);
        tap(slideshow, R.id.info_item);
        assertEquals(NAMES[1], ShadowToast.getTextOfLatestToast());
        pager.setCurrentItem(2);
        tap(slideshow, R.id.info_item);
        assertEquals(NAMES[2], ShadowToast.getTextOfLatestToast());

        // As on a device, handing a file Uri to another app is fatal unless the app allows it.
        StrictMode.enableDeathOnFileUriExposure();
        try {
            tap(slideshow, R.id.share_item);
        } finally {
            StrictMode.disableDeathOnFileUriExposure();
        }
        // The share intent arrives wrapped in a chooser, so the send intent is read from the
        // started intent's EXTRA_INTENT.
        Intent share = shadowOf(slideshow).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(files.get(2)), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Deleting the current page removes the file, one pager page and the entry in the shared
        // list; the page then shows the next file, NAMES[3].
        tap(slideshow, R.id.delete_item);
        assertFalse(files.get(2).exists());
        assertEquals(NAMES.length - 1, pager.getAdapter().getCount());
        assertFalse(names(ImagesActivity.listImages).contains(NAMES[2]));
        tap(slideshow, R.id.info_item);
        assertEquals(NAMES[3], ShadowToast.getTextOfLatestToast());
        // The file behind the current page is removed outside the screen, so the next delete is
        // expected to fail with a toast.
        assertTrue(files.get(3).delete());
        tap(slideshow, R.id.delete_item);
        assertEquals("Item is not deleted!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videosListedByPeriodAndMenu() {
        // A video with no taken date, listed only by the all-items item, after the dated ones.
        media.add("video", "undated.mp4", null);
        addAll("video");
        VideoActivity videos = open(VideoActivity.class, "listImageByCommand", "today");
        answer(videos, true);
        assertEquals(names(0), names(VideoActivity.listVideos));
        // A second screen opened with "last month" refills the shared static list with everything
        // up to 45 days back; the menu clicks below go to the first screen and are read from the
        // same list.
        open(VideoActivity.class, "listImageByCommand", "last month");
        assertEquals(names(0, 1, 2, 3, 4, 5), names(VideoActivity.listVideos));
        shadowOf(videos).clickMenuItem(todaysWeekday());
        assertEquals(names(3), names(VideoActivity.listVideos));
        shadowOf(videos).clickMenuItem(R.id.action_badha);
        List<String> all = new ArrayList<>(Arrays.asList(NAMES));
        all.add("undated.mp4");
        // Dated videos come newest first and the undated one comes last.
        assertEquals(all, names(VideoActivity.listVideos));
        RecyclerView grid = videos.findViewById(R.id.recycler_view_video);
        idle();
        assertEquals(all.size(), grid.getAdapter().getItemCount());
        assertEquals(View.GONE, videos.findViewById(R.id.noPhoto).getVisibility());

        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.single_video).performClick();
        Intent player = shadowOf(videos).getNextStartedActivity();
        assertEquals(SlideshowVideoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(1, player.getIntExtra("position", -1));
    }

    @Test
    public void videoPlayerStepsPlaysSeeksAndRotates() {
        shadowOf(app).grantPermissions(STORAGE);
        List<File> files = addAll("video");
        // "This month" lists indexes 0 to 4, so position 3 has exactly one video after it.
        open(VideoActivity.class, "listImageByCommand", "this month");
        SlideshowVideoActivity player = open(SlideshowVideoActivity.class, "position", 3);
        VideoView video = player.findViewById(R.id.video_preview);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals(files.get(3).getPath(), shadow.getVideoURIString());

        // The seek bar follows the video from its preparation, on every main-loop pass while playing.
        shadow.setDuration(5000);
        // The prepared callback is fired by hand with a 5000 ms duration; one looper task then
        // lets the bar take 5000 as its maximum.
        shadow.getOnPreparedListener().onPrepared(null);
        shadowOf(Looper.getMainLooper()).runOneTask();
        SeekBar seekBar = player.findViewById(R.id.seekbar);
        assertEquals(5000, seekBar.getMax());
        // A tap at the bar's middle, down and then up 10 ms later, should land near 2500 ms; the
        // range of 1000 to 4000 allows for padding at the bar's ends.
        float x = seekBar.getWidth() / 2f, y = seekBar.getHeight() / 2f;
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        int dragged = seekBar.getProgress();
        assertTrue(dragged > 1000 && dragged < 4000);
        assertEquals(dragged, video.getCurrentPosition());
        // img_pause toggles: this tap starts playback and the next one pauses it.
        player.findViewById(R.id.img_pause).performClick();
        assertTrue(video.isPlaying());
        // Moving the video 500 ms ahead and running five looper tasks checks that the bar's
        // repeated update has caught up.
        video.seekTo(dragged + 500);
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(dragged + 500, seekBar.getProgress());
        player.findViewById(R.id.img_pause).performClick();
        idle();
        assertFalse(video.isPlaying());

        // Next from position 3 loads position 4 and keeps playing; with no file after 4, the
        // second next finishes the player.
        tap(player, R.id.img_next);
        assertEquals(files.get(4).getPath(), shadow.getVideoURIString());
        assertTrue(video.isPlaying());
        tap(player, R.id.img_next);
        assertTrue(player.isFinishing());
        // Previous from the first position finishes the player in the same way.
        player = open(SlideshowVideoActivity.class, "position", 0);
        tap(player, R.id.img_previous);
        assertTrue(player.isFinishing());

        player = open(SlideshowVideoActivity.class, "position", 3);
        video = player.findViewById(R.id.video_preview);
        // Completion acts like next: it moves from 3 to 4, then finishes the player at the end of
        // the list.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(files.get(4).getPath(), shadowOf(video).getVideoURIString());
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());

        // Rotate toggles the requested orientation, landscape first and then portrait.
        tap(player, R.id.rotate);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        tap(player, R.id.rotate);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
    }

    /**
     * Inflates the big content view of notification 9 so its texts and buttons can be read.
     */
    private View notification() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(9).bigContentView.apply(app, null);
    }

    private String notified() {
        return ((TextView) notification().findViewById(R.id.txtSongName)).getText().toString();
    }

    /** Presses a notification button: the system starts the service with its intent. */
    private void press(MusicService service, int button) {
        // Clicking a remote button here only queues a service start, so the test hands the intent
        // to the given service itself.
        notification().findViewById(button).performClick();
        Intent last = null;
        // Drains every queued service intent and keeps the last, so earlier starts are not taken
        // for this button's.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) last = next;
        service.onStartCommand(last, 0, 1);
    }

    private static int icon(Activity music) {
        // Identifies the play/pause picture by the resource id it was loaded from.
        return shadowOf(((ImageView) music.findViewById(R.id.music_play_pause)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void musicPlaysTheTappedSongFromTheScreenAndTheNotification() throws Exception {
        // Added out of order; playing b.mp3 at position 1 and getting c.mp3 from next means the
        // screen is expected to list the songs a, b, c.
        for (String song : new String[]{"c.mp3", "a.mp3", "b.mp3"}) {
            File file = media.add("audio", song, null);
            // Each file gets 60 s of media info so ShadowMediaPlayer can prepare it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        // A bind to MusicService returns this service's binder, so the screen and the test drive
        // one instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        MusicActivity music = buildActivity(MusicActivity.class).setup().get();
        answer(music, true);
        ListView list = music.findViewById(R.id.lv_list_songs);
        assertEquals(3, list.getAdapter().getCount());

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(service.isPlaying());
        assertEquals("b.mp3", notified());
        assertEquals(View.VISIBLE, music.findViewById(R.id.content_music_layout).getVisibility());
        // The row of the playing song is expected in bold.
        assertEquals(Typeface.BOLD, ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.song_title)).getTypeface().getStyle());
        tap(music, R.id.music_next);
        assertEquals("c.mp3", notified());
        tap(music, R.id.music_previous);
        assertEquals("b.mp3", notified());
        tap(music, R.id.music_play_pause);
        assertFalse(service.isPlaying());
        assertEquals(R.drawable.ic_play_music, icon(music));

        // From the notification, the pause button resumes the paused song, and the screen's icon
        // changes back to pause.
        press(service, R.id.btnPause);
        assertTrue(service.isPlaying());
        assertEquals(R.drawable.ic_pause_music, icon(music));
        press(service, R.id.btnNext);
        assertEquals("c.mp3", notified());
        press(service, R.id.btnPrevious);
        assertEquals("b.mp3", notified());

        shadowOf(app).denyPermissions(STORAGE);
        MusicActivity denied = buildActivity(MusicActivity.class).setup().get();
        answer(denied, false);
        assertTrue(denied.isFinishing());
    }

    @Test
    public void musicNotificationGoesWithTheService() {
        Song song = new Song();
        song.setTitle("a.mp3");
        song.setPath(media.add("audio", "a.mp3", null).getPath());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class).create();
        // A one-song list is set on the service directly, with no screen; playSong posts the
        // notification, and destroying the service is expected to remove it.
        service.get().setList(new ArrayList<>(Arrays.asList(song)));
        service.get().playSong();
        assertEquals("a.mp3", notified());
        service.destroy();
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(9));
    }

    @Test
    public void newsLoadingEndsWhenTheNewsOrTheirTranslationFails() {
        // Saved so the finally block can put it back.
        String server = System.getProperty("vaat.server");
        // The news address is taken when the screen is made, the translation's when the news arrives.
        ActivityController<NewsActivity> translationFails = buildActivity(NewsActivity.class);
        // Port 1 on the local host, where no connection is expected to succeed.
        System.setProperty("vaat.server", "http://127.0.0.1:1/");
        try {
            // The first controller is built after the switch, so its news fetch fails.
            // translationFails was built before, so its news come from the saved server and only
            // its translation uses the failing address.
            for (ActivityController<NewsActivity> news : Arrays.asList(buildActivity(NewsActivity.class), translationFails)) {
                news.setup();
                Dialog loading = ShadowDialog.getLatestDialog();
                // Passes once that screen's loading dialog is no longer showing.
                waitFor(() -> !loading.isShowing());
            }
        } finally {
            System.setProperty("vaat.server", server);
        }
    }
}
