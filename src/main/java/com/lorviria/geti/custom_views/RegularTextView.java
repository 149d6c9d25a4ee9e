/*
 * An AppCompatTextView that sets the regular ("Book") asset font. Each of its three constructors
 * calls init() after super, so the font applies however the view is created.
 */
package com.lorviria.geti.custom_views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * AppCompatTextView in the regular asset font.
 */
public class RegularTextView extends AppCompatTextView {

    public RegularTextView(Context context) {
        super(context);
        init();
    }

    public RegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RegularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // A new Typeface is created for every instance from the asset file. A missing asset throws
        // during construction.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/AirbnbCerealBook.ttf"));
    }
}
