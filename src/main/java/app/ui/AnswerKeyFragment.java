/*
 * Shows the answer key posts as a searchable list: a loader fetches LinkItems, onLoadFinished
 * copies them into items, and an EntryAdapter over that same list renders them. Typing in the
 * toolbar search builds filteredItems and swaps in an adapter whose click listener reads that
 * list; each finished load restores the items adapter. An empty load shows a panel telling an
 * offline device apart from an empty page, with a retry button that restarts the loader.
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
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.obrotec.app.Activity.AboutActivity;
import com.obrotec.app.R;

import app.adapter.EntryAdapter;
import app.loader.PostLinksLoader;
import app.model.LinkItem;

import java.util.ArrayList;
import java.util.List;

public class AnswerKeyFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<LinkItem>>, SearchView.OnQueryTextListener {

    public SpinKitView progressBar;
    /**
     * Rows of the latest load; the list adapter wraps this same list, so it is refilled in place
     * and followed by notifyDataSetChanged.
     */
    public ArrayList<LinkItem> items = new ArrayList<>();
    /**
     * Search matches, rebuilt on each query change and null before the first; the search click
     * listener reads it by position.
     */
    public ArrayList<LinkItem> filteredItems;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public RelativeLayout noInternetLayout;
    public TextView retryButton, titleText, messageText;
    public int loaderId = 5;
    /**
     * The adapter now on the list, over items or, during a search, over filteredItems.
     */
    public EntryAdapter adapter;

    public AnswerKeyFragment() {

    }

    @Override
    public void onStart() {
        super.onStart();

        // Drops any loader and its cached result and fetches again, so each start reloads the
        // page.
        LoaderManager.getInstance(this).restartLoader(loaderId, null, this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_list, container, false);

        progressBar = rootView.findViewById(R.id.spin_kit);

        recyclerView = rootView.findViewById(R.id.recyclerView);

        noInternetLayout = rootView.findViewById(R.id.no_internet);
        retryButton = rootView.findViewById(R.id.retry_btn);
        titleText = rootView.findViewById(R.id.can_we);
        messageText = rootView.findViewById(R.id.msg);
        // Needed for the host to call onCreateOptionsMenu, which sets up the search view.
        setHasOptionsMenu(true);

        // Retry undoes the empty-load panel, shows the spinner and forces a new fetch.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setVisibility(View.VISIBLE);
                noInternetLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                LoaderManager.getInstance(AnswerKeyFragment.this).restartLoader(loaderId, null, AnswerKeyFragment.this);
            }
        });

        progressBar.setVisibility(View.VISIBLE);

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new EntryAdapter(items, getContext(), new AnswerKeyClickListener(this));
        recyclerView.setAdapter(adapter);


        // Reuses a surviving loader with this id instead of creating one via onCreateLoader.
        LoaderManager.getInstance(this).initLoader(loaderId, null, this);


        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard, such as one opened for search, if a view in the activity holds
        // focus.
        final View view = getActivity().getCurrentFocus();
        if (view != null) {
            final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }


    }

    @Override
    public void onLoadFinished(Loader<List<LinkItem>> loader, List<LinkItem> data) {
        noInternetLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        // Old rows go before the empty check, so an empty load also leaves nothing for a search to
        // match.
        items.clear();
        // The adapter over items goes back on screen in place of any search adapter, so the rows
        // shown are this load's.
        adapter = new EntryAdapter(items, getContext(), new AnswerKeyClickListener(this));
        recyclerView.setAdapter(adapter);

        if (data == null || data.isEmpty()) {

            // Nothing loaded: tell an offline device apart from an empty page
            ConnectivityManager cm = (ConnectivityManager)
                    getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] networkInfos = cm.getAllNetworkInfo();

            boolean isConnectedWifi = false;
            boolean isConnectedMobile = false;
            // A connected network whose type name is WIFI or MOBILE, in any case, counts as
            // online; other types are ignored.
            for (NetworkInfo ni : networkInfos) {
                if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                    if (ni.isConnected())
                        isConnectedWifi = true;
                if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                    if (ni.isConnected())
                        isConnectedMobile = true;
            }
            boolean online = isConnectedWifi || isConnectedMobile;

            // Both outcomes hide the list and show the panel; only its texts differ.
            if (!online) {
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
            return;
        }


        for (LinkItem linkitem : data) {
            LinkItem entry = new LinkItem(linkitem.title, linkitem.url);
            items.add(entry);
        }


        // Redraws the adapter made above, which wraps items, so the copied rows appear.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        filteredItems = new ArrayList<>();
        for (LinkItem item : items) {

            // Case-insensitive substring match in the default locale: query Exam matches title BSc
            // Exam Form, and an empty query matches every title.
            if (item.title.toLowerCase(java.util.Locale.getDefault()).contains(newText.toLowerCase())) {
                filteredItems.add(item);
            }

        }

        // Uses the search click listener so tapped positions index filteredItems, not items.
        adapter = new EntryAdapter(filteredItems, getContext(), new AnswerKeySearchClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        adapter.updateItems(filteredItems);

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // False lets the SearchView do its default submit; filtering already ran on each change.
        return false;
    }

    @Override
    public Loader<List<LinkItem>> onCreateLoader(int i, Bundle bundle) {

        // Id and bundle are ignored; each loader fetches the same fixed listing address.
        return new PostLinksLoader(getContext(), "https://www.jobportal.example/answer-key/");

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.toolbar_menu, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint(getResources().getString(R.string.action_search));
        // Lets the expanded search field span the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(this);

    }

    @Override
    public void onLoaderReset(Loader<List<LinkItem>> loader) {
        // Empties the shared list once the loader's data is released, then redraws the current
        // adapter.
        items.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Search is consumed with nothing more to do; info opens the about screen; false passes
        // other items on.
        if (item.getItemId() == R.id.action_search) {
            return true;
        } else if (item.getItemId() == R.id.action_info) {
            Intent intent = new Intent(getContext(), AboutActivity.class);
            startActivity(intent);
            return true;
        }
        return false;
    }


}
