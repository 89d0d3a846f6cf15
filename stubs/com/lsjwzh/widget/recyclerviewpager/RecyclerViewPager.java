package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for recyclerviewpager's RecyclerViewPager (no registry serves it): a RecyclerView that
 * settles on one whole page after each scroll or fling.
 */
public class RecyclerViewPager extends RecyclerView {
    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PagerSnapHelper().attachToRecyclerView(this);
    }
}
