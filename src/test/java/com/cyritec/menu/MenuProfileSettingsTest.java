/*
 * Drives the menu, profile, settings and older setting screens under Robolectric as a user would,
 * by clicking views, tapping preference rows through the fragment's ListView and picking entries
 * in list dialogs, then checks started activities, stored preferences, dialogs, toasts and themes.
 * ShareTermsHowToTest statically imports the helpers here, so both classes share their behaviour.
 * Points come from registering devices with the server behind URLs.Registration_FG, where each
 * registration made with a returned code credits that code's device once. openSettings stores its
 * screen in the settings field, which later clipboard, string and start checks in the same test
 * read, so it must run first.
 */
package com.cyritec.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.cyritec.AppTest;
import com.cyritec.R;
import com.cyritec.activity.AboutUsActivity;
import com.cyritec.activity.HowToActivity;
import com.cyritec.activity.LoginActivity;
import com.cyritec.activity.MenuActivity;
import com.cyritec.activity.ProfileActivity;
import com.cyritec.activity.ProfileImageSelect;
import com.cyritec.activity.SettingActivity;
import com.cyritec.activity.SettingsActivity;
import com.cyritec.activity.ShareActivity;
import com.cyritec.activity.TermsActivity;
import com.cyritec.activity.VaatActivity;
import com.cyritec.constant.URLs;
import com.cyritec.dialog.PaymentDialog;
import com.cyritec.shared.SharedPreferencesHelper;
import com.facebook.AccessToken;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8 jobs 1-3 and 5: menu, profile, settings, the older settings screen. */
public class MenuProfileSettingsTest extends AppTest {

    /**
     * Image bytes decoded once at class load, served as the chosen profile photo and written out
     * as the wallpaper file, so both screens have a real picture to decode.
     */
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAMAAAACCAIAAAASFvFNAAAAEElEQVR4nGP4z8AAQQxwFgBB0gX7h/C5SAAAAABJRU5ErkJggg==");

    /**
     * Activity holding the fragment from the latest openSettings call; a second call replaces it,
     * so later checks in the same test refer to the newer screen.
     */
    SettingsActivity settings;

    /**
     * Runs the main looper's pending tasks, so posted work such as showing a dialog, committing
     * fragments or handling a click has finished before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Consumes the next activity start recorded by the application and returns null once none is
     * left, so starts must be read one call per start, in the order they happened.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Reads one recorded start and compares its component's class name, so the start must be an
     * explicit intent, and any earlier unread start would be compared instead.
     */
    static void assertOpened(Class<?> screen) {
        assertEquals(screen.getName(), next().getComponent().getClassName());
    }

    /**
     * Writes to the same preferences the screens read, so a test can set login state before
     * building a screen.
     */
    static void put(String key, Object value) {
        SharedPreferencesHelper.put(RuntimeEnvironment.getApplication(), key, value);
    }

    /**
     * Reads back what a screen stored; def is handed to SharedPreferencesHelper as the fallback.
     */
    static Object get(String key, Object def) {
        return SharedPreferencesHelper.get(RuntimeEnvironment.getApplication(), key, def);
    }

    /**
     * Works for any TextView subclass, including the Button checked in the profile test.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Registers this device with the stand-in server, credited by as many referred devices as points; returns its code. */
    static String deviceWithPoints(String device, int points) throws Exception {
        // Registering with an empty code gives the device its own code; each loop pass then
        // registers a new device named from the index with that code, crediting one point, e.g.
        // points 3 registers friend0 to friend2 and the settings test then expects the summary 3.
        String code = register(device, "");
        for (int i = 0; i < points; i++) register(device + "-friend" + i, code);
        // ANDROID_ID is set last, so screens opened afterwards read this device's id and fetch its
        // points; calling again for another device switches later screens to that one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        return code;
    }

    static String register(String device, String code) throws Exception {
        // Blocks on the server's reply and returns the code field of its JSON; the other
        // registration fields are fixed, so only the device id and the referral code vary between
        // calls.
        try (InputStream in = new URL(URLs.Registration_FG(device, "mine", "", "", "", "01012024101010", code)).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("code");
        }
    }

    SettingsActivity.SettingsFragment openSettings() {
        // The looper is run before the lookup so that work the activity posted during setup,
        // including any fragment transaction, has happened when findFragmentById is called.
        settings = buildActivity(SettingsActivity.class, new Intent()).setup().get();
        idle();
        return (SettingsActivity.SettingsFragment) settings.getFragmentManager().findFragmentById(R.id.settings_frame_layout);
    }

