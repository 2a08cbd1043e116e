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

        // Example: a dot size of 16 and a spacing of 8 give a dot pitch of 32.
        int dotPitch = indicator.dotSize + indicator.dotSpacing *2;

        // The worm stretches over two dots while the page is in the middle of a scroll
        if (positionOffset>= 0 && positionOffset<0.1f) {
            // Offset below 0.1: the worm stays one dot wide over the current position.
            width = indicator.dotSize;
            x = position *dotPitch+ indicator.horizontalMargin;
        } else if (positionOffset>=0.1f && positionOffset<=0.9f){
            // Mid-scroll the worm spans two dots. With a dot size of 16 and pitch 32, at position 2
            // the width is 48 and x is 64 + the horizontal margin.
            width =indicator.dotSize + dotPitch;
            x = position *dotPitch+ indicator.horizontalMargin;
        } else {
            // Offset above 0.9 snaps the worm onto the next dot.
            width =indicator.dotSize;
            x = (position +1) *dotPitch+ indicator.horizontalMargin;
        }

        // Targets are written only when they change.
        if (indicator.wormXAnimation.getSpring().getFinalPosition()!= x)
            indicator.wormXAnimation.getSpring().setFinalPosition(x);
        if (indicator.wormWidthAnimation.getSpring().getFinalPosition()!= width)
            indicator.wormWidthAnimation.getSpring().setFinalPosition(width);

        // Starts each animation only if it is not already running.
        if (!indicator.wormXAnimation.isRunning())
            indicator.wormXAnimation.start();

        if (!indicator.wormWidthAnimation.isRunning())
            indicator.wormWidthAnimation.start();
    }

    @Override
    public void onPageSelected(int i) {}
    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
