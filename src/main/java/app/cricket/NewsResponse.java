/*
 * Parses a news-list reply into NewsArticle items with title, description, author, link, image
 * link, publish time and content. Both the response and its articles implement Serializable, so
 * either can be written with Java serialization.
 */
package app.cricket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewsResponse implements Serializable {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("msg")
    @Expose
    public String message;
    @SerializedName("NewsList")
    @Expose
    public List<NewsArticle> newsList = null;

    public List<NewsArticle> getNewsList() {
        return newsList;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * A non-static inner class: each instance keeps a hidden reference to an enclosing
     * NewsResponse, and Java serialization writes any such response along with the article.
     * Creating one directly requires an existing NewsResponse instance.
     */
    public class NewsArticle implements Serializable {

        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("author")
        @Expose
        public String author;
        @SerializedName("URL")
        @Expose
        public String url;
        @SerializedName("URLToImage")
        @Expose
        public String urlToImage;
        @SerializedName("PublishedAT")
        @Expose
        public String publishedAt;
        @SerializedName("content")
        @Expose
        public String content;

        public String getContent() {
            return content;
        }

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public String getUrlToImage() {
            return urlToImage;
        }
    }
}
