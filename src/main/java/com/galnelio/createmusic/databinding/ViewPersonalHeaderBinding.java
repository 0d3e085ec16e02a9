/*
 * Gives typed access to the 27 children of the view_personal_header layout under a LinearLayout
 * root. The children include images, counters, tool rows and project-specific views such as
 * CommonHeadPhotoView, CommonUserNameView, PersonalLevelView and PersonalFollowAndChatView.
 * inflate creates the tree and delegates to bind. bind looks up every child in a fixed order,
 * stops at the first id it cannot find and reports that one. When every lookup succeeds, the views
 * go positionally into the constructor, which stores them in final fields. The binding holds no
 * other state and does not change the views; it only hands them out.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;
import com.galnelio.createmusic.common.view.CommonUserNameView;
import com.galnelio.createmusic.personal.view.PersonalFollowAndChatView;
import com.galnelio.createmusic.personal.view.PersonalLevelView;

/**
 * Binding for view_personal_header.
 */
public final class ViewPersonalHeaderBinding implements ViewBinding {
  /**
   * The root is a LinearLayout because bind casts its argument to that type. getRoot returns this
   * same object typed as LinearLayout, not plain View.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView textChangeCover;

  /**
   * findChildViewById is generic, so the returned view is cast to the declared type when it is
   * assigned. If the layout puts a different class at view_head_photo, bind fails with
   * ClassCastException rather than reporting a missing view; the same holds for every custom view
   * type here.
   */
  @NonNull
  public final CommonHeadPhotoView viewHeadPhoto;

  @NonNull
  public final ImageView imgFrameGuide;

  @NonNull
  public final CommonUserNameView viewUserName;

  @NonNull
  public final ImageView imgOwnerTag;

  /**
   * Typed TextView even though its name starts with layout, because bind assigns the view found at
   * R.id.layout_edit_profile to a TextView variable.
   */
  @NonNull
  public final TextView layoutEditProfile;

  @NonNull
  public final PersonalLevelView viewPersonalLevel;

  @NonNull
  public final TextView textSignature;

  /**
   * The focus, fans, like and collect entries each pair a LinearLayout with a TextView for its
   * number. The pairs are separate fields, so a caller updates the count text and the container
   * independently.
   */
  @NonNull
  public final LinearLayout layoutFocus;

  @NonNull
  public final TextView textFocusNum;

  @NonNull
  public final LinearLayout layoutFans;

  @NonNull
  public final TextView textFansNum;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final TextView textLikeNum;

  @NonNull
  public final LinearLayout layoutCollect;

  @NonNull
  public final TextView textCollectNum;

  @NonNull
  public final PersonalFollowAndChatView viewFollowAndChat;

  @NonNull
  public final TextView textOwnerHint;

  @NonNull
  public final LinearLayout layoutOwnerTools;

  @NonNull
  public final TextView textUpload;

  @NonNull
  public final TextView textCreateAlbum;

  @NonNull
  public final TextView textOrder;

  /**
   * Declared as plain View, so any view type at view_owner_line binds without a cast failure.
   */
  @NonNull
  public final View viewOwnerLine;

  @NonNull
  public final LinearLayout layoutOwnerExtra;

  @NonNull
  public final TextView textWithdrawal;

  @NonNull
  public final TextView textPublishGrowth;

