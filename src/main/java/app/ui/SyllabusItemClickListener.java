/*
 * Opens DetailActivity with the title and url of a tapped row, reading it from the fragment's
 * items, so this listener belongs only on an adapter built over items.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.listener.ItemClickListener;
import app.model.LinkItem;

import com.obrotec.app.Activity.DetailActivity;

public class SyllabusItemClickListener implements ItemClickListener {
    public final SyllabusFragment fragment;

    public SyllabusItemClickListener(SyllabusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        LinkItem currentItem = this.fragment.items.get(position);
        Intent intent = new Intent(this.fragment.getContext(), DetailActivity.class);
        intent.putExtra("title", currentItem.title);
        intent.putExtra("url", currentItem.url);
        this.fragment.getContext().startActivity(intent);
    }
}
