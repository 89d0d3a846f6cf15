/*
 * Makes a pager loop endlessly by reporting Integer.MAX_VALUE items and folding each position onto
 * a real item with modulo before delegating. After binding, it writes the unfolded position into
 * the holder's mPosition field by reflection, caching the Field from the first holder class that
 * has it.
 */
package app.ui.pager;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.lsjwzh.widget.recyclerviewpager.LoopRecyclerViewPager;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.lang.reflect.Field;

/**
 * Adapter wrapper which implements infinite loop pagination.
 */
public class InfiniteLoopAdapter<VH extends RecyclerView.ViewHolder> extends PagerAdapterWrapper<VH> {

    public static final String TAG = LoopRecyclerViewPager.class.getSimpleName();
    public Field positionField;

    public InfiniteLoopAdapter(RecyclerViewPager pager, RecyclerView.Adapter<VH> adapter) {
        super(pager, adapter);
    }

    @Override
    public int getItemCount() {
        // Reported as unbounded so the pager never reaches an end, or empty while the wrapped
        // adapter is. Real positions come from folding with the wrapped count.
        return super.getItemCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    /**
     * Count of the wrapped adapter, for callers that need real positions.
     */
    public int getRealItemCount() {
        return super.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        // Folds the position: with 5 real items, position 12 maps to 2, and 3 stays 3.
        // getItemCount reports 0 for an empty adapter, so no position reaches the modulo then.
        return super.getItemId(position >= super.getItemCount() ? position % super.getItemCount() : position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position >= super.getItemCount() ? position % super.getItemCount() : position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        super.onBindViewHolder(holder, position >= super.getItemCount() ? position % super.getItemCount() : position);

        if (positionField == null) {
            try {
                // Looks only at the holder's runtime class; if that class does not declare the
                // field, positionField stays null and the lookup, with its log line, repeats on
                // every bind.
                positionField = holder.getClass().getDeclaredField("mPosition");
                positionField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i(TAG, "The holder doesn't have a mPosition field.");
            }
        }
        if (positionField != null) {
            try {
                positionField.set(holder, position);
            } catch (Exception e) {
                Log.w(TAG, "Error while updating holder's mPosition field", e);
            }
        }

    }


}
