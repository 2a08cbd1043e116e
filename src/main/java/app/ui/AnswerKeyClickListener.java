/*
 * Opens DetailActivity for a tapped row, passing its title and url as extras; the position indexes
 * the fragment's full items list, so this listener fits only the adapter built over items, not a
 * search adapter.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.obrotec.app.Activity.DetailActivity;

import app.listener.ItemClickListener;
import app.model.LinkItem;

public class AnswerKeyClickListener implements ItemClickListener {

    public final AnswerKeyFragment fragment;

    public AnswerKeyClickListener(AnswerKeyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        LinkItem item = this.fragment.items.get(position);
        Intent intent = new Intent(this.fragment.getContext(), DetailActivity.class);
        intent.putExtra("title", item.title);
        intent.putExtra("url", item.url);
        this.fragment.getContext().startActivity(intent);
    }
}
