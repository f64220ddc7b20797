/*
 * Robolectric tests of the launch path. On a first start, WelcomeActivity opens the
 * FeatureActivity guide, whose enter button leads to the ShowActivity splash. With isfirst set to
 * false in the isFirstStartApp preferences, WelcomeActivity goes straight to the splash.
 * afterSplash, used by both tests, follows the splash to the screen it opens.
 */
package com.eltera.qingwenzhen;

import android.app.Activity;
import android.content.Context;

import com.eltera.qingwenzhen.ui.LoginRegisterActivity;
import com.eltera.qingwenzhen.ui.base.FeatureActivity;
import com.eltera.qingwenzhen.ui.base.ShowActivity;
import com.eltera.qingwenzhen.ui.base.WelcomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 1-2: the app starts from its launcher; the guide shows on the first start only. */
public class StartTest extends AppTestBase {

    /** Follows the splash until it opens the next screen, and prints that screen. */
    static Activity afterSplash(Activity show) {
        // The splash does not start its next screen at once, so the test waits until a start is
        // queued.
        waitFor(() -> Shadows.shadowOf(show).peekNextStartedActivity() != null);
        Activity next = next(show);
        // More than two shown texts is taken to mean the screen has loaded its content.
        waitFor(() -> shown(next).size() > 2);
        System.out.println("Reached " + next.getClass().getSimpleName() + ": " + shown(next));
        return next;
    }

    @Test
    public void firstStartShowsTheGuideThenTheSplashThenLogin() {
        Activity welcome = start(WelcomeActivity.class, null);
        Activity guide = next(welcome);
        assertEquals(FeatureActivity.class, guide.getClass());
        // The guide's enter button leads on to the splash.
        guide.findViewById(R.id.btn_enter).performClick();
        Activity show = next(guide);
        assertEquals(ShowActivity.class, show.getClass());
        Activity login = afterSplash(show);
        assertEquals(LoginRegisterActivity.class, login.getClass());
        assertTrue(shown(login).contains("登录"));
    }

    @Test
    public void laterStartGoesStraightToTheSplash() {
        // The flag is written before WelcomeActivity is created, so the first-start guide is
        // skipped.
        RuntimeEnvironment.getApplication().getSharedPreferences("isFirstStartApp", Context.MODE_PRIVATE)
                .edit().putBoolean("isfirst", false).commit();
        Activity welcome = start(WelcomeActivity.class, null);
        Activity show = next(welcome);
        assertEquals(ShowActivity.class, show.getClass());
        // Only the guide is ruled out; which screen follows the splash is not checked here.
        assertFalse(afterSplash(show) instanceof FeatureActivity);
    }
}
