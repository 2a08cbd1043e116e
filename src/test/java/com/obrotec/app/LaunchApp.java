/*
 * Finds the start screen through the package manager's launch intent instead of naming a class,
 * idles two seconds of splash, builds the activity the splash started and waits for the home
 * fragment to finish loading. It then prints the tab titles, day and date, slider titles and card
 * titles to standard output; nothing is asserted, so it passes whenever no step throws.
 */
package com.obrotec.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import app.ui.HomeFragment;
import com.google.android.material.tabs.TabLayout;
import com.obrotec.app.Activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start: Robolectric, the app's host here, launches the manifest's launcher activity, follows
 * the splash to HomeActivity and prints what the home screen shows.
 * Run with: mvn -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent names the class, which is built and taken through create, start,
        // resume and visible.
        Robolectric.buildActivity(activityOf(launcher), launcher).setup();
        // Two seconds of looper time let the splash queue its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(app).getNextStartedActivity();
        // The cast throws unless the splash started HomeActivity.
        HomeActivity home = (HomeActivity) Robolectric.buildActivity(activityOf(next), next).setup().get();
        // The first fragment the manager holds is taken as the home tab; the cast throws if it is
        // another kind.
        HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().getFragments().get(0);
        // Loading runs on another thread, so real sleeps let it work and each idle delivers its
        // result; 300 rounds of 50 ms cap the wait near 15 s, after which whatever shows is
        // printed.
        for (int i = 0; i < 300 && fragment.loadingView.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        StringBuilder out = new StringBuilder("Tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Tab 0 has no text, so a marker is printed in place of its icon.
            out.append(i == 0 ? " [home icon]" : " | " + tabs.getTabAt(i).getText());
        }
        out.append("\n").append(fragment.dayText.getText()).append(", ").append(fragment.dateText.getText());
        out.append("\nSlider:");
        for (app.model.LinkItem item : fragment.items) {
            out.append("\n  ").append(item.title);
        }
        // A visible connect button means the slider load came back empty.
        if (fragment.connectButton.getVisibility() == View.VISIBLE) {
            out.append("\n  (not loaded: the connect button shows)");
        }
        out.append("\nCards:");
        for (app.model.LinkItem item : fragment.cardItems) {
            out.append("\n  ").append(item.title);
        }
        System.out.println(out);
    }

    /** The activity class that an intent names, as Android would resolve it. */
    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityOf(Intent intent) throws ClassNotFoundException {
        // An unknown class name throws ClassNotFoundException, and an intent without a component
        // throws NullPointerException here.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
