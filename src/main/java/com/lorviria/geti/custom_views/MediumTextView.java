/*
 * An AppCompatTextView that sets a medium-weight asset font. Each of its three constructors calls
 * init() after super, so every way of creating the view applies the typeface.
 */
package com.lorviria.geti.custom_views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * AppCompatTextView in the medium asset font.
 */
public class MediumTextView extends AppCompatTextView {

    public MediumTextView(Context context) {
        super(context);
        init();
    }

    public MediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MediumTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Runs after super, so this font replaces any typeface the XML style applied. It loads a
        // new Typeface per view instance.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/AirbnbCerealMedium.ttf"));
    }
}
