/*
 * Binds the view_ai_music_describe layout, a LinearLayout root holding a ViewPager2 with id
 * view_pager. inflate inflates the layout detached, attaches it only on request, and passes it to
 * bind. bind fetches the pager or throws a NullPointerException carrying the resource name of
 * view_pager.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewAiMusicDescribeBinding implements ViewBinding {
    @NonNull
    public final ViewPager2 viewPager;


    @NonNull
    public final LinearLayout root;

    public ViewAiMusicDescribeBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pager) {
        this.viewPager = pager;
        this.root = rootView;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static ViewAiMusicDescribeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAiMusicDescribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the parent must be non-null, as addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.view_ai_music_describe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAiMusicDescribeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A null lookup breaks out of the labeled block with id still set to view_pager for
            // the error message.
            id = R.id.view_pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // Casting the root assumes the layout's top element is a LinearLayout; otherwise
            // ClassCastException.
            return new ViewAiMusicDescribeBinding((LinearLayout) rootView, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
