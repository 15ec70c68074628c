/*
 * Holds one shopping-cart product row exchanged as JSON through Gson, with each annotated field
 * bound to the capitalized server key in its @SerializedName. Fields without an annotation
 * (userId, supplierId, strMark) are matched by their own field names. Most accessors hand back the
 * stored value unchanged, but two convert it: the main picture path goes through MUtils.getImgUrl
 * on every read, and the string Checked flag is exposed as a boolean. supplierId has no setter and
 * starts as "1"; isWeigh and needWeigh start as "0".
 */
package com.melsalin.wholesale.bean;

import com.melsalin.wholesale.utils.MUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShoppingBean implements Serializable {
    //产品编号
    @SerializedName("ProductID")
    private String productID;

    //分类id
    @SerializedName("CategoryID")
    private String categoryID;

    //产品名称
    @SerializedName("ProductName")
    private String productName;

    //产品描述
    @SerializedName("Describe")
    private String describe;

    //起售数量
    @SerializedName("MinSale")
    private float minSale;

    //输入码
    @SerializedName("InputCode")
    private String inputCode;

    //销售单位
    @SerializedName("SaleUnitID")
    private String saleUnitID;

    //计价单位
    @SerializedName("ValuationUnitID")
    private String valuationUnitID;

    //富文本
    @SerializedName("RichText")
    private String richText;

    //是否有效
    @SerializedName("IsEnable")
    private String isEnable;

    //是否显示价格
    @SerializedName("IsShowPrice")
    private String isShowPrice;

    //原价
    @SerializedName("OriginalPrice")
    private String originalPrice;

    //创建人
    @SerializedName("CreateUser")
    private String createUser;

    //创建日期
    @SerializedName("CreateDate")
    private String createDate;

    //购物车数量
    @SerializedName("Quantity")
    private float quantity;

    //产品主图
    @SerializedName("MainPicPath")
    private String mainImageUrl;

    //产品单价
    @SerializedName("Price")
    private float price;

    //是否选中（"1" 为选中）
    @SerializedName("Checked")
    private String checked;

    //用户id
    private String userId;

    //供应商id
    private String supplierId = "1";

    //一级分类名称
    @SerializedName("Lever1CategoryName")
    private String lever1CategoryName;

    //二级分类名称
    @SerializedName("Lever2CategoryName")
    private String lever2CategoryName;

    private String strMark;

    /**
     * Row key sent as "ID", kept apart from productID; nothing in this class derives one from the
     * other.
     */
    @SerializedName("ID")
    private String id;

    //销售单位名称
    @SerializedName("SaleUnitName")
    private String saleUnitName;

    //计价单位名称
    @SerializedName("ValuationUnitName")
    private String valuationUnitName;

    //是否称重
    @SerializedName("IsWeigh")
    private String isWeigh  = "0";

    //是否需要称重
    @SerializedName("NeedWeigh")
    private String needWeigh  = "0";


    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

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

    /**
     * Zero when the JSON has no MinSale key, since a float field left unset stays 0.
     */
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

    public String getSaleUnitID() {
        return saleUnitID;
    }

    public void setSaleUnitID(String saleUnitID) {
        this.saleUnitID = saleUnitID;
    }

    public String getValuationUnitID() {
        return valuationUnitID;
    }

    public void setValuationUnitID(String valuationUnitID) {
        this.valuationUnitID = valuationUnitID;
    }

    public String getRichText() {
        return richText;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public String getIsShowPrice() {
        return isShowPrice;
    }

    public void setIsShowPrice(String isShowPrice) {
        this.isShowPrice = isShowPrice;
    }

    /**
     * Kept as the raw string from the server, while price is a float; no parsing or formatting
     * happens here.
     */
    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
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

    /**
     * Float, so fractional quantities such as 1.5 pass through unchanged; reads 0 if Quantity was
     * absent.
     */
    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    /**
     * Conversion runs on each read: the stored raw path from MainPicPath goes through
     * MUtils.getImgUrl, and a null path returns null without the call. A value taken from this
     * getter and passed back to the setter is stored in converted form and converted again on the
     * next read.
     */
    public String getMainImageUrl() {
        return mainImageUrl != null ? MUtils.getImgUrl(mainImageUrl) : null;
    }

    /**
     * Stores the path exactly as given; the getter does the conversion.
     */
    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    /**
     * Zero when the JSON has no Price key.
     */
    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    /**
     * Only the exact string "1" counts as checked; null, "0", "true" or any other text reads as
     * false.
     */
    public boolean isChecked() {
        return checked != null && checked.equals("1");
    }

    /**
     * Writes "1" or "0" so the field keeps the same string form that Gson sends back under
     * Checked.
     */
    public void setChecked(boolean checked) {
        this.checked = checked ? "1" : "0";
    }

    /**
     * Not bound to any server key name, so it is normally filled locally through the setter.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * No setter exists, so this stays "1" unless deserialized JSON carries a "supplierId" key.
     */
    public String getSupplierId() {
        return supplierId;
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

    public String getStrMark() {
        return strMark;
    }

    public void setStrMark(String strMark) {
        this.strMark = strMark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * Still "0" when the JSON omits IsWeigh, because Gson builds the object through the implicit
     * no-arg constructor, which runs the field initializers.
     */
    public String getIsWeigh() {
        return isWeigh;
    }

    public void setIsWeigh(String isWeigh) {
        this.isWeigh = isWeigh;
    }

    /**
     * Same "0" default as isWeigh when NeedWeigh is missing from the JSON.
     */
    public String getNeedWeigh() {
        return needWeigh;
    }

    public void setNeedWeigh(String needWeigh) {
        this.needWeigh = needWeigh;
    }
}
