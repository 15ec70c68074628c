/*
 * Wraps one string taken from the JSON key Path, with a getter and a setter that replaces it.
 */
package com.melsalin.wholesale.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Upload result: the stored file's path.
 */
public class FileBean {

    @SerializedName("Path")
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
