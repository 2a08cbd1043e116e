package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;
import app.model.LinkItem;
import com.obrotec.app.R;

import java.util.List;

/**
 * Shows each item's title in a row and reports a tapped row by its position in items.
 */
public class EntryAdapter extends RecyclerView.Adapter<EntryAdapter.EntryHolder> {

    /**
     * The very list the adapter was given: its owner refills it in place and then notifies.
     */
    public List<LinkItem> items;
    public Context context;
    public ItemClickListener listener;

    public EntryAdapter(List<LinkItem> items, Context context, ItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Shows the given rows. Callers pass the list the adapter already holds, so it is taken as it
     * is rather than cleared and copied.
     */
    public void updateItems(List<LinkItem> newItems) {
        items = newItems;
        notifyDataSetChanged();
    }

    @Override
    public EntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_entry, parent, false);
        return new EntryHolder(view);
    }

    @Override
    public void onBindViewHolder(final EntryHolder holder, int position) {
        holder.titleText.setText(items.get(position).title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class EntryHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public EntryHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.entry_title);
        }
    }
}
