package com.galnelio.createmusic.share;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galnelio.createmusic.base.model.ActionShareModel;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;

/**
 * Glide target that sends a music share once the thumbnail bitmap has loaded; if loading fails
 * nothing is sent.
 */
class WeChatShareManager$2 extends CustomTarget {
    public final WeChatShareManager manager;
    public final ActionShareModel model;
    public final int scene;

    public WeChatShareManager$2(WeChatShareManager manager, ActionShareModel model, int scene) {
        // Requests the thumbnail at 100 by 100 pixels.
        super(100, 100);
        this.manager = manager;
        this.model = model;
        this.scene = scene;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        // The cast holds because the loading request asks for a bitmap.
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
        // Uses the manager's api directly, so register must have run first.
        this.manager.api.sendReq(req);
    }

}
