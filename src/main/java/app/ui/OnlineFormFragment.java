/*
 * Shows a searchable list of link items fetched by a PostLinksLoader, with a spinner while loading
 * and a message panel with a retry button when a load returns nothing. Each finished load refills
 * items and puts an adapter over items back on the RecyclerView. Each change to the toolbar search
 * text rebuilds filteredItems and swaps in an adapter over that list, and that adapter's click
 * listener reads the same list, so each adapter and its listener must stay paired.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.EntryAdapter;
import app.loader.PostLinksLoader;
import app.model.LinkItem;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.github.ybq.android.spinkit.SpinKitView;
import com.obrotec.app.Activity.AboutActivity;
import com.obrotec.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OnlineFormFragment extends Fragment implements LoaderManager.LoaderCallbacks, SearchView.OnQueryTextListener {
    public RecyclerView recyclerView;
    public RelativeLayout noInternetLayout;
    public TextView retryButton, titleText, messageText;
    public SpinKitView loadingView;
    /**
     * Rows of the last finished load, indexed by OnlineFormItemClickListener; it is cleared and
     * refilled in place, not replaced, because the items adapter was built over this same list
     * object.
     */
    public ArrayList<LinkItem> items = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public EntryAdapter adapter;
    /**
     * Search matches, rebuilt on every query change; null until the first change, and indexed by
     * OnlineFormFilterClickListener with the position from the adapter built over it.
     */
    public ArrayList<LinkItem> filteredItems;
    public int loaderId = 0;


    /**
     * Restarting on each resume drops any previous loader and fetches again, so coming back to the
     * fragment reloads the list and onLoadFinished puts the unfiltered adapter back.
     */
    @Override
    public void onResume() {
        // restart the list loader
        LoaderManager.getInstance(this).restartLoader(loaderId, null, this);
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);

        loadingView = (SpinKitView)rootView.findViewById(R.id.spin_kit);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        noInternetLayout = (RelativeLayout)rootView.findViewById(R.id.no_internet);
        retryButton = (TextView)rootView.findViewById(R.id.retry_btn);
        titleText = (TextView)rootView.findViewById(R.id.can_we);
        messageText = (TextView)rootView.findViewById(R.id.msg);

        // Without this, onCreateOptionsMenu is not called and the SearchView is never hooked to
        // this fragment.
        super.setHasOptionsMenu(true);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the message panel shown by a failed load and shows the list and spinner
                // until the restarted load reaches onLoadFinished.
                recyclerView.setVisibility(View.VISIBLE);
                noInternetLayout.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                LoaderManager.getInstance(OnlineFormFragment.this).restartLoader(loaderId, null, OnlineFormFragment.this);
            }
        });

        loadingView.setVisibility(View.VISIBLE);

        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new EntryAdapter(items, getContext(), new OnlineFormItemClickListener(this));
        recyclerView.setAdapter(adapter);

        // initLoader reuses a loader that already has this id instead of starting a new fetch;
        // onResume runs later and restarts it anyway.
        LoaderManager.getInstance(this).initLoader(loaderId, null, this);
        return rootView;
    }

    @Override
    public Loader<List<LinkItem>> onCreateLoader(int i, Bundle bundle) {
        return new PostLinksLoader(getContext(), "http://www.jobboard.example/online-form/");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard if a view such as the SearchView has focus, so it does not stay
        // up after pausing.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // show only the items whose title contains the query
        filteredItems = new ArrayList<>();
        for (LinkItem item : items) {
            // Both sides are lowercased, so matching ignores case: query "FoRm" becomes "form" and
            // is found in "online form 2"; an empty query is contained in every title, so clearing
            // the search lists all items again.
            String title = item.title.toLowerCase(Locale.getDefault());
            if (title.contains(query.toLowerCase())) filteredItems.add(item);
        }
        // A new adapter paired with the filter listener, so a tap at position n opens
        // filteredItems.get(n); the items listener would index the wrong list here.
        adapter = new EntryAdapter(filteredItems, getContext(), new OnlineFormFilterClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter.updateItems(filteredItems);
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.toolbar_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint(getResources().getString(R.string.action_search));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public void onLoadFinished(Loader loader, Object result) {
        List<LinkItem> data = (List<LinkItem>) result;
        noInternetLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        // Cleared before branching, so a failed load leaves no rows from an earlier load behind.
        items.clear();
        // The adapter over items goes back on screen in place of any search adapter, so the rows
        // shown are this load's.
        adapter = new EntryAdapter(items, getContext(), new OnlineFormItemClickListener(this));
        recyclerView.setAdapter(adapter);
        // No rows: the scan below only picks the message text; both branches hide the list and
        // show the panel with the retry button.
        if (data == null || data.isEmpty()) {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean wifi = false;
            boolean mobile = false;
            // Only networks whose type name is WIFI or MOBILE, in any case, and that are connected
            // are counted; any other type name is ignored.
            for (NetworkInfo ni : cm.getAllNetworkInfo()) {
                if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                    if (ni.isConnected()) wifi = true;
                if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                    if (ni.isConnected()) mobile = true;
            }
            if (!wifi && !mobile) {
                titleText.setText(getResources().getString(R.string.no_connection));
                messageText.setText(getResources().getString(R.string.no_internet));
                recyclerView.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
            } else {
                titleText.setText(getResources().getString(R.string.bit_lonely));
                messageText.setText(getResources().getString(R.string.try_again));
                recyclerView.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
            }
        } else {
            for (LinkItem item : data) items.add(new LinkItem(item.title, item.url));
            // refresh the list shown by the adapter
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Empties items and refreshes its adapter when the loader is reset; filteredItems is left
        // as it is.
        items.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search taps are consumed with nothing else done, info opens AboutActivity, and any other
        // id returns false for other handlers.
        if (item.getItemId() == R.id.action_search) return true;
        else if (item.getItemId() == R.id.action_info) {
            startActivity(new Intent(getContext(), AboutActivity.class));
            return true;
        } else return false;
    }
}
