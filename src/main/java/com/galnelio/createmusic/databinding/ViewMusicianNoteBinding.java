/*
 * Binds view_musician_note, a LinearLayout root with a required AppCompatTextView under note_text.
 * The inflate overloads create the root and pass it to bind. bind looks up the child and returns
 * the binding, or throws NullPointerException with the missing resource name.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ViewMusicianNoteBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final AppCompatTextView noteText;

    public ViewMusicianNoteBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView noteText) {
        this.rootView = rootView;
        this.noteText = noteText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }


    @NonNull
    public static ViewMusicianNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMusicianNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view; the parent only shapes layout parameters. addView
        // below attaches it on request, which requires a non-null parent.
        View root = inflater.inflate(R.layout.view_musician_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMusicianNoteBinding bind(@NonNull View rootView) {
        int id;
        // A missing note_text breaks out of the labeled block with id unchanged, so the message
        // after the block names note_text.
        missingId: {
            id = R.id.note_text;
            AppCompatTextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }
            return new ViewMusicianNoteBinding((LinearLayout) rootView, noteText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
