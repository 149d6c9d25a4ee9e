package com.lorviria.geti;

/**
 * What the data-binding compiler generates: the ids of bindable properties. exploreMore is the
 * exam landing's explore section, which its included section binds under id 1.
 */
public class BR {
    public static final int _all = 0;

    public static final int exploreMore = 1;
}
