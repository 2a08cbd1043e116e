/*
 * Robolectric checks of HomeFragment on tab 0: the slider filled by its loader, slides and cards
 * opening DetailActivity, the connect button after an empty load and its reload, and the worm
 * indicator's position and width while paging. loadedHome waits until loadingView is hidden, and
 * each test starts from that loaded state.
 */
package com.obrotec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.indicator.WormPageListener;
import app.model.LinkItem;
import app.ui.HomeFragment;
import com.obrotec.app.Activity.DetailActivity;
import com.obrotec.app.Activity.HomeActivity;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Loading counts as done once loadingView is GONE; every test here reads items, views and the
     * indicator only after that.
     */
    static HomeFragment loadedHome() throws InterruptedException {
        HomeActivity home = Screens.home();
        HomeFragment fragment = (HomeFragment) Screens.tab(home, 0);
        Screens.await(() -> fragment.loadingView.getVisibility() == View.GONE);
        return fragment;
    }

    @Test
    public void sliderFillsFromFourthCenterAndSlideOpensDetail() throws InterruptedException {
        HomeFragment fragment = loadedHome();
        assertEquals(3, fragment.items.size());
        assertEquals("Hall Ticket Notice", fragment.items.get(1).title);
        // The indicator draws one dot view per slider page, so its child count follows the three
        // items.
        assertEquals(3, fragment.dotsIndicator.dots.getChildCount());

        // Pager children need not be in page order, so the slide is found by its title; if none
        // matched, slide stays null and performClick throws.
        View slide = null;
        for (int i = 0; i < fragment.sliderPager.getChildCount(); i++) {
            View child = fragment.sliderPager.getChildAt(i);
            if ("Hall Ticket Notice".equals(((TextView) child.findViewById(R.id.slide_title)).getText().toString())) {
                slide = child;
            }
        }
        slide.performClick();
        Intent intent = Screens.nextStarted();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // A slide sends both the title and the url of its item.
        assertEquals("Hall Ticket Notice", intent.getStringExtra("title"));
        assertEquals("https://www.portal.example/post/2/", intent.getStringExtra("url"));
    }

    @Test
    public void cardsShowTitlesAndOpenDetailWithUrlOnly() throws InterruptedException {
        HomeFragment fragment = loadedHome();
        // Card titles are shown with a leading bullet and space.
        assertEquals("• Voter ID Online Form 2018", fragment.cardTitle5.getText().toString());
        assertEquals("• Haj Yatra Online Form 2018", fragment.cardTitle8.getText().toString());

        fragment.cardTitle3.performClick();
        Intent intent = Screens.nextStarted();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://www.portal.example/up-ration-card-new-list-find-ration-card/", intent.getStringExtra("url"));
        // A card sends only the url, so the title extra reads back as null.
        assertNull(intent.getStringExtra("title"));
    }

    @Test
    public void failedSliderLoadShowsConnectButtonWhichReloads() throws InterruptedException {
        HomeFragment fragment = loadedHome();
        Screens.online(fragment.getActivity(), true);
        // An empty list delivered straight to the callback, with no loader, acts as a failed load:
        // items are cleared, the slider hidden and the connect button shown.
        fragment.onLoadFinished(null, new ArrayList<LinkItem>());
        assertEquals(0, fragment.items.size());
        assertEquals(View.GONE, fragment.sliderPager.getVisibility());
        assertEquals(View.VISIBLE, fragment.connectButton.getVisibility());

        // The click shows the slider at once and loads again; once loadingView hides, three items
        // are back and the button is gone.
        fragment.connectButton.performClick();
        assertEquals(View.VISIBLE, fragment.sliderPager.getVisibility());
        Screens.await(() -> fragment.loadingView.getVisibility() == View.GONE);
        assertEquals(3, fragment.items.size());
        assertEquals(View.GONE, fragment.connectButton.getVisibility());

        // A reset slider is told that its pages are gone, so it can still be laid out.
        fragment.onLoaderReset(null);
        // Measuring forces the pager to fill its pages again; since getItemPosition answers
        // POSITION_NONE, every old page is dropped and with no items none is made.
        int size = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
        fragment.sliderPager.measure(size, size);
        assertEquals(0, fragment.sliderPager.getChildCount());
    }

    @Test
    public void wormFollowsTheOffsetBands() throws InterruptedException {
        HomeFragment fragment = loadedHome();
        WormDotsIndicator indicator = fragment.dotsIndicator;
        // One step from a dot to the next is its size plus the spacing on both sides, so dot n
        // starts n pitches past the margin.
        int pitch = indicator.dotSize + indicator.dotSpacing * 2;
        // Paging the slider drives the listener that setViewPager handed to it.
        fragment.sliderPager.setCurrentItem(2, false);
        // Landing on page 2 without scrolling puts the worm's start two pitches past the margin.
        assertEquals(2 * pitch + indicator.horizontalMargin, indicator.wormXAnimation.getSpring().getFinalPosition(), 0);

        // A second listener on the same indicator is driven by hand, so the scroll offset can be
        // set exactly.
        WormPageListener listener = new WormPageListener(indicator);

        // Just past page 1 (offset 0.05) the worm still sits on dot 1 and is one dot wide.
        listener.onPageScrolled(1, 0.05f, 0);
        assertEquals(pitch + indicator.horizontalMargin, indicator.wormXAnimation.getSpring().getFinalPosition(), 0);
        assertEquals(indicator.dotSize, indicator.wormWidthAnimation.getSpring().getFinalPosition(), 0);

        // Halfway (offset 0.5) it keeps its start on dot 1 but stretches one pitch to span dots 1
        // and 2.
        listener.onPageScrolled(1, 0.5f, 0);
        assertEquals(pitch + indicator.horizontalMargin, indicator.wormXAnimation.getSpring().getFinalPosition(), 0);
        assertEquals(indicator.dotSize + pitch, indicator.wormWidthAnimation.getSpring().getFinalPosition(), 0);

        // Near the end (offset 0.95) its start has moved to dot 2 and its width is back to one
        // dot.
        listener.onPageScrolled(1, 0.95f, 0);
        assertEquals(2 * pitch + indicator.horizontalMargin, indicator.wormXAnimation.getSpring().getFinalPosition(), 0);
        assertEquals(indicator.dotSize, indicator.wormWidthAnimation.getSpring().getFinalPosition(), 0);
    }
}
