/*
 * Shows sports news from the news endpoint in a recycler. It loads once when the view is created
 * and again on each swipe-to-refresh through NewsRefreshListener. Taps go to NewsClickListener,
 * which reads newsList by row position.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanerel.cricfun.R;
import com.quanerel.cricfun.fragments.BaseFragment;
import app.cricket.ui.RecyclerTouchListener;

import app.cricket.NewsResponse;
import app.match.ui.NewsAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsFragment extends BaseFragment {
    /**
     * Replaced with a new list on each successful load; NewsClickListener indexes into whichever
     * list is current.
     */
    public ArrayList<NewsResponse.NewsArticle> newsList;
    public RecyclerView newsRecycler;
    public SwipeRefreshLayout swipeRefresh;
    public NewsAdapter newsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news, container, false);
        newsRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerUpcoming);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        newsRecycler.setLayoutManager(mLayoutManager);
        newsRecycler.setItemAnimator(new DefaultItemAnimator());
        swipeRefresh = (SwipeRefreshLayout)rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new NewsRefreshListener(this));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);
        newsRecycler.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), newsRecycler, new NewsClickListener(this)));
        loadNews();
        return rootView;
    }

    public static void refreshNews(NewsFragment ft) {
        ft.loadNews();
    }

    /**
     * Does nothing, and shows no toast, when the fragment is detached or isNetworkAvailable
     * returns false. Otherwise it starts the spinner and enqueues the request. A success flag of
     * false keeps the old list but still stops the spinner, and a null body throws into the catch,
     * which also stops it.
     */
    public final void loadNews() {
        try {
            if (getActivity() != null) {
                if (isNetworkAvailable()) {
                    startRefreshing(swipeRefresh);
                    buildApi(newsURL()).getSportsNews().enqueue(new Callback<NewsResponse>() {
                        @Override
                        public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                            try {
                                if (response.body().getSuccess()) {
                                    // The list and the adapter are replaced on each success, so an
                                    // empty result empties the shown list too.
                                    newsList = new ArrayList<>();
                                    // If getNewsList returns null, this throws and the catch only
                                    // stops the spinner, so no new adapter is installed.
                                    if (response.body().getNewsList().size() > 0) {
                                        newsList.addAll(response.body().getNewsList());
                                    }
                                    newsAdapter = new NewsAdapter(getActivity(), newsList);
                                    newsRecycler.setAdapter(newsAdapter);
                                    newsAdapter.notifyDataSetChanged();
                                }
                                stopRefreshing(swipeRefresh);
                            } catch (Exception e) {
                                stopRefreshing(swipeRefresh);
                            }
                        }

                        @Override
                        public void onFailure(Call<NewsResponse> call, Throwable t) {
                            // A network failure stops the spinner and shows the weak-connection
                            // toast; the list already shown stays as it was.
                            stopRefreshing(swipeRefresh);
                            showToast(context, context.getString(R.string.inter_conn_weak));
                        }
                    });
                }
            }
        } catch (Exception e) {
        }
    }
}
