/*
 * Exercises the share-and-earn screen, its cash-out flow through PaymentDialog and the server's
 * answers, the terms text from the Firebase database with its offline copy, the about and how-to
 * screens, push notifications and the earnings panel, all under Robolectric. Points and referral
 * codes come from MenuProfileSettingsTest.deviceWithPoints, whose ANDROID_ID change decides which
 * device each newly built screen reads. Some tests change process-wide state and restore the
 * vaat.server property and NetworkStatus.isInternetActive before finishing, so later tests see the
 * usual server and an online app.
 */
package com.cyritec.menu;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.cyritec.AppTest;
import com.cyritec.MyFirebaseMessagingService;
import com.cyritec.R;
import com.cyritec.activity.AboutUsActivity;
import com.cyritec.activity.HowToActivity;
import com.cyritec.activity.ShareActivity;
import com.cyritec.activity.TermsActivity;
import com.cyritec.dialog.CustomDialog;
import com.cyritec.dialog.PaymentDialog;
import com.cyritec.network.NetworkStatus;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;


import static com.cyritec.menu.MenuProfileSettingsTest.assertOpened;
import static com.cyritec.menu.MenuProfileSettingsTest.deviceWithPoints;
import static com.cyritec.menu.MenuProfileSettingsTest.get;
import static com.cyritec.menu.MenuProfileSettingsTest.idle;
import static com.cyritec.menu.MenuProfileSettingsTest.next;
import static com.cyritec.menu.MenuProfileSettingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8 jobs 4 and 6-11: cash-out, terms, about, share and earn, how-to, push messages, earnings. */
public class ShareTermsHowToTest extends AppTest {

    /** Taps a view bound by ButterKnife and lets its click guard open again. */
    static void click(View view, int id) {
        // The id is looked up under the given root, so the same helper taps views on a screen's
        // decor view or inside a dialog's window.
        view.findViewById(id).performClick();
        idle();
    }

    static Dialog latest() {
        // Returns the dialog shown most recently; after a click opens a follow-up dialog this
        // returns the new one, which is how the cash-out steps walk from dialog to dialog.
        return ShadowDialog.getLatestDialog();
    }

    static ShareActivity openShare(String code) {
        // Waits until the referral code view shows the expected code, since it is filled in after
        // setup, so callers act on a loaded screen.
        ShareActivity share = buildActivity(ShareActivity.class, new Intent()).setup().get();
        waitFor(() -> code.equals(text(share.findViewById(R.id.txt_referel_code))));
        return share;
    }

