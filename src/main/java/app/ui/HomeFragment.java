/*
 * Shows the home screen: a paged slider of links fetched by a LinksLoader and advanced by a Timer,
 * eight fixed link cards, and today's date. Loaded links are copied into items, the list the
 * SliderAdapter reads, and a tap on a slide or card opens DetailActivity. onCreateView builds the
 * views and a first timer; each onResume restarts both the timer and the loader, and onPause
 * cancels the timer. A null or empty load hides the slider and shows a connect button, which calls
 * loadContent to try again.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import app.adapter.SliderAdapter;
import app.listener.ItemClickListener;
import app.loader.LinksLoader;
import app.model.LinkItem;
import app.util.ItemFactory;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obrotec.app.Activity.AboutActivity;
import com.obrotec.app.Activity.DetailActivity;
import com.obrotec.app.R;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * LoaderCallbacks is used as a raw type, so onLoadFinished receives Object and casts it to
 * List<LinkItem>.
 */
public class HomeFragment extends Fragment implements View.OnClickListener,LoaderManager.LoaderCallbacks {
    /**
     * Id of the one loader this fragment runs; initLoader and restartLoader both pass it, so they
     * refer to the same loader.
     */
    public int loaderId=7;
    public TextView dateText;
    public TextView dayText;
    public TextView cardTitle1;
    public TextView cardTitle2;
    public TextView cardTitle3;
    public TextView cardTitle4;
    public TextView cardTitle5;
    public TextView cardTitle6;
    public TextView cardTitle7;
    public TextView cardTitle8;
    public SpinKitView loadingView;
    public ViewPager sliderPager;
    public WormDotsIndicator dotsIndicator;
    /**
     * The list instance given to SliderAdapter; this class only clears and refills it, so the
     * adapter sees each load after notifyDataSetChanged.
     */
    public List<LinkItem> items = new ArrayList<>();
    public SliderAdapter sliderAdapter;
    public Button connectButton;
    /**
     * Current auto-slide timer. A cancelled java.util.Timer cannot take new tasks, so each restart
     * creates a new one.
     */
    public Timer slideTimer;
    /**
     * The eight fixed card links, filled in onCreateView; card N reads index N-1.
     */
    public ArrayList<LinkItem> cardItems= new ArrayList<>();
    @Override
    public void onResume() {
        // Runs before super.onResume(). Each resume restarts the slide timer and refetches links,
        // so the slider refreshes when the user returns to the screen.
        loadContent();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the auto-slide while paused so no slide task posts to the UI in the background;
        // onResume starts a fresh timer.
        if (slideTimer != null){
            slideTimer.cancel();
        }
    }

