/*
 * Opens DetailActivity with the title and url of the tapped row in RecruitmentFragment's search
 * results. It reads filteredItems, which onQueryTextChange fills and binds to the adapter that
 * uses this listener, so the position indexes that list.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.listener.ItemClickListener;
import app.model.LinkItem;
import com.obrotec.app.Activity.DetailActivity;

public class FilteredItemClickListener implements ItemClickListener {
    public final RecruitmentFragment owner;
    public FilteredItemClickListener(RecruitmentFragment rec) {
        owner=rec;
    }

    @Override
    public void onItemClick(View view, int position) {
        LinkItem currentItem = owner.filteredItems.get(position);
        Intent intent = new Intent(owner.getContext(), DetailActivity.class);

        intent.putExtra("title", currentItem.title);
        intent.putExtra("url", currentItem.url);
        owner.getContext().startActivity(intent);
    }
}
