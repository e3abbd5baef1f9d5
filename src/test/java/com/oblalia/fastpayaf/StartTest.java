/*
 * Checks the first launch with no stored user: the launcher activity is SplashActivity, and after
 * its wait it opens Landing with both Sign up and Login on screen. The 3 s wait covers the splash
 * delay before AppRun.next can find the started screen.
 */
package com.oblalia.fastpayaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.oblalia.fastpayaf.Activities.SplashActivity;
import com.oblalia.fastpayaf.znew.view.signup.LandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The app's start: the launcher, with no stored user, leads to the landing screen. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void launcherWithNoUserOpensLanding() {
        Activity splash = AppRun.launch();
        assertTrue(splash instanceof SplashActivity);
        AppRun.settle(3000);
        Activity landing = AppRun.next(splash);
        assertEquals(LandingActivity.class, landing.getClass());
        AppRun.settle(100);
        List<String> texts = AppRun.show(landing, "landing");
        assertTrue(texts.toString(), texts.contains("Sign up") && texts.contains("Login"));
    }
}
