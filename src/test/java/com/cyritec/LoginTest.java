/*
 * Drives LoginActivity through skipping with and without a referral code, a rejected code, and
 * Google and Facebook sign-in, checking which screen opens and what lands in shared preferences.
 * open writes the device id before building the screen, so each name registers as its own device.
 * tap clicks and then runs the main looper, and opened waits for the registration reply.
 * Preferences persist within a test, so later steps read what earlier steps stored.
 */
package com.cyritec;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyritec.activity.LoginActivity;
import com.cyritec.activity.VaatActivity;
import com.cyritec.shared.SharedPreferencesHelper;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    /**
     * The id is written before the screen is built and set up, so it is already in place for
     * everything the screen does from creation on.
     */
    private static LoginActivity open(String device) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        return buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * The main looper is idled after each click so posted work such as dialogs runs, and so
     * ButterKnife accepts the next tap.
     */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the registration answer and returns the screen it opened. */
    private static String opened(Activity a) {
        // Polls until a screen start is queued, then requires the login screen to be finishing. A
        // reply that opened chat but left login open would fail here.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertTrue(a.isFinishing());
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static Object pref(String key) {
        // Passes null as the default, so a key that was never written reads as null.
        return SharedPreferencesHelper.get(RuntimeEnvironment.getApplication(), key, null);
    }

    /** Skips login on a device, typing the code first unless it is null; returns the screen opened. */
    private static String skip(String device, String code) {
        LoginActivity a = open(device);
        if (code != null) {
            tap(a.findViewById(R.id.txt_have_a_code));
            ((EditText) a.findViewById(R.id.edit_referral_code)).setText(code);
        }
        tap(a.findViewById(R.id.button_skip));
        return opened(a);
    }

    @Test
    public void skipRegistersAsMineAndOpensChat() {
        // Skipping stores type mine and logged_in false; the default of true makes a missing value
        // fail. The share code is the device id's hashCode as eight uppercase hex digits: a hash
        // of 255 gives 000000FF, and -1 gives FFFFFFFF.
        assertEquals(VaatActivity.class.getName(), skip("skip-device", null));
        assertEquals("mine", pref("login_type_pref"));
        assertFalse((boolean) SharedPreferencesHelper.get(RuntimeEnvironment.getApplication(), "logged_in", true));
        assertEquals(String.format("%08X", "skip-device".hashCode()), pref("pref_user_share_code"));
    }

    @Test
    public void emptyReferralCodeAsksFirst() {
        // The code field starts hidden and the link reveals it. Focus is cleared first, so the
        // test can show that declining the dialog moves focus back to the field and opens nothing.
        // Only the positive button lets the skip go through.
        LoginActivity a = open("empty-code-device");
        assertEquals(View.GONE, a.findViewById(R.id.til_input_code).getVisibility());
        tap(a.findViewById(R.id.txt_have_a_code));
        EditText code = a.findViewById(R.id.edit_referral_code);
        assertTrue(code.isShown());
        code.clearFocus();
        assertFalse(code.hasFocus());
        tap(a.findViewById(R.id.button_skip));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("શું તમે રેફેરલ કોડ વગર આગળ વધવા માંગો છો?", ((TextView) ask.findViewById(R.id.dialog_msg)).getText().toString());
        tap(ask.findViewById(R.id.dialog_negative));
        assertFalse(ask.isShowing());
        assertTrue(code.hasFocus());
        assertNull(shadowOf(a).peekNextStartedActivity());

        tap(a.findViewById(R.id.button_skip));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        assertEquals(VaatActivity.class.getName(), opened(a));
    }

    @Test
    public void referralCodeIsSentAndCreditsItsOwner() {
        skip("owner-device", null);
        String ownerCode = (String) pref("pref_user_share_code");
        // The owner's code is sent in lower case, and registration must still open chat.
        assertEquals(VaatActivity.class.getName(), skip("friend-device", ownerCode.toLowerCase()));
        // Registering again as the owner must leave the stored count of installs from the owner's
        // code at 1. The default of -1 makes an absent value fail.
        skip("owner-device", null);
        assertEquals(1, SharedPreferencesHelper.get(RuntimeEnvironment.getApplication(), "pref_code_installed_app", -1));
    }

    @Test
    public void failingRegistrationShowsMessageAndStays() {
        LoginActivity a = open("bad-code-device");
        tap(a.findViewById(R.id.txt_have_a_code));
        ((EditText) a.findViewById(R.id.edit_referral_code)).setText("NOSUCHCD");
        tap(a.findViewById(R.id.button_skip));
        // The toast follows the server's rejection, so the test waits for it rather than idling
        // once. The screen must then neither start another screen nor finish.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("આ રેફરલ કોડ માન્ય નથી", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void googleSignInStoresAccountAndOpensChat() throws Exception {
        LoginActivity a = open("google-device");
        // Taps go to the first child of the signin_google container, not the container itself.
        View google = ((ViewGroup) a.findViewById(R.id.signin_google)).getChildAt(0);
        tap(google);
        // The first started activity is discarded. The next one, started for a result with request
        // code 1, is the account picker, and cancelling it must open nothing and leave logged_in
        // false.
        shadowOf(a).getNextStartedActivity();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, picker.requestCode);
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertFalse((boolean) SharedPreferencesHelper.get(a, "logged_in", false));

        // The account JSON as play-services-auth stores it; the picker hands it back as the extra "googleSignInAccount".
        GoogleSignInAccount account = GoogleSignInAccount.zaa(new JSONObject().put("id", "42").put("email", "asha@example.com")
                .put("displayName", "Asha Patel").put("photoUrl", "https://example.com/asha.png").put("expirationTime", "0")
                .put("grantedScopes", new org.json.JSONArray().put("email")).put("obfuscatedIdentifier", "42").toString());
        // The second attempt returns RESULT_OK with the account, after which chat opens and the
        // name, e-mail and photo URL are stored under the login_*_pref keys.
        tap(google);
        shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account));
        assertEquals(VaatActivity.class.getName(), opened(a));
        assertTrue((boolean) SharedPreferencesHelper.get(a, "logged_in", false));
        assertEquals("google", pref("login_type_pref"));
        assertEquals("Asha Patel", pref("login_name_pref"));
        assertEquals("asha@example.com", pref("login_email_pref"));
        assertEquals("https://example.com/asha.png", pref("login_photo_pref"));
    }

    @Test
    public void facebookSignInStoresProfileAndOpensChat() throws Exception {
        // A kept token whose profile request fails (the service no longer knows it) leaves the screen as it is.
        AccessToken.setCurrentAccessToken(new AccessToken("6"));
        LoginActivity a = open("facebook-device");
        // Idling lets the kept token's profile request finish before the check that no screen
        // started, both on opening and after a tap.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).peekNextStartedActivity());
        tap(a.findViewById(R.id.fb_click));
        assertNull(shadowOf(a).peekNextStartedActivity());

        // Once an account is set, the tap signs in. The stored photo URL is built from the account
        // id.
        LoginManager.setAccount(new JSONObject().put("id", "7").put("first_name", "Ravi").put("last_name", "Shah").put("email", "ravi@example.com"));
        tap(a.findViewById(R.id.fb_click));
        assertEquals(VaatActivity.class.getName(), opened(a));
        assertTrue((boolean) SharedPreferencesHelper.get(a, "logged_in", false));
        assertEquals("facebook", pref("login_type_pref"));
        assertEquals("Ravi Shah", pref("login_name_pref"));
        assertEquals("ravi@example.com", pref("login_email_pref"));
        assertEquals("https://graph.facebook.com/7/picture?type=normal", pref("login_photo_pref"));

        // A signed-in account is registered at once; an account without e-mail signs in too.
        LoginManager.setAccount(new JSONObject().put("id", "8").put("first_name", "Mina").put("last_name", "Dave"));
        // Logging out forces the next screen's tap to sign in again, with an account that has no
        // e-mail; an empty string is stored for it.
        LoginManager.getInstance().logOut();
        LoginActivity b = open("facebook-device-2");
        tap(b.findViewById(R.id.fb_click));
        assertEquals(VaatActivity.class.getName(), opened(b));
        assertEquals("", pref("login_email_pref"));
        assertEquals(VaatActivity.class.getName(), opened(open("facebook-device-3")));
    }
}
