/*
 * Relays data-set change events to the WormDotsIndicator given at construction, calling its
 * refreshDots after the base onChanged handler runs.
 */
package app.indicator;

import android.database.DataSetObserver;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public class WormDataObserver extends DataSetObserver {

    public final WormDotsIndicator indicator;

    public WormDataObserver(WormDotsIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        indicator.refreshDots();
    }
}
