/*
 * Lists recruitment links fetched by a PostLinksLoader in a RecyclerView and filters them with a
 * toolbar search. Loaded links go into allItems, shown by an EntryAdapter that uses
 * RecruitmentItemClickListener. Each search keystroke builds filteredItems and swaps in an adapter
 * that uses FilteredItemClickListener, so each listener indexes the list its own adapter shows.
 * Every finished load puts the allItems adapter back. A null or empty load hides the list and
 * shows an error panel whose text depends on whether Wi-Fi or mobile data is connected; its retry
 * control restarts the loader.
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

import app.adapter.EntryAdapter;
import app.loader.PostLinksLoader;
import app.model.LinkItem;
import com.github.ybq.android.spinkit.SpinKitView;
import com.obrotec.app.Activity.AboutActivity;
import com.obrotec.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecruitmentFragment extends Fragment implements LoaderManager.LoaderCallbacks,
                                                        SearchView.OnQueryTextListener{
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public EntryAdapter listAdapter;
    public TextView canWeText;
    public TextView retryText;
    public TextView msgText;
    public RelativeLayout noInternetLayout;
    public SpinKitView loadingView;
    /**
     * Id shared by initLoader in onCreateView and by restartLoader in onResume and in the retry
     * handler.
     */
    public int loaderId=3;
    /**
     * Rows of the full list. It is filled in place, so the adapter built over it sees each load.
     */
    public ArrayList<LinkItem> allItems = new ArrayList<>();
    /**
     * Null until the first search text change, then rebuilt on each change;
     * FilteredItemClickListener reads it by position.
     */
    public ArrayList<LinkItem> filteredItems;
    @Override
    public void onResume() {
        // Each resume refetches the list; restartLoader discards the previous result instead of
        // reusing it.
        LoaderManager.getInstance(this).restartLoader(loaderId,null,this);
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_list, container, false);
        loadingView = (SpinKitView)view.findViewById(R.id.spin_kit);
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        noInternetLayout=(RelativeLayout) view.findViewById(R.id.no_internet);

        retryText=view.findViewById(R.id.retry_btn);
        canWeText=view.findViewById(R.id.can_we);
        msgText=view.findViewById(R.id.msg);

        setHasOptionsMenu(true);

        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retry shows the list again, along with the spinner, before reloading;
                // onLoadFinished hides the spinner and, if the load fails, hides the list again.
                RecruitmentFragment.this.recyclerView.setVisibility(View.VISIBLE);
                RecruitmentFragment.this.noInternetLayout.setVisibility(View.GONE);
                RecruitmentFragment.this.loadingView.setVisibility(View.VISIBLE);
                LoaderManager.getInstance(RecruitmentFragment.this).restartLoader(loaderId, null,
                        RecruitmentFragment.this);

            }
        });
        loadingView.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        listAdapter = new EntryAdapter(allItems, getContext(),new RecruitmentItemClickListener(RecruitmentFragment.this));
            recyclerView.setAdapter(listAdapter);

        // initLoader reuses a loader with this id if one exists; onResume follows with
        // restartLoader.
        LoaderManager.getInstance(this).initLoader(loaderId,null,this);
        return view;
    }
    @Override
    public void onStop() {
        super.onStop();
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        boolean isWifiConn = false;
        boolean isMobileConn = false;
        List<LinkItem> results=(List<LinkItem>)data;
        noInternetLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        // Cleared first, so a failed load shows no old rows.
        allItems.clear();
        // The adapter over allItems goes back on screen in place of any search adapter, so the rows
        // shown are this load's.
        listAdapter = new EntryAdapter(allItems, getContext(), new RecruitmentItemClickListener(RecruitmentFragment.this));
        recyclerView.setAdapter(listAdapter);
        // A null or empty list counts as a failed load and leads to the error panel.
        if (results != null && !results.isEmpty()) {
            for (int i = 0; i < results.size(); i++) {
                // Copy each loaded link into the list of links.
                LinkItem item = results.get(i);
                allItems.add(new LinkItem(item.title, item.url));
            }
            listAdapter.notifyDataSetChanged();


        } else {


            // Scans every network the ConnectivityManager reports and sets a flag when a WIFI or
            // MOBILE network is connected; type names are compared without regard to case.
            ConnectivityManager manager = (ConnectivityManager) getActivity()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] netInfo = manager.getAllNetworkInfo();
            for (NetworkInfo ni : netInfo) {
                if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                    if (ni.isConnected())
                        isWifiConn = true;
                if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                    if (ni.isConnected())
                        isMobileConn = true;
            }
            // If neither network is connected, the panel reports no connection. Otherwise the
            // network is up and the empty result gets the try-again text. Both branches hide the
            // list.
            if(!isWifiConn && !isMobileConn)
            {
                canWeText.setText(getResources().getString(R.string.no_connection));
                msgText.setText(getResources().getString(R.string.no_internet));
                recyclerView.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                canWeText.setText(getResources().getString(R.string.bit_lonely));
                msgText.setText(getResources().getString(R.string.try_again));
                recyclerView.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public Loader<List<LinkItem>> onCreateLoader(int i, Bundle bundle) {
        return new PostLinksLoader(getContext(), "https://www.portal.example/recruitment/");
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.toolbar_menu, menu);
        final MenuItem item = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) item.getActionView();
        searchView.setQueryHint(getResources().getString(R.string.action_search));
        // MAX_VALUE lets the expanded search field take the full width of the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(this);
    }
    @Override
    public void onLoaderReset(Loader loader) {
        allItems.clear();
        listAdapter.notifyDataSetChanged();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The click is consumed here; the search itself runs through the SearchView's text
        // listener.
        if (id == R.id.action_search) {
            return true;
        }else  if (id == R.id.action_info) {
            Intent intent=new Intent(getContext(),AboutActivity.class);
            startActivity(intent);
            return true;
        }

        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView handle submit itself; filtering already happens on
        // each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // A new list is built each time, so an adapter from an earlier query keeps its own list.
        filteredItems = new ArrayList<>();
        for (LinkItem item : allItems) {
            // Case-insensitive substring match: the query "Clerk" becomes "clerk" and matches the
            // title "Junior Clerk Post". An empty query matches every title, so the filtered list
            // then equals allItems.
            final String title = item.title.toLowerCase(Locale.getDefault());

            if (title.contains(query.toLowerCase())) {
                filteredItems.add(item);
            }
        }
        // The new adapter with FilteredItemClickListener makes tap positions index filteredItems
        // instead of allItems until the next load restores the full list.
        listAdapter = new EntryAdapter(filteredItems, getContext(),new FilteredItemClickListener(RecruitmentFragment.this));
                recyclerView.setAdapter(listAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                listAdapter.updateItems(filteredItems);

        return true;
    }
}