    public final void loadContent(){
        // Cancels any earlier timer first, so only one AutoSlideTask advances the pager at a time.
        if (slideTimer != null){
            slideTimer.cancel();
        }
        slideTimer = new Timer();
        // The first slide comes after 4 seconds, then one every 6 seconds.
        slideTimer.schedule(new AutoSlideTask(), 4000, 6000);
        // Undoes what showError hid, and shows the spinner until onLoadFinished hides it.
        sliderPager.setVisibility(View.VISIBLE);
        dotsIndicator.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        connectButton.setVisibility(View.GONE);
        // restartLoader drops any earlier loader with this id and calls onCreateLoader again, so
        // links are fetched anew rather than served from the last result.
        LoaderManager.getInstance(this).restartLoader(loaderId,null,this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        loadingView = (SpinKitView) rootView.findViewById(R.id.spin_kit);
        dateText = (TextView) rootView.findViewById(R.id.tvTodayDate);
        dayText = (TextView) rootView.findViewById(R.id.titleDay);
        sliderPager = (ViewPager) rootView.findViewById(R.id.home_slider);
        dotsIndicator = (WormDotsIndicator) rootView.findViewById(R.id.worm_dots_indicator);
        connectButton = (Button) rootView.findViewById(R.id.buttonConnect);
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadContent();
            }
        });

        cardTitle1 = (TextView)rootView.findViewById(R.id.cv_tv1);
        cardTitle2 = (TextView)rootView.findViewById(R.id.cv_tv2);
        cardTitle3 = (TextView)rootView.findViewById(R.id.cv_tv3);
        cardTitle4 = (TextView)rootView.findViewById(R.id.cv_tv4);
        cardTitle5 = (TextView)rootView.findViewById(R.id.cv_tv5);
        cardTitle6 = (TextView)rootView.findViewById(R.id.cv_tv6);
        cardTitle7 = (TextView)rootView.findViewById(R.id.cv_tv7);
        cardTitle8 = (TextView)rootView.findViewById(R.id.cv_tv8);

        // The adapter reads items, so slide position pos indexes the same list that onLoadFinished
        // fills.
        sliderAdapter = new SliderAdapter(getContext(), items, new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                LinkItem currentItem = items.get(pos);
                Intent intent = new Intent(getContext(), DetailActivity.class);

                intent.putExtra("title", currentItem.title);
                intent.putExtra("url", currentItem.url);
                getContext().startActivity(intent);
            }
        });
        sliderPager.setAdapter(sliderAdapter);
        // This first timer is replaced when onResume calls loadContent, which cancels it before
        // creating another.
        slideTimer = new Timer();
        slideTimer.schedule(new AutoSlideTask(), 4000, 6000);
        dotsIndicator.setViewPager(sliderPager);

        // The date uses a fixed US-English medium format, while the full weekday name from EEEE
        // uses the device's default locale.
        String todayDate = DateFormat.getDateInstance(DateFormat.MEDIUM, new Locale("En", "US")).format(new Date());
        String day = new SimpleDateFormat("EEEE").format(new Date());
        dayText.setText(day);
        dateText.setText(todayDate);

        setHasOptionsMenu(true);
        loadingView.setVisibility(View.VISIBLE);

        // These entries are paired with cardTitle1 to cardTitle8 and with the onClick switch by
        // index 0 to 7, so their order decides which link each card opens.
        ItemFactory.add("• UP Cast, Income, Domicile Certificate Verification 2019","https://www.portal.example/uttar-pradesh-certificate-verification-2019/",cardItems);
        ItemFactory.add("• UP Khasra Khatauni Check Online","https://www.portal.example/up-khasra-khatauni-check-online/",cardItems);
        ItemFactory.add("• UP Ration Card New List, Find Ration Card","https://www.portal.example/up-ration-card-new-list-find-ration-card/",cardItems);
        ItemFactory.add("• DOEACC CCC Online Form 2018","https://www.portal.example/doeacc-ccc-online-form-2018/",cardItems);
        ItemFactory.add("• Voter ID Online Form 2018","https://www.portal.example/voter-id-online-form-2018/",cardItems);
        ItemFactory.add("• Pan Card Online Form 2018","https://www.portal.example/pan-card-online-form-2018/",cardItems);
        ItemFactory.add("• Aadhar Card Download, Correction, Status","https://www.portal.example/aadhar-card-download-correction-status-2018/",cardItems);
        ItemFactory.add("• Haj Yatra Online Form 2018","https://www.portal.example/haj-yatra-online-form-2018/",cardItems);
        cardTitle1.setText(cardItems.get(0).title);
        cardTitle2.setText(cardItems.get(1).title);
        cardTitle3.setText(cardItems.get(2).title);
        cardTitle4.setText(cardItems.get(3).title);
        cardTitle5.setText(cardItems.get(4).title);
        cardTitle6.setText(cardItems.get(5).title);
        cardTitle7.setText(cardItems.get(6).title);
        cardTitle8.setText(cardItems.get(7).title);
        // The fragment handles all eight card clicks itself and tells them apart by view id in
        // onClick.
        cardTitle1.setOnClickListener(this);
        cardTitle2.setOnClickListener(this);
        cardTitle3.setOnClickListener(this);
        cardTitle4.setOnClickListener(this);
        cardTitle5.setOnClickListener(this);
        cardTitle6.setOnClickListener(this);
        cardTitle7.setOnClickListener(this);
        cardTitle8.setOnClickListener(this);

        // initLoader reuses an existing loader with this id if there is one; onResume then
        // restarts it.
        LoaderManager.getInstance(this).initLoader(loaderId, null, this);
        AdView mAdView = (AdView) rootView.findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return rootView;
    }


    /**
     * Runs on the Timer's own background thread, so each run posts the page change to the UI
     * thread, the only thread allowed to touch views.
     */
    public class AutoSlideTask extends TimerTask {

        @Override
        public void run() {
            // swipe to next
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Advances one page and wraps to the first. With 5 items, page 3 goes to 4 and
                    // page 4 goes to 0. With no items, 0 < -1 is false, so the pager stays at 0.
                    sliderPager.setCurrentItem(sliderPager.getCurrentItem() < items.size() - 1 ? sliderPager.getCurrentItem() + 1 : 0);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        LinkItem currentItem=null;
        // Maps the tapped card's view id to its index in cardItems. An id that matches no case
        // leaves currentItem null, and the activity then starts without a url extra.
        switch(v.getId()){
            case R.id.cv_tv1:
                currentItem = cardItems.get(0);
                break;
            case R.id.cv_tv2:
                currentItem = cardItems.get(1);
                break;
            case R.id.cv_tv3:
                currentItem = cardItems.get(2);
                break;
            case R.id.cv_tv4:
                currentItem = cardItems.get(3);
                break;
            case R.id.cv_tv5:
                currentItem = cardItems.get(4);
                break;
            case R.id.cv_tv6:
                currentItem = cardItems.get(5);
                break;
            case R.id.cv_tv7:
                currentItem = cardItems.get(6);
                break;
            case R.id.cv_tv8:
                currentItem = cardItems.get(7);
                break;
        }
        if (currentItem != null) {
            intent.putExtra("url", currentItem.url);
        }
        startActivity(intent);
    }

    public HomeFragment() {
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the soft keyboard when the screen stops, using the focused view's window token; if
        // nothing has focus there is nothing to hide.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Unchecked cast: the loader from onCreateLoader delivers a List<LinkItem>.
        List<LinkItem> results = (List<LinkItem>)data;

        connectButton.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        // Cleared before the check, so a failed load leaves the slider empty instead of showing
        // the previous links.
        items.clear();
        // A null or empty result is treated as a failed load.
        if (results != null && !results.isEmpty()) {
            Log.e("here","here111");
            for (int i = 0; i < results.size(); i++) {
                LinkItem item = results.get(i);
                // Each result is copied into a new LinkItem added to items, the list the adapter
                // reads.
                items.add(new LinkItem(item.title, item.url));
            }
            sliderAdapter.notifyDataSetChanged();
        } else {
            Log.e("here","here222");
            ConnectivityManager manager = (ConnectivityManager) getActivity()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] netInfo = manager.getAllNetworkInfo();
            for (NetworkInfo ni : netInfo) {
                if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                    if (ni.isConnected()) {

                    }
                if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                    if (ni.isConnected()) {

                    }
            }
            showError();
        }
    }

    /**
     * Hides the slider and dots and shows the connect button, whose click calls loadContent to
     * retry. Notifying the adapter makes the pager drop the cleared items.
     */
    public final void showError() {
        sliderPager.setVisibility(View.GONE);
        dotsIndicator.setVisibility(View.GONE);
        connectButton.setVisibility(View.VISIBLE);
        sliderAdapter.notifyDataSetChanged();
    }

    @Override
    public Loader<List<LinkItem>> onCreateLoader(int i, Bundle bundle) {
        // Called through init or restartLoader with loaderId; the loader's links fill the slider.
        return new LinksLoader(getContext(), "https://www.portal.example/");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.toolbar_menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // The shared toolbar menu is inflated, but its search action is hidden on this screen.
        item.setVisible(false);
    }
    @Override
    public void onLoaderReset(Loader loader) {
        // Empties the slider when the loader's data is discarded.
        items.clear();
        sliderAdapter.notifyDataSetChanged();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Info opens AboutActivity. Any other item returns false, so the activity or other
        // fragments may handle it.
        if (id == R.id.action_info) {
            Intent intent=new Intent(getContext(),AboutActivity.class);
            startActivity(intent);
            return true;
        }

        return false;
    }
}
