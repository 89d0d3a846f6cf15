/*
 * Menu screen showing a fixed version label and three cards. The news and registration cards swap
 * the host activity's main container to a new fragment via showFragment. The share card opens a
 * system chooser with a fixed text message. currentFragment and currentFragmentTag record the last
 * fragment shown from here.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quanerel.cricfun.R;
import com.quanerel.cricfun.fragments.BaseFragment;

public class MoreFragment extends BaseFragment {
    public LinearLayout cardRegistration, cardNews,cardShare;
    public TextView appVersionView;
    public Fragment currentFragment = null;
    public String currentFragmentTag = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.activity_more, container, false);
        appVersionView = (TextView) v.findViewById(R.id.appVersion);
            // The version label is a literal, not read from the package, so changing it means
            // editing this line.
            String APP_VERSION_CODE = "1.2";

            appVersionView.setText("Version : " + APP_VERSION_CODE);

        cardRegistration = (LinearLayout) v.findViewById(R.id.cardRegistration);
        cardShare = (LinearLayout) v.findViewById(R.id.cardShare);
        cardNews = (LinearLayout) v.findViewById(R.id.cardNews);
        // Each click builds a new fragment instance rather than reusing an earlier one.
        cardNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFragment = new NewsFragment();
                currentFragmentTag = "NewsFragment";
                showFragment(currentFragment, currentFragmentTag);
            }
        });

        cardRegistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFragment = new RegisterFragment();
                currentFragmentTag = "RegistrationFragment";
                showFragment(currentFragment, currentFragmentTag);
            }
        });

        cardShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception while starting the chooser is swallowed, so the click then has no
                // visible effect.
                try {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey Download the app for fastest cricket updates : https://play.google.com/store/apps/details?id=com.quanerel.cricfun");
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                } catch (Exception e) {
                }
            }
        });
        return v;
    }

    /**
     * Replaces whatever is in the host activity's main_container with fragment under tag, without
     * adding to the back stack. It returns true only when fragment is non-null and the commit was
     * scheduled. The fragment must be attached, since getActivity() is dereferenced.
     */
    public final boolean showFragment(Fragment fragment, String tag)
    {   boolean status = false;
         if (fragment != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
             transaction.replace(R.id.main_container, fragment, tag);
            transaction.commit();
             status = true;
        }
         return status;
    }

}
