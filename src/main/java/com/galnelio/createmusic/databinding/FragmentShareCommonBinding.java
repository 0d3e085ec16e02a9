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
    /**
     * Outer container; titleLayout and topView are both required children.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final ShareTopView topView;

    @SuppressWarnings("unused")
    public FragmentShareCommonBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout titleLayout, @NonNull ShareTopView topView) {
        this.rootView = rootView;
        this.titleLayout = titleLayout;
        this.topView = topView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching to parent, then looks up three children in order.
     */
    @NonNull
    public static FragmentShareCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_share_common, parent, false);
        // The id of the first missing child is reported in the exception below.
        int id;
        // The first failed lookup breaks out to the throw, with id naming that child.
        missingId: {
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

            id = R.id.top_view;
            ShareTopView topView = ViewBindings.findChildViewById(root, id);
            if (topView == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the cast assumes a LinearLayout root.
            return new FragmentShareCommonBinding((LinearLayout) root, titleLayout, topView);
        }
        // Converts the id of the absent child into its resource name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
