/*
 * Robolectric checks of startup: the application class and its OneSignal setup, the splash handing
 * over to HomeActivity at 2 s, the home screen's eight tabs and its two-press exit, the info menu
 * item opening AboutActivity, and the ResourceIds constants matching R.id. Time moves only when
 * the main looper is idled, so each test idles it by exact amounts and reads started activities
 * from the application's queue through Screens.
 */
package com.obrotec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.obrotec.app.Activity.AboutActivity;
import com.obrotec.app.Activity.HomeActivity;
import com.obrotec.app.Activity.SplashActivity;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashShowsVersionThenHandsOverToHome() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationClass);
        // Application startup must already have handed OneSignal the Notification in-focus display
        // option.
        assertEquals(OneSignal.OSInFocusDisplayOption.Notification, OneSignal.initialized.displayOption);

        // The clock is read before setup so the next idle can aim at an absolute time: if setup
        // advanced the clock by 300 ms, the idle lasts 1690 ms and stops at t0 + 1990, 10 ms short
        // of the hand-over.
        long t0 = android.os.SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Version: 1.2.0", ((TextView) splash.findViewById(R.id.tv_app_ver)).getText().toString());
        // Drawing the entry animations advances the clock; the hand-over waits 2 s from onCreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(t0 + 1990 - android.os.SystemClock.uptimeMillis()));
        assertFalse(splash.isFinishing());

        // 100 ms more crosses the 2 s mark, so by now the splash has queued HomeActivity and
        // finished itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = Screens.nextStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeHasEightTabsAndLeavesOnSecondBackWithinTwoSeconds() {
        HomeActivity home = Screens.home();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // Tab 0 has empty text and carries only an icon, which is checked below; the other seven
        // are the list sections in order.
        String[] titles = {"", "Online Form", "Result", "Admit Card", "Recruitment", "Admission", "Answer Key", "Syllabus"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        assertNotNull(tabs.getTabAt(0).getIcon());

        home.onBackPressed();
        assertEquals("Press BACK again to exit App", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The first press is forgotten after 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // A press with no time passed since the last one falls inside the window and finishes the
        // activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void infoItemOpensAbout() {
        HomeActivity home = Screens.home();
        // The info item is tried with tab 0 and with tab 4 showing, and each click must queue
        // AboutActivity.
        for (int tab : new int[] {0, 4}) {
            Screens.tab(home, tab);
            assertTrue(shadowOf(home).clickMenuItem(R.id.action_info));
            assertEquals(AboutActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        }
        // Passing means AboutActivity gets through create, start, resume and visible without
        // throwing.
        Robolectric.buildActivity(AboutActivity.class).setup();
    }

    @Test
    public void resourceIdsEqualTheLinkedIds() throws Exception {
        // Each public field of ResourceIds must hold the int of the R.id field with the same name;
        // getField throws and fails the test when R.id has no such name.
        for (java.lang.reflect.Field field : app.indicator.ResourceIds.class.getFields()) {
            assertEquals(field.getName(), R.id.class.getField(field.getName()).getInt(null), field.getInt(null));
        }
    }
}
