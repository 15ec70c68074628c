package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush SDK, which no registry serves. No push: it only keeps the alias the
 * app sets, in memory, so it can be read back.
 */
public class JPushInterface {

    private static String alias;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /** No device registers anywhere, so the id is empty. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** The alias last set, or null after deleteAlias or when none was set. */
    public static String getAlias(Context context) {
        return alias;
    }
}
