package app.ui;

import android.content.Intent;
import android.view.View;

import app.listener.ItemClickListener;
import app.model.LinkItem;
import com.obrotec.app.Activity.DetailActivity;

/**
 * Opens DetailActivity for a tapped search result in AnswerKeyFragment's list, passing its title and
 * url as extras.
 */
public class AnswerKeySearchClickListener implements ItemClickListener {

    public final AnswerKeyFragment home;

    public AnswerKeySearchClickListener(AnswerKeyFragment answerKeyFragment) {
        home=answerKeyFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes home.filteredItems, so the adapter that reports it must be built
        // over that same list.
        LinkItem currentItem = home.filteredItems.get(position);
        Intent intent = new Intent(home.getContext(), DetailActivity.class);

        intent.putExtra("title", currentItem.title);
        intent.putExtra("url", currentItem.url);
        home.getContext().startActivity(intent);
    }
}
