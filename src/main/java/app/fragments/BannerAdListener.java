package app.fragments;

import android.text.TextUtils;
import android.view.View;

public class BannerAdListener extends e.e.b.b.a.c_2 {
    public final HomeActivity2 owner;

    public BannerAdListener(HomeActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int errorCode) {
    }


    @Override
    public void c() {
    }

    @Override
    public void e() {
    }

    @Override
    public void d() {
        // Show the footer view only when a footer URL is configured and not disabled with "1".
        if(!TextUtils.isEmpty(owner.preferences.getString("starMainfooterurl", ""))) {

            if(!owner.preferences.getString("starMainfooterurl", "").equals("1")) {
                owner.footerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void k()
    {
    }
}
