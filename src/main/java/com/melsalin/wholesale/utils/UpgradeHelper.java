/*
 * Requests version data through Api.checkVersion. On success it compares the server's VersionCode
 * with the installed version code. A higher server code opens a dialog whose confirm button opens
 * the Url through a view intent. The manual flag decides whether an up-to-date result or a failure
 * is reported to the user.
 */
package com.melsalin.wholesale.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;

/**
 * Asks the server for the newest version and offers it when it is newer than the installed one.
 */
public class UpgradeHelper {

    private final Activity activity;

    public UpgradeHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * manual: the user asked, so say so when the app is already current and show errors.
     */
    public void checkUpdate(boolean manual) {
        Api.checkVersion(new ResultCallback<JsonObject>(activity) {
            @Override
            public void onSuccess(JsonObject data) {
                super.onSuccess(data);
                // The reply can arrive after the screen has begun closing, and then neither a
                // dialog nor a toast is shown.
                if (activity.isFinishing()) {
                    return;
                }
                // A server code of 12 against an installed 11 offers the update, and 11 against 11
                // does not. An installed code that can't be read counts as 0, so any positive
                // server code offers it.
                if (data != null && data.get("VersionCode").getAsInt() > MUtils.getAppVersionCode(activity)) {
                    showUpdateDialog(data);
                } else if (manual) {
                    Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                // Automatic checks skip super and so fail without any message.
                if (manual) {
                    super.onFailure(msg);
                }
            }
        });
    }

    private void showUpdateDialog(JsonObject data) {
        // data: {"VersionCode":int,"VersionName":str,"Url":str,"Content":str}
        String url = data.get("Url").getAsString();
        // The negative button only dismisses; the positive one hands the link to whichever app
        // handles ACTION_VIEW for it.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 V" + data.get("VersionName").getAsString())
                .setMessage(data.get("Content").getAsString())
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                .show();
    }
}
