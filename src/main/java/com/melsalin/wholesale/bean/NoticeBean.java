/*
 * Holds one notice as Gson parses it, where Type decides how SourceId must be read. isRead is the
 * only field a setter can change, so a caller can mark the notice read on this object.
 */
package com.melsalin.wholesale.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Type 2: SourceId is an article URL; 3: orders; 4: a goods id; 5: a theme id.
 */
public class NoticeBean {

    @SerializedName("ID")
    private String id;
    @SerializedName("Title")
    private String title;
    @SerializedName("Message")
    private String message;
    @SerializedName("Type")
    private int type;
    @SerializedName("IsRead")
    private boolean isRead;
    @SerializedName("TimeText")
    private String timeText;
    /**
     * A String for every Type, so the caller has to interpret it according to Type before use.
     */
    @SerializedName("SourceId")
    private String sourceId;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the value Gson read from IsRead, unless setIsRead has since replaced it on this
     * object.
     */
    public boolean isIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getTimeText() {
        return timeText;
    }

    public String getSourceId() {
        return sourceId;
    }
}