  /**
   * There are 28 positional parameters, 13 of them TextViews. The order must match the argument
   * list in bind, because swapping two parameters of the same type compiles without error and
   * binds the wrong views.
   */
  public ViewPersonalHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCover, @NonNull TextView textChangeCover, @NonNull CommonHeadPhotoView viewHeadPhoto, @NonNull ImageView imgFrameGuide, @NonNull CommonUserNameView viewUserName, @NonNull ImageView imgOwnerTag, @NonNull TextView layoutEditProfile, @NonNull PersonalLevelView viewPersonalLevel, @NonNull TextView textSignature, @NonNull LinearLayout layoutFocus, @NonNull TextView textFocusNum, @NonNull LinearLayout layoutFans, @NonNull TextView textFansNum, @NonNull LinearLayout layoutLike, @NonNull TextView textLikeNum, @NonNull LinearLayout layoutCollect, @NonNull TextView textCollectNum, @NonNull PersonalFollowAndChatView viewFollowAndChat, @NonNull TextView textOwnerHint, @NonNull LinearLayout layoutOwnerTools, @NonNull TextView textUpload, @NonNull TextView textCreateAlbum, @NonNull TextView textOrder, @NonNull View viewOwnerLine, @NonNull LinearLayout layoutOwnerExtra, @NonNull TextView textWithdrawal, @NonNull TextView textPublishGrowth) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.textChangeCover = textChangeCover;
    this.viewHeadPhoto = viewHeadPhoto;
    this.imgFrameGuide = imgFrameGuide;
    this.viewUserName = viewUserName;
    this.imgOwnerTag = imgOwnerTag;
    this.layoutEditProfile = layoutEditProfile;
    this.viewPersonalLevel = viewPersonalLevel;
    this.textSignature = textSignature;
    this.layoutFocus = layoutFocus;
    this.textFocusNum = textFocusNum;
    this.layoutFans = layoutFans;
    this.textFansNum = textFansNum;
    this.layoutLike = layoutLike;
    this.textLikeNum = textLikeNum;
    this.layoutCollect = layoutCollect;
    this.textCollectNum = textCollectNum;
    this.viewFollowAndChat = viewFollowAndChat;
    this.textOwnerHint = textOwnerHint;
    this.layoutOwnerTools = layoutOwnerTools;
    this.textUpload = textUpload;
    this.textCreateAlbum = textCreateAlbum;
    this.textOrder = textOrder;
    this.viewOwnerLine = viewOwnerLine;
    this.layoutOwnerExtra = layoutOwnerExtra;
    this.textWithdrawal = textWithdrawal;
    this.textPublishGrowth = textPublishGrowth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; whether the root is attached is decided by
    // attachToParent, and a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.view_personal_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup, so when any check breaks out of this block, id names the
    // view that was not found. For example, if view_user_name is absent, the lookups for
    // img_owner_tag and later ids never run, and the error names view_user_name even if they are
    // missing as well.
    missingId: {
      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.text_change_cover;
      TextView textChangeCover = ViewBindings.findChildViewById(rootView, id);
      if (textChangeCover == null) {
        break missingId;
      }

      id = R.id.view_head_photo;
      CommonHeadPhotoView viewHeadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadPhoto == null) {
        break missingId;
      }

      id = R.id.img_frame_guide;
      ImageView imgFrameGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgFrameGuide == null) {
        break missingId;
      }

      id = R.id.view_user_name;
      CommonUserNameView viewUserName = ViewBindings.findChildViewById(rootView, id);
      if (viewUserName == null) {
        break missingId;
      }

      id = R.id.img_owner_tag;
      ImageView imgOwnerTag = ViewBindings.findChildViewById(rootView, id);
      if (imgOwnerTag == null) {
        break missingId;
      }

      id = R.id.layout_edit_profile;
      TextView layoutEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditProfile == null) {
        break missingId;
      }

      id = R.id.view_personal_level;
      PersonalLevelView viewPersonalLevel = ViewBindings.findChildViewById(rootView, id);
      if (viewPersonalLevel == null) {
        break missingId;
      }

      id = R.id.text_signature;
      TextView textSignature = ViewBindings.findChildViewById(rootView, id);
      if (textSignature == null) {
        break missingId;
      }

      // The four counter pairs are looked up as container then number, in the same order as their
      // field declarations.
      id = R.id.layout_focus;
      LinearLayout layoutFocus = ViewBindings.findChildViewById(rootView, id);
      if (layoutFocus == null) {
        break missingId;
      }

      id = R.id.text_focus_num;
      TextView textFocusNum = ViewBindings.findChildViewById(rootView, id);
      if (textFocusNum == null) {
        break missingId;
      }

      id = R.id.layout_fans;
      LinearLayout layoutFans = ViewBindings.findChildViewById(rootView, id);
      if (layoutFans == null) {
        break missingId;
      }

      id = R.id.text_fans_num;
      TextView textFansNum = ViewBindings.findChildViewById(rootView, id);
      if (textFansNum == null) {
        break missingId;
      }

      id = R.id.layout_like;
      LinearLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.text_like_num;
      TextView textLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (textLikeNum == null) {
        break missingId;
      }

      id = R.id.layout_collect;
      LinearLayout layoutCollect = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollect == null) {
        break missingId;
      }

      id = R.id.text_collect_num;
      TextView textCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (textCollectNum == null) {
        break missingId;
      }

      id = R.id.view_follow_and_chat;
      PersonalFollowAndChatView viewFollowAndChat = ViewBindings.findChildViewById(rootView, id);
      if (viewFollowAndChat == null) {
        break missingId;
      }

      // The owner-related views, from text_owner_hint through text_publish_growth, are all
      // required too. A layout variant that omits them cannot be bound by this class.
      id = R.id.text_owner_hint;
      TextView textOwnerHint = ViewBindings.findChildViewById(rootView, id);
      if (textOwnerHint == null) {
        break missingId;
      }

      id = R.id.layout_owner_tools;
      LinearLayout layoutOwnerTools = ViewBindings.findChildViewById(rootView, id);
      if (layoutOwnerTools == null) {
        break missingId;
      }

      id = R.id.text_upload;
      TextView textUpload = ViewBindings.findChildViewById(rootView, id);
      if (textUpload == null) {
        break missingId;
      }

      id = R.id.text_create_album;
      TextView textCreateAlbum = ViewBindings.findChildViewById(rootView, id);
      if (textCreateAlbum == null) {
        break missingId;
      }

      id = R.id.text_order;
      TextView textOrder = ViewBindings.findChildViewById(rootView, id);
      if (textOrder == null) {
        break missingId;
      }

      id = R.id.view_owner_line;
      View viewOwnerLine = ViewBindings.findChildViewById(rootView, id);
      if (viewOwnerLine == null) {
        break missingId;
      }

      id = R.id.layout_owner_extra;
      LinearLayout layoutOwnerExtra = ViewBindings.findChildViewById(rootView, id);
      if (layoutOwnerExtra == null) {
        break missingId;
      }

      id = R.id.text_withdrawal;
      TextView textWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (textWithdrawal == null) {
        break missingId;
      }

      id = R.id.text_publish_growth;
      TextView textPublishGrowth = ViewBindings.findChildViewById(rootView, id);
      if (textPublishGrowth == null) {
        break missingId;
      }

      // Reached only after all 27 lookups returned non-null, so no field of the result is null.
      return new ViewPersonalHeaderBinding((LinearLayout) rootView, imgCover, textChangeCover, viewHeadPhoto, imgFrameGuide, viewUserName, imgOwnerTag, layoutEditProfile, viewPersonalLevel, textSignature, layoutFocus, textFocusNum, layoutFans, textFansNum, layoutLike, textLikeNum, layoutCollect, textCollectNum, viewFollowAndChat, textOwnerHint, layoutOwnerTools, textUpload, textCreateAlbum, textOrder, viewOwnerLine, layoutOwnerExtra, textWithdrawal, textPublishGrowth);
    }
    // getResourceName expands the id, for example to com.galnelio.createmusic:id/view_user_name,
    // before it is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
