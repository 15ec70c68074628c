/*
 * Defines integer identifiers for app events, numbered 1 through 29 with no gaps and no repeats;
 * the class holds nothing but these constants. Because they are plain ints, the compiler does not
 * stop two codes from sharing a value, so a new event should take the next unused number, 30.
 */
package com.melsalin.wholesale.bean;

public class EventCode {

    public static final int EVENT_REFRESH_NAV_FLOW = 1;
    //关闭
    public static final int EVENT_CLOSE = 2;
    public static final int EVENT_LOGIN = 3;
    public static final int EVENT_LOGOUT = 4;
    public static final int EVENT_REFRESH_BALANCE = 5;
    public static final int EVENT_REFRESH_ORDER = 6;
    public static final int EVENT_GET_USER_INFO = 7;
    public static final int EVENT_MODIFY_STAFF = 8;
    /**
     * This name and the other REFRESH_, POST_, LOGIN_ and APP_ names drop the EVENT_ prefix, yet
     * they share one numbering space with the EVENT_ codes.
     */
    public static final int REFRESH_SHOPPING_COUNT = 9;
    //点赞
    public static final int EVENT_PRISED_CANCEL = 10;
    //获取签到规则
    public static final int EVENT_GET_SIGN_RULE = 11;
    public static final int EVENT_DESPISED_CANCEL = 12;
    public static final int EVENT_REFRESH_MINE_UI = 13;
    //规则发生变化
    public static final int EVENT_REWORD_CONTENT = 14;
    //发送消息
    public static final int EVENT_SEND_MSG = 15;
    public static final int EVENT_REFRESH_ADDRESS = 16;
    //搜索商品
    public static final int EVENT_SEARCH = 17;
    public static final int EVENT_GOTO_SHOPPING = 18;
    public static final int EVENT_REFRESH_WALLET = 19;
    //刷新购物车价格
    public static final int REFRESH_SHOPPING_PRICE = 20;
    public static final int REFRESH_SHOPPING = 21;
    //地区的切换，提交后重新刷新下首页
    public static final int REFRESH_PLACE_PRICE = 22;
    //找券后的刷新
    public static final int REFRESH_FIND_COUPON = 23;
    //新的任务提交后
    public static final int POST_TASK = 24;
    //登录后刷新某些页面
    public static final int LOGIN_REFRESH = 25;
    public static final int APP_INSTALL = 26;
    public static final int EVENT_ENTERPRISE_CHANGED = 27;
    //支付成功刷新
    public static final int REFRESH_PAY_SUCCESS = 28;
    //查看收银二维码
    public static final int REFRESH_SHOW_CASHIER = 29;

}
