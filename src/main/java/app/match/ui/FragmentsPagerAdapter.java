package app.match.ui;

import androidx.fragment.app.Fragment;

import d.m.d.t;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager backed by two parallel lists; each fragment added needs a title at the same index.
 */
public class FragmentsPagerAdapter extends t {

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public FragmentsPagerAdapter(d.m.d.o fm) {
        super(fm);
    }

    @Override
    public Fragment b(int position) {
        // Positions beyond the list throw rather than return null.
        return fragments.get(position);
    }

    @Override
    public int a() {
        // The page count follows the fragment list, not the title list.
        return fragments.size();
    }

    @Override
    public CharSequence a(int position) {
        return titles.get(position);
    }

}
