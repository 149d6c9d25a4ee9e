package com.lorviria.geti;

/**
 * What the data-binding compiler generates: the ids of bindable properties; the layouts bind none.
 */
public class BR {
    public static final int _all = 0;
}
