package com.melsalin.wholesale;

import android.app.Application;

/**
 * The app's Application. Its instance is set on creation, before SharedPreference is first used.
 */
public class MApplication extends Application {

    private static MApplication instance;

    public static MApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
