/*
 * Shows the tables of one page, whose url and title come from the launching intent, in a WebView
 * with JavaScript off. onCreate wires the views and buttons, then starts TableLoader under
 * loaderId. onLoadFinished either renders the returned HTML or, on null or empty data, shows an
 * error panel whose text depends on whether Wi-Fi or mobile is connected. Retry restarts the
 * loader and share sends title and url as plain text. Back shows the interstitial created here,
 * and stored in HomeActivity's static field, once it has loaded.
 */
package com.obrotec.app.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.loader.TableLoader;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obrotec.app.R;

public class DetailActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks {

    public Toolbar toolbar;
    public WebView detailView;
    public ProgressBar progressBar;
    public RelativeLayout noInternetLayout;
    public TextView retryButton, headingText, messageText;
    public FloatingActionButton shareButton;

    /**
     * Read from the intent extras in onCreate. Either one may be null, and the share handler
     * allows for that.
     */
    public String url, title;
    /**
     * The same id goes to initLoader and restartLoader, so a retry replaces this loader instead of
     * adding a second one.
     */
    public int loaderId=8;


    @Override
    public Loader<String> onCreateLoader(int id, Bundle args) {
        // Reads the url field, so onCreate must set url before calling initLoader, which can
        // invoke this callback.
        return new TableLoader(this, url);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {

        // TableLoader returns either a String or null, so this cast holds for both outcomes.
        String dataString = (String) data;

        // Null means the fetch threw, and empty means the page had no tables. Both show the error
        // panel; any other string is rendered in the WebView with an empty base URL as UTF-8 HTML.
        if (dataString == null || dataString.isEmpty()) {

            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            // Checks every network type that is reported. A connection counts only when its type
            // name is WIFI or MOBILE and it is connected.
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();

            boolean wifi = false, mobile = false , success = false;

            for (NetworkInfo ni : info) {
                if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                    if (ni.isConnected())
                        wifi = true;
                if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                    if (ni.isConnected())
                        mobile = true;
            }

            // With a working network, the page itself gave nothing, so the message asks the user
            // to try again. Otherwise it reports that there is no connection.
            if (wifi || mobile)
                success = true;


            // Both branches hide the WebView and share button and show the same panel. Only the
            // heading and message differ.
            if (success) {

                headingText.setText(getResources().getString(R.string.bit_lonely));
                messageText.setText(getResources().getString(R.string.try_again));
                detailView.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
            }

            else {

                headingText.setText(getResources().getString(R.string.no_connection));
                messageText.setText(getResources().getString(R.string.no_internet));
                detailView.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);

            }
        }

        else
            detailView.loadDataWithBaseURL("", dataString, "text/html; charset=utf-8", "UTF-8", null);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Blanks the WebView when the loader is reset, so it stops showing the HTML from the
        // discarded result.
        detailView.loadUrl("about:blank");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        detailView = (WebView) findViewById(R.id.detailView);
        noInternetLayout = (RelativeLayout) findViewById(R.id.no_internet);
        headingText = (TextView) findViewById(R.id.can_we);
        messageText = (TextView) findViewById(R.id.msg);
        retryButton = (TextView) findViewById(R.id.retry_btn);
        shareButton = (FloatingActionButton) findViewById(R.id.shareButton);

        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");



        // Builds a new interstitial each time this screen opens and stores it in HomeActivity's
        // static field, which onBackPressed reads. The ad loads asynchronously, so it may not be
        // ready when the user leaves.
        HomeActivity.interstitialAd = new InterstitialAd(this);
        HomeActivity.interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        HomeActivity.interstitialAd.loadAd(adRequest);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the views hidden by the error panel, then restarts the loader.
                // restartLoader drops the previous result, so onLoadFinished runs again with
                // freshly fetched data.
                DetailActivity.this.detailView.setVisibility(View.VISIBLE);
                noInternetLayout.setVisibility(View.GONE);
                shareButton.setVisibility(View.VISIBLE);
                LoaderManager.getInstance(DetailActivity.this).restartLoader(loaderId, null, DetailActivity.this);
            }
        });


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String url = DetailActivity.this.url;
                String title = DetailActivity.this.title;

                String appName = getString(R.string.app_name);

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");

                // With title "Result" and app name "App", the subject is "App : Result" and the
                // text is "Result: ", a newline, the url and another newline.
                String content = title + ": " + "\n" + url + "\n";
                String subject = appName + " : " + title;

                // With no title, the subject is just the app name and the text is the url plus a
                // newline. When the url is missing too, the text is empty.
                if (title == null) {
                    if (url == null)
                        content = "";
                    else
                        content =  url + "\n";
                    subject = appName;
                }

                sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                sendIntent.putExtra(Intent.EXTRA_TEXT, content);

                // The chooser lets the user pick the target app instead of using a default.
                startActivity(Intent.createChooser(sendIntent, "Sharing is Caring"));
            }
        });

        setSupportActionBar(toolbar);
        // Shows the up arrow. onSupportNavigateUp sends it down the same path as the back button.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Stays invisible until onPageFinished reveals it, so an empty view isn't shown while the
        // tables load.
        detailView.setVisibility(View.INVISIBLE);
        detailView.getSettings().setDisplayZoomControls(false);
        // Pinch zoom is enabled, while the line above hides the on-screen zoom buttons.
        detailView.getSettings().setBuiltInZoomControls(true);
        detailView.getSettings().setJavaScriptEnabled(false);
        detailView.setWebChromeClient(new WebChromeClient());
        detailView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the spinner and reveals the view once rendering ends. onPageStarted shows
                // the spinner again for each new load.
                DetailActivity.this.progressBar.setVisibility(View.GONE);
                DetailActivity.this.detailView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                DetailActivity.this.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links open in an outside app through ACTION_VIEW. Returning true
                // keeps the WebView on the tables; any other link returns false and loads in
                // place.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                return false;
            }
        });

        // initLoader reuses an existing loader with this id, for example after a rotation, rather
        // than fetching again.
        LoaderManager.getInstance(this).initLoader(loaderId, null, this);
    }

    @Override
    public void onBackPressed() {
        // Show the interstitial only once it has finished loading
        if (HomeActivity.interstitialAd.isLoaded()) {
            HomeActivity.interstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        // Runs whether or not the ad was shown, so the activity finishes in both cases.
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returns true to mark the up navigation as handled here.
        onBackPressed();
        return true;
    }
}
