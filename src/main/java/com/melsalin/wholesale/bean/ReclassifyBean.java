/*
 * Models one category from the JSON with its products and its child categories, plus a checked
 * flag that exists only locally. Each child is a ChildCategoryListBean with its own checked flag,
 * which is independent of the parent's. All the lists are held by reference, and their setters
 * replace them rather than copying.
 */
package com.melsalin.wholesale.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * checked is local only (the selected tab).
 */
public class ReclassifyBean {

    @SerializedName("CategoryID")
    private String categoryID;
    @SerializedName("CategoryName")
    private String categoryName;
    @SerializedName("CategoryLevel")
    private int categoryLevel;
    @SerializedName("SubTitle")
    private String subTitle;
    /**
     * Has no initializer, so this stays null when the key is absent, unlike childCategoryList.
     */
    @SerializedName("ProductList")
    private List<GoodsBean> productList;
    /**
     * Starts empty, so a missing key still yields an empty list. An explicit JSON null, however,
     * replaces it with null.
     */
    @SerializedName("ChildCategoryList")
    private List<ChildCategoryListBean> childCategoryList = new ArrayList<>();
    /**
     * Has no SerializedName, yet Gson still maps it by its Java name. A JSON key named checked
     * would set it; otherwise it stays false.
     */
    private boolean checked;

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryLevel(int categoryLevel) {
        this.categoryLevel = categoryLevel;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<GoodsBean> getProductList() {
        return productList;
    }

    public List<ChildCategoryListBean> getChildCategoryList() {
        return childCategoryList;
    }

    /**
     * Stores the caller's list itself, so that list becomes this category's children.
     */
    public void setChildCategoryList(List<ChildCategoryListBean> childCategoryList) {
        this.childCategoryList = childCategoryList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Static, so an instance can be constructed without an enclosing ReclassifyBean.
     */
    public static class ChildCategoryListBean {

        @SerializedName("CategoryID")
        private String categoryID;
        @SerializedName("CategoryName")
        private String categoryName;
        /**
         * A selection flag kept separately for each child, independent of the parent's checked
         * flag.
         */
        private boolean checked;

        public String getCategoryID() {
            return categoryID;
        }

        public void setCategoryID(String categoryID) {
            this.categoryID = categoryID;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
