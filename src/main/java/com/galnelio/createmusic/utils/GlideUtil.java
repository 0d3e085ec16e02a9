/*
 * Wraps Glide image loads into an ImageView with circle, rounded, left-rounded, blurred or plain
 * rendering. Each loader first asks isActivityAlive, so a request is dropped when its context is a
 * FragmentActivity that is finishing or destroyed, and then builds one Glide request bound to that
 * context. Several public methods are only other names that forward to these loaders.
 */
package com.galnelio.createmusic.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galnelio.createmusic.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideUtil {


    /**
     * 圆形裁剪加载，带占位图和错误图
     */
    public static void loadImageWithPlaceholder(Context mContext, String url, ImageView imageView) {
        if (!isActivityAlive(mContext)) {
            return;
        }
        // The same drawable serves as placeholder while loading and as error image on failure, so
        // a failed load looks the same as a pending one.
        Glide.with(mContext)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.drawable.bg_round_light8)
                .placeholder(R.drawable.bg_round_light8)
                .into(imageView);
    }

    /**
     * 圆形裁剪加载
     */
    public static void loadCircleImage(Context mContext, String url, ImageView imageView) {
        if (!isActivityAlive(mContext)) {
            return;
        }
        Glide.with(mContext)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }

    /**
     * Rounds only the left corners, with a radius of 6 dp converted through the application's
     * display metrics, e.g. 18 px at density 3.0; asBitmap loads a still bitmap, so an animated
     * source shows a single frame.
     */
    public static void loadLeftRoundedImage(Context context, String imagePath, ImageView imageView) {
        if (!isActivityAlive(context)) {
            return;
        }
        // 创建自定义圆角左侧的 Transformation
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(context, (int) UiUtil.dpToPx(6), RoundedCornersTransform.CornerType.LEFT);

        // 创建 RequestOptions 并设置自定义圆角左侧的 Transformation
        RequestOptions requestOptions = new RequestOptions().transform(roundedCornersTransform);

        Glide.with(context)
                .asBitmap()
                .load(imagePath).skipMemoryCache(false)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 普通加载
     */
    public static void loadImage(Context mContext, String url, ImageView imageView) {
        if (!isActivityAlive(mContext)) {
            return;
        }
        Glide.with(mContext)
                .load(url)
                .into(imageView);
    }

    /**
     * 需要圆角时配置圆角
     */
    public static void loadRoundedImage(Context mContext, String url, int cornerSizes, ImageView imageView) {
        if (!isActivityAlive(mContext)) {
            return;
        }
        // cornerSizes goes straight to RoundedCorners, so it is a radius in pixels, not in dp.
        Glide.with(mContext)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(cornerSizes)))
                .into(imageView);
    }

    /**
     * 检查Activity是否存活
     *
     * @param context 上下文
     */
    // The loaders above under the other names the callers use.
    public static void loadRoundImage(Context context, String url, int cornerSizes, ImageView imageView) {
        loadRoundedImage(context, url, cornerSizes, imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        loadCircleImage(context, url, imageView);
    }

    /**
     * Blurred, centre-cropped cover as a background (as MusicDetailBackgroundView loads it).
     */
    public static void loadBackgroundImage(Context context, String url, ImageView imageView) {
        if (!isActivityAlive(context)) {
            return;
        }
        // MultiTransformation applies its parts in order, so the image is first cropped to the
        // target size and the blur then covers the cropped frame.
        Glide.with(context)
                .load(url)
                .transform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation()))
                .into(imageView);
    }

    /**
     * Returns false only for a FragmentActivity that is finishing or destroyed; any other context,
     * including an application context or a plain Activity, passes.
     */
    public static boolean isActivityAlive(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
