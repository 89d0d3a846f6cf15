package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for recyclerviewpager's LoopRecyclerViewPager (no registry serves it): the paging
 * RecyclerView; the looping comes from the adapter the app wraps around its own
 * (app.ui.pager.InfiniteLoopAdapter).
 */
public class LoopRecyclerViewPager extends RecyclerViewPager {
    public LoopRecyclerViewPager(Context context) {
        this(context, null);
    }

    public LoopRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
