/*
 * Shows HTML passed in the "webViewData" argument as styled text in a TextView, wrapping it in a
 * page whose body text is white. When the bundle or the argument is missing, the text view keeps
 * its layout default.
 */
package app.fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanerel.cricfun.R;
import com.quanerel.cricfun.fragments.BaseFragment;

public class StatsFragment extends BaseFragment {

    public String htmlData;
    public TextView htmlView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_common_viewpager, container, false);

        htmlView=(TextView)rootView.findViewById(R.id.textData);

        if (null != this.getArguments()) {
            htmlData = this.getArguments().getString("webViewData");
            if(htmlData != null) {
                htmlData = "<!DOCTYPE html><html><body style=\"color:white; !important\">" + htmlData + "</body></html>";

                // The flag-taking fromHtml exists from Android N (API 24) on; compact mode
                // separates block elements with single line breaks. Older versions use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    htmlView.setText(Html.fromHtml(htmlData, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    htmlView.setText(Html.fromHtml(htmlData));
                }
            }
        }

        return rootView;
    }
}
