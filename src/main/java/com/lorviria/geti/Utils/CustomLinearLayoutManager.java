/*
 * Adds nothing to LinearLayoutManager: all layout and scrolling come from the parent, with the
 * given orientation and direction.
 */
package com.lorviria.geti.Utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The layout manager of the intro carousel.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
