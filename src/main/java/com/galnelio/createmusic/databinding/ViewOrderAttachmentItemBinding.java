/*
 * Builds a binding for view_order_attachment_item. inflate creates the LinearLayout root and hands
 * it to bind. bind resolves the three required children file_icon, file_name and file_size in that
 * order and passes them to the constructor. The first missing child stops the lookup and raises a
 * NullPointerException carrying its resource name.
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
 * Binding for one attachment tile: icon, name and size (extension) under a LinearLayout root.
 */
public final class ViewOrderAttachmentItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imageIcon;

    @NonNull
    public final AppCompatTextView textTitle;

    @NonNull
    public final AppCompatTextView textMeta;

    /**
     * Parameters map by position: fileIcon to imageIcon, fileName to textTitle and fileSize to
     * textMeta. The field names therefore differ from the layout ids they come from.
     */
    public ViewOrderAttachmentItemBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView fileIcon,@NonNull AppCompatTextView fileName,
            @NonNull AppCompatTextView fileSize) {
        this.rootView = rootView;
        this.imageIcon = fileIcon;
        this.textTitle = fileName;
        this.textMeta = fileSize;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOrderAttachmentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOrderAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters. Attachment happens through addView when
        // attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.view_order_attachment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOrderAttachmentItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id set to that lookup's resource. For example, if
        // file_name is missing, the message names file_name and file_size is never searched.
        missingId: {
            id = R.id.file_icon;
            AppCompatImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
            if (fileIcon == null) {
                break missingId;
            }
            id = R.id.file_name;
            AppCompatTextView fileName = ViewBindings.findChildViewById(rootView, id);
            if (fileName == null) {
                break missingId;
            }
            id = R.id.file_size;
            AppCompatTextView fileSize = ViewBindings.findChildViewById(rootView, id);
            if (fileSize == null) {
                break missingId;
            }
            return new ViewOrderAttachmentItemBinding((LinearLayout) rootView, fileIcon, fileName, fileSize);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
