package com.melsalin.wholesale.data;

import com.melsalin.wholesale.bean.ShoppingBean;
import com.melsalin.wholesale.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory state of the session.
 */
public class AppInfo {

    // null while logged out
    public static UserBean userInfo;
    // The cart; one list for the app's life, changed in place (the cart adapter holds it).
    public static final List<ShoppingBean> shoppingBeans = new ArrayList<>();
}
