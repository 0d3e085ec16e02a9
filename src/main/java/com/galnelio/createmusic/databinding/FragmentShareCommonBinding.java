/*
 * Binds a share layout with a LinearLayout root and four required children: titleLayout, a text
 * view at tv_content, a ShareTopView and a bottom LinearLayout. Every public factory ends in the
 * private bindRoot. The two-argument inflate inflates and binds, the one-argument and
 * three-argument forms delegate to it, and bind passes an existing view straight to bindRoot.
 * bindRoot checks the children in a fixed order and throws on the first absent one. Attaching
 * happens only after a successful bind, so a failed lookup never leaves a view added to parent.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.ShareTopView;

/** A view binding, generated from the fragment_share_common.xml file. */
public final class FragmentShareCommonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found by R.id.title_layout; always the first child checked.
     */
    @NonNull
    public final LinearLayout titleLayout;

    /**
     * Found by R.id.top_view; shareTopView holds the same instance.
     */
    @NonNull
    public final ShareTopView topView;

    /** The same view as topView, under the name the share dialogs use. */
    @NonNull
    public final ShareTopView shareTopView;

    /** Row the share channel items are added to. */
    @NonNull
    public final LinearLayout layoutBottom;

    @SuppressWarnings("unused")
    public FragmentShareCommonBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout titleLayout, @NonNull ShareTopView topView,
            @NonNull LinearLayout layoutBottom) {
        this.rootView = rootView;
        this.titleLayout = titleLayout;
        this.topView = topView;
        // One lookup result is stored under both names, so either field reaches the same
        // ShareTopView.
        this.shareTopView = topView;
        this.layoutBottom = layoutBottom;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShareCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes to the two-argument inflate with a null parent, so nothing is attached.
        return inflate(inflater, null);
    }

    @NonNull
    public static FragmentShareCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Binding is done before attaching, so a missing child throws before the view can be
        // added.
        FragmentShareCommonBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            // A true flag needs a non-null parent; with null, addView throws NullPointerException.
            parent.addView(binding.rootView);
        }
        return binding;
    }

    @NonNull
    public static FragmentShareCommonBinding bind(@NonNull View root) {
        // Same checks as inflate, applied to a view inflated elsewhere.
        return bindRoot(root);
    }

    @NonNull
    public static FragmentShareCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Attach is false in every case; only the three-argument overload adds the view.
        View root = inflater.inflate(R.layout.fragment_share_common, parent, false);
        return bindRoot(root);
    }

    @NonNull
    private static FragmentShareCommonBinding bindRoot(@NonNull View root) {
        // The id of the first missing child is reported in the exception below.
        int id;
        missingId: {
            // Order sets the message: if title_layout and top_view were both missing, only
            // title_layout is named.
            id = R.id.title_layout;
            LinearLayout titleLayout = ViewBindings.findChildViewById(root, id);
            if (titleLayout == null) {
                break missingId;
            }

            // Only checked for presence, not kept in the binding.
            id = R.id.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(root, id);
            if (tvContent == null) {
                break missingId;
            }

            // Looked up by R.id.top_view; its result fills both topView and shareTopView.
            id = R.id.top_view;
            ShareTopView topView = ViewBindings.findChildViewById(root, id);
            if (topView == null) {
                break missingId;
            }

            // Last check; only after it passes is the binding built.
            id = R.id.layout_bottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(root, id);
            if (layoutBottom == null) {
                break missingId;
            }

            // Reached only when all lookups succeed; the cast assumes a LinearLayout root.
            return new FragmentShareCommonBinding((LinearLayout) root, titleLayout, topView, layoutBottom);
        }
        // Example: a layout lacking layout_bottom leaves id at R.id.layout_bottom, and the message
        // ends package:id/layout_bottom.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
