/*
 * Binds the item_chat_user layout, a RelativeLayout root holding a TextView with id message_text.
 * inflate creates the view tree and bind looks up that child. The result is a binding whose
 * getRoot is the RelativeLayout.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemChatUserBinding implements ViewBinding {
    @NonNull
    public final TextView messageText;

    @NonNull
    public final RelativeLayout rootLayout;

    public ItemChatUserBinding(@NonNull RelativeLayout rootView, @NonNull TextView textView) {
        this.rootLayout = rootView;
        this.messageText = textView;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ItemChatUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens on the next lines and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_chat_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatUserBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this labeled block by break skips the return and falls through to the throw,
        // with id still set to the view that was not found.
        missingId: {
            id = R.id.message_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new ItemChatUserBinding((RelativeLayout) rootView, textView);
        }
        // getResourceName turns the numeric id into its resource name for the message. The thrown
        // NullPointerException means no half-bound binding is ever returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
