package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.listener.ItemClickListener;
import app.model.LinkItem;
import com.obrotec.app.R;

import java.util.List;

/**
 * One slide per item showing its title; a tapped slide is reported by its position in items.
 */
public class SliderAdapter extends PagerAdapter {

    public Context context;
    /**
     * The very list the adapter was given: its owner refills it in place and then notifies.
     */
    public List<LinkItem> items;
    public ItemClickListener listener;

    public SliderAdapter(Context context, List<LinkItem> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_slide, container, false);
        ((TextView) view.findViewById(R.id.slide_title)).setText(items.get(position).title);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Every page is rebuilt after notifyDataSetChanged, so pages of cleared items go away.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
