/*
 * Shows news articles as rows with a heading, a description and an image. Glide loads the image
 * straight from the article's own URL, with no base prefix. The launcher icon stands in while the
 * image loads or when the load fails. Any exception raised while binding is caught and ignored,
 * which leaves the row partly filled.
 */
package app.match.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.quanerel.cricfun.R;

import app.cricket.NewsResponse.NewsArticle;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    /**
     * The list is held by reference, and the row count follows its size.
     */
    public ArrayList<NewsArticle> newsList;
    public Context context;

    public NewsAdapter(Context context, ArrayList<NewsArticle> newsList) {
        this.newsList = newsList;
        this.context = context;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {

        try {
            NewsArticle matchObj = newsList.get(position);
            holder.headingText.setText(matchObj.getTitle());
            holder.bodyText.setText(matchObj.getDescription());
            // A non-null URL is loaded as given. Only null takes the clearing branch.
            if (matchObj.getUrlToImage() != null) {
                RequestOptions requestOptions = new RequestOptions();
                // Uses the launcher icon as both the placeholder and the error image,
                // center-cropped.
                requestOptions.placeholder(R.mipmap.ic_launcher).centerCrop().error(R.mipmap.ic_launcher);
                Glide.with(context)
                        .load(matchObj.getUrlToImage())
                        .apply(requestOptions).into(holder.newsImage);
            } else {
                // Cancels the holder's pending load and blanks the view, so a recycled row does
                // not keep the picture of an earlier article.
                Glide.with(context).clear(holder.newsImage);
                holder.newsImage.setImageDrawable(null);
            }
        }catch (Exception e){}

    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {

        public TextView headingText, bodyText;
        public ImageView newsImage;

        public NewsViewHolder(View v) {
            super(v);
            newsImage = v.findViewById(R.id.newsImage);
            headingText = v.findViewById(R.id.newsHeading);
            bodyText = v.findViewById(R.id.newsText);
        }
    }
}
