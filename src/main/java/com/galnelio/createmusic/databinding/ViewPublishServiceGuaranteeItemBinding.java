/*
 * Wraps an inflated service-guarantee row with a ConstraintLayout root, one image view and two
 * text views. Both inflate overloads delegate to bind. bind looks up the icon, the title and the
 * description in that order, and throws a NullPointerException naming the first missing one. Only
 * when all three are found does it build the binding.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewPublishServiceGuaranteeItemBinding implements ViewBinding {
    @NonNull
    public final ImageView serviceIcon;

    @NonNull
    public final TextView serviceTitle;

    @NonNull
    public final TextView serviceDescription;

    public final ConstraintLayout root;

    /**
     * Parameters are named itemIcon, itemTitle and itemContent, but bind fills them with the views
     * found under service_icon, service_title and service_description.
     */
    public ViewPublishServiceGuaranteeItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView itemIcon, @NonNull TextView itemTitle, @NonNull TextView itemContent) {
        this.serviceIcon = itemIcon;
        this.serviceTitle = itemTitle;
        this.serviceDescription = itemContent;
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }


    @NonNull
    public static ViewPublishServiceGuaranteeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPublishServiceGuaranteeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here; addView below needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_publish_service_guarantee_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPublishServiceGuaranteeItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so if service_icon is present but service_title is missing,
        // the exception names service_title and service_description is never searched.
        missingId: {
            id = R.id.service_icon;
            ImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (serviceIcon == null) {
                break missingId;
            }
            id = R.id.service_title;
            TextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
            if (serviceTitle == null) {
                break missingId;
            }
            id = R.id.service_description;
            TextView serviceDescription = ViewBindings.findChildViewById(rootView, id);
            if (serviceDescription == null) {
                break missingId;
            }
            return new ViewPublishServiceGuaranteeItemBinding((ConstraintLayout) rootView, serviceIcon, serviceTitle, serviceDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
