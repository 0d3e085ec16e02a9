/*
 * Wraps one shared WeChat Open SDK IWXAPI handle for sharing web pages and music and for starting
 * payments. register has to run first, with the main activity, to create the handle and register
 * the app id; it also listens for the WeChat refresh broadcast and registers again each time it
 * arrives. The share and pay methods each build an SDK request, tag it with a transaction string
 * from buildTransaction, and send it through the shared api field. MusicThumbTarget does the same
 * for music once Glide delivers a thumbnail bitmap.
 */
package com.galnelio.createmusic.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galnelio.createmusic.base.model.ActionShareModel;
import com.galnelio.createmusic.home.activity.MainActivity;
import com.galnelio.createmusic.pay.model.WechatOrderModel;
import com.galnelio.createmusic.weight.CTMToast;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatShareManager {
    /**
     * Created lazily on the first getInstance call and reused by every later call.
     */
    public static WeChatShareManager instance;

    /**
     * Stays null until register runs; every request in this class is sent through it.
     */
    public IWXAPI api;


    public static WeChatShareManager getInstance() {
        if (instance == null) {
            instance = new WeChatShareManager();
        }
        return instance;
    }

    public final void register(MainActivity mainActivity) {
        api = WXAPIFactory.createWXAPI(mainActivity, "WECHAT_APP_ID", true);
        api.registerApp("WECHAT_APP_ID");
        // The receiver repeats registerApp with the same id string whenever the refresh broadcast
        // arrives, and is registered as not exported.
        ContextCompat.registerReceiver(mainActivity, new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp("WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED);

    }


    /**
     * userSession is copied into the request's scene, which selects where WeChat sends the shared
     * page.
     */
    public final void shareWebpage(String webTitle, String webDes, Bitmap thumb, String webUrl, int userSession) {
        // A null or blank URL stops here with a toast, so no request is built or sent.
        if (webUrl == null || webUrl.trim().isEmpty()) {
            CTMToast.showOtherStyledToast("分享链接为空，请稍后重试");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = webTitle;
        msg.description = webDes;
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = userSession;
        // The toast appears when register has not run yet or when the SDK reports that the request
        // was not sent.
        if (api == null || !api.sendReq(req)) {
            CTMToast.showOtherStyledToast("无法发起微信分享，请稍后重试");
        }

    }

    /**
     * Builds a music message the same way shareWebpage builds a page, with webUrl as the music
     * URL; api is used directly, so register must have run first.
     */
    public final void shareMusic(String webTitle, String webDes, Bitmap thumb, String webUrl, int userSession) {
        WXMusicObject musicObject = new WXMusicObject();
        musicObject.musicUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(musicObject);
        msg.title = webTitle;
        msg.description = webDes;
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("music");
        req.message = msg;
        req.scene = userSession;
        api.sendReq(req);
    }

    /**
     * Copies the order's WeChat fields one to one into a PayReq; any exception while reading the
     * order or sending, such as a null model or an unset api, is logged and reported with a toast.
     */
    public final void pay(WechatOrderModel alipayOrderModel) {
        try {
            WechatOrderModel.WechatModel alipayModel = alipayOrderModel.getWechatModel();

            PayReq request = new PayReq();
            request.appId = alipayModel.getAppId();
            request.partnerId = alipayModel.getPartnerId();
            request.prepayId = alipayModel.getPrepayId();
            request.packageValue = alipayModel.getPackageValue();
            request.nonceStr = alipayModel.getNonceStr();
            request.timeStamp = alipayModel.getTimeStamp();
            request.sign = alipayModel.getSign();
            api.sendReq(request);

        } catch (Exception e) {
            e.printStackTrace();
            CTMToast.showOtherStyledToast("支付失败，请重新尝试。");

        }
    }

    /**
     * Type prefix plus the current time in milliseconds, e.g. "music" at 12345 gives "music12345";
     * two calls in the same millisecond give the same string.
     */
    public static String buildTransaction(final String type) {

        return type + System.currentTimeMillis();
    }

    /**
     * Glide target that asks for the thumbnail at 100 by 100 pixels and, once it loads, shares the
     * model's URL, title and description as a music message to the given scene.
     */
    static class MusicThumbTarget extends CustomTarget {
        public final WeChatShareManager manager;
        public final ActionShareModel model;
        public final int scene;

        public MusicThumbTarget(WeChatShareManager manager, ActionShareModel model, int scene) {
            super(100, 100);
            this.manager = manager;
            this.model = model;
            this.scene = scene;
        }

        /**
         * Nothing to release here, since the bitmap is only handed to the message inside
         * onResourceReady.
         */
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }

        @Override
        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
            // The resource is cast to Bitmap, so the load using this target has to be requested as
            // a bitmap.
            Bitmap it = (Bitmap) resource;

            WXMusicObject music = new WXMusicObject();
            music.musicUrl = model.getUrl();

            WXMediaMessage msg = new WXMediaMessage(music);

            msg.title = model.getTitle();
            msg.description = model.getDesc();
            msg.setThumbImage(it);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = WeChatShareManager.buildTransaction("music");
            req.message = msg;
            req.scene = scene;
            this.manager.api.sendReq(req);
        }

    }
}
