/*
 * Builds SplashScreen and returns the class of the first screen it starts: login when logged_in is
 * unset, chat when it is true.
 */
package com.cyritec;

import android.content.Intent;
import android.os.Looper;

import com.cyritec.activity.LoginActivity;
import com.cyritec.activity.SplashScreen;
import com.cyritec.activity.VaatActivity;
import com.cyritec.shared.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    private static String next() throws Exception {
        SplashScreen splash = buildActivity(SplashScreen.class).setup().get();
        // A short real sleep comes before the main looper's clock is advanced three seconds, so
        // work posted with a delay has run when the started intent is read.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void splashOpensLoginWhenLoggedOut() throws Exception {
        assertEquals(LoginActivity.class.getName(), next());
    }

    @Test
    public void splashOpensChatWhenLoggedIn() throws Exception {
        SharedPreferencesHelper.put(RuntimeEnvironment.getApplication(), "logged_in", true);
        assertEquals(VaatActivity.class.getName(), next());
    }
}
