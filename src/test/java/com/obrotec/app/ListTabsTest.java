/*
 * Runs the same three checks over tabs 1 to 7 of the home screen, each list loading three posts:
 * tapping a row opens DetailActivity with that post's title and url, a search matching
 * case-insensitively narrows the list to one row, and an empty or null result shows the
 * no-internet panel worded by connectivity until retry loads again. The arrays are indexed by tab
 * minus one, and post n of a tab is expected at its prefix plus n and a slash.
 */
package com.obrotec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.LinkItem;
import com.obrotec.app.Activity.DetailActivity;
import com.obrotec.app.Activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The seven list tabs, each its own code, in HomeActivity's order. */
@RunWith(RobolectricTestRunner.class)
public class ListTabsTest {

    /**
     * Url prefix of each tab's posts, e.g. the second post of tab 1 at the first prefix plus "2/".
     */
    static final String[] SECTIONS = {
        "https://www.jobboard.example/post/", "https://www.jobboard.example/post/", "https://www.jobportal.example/post/",
        "https://www.portal.example/post/", "https://www.jobportal.example/post/", "https://www.jobportal.example/post/",
        "https://www.jobboard.example/post/"};
    static final String[] SECOND_TITLES = {"Postal Assistant Online Form", "Board Exam Result", "Constable Exam Hall Ticket",
        "Forest Guard Vacancy 2026", "Nursing Course Admission 2026", "Railway Helper Answer Key", "Engineering Service Syllabus"};
    /** A query in other case than the one title it matches, the third of its tab. */
    static final String[] QUERIES = {"STAFF NURSE", "police", "ELIGIBILITY", "TEACHER", "polytechnic", "eligibility TEST", "tEACHER"};
    /**
     * Titles of each tab's third post, the one its query must leave and the one tapped after a
     * reload.
     */
    static final String[] THIRD_TITLES = {"Staff Nurse Online Form 2026", "Police Constable Final Result",
        "Teacher Eligibility Test Admit Card", "Primary Teacher Recruitment 2026", "Polytechnic Entrance Admission 2026",
        "Teacher Eligibility Test Answer Key", "Teacher Eligibility Test Syllabus"};

    /**
     * Both must hold at once: the spinner hidden and at least one row in the adapter.
     */
    static RecyclerView loadedList(Fragment fragment) throws InterruptedException {
        View spinner = fragment.getView().findViewById(R.id.spin_kit);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        Screens.await(() -> spinner.getVisibility() == View.GONE && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * A forced 480 by 800 px layout binds view holders for the current rows, so a row can be
     * looked up by adapter position.
     */
    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** Taps row i as laid out on screen and returns the intent it started. */
    static Intent tapRow(RecyclerView list, int i) {
        layOut(list);
        // The row is tapped on its own view, so the position the click listener reports is the one
        // the adapter bound.
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        Intent intent = Screens.nextStarted();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void eachTabLoadsItsPostsAndOpensATappedRow() throws InterruptedException {
        HomeActivity home = Screens.home();
        // Starting at i + 1 skips tab 0, the home fragment, which has no list.
        for (int i = 0; i < 7; i++) {
            RecyclerView list = loadedList(Screens.tab(home, i + 1));
            assertEquals(3, list.getAdapter().getItemCount());
            Intent intent = tapRow(list, 1);
            assertEquals(SECOND_TITLES[i], intent.getStringExtra("title"));
            // Row 1 holds the second post, so its url ends in "2/".
            assertEquals(SECTIONS[i] + "2/", intent.getStringExtra("url"));
        }
    }

    @Test
    public void searchFiltersTitlesIgnoringCaseAndOpensTheFilteredRow() throws InterruptedException {
        HomeActivity home = Screens.home();
        for (int i = 0; i < 7; i++) {
            Fragment fragment = Screens.tab(home, i + 1);
            RecyclerView list = loadedList(fragment);
            shadowOf(Looper.getMainLooper()).idle();
            SearchView search = (SearchView) home.toolbar.getMenu().findItem(R.id.action_search).getActionView();

            // With submit false only the text-change callback runs, so the list must filter while
            // typing.
            search.setQuery(QUERIES[i], false);
            assertEquals(1, list.getAdapter().getItemCount());
            // The one match sits at row 0 of the filtered list yet the intent carries the third
            // post, so the tap is looked up in the filtered items.
            Intent intent = tapRow(list, 0);
            assertEquals(THIRD_TITLES[i], intent.getStringExtra("title"));
            assertEquals(SECTIONS[i] + "3/", intent.getStringExtra("url"));

            // A reload while the search shows brings back the whole fresh list, tapped by row.
            fragment.getView().findViewById(R.id.retry_btn).performClick();
            Screens.await(() -> list.getAdapter().getItemCount() == 3);
            assertEquals(THIRD_TITLES[i], tapRow(list, 2).getStringExtra("title"));

            // An empty query brings all three rows back.
            search.setQuery("", false);
            assertEquals(3, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void emptyLoadShowsWhyByConnectivityAndRetryLoadsAgain() throws InterruptedException {
        HomeActivity home = Screens.home();
        for (int i = 0; i < 7; i++) {
            Fragment fragment = Screens.tab(home, i + 1);
            RecyclerView list = loadedList(fragment);
            View panel = fragment.getView().findViewById(R.id.no_internet);
            TextView heading = fragment.getView().findViewById(R.id.can_we);
            TextView message = fragment.getView().findViewById(R.id.msg);

            // Laying out first gives the list bound rows, so clearing them below must leave an
            // adapter update pending.
            layOut(list);
            // Wi-Fi is on when the empty result is delivered, with no loader, so the panel uses
            // the lonely wording rather than the offline one.
            Screens.online(home, true);
            ((LoaderManager.LoaderCallbacks) fragment).onLoadFinished(null, new ArrayList<LinkItem>());
            assertEquals(home.getString(R.string.bit_lonely), heading.getText().toString());
            assertEquals(home.getString(R.string.try_again), message.getText().toString());
            assertEquals(View.VISIBLE, panel.getVisibility());
            assertEquals(View.GONE, list.getVisibility());
            assertEquals(0, list.getAdapter().getItemCount());
            // The laid-out list is told that its rows are gone.
            assertTrue(list.hasPendingAdapterUpdates());

            // With no network a null result, taken like an empty one, switches the panel to the
            // offline wording.
            Screens.online(home, false);
            ((LoaderManager.LoaderCallbacks) fragment).onLoadFinished(null, null);
            assertEquals(home.getString(R.string.no_connection), heading.getText().toString());
            assertEquals(home.getString(R.string.no_internet), message.getText().toString());

            // Retry hides the panel at once, before the new load has finished.
            fragment.getView().findViewById(R.id.retry_btn).performClick();
            assertEquals(View.GONE, panel.getVisibility());
            Screens.await(() -> list.getAdapter().getItemCount() == 3);
            assertTrue(list.getVisibility() == View.VISIBLE);

            // Laid out again so the reset, which empties the adapter, also leaves an update
            // pending for bound rows.
            layOut(list);
            ((LoaderManager.LoaderCallbacks) fragment).onLoaderReset(null);
            assertEquals(0, list.getAdapter().getItemCount());
            assertTrue(list.hasPendingAdapterUpdates());
        }
    }
}
