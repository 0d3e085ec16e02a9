/*
 * Connects the item_ai_flaws_ability layout to code: inflate builds the view tree, then bind finds
 * the image_icon, tv_title and tv_description children in that order and returns a binding that
 * keeps them with the root. The shared id variable links each lookup to the error raised when one
 * is absent.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an ability row: icon, title and description in a LinearLayout root.
 */
public final class ItemAiFlawsAbilityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imageIcon;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvDescription;

    /**
     * ivIcon, tvTitle and tvDesc are stored as imageIcon, tvTitle and tvDescription.
     */
    public ItemAiFlawsAbilityBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivIcon,
            @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvDesc) {
        this.rootView = rootView;
        this.imageIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDesc;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAiFlawsAbilityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiFlawsAbilityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout root itself, which is what bind expects;
        // parent, when non-null, only lends layout params here.
        View root = inflater.inflate(R.layout.item_ai_flaws_ability, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiFlawsAbilityBinding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup breaks out of this block, skipping the remaining lookups and the
        // return; id then names the missing child, for example R.id.tv_title when the icon was
        // found but the title was not.
        missingId: {
            id = R.id.image_icon;
            AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }
            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_description;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so any other root class fails here with
            // ClassCastException.
            return new ItemAiFlawsAbilityBinding((LinearLayout) rootView, imageIcon, tvTitle, tvDescription);
        }
        // Only reached after a break; the numeric id is turned into its resource name so the
        // message shows which child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
