package app.indicator;

import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

/**
 * Moves and stretches the worm as the pager scrolls.
 */
public class WormPageListener implements ViewPager.OnPageChangeListener  {

    public final WormDotsIndicator indicator;

    public WormPageListener(WormDotsIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float width;
        float x;

        // Example: f = 16 and g = 8 give a dot pitch of 32.
        int dotSize = indicator.f + indicator.g *2;

        // The worm stretches over two dots while the page is in the middle of a scroll
        if (positionOffset>= 0 && positionOffset<0.1f) {
            // Offset below 0.1: the worm stays one dot wide over the current position.
            width = indicator.f;
            x = position *dotSize+ indicator.l;
        } else if (positionOffset>=0.1f && positionOffset<=0.9f){
            // Mid-scroll the worm spans two dots. With f = 16 and pitch 32, at position 2 the
            // width is 48 and x is 64 + l.
            width =indicator.f + dotSize;
            x = position *dotSize+ indicator.l;
        } else {
            // Offset above 0.9 snaps the worm onto the next dot.
            width =indicator.f;
            x = (position +1) *dotSize+ indicator.l;
        }

        // Targets are written only when they change.
        if ((float) indicator.m.getSpring().getFinalPosition()!= x)
            indicator.m.getSpring().setFinalPosition(x);
        if ((float) indicator.n.getSpring().getFinalPosition()!= width)
            indicator.n.getSpring().setFinalPosition(width);

        androidx.dynamicanimation.animation.SpringAnimation dx= indicator.m;
        // Starts each animation only if it is not already running.
        if (!dx.isRunning())
            dx.start();

        androidx.dynamicanimation.animation.SpringAnimation dw= indicator.n;
        if (!dw.isRunning())
            dw.start();
    }

    @Override
    public void onPageSelected(int i) {}
    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
