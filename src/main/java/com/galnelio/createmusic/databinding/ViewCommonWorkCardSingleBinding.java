/*
 * Binds the view_common_work_card_single layout, exposing its CommonHeadPhotoView and
 * CommonUserNameView. It follows the same path as the other bindings: inflate creates the layout,
 * and bind looks up both children by id and constructs the binding, or throws naming the first id
 * it could not find.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;
import com.galnelio.createmusic.common.view.CommonUserNameView;

public final class ViewCommonWorkCardSingleBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final CommonHeadPhotoView headPhotoView;

  @NonNull
  public final CommonUserNameView userNameView;

  public ViewCommonWorkCardSingleBinding(@NonNull View rootView, @NonNull CommonHeadPhotoView headPhotoView, @NonNull CommonUserNameView userNameView) {
    this.rootView = rootView;
    this.headPhotoView = headPhotoView;
    this.userNameView = userNameView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonWorkCardSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout params have no container to be resolved against,
    // and the caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonWorkCardSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_common_work_card_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonWorkCardSingleBinding bind(@NonNull View rootView) {
    int id;
    // head_photo_view is resolved before user_name_view, so a layout lacking both reports
    // head_photo_view.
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

      // The (View) cast never fails, so this layout places no requirement on its root type.
      return new ViewCommonWorkCardSingleBinding((View) rootView, headPhotoView, userNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
