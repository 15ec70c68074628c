/*
 * Wraps the app's default SharedPreferences in static typed get and set helpers, then gives each
 * key constant its own pair of business accessors. The store is fetched once, at class load, from
 * MApplication.getInstance(), so the application instance must exist before any method here is
 * first used. Every write uses apply(), so it lands in memory at once and reaches disk
 * asynchronously. String writes through the private setter delete the key when the value is empty,
 * and the one-argument string read defaults to "", so a cleared value and a never-set one read the
 * same.
 */
package com.melsalin.wholesale.data;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.melsalin.wholesale.MApplication;

public class SharedPreference {

    /**
     * Resolved a single time, during class initialization; all helpers share this one instance.
     */
    private static final SharedPreferences sSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MApplication.getInstance());

    private static final String USER_ID = "USER_ID";
    private static final String TICKET = "Ticket";
    private static final String IS_FIRST = "is_first";
    private static final String USER_INFO = "USER_INFO";
    private static final String IS_SET_FAVOURITE = "is_set_favourite";
    private static final String COMPANY_ID = "company_id";
    private static final String LNG_ARG = "LNG_ARG";//当前位置的经度
    private static final String LAT_ARG = "LAT_ARG";//当前位置的纬度
    private static final String ACCOUNT = "account";//用户名
    private static final String AGREE = "agree_app_contact";//是否同意过隐私条款
    private static final String SHOW_BIRTHDAY = "show_birthday";//是否展示生日
    private static final String OPEN_PUSH = "open_push";//是否开启推送通知
    private static final String AD_FILE_BEAN = "ad_file_bean";//保存广告文件信息
    private static final String LAST_SIGN_SHOW_DATE = "last_sign_show_date";//上次签到弹框显示时间
    private static final String NOTIFICATION_PERMISSION_DATE = "NOTIFICATION_PERMISSION_DATE";//通知权限

    /**
     * An empty or null value removes the key instead of storing "". For example, setTicket("")
     * followed by getTicket() returns "" through the read default, not a stored empty string.
     */
    private static void setPreference(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            sSharedPreferences.edit().remove(key).apply();
        } else {
            sSharedPreferences.edit().putString(key, value).apply();
        }
    }

    public static void setPreference(String key, boolean value) {
        sSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public static void setPreference(String key, int value) {
        sSharedPreferences.edit().putInt(key, value).apply();
    }

    public static void setPreference(String key, long value) {
        sSharedPreferences.edit().putLong(key, value).apply();
    }

    /**
     * Unlike the private string setter, this stores an empty string as a real entry instead of
     * removing the key.
     */
    public static void setStringPreference(String key, String value) {
        sSharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * Missing keys read as "".
     */
    private static String getPreference(String key) {
        return getPreference(key, "");
    }

    /**
     * Android's getString throws ClassCastException if the key was stored under another type, so
     * each key must keep a single type across these helpers.
     */
    public static String getPreference(String key, String defaultValue) {
        return sSharedPreferences.getString(key, defaultValue);
    }

    public static int getPreference(String key, int defaultValue) {
        return sSharedPreferences.getInt(key, defaultValue);
    }

    public static long getPreference(String key, long defaultValue) {
        return sSharedPreferences.getLong(key, defaultValue);
    }

    public static boolean getBooleanPreference(String key, boolean defaultValue) {
        return sSharedPreferences.getBoolean(key, defaultValue);
    }

    /*****以下为业务代码**********/

    public static void setUserId(int userId) {
        // Stored as an int, so it must be read back through the int overload as getUserId does.
        setPreference(USER_ID, userId);
    }

    public static int getUserId() {
        // Returns 1, not 0, when no user id has been saved yet.
        return getPreference(USER_ID, 1);
    }

    public static void setTicket(String ticket) {
        setPreference(TICKET, ticket);
    }

    public static String getTicket() {
        // Returns "" when no ticket is saved or after an empty ticket cleared it.
        return getPreference(TICKET);
    }

    public static void setIsFirst(boolean isFirst) {
        setPreference(IS_FIRST, isFirst);
    }

    public static Boolean getIsFirst() {
        // Boxed Boolean that defaults to true until setIsFirst(false) has been written.
        return getBooleanPreference(IS_FIRST, true);
    }

    public static void setUserInfo(String userInfo) {
        setPreference(USER_INFO, userInfo);
    }

    public static String getUserInfo() {
        return getPreference(USER_INFO);
    }

    public static void setIsSetFavourite(boolean isSetFavourite) {
        setPreference(IS_SET_FAVOURITE, isSetFavourite);
    }

    public static boolean getIsSetFavourite() {
        return getBooleanPreference(IS_SET_FAVOURITE, false);
    }

    public static void setCompanyId(String companyId) {
        setPreference(COMPANY_ID, companyId);
    }

    public static String getCompanyId() {
        // Explicit "" default, giving the same result as the one-argument read used elsewhere.
        return getPreference(COMPANY_ID, "");
    }

    public static void setLNG(String lng) {
        setPreference(LNG_ARG, lng);
    }

    public static String getLNG() {
        // Defaults to the string "0". setLNG("") removes the key, so the next read returns "0"
        // again rather than "".
        return getPreference(LNG_ARG, "0");
    }

    public static void setLAT(String lat) {
        setPreference(LAT_ARG, lat);
    }

    public static String getLAT() {
        // Same "0" default and clear-on-empty behaviour as the longitude.
        return getPreference(LAT_ARG, "0");
    }

    public static void setAccount(String account) {
        setPreference(ACCOUNT, account);
    }

    public static String getAccount() {
        return getPreference(ACCOUNT);
    }

    public static void setAgree(boolean agree) {
        setPreference(AGREE, agree);
    }

    public static boolean getAgree() {
        // False until setAgree(true) has been saved.
        return getBooleanPreference(AGREE, false);
    }

    public static void setShowBirthday(String data) {
        setPreference(SHOW_BIRTHDAY, data);
    }

    public static String getShowBirthday() {
        return getPreference(SHOW_BIRTHDAY);
    }

    public static void setOpenPush(boolean open_push) {
        setPreference(OPEN_PUSH, open_push);
    }

    public static boolean getOpenPush() {
        // Push stays on (true) until setOpenPush(false) is saved.
        return getBooleanPreference(OPEN_PUSH, true);
    }

    public static void setAdFileBean(String bean) {
        setPreference(AD_FILE_BEAN, bean);
    }

    public static String getAdFileBean() {
        return getPreference(AD_FILE_BEAN);
    }

    //上次签到弹框显示时间
    public static void setLastSignShowDate(String date) {
        // Stored as the caller's string; an empty string clears the saved date.
        setPreference(LAST_SIGN_SHOW_DATE, date);
    }

    public static String getLastSignShowDate() {
        return getPreference(LAST_SIGN_SHOW_DATE);
    }

    //设置通知权限time
    public static void setNotificationPermissionDate(int date) {
        // Stored as an int, so the read below must use the int overload for this key.
        setPreference(NOTIFICATION_PERMISSION_DATE, date);
    }

    public static int getNotificationPermissionDate() {
        // Returns 0 when no date has been saved.
        return getPreference(NOTIFICATION_PERMISSION_DATE, 0);
    }
}
