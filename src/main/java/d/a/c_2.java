package d.a;

import androidx.activity.OnBackPressedDispatcher;

import d.o.k_2;

/**
 * Adds access to an OnBackPressedDispatcher on top of k_2.
 */
public interface c_2 extends k_2 {
    OnBackPressedDispatcher b();
}
