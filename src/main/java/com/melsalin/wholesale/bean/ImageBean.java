/*
 * Holds one image path that Gson reads from the key Path, and is Serializable for Java
 * serialization.
 */
package com.melsalin.wholesale.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageBean implements Serializable {

    @SerializedName("Path")
    private String path;

    public String getPath() {
        return path;
    }
}
