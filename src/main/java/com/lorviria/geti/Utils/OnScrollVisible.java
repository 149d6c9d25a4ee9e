package com.lorviria.geti.Utils;

import android.view.View;

/**
 * Told when a view scrolls into or out of sight; the tag says which section it is.
 */
public interface OnScrollVisible {

    void visibleToUser(View view, Object tag);
}
