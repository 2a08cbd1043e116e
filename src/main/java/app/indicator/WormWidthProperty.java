/*
 * Exposes the worm view's layout width as a float, so that a dynamic-animation spring can read and
 * drive it.
 */
package app.indicator;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

/**
 * Animatable width property for the indicator's worm view.
 */
public class WormWidthProperty extends FloatPropertyCompat {

    public final WormDotsIndicator indicator;

    public WormWidthProperty(WormDotsIndicator indicator, String name) {
        super(name);
        this.indicator = indicator;
    }

    @Override
    public float getValue(Object object) {
        // Ignores the object argument: the value always comes from the indicator passed to the
        // constructor.
        return indicator.worm.getLayoutParams().width;
    }

    @Override
    public void setValue(Object object, float value) {
        // The cast truncates toward zero, so 47.9 becomes 47. requestLayout is needed because
        // changing the params alone doesn't trigger a new measure pass.
        indicator.worm.getLayoutParams().width = (int)value;
        indicator.worm.requestLayout();
    }
}
