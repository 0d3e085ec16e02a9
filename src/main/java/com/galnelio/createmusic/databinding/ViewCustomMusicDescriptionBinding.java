/*
 * Binds view_custom_music_description. The inflate overloads produce a root and pass it to bind,
 * which looks up the required description_text child and wraps both. The root must be a
 * LinearLayout and the child a TextView. When the child is absent, bind throws instead of
 * returning a partial binding.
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

public final class ViewCustomMusicDescriptionBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final TextView descriptionText;

    public ViewCustomMusicDescriptionBinding(@NonNull LinearLayout rootView,
            @NonNull TextView descriptionText) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomMusicDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomMusicDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false the inflater does not attach the view, and the parent only shapes layout
        // parameters. addView below attaches when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_custom_music_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomMusicDescriptionBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of the labeled block with id still set to description_text. The
        // code below turns that id into its resource name for the NullPointerException message.
        missingId: {
            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            return new ViewCustomMusicDescriptionBinding((LinearLayout) rootView, descriptionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
