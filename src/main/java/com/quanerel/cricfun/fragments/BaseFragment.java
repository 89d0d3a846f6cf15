/*
 * Base fragment that gives subclasses shared helpers: pull-to-refresh and progress-dialog toggles,
 * a network check, toasts, opening URLs, and a Retrofit ApiService factory with long timeouts.
 * Loading the class loads the native library behind the four URL methods. The context field is set
 * in onCreate, and showProgress and showLongToast read it, so they need onCreate to have run
 * first. The progressDialog and retrofit fields keep only the latest instance each creates.
 */
package com.quanerel.cricfun.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cricket.api.ApiService;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseFragment extends Fragment {
    public ProgressDialog progressDialog;
    public Context context;
    public Retrofit retrofit;

    static {
        // Runs once when the class is initialized; without it the native methods below throw
        // UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    public native String baseURL();

    public native String imageURL();

    public native String teamURL();

    public native String newsURL();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    public void startRefreshing(SwipeRefreshLayout pullToRefresh) {
        // Both guards skip null layouts and redundant state changes, so repeated start or stop
        // calls are harmless.
        if (pullToRefresh != null && !pullToRefresh.isRefreshing())
            pullToRefresh.setRefreshing(true);
    }

    public void stopRefreshing(SwipeRefreshLayout pullToRefresh) {
        if (pullToRefresh != null && pullToRefresh.isRefreshing())
            pullToRefresh.setRefreshing(false);
    }

    public boolean isNetworkAvailable() {
        if (getActivity() != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A null active network, as with no connectivity, yields false; a detached fragment
            // also yields false.
            return networkInfo != null && networkInfo.isConnected();
        }
        return false;
    }

    public void showProgress(String message) {
        // A new dialog replaces the field on each call, so dismissProgress only acts on the one
        // from the latest call.
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public void showToast(Context context, String message) {
        // The toast shows only while the fragment is attached, and it uses the passed context
        // rather than the field.
        if (getActivity() != null)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void openUrl(String url) {
        try {
            // A null or empty url does nothing. A detached fragment or an intent with no handling
            // app throws, and the catch below prints it.
            if (!TextUtils.isEmpty(url) && url.length() > 0) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                getActivity().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ApiService buildApi(String baseURL) {
        OkHttpClient client;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect and read each allow 180 seconds, that is three minutes, before failing.
        builder.connectTimeout(180, TimeUnit.SECONDS);
        builder.readTimeout(180, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        client = builder.build();
        // The field always holds the Retrofit instance built by the latest call.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseURL).addConverterFactory(GsonConverterFactory.create(new Gson()))
                .client(client)
                .build();
        return retrofit.create(ApiService.class);
    }
}
