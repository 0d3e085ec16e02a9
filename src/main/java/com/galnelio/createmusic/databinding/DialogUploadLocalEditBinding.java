/*
 * Binds the dialog_upload_local_edit layout, whose LinearLayout root holds a title, a subtitle, an
 * EditText and a TextView named tvRightFun. The inflate overloads only build the tree and pass it
 * to bind. bind finds the four children in a fixed order and builds the instance only when every
 * one exists; a missing child ends in a NullPointerException naming its resource.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for dialog_upload_local_edit.
 */
public final class DialogUploadLocalEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Only the EditText reference is kept; this class never reads or changes its text.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvRightFun;

  public DialogUploadLocalEditBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvSubTitle, @NonNull EditText etContent, @NonNull TextView tvRightFun) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.etContent = etContent;
    this.tvRightFun = tvRightFun;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadLocalEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadLocalEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_upload_local_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind accepts a root that other code already inflated, as long as it is a LinearLayout
   * containing all four IDs.
   */
  @NonNull
  public static DialogUploadLocalEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_right_fun;
      TextView tvRightFun = ViewBindings.findChildViewById(rootView, id);
      if (tvRightFun == null) {
        break missingId;
      }

      return new DialogUploadLocalEditBinding((LinearLayout) rootView, tvTitle, tvSubTitle, etContent, tvRightFun);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null. For example, it
    // is et_content when tv_title and tv_sub_title were found but not the EditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
