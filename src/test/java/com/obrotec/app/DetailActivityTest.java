/*
 * Robolectric checks of DetailActivity opened with title and url extras: which part of a page
 * reaches its WebView, the text a share sends, the panel shown when a page yields no table, and
 * which links leave for another app. open sets the network state between create and start,
 * loadedHtml polls until the WebView has received data, and shared taps the share button and
 * unwraps the chooser it starts.
 */
package com.obrotec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import com.obrotec.app.Activity.DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /**
     * The network is set after create but before start, so what the activity checks once started
     * sees this state; wifi false leaves no network connected at all.
     */
    static DetailActivity open(String title, String url, boolean wifi) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, intent).create();
        Screens.online(controller.get(), wifi);
        return controller.start().resume().visible().get();
    }

    static String loadedHtml(DetailActivity detail) throws InterruptedException {
        // Loading finishes off the main thread, so the looper is idled until the WebView has been
        // given data; only the data is returned, not its base URL.
        Screens.await(() -> shadowOf(detail.detailView).getLastLoadDataWithBaseURL() != null);
        return shadowOf(detail.detailView).getLastLoadDataWithBaseURL().data;
    }

    static Intent shared(DetailActivity detail) {
        detail.shareButton.performClick();
        Intent chooser = Screens.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser as EXTRA_INTENT, so the chooser's own action
        // is checked first.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void tablesReachTheWebViewAndShareSendsTitleAndUrl() throws InterruptedException {
        DetailActivity detail = open("Notice", "https://www.jobboard.example/post/2/", true);
        String html = loadedHtml(detail);
        // Only tables reach the view: the HTML opens with a bordered full-width table and keeps no
        // h1 heading.
        assertTrue(html, html.startsWith("<table border=\"1\" width=\"100%px\">"));
        assertTrue(html, html.contains("<td>2026-12-22</td>"));
        assertFalse(html, html.contains("<h1>"));

        Intent send = shared(detail);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // With a title the text is the title, a colon, a space and a newline, then the url and a
        // newline; the subject puts the title after "Job Links : ".
        assertEquals("Notice: \nhttps://www.jobboard.example/post/2/\n", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Job Links : Notice", send.getStringExtra(Intent.EXTRA_SUBJECT));

        // A null title, as the home screen's cards send, drops the title line from the text and
        // leaves the subject as "Job Links" alone.
        DetailActivity card = open(null, "https://www.portal.example/voter-id-online-form-2018/", true);
        assertTrue(loadedHtml(card).contains("<td>Online</td>"));
        send = shared(card);
        assertEquals("https://www.portal.example/voter-id-online-form-2018/\n", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Job Links", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void pageWithoutTablesShowsWhyByConnectivity() throws InterruptedException {
        DetailActivity online = open("Gone", "https://www.portal.example/missing/", true);
        Screens.await(() -> online.noInternetLayout.getVisibility() == View.VISIBLE);
        assertEquals(online.getString(R.string.bit_lonely), online.headingText.getText().toString());
        assertEquals(online.getString(R.string.try_again), online.messageText.getText().toString());
        assertEquals(View.GONE, online.shareButton.getVisibility());

        // The same tableless page is opened with no network; only connectivity differs, and here
        // the WebView is hidden as well.
        DetailActivity offline = open("Gone", "https://www.portal.example/missing/", false);
        Screens.await(() -> offline.noInternetLayout.getVisibility() == View.VISIBLE);
        assertEquals(offline.getString(R.string.no_connection), offline.headingText.getText().toString());
        assertEquals(offline.getString(R.string.no_internet), offline.messageText.getText().toString());
        assertEquals(View.GONE, offline.detailView.getVisibility());

        // Back goes straight back: no interstitial ever loads.
        offline.onBackPressed();
        assertTrue(offline.isFinishing());
    }

    @Test
    public void webLinksLeaveForAnotherAppAndOtherLinksStay() throws InterruptedException {
        DetailActivity detail = open("Notice", "https://www.portal.example/post/1/", true);
        loadedHtml(detail);
        // The client is read from the WebView after loading, so the one the activity installed is
        // the one under test.
        WebViewClient client = shadowOf(detail.detailView).getWebViewClient();

        // True means the WebView does not load the http link itself; an ACTION_VIEW intent
        // carrying that url is started instead.
        assertTrue(client.shouldOverrideUrlLoading(detail.detailView, "http://www.portal.example/post/3/"));
        Intent view = Screens.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.portal.example/post/3/", view.getDataString());

        // A mailto link and a null url both return false, leaving them to the WebView, and start
        // nothing: nextStarted gives null because the queue is empty after the ACTION_VIEW intent
        // was taken.
        assertFalse(client.shouldOverrideUrlLoading(detail.detailView, "mailto:jobs@portal.example"));
        assertFalse(client.shouldOverrideUrlLoading(detail.detailView, (String) null));
        assertNull(Screens.nextStarted());
    }
}
