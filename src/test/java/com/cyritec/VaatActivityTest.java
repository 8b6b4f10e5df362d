/*
 * Tests VaatActivity and provides static helpers that AnswerTest imports. Questions reach the
 * screen as local broadcasts. The chat RecyclerView's adapter gives the row count and view types,
 * row scrolls a row into view before reading its holder, and text flattens a row's visible
 * TextViews into one string. Server, database and Volley replies arrive on the main looper, so
 * most checks wait through waitFor. Preferences such as the last download time persist across
 * screens within a test, which the daily sync and rating tests rely on.
 */
package com.cyritec;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.cyritec.activity.HowToActivity;
import com.cyritec.activity.ImagesActivity;
import com.cyritec.activity.MenuActivity;
import com.cyritec.activity.NearbySearch;
import com.cyritec.activity.VaatActivity;
import com.cyritec.activity.WebViewActivity;
import com.cyritec.adapter.ChatAdapter;
import com.cyritec.constant.Constants;
import com.cyritec.convert.GujToHin;
import com.cyritec.dialog.RatingDailog;
import com.cyritec.fragment.OffLineQuery;
import com.cyritec.fragment.SuggestionsFragment;
import com.cyritec.fragment.TrendingFeeds;
import com.cyritec.recognition.OfflineRecognition;
import com.cyritec.shared.SharedPreferencesHelper;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowSpeechRecognizerProxy;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen as a user meets it: opening it, asking by voice and by chip, the daily data,
 * the rows' actions, the suggestion panel and the rating.
 */
public class VaatActivityTest extends AppTest {

    static final String NAME = "\u0aa4\u0aae\u0abe\u0ab0\u0ac1\u0a82 \u0aa8\u0abe\u0aae \u0ab6\u0ac1\u0a82 \u0a9b\u0ac7"; // what is your name
    static final String PHOTOS = "\u0aab\u0acb\u0a9f\u0abe \u0aa6\u0ac7\u0a96\u0abe\u0aa1\u0acb"; // show photos
    /**
     * Kept apart from HOSPITALS because the nearby screen receives this word alone as its search
     * text.
     */
    static final String HOSPITAL = "\u0ab9\u0acb\u0ab8\u0acd\u0aaa\u0abf\u0a9f\u0ab2";
    static final String HOSPITALS = "\u0aa8\u0a9c\u0ac0\u0a95\u0aae\u0abe\u0a82 " + HOSPITAL + " \u0aa6\u0ac7\u0a96\u0abe\u0aa1\u0acb"; // show hospitals nearby

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Goes through AppTest's buildActivity so the screen is closed when the test ends, and setup
     * runs it through create, start and resume.
     */
    static VaatActivity open() {
        return buildActivity(VaatActivity.class).setup().get();
    }

    /** Opens the screen and waits for its first daily data download. */
    static VaatActivity openSynced() {
        VaatActivity vaat = open();
        // PREF_LAST_DB_DOWNLOADED reads as 0 while it is unset, so any positive value means the
        // first download has finished.
        waitFor(() -> (Long) SharedPreferencesHelper.get(vaat, Constants.PREF_LAST_DB_DOWNLOADED, 0L) > 0);
        return vaat;
    }

