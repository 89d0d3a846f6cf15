/*
 * Shows one news item. The title, description and image URL come from the launching intent's
 * extras, and the back button finishes the activity.
 */
package com.quanerel.cricfun.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanerel.cricfun.R;
import com.quanerel.cricfun.utility.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class NewsDetailView extends BaseActivity {

    public TextView newsTitle;
    public TextView newsDescription;
    public ImageView newsImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        newsTitle = findViewById(R.id.newtitle);
        newsDescription = findViewById(R.id.newDetails);
        newsImage = findViewById(R.id.imageNews);

        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        if(getIntent() != null) {
            // A missing extra yields null, which the TextView shows as empty text.
            newsTitle.setText(getIntent().getStringExtra("newsTitle"));
            newsDescription.setText(getIntent().getStringExtra("newsDesc"));


            // Glide loads the image only when a URL extra is present. It shows the launcher icon
            // while loading and if loading fails, and center-crops the result into the view.
            // Glide.with(this) ties the request to this activity's lifecycle.
            if (getIntent().getStringExtra("newsImage") != null){
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher).centerCrop()
                        .error(R.mipmap.ic_launcher);
                Glide.with(this).load(getIntent().getStringExtra("newsImage")).apply(requestOptions).into(newsImage);
            }
        }
    }
}