    @Test
    public void shareShowsCodeCopiesSharesAndAsksForMorePoints() throws Exception {
        // Four points: the shortfall message below asks for 6, the 10 needed minus 4.
        String code = deviceWithPoints("i8-share-few", 4);
        ShareActivity share = openShare(code);
        // Clicks go through the decor view so click() can find views anywhere in the window.
        View screen = share.getWindow().getDecorView();
        click(screen, R.id.txt_referel_code);
        assertEquals(code, ((ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals(share.getString(R.string.selected_copied), ShadowToast.getTextOfLatestToast());
        click(screen, R.id.image_share);
        Intent sent = next().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the suggestion string, a blank line and a fixed prefix followed by
        // the code, compared exactly.
        assertEquals(share.getString(R.string.suggest_to_friend) + "\n\nમારો કોડ દાખલ કરો: " + code, sent.getStringExtra(Intent.EXTRA_TEXT));
        click(screen, R.id.text_in_cash);
        assertEquals(share.getString(R.string.you_need_more_points, 6), text(latest().findViewById(R.id.dialog_msg)));
        click(screen, R.id.text_terms_condition);
        assertOpened(TermsActivity.class);
    }

    @Test
    public void shareShowsNoCopyIconBesideTheCode() {
        ShareActivity share = buildActivity(ShareActivity.class, new Intent()).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // Searches visible text and content descriptions for the copy string, so an icon labelled
        // only for accessibility would also be found.
        share.getWindow().getDecorView().findViewsWithText(found, share.getString(R.string.copy), View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertTrue(found.isEmpty());
    }

    @Test
    public void cashOutChecksTheNumberAndShowsTheServersAnswer() throws Exception {
        // Ten points reach the payout threshold, so the cash row offers payment of 10 instead of a
        // shortfall.
        ShareActivity share = openShare(deviceWithPoints("i8-share-rich", 10));
        View screen = share.getWindow().getDecorView();
        click(screen, R.id.text_in_cash);
        assertEquals(share.getString(R.string.pay_amount, 10), text(latest().findViewById(R.id.dialog_msg)));
        // Confirming the amount opens the payment dialog on top.
        latest().findViewById(R.id.dialog_positive).performClick();
        Dialog payment = latest();
        assertTrue(payment instanceof PaymentDialog);
        EditText number = payment.findViewById(R.id.et_paytm_no);
        // A five-digit number is rejected: the field gets an error and the payment dialog stays
        // the latest one shown, with nothing new opened.
        number.setText("98765");
        click(payment.getWindow().getDecorView(), R.id.button_submit);
        assertEquals(share.getString(R.string.enter_valid_mobile_number), number.getError().toString());
        assertSame(payment, latest());
        // A ten-digit number moves on to a confirmation dialog that repeats it.
        number.setText("9876543210");
        click(payment.getWindow().getDecorView(), R.id.button_submit);
        assertTrue(text(latest().findViewById(R.id.dialog_msg)).contains("9876543210"));
        // Confirming sends the request; the success dialog appears when the server replies, hence
        // the wait.
        latest().findViewById(R.id.dialog_positive).performClick();
        waitFor(() -> latest().findViewById(R.id.img_success_dialog) != null);
        latest().findViewById(R.id.img_cancel).performClick();
        // Cancelling the success dialog also dismisses the payment dialog beneath it.
        assertFalse(payment.isShowing());

        // The points are spent: the same cash-out again gets the server's reason.
        click(screen, R.id.text_in_cash);
        // The second request goes through the same steps; the server now refuses, and a
        // CustomDialog shows the sorry title with the server's message as sent.
        latest().findViewById(R.id.dialog_positive).performClick();
        Dialog again = latest();
        ((EditText) again.findViewById(R.id.et_paytm_no)).setText("9876543210");
        click(again.getWindow().getDecorView(), R.id.button_submit);
        latest().findViewById(R.id.dialog_positive).performClick();
        waitFor(() -> latest() instanceof CustomDialog);
        assertEquals(share.getString(R.string.sorry), text(latest().findViewById(R.id.dialog_title)));
        assertEquals("ચુકવણી માટે ઓછામાં ઓછા 10 પોઈન્ટ જોઈએ", text(latest().findViewById(R.id.dialog_msg)));
        latest().findViewById(R.id.dialog_positive).performClick();
        // Acknowledging the refusal closes the payment dialog too.
        assertFalse(again.isShowing());

        // With the server out of reach the user is told so, and the dialog stays for another try.
        click(screen, R.id.text_in_cash);
        latest().findViewById(R.id.dialog_positive).performClick();
        Dialog offline = latest();
        ((EditText) offline.findViewById(R.id.et_paytm_no)).setText("9876543210");
        click(offline.getWindow().getDecorView(), R.id.button_submit);
        // The server address is saved and put back straight after the confirming click; the test
        // expects the address to be read when the request is made at that click, so only this
        // request goes to the unreachable address.
        String server = System.getProperty("vaat.server");
        System.setProperty("vaat.server", "http://127.0.0.1:9/");
        latest().findViewById(R.id.dialog_positive).performClick();
        System.setProperty("vaat.server", server);
        // The failure arrives asynchronously as the no_answer toast.
        waitFor(() -> share.getString(R.string.no_answer).equals(ShadowToast.getTextOfLatestToast()));
        // The payment dialog stays open so the user can submit again.
        assertTrue(offline.isShowing());
    }

    @Test
    public void termsShowTheDatabaseTextAndTheCachedCopyOffline() {
        // Refreshes the stored network state so the screen starts online and reads the terms from
        // the database.
        NetworkStatus.check(RuntimeEnvironment.getApplication());
        ActivityController<TermsActivity> screen = buildActivity(TermsActivity.class).setup();
        TermsActivity online = screen.get();
        // The text arrives from the database after setup, so the test waits for it before
        // comparing it with the copy saved in pref_pay_terms.
        waitFor(() -> !text(online.findViewById(R.id.text_terms_condition)).isEmpty());
        String terms = text(online.findViewById(R.id.text_terms_condition));
        assertTrue(terms.startsWith("૧. "));
        assertEquals(terms, get("pref_pay_terms", ""));

        // Closed, the screen no longer follows the database.
        screen.close();
        // After closing, the database value changes and the network goes away; a screen built now
        // must show the saved copy, and the saved copy must not have taken the new value, which
        // shows the closed screen stopped listening.
        FirebaseDatabase.getInstance().getReference("pay_terms").setValue("નવા નિયમો");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        NetworkStatus.check(RuntimeEnvironment.getApplication());
        TermsActivity offline = buildActivity(TermsActivity.class).setup().get();
        idle();
        assertEquals(terms, text(offline.findViewById(R.id.text_terms_condition)));
        assertEquals(terms, get("pref_pay_terms", ""));
        // Puts the online flag back for the following tests.
        NetworkStatus.isInternetActive = true;
    }

    @Test
    public void aboutUsShowsItsTextAndBanner() {
        AboutUsActivity about = buildActivity(AboutUsActivity.class, new Intent()).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // Exactly one view shows the about text, and the banner container holds exactly one child.
        about.getWindow().getDecorView().findViewsWithText(found, about.getString(R.string.about_us_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertEquals(1, ((LinearLayout) about.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void howToListsBothTabsAndOpensOneGroupAtATime() {
        HowToActivity howTo = buildActivity(HowToActivity.class, new Intent()).setup().windowFocusChanged(true).get();
        TabLayout tabs = howTo.findViewById(R.id.tabLayout);
        assertEquals("ONLINE", tabs.getTabAt(0).getText());
        assertEquals("OFFLINE", tabs.getTabAt(1).getText());
        String[] titles = howTo.getResources().getStringArray(R.array.title_how_to_parent_online);
        ViewPager pager = howTo.findViewById(R.id.viewpager);
        // Each pager child holds its own expandable list; child 0 belongs to the online tab.
        ExpandableListView online = pager.getChildAt(0).findViewById(R.id.expandable_lv_how_to);
        assertEquals(titles.length, online.getExpandableListAdapter().getGroupCount());
        assertEquals(titles[0], text(online.getChildAt(0).findViewById(R.id.txt_how_to_guide_title)));
        // Flat position 0 is group 0's header; once it is expanded, flat position 1 is its first
        // child row.
        online.performItemClick(online.getChildAt(0), 0, 0);
        idle();
        assertTrue(online.isGroupExpanded(0));
        assertEquals(howTo.getResources().getStringArray(R.array.how_to_child_1_online)[0], text(online.getChildAt(1).findViewById(R.id.txt_how_to_child)));
        // Flat position 2 is group 1's header only if group 0 shows a single child row, as the
        // data is expected to; opening group 1 must collapse group 0.
        online.performItemClick(online.getChildAt(2), 2, 2);
        assertTrue(online.isGroupExpanded(1));
        assertFalse(online.isGroupExpanded(0));

        // Selecting the second tab must move the pager, and the second page's list has as many
        // groups as the offline titles array.
        tabs.getTabAt(1).select();
        idle();
        assertEquals(1, pager.getCurrentItem());
        ExpandableListView offline = pager.getChildAt(1).findViewById(R.id.expandable_lv_how_to);
        assertEquals(howTo.getResources().getStringArray(R.array.title_how_to_parent_offline).length,
                offline.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void pushMessageBecomesANotificationThatOpensTheStorePage() {
        // The service is created and started with a messaging event intent carrying title and
        // message extras, the way a delivered push arrives.
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", "નવું").putExtra("message", "નવી સુવિધા આવી છે")).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the first posted notification, whose title, text, channel 101 and content intent
        // are checked.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("નવું", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("નવી સુવિધા આવી છે", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("101", notification.getChannelId());
        // The content intent is expected to view the app's store page.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.cyritec", open.getDataString());
    }

    /** The share-and-earn screen shows this device's <device>/earn, and stops listening when closed. */
    @Test
    public void activateModulesShowsTheDevicesEarnings() {
        // The earnings values and check boxes are expected once the looper has run the database
        // callbacks for this device.
        ActivityController<ShareActivity> share = buildActivity(ShareActivity.class, new Intent()).setup();
        View view = share.get().getWindow().getDecorView();
        idle();
        assertEquals("12", text(view.findViewById(R.id.adv_seen)));
        assertEquals("20", text(view.findViewById(R.id.adv_point)));
        assertTrue(((CheckBox) view.findViewById(R.id.ckd_wallpaper)).isChecked());
        assertFalse(((CheckBox) view.findViewById(R.id.ckd_offline)).isChecked());
        // Closing the screen must leave no listener registered, as counted by listeners().
        share.close();
        assertEquals(0, listeners());
    }
}
