/*
 * Models one product as the server sends it, with JSON keys bound to fields by @SerializedName,
 * plus a few client-side values that have no key. Prices, quantities, weight and minimum sale are
 * floats. Yes/no style fields such as IsShowPrice, IsWeigh and NeedWeigh are strings defaulting to
 * "0". Most getters return the stored value unchanged; getMainImageUrl instead passes the stored
 * path through MUtils.getImgUrl each time it is read. Images other than the main path arrive as
 * ImageBean objects in mainPic and rotationPicList.
 */
package com.melsalin.wholesale.bean;

import com.melsalin.wholesale.utils.MUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Some field names differ from their server keys: id comes from "ProductID" and mainImageUrl from
 * "MainPicPath". Go by the annotation, not the field name, when matching raw JSON.
 */
public class GoodsBean implements Serializable {

    //SKU商品
    @SerializedName("ProductID")
    private String id;
    @SerializedName("Describe")
    private String describe;
    @SerializedName("InputCode")
    private String inputCode;
    /**
     * A float, so fractional minimums are possible; this class does not check that any quantity
     * meets it.
     */
    @SerializedName("MinSale")
    private float minSale;
    /**
     * The valuation unit and the sale unit are kept as separate names that may differ, and no
     * conversion between them happens in this class.
     */
    @SerializedName("ValuationUnitName")
    private String valuationUnitName;
    @SerializedName("SaleUnitName")
    private String saleUnitName;
    @SerializedName("MainPicPath")
    private String mainImageUrl;
    @SerializedName("CategoryID")
    private String categoryID;
    private String supplierId = "";


    //title
    @SerializedName("ProductName")
    private String productName;


    @SerializedName("IsEnable")
    private String isEnable;

    //detail
    @SerializedName("CreateUser")
    private String createUser;
    @SerializedName("CreateDate")
    private String createDate;
    @SerializedName("Lever2CategoryName")
    private String lever2CategoryName;
    @SerializedName("Lever1CategoryName")
    private String lever1CategoryName;
    /**
     * The "0" default holds when the JSON lacks this key, because the initializer runs in the
     * no-argument constructor; the same applies to isWeigh and needWeigh below.
     */
    @SerializedName("IsShowPrice")
    private String isShowPrice = "0";
    /**
     * price and originalPrice are independent floats; nothing here orders or rounds them, so float
     * rounding affects any money arithmetic done on them.
     */
    @SerializedName("Price")
    private float price;
    @SerializedName("OriginalPrice")
    private float originalPrice;
    @SerializedName("RichText")
    private String richText;
    /**
     * ImageBean values are returned untouched, unlike mainImageUrl; rotationPicList stays null
     * when its key is absent.
     */
    @SerializedName("MainPic")
    private ImageBean mainPic;
    @SerializedName("RotationPicList")
    private List<ImageBean> rotationPicList;
    @SerializedName("Remarks")
    private String remarks;
    @SerializedName("IsWeigh")
    private String isWeigh = "0";
    @SerializedName("NeedWeigh")
    private String needWeigh = "0";
    @SerializedName("Weight")
    private float weight;
    @SerializedName("Quantity")
    private float quantity;
    private float requestReturnNum;
    private boolean checked;


    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public float getMinSale() {
        return minSale;
    }

    public void setMinSale(float minSale) {
        this.minSale = minSale;
    }

    public String getInputCode() {
        return inputCode;
    }

    public void setInputCode(String inputCode) {
        this.inputCode = inputCode;
    }

    public String getSaleUnitName() {
        return saleUnitName;
    }

    public void setSaleUnitName(String saleUnitName) {
        this.saleUnitName = saleUnitName;
    }

    public String getValuationUnitName() {
        return valuationUnitName;
    }

    public void setValuationUnitName(String valuationUnitName) {
        this.valuationUnitName = valuationUnitName;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLever2CategoryName() {
        return lever2CategoryName;
    }

    public void setLever2CategoryName(String lever2CategoryName) {
        this.lever2CategoryName = lever2CategoryName;
    }

    public String getLever1CategoryName() {
        return lever1CategoryName;
    }

    public void setLever1CategoryName(String lever1CategoryName) {
        this.lever1CategoryName = lever1CategoryName;
    }

    public String getMainImageUrl() {
        // Example: a stored path p yields MUtils.getImgUrl(p) on every call, while a null path
        // returns null without calling MUtils. So setMainImageUrl followed by getMainImageUrl need
        // not return the same string.
        return mainImageUrl != null ? MUtils.getImgUrl(mainImageUrl) : null;
    }

    public void setMainImageUrl(String mainImageUrl) {
        // Stores the raw value; the conversion happens only on read.
        this.mainImageUrl = mainImageUrl;
    }

    public String getIsShowPrice() {
        return isShowPrice;
    }

    public void setIsShowPrice(String isShowPrice) {
        this.isShowPrice = isShowPrice;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRichText() {
        return richText;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public ImageBean getMainPic() {
        return mainPic;
    }

    public void setMainPic(ImageBean mainPic) {
        this.mainPic = mainPic;
    }

    public List<ImageBean> getRotationPicList() {
        return rotationPicList;
    }

    public void setRotationPicList(List<ImageBean> rotationPicList) {
        this.rotationPicList = rotationPicList;
    }

    public String getIsWeigh() {
        return isWeigh;
    }

    public void setIsWeigh(String isWeigh) {
        this.isWeigh = isWeigh;
    }

    public String getSupplierId() {
        // Returns "" rather than null unless setSupplierId was given null.
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public float getRequestReturnNum() {
        return requestReturnNum;
    }

    public void setRequestReturnNum(float requestReturnNum) {
        this.requestReturnNum = requestReturnNum;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getNeedWeigh() {
        return needWeigh;
    }

    public void setNeedWeigh(String needWeigh) {
        this.needWeigh = needWeigh;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
