/*
 * Checks the chat screen's offline commands with the network removed, either spoken after a mic
 * tap or tapped as chips in the offline panel. openOffline builds VaatActivity offline with audio
 * permission, runs the background setup it queued and clears the starts made while opening, so
 * each test begins with a recogniser ready to listen and an empty start queue. say feeds words to
 * pocketsphinx's SpeechRecognizer.hear after the mic click, and replies are read back from the
 * chat adapter with row and answered, while command texts come from the offline string array by
 * index.
 */
package com.cyritec.offline;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyritec.AppTest;
import com.cyritec.R;
import com.cyritec.activity.ImagesActivity;
import com.cyritec.activity.MusicActivity;
import com.cyritec.activity.VaatActivity;
import com.cyritec.activity.VideoActivity;
import com.cyritec.media.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import edu.cmu.pocketsphinx.SpeechRecognizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Offline commands on the chat screen with no network: spoken to the stand-in recogniser after a
 * tap on the mic, or tapped in the offline panel.
 */
public class OfflineCommandsTest extends AppTest {

    /**
     * The wifi command exactly as spoken, which the command's chat row must repeat.
     */
    private static final String WIFI_ON = "WIFI \u0a9a\u0abe\u0ab2\u0ac1 \u0a95\u0ab0\u0acb";
    private final Application app = RuntimeEnvironment.getApplication();
    private VaatActivity vaat;
    private ShadowActivity screen;