    /**
     * Preference keys are string resources, so the key id is resolved to its text before the
     * lookup.
     */
    static Preference pref(PreferenceFragment fragment, int key) {
        return fragment.findPreference(fragment.getString(key));
    }

    /** Taps the row of the preference, as the user does. */
    static void tap(PreferenceFragment fragment, int key) {
        // Finds the row by identity with the preference object and clicks it through the list, so
        // the preference's own click handling runs rather than a direct listener call.
        ListView list = fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) == pref(fragment, key)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Reached when no row holds the preference, for instance when the screen did not add it;
        // the message names the key.
        throw new AssertionError("no row " + fragment.getString(key));
    }

    /** Picks the entry at index of the list dialog just opened. */
    static void pick(int index) {
        // The first idle lets the dialog opened by the preceding tap show so getLatestDialog finds
        // it; the second lets the chosen entry's effects, such as a new summary or stored value,
        // land before the caller asserts.
        idle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
        idle();
    }

    @Test
    public void menuOpensEachScreenAndBackReturns() {
        // The menu is built from the intent the settings icon started, so the test also checks
        // that this intent targets MenuActivity.
        VaatActivity vaat = buildActivity(VaatActivity.class).setup().get();
        vaat.findViewById(R.id.img_settings).performClick();
        Intent menuIntent = next();
        assertEquals(MenuActivity.class.getName(), menuIntent.getComponent().getClassName());
        MenuActivity menu = buildActivity(MenuActivity.class, menuIntent).setup().get();
        // rows and screens are paired by index; each click must produce exactly its paired screen
        // as the next recorded start.
        int[] rows = {R.id.menu_profile, R.id.menu_settings, R.id.menu_about_us, R.id.menu_how_to, R.id.menu_share};
        Class<?>[] screens = {ProfileActivity.class, SettingsActivity.class, AboutUsActivity.class, HowToActivity.class, ShareActivity.class};
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            assertOpened(screens[i]);
        }
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void profileShowsUserAndLogsOutByLoginType() {
        // Seeds a logged-in facebook user with a current access token, so the logout click can be
        // checked to clear the token as well as the stored login flag.
        put("logged_in", true);
        put("login_type_pref", "facebook");
        put("login_name_pref", "Ramesh");
        AccessToken.setCurrentAccessToken(new AccessToken("fb-1"));
        ProfileActivity profile = buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Ramesh", text(profile.findViewById(R.id.user_name)));
        profile.findViewById(R.id.btn_logout).performClick();
        assertNull(AccessToken.getCurrentAccessToken());
        assertFalse((boolean) get("logged_in", true));
        assertOpened(LoginActivity.class);
        assertTrue(profile.isFinishing());

        // The google pass uses the same logout button with no token to clear, and must still reset
        // the flag and open login.
        put("logged_in", true);
        put("login_type_pref", "google");
        profile = buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.btn_logout).performClick();
        assertFalse((boolean) get("logged_in", true));
        assertOpened(LoginActivity.class);

        // Logged out (as after Skip), the button says login and leads there.
        profile = buildActivity(ProfileActivity.class).setup().get();
        // The google logout above left logged_in false, so this screen is built logged out and its
        // button is labelled for login.
        Button button = profile.findViewById(R.id.btn_logout);
        assertEquals(profile.getString(R.string.label_login), text(button));
        button.performClick();
        assertOpened(LoginActivity.class);
    }

    @Test
    public void profilePhotoChosenFromGalleryIsStoredAndShown() {
        // The photo picker opens from the profile picture, and the start it records is used to
        // build ProfileImageSelect.
        put("logged_in", true);
        ProfileActivity profile = buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.profile_image).performClick();
        ProfileImageSelect select = buildActivity(ProfileImageSelect.class, next()).setup().get();
        // Granting storage before the click lets select_photo go straight to the chooser instead
        // of asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        select.findViewById(R.id.select_photo).performClick();
        Intent chooser = shadowOf(select).getNextStartedActivityForResult().intent;
        // The recorded start is a chooser whose EXTRA_INTENT carries the ACTION_PICK request.
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Serves the image bytes for the content uri, so reading the chosen photo yields a
        // decodable picture.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(PNG));
        shadowOf(select).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        // The uri string itself is stored, not a file path.
        assertEquals(photo.toString(), get("login_photo_pref", ""));
        // A fresh profile screen reads the stored uri and loads the picture asynchronously, as the
        // wait below expects.
        ImageView shown = buildActivity(ProfileActivity.class).setup().get().findViewById(R.id.profile_image);
        // A stored photo has no placeholder: a picture shows only when the photo loaded.
        waitFor(() -> shown.getDrawable() != null);
    }

    @Test
    public void settingsVoiceSwitchesTheMainScreensSpeech() {
        // After the first tap the main screen built next stays silent; after the second tap the
        // same VaatActivity speaks again, so the setting is expected to be read at each speak
        // call, not when the screen is created.
        SettingsActivity.SettingsFragment fragment = openSettings();
        tap(fragment, R.string.key_voice);
        VaatActivity vaat = buildActivity(VaatActivity.class).setup().get();
        vaat.speak("નમસ્તે");
        assertNull(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        tap(fragment, R.string.key_voice);
        vaat.speak("નમસ્તે");
        assertNotNull(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void settingsThemeAppliesToEveryScreen() {
        SettingsActivity.SettingsFragment fragment = openSettings();
        // Before any choice the theme row's summary shows the default entry; pick(1) takes the
        // second entry of the list dialog.
        assertEquals("ડિફોલ્ટ", pref(fragment, R.string.key_theme).getSummary());
        tap(fragment, R.string.key_theme);
        pick(1);
        assertEquals("થીમ 1", pref(fragment, R.string.key_theme).getSummary());
        MenuActivity menu = buildActivity(MenuActivity.class).setup().get();
        // The choice must reach a newly built screen both as its theme resource and as the
        // drawable its action bar was given.
        assertEquals(R.style.GreenTheme, (int) shadowOf(menu).callGetThemeResId());
        View bar = menu.findViewById(android.support.v7.appcompat.R.id.action_bar_container);
        // The action bar container keeps its background in the private field mBackground, read by
        // reflection to learn which resource created it.
        Drawable barColour = ReflectionHelpers.getField(bar, "mBackground");
        assertEquals(R.drawable.actionbar_green, shadowOf(barColour).getCreatedFromResId());
    }

    @Test
    public void settingsWallpaperFromGalleryBecomesMainBackground() throws Exception {
        SettingsActivity.SettingsFragment fragment = openSettings();
        // A picture in the gallery: the media store keeps its file path.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "wall.png");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = settings.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        File picture;
        // The DATA column of the inserted row gives the path where the picture file is then
        // written.
        try (Cursor cursor = settings.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            picture = new File(cursor.getString(0));
        }
        // The directory may not exist yet, so it is created before the bytes are written; the
        // screen reads this file, not the uri.
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), PNG);
        tap(fragment, R.string.key_wallpaper);
        // The system's permission dialog answers: granted.
        Intent asked = shadowOf(settings).getNextStartedActivityForResult().intent;
        // Both the shadow's granted set and the result extras are supplied, so a later permission
        // check and the request's result callback agree.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(settings).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED}));
        // The gallery pick starts only after the permission answer.
        Intent gallery = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(settings).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
        // The wallpaper is stored as the file path from the media store row, whereas the profile
        // photo keeps its uri.
        assertEquals(picture.getPath(), get("pref_current_background", ""));
        ImageView background = buildActivity(VaatActivity.class).setup().get().findViewById(R.id.image_viewbg);
        waitFor(() -> background.getDrawable() != null);
    }

    @Test
    public void settingsSearchLanguageIsTheRecognisersLanguage() {
        // pick(1) selects the second language, which the test expects to reach the recogniser as
        // en-IN.
        tap(openSettings(), R.string.key_search_lang);
        pick(1);
        // Audio permission is granted before the mic click so the click starts listening instead
        // of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        buildActivity(VaatActivity.class).setup().get().findViewById(R.id.vaat_voice_recorder).performClick();
        Intent listen = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent();
        assertEquals("en-IN", listen.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }

    @Test
    public void settingsCodeShareAndCashFollowThePoints() throws Exception {
        // Three referred devices give three points.
        String code = deviceWithPoints("i8-settings-few", 3);
        SettingsActivity.SettingsFragment fragment = openSettings();
        // The referral code arrives asynchronously, so the test waits for its summary before
        // reading the points summary.
        waitFor(() -> code.equals(pref(fragment, R.string.key_referral).getSummary()));
        assertEquals("3", pref(fragment, R.string.key_earn_points).getSummary());
        tap(fragment, R.string.key_referral);
        assertEquals(code, ((ClipboardManager) settings.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals(settings.getString(R.string.selected_copied), ShadowToast.getTextOfLatestToast());
        tap(fragment, R.string.pref_title_share_app);
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(code));
        tap(fragment, R.string.key_cash_money);
        // With 3 points the dialog asks for 7 more, the 10 points at which the richer device below
        // is offered payment, minus the 3 held.
        assertEquals(settings.getString(R.string.you_need_more_points, 7), text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg)));

        // Switches ANDROID_ID to a device with 10 points and opens a new settings screen,
        // replacing the settings field.
        deviceWithPoints("i8-settings-rich", 10);
        SettingsActivity.SettingsFragment rich = openSettings();
        waitFor(() -> "10".equals(pref(rich, R.string.key_earn_points).getSummary()));
        tap(rich, R.string.key_cash_money);
        // At 10 points the cash row opens PaymentDialog instead of the shortfall message.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PaymentDialog);
    }

    @Test
    public void settingsRowsOpenTheirScreensAndLogOut() {
        SettingsActivity.SettingsFragment fragment = openSettings();
        // Rows and screens are paired by index and read off the start queue in order.
        int[] rows = {R.string.terms_money_erns, R.string.pref_howto, R.string.pref_about_us};
        Class<?>[] screens = {TermsActivity.class, HowToActivity.class, AboutUsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(fragment, rows[i]);
            assertOpened(screens[i]);
        }
        // The profile picture on the settings screen opens the same image picker as on the profile
        // screen.
        settings.findViewById(R.id.profile_image).performClick();
        assertOpened(ProfileImageSelect.class);
        // Logged out, the last row leads to login.
        tap(fragment, R.string.label_login);
        // pref looks rows up by the text of the key resource, so the last row's key is label_login
        // while logged out and log_out while logged in, as the two taps here expect.
        assertOpened(LoginActivity.class);
        assertTrue(settings.isFinishing());

        // A logged-in google user needs a fresh screen, since the previous one was built for the
        // logged-out state.
        put("logged_in", true);
        put("login_type_pref", "google");
        tap(openSettings(), R.string.log_out);
        assertTrue(settings.isFinishing());
        assertFalse((boolean) get("logged_in", true));
        assertOpened(LoginActivity.class);
    }

    @Test
    public void settingsLastRowReadsLogInWhenLoggedOut() {
        SettingsActivity.SettingsFragment fragment = openSettings();
        // The row found under the label_login key must also carry that text as its title.
        assertEquals(fragment.getString(R.string.label_login), pref(fragment, R.string.label_login).getTitle().toString());
    }

    @Test
    public void olderSettingScreenShowsTheChoicesOfTheFullerOne() {
        // Makes three changes in the fuller screen: one tap turns voice off, then the second
        // search language and the third theme are picked.
        SettingsActivity.SettingsFragment fragment = openSettings();
        tap(fragment, R.string.key_voice);
        tap(fragment, R.string.key_search_lang);
        pick(1);
        tap(fragment, R.string.key_theme);
        pick(2);
        // The older screen, built afterwards, must show each of those choices.
        SettingActivity older = buildActivity(SettingActivity.class).setup().get();
        assertEquals(R.style.PinkTheme, (int) shadowOf(older).callGetThemeResId());
        assertFalse(((Switch) older.findViewById(R.id.is_tts_on_off)).isChecked());
        assertEquals("English", text(older.findViewById(R.id.select_search_language)));
        assertEquals("થીમ 2", text(older.findViewById(R.id.selected_theme)));
        // Its one row of its own, the voice's language, keeps Gujarati: the others are not there yet.
        older.findViewById(R.id.rl_select_tts).performClick();
        // The toast and the unchanged pref_tts_language value show that picking the second entry
        // is refused.
        pick(1);
        assertEquals("આ સુવિધા ટૂંક સમયમાં ઉપલબ્ધ થશે", ShadowToast.getTextOfLatestToast());
        assertEquals("ગુજરાતી", get("pref_tts_language", ""));
    }
}
