/*
 * A tab layout that loads one font file from assets at construction and applies it to the text of
 * each tab added through this addTab override.
 */
package com.lorviria.geti.custom_views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public class OpensansTabLayout extends TabLayout {

    private Typeface mTypeface;

    public OpensansTabLayout(Context context) {
        super(context);
        init();
    }

    public OpensansTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OpensansTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/AirbnbCerealMedium.ttf");
    }

    @Override
    public void addTab(TabLayout.Tab tab) {
        super.addTab(tab);

        // After super.addTab, the first child is the strip holding the tab views, indexed by tab
        // position; both casts depend on that internal layout of TabLayout.
        ViewGroup mainView = (ViewGroup) getChildAt(0);
        ViewGroup tabView = (ViewGroup) mainView.getChildAt(tab.getPosition());

        int tabChildCount = tabView.getChildCount();
        for (int i = 0; i < tabChildCount; i++) {
            View tabViewChild = tabView.getChildAt(i);
            // Only TextView children are restyled; other children such as icons are left as they
            // are.
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTypeface(mTypeface, Typeface.NORMAL);
            }
        }
    }
}
