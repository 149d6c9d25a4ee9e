package com.lorviria.geti.Utils;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A PaginationListener whose list also reports how many pages there are.
 */
public abstract class PaginationScrollListener extends PaginationListener {

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        super(layoutManager);
    }

    public abstract long getTotalPageCount();
}
