// Stand-in for the worm dots indicator library (not served here), written from the members that
// app.indicator uses: one dot per page of the pager's adapter, and the worm c_4 that the
// WormPageListener moves (spring m) and stretches (spring n) through a WormWidthProperty.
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
    public int f, g, l;
    /** The worm's x and width animations. */
    public SpringAnimation m, n;
    /** The worm. */
    public View c_4;
    public LinearLayout dots;
    public ViewPager pager;

    public WormDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        f = (int) (16 * density);
        g = (int) (4 * density);
        l = g;
        dots = new LinearLayout(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, f, Gravity.CENTER_VERTICAL));
        c_4 = new View(context);
        c_4.setBackground(shape(0xFF1565C0));
        c_4.setTranslationX(l);
        addView(c_4, new LayoutParams(f, f, Gravity.CENTER_VERTICAL));
        m = new SpringAnimation(c_4, DynamicAnimation.TRANSLATION_X, l);
        n = new SpringAnimation(c_4, new WormWidthProperty(this, "width"), f);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(new WormPageListener(this));
        pager.getAdapter().registerDataSetObserver(new WormDataObserver(this));
        a(this);
    }

    /** Rebuilds the dots for the adapter's current count. */
    public static void a(WormDotsIndicator indicator) {
        indicator.dots.removeAllViews();
        int count = indicator.pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(indicator.getContext());
            dot.setBackground(shape(0xFFBDBDBD));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicator.f, indicator.f);
            params.setMargins(indicator.g, 0, indicator.g, 0);
            indicator.dots.addView(dot, params);
        }
    }

    private static GradientDrawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(1000);
        return drawable;
    }
}
