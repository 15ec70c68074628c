/*
 * Wraps a single goods theme: a named group of products with display settings (font colour, tag
 * image, background and cover image) and the GoodsBean entries that belong to it. The outer class
 * exposes only that one theme, and all of its data lives in the nested GoodsThemeBean. Both
 * classes implement Serializable, as GoodsBean does, so the tree can go through Java serialization
 * as long as the objects GoodsBean itself holds can.
 */
package com.melsalin.wholesale.bean;

import java.io.Serializable;
import java.util.List;

public class HomeGoodsBean implements Serializable {

    private GoodsThemeBean goodsTheme;

    public GoodsThemeBean getGoodsTheme() {
        return goodsTheme;
    }

    public void setGoodsTheme(GoodsThemeBean goodsTheme) {
        this.goodsTheme = goodsTheme;
    }

    public static class GoodsThemeBean implements Serializable {

        private String id;
        private String name;
        private String memo;
        private String fontColor;
        private String tagImage;
        /**
         * These image URLs are returned as stored, without the MUtils.getImgUrl conversion that
         * GoodsBean applies to its main image.
         */
        private String backgroundImageUrl;
        private String coverImageUrl;
        /**
         * Null when absent, so callers iterating over it need a null check.
         */
        private List<GoodsBean> details;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<GoodsBean> getDetails() {
            return details;
        }

        public void setDetails(List<GoodsBean> details) {
            this.details = details;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public void setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getFontColor() {
            return fontColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public String getTagImage() {
            return tagImage;
        }

        public void setTagImage(String tagImage) {
            this.tagImage = tagImage;
        }

        public String getBackgroundImageUrl() {
            return backgroundImageUrl;
        }

        public void setBackgroundImageUrl(String backgroundImageUrl) {
            this.backgroundImageUrl = backgroundImageUrl;
        }
    }
}
