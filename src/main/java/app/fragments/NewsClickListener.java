/*
 * Opens the news detail screen for a tapped row, passing the article's title, content and image
 * URL as string extras read from the fragment's newsList at that position.
 */
package app.fragments;

import android.content.Intent;
import android.view.View;

import com.quanerel.cricfun.Activity.NewsDetailView;
import app.cricket.ui.RecyclerTouchListener;

public class NewsClickListener implements RecyclerTouchListener.OnItemClickListener{
    public final NewsFragment fragment;

    public NewsClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent newsIntent = new Intent(fragment.getActivity(), NewsDetailView.class);
        // Appending "" makes each extra a String, so a null field arrives as the text "null".
        newsIntent.putExtra("newsTitle", fragment.newsList.get(position).getTitle() + "");
        newsIntent.putExtra("newsDesc", fragment.newsList.get(position).getContent() + "");
        newsIntent.putExtra("newsImage", fragment.newsList.get(position).getUrlToImage() + "");

        fragment.startActivity(newsIntent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
