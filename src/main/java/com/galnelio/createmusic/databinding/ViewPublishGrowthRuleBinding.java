/*
 * Wraps an inflated growth-rule layout with a LinearLayout root and two text views for title and
 * content. The inflate overloads delegate to bind, which looks up text_title and then
 * text_content. It throws a NullPointerException naming the first one missing, and builds the
 * binding only when both are present.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewPublishGrowthRuleBinding implements ViewBinding {
    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textContent;

    public final LinearLayout root;

    /**
     * The root comes first in the parameter list even though it is assigned last; the assignment
     * order has no effect because the fields are independent.
     */
    public ViewPublishGrowthRuleBinding(@NonNull LinearLayout root, @NonNull TextView title, @NonNull TextView content) {
        this.textTitle = title;
        this.textContent = content;
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }


    @NonNull
    public static ViewPublishGrowthRuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPublishGrowthRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, and addView below needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_publish_growth_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPublishGrowthRuleBinding bind(@NonNull View rootView) {
        int id;
        // If text_title is found but text_content is not, id still holds text_content when the
        // block is left, so the message names text_content.
        missingId: {
            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.text_content;
            TextView textContent = ViewBindings.findChildViewById(rootView, id);
            if (textContent == null) {
                break missingId;
            }
            return new ViewPublishGrowthRuleBinding((LinearLayout) rootView, textTitle, textContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