    @Before
    public void openOffline() {
        // The network is removed before the screen is built, so it opens in offline mode.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        List<Runnable> worker = new ArrayList<>();
        // AsyncTask work is collected in worker instead of running, so it can be run by hand once
        // the screen exists; a copy of the list is run because those tasks may queue more work
        // into worker while it is iterated.
        ShadowPausedAsyncTask.overrideExecutor(worker::add);
        vaat = buildActivity(VaatActivity.class).setup().get();
        // The recogniser is set up in the background while the screen shows, before the first tap.
        new ArrayList<>(worker).forEach(Runnable::run);
        screen = shadowOf(vaat);
        // After the looper runs, the starts made while opening are drained, so the tests' reads
        // see only starts caused by their own commands.
        idle();
        while (screen.getNextStartedActivity() != null) ;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the mic and speaks the words: the recogniser must be listening. */
    private void say(String words) {
        // The click must start the recogniser listening, since hear returns false otherwise; the
        // idle afterwards lets the reply rows post.
        vaat.findViewById(R.id.vaat_voice_recorder).performClick();
        assertTrue("not listening", SpeechRecognizer.hear(words));
        idle();
    }

    /** The text of the chat row that many rows above the last. */
    private String row(int back) {
        // Binds a fresh holder for the wanted position instead of reading an on-screen child, so
        // rows outside the visible area can be read too.
        RecyclerView chat = vaat.findViewById(R.id.vaat_rv_chat);
        RecyclerView.Adapter adapter = chat.getAdapter();
        // position counts back from the last item: back 0 is the last row, back 1 the one before
        // it.
        int position = adapter.getItemCount() - 1 - back, type = adapter.getItemViewType(position);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(chat, type);
        adapter.bindViewHolder(holder, position);
        // View type 7 is reported as the word selfie; type 0 rows are read from request_text and
        // all others from response_text.
        return type == 7 ? "selfie" : ((TextView) holder.itemView.findViewById(type == 0 ? R.id.request_text : R.id.response_text)).getText().toString();
    }

    private String command(int index) {
        return vaat.getResources().getStringArray(R.array.offline)[index];
    }

    private void answered(String command, int reply) {
        // The command is expected as the second-last row and the reply string as the last.
        assertEquals(command, row(1));
        assertEquals(vaat.getString(reply), row(0));
    }

    private String started() {
        Intent intent = screen.getNextStartedActivity();
        // Explicit starts give their class name and implicit ones such as dialling give their
        // action; each call consumes one start.
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void theMicAsksForItsPermissionFirst() {
        // With the permission denied, the mic click asks for it and the recogniser is not
        // listening, so hear returns false.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        vaat.findViewById(R.id.vaat_voice_recorder).performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, screen.getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(SpeechRecognizer.hear(WIFI_ON));
    }

    @Test
    public void firstTapListensAndRadiosAndTorchTurnOn() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wifi starts off so the command visibly enables it; the second phrase then gets
        // already_started because wifi is already on.
        wifi.setWifiEnabled(false);
        say(WIFI_ON);
        assertTrue(wifi.isWifiEnabled());
        answered(WIFI_ON, R.string.repeat_process);
        say("WIFI \u0ab6\u0ab0\u0ac2 \u0a95\u0ab0\u0acb");
        assertEquals(vaat.getString(R.string.already_started), row(0));

        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth is disabled first for the same reason.
        bluetooth.disable();
        say(command(1));
        assertTrue(bluetooth.isEnabled());
        answered(command(1), R.string.repeat_process);

        // The torch needs the camera permission and a camera with a flash.
        say(command(2));
        // The first torch request only asks for the camera permission; once it is granted, with no
        // camera registered yet, the screen answers i_did_not_understand_try_again.
        assertEquals(Manifest.permission.CAMERA, screen.getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        say(command(2));
        answered(command(2), R.string.i_did_not_understand_try_again);
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(back)).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        // Camera 0 with a flash lets the next torch phrase switch its torch mode on.
        shadowOf(cameras).addCamera("0", back);
        say("TORCH \u0a9a\u0abe\u0ab2\u0ac1 \u0a95\u0ab0\u0acb");
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals(vaat.getString(R.string.repeat_process), row(0));
    }

    @Test
    public void callMessageAndTheMediaScreensOpen() {
        say(command(3));
        // Dialling starts an implicit intent and, unlike the other commands, adds no reply row, so
        // the last row is the command itself.
        assertEquals(Intent.ACTION_DIAL, started());
        assertEquals(command(3), row(0));
        say(command(8));
        // The message command starts a chooser wrapping ACTION_SEND.
        assertEquals(Intent.ACTION_SEND, ((Intent) screen.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        say(command(5));
        Intent photos = screen.getNextStartedActivity();
        assertEquals(ImagesActivity.class.getName(), photos.getComponent().getClassName());
        // Photos and videos open their screens with listImageByCommand set to all.
        assertEquals("all", photos.getStringExtra("listImageByCommand"));
        say(command(6));
        Intent videos = screen.getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), videos.getComponent().getClassName());
        assertEquals("all", videos.getStringExtra("listImageByCommand"));
        say(command(7));
        answered(command(7), R.string.repeat_process);
        // The music screen starts only after a delay, so the clock is moved 500 ms before the
        // start is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(MusicActivity.class.getName(), started());
    }

    @Test
    public void selfieOpensTheFrontCameraAndShowsThePhoto() {
        MediaStoreProvider.install();
        say(command(4));
        // The selfie command first asks for two permissions; both are granted and a front camera
        // feature is added before the spoken selfie phrase.
        assertEquals(2, screen.getLastRequestedPermission().requestedPermissions.length);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        say("\u0ab8\u0ac7\u0ab2\u0acd\u0aab\u0ac0 \u0aaa\u0abe\u0aa1\u0acb");
        assertEquals(vaat.getString(R.string.repeat_process), row(0));
        // The camera opens 2500 ms after the reply, hence the clock advance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        ShadowActivity.IntentForResult camera = screen.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1, camera.intent.getIntExtra("android.intent.extras.CAMERA_FACING", 0));
        // RESULT_OK with no data intent is enough for the photo row to be added, which row reads
        // back as selfie.
        screen.receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("selfie", row(0));
    }

    @Test
    public void appsOpenByName() {
        say(command(9));
        // The calculator is started by category, not by package.
        assertTrue(screen.getNextStartedActivity().hasCategory(Intent.CATEGORY_APP_CALCULATOR));

        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        // Registers a launcher activity for the package so the spoken open command can find and
        // start it by name.
        packages.addActivityIfNotPresent(whatsapp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(whatsapp, launcher);
        say("WHATSAPP \u0aaa\u0acd\u0ab0\u0abe\u0ab0\u0a82\u0aad \u0a95\u0ab0\u0acb");
        assertEquals(whatsapp.getClassName(), started());
        assertEquals(vaat.getString(R.string.repeat_process), row(0));

        // Names with no installed launcher activity get app_not_installed and start nothing.
        say("YOUTUBE \u0a86\u0ab0\u0a82\u0aad \u0a95\u0ab0\u0acb");
        assertEquals(vaat.getString(R.string.app_not_installed), row(0));
        say("RADIO \u0a9a\u0abe\u0ab2\u0ac1 \u0a95\u0ab0\u0acb");
        assertEquals(vaat.getString(R.string.app_not_installed), row(0));
        assertNull(screen.getNextStartedActivity());
    }

    @Test
    public void offlinePanelChipRunsItsCommand() {
        RecyclerView chips = vaat.findViewById(R.id.rv_offline_query);
        // The panel is expected to hold ten chips, and the chip at position 6 runs the same
        // command as command(6).
        assertEquals(10, chips.getAdapter().getItemCount());
        chips.findViewHolderForAdapterPosition(6).itemView.performClick();
        idle();
        assertEquals(VideoActivity.class.getName(), started());
        assertEquals(command(6), row(0));
        // A chip runs its command without the mic, which stays unselected.
        assertFalse(vaat.findViewById(R.id.vaat_voice_recorder).isSelected());
    }
}
