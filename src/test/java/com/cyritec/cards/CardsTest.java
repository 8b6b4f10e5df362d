/*
 * Robolectric tests that drive the chat activity the way a user tapping a suggestion chip would:
 * ask() broadcasts a question, row() waits until the recycler view holds a row of a given view
 * type, lays that row out and returns it, and the test then clicks the row's controls and checks
 * the intents started, toasts, spoken text and views. The fields chat and rv are shared by every
 * helper and are only set by open(), so each test must call open() before ask(), last(), row(),
 * at(int) or said(). Before each test, device() grants permissions, refills the contacts provider
 * with two rows and sets a GPS fix, so each test starts from the same device state. View types are
 * plain integers; for example, 1 is a one-line answer, 2 a call card and 8 a message card.
 */
package com.cyritec.cards;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.speech.SpeechRecognizer;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyritec.AppTest;
import com.cyritec.VaatActivityTest;
import com.cyritec.R;
import com.cyritec.activity.BusListActivity;
import com.cyritec.activity.HowToActivity;
import com.cyritec.activity.NearbySearch;
import com.cyritec.activity.SlideshowImageActivity;
import com.cyritec.activity.VaatActivity;
import com.cyritec.activity.WebViewActivity;
import com.cyritec.constant.Constants;
import com.cyritec.constant.URLs;
import com.cyritec.convert.GujToHin;
import com.cyritec.media.MediaStoreProvider;
import com.cyritec.model.WCondition;
import com.cyritec.recognition.OfflineRecognition;
import com.cyritec.shared.SharedPreferencesHelper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat's answer cards, asked as a user taps a suggestion, and the screens their controls open.
 */
public class CardsTest extends AppTest {

    /**
     * The chat screen under test. It stays null until open() runs, and a test that builds a second
     * chat would replace it.
     */
    private VaatActivity chat;
    /**
     * The chat list. Every helper finds rows by adapter position and view type through this view,
     * and at(int) lays it out by hand.
     */
    private RecyclerView rv;

