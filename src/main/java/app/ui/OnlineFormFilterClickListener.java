/*
 * Opens DetailActivity with the title and url of a tapped search result, reading the row from
 * filteredItems, so this listener belongs only on the adapter that onQueryTextChange builds over
 * that list.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.listener.ItemClickListener;
import app.model.LinkItem;

import com.obrotec.app.Activity.DetailActivity;

public class OnlineFormFilterClickListener implements ItemClickListener {
    public final OnlineFormFragment fragment;

    public OnlineFormFilterClickListener(OnlineFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        LinkItem currentItem = this.fragment.filteredItems.get(position);
        Intent intent = new Intent(this.fragment.getContext(), DetailActivity.class);
        intent.putExtra("title", currentItem.title);
        intent.putExtra("url", currentItem.url);
        this.fragment.getContext().startActivity(intent);
    }
}
