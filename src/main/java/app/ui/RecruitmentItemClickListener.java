/*
 * Opens DetailActivity with the title and url of the tapped row in RecruitmentFragment's full
 * list. The position indexes allItems, the list behind the adapter built with this listener in
 * onCreateView and onLoadFinished.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.listener.ItemClickListener;
import app.model.LinkItem;
import com.obrotec.app.Activity.DetailActivity;

public class RecruitmentItemClickListener implements ItemClickListener {
    public final RecruitmentFragment owner;
    public RecruitmentItemClickListener(RecruitmentFragment rec) {
        owner=rec;
    }

    @Override
    public void onItemClick(View view, int position) {
        LinkItem currentItem = owner.allItems.get(position);
        Intent intent = new Intent(owner.getContext(), DetailActivity.class);

        intent.putExtra("title", currentItem.title);
        intent.putExtra("url", currentItem.url);
        owner.getContext().startActivity(intent);
    }
}