    static void offline() {
        // With a null active network, code that asks ConnectivityManager sees the device as
        // offline.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static void ask(String question) {
        // Sends the question as a BROAD_BOTTOM_QUERIES broadcast with the QUESTION_EVENT extra.
        // The looper is then idled so the screen has handled it before ask returns.
        LocalBroadcastManager.getInstance(app()).sendBroadcast(
                new Intent(Constants.BROAD_BOTTOM_QUERIES).putExtra(Constants.QUESTION_EVENT, question));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView chat(Activity vaat) {
        return vaat.findViewById(R.id.vaat_rv_chat);
    }

    static int rows(Activity vaat) {
        return chat(vaat).getAdapter().getItemCount();
    }

    static int type(Activity vaat, int position) {
        return chat(vaat).getAdapter().getItemViewType(position);
    }

    /** The chat row at position as shown, scrolled into view. */
    static View row(Activity vaat, int position) {
        // RecyclerView binds holders only for laid-out positions. Scrolling first and running 50
        // ms of looper time lets findViewHolderForAdapterPosition return a holder instead of null.
        chat(vaat).scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return chat(vaat).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Every text a view shows, each followed by '|'. */
    static String text(View view) {
        // A TextView gives its text plus '|', so a single label "hi" gives "hi|". A group
        // concatenates its visible children in order, and any other view gives an empty string.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE) {
                texts.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** Taps the item at position of a list once it is shown. */
    static void tap(RecyclerView list, int position) {
        // Waits until the adapter holds more than position items, then lays out for 50 ms before
        // clicking, so that the holder exists.
        waitFor(() -> list.getAdapter().getItemCount() > position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    static String startedScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Also removes the intent from the queue. Returns null when nothing was started or the
        // intent has no component, so callers can compare with a class name directly.
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    static String fixedAnswer(Activity vaat) {
        // Reads the first non-technical row for NAME, which needs synced data, or get(0) throws.
        return ((VaatActivity) vaat).getAnswer(NAME).getListNonTechnicals().get(0).getAnswer();
    }

    /** The stand-in database's value at path, once delivered. */
    static <T> T read(String path, Class<T> type) {
        // The value arrives in a callback, so it is collected in a list that waitFor polls until
        // non-empty. A cancelled read adds nothing and ends in waitFor's timeout.
        List<T> value = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.add(snapshot.getValue(type));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        waitFor(() -> !value.isEmpty());
        return value.get(0);
    }

    public static File picture(String name) throws Exception {
        // Writes an 8 by 8 PNG into the app's files directory, used as a stored background path or
        // as a camera picture.
        File file = new File(app().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Volley's network threads now running. */
    static long volleyThreads() {
        // Counts live threads that are Volley NetworkDispatcher instances, so counts before and
        // after closing a screen can be compared.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    static void locate(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Sets the GPS provider's last known location in the shadow LocationManager.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    @Test
    public void opensWithChatPanelBackgroundAndWeather() throws Exception {
        // Location permission, a position and a background file path are all set before the screen
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locate(23.0225, 72.5714);
        SharedPreferencesHelper.put(app(), Constants.PREF_CURRENT_BACKGROUND, picture("wallpaper.png").getPath());
        VaatActivity vaat = open();

        assertTrue(chat(vaat).getAdapter() instanceof ChatAdapter);
        assertTrue(vaat.getSupportFragmentManager().findFragmentById(R.id.bottom_frame) instanceof SuggestionsFragment);
        TextView city = vaat.findViewById(R.id.condition_city);
        // City and temperature come from a network reply, so the test waits for the city text. The
        // second wait covers the background image being set.
        waitFor(() -> city.getText().length() > 0);
        assertEquals("\u0a85\u0aae\u0aa6\u0abe\u0ab5\u0abe\u0aa6", city.getText().toString()); // Ahmedabad
        assertTrue(((TextView) vaat.findViewById(R.id.condition_temp)).getText().toString().contains("34"));
        waitFor(() -> ((ImageView) vaat.findViewById(R.id.image_viewbg)).getDrawable() != null);

        locate(21.1702, 72.8311);
        // After the location moves, the refresh control must replace the city with the new one.
        vaat.findViewById(R.id.condition_refresh).performClick();
        waitFor(() -> city.getText().toString().equals("\u0ab8\u0ac1\u0ab0\u0aa4")); // Surat

        vaat.findViewById(R.id.img_help).performClick();
        assertEquals(HowToActivity.class.getName(), startedScreen(vaat));
        vaat.findViewById(R.id.img_settings).performClick();
        assertEquals(MenuActivity.class.getName(), startedScreen(vaat));
    }

    /** Counts the recogniser's stops, which the framework's shadow does not record. */
    @Implements(className = "android.speech.SpeechRecognizerProxy", isInAndroidSdk = false)
    public static class StoppedRecognizer extends ShadowSpeechRecognizerProxy {
        /**
         * Static so the test can reset it to 0 and read it after the stop tap.
         */
        static int stops;

        @Implementation
        protected void stopListening() {
            stops++;
        }
    }

    @Test
    @Config(shadows = StoppedRecognizer.class)
    public void asksByVoiceOnline() {
        VaatActivity vaat = openSynced();
        View mic = vaat.findViewById(R.id.vaat_voice_recorder);
        mic.performClick();
        // The first tap only requests record-audio permission. The test grants it and delivers the
        // result itself, after which a recogniser starts with the Gujarati language extra and the
        // mic is selected.
        assertEquals(Constants.PERMISSION_RECORD_AUDIO, shadowOf(vaat).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        vaat.onRequestPermissionsResult(Constants.PERMISSION_RECORD_AUDIO,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});

        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertEquals(Constants.GUJARATI_LANG, shadowOf(recognizer).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertTrue(mic.isSelected());
        StoppedRecognizer.stops = 0;
        // Idling before the second tap lets ButterKnife accept it. That tap must stop the
        // recogniser exactly once and deselect the mic.
        shadowOf(Looper.getMainLooper()).idle();
        mic.performClick();
        assertEquals(1, StoppedRecognizer.stops);
        assertFalse(mic.isSelected());

        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList(NAME)));
        // Results delivered after the stop still add a question row and an answer row. The answer
        // is spoken after GujToHin converts it.
        shadowOf(recognizer).triggerOnResults(results);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(mic.isSelected());
        assertEquals(2, rows(vaat));
        assertEquals(NAME + "|", text(row(vaat, 0)));
        String answer = fixedAnswer(vaat);
        assertTrue(text(row(vaat, 1)).startsWith(answer + "|"));
        assertEquals(new GujToHin().getHindiText(answer), spoken());
        // Asked to translate, the next phrase is heard by a new recogniser: the first one is let go.
        ask("\u0a85\u0aa8\u0ac1\u0ab5\u0abe\u0aa6 \u0a95\u0ab0\u0acb"); // translate
        assertTrue(shadowOf(recognizer).isDestroyed());

        // With the search language set to English, a new screen's mic starts recognition with
        // ENGLISH_LANG. Permission is already granted, so no request comes first.
        SharedPreferencesHelper.put(app(), Constants.PREF_SEARCH_LANGUAGE, "English");
        open().findViewById(R.id.vaat_voice_recorder).performClick();
        assertEquals(Constants.ENGLISH_LANG, shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
                .getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }

    @Test
    public void asksByVoiceAndChipOffline() throws Exception {
        offline();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VaatActivity vaat = open();
        Fragment panel = vaat.getSupportFragmentManager().findFragmentById(R.id.bottom_frame);
        // Offline, the bottom panel is OffLineQuery, and the mic uses the pocketsphinx recogniser
        // instead of Android's.
        assertTrue(panel instanceof OffLineQuery);
        // The recogniser is built in the background when the screen opens.
        FutureTask<Void> built = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(built);
        // An empty task on AsyncTask's serial executor completes only after the tasks queued
        // before it, so get() returns once that background build is done.
        built.get();

        View mic = vaat.findViewById(R.id.vaat_voice_recorder);
        mic.performClick();
        assertTrue(mic.isSelected());
        shadowOf(Looper.getMainLooper()).idle();
        mic.performClick();
        assertFalse(mic.isSelected());
        shadowOf(Looper.getMainLooper()).idle();
        // The third tap listens again. hear feeds PHOTOS to the recogniser and must return true,
        // and the phrase then becomes the first row and starts the images screen.
        mic.performClick();
        assertTrue(edu.cmu.pocketsphinx.SpeechRecognizer.hear(PHOTOS));
        assertFalse(mic.isSelected());
        assertEquals(PHOTOS + "|", text(row(vaat, 0)));
        assertEquals(ImagesActivity.class.getName(), startedScreen(vaat));

        // Chip 5 of the offline list asks the same question, which is added as the last row and
        // starts the same screen.
        tap(panel.getView().findViewById(R.id.rv_offline_query), 5);
        assertEquals(PHOTOS + "|", text(row(vaat, rows(vaat) - 1)));
        assertEquals(ImagesActivity.class.getName(), startedScreen(vaat));
    }

    /** The page of the suggestion panel at position, shown. */
    static Fragment page(VaatActivity vaat, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id plus the
        // position. The page exists only once the pager has created it, hence setting the item and
        // idling first.
        SuggestionsFragment panel = (SuggestionsFragment) vaat.getSupportFragmentManager().findFragmentById(R.id.bottom_frame);
        ViewPager pager = panel.getView().findViewById(R.id.viewpager);
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        return panel.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    static RecyclerView chips(Fragment page) {
        return (RecyclerView) find(page.getView(), RecyclerView.class);
    }

    /**
     * Depth-first search that returns the first view of the given class, the view itself included,
     * or null.
     */
    private static View find(View view, Class<?> kind) {
        if (kind.isInstance(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), kind);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void tapsSuggestionChips() {
        // The nearby node is replaced by one entry with only an image, so the first nearby chip
        // has no text.
        FirebaseDatabase.getInstance().getReference("suggestions/nearby")
                .setValue(Collections.singletonList(Collections.singletonMap("image", "")));
        VaatActivity vaat = openSynced();
        tap(chips(page(vaat, 0)), 0); // a nearby chip with no text asks nothing
        assertEquals(0, rows(vaat));
        // Page 6's first chip asks PHOTOS. Page 7's first chip opens the web screen with its
        // address in the link extra.
        tap(chips(page(vaat, 6)), 0);
        assertEquals(PHOTOS + "|", text(row(vaat, 0)));
        assertEquals(ImagesActivity.class.getName(), startedScreen(vaat));

        tap(chips(page(vaat, 7)), 0);
        Intent web = shadowOf(vaat).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://ojas.gujarat.gov.in/", web.getStringExtra("link"));
    }

    /**
     * Node names under suggestions, where NODES[i] feeds panel page i.
     */
    private static final String[] NODES = {"nearby", "song_search", "contacts_query", "start_stop", "dialog_service",
            "web_redirect", "internal_setting", "jobs_update", "agriculture", "stock_market"};

    /** Each tab's chips: the node's size, then from the cache when the database has none. */
    @Test
    public void suggestionTabsShowChipsFromDatabaseThenFromCache() {
        // Sizes are read before the node is cleared, because the second run expects the same
        // counts.
        int[] sizes = new int[NODES.length];
        for (int i = 0; i < NODES.length; i++) sizes[i] = read("suggestions/" + NODES[i], List.class).size();
        // Run 0 loads from the database. The suggestions node is then set to null, so run 1, on a
        // new screen, can reach the sizes only through what run 0 cached.
        for (int run = 0; run < 2; run++) {
            VaatActivity vaat = open();
            for (int i = 0; i < NODES.length; i++) {
                RecyclerView chips = chips(page(vaat, i));
                int size = sizes[i];
                waitFor(() -> chips.getAdapter().getItemCount() == size);
                // The progress indicator must be hidden once the chips are shown.
                assertFalse(((View) chips.getParent()).findViewById(R.id.progress_loading).isShown());
            }
            FirebaseDatabase.getInstance().getReference("suggestions").setValue(null);
        }
    }

    /** The trending tab, which the panel does not page to: the same, hosted alone. */
    @Test
    public void trendingFeedsShowChipsFromDatabaseThenFromCache() {
        for (int run = 0; run < 2; run++) {
            Fragment feeds = new TrendingFeeds();
            // A plain FragmentActivity hosts the fragment. commitNow makes its view exist before
            // the wait, and one chip is expected in both runs.
            buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, feeds).commitNow();
            waitFor(() -> chips(feeds).getAdapter().getItemCount() == 1);
            assertFalse(feeds.getView().findViewById(R.id.progress_loading).isShown());
            FirebaseDatabase.getInstance().getReference("suggestions").setValue(null);
        }
    }

    /**
     * The tabs drop their database listener with their view, when swiped away and back or closed,
     * and the tabs of a closed screen let a later database write, such as a rating, pass; its
     * network threads end.
     */
    @Test
    public void closedScreensTabsIgnoreLaterWrites() {
        // Threads already running are counted first, so the wait below requires only the screen's
        // own threads to end.
        long running = volleyThreads();
        ActivityController<VaatActivity> screen = buildActivity(VaatActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        int listening = listeners();
        // Paging from the last page back to the first creates and drops page views. The listener
        // count must still equal what opening registered, so no page keeps an extra listener.
        for (int i = NODES.length - 1; i >= 0; i--) page(screen.get(), i);
        assertEquals(listening, listeners());
        screen.close();
        // No listener may remain after close. The rating write that follows must go through the
        // looper without the closed screen's tabs acting on it.
        assertEquals(0, listeners());
        waitFor(() -> volleyThreads() <= running);
        FirebaseDatabase.getInstance().getReference(Constants.FIREBASE_RATING).child("test-device").setValue(5);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void syncsDataOnceADay() {
        // A download time of now means this screen must not sync. The question gets a reply of
        // type 20, and NTPQUERY stays empty.
        SharedPreferencesHelper.put(app(), Constants.PREF_LAST_DB_DOWNLOADED, System.currentTimeMillis());
        VaatActivity today = open();
        ask(NAME);
        waitFor(() -> type(today, rows(today) - 1) == 20);
        assertEquals(0, today.getDbHelper().getRecordSize("NTPQUERY"));

        // A time 24 hours old makes the next screen sync, which shows as the stored time growing.
        // The same question is then answered from the local data.
        long yesterday = System.currentTimeMillis() - 24 * 3600 * 1000L;
        SharedPreferencesHelper.put(app(), Constants.PREF_LAST_DB_DOWNLOADED, yesterday);
        VaatActivity nextDay = open();
        waitFor(() -> (Long) SharedPreferencesHelper.get(app(), Constants.PREF_LAST_DB_DOWNLOADED, 0L) > yesterday);
        ask(NAME);
        assertTrue(text(row(nextDay, rows(nextDay) - 1)).startsWith(fixedAnswer(nextDay) + "|"));
    }

    @Test
    public void rowActionsSpeakPerformAndDelete() throws Exception {
        VaatActivity vaat = openSynced();
        ask(NAME);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Clearing the spoken text makes sure the listen-again tap itself speaks the answer.
        tts.clearLastSpokenText();
        row(vaat, 1).findViewById(R.id.listen_again).performClick();
        assertEquals(new GujToHin().getHindiText(fixedAnswer(vaat)), spoken());
        // Whole numbers are spoken as words, each in full; a negative one stays as written.
        vaat.speak("1 10 -5 +5 \u0a95\u0abf\u0ab2\u0acb"); // 1 10 -5 +5 kilo
        assertEquals("\u090f\u0915 \u0926\u0938 -5 \u092a\u093e\u0902\u091a \u0915\u093f\u0932\u094b", spoken()); // one ten -5 five kilo

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locate(23.0225, 72.5714);
        ask(HOSPITALS);
        // The hospitals question starts the nearby screen with HOSPITAL as search text. Position 3
        // is its reply, after the NAME pair at 0 and 1 and the hospitals question at 2, and
        // tapping it starts the same screen again.
        assertEquals(HOSPITAL, shadowOf(vaat).getNextStartedActivity().getStringExtra("strResult_text"));
        row(vaat, 3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent again = shadowOf(vaat).getNextStartedActivity();
        assertEquals(NearbySearch.class.getName(), again.getComponent().getClassName());
        assertEquals(HOSPITAL, again.getStringExtra("strResult_text"));

        // The camera's picture comes back for the selfie the offline command asked for.
        OfflineRecognition.imgCapSave = picture("selfie.png");
        // The result is delivered with null data, after imgCapSave has been set to the picture
        // file.
        shadowOf(vaat).callOnActivityResult(Constants.TAKE_FRONT_PICTURE, Activity.RESULT_OK, null);
        int selfie = rows(vaat) - 1;
        // The new last row has view type 7. Its delete button removes it, bringing the count back
        // to that row's index.
        assertEquals(7, type(vaat, selfie));
        row(vaat, selfie).findViewById(R.id.delete_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(selfie, rows(vaat));
    }

    private static RatingDailog openOnAnotherDay() {
        // FIRST_TIME_LAUNCH set two days back makes the launch fall on a later day. ShadowDialog
        // is reset, so getLatestDialog returns only a dialog shown by this open, or null.
        SharedPreferencesHelper.put(app(), Constants.FIRST_TIME_LAUNCH, System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        ShadowDialog.reset();
        open();
        return (RatingDailog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void asksForRatingOnceADayFromTheSecondUntilRated() {
        // The first launch shows no rating dialog.
        open();
        assertNull(ShadowDialog.getLatestDialog());

        RatingDailog dialog = openOnAnotherDay();
        // Not now dismisses the dialog, and reopening on the same day shows nothing.
        dialog.findViewById(R.id.rating_not_now_ok).performClick();
        assertFalse(dialog.isShowing());
        ShadowDialog.reset();
        open();
        assertNull(ShadowDialog.getLatestDialog());

        dialog = openOnAnotherDay();
        ((RatingBar) dialog.findViewById(R.id.feedback_rating)).setRating(3f);
        assertTrue(dialog.isEditSuggestionVisible());
        ((TextView) dialog.findViewById(R.id.edit_how_we_can_improve)).setText("more answers");
        dialog.findViewById(R.id.rating_not_now_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(3f, (Float) SharedPreferencesHelper.get(app(), Constants.PREF_USER_RATING, 0f), 0f);
        assertEquals(3.0, read(Constants.FIREBASE_RATING + "/test-device/rating", Double.class), 0);
        assertEquals("more answers", read(Constants.FIREBASE_RATING + "/test-device/suggestion", String.class));

        assertNull(openOnAnotherDay());
    }
}
