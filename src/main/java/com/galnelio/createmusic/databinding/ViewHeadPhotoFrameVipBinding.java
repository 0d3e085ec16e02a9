/*
 * Builds a binding for the view_head_photo_frame_vip layout. inflate produces the root and
 * optionally adds it to a parent, and bind finds the required text_vip child before constructing
 * the binding. A missing child ends in a NullPointerException naming the resource. A root that is
 * not a ConstraintLayout ends in a ClassCastException.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the VIP frame bar: its ConstraintLayout root and the VIP text (textVip).
 */
public final class ViewHeadPhotoFrameVipBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView textVip;

    public ViewHeadPhotoFrameVipBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView vipText) {
        this.rootView = rootView;
        this.textVip = vipText;
    }

    /**
     * Returns the stored root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHeadPhotoFrameVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHeadPhotoFrameVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false, so the inflater never attaches the view. attachToParent
        // is honored through addView instead, which dereferences parent and so needs it non-null
        // in that case.
        View root = inflater.inflate(R.layout.view_head_photo_frame_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHeadPhotoFrameVipBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of the labeled block skips the return and leaves id as text_vip for the
        // error message below.
        missingId: {
            id = R.id.text_vip;
            AppCompatTextView vipText = ViewBindings.findChildViewById(rootView, id);
            if (vipText == null) {
                break missingId;
            }
            return new ViewHeadPhotoFrameVipBinding((ConstraintLayout) rootView, vipText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
