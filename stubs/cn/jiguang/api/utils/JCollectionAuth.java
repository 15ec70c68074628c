package cn.jiguang.api.utils;

import android.content.Context;

/**
 * Stand-in for JPush's collection-consent switch, which no registry serves. Nothing is
 * collected, so it does nothing.
 */
public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
    }
}
