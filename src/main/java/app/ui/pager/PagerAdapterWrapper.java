/*
 * Passes every adapter call to a wrapped RecyclerView adapter, adding only a layout step after
 * binding that stretches each item view to fill the pager along its scroll axis. Data observers
 * and the stable-id flag are pushed into the wrapped adapter too, so the notifications it sends
 * reach the RecyclerView that holds this wrapper.
 */
package app.ui.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

/**
 * Basic {@link RecyclerView.Adapter} that wraps an existing {@link RecyclerView.Adapter}
 * and makes each bound item view fill the pager.
 */

public class PagerAdapterWrapper<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public RecyclerView.Adapter<VH> adapter;
    public final RecyclerViewPager pager;

    public PagerAdapterWrapper(RecyclerViewPager pager, RecyclerView.Adapter<VH> adapter) {
        this.adapter = adapter;
        this.pager = pager;
        // Runs the overridden setHasStableIds below, so the wrapped adapter gets its own value set
        // back; RecyclerView throws IllegalStateException if this changes while observers are
        // registered.
        setHasStableIds(adapter.hasStableIds());
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        // The wrapped adapter's notify calls then go straight to the same observer, without
        // passing through this wrapper.
        adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        adapter.unregisterAdapterDataObserver(observer);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        adapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        adapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return adapter.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public boolean onFailedToRecycleView(VH holder) {
        return adapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewRecycled(VH holder) {
        adapter.onViewRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        adapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        adapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        adapter.onBindViewHolder(holder, position);

        View v = holder.itemView;
        ViewGroup.LayoutParams lp;
        // Without layout params, both sides become MATCH_PARENT; otherwise only the side along the
        // scroll direction is forced, and the item keeps its other dimension.
        if (v.getLayoutParams() == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            lp = v.getLayoutParams();

            // Needs the pager's layout manager set before any bind; horizontal scrolling forces
            // the width, anything else forces the height.
            if (pager.getLayoutManager().canScrollHorizontally()) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        // Setting the params, even the same object, makes the view request a new layout.
        v.setLayoutParams(lp);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
        adapter.setHasStableIds(hasStableIds);
    }
}
