package com.cyritec;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.facebook.login.LoginManager;
import com.google.firebase.database.FirebaseDatabase;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in server, as device "test-device".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void pointAtServer() {
        System.setProperty("vaat.server", StandInServer.start());
    }

    @Before
    public void freshDevice() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "test-device");
        FirebaseDatabase.reset();
        LoginManager.setAccount(null);
        LoginManager.getInstance().logOut();
        // ButterKnife ignores taps until the main looper runs after a tap; a test that ends
        // before that leaves the next test's taps ignored.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Closes every screen the test built, so that none acts in the next test. */
    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).close();
        }
        screens.clear();
    }

    /** Robolectric.buildActivity, with the screen closed when the test ends. */
    protected static <T extends Activity> ActivityController<T> buildActivity(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        screens.add(controller);
        return controller;
    }

    protected static <T extends Activity> ActivityController<T> buildActivity(Class<T> screen) {
        return buildActivity(screen, null);
    }

    /** How many value listeners the stand-in database keeps. */
    protected static int listeners() {
        return ((List<?>) ReflectionHelpers.getField(FirebaseDatabase.getInstance(), "listeners")).size();
    }

    /**
     * Runs the main looper until condition holds: answers of the stand-in server arrive on it.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
