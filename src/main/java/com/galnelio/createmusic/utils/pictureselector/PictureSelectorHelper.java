/*
 * Configures and launches the PictureSelector gallery for the app's image-picking cases. A lazily
 * created shared instance builds one PictureSelectorStyle in its constructor from application
 * resources. createGalleryModel attaches that style and the Glide image engine to every gallery it
 * opens. Each choose or select method then adds its selection settings and an optional crop or
 * compress engine before forResult delivers the picked media to the caller's listener. Cropping
 * goes through ImageFileCropEngine, which starts UCrop with options from buildCropOptions and
 * loads images with Glide. Compression goes through ImageFileCompressEngine, which runs Luban and
 * reports each source with its compressed file path, or with null on error.
 */
package com.galnelio.createmusic.utils.pictureselector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galnelio.createmusic.CTMApplication;
import com.galnelio.createmusic.R;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DensityUtil;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class PictureSelectorHelper {

    /**
     * Holds the shared helper once getInstance has built it; its style comes from the application
     * context, not from any Activity.
     */
    public static PictureSelectorHelper instance;

    /**
     * One style object is shared by every model that createGalleryModel builds, so any change to
     * it affects all pickers opened later.
     */
    public PictureSelectorStyle style;

    public PictureSelectorHelper() {
        // The style must exist before applyStyle runs, because applyStyle fills this object rather
        // than creating its own.
        style = new PictureSelectorStyle();
        applyStyle(CTMApplication.getInstance());
    }

    public static PictureSelectorHelper getInstance() {
        // The first call constructs the helper and later calls return that same object.
        if (instance == null) {
            instance = new PictureSelectorHelper();
        }
        return instance;
    }

    /**
     * Builds the UCrop options for every crop engine this helper creates: the crop is locked to
     * aspectRatioX:aspectRatioY, the frame, grid and bottom controls are hidden, and
     * circleDimmedLayer decides whether the dimmed overlay is circular.
     */
    public final UCrop.Options buildCropOptions(@NonNull Context context, float aspectRatioX,
                                           float aspectRatioY, boolean circleDimmedLayer) {
        UCrop.Options options = new UCrop.Options();
        options.isCropDragSmoothToCenter(false);
        options.isForbidSkipMultipleCrop(true);
        options.setMaxScaleMultiplier(100);   // 图片缩放的最大倍数
        options.setCircleDimmedLayer(circleDimmedLayer);
        options.withAspectRatio(aspectRatioX, aspectRatioY);
        options.setShowCropFrame(false);
        options.setShowCropGrid(false);
        options.setHideBottomControls(true);

        // The status bar and toolbar share one colour resource, and toolbar widgets use a second
        // one.
        int statusBarColor = ContextCompat.getColor(context, R.color.picture_selector_bar);
        options.setStatusBarColor(statusBarColor);
        options.setToolbarColor(statusBarColor);
        options.setToolbarWidgetColor(ContextCompat.getColor(context, R.color.picture_selector_bar_widget));
        return options;
    }

    /**
     * Avatars use a 1:1 ratio with a circular dimmed overlay; mode 1 is passed together with
     * isDirectReturnSingle, and the result goes to the listener after cropping.
     */
    public void chooseAvatar(Context context, OnResultCallbackListener<LocalMedia> listener) {
        createGalleryModel(context, SelectMimeType.ofImage())
            .setSelectionMode(1)
            .isDirectReturnSingle(true)
            .setCropEngine(new ImageFileCropEngine(1, 1, true))
            .forResult(listener);
    }

    /**
     * The cover ratio is 182:120, about 1.52 wide per unit of height, with a rectangular overlay.
     */
    public void chooseCoverImage(Context context, OnResultCallbackListener<LocalMedia> listener) {
        createGalleryModel(context, SelectMimeType.ofImage())
            .setSelectionMode(1)
            .isDirectReturnSingle(true)
            .setCropEngine(new ImageFileCropEngine(182, 120, false))
            .forResult(listener);
    }

    /**
     * 414*3 by 152*3 is 1242:456, the same ratio as 414:152, about 2.72:1, because scaling both
     * sides by 3 leaves the ratio unchanged.
     */
    public void chooseBannerImage(Context context, OnResultCallbackListener<LocalMedia> listener) {
        createGalleryModel(context, SelectMimeType.ofImage())
            .setSelectionMode(1)
            .isDirectReturnSingle(true)
            .setCropEngine(new ImageFileCropEngine(414 * 3, 152 * 3, false))
            .forResult(listener);
    }

    /**
     * Same 1:1 ratio as chooseAvatar, but the overlay is rectangular because circleCrop is false.
     */
    public void chooseSquareImage(Context context, OnResultCallbackListener<LocalMedia> listener) {
        createGalleryModel(context, SelectMimeType.ofImage())
            .setSelectionMode(1)
            .isDirectReturnSingle(true)
            .setCropEngine(new ImageFileCropEngine(1, 1, false))
            .forResult(listener);
    }

    /**
     * No crop engine is set; each picked image goes through ImageFileCompressEngine before the
     * listener receives it.
     */
    public void selectCompressedImage(Context context, OnResultCallbackListener<LocalMedia> listener) {
        createGalleryModel(context, SelectMimeType.ofImage())
            .setSelectionMode(1)
            .isDirectReturnSingle(true)
            .isDisplayCamera(false)
            .setCompressEngine(new ImageFileCompressEngine())
            .forResult(listener);
    }

    /**
     * Despite its name, the ofImage parameter takes whatever SelectMimeType value the caller
     * passes, including ofAll from selectImageAndVideo; callers may override the camera setting
     * later, because the model is a builder.
     */
    public final PictureSelectionModel createGalleryModel(Context context, int ofImage) {
        return PictureSelector.create(context).openGallery(ofImage)
            .setSelectorUIStyle(style)
            .isDisplayCamera(false)
            .setImageEngine(GlideEngine.getInstance());
    }

    /**
     * Fills the existing style field with select, title-bar, bottom-bar and window-animation
     * styles, mixing resources from the picture library with the app's own.
     */
    public final void applyStyle(Context context) {
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        selectMainStyle.setSelectNumberStyle(true);
        selectMainStyle.setPreviewSelectNumberStyle(false);
        selectMainStyle.setPreviewDisplaySelectGallery(true);
        selectMainStyle.setSelectBackground(com.luck.picture.lib.R.drawable.ps_default_num_selector);
        selectMainStyle.setPreviewSelectBackground(com.luck.picture.lib.R.drawable.ps_preview_checkbox_selector);
        selectMainStyle.setSelectNormalBackgroundResources(com.luck.picture.lib.R.drawable.ps_select_complete_normal_bg);
        selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_53575e));
        selectMainStyle.setSelectNormalText(context.getString(com.luck.picture.lib.R.string.ps_send));
        selectMainStyle.setAdapterPreviewGalleryBackgroundResource(com.galnelio.createmusic.R.drawable.pp_pre_image_bg);
        // Sizes are converted from dp to px with the given context's density; for example, 52 dp
        // at density 3.0 becomes 156 px.
        selectMainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(context, 52));
        selectMainStyle.setPreviewSelectText(context.getString(com.luck.picture.lib.R.string.ps_select));
        selectMainStyle.setPreviewSelectTextSize(14);
        selectMainStyle.setPreviewSelectTextColor(ContextCompat.getColor(context, com.galnelio.createmusic.R.color.ps_color_white));
        selectMainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(context, 6));
        selectMainStyle.setSelectBackgroundResources(com.luck.picture.lib.R.drawable.ps_select_complete_bg);
        selectMainStyle.setSelectText(context.getString(com.luck.picture.lib.R.string.ps_send_num));
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(context, com.galnelio.createmusic.R.color.ps_color_white));
        selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(context, com.galnelio.createmusic.R.color.ps_color_black));
        selectMainStyle.setCompleteSelectRelativeTop(true);
        selectMainStyle.setPreviewSelectRelativeBottom(true);
        selectMainStyle.setAdapterItemIncludeEdge(false);

        // 头部标题
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        // The title bar hides its cancel button and puts the album title on the left.
        titleBarStyle.setHideCancelButton(true);
        titleBarStyle.setAlbumTitleRelativeLeft(true);
        titleBarStyle.setTitleAlbumBackgroundResource(com.luck.picture.lib.R.drawable.ps_album_bg);
        titleBarStyle.setTitleDrawableRightResource(com.luck.picture.lib.R.drawable.ps_ic_grey_arrow);
        titleBarStyle.setPreviewTitleLeftBackResource(com.luck.picture.lib.R.drawable.ps_ic_normal_back);

        // 底部导航栏
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        // The bottom bar in preview shows the app's preview and edit strings in place of library
        // text.
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_half_grey));
        bottomNavBarStyle.setBottomPreviewNormalText(context.getString(com.galnelio.createmusic.R.string.sm_str_preview));
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(context, com.galnelio.createmusic.R.color.ps_color_9b));
        bottomNavBarStyle.setBottomPreviewNormalTextSize(16);
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomPreviewSelectText(context.getString(com.galnelio.createmusic.R.string.sm_str_edit));

        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(context, com.galnelio.createmusic.R.color.ps_color_white));

        // The sub-styles are attached only after they are fully configured.
        style.setTitleBarStyle(titleBarStyle);
        style.setBottomBarStyle(bottomNavBarStyle);
        style.setSelectMainStyle(selectMainStyle);

        // 切换动画
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        // The picker slides up when it opens and down when it closes.
        animationStyle.setActivityEnterAnimation(com.luck.picture.lib.R.anim.ps_anim_up_in);
        animationStyle.setActivityExitAnimation(com.luck.picture.lib.R.anim.ps_anim_down_out);
        style.setWindowAnimationStyle(animationStyle);

    }

    //选择图片和视频
    public void selectImageAndVideo(Context context, OnResultCallbackListener<LocalMedia> listener) {
        // Mixed image and video selection with the original-size toggle and at most 9 videos; no
        // crop or compress engine is set, so the files come back as picked.
        createGalleryModel(context, SelectMimeType.ofAll())
            .isWithSelectVideoImage(true)
            .isOriginalControl(true)
            .setMaxVideoSelectNum(9)
            .isDisplayCamera(false)
            .forResult(listener);
    }

    /**
     * A non-static inner class, because it calls buildCropOptions on the enclosing helper; ratio
     * and circle mode are fixed per engine instance.
     */
    public class ImageFileCropEngine implements CropFileEngine {

        public final boolean circleCrop;
        public final float aspectRatioX;
        public final float aspectRatioY;

        public ImageFileCropEngine(float aspectRatioX, float aspectRatioY, boolean circleCrop) {
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
            this.circleCrop = circleCrop;
        }

        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri,
                                ArrayList<String> dataSource, int requestCode) {
            // requireContext() throws IllegalStateException if the fragment is not attached, so
            // cropping must start while the picker fragment is live.
            UCrop.Options options = buildCropOptions(fragment.requireContext(), aspectRatioX, aspectRatioY, circleCrop);

            // dataSource is passed on so UCrop can handle a list of images when several are
            // cropped in turn.
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Glide.with rejects a destroyed Activity with an IllegalArgumentException, so
                    // loading is skipped once the Activity behind the context is finishing or
                    // destroyed.
                    if (!ImageLoaderUtils.isContextActive(context)) {
                        return;
                    }
                    // Image loads through this method are decoded at a fixed 180 by 180 pixels.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight,
                                      OnCallbackListener<Bitmap> call) {
                    // The Bitmap is decoded within maxWidth by maxHeight and handed to the
                    // callback once ready.
                    Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(
                        new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                // When Glide clears the target, the callback receives null rather
                                // than a Bitmap.
                                if (call != null) {
                                    call.onCall(null);
                                }
                            }

                            @Override
                            public void onResourceReady(@androidx.annotation.NonNull Bitmap resource,
                                                        @Nullable Transition<? super Bitmap> transition) {
                                if (call != null) {
                                    call.onCall(resource);
                                }
                            }
                        });
                }
            });
            // The crop activity is started from the fragment with requestCode, so its result comes
            // back through that fragment.
            uCrop.start(fragment.requireActivity(), fragment, requestCode);
        }

    }

    /**
     * Static, and its constructor is private, so only code inside PictureSelectorHelper, such as
     * selectCompressedImage, can create one.
     */
    public static class ImageFileCompressEngine implements CompressFileEngine {

        private ImageFileCompressEngine() {
        }

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source,
                                    OnKeyValueResultCallbackListener call) {
            OnNewCompressListener listener = new OnNewCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String source, File compressFile) {
                    if (call != null) {
                        // Each source key is paired with the absolute path of its compressed file.
                        call.onCallback(source, compressFile.getAbsolutePath());
                    }
                }

                @Override
                public void onError(String source, Throwable e) {
                    if (call != null) {
                        // On failure the source is reported with a null path, so the caller can
                        // tell that no compressed file exists for it.
                        call.onCallback(source, null);
                    }
                }
            };
            // ignoreBy(100) sets Luban's size threshold in kilobytes, below which a file is
            // returned without being compressed; every source Uri is reported through the listener
            // above.
            Luban.with(context)
                .load(source)
                .ignoreBy(100)
                .setCompressListener(listener).launch();
        }

    }
}
