/*
 * Static helpers for sharing a work. submitWorkShare reports a share to the work API and ignores
 * the reply. The two WeChat methods first load the cover picture through Glide as a 100×100
 * bitmap, and only once it arrives pass it, along with the text fields, to WeChatShareManager.
 */
package com.galnelio.createmusic.common.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.share.WeChatShareManager;

public class ShareHelper {
    public static void submitWorkShare(Context context, String musicId, String shareType) {
        // The context is cast to LifecycleOwner, so passing a context that isn't one throws
        // ClassCastException; the observer is tied to that owner's lifecycle and does nothing with
        // the response.
        ApiUtil.getWorkApi().shareWork(musicId, shareType).observe((LifecycleOwner) context, new Observer<ApiResponse<Object>>() {
            @Override
            public void onChanged(@Nullable ApiResponse<Object> apiResponse) {
            }
        });
    }

    public static void shareImageToWeChat(Context context, final String type, String picUrl, final String title, final String description, final int shareScene) {
        // The share happens only inside onResourceReady; if the image fails to load,
        // CustomTarget's default failure handling does nothing, so nothing is shared.
        Glide.with(context).asBitmap().load(picUrl).into(new CustomTarget<Bitmap>(100, 100) {

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                WeChatShareManager.getInstance().shareImage(title, description, bitmap, type, shareScene);
            }

            // Empty because this target keeps no reference to the bitmap after handing it off.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public static void shareLinkToWeChat(Context context, final String type, String picUrl, final String title, final String description, final String targetUrl, final int shareScene) {
        // Same load-then-share flow as shareImageToWeChat, with targetUrl added; a failed image
        // load means no link is shared either.
        Glide.with(context).asBitmap().load(picUrl).into(new CustomTarget<Bitmap>(100, 100) {

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                WeChatShareManager.getInstance().shareLink(title, description, bitmap, type, targetUrl, shareScene);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
