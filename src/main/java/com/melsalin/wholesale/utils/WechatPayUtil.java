/*
 * Builds a WeChat payment request from server-issued prepay data and hands it to the installed
 * WeChat app through the open SDK, returning early with a toast when the app is missing.
 */
package com.melsalin.wholesale.utils;

import android.app.Activity;
import android.widget.Toast;

import com.melsalin.wholesale.bean.WXPrePayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatPayUtil {
    public static void doPay(Activity context, WXPrePayBean prePayBean) {
        if (!MUtils.isWeixinAvilible(context)) {
            Toast.makeText(context, "您还没有安装微信，无法支付哦", Toast.LENGTH_SHORT).show();
            return;
        }
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null);
        // 注册到微信
        String appId = "YOUR_WECHAT_APP_ID";
        iwxapi.registerApp(appId);

        // Every PayReq field is copied unchanged from prePayBean, so sign must already match these
        // exact values as the server produced them.
        PayReq request = new PayReq();
        request.appId = prePayBean.getAppId();
        request.partnerId = prePayBean.getPartnerId();
        request.prepayId = prePayBean.getPrepayID();
        request.packageValue = prePayBean.getPackageX();
        request.nonceStr = prePayBean.getNoncestr();
        request.timeStamp = prePayBean.getTimestamp();
        request.sign = prePayBean.getSign();

        iwxapi.sendReq(request);
    }
}
