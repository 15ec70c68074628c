package com.melsalin.wholesale.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The answer to one Api call, delivered on the main thread. The server answers
 * {"Status":1,"Msg":"...","Data":...}; Data is decoded into T, the type argument of the (anonymous)
 * subclass. On success: onResponseString, onSuccessString, onSuccess(T) (T may be null), onSuccess().
 * On a network error or a refusal (Status other than 1): onResponseString if a body came, then
 * onFailure(msg), which shows the message.
 */
public class ResultCallback<T> {

    public static final int SUCCESS = 1;

    protected Context mContext;
    private final boolean showProgress;
    private ProgressDialog progressDialog;

    public ResultCallback(Context context) {
        this(context, false, false);
    }

    /**
     * showProgress: a waiting dialog while the call runs (login, register and signing use it).
     * The second flag's meaning is not known; it is accepted and not used.
     */
    public ResultCallback(Context context, boolean showProgress, boolean unused) {
        this.mContext = context;
        this.showProgress = showProgress;
    }

    /** The raw response body. */
    public void onResponseString(String response) {
    }

    /** data: the Data part as JSON text (null when absent). */
    public void onSuccessString(String data, String msg, int status) {
    }

    public void onSuccess(T data) {
    }

    public void onSuccess() {
    }

    public void onFailure(String msg) {
        if (mContext != null && msg != null && !msg.isEmpty()) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** Called by Api on the calling (main) thread before the request goes out. */
    void start() {
        if (showProgress && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage("请稍候...");
            progressDialog.show();
        }
    }

    /** Called by Api on its worker thread with the body, or with an error when none came. */
    void deliver(String body, String error) {
        String msg = error;
        String data = null;
        T value = null;
        int status = 0;
        if (body != null) {
            try {
                JsonObject o = JsonParser.parseString(body).getAsJsonObject();
                status = o.has("Status") ? o.get("Status").getAsInt() : 0;
                msg = o.has("Msg") && !o.get("Msg").isJsonNull() ? o.get("Msg").getAsString() : "";
                JsonElement d = o.get("Data");
                if (status == SUCCESS && d != null && !d.isJsonNull()) {
                    data = d.toString();
                    value = new Gson().fromJson(d, dataType());
                }
            } catch (RuntimeException e) {
                status = 0;
                msg = "数据解析失败";
            }
        }
        final boolean ok = body != null && status == SUCCESS;
        final String fMsg = msg;
        final String fData = data;
        final T fValue = value;
        final int fStatus = status;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (body != null) {
                onResponseString(body);
            }
            if (ok) {
                onSuccessString(fData, fMsg, fStatus);
                onSuccess(fValue);
                onSuccess();
            } else {
                onFailure(fMsg);
            }
        });
    }

    /** T from the subclass's declaration; Object when there is none (raw use). */
    private Type dataType() {
        Type type = getClass().getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }
}
