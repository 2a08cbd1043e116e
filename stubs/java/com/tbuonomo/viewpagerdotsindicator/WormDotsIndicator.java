// Stand-in for the worm dots indicator library (not served here), written from the members that
// app.indicator uses: one dot per page of the pager's adapter, and the worm that the
// WormPageListener moves and stretches (through a WormWidthProperty).
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.viewpager.widget.ViewPager;

import app.indicator.WormDataObserver;
import app.indicator.WormPageListener;
import app.indicator.WormWidthProperty;

public class WormDotsIndicator extends FrameLayout {

    /** Dot size, dot spacing (each side of a dot) and the margin before the first dot, in px. */
    public int dotSize, dotSpacing, horizontalMargin;
    /** The worm's x and width animations. */
    public SpringAnimation wormXAnimation, wormWidthAnimation;
    /** The worm. */
    public View worm;
    public LinearLayout dots;
    public ViewPager pager;

    public WormDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dotSize = (int) (16 * density);
        dotSpacing = (int) (4 * density);
        horizontalMargin = dotSpacing;
        dots = new LinearLayout(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, dotSize, Gravity.CENTER_VERTICAL));
        worm = new View(context);
        worm.setBackground(shape(0xFF1565C0));
        worm.setTranslationX(horizontalMargin);
        addView(worm, new LayoutParams(dotSize, dotSize, Gravity.CENTER_VERTICAL));
        wormXAnimation = new SpringAnimation(worm, DynamicAnimation.TRANSLATION_X, horizontalMargin);
        wormWidthAnimation = new SpringAnimation(worm, new WormWidthProperty(this, "width"), dotSize);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(new WormPageListener(this));
        pager.getAdapter().registerDataSetObserver(new WormDataObserver(this));
        refreshDots();
    }

    /** Rebuilds the dots for the adapter's current count. */
    public void refreshDots() {
        dots.removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackground(shape(0xFFBDBDBD));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.setMargins(dotSpacing, 0, dotSpacing, 0);
            dots.addView(dot, params);
        }
    }

    private static GradientDrawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(1000);
        return drawable;
    }
}
