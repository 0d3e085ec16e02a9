/*
 * Inflates R.layout.dialog_work_publish_share and binds four children in this order:
 * layout_content, text_view, button_share and iv_close. bind fails on the first one that is
 * absent. The root is kept as a plain View, so bind never casts it and accepts any root type.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for dialog_work_publish_share.
 */
public final class DialogWorkPublishShareBinding implements ViewBinding {
  /**
   * Typed as View rather than as a layout class, so callers that need layout-specific methods on
   * the root must cast it themselves.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Despite its name, this is bound as an AppCompatTextView from button_share.
   */
  @NonNull
  public final AppCompatTextView buttonShare;

  @NonNull
  public final AppCompatImageButton ivClose;

  public DialogWorkPublishShareBinding(@NonNull View rootView, @NonNull LinearLayout layoutContent, @NonNull AppCompatTextView textView, @NonNull AppCompatTextView buttonShare, @NonNull AppCompatImageButton ivClose) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.textView = textView;
    this.buttonShare = buttonShare;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWorkPublishShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWorkPublishShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, which runs only when attachToParent is true and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_work_publish_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWorkPublishShareBinding bind(@NonNull View rootView) {
    // Each step sets id first, so a break carries the failing ID out of the block. For example, if
    // button_share is missing, layout_content and text_view were already found, iv_close is never
    // searched and the message names button_share.
    int id;
    missingId: {
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.text_view;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.button_share;
      AppCompatTextView buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // rootView is passed without a cast, so this step cannot throw.
      return new DialogWorkPublishShareBinding(rootView, layoutContent, textView, buttonShare, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