    /** The phone's contacts: name, number; a picked one is data/<row + 1>. */
    public static class Contacts extends ContentProvider {
        /**
         * Each entry is {name, number}. The list is static, so it is shared by every provider
         * instance and survives from one test to the next; device() clears and refills it.
         */
        static final List<String[]> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor has exactly the columns the caller asked for, so the chat can request any
            // projection and get back only those columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            String id = uri.getLastPathSegment();
            for (int i = 0; i < rows.size(); i++) {
                // If the last path segment is all digits, it selects one row counted from 1:
                // data/2 gives i = 1, the second contact. Any other last segment, such as a filter
                // path, returns every row, and the selection and sort arguments are never read.
                if (!id.matches("\\d+") || Integer.parseInt(id) == i + 1) {
                    Object[] values = new Object[projection.length];
                    for (int c = 0; c < projection.length; c++) {
                        // Only the Phone.NUMBER column gets the number at index 1. Every other
                        // column, including any id or display-name column, gets the name at index
                        // 0.
                        values[c] = rows.get(i)[ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[c]) ? 1 : 0];
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        /**
         * Returning true marks the provider as created, so setupContentProvider can register it.
         */
        public boolean onCreate() { return true; }

        public String getType(Uri uri) { return null; }

        /**
         * Writes are ignored: insert returns no Uri, and delete and update report zero rows.
         */
        public Uri insert(Uri uri, ContentValues values) { return null; }

        public int delete(Uri uri, String s, String[] a) { return 0; }

        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The media store, which scans the camera's file. */

    @Before
    public void device() {
        // Granting these up front keeps permission requests from halting the chat's flows.
        // aCallAsksToPlaceCallsWithTheContacts revokes CALL_PHONE after this runs to test the
        // denial path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // Without the clear, each test would add another copy of both contacts, and the one-entry
        // count in callAndWhatsAppTheNamedContact would fail.
        Contacts.rows.clear();
        // The order matters: this row answers data/1 and the next one data/2, which is the Uri the
        // picker result in callAndWhatsAppTheNamedContact returns.
        Contacts.rows.add(new String[]{"રમેશ પટેલ", "+919876543210"});
        Contacts.rows.add(new String[]{"સુરેશ શાહ", "+919800000002"});
        // The provider is registered under the contacts authority, so the chat's contacts queries
        // reach the rows above.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // Sets the last known GPS fix that the weather and nearby answers read. A test can move it
        // later with another call to this method.
        at(23.0225, 72.5714);
    }

    /**
     * Same name as at(int), but this overload changes the device location, not the chat list. The
     * result depends only on the argument types.
     */
    private static void at(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private void open() {
        // setup() drives the activity through create, start and resume, so its views and receivers
        // exist before the first question is asked.
        chat = buildActivity(VaatActivity.class).setup().get();
        rv = chat.findViewById(R.id.vaat_rv_chat);
        // Holds until the preference for the last database download is positive, since 0L, the
        // default, means no download has finished. The loop that follows then drains every
        // activity started during startup, so next() in a test sees only intents caused by that
        // test's own taps.
        waitFor(() -> (Long) SharedPreferencesHelper.get(chat, Constants.PREF_LAST_DB_DOWNLOADED, 0L) > 0);
        while (shadowOf(chat).getNextStartedActivity() != null) ;
    }

    /** Taps a suggestion chip: it is asked like a spoken question. */
    private void ask(String question) {
        // The question goes on the same local broadcast that the suggestion chips use, carried
        // under QUESTION_EVENT, so the chat handles it as a normal question.
        LocalBroadcastManager.getInstance(chat).sendBroadcast(new Intent(Constants.BROAD_BOTTOM_QUERIES)
                .putExtra(Constants.QUESTION_EVENT, question));
    }

    /**
     * Walks backward from the end, so it returns the newest position of that view type, or -1 if
     * there is none. Tests compare it with an older result, as in last(1) > 3, to wait for a row
     * added after earlier ones.
     */
    private int last(int type) {
        for (int i = rv.getAdapter().getItemCount() - 1; i >= 0; i--) {
            if (rv.getAdapter().getItemViewType(i) == type) return i;
        }
        return -1;
    }

    /** The newest row of that type, once it came, laid out. */
    private View row(int type) {
        // Polls until a row of the type exists, then lays out the newest one. An older row of the
        // same type also satisfies the wait, so tests that ask twice first wait on last(type)
        // growing past a recorded position.
        waitFor(() -> last(type) >= 0);
        return at(last(type));
    }

    private View at(int position) {
        // Scrolls first, then measures and lays out with exact sizes of 1080 by 30000 pixels. The
        // tall height attaches many rows at once, so the holder for the position is bound. A view
        // returned by one call can be rebound to another position by a later layout.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 30000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether a one-line answer says text. */
    private boolean said(String text) {
        // Only rows of type 1 count, and each one is laid out through at(int) in turn before its
        // response_text is compared, so the whole list gets re-laid-out on every call.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (rv.getAdapter().getItemViewType(i) == 1 && text.equals(text(at(i), R.id.response_text))) return true;
        }
        return false;
    }

    private static String text(View row, int id) {
        // The view with that id must be a TextView in the given row, or the cast fails.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity activity) {
        // Each call takes the next started intent off the shadow's queue, so two calls in a row
        // return two different launches. A missing launch fails the test with the message "nothing
        // started".
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    private static void assertWeb(Intent intent, String link) {
        // The web screen is matched by class name. The page address travels in the "link" extra.
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(link, intent.getStringExtra("link"));
    }

    private static String spoken() {
        // Reads the most recent TextToSpeech instance, so the value reflects only text spoken
        // since that instance last had its spoken text cleared.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    private static void hear(String words) {
        // The bundle carries a single recognition candidate under RESULTS_RECOGNITION, in the same
        // form a recognizer delivers results.
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(java.util.Collections.singletonList(words)));
        // This goes to the newest recognizer, so the chat must already have started listening.
        // Idling the main looper afterward runs the chat's posted reaction before the caller's
        // next assertion.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapItem(ListView list, int position) {
        // performItemClick needs a row view, so a fresh one is built with no convert view, and the
        // position is also passed as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void callAndWhatsAppTheNamedContact() {
        open();
        ask("રમેશ ને ફોન કરો");
        // Type 2 is the call card. Naming only the first contact should leave exactly one match in
        // its list.
        View card = row(2);
        ListView contacts = card.findViewById(R.id.listview_call_name);
        assertEquals(1, contacts.getAdapter().getCount());
        tapItem(contacts, 0);
        assertEquals("રમેશ પટેલ", text(card, R.id.txt_contact_name));
        // Tapping the entry writes its name on the card and starts ACTION_CALL with a tel: Uri
        // built from that contact's number.
        Intent call = next(chat);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+919876543210", call.getDataString());

        card.findViewById(R.id.txt_contact_more).performClick();
        // The picker is started for a result with request code 6. The returned data/2 makes the
        // provider yield the second contact, whose number the next call intent dials.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(6, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "2")));
        assertEquals("tel:+919800000002", next(chat).getDataString());

        ask("રમેશ ને વોટ્સએપ મેસેજ મોકલો");
        // Type 8 is the message card. Its entry opens an intent aimed at the messaging app's
        // package, with a send link carrying the phone number.
        View whatsApp = row(8);
        tapItem(whatsApp.findViewById(R.id.listview_call_name), 0);
        Intent send = next(chat);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("https://api.whatsapp.com/send?phone=+919876543210", send.getDataString());
        // With checkActivities(true), starting an intent that no activity resolves throws, which
        // exercises the chat's app-not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no WhatsApp on the phone
        tapItem(whatsApp.findViewById(R.id.listview_call_name), 0);
        assertEquals(chat.getString(R.string.app_not_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callWithoutNameAsksForItAndUnknownNameOffersThePicker() {
        open();
        // A call request without a name should produce a prompt row of type 1 and no call card
        // until a name is heard.
        ask("ફોન કરો");
        waitFor(() -> last(1) >= 0);
        assertEquals(-1, last(2));
        // The heard name selects the second contact, and the card's adapter items are
        // ContactsAnswer objects.
        hear("સુરેશ");
        ListView contacts = row(2).findViewById(R.id.listview_call_name);
        assertEquals("સુરેશ શાહ", ((com.cyritec.model.ContactsAnswer) contacts.getAdapter().getItem(0)).getName());

        ask("મહેશ ને ફોન કરો");
        // Waiting for a type-1 row beyond position 3 skips the prompts from the first request, so
        // the name is heard only after the new prompt appears.
        waitFor(() -> last(1) > 3);
        hear("મહેશ");
        waitFor(() -> last(2) > 3);
        View card = row(2);
        // No contact matches this name, so the list is hidden and tapping the name field opens the
        // picker with request code 6.
        assertEquals(View.GONE, card.findViewById(R.id.listview_call_name).getVisibility());
        card.findViewById(R.id.txt_contact_name).performClick();
        assertEquals(6, shadowOf(chat).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void aCallAsksToPlaceCallsWithTheContacts() {
        // Revoked before open(), so the chat has no call permission when the call question
        // arrives.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        open();
        ask("રમેશ ને ફોન કરો");
        waitFor(() -> last(0) >= 0);
        // The chat requests both permissions together, contacts first and then calls, answers with
        // a type-0 row and draws no call card.
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE},
                shadowOf(chat).getLastRequestedPermission().requestedPermissions);
        assertEquals(-1, last(2));
    }

    /** A contact card drawn in the row of an earlier one shows its own list and no earlier name. */
    @Test
    public void aContactCardInAReusedRowShowsItsOwnContacts() {
        open();
        for (int type : new int[]{2, 8}) {
            for (String name : new String[]{"મહેશ", "રમેશ"}) {
                // Type 2 is reached through the call broadcast and type 8 through the message
                // broadcast. For each type, the name with no match is sent first, then the one
                // that matches.
                LocalBroadcastManager.getInstance(chat).sendBroadcast(new Intent(type == 2 ? Constants.BROAD_CALL_ACTION
                        : Constants.BROAD_MSG_ACTION).putExtra(Constants.CONTACTS_EVENT, name));
            }
            // Waits until the newest card of this type has another of the same type two positions
            // before it, the card for the first name.
            waitFor(() -> last(type) >= 2 && rv.getAdapter().getItemViewType(last(type) - 2) == type);
            // One holder is bound to the earlier card and then to the newest one, as a recycled
            // row would be, so any state left by the first binding would show up.
            RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, type);
            rv.getAdapter().bindViewHolder(holder, last(type) - 2);
            rv.getAdapter().bindViewHolder(holder, last(type));
            ListView contacts = holder.itemView.findViewById(R.id.listview_call_name);
            assertEquals(View.VISIBLE, contacts.getVisibility());
            // performClick returns false when the view has no click listener, so the picker
            // binding from the earlier card must not carry over.
            assertFalse(holder.itemView.findViewById(R.id.txt_contact_name).performClick()); // no picker
            tapItem(contacts, 0);
            // The card is rebound after the tap, and its name field must not show the full name of
            // the first stored contact.
            rv.getAdapter().bindViewHolder(holder, last(type));
            assertNotEquals("રમેશ પટેલ", text(holder.itemView, R.id.txt_contact_name));
        }
    }

    @Test
    public void weatherNowAndForecast() {
        open();
        ask("હવામાન કેવું છે");
        // Type 3 is the current-weather card and type 4 the forecast. The city and temperatures
        // come from the app's weather answers.
        View now = row(3);
        assertEquals("અમદાવાદ", text(now, R.id.condition_title));
        assertTrue(text(now, R.id.condition_temp).contains("34"));
        ask("આવતીકાલે હવામાન કેવું રહેશે");
        View forecast = row(4);
        assertTrue(text(forecast, R.id.forecast_high).contains("36"));
        assertTrue(text(forecast, R.id.forecast_low).contains("25"));

        // A decimal reading such as 93.5 must still render, as the whole number 34 in the Celsius
        // label.
        WCondition decimal = new WCondition();
        decimal.setTemp("93.5");
        assertEquals("તાપમાન: 34\u00B0 C", decimal.getTempDetail());
    }

    @Test
    public void dateAndTime() {
        open();
        ask("આજે કઈ તારીખ છે");
        // Type 5 shows today's date as day/month/year with two-digit day and month. Type 6 shows a
        // 12-hour time with an AM or PM suffix.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date()), text(row(5), R.id.date_date));
        ask("કેટલા વાગ્યા છે");
        assertTrue(text(row(6), R.id.time_time).matches("\\d\\d:\\d\\d [AP]M"));
    }

    @Test
    public void selfieBecomesARowThatOpensAndDeletes() throws Exception {
        // Reporting a front camera lets the selfie command reach the camera launch.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        MediaStoreProvider.install();
        open();
        ask("સેલ્ફી લો");
        waitFor(() -> last(1) >= 0);
        // Advances the main looper by 2.5 seconds so that a camera launch the chat posts with a
        // delay has run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500));
        ShadowActivity.IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Constants.TAKE_FRONT_PICTURE, camera.requestCode);
        // A 4×4 PNG is written to the path the chat reads after capture, so the result intent can
        // carry no data at all.
        try (FileOutputStream out = new FileOutputStream(OfflineRecognition.imgCapSave)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Type 7 is the selfie row. Its image view must hold a drawable decoded from that file.
        View selfie = row(7);
        assertNotNull(((android.widget.ImageView) selfie.findViewById(R.id.image_selfie)).getDrawable());

        selfie.findViewById(R.id.image_selfie).performClick();
        Intent show = next(chat);
        // The slideshow gets the file's Uri in "selfie_captured", and its share action wraps a
        // send intent whose stream is the same Uri inside a chooser's EXTRA_INTENT.
        assertEquals(Uri.fromFile(OfflineRecognition.imgCapSave), show.getParcelableExtra("selfie_captured"));
        SlideshowImageActivity slideshow = buildActivity(SlideshowImageActivity.class, show).setup().get();
        slideshow.findViewById(R.id.share_item).performClick();
        Intent share = next(slideshow).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(OfflineRecognition.imgCapSave), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Deleting must remove exactly one row and leave no row of type 7.
        int rows = rv.getAdapter().getItemCount();
        selfie.findViewById(R.id.delete_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rows - 1, rv.getAdapter().getItemCount());
        assertEquals(-1, last(7));
    }

    @Test
    public void eachSelfieDeletesItsOwnRowAfterAnEarlierDelete() throws Exception {
        open();
        // Both results below reuse this one picture file, so the chat adds two selfie rows without
        // a camera being involved.
        OfflineRecognition.imgCapSave = VaatActivityTest.picture("selfie.png");
        shadowOf(chat).callOnActivityResult(Constants.TAKE_FRONT_PICTURE, Activity.RESULT_OK, null);
        shadowOf(chat).callOnActivityResult(Constants.TAKE_FRONT_PICTURE, Activity.RESULT_OK, null);
        // Both views are captured before either delete. The second delete button is clicked after
        // the first row is gone, so each row must remove itself rather than a position fixed at
        // bind time.
        View first = at(last(7) - 1), second = at(last(7));
        first.findViewById(R.id.delete_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        second.findViewById(R.id.delete_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, last(7));
    }

    @Test
    public void newsHeadlinesInGujaratiOpenTheArticle() {
        open();
        ask("સમાચાર બતાવો");
        // Type 9 lists headlines. The first item's title is trimmed before the comparison.
        ListView news = row(9).findViewById(R.id.list_news);
        View first = news.getAdapter().getView(0, null, news);
        assertEquals("ભારે વરસાદ અપેક્ષિત માં ગુજરાત આજે", ((TextView) first.findViewById(R.id.news_title)).getText().toString().trim());
        first.findViewById(R.id.news_url).performClick();
        Intent article = next(chat);
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        // The article opens in the web screen, which gets the source name in the extra spelled
        // "powerdBy" and an http link.
        assertEquals("Local News Desk", article.getStringExtra("powerdBy"));
        assertTrue(article.getStringExtra("link").startsWith("http"));
    }

    @Test
    public void providerCardsOpenTheAppOrItsSite() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName paytm = new ComponentName("net.one97.paytm", "net.one97.paytm.Main");
        // Registering a launcher activity for this package makes app-launch intents resolve to it,
        // so labels that open the app start it instead of falling back to a site.
        shadowOf(pm).addActivityIfNotPresent(paytm);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(paytm, launcher);
        open();
        String[] questions = {"ક્રિકેટ સ્કોર બતાવો", "સોનાનો ભાવ બતાવો", "આજનું રાશિફળ બતાવો", "મોબાઈલ રિચાર્જ કરો",
                "ખાવાનું ઓર્ડર કરો", "પૈસા મોકલો", "લાઇટ બિલ ભરો", "મૂવી ટિકિટ બુક કરો", "વિમાન ટિકિટ બુક કરો",
                "ટેક્સી બુક કરો", "ડીટીએચ રિચાર્જ કરો", "ગેસ બિલ ભરો", "હોટેલ બુક કરો", "ટ્રેન ટિકિટ બુક કરો"};
        // Matched to questions by index: questions[i] must produce a card of type types[i], and
        // both arrays hold 14 entries.
        int[] types = {10, 11, 12, 13, 14, 15, 16, 17, 21, 22, 23, 24, 25, 26};
        int apps = 0;
        for (int i = 0; i < questions.length; i++) {
            // Clearing first means spoken() reflects only this card. A card that says nothing
            // fails the assertNotNull.
            shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).clearLastSpokenText();
            ask(questions[i]);
            View card = row(types[i]);
            String line = spoken();
            assertNotNull(questions[i], line);
            // listen_again must repeat the same line exactly.
            card.findViewById(R.id.listen_again).performClick();
            assertEquals(line, spoken());
            List<TextView> labels = new ArrayList<>();
            labels(card, labels);
            assertFalse(questions[i], labels.isEmpty());
            for (TextView label : labels) {
                label.performClick();
                Intent opened = next(chat);
                // Every clickable label either opens the web screen with an http link and a
                // non-empty title, or starts the registered package, found by the intent's package
                // or by its component.
                if (opened.getComponent() != null && WebViewActivity.class.getName().equals(opened.getComponent().getClassName())) {
                    assertTrue(label.getText() + " " + opened.getStringExtra("link"), opened.getStringExtra("link").startsWith("http"));
                    assertFalse(opened.getStringExtra("title").isEmpty());
                } else {
                    assertEquals("net.one97.paytm", opened.getPackage() != null ? opened.getPackage() : opened.getComponent().getPackageName());
                    apps++;
                }
            }
        }
        // More than three labels across all cards must have opened the app, not a web page.
        assertTrue(apps > 3);
        ask("ક્રિકેટ સ્કોર બતાવો");
        row(10).findViewById(R.id.tv_cricket_score).performClick();
        // Tapping the score speaks its text after the GujToHin conversion, the same conversion
        // applied to displayed Gujarati text elsewhere.
        assertEquals(new GujToHin().getHindiText(text(row(10), R.id.tv_cricket_score)), spoken());
    }

    private static void labels(View view, List<TextView> labels) {
        // Depth-first, so labels are collected in layout order. A clickable ViewGroup is searched,
        // never collected itself, and listen_again is left out because its click speaks rather
        // than opening anything.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) labels(((ViewGroup) view).getChildAt(i), labels);
        } else if (view instanceof TextView && view.hasOnClickListeners() && view.getId() != R.id.listen_again) {
            labels.add((TextView) view);
        }
    }

    @Test
    public void busFormChecksItsFieldsAndListsBoardingPoints() {
        open();
        ask("બસ ટિકિટ બુક કરો");
        // Type 18 is the bus form. Submitting it with every field empty flags the source field
        // first.
        View form = row(18);
        TextView source = form.findViewById(R.id.et_sorce), destination = form.findViewById(R.id.et_destination),
                date = form.findViewById(R.id.et_date);
        View submit = form.findViewById(R.id.btn_submit);
        submit.performClick();
        assertNotNull(source.getError());
        source.setText("Ahmedabad");
        // Source and destination differ only in case and surrounding spaces, and the first error
        // reported is the missing date.
        destination.setText(" ahmedabad ");
        submit.performClick();
        assertNotNull(date.getError());
        date.setError(null);
        date.performClick();
        // A date in the next year is always in the future. Choosing 5 March gives the text
        // "5-3-<year>": day, then month counted from 1, with no zero padding.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, Calendar.MARCH, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5-3-" + year, date.getText().toString());
        // With the date filled in, the source error comes back, because the two cities still count
        // as the same after trimming and ignoring case, and no search starts.
        source.setError(null);
        submit.performClick();
        assertNotNull(source.getError());
        assertNull(shadowOf(chat).getNextStartedActivity());

        destination.setText("Surat");
        submit.performClick();
        Intent search = next(chat);
        assertEquals(BusListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Surat", search.getStringExtra("bus.destination"));
        // The search gets the date as yyyyMMdd, so 5 March of the picked year becomes year +
        // "0305".
        assertEquals(year + "0305", search.getStringExtra("bus.date"));
        BusListActivity buses = buildActivity(BusListActivity.class, search).setup().get();
        ListView points = buses.findViewById(R.id.listview);
        waitFor(() -> points.getAdapter() != null);
        assertTrue(points.getAdapter().getCount() >= 3);
    }

    @Test
    public void loadingRowStandsInForTheWebAnswer() {
        open();
        List<Integer> inserted = new ArrayList<>();
        // The observer records the view type at the start of each insert, so a row that is added
        // and then removed still gets noticed.
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(rv.getAdapter().getItemViewType(start));
            }
        });
        ask("ગાંધીજી કોણ હતા");
        row(20);
        // A type-19 row is inserted while the answer is pending, and none remains once the type-20
        // panel arrives.
        assertTrue(inserted.contains(19));
        assertEquals(-1, last(19));
    }

    @Test
    public void knowledgePanelShowsTheArticleOrSearchLinks() {
        open();
        ask("ગાંધીજી કોણ હતા");
        View panel = row(20);
        // When an article is found, its layout is shown with a title and text. "Know more" opens
        // the article link, and the search link puts the raw question after #q= without encoding
        // it.
        assertEquals(View.VISIBLE, panel.findViewById(R.id.rl_knowledge_found).getVisibility());
        assertTrue(text(panel, R.id.kp_title).startsWith("મહાત્મા ગાંધી"));
        assertTrue(text(panel, R.id.kp_article).contains("પોરબંદર"));
        panel.findViewById(R.id.kp_know_more).performClick();
        assertWeb(next(chat), "https://gu.wikipedia.org/wiki/મહાત્મા_ગાંધી");
        panel.findViewById(R.id.kp_google_search).performClick();
        assertWeb(next(chat), "http://www.google.com/#q=ગાંધીજી કોણ હતા");

        // Positions are recorded so that each later wait is for a panel newer than the last one.
        int found = last(20);
        ask("ચંદ્ર ક્યાં છે");
        waitFor(() -> last(20) > found);
        View notFound = row(20);
        // When nothing is found, the panel asks which search to use. "Yes" opens the search link,
        // and "no" reveals the link that opens the how-to screen.
        assertEquals(View.VISIBLE, notFound.findViewById(R.id.ll_knowledge_not_found).getVisibility());
        assertEquals(chat.getString(R.string.select_your_search_language), text(notFound, R.id.kp_faul_msg));
        notFound.findViewById(R.id.kp_not_yes_to_google).performClick();
        assertWeb(next(chat), "http://www.google.com/#q=ચંદ્ર ક્યાં છે");
        notFound.findViewById(R.id.kp_not_no_to_google).performClick();
        View manual = notFound.findViewById(R.id.kp_not_to_read_manual);
        assertEquals(View.VISIBLE, manual.getVisibility());
        manual.performClick();
        assertEquals(HowToActivity.class.getName(), next(chat).getComponent().getClassName());

        int notFoundAt = last(20);
        ask("કાંકરિયા ક્યાં છે");
        waitFor(() -> last(20) > notFoundAt);
        // This answer has no article link, so "know more" is hidden.
        assertEquals(View.GONE, row(20).findViewById(R.id.kp_know_more).getVisibility());
        // A reused row that showed a panel without a link, then one without a sentence, shows both again.
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 20);
        // The last binding is the found panel. Binding must restore the views that the linkless
        // panel and the not-found panel hid, or the two checks below fail.
        for (int position : new int[]{last(20), notFoundAt, found}) rv.getAdapter().bindViewHolder(holder, position);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.kp_know_more).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.listen_again).getVisibility());
    }

    @Test
    public void searchSuggestionOpensGoogleAndWikipedia() {
        open();
        ask("ગૂગલ પર શોધો");
        // Type 27 shows an English query. The Google and Wikipedia buttons must open exactly the
        // Uris built by the URLs helpers for that query.
        View card = row(27);
        String english = text(card, R.id.txt_search);
        assertFalse(english.isEmpty());
        card.findViewById(R.id.img_search_google).performClick();
        assertEquals(URLs.GOOGLE_SEARCH(english), next(chat).getData());
        card.findViewById(R.id.img_search_wikipedia).performClick();
        assertEquals(URLs.WIKIPEDIA_EN_SEARCH(english), next(chat).getData());
        // The video button needs an installed app. When none resolves, the chat shows the
        // app-not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no YouTube on the phone
        card.findViewById(R.id.img_search_youtube).performClick();
        assertEquals(chat.getString(R.string.app_not_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void translationOfTheHeardPhraseCanBeHeardAgain() {
        open();
        ask("અનુવાદ કરો");
        // hear() uses the newest recognizer, so this waits until the chat has started listening.
        waitFor(() -> last(1) >= 0 && ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null);
        hear("નમસ્તે મિત્ર");
        View card = row(28);
        // Type 28 shows the heard phrase and its translation. The source phrase is spoken after
        // the GujToHin conversion, and the translation as it stands.
        assertEquals("નમસ્તે મિત્ર", text(card, R.id.from_translate_text));
        assertEquals("hello friend", text(card, R.id.to_translate_text));
        card.findViewById(R.id.from_translate_listen_again).performClick();
        assertEquals(new GujToHin().getHindiText("નમસ્તે મિત્ર"), spoken());
        card.findViewById(R.id.to_translate_listen_again).performClick();
        assertEquals("hello friend", spoken());
    }

    @Test
    public void nearbyPlacesAreListedAndMarked() {
        open();
        ask("નજીકમાં હોસ્પિટલ દેખાડો");
        // Polls without consuming, so next() can then take the intent that opens the nearby
        // screen. That intent carries the place type and the GPS fix from device().
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent intent = next(chat);
        assertEquals("હોસ્પિટલ", intent.getStringExtra("strResult_text"));
        assertEquals(23.0225, ((Location) intent.getParcelableExtra("location")).getLatitude(), 1e-6);
        NearbySearch nearby = buildActivity(NearbySearch.class, intent).setup().get();
        ListView places = nearby.findViewById(R.id.list_item_of_search);
        waitFor(() -> places.getAdapter() != null);
        assertEquals(2, places.getAdapter().getCount());
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) nearby.getSupportFragmentManager().findFragmentById(R.id.fgmt_Google_Map_list)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        // Each place row is drawn twice, and markers must not be added again on a redraw: three
        // means one for the current position plus one per place.
        for (int row : new int[]{0, 1, 0, 1}) places.getAdapter().getView(row, null, places); // drawn and redrawn
        assertEquals(3, map[0].getMarkers().size()); // here, and one for each place
        // Each item is a string with fields split by "$$". Field 0 must match the newest marker's
        // title after the tap, and field 2 the camera target's latitude, at zoom 19.
        String place = (String) places.getAdapter().getItem(1);
        tapItem(places, 1);
        assertEquals(place.split("\\$\\$")[0], map[0].getMarkers().get(map[0].getMarkers().size() - 1).getTitle());
        assertEquals(Double.parseDouble(place.split("\\$\\$")[2]), map[0].getCameraPosition().target.latitude, 1e-6);
        assertEquals(19f, map[0].getCameraPosition().zoom, 0);
    }

    @Test
    public void nearbyListsWhatAnsweredWhenOneSearchFailsAndClosesItsDialog() throws Exception {
        // A places service that fails the bank search and finds one hospital.
        byte[] hospital = ("{\"results\":[{\"name\":\"સંજીવની હોસ્પિટલ\",\"vicinity\":\"નવરંગપુરા\","
                + "\"geometry\":{\"location\":{\"lat\":23.0365,\"lng\":72.5611}}}]}").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free loopback port, which is read back below when the
        // server address is built.
        HttpServer places = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        places.createContext("/", x -> {
            // Any query containing keyword=bank gets status 500. Every other query gets status 200
            // with the one-hospital JSON body.
            x.sendResponseHeaders(x.getRequestURI().getQuery().contains("keyword=bank") ? 500 : 200, hospital.length);
            x.getResponseBody().write(hospital);
            x.close();
        });
        places.start();
        // The previous value is kept so the finally block can restore it for later tests.
        String server = System.getProperty("vaat.server");
        System.setProperty("vaat.server", "http://127.0.0.1:" + places.getAddress().getPort() + "/");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.0225);
        here.setLongitude(72.5714);
        // A comma-separated place type asks for two searches, hospitals and banks, from the fix
        // built above.
        Intent intent = new Intent().putExtra("location", here).putExtra("strResult_text", "hospital,bank");
        try {
            ListView list = buildActivity(NearbySearch.class, intent).setup().get().findViewById(R.id.list_item_of_search);
            waitFor(() -> list.getAdapter() != null);
            // The failed bank search must not drop the hospital result, and the progress dialog
            // must be closed.
            assertEquals(1, list.getAdapter().getCount());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Closed before it found a place, the screen takes its dialog with it.
            System.setProperty("vaat.server", "http://127.0.0.1:1/");
            // close() runs the screen through pause, stop and destroy right after setup, before
            // any search result arrives.
            buildActivity(NearbySearch.class, intent).setup().close();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("vaat.server", server);
            places.stop(0);
        }
    }

    @Test
    public void farFromAnyCityOrWithoutLocationTheAnswerSaysSo() {
        // Moves the fix far from the city the weather answers cover, so the weather question
        // yields only a no-answer line.
        at(51.5, -0.12);
        open();
        ask("હવામાન કેવું છે");
        waitFor(() -> said(chat.getString(R.string.no_answer)));
        assertEquals(-1, last(3));
        LocationManager manager = (LocationManager) chat.getSystemService(Context.LOCATION_SERVICE);
        // With no last known location, the nearby question must answer in a one-line row and start
        // no screen.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        ask("નજીકમાં બેંક દેખાડો");
        waitFor(() -> said(chat.getString(R.string.no_location)));
        assertEquals(chat.getString(R.string.no_location), text(at(last(1)), R.id.response_text));
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    @Test
    public void webViewShowsTitleSourceAndPage() {
        open();
        ask("ક્રિકેટ સ્કોર બતાવો");
        row(10).findViewById(R.id.tv_cricket_score).performClick();
        // The score tap's intent opens the web screen with a title, a "source:" line built from
        // the site's domain, and the page loaded into the WebView.
        WebViewActivity web = buildActivity(WebViewActivity.class, next(chat)).setup().get();
        assertEquals(chat.getString(R.string.title_live_score), ((TextView) web.findViewById(R.id.web_title)).getText().toString());
        assertEquals("સ્રોત:cricbuzz.com", ((TextView) web.findViewById(R.id.web_powered_by)).getText().toString());
        assertEquals("https://www.cricbuzz.com/cricket-match/live-scores", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        // With no source extra in the intent, the source line is hidden.
        WebViewActivity noSource = buildActivity(WebViewActivity.class, new Intent(chat, WebViewActivity.class)
                .putExtra("title", "q").putExtra("link", "http://www.google.com/#q=q")).setup().get();
        assertEquals(View.GONE, noSource.findViewById(R.id.web_powered_by).getVisibility());
    }
}
