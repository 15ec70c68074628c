/*
 * Holds one article list entry from Api.getArticleList, with each read-only field filled by Gson
 * from its capitalised JSON key.
 */
package com.melsalin.wholesale.bean;

import com.google.gson.annotations.SerializedName;

public class ArticleBean {

    @SerializedName("ID")
    private String id;
    @SerializedName("Title")
    private String title;
    @SerializedName("TimeSpan")
    private String timeSpan;
    @SerializedName("ImageName")
    private String imageName;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTimeSpan() {
        return timeSpan;
    }

    public String getImageName() {
        return imageName;
    }
}
