package app.pager;

import androidx.fragment.app.Fragment;

import d.m.d.o;
import d.m.d.t;

import java.util.List;

/**
 * Pages come from the list given to the constructor, so the page count and order follow that list.
 */
public class FragmentListAdapter extends t {

    /**
     * The list is held, not copied, so later changes to it change what positions return.
     */
    public List<Fragment> fragments;


    // behavior is accepted but not passed on to the superclass
    public FragmentListAdapter(o fm, int behavior, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;

    }

    @Override
    public Fragment b(int position) {
        return fragments.get(position);
    }

    @Override
    public int a() {
        return fragments.size();
    }
}
