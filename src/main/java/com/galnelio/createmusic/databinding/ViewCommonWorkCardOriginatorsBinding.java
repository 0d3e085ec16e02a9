/*
 * Binds the view_common_work_card_originators layout: two CommonHeadPhotoView views, a
 * CommonUserNameView and an originators TextView. The inflate overloads create the layout and
 * delegate to bind. bind finds each child by id under the root and stops at the first absent one,
 * throwing with that id's resource name. The binding holds no state of its own beyond these final
 * references.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;
import com.galnelio.createmusic.common.view.CommonUserNameView;

public final class ViewCommonWorkCardOriginatorsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final CommonHeadPhotoView headPhotoView;

  @NonNull
  public final CommonUserNameView userNameView;

  /**
   * Has the same type as headPhotoView and is told apart from it only by its own id in bind.
   */
  @NonNull
  public final CommonHeadPhotoView originatorHeadPhotoView;

  @NonNull
  public final TextView originatorsText;

  public ViewCommonWorkCardOriginatorsBinding(@NonNull View rootView, @NonNull CommonHeadPhotoView headPhotoView, @NonNull CommonUserNameView userNameView, @NonNull CommonHeadPhotoView originatorHeadPhotoView, @NonNull TextView originatorsText) {
    this.rootView = rootView;
    this.headPhotoView = headPhotoView;
    this.userNameView = userNameView;
    this.originatorHeadPhotoView = originatorHeadPhotoView;
    this.originatorsText = originatorsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonWorkCardOriginatorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonWorkCardOriginatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so the inflated root,
    // not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.view_common_work_card_originators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonWorkCardOriginatorsBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in field order. Reaching the return means all four lookups returned
    // non-null, which is what makes the @NonNull fields hold.
    missingId: {
      id = R.id.head_photo_view;
      CommonHeadPhotoView headPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (headPhotoView == null) {
        break missingId;
      }

      id = R.id.user_name_view;
      CommonUserNameView userNameView = ViewBindings.findChildViewById(rootView, id);
      if (userNameView == null) {
        break missingId;
      }

      id = R.id.originator_head_photo_view;
      CommonHeadPhotoView originatorHeadPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (originatorHeadPhotoView == null) {
        break missingId;
      }

      id = R.id.originators_text;
      TextView originatorsText = ViewBindings.findChildViewById(rootView, id);
      if (originatorsText == null) {
        break missingId;
      }

      return new ViewCommonWorkCardOriginatorsBinding((View) rootView, headPhotoView, userNameView, originatorHeadPhotoView, originatorsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
