/*
 * Wraps an inflated platform-row layout and exposes its icon, progress bar and four text views as
 * final fields. Both inflate overloads delegate to bind, which callers can also use on an existing
 * view. bind looks the six children up one after another in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Only when all six are present does it
 * cast the root to ConstraintLayout and build the binding, so every field of a returned instance
 * is set.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one platform row: icon, progress bar, name, status, time and message (retry) views.
 */
public final class ViewOrderPublishPlatformItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView imagePlatform;

    @NonNull
    public final ProgressBar progressPublish;

    @NonNull
    public final AppCompatTextView textTitle;

    @NonNull
    public final AppCompatTextView textStatus;

    @NonNull
    public final AppCompatTextView textCompleteTime;

    @NonNull
    public final AppCompatTextView textMessage;

    /**
     * Layout ids and field names differ: item_platform_icon goes to imagePlatform,
     * item_publish_loading to progressPublish, item_platform_name to textTitle,
     * item_publish_status to textStatus, item_publish_time to textCompleteTime and
     * item_retry_button to textMessage.
     */
    public ViewOrderPublishPlatformItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView itemPlatformIcon, @NonNull ProgressBar itemPublishLoading, @NonNull AppCompatTextView itemPlatformName, @NonNull AppCompatTextView itemPublishStatus, @NonNull AppCompatTextView itemPublishTime, @NonNull AppCompatTextView itemRetryButton) {
        this.root = root;
        this.imagePlatform = itemPlatformIcon;
        this.progressPublish = itemPublishLoading;
        this.textTitle = itemPlatformName;
        this.textStatus = itemPublishStatus;
        this.textCompleteTime = itemPublishTime;
        this.textMessage = itemRetryButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ViewOrderPublishPlatformItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOrderPublishPlatformItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the parent's layout params while deferring
        // attachment to addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_order_publish_platform_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOrderPublishPlatformItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run icon, loading, name, status, time, retry; each sets id first, so if the
        // first three succeed and item_publish_status is missing, the exception names
        // item_publish_status and the last two ids are never searched.
        missingId: {
            id = R.id.item_platform_icon;
            AppCompatImageView itemPlatformIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemPlatformIcon == null) {
                break missingId;
            }
            id = R.id.item_publish_loading;
            ProgressBar itemPublishLoading = ViewBindings.findChildViewById(rootView, id);
            if (itemPublishLoading == null) {
                break missingId;
            }
            id = R.id.item_platform_name;
            AppCompatTextView itemPlatformName = ViewBindings.findChildViewById(rootView, id);
            if (itemPlatformName == null) {
                break missingId;
            }
            id = R.id.item_publish_status;
            AppCompatTextView itemPublishStatus = ViewBindings.findChildViewById(rootView, id);
            if (itemPublishStatus == null) {
                break missingId;
            }
            id = R.id.item_publish_time;
            AppCompatTextView itemPublishTime = ViewBindings.findChildViewById(rootView, id);
            if (itemPublishTime == null) {
                break missingId;
            }
            id = R.id.item_retry_button;
            AppCompatTextView itemRetryButton = ViewBindings.findChildViewById(rootView, id);
            if (itemRetryButton == null) {
                break missingId;
            }
            // The argument order here must match the constructor's parameter order, since four of
            // them share the AppCompatTextView type and a swap would still compile.
            return new ViewOrderPublishPlatformItemBinding((ConstraintLayout) rootView, itemPlatformIcon, itemPublishLoading, itemPlatformName, itemPublishStatus, itemPublishTime, itemRetryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
