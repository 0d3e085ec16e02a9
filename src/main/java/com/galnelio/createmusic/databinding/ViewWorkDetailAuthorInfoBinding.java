/*
 * Binds the view_work_detail_author_info layout by finding eight required children under the root
 * and storing them with it in final fields. The inflate overloads load the layout and defer to
 * bind, which resolves ids in field order and throws at the first absent one. Two children use the
 * app's own view classes, CommonHeadPhotoView and WorkDetailDescriptionView. The rest are
 * AppCompatTextView, apart from one plain View.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;
import com.galnelio.createmusic.work.view.WorkDetailDescriptionView;

/**
 * Binding for view_work_detail_author_info.
 */
public final class ViewWorkDetailAuthorInfoBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final CommonHeadPhotoView imageAvatar;

  @NonNull
  public final AppCompatTextView textNickName;

  @NonNull
  public final AppCompatTextView textFollow;

  /**
   * Despite its text_ id this field is a WorkDetailDescriptionView, so the layout must declare
   * that class at text_description for bind to succeed.
   */
  @NonNull
  public final WorkDetailDescriptionView textDescription;

  @NonNull
  public final AppCompatTextView textPlayCount;

  @NonNull
  public final AppCompatTextView textCreateTime;

  /**
   * Typed as plain View, so this lookup can fail only when the id is absent, never on class.
   */
  @NonNull
  public final View viewPublishCompanyDivider;

  @NonNull
  public final AppCompatTextView textPublishCompany;

  /**
   * Fields are final and set only here, so a binding keeps pointing at the same views even if they
   * are later removed from the hierarchy.
   */
  public ViewWorkDetailAuthorInfoBinding(@NonNull View rootView, @NonNull CommonHeadPhotoView imageAvatar, @NonNull AppCompatTextView textNickName, @NonNull AppCompatTextView textFollow, @NonNull WorkDetailDescriptionView textDescription, @NonNull AppCompatTextView textPlayCount, @NonNull AppCompatTextView textCreateTime, @NonNull View viewPublishCompanyDivider, @NonNull AppCompatTextView textPublishCompany) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.textNickName = textNickName;
    this.textFollow = textFollow;
    this.textDescription = textDescription;
    this.textPlayCount = textPlayCount;
    this.textCreateTime = textCreateTime;
    this.viewPublishCompanyDivider = viewPublishCompanyDivider;
    this.textPublishCompany = textPublishCompany;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkDetailAuthorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkDetailAuthorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating builds the CommonHeadPhotoView and WorkDetailDescriptionView instances, so their
    // constructors run before bind looks them up.
    View root = inflater.inflate(R.layout.view_work_detail_author_info, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkDetailAuthorInfoBinding bind(@NonNull View rootView) {
    // Left set to the failed id when the block is exited early, for use in the message below.
    int id;
    missingId: {
      id = R.id.image_avatar;
      // The generic result is cast to CommonHeadPhotoView on assignment, so a different view class
      // at image_avatar throws ClassCastException here.
      CommonHeadPhotoView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.text_nick_name;
      AppCompatTextView textNickName = ViewBindings.findChildViewById(rootView, id);
      if (textNickName == null) {
        break missingId;
      }

      id = R.id.text_follow;
      AppCompatTextView textFollow = ViewBindings.findChildViewById(rootView, id);
      if (textFollow == null) {
        break missingId;
      }

      id = R.id.text_description;
      WorkDetailDescriptionView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_play_count;
      AppCompatTextView textPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (textPlayCount == null) {
        break missingId;
      }

      id = R.id.text_create_time;
      AppCompatTextView textCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (textCreateTime == null) {
        break missingId;
      }

      id = R.id.view_publish_company_divider;
      View viewPublishCompanyDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewPublishCompanyDivider == null) {
        break missingId;
      }

      id = R.id.text_publish_company;
      AppCompatTextView textPublishCompany = ViewBindings.findChildViewById(rootView, id);
      if (textPublishCompany == null) {
        break missingId;
      }

      return new ViewWorkDetailAuthorInfoBinding(rootView, imageAvatar, textNickName, textFollow, textDescription, textPlayCount, textCreateTime, viewPublishCompanyDivider, textPublishCompany);
    }
    // A missing view is reported by its name in package:id/name form, such as one ending in
    // id/text_follow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
