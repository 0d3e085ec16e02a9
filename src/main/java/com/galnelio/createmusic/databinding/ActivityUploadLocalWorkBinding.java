/*
 * Binds the local-work upload screen: a play view, a description field with an image button and
 * topic picker, four item rows each holding a user-name text, a privacy view, an AI checkbox, an
 * implicit-tag switch and a publish text. inflate builds the tree, bind looks up twenty views in a
 * fixed order, and the constructor stores them. Six further fields are aliases, one for each of
 * six of those views, filled without a lookup of their own. An absent id stops binding with a
 * NullPointerException that names it, so all fields of a returned binding are non-null.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.AtEditText;
import com.galnelio.createmusic.common.view.CommonPrivacyView;
import com.galnelio.createmusic.common.view.CommonPublishWorkPlayView;
import com.galnelio.createmusic.weight.TitleBarView;
import com.galnelio.createmusic.weight.publishtopic.PublishTopicView;

/**
 * Binding for activity_upload_local_work.
 */
public final class ActivityUploadLocalWorkBinding implements ViewBinding {
  /**
   * The root handed to bind; layoutRoot is not this view but an alias of layoutParent, found under
   * layout_parent.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final RelativeLayout layoutParent;

  /** Same view as layoutParent. */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final CommonPublishWorkPlayView viewWorkPlay;

  /** Same view as viewWorkPlay. */
  @NonNull
  public final CommonPublishWorkPlayView publishWorkPlayView;

  @NonNull
  public final AtEditText editTextDescribe;

  /** Same view as editTextDescribe. */
  @NonNull
  public final AtEditText editDescription;

  @NonNull
  public final ImageView imageButton;

  @NonNull
  public final PublishTopicView viewPublishTopic;

  /** Same view as viewPublishTopic. */
  @NonNull
  public final PublishTopicView layoutTopic;

  @NonNull
  public final LinearLayout layoutFirstItem;

  @NonNull
  public final TextView textFirstUserName;

  /** Same view as textFirstUserName. */
  @NonNull
  public final TextView tvLyricUserName;

  @NonNull
  public final LinearLayout layoutSecondItem;

  @NonNull
  public final TextView textSecondUserName;

  /** Same view as textSecondUserName. */
  @NonNull
  public final TextView tvSongUserName;

  @NonNull
  public final LinearLayout layoutThirdItem;

  /**
   * The third and fourth rows each hold a status text besides the user name, while the first two
   * hold only a user name; neither of these two status texts has an alias.
   */
  @NonNull
  public final TextView tvAddLyricStatus;

  @NonNull
  public final TextView textThirdUserName;

  @NonNull
  public final LinearLayout layoutFourthItem;

  @NonNull
  public final TextView tvAddAccompanyStatus;

  @NonNull
  public final TextView textFourthUserName;

  @NonNull
  public final CommonPrivacyView layoutPrivacy;

  @NonNull
  public final AppCompatCheckBox checkboxAi;

  @NonNull
  public final SwitchCompat switchImplicitTag;

  @NonNull
  public final TextView textPublish;

  /**
   * Receives the root and twenty views; the six alias fields take no parameters and are filled
   * from the view they mirror.
   */
  public ActivityUploadLocalWorkBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull RelativeLayout layoutParent, @NonNull CommonPublishWorkPlayView viewWorkPlay, @NonNull AtEditText editTextDescribe, @NonNull ImageView imageButton, @NonNull PublishTopicView viewPublishTopic, @NonNull LinearLayout layoutFirstItem, @NonNull TextView textFirstUserName, @NonNull LinearLayout layoutSecondItem, @NonNull TextView textSecondUserName, @NonNull LinearLayout layoutThirdItem, @NonNull TextView tvAddLyricStatus, @NonNull TextView textThirdUserName, @NonNull LinearLayout layoutFourthItem, @NonNull TextView tvAddAccompanyStatus, @NonNull TextView textFourthUserName, @NonNull CommonPrivacyView layoutPrivacy, @NonNull AppCompatCheckBox checkboxAi, @NonNull SwitchCompat switchImplicitTag, @NonNull TextView textPublish) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.layoutParent = layoutParent;
    // Aliases are final and assigned from the same parameter as their source, so the two names can
    // never refer to different views.
    this.layoutRoot = layoutParent;
    this.viewWorkPlay = viewWorkPlay;
    this.publishWorkPlayView = viewWorkPlay;
    this.editTextDescribe = editTextDescribe;
    this.editDescription = editTextDescribe;
    this.imageButton = imageButton;
    this.viewPublishTopic = viewPublishTopic;
    this.layoutTopic = viewPublishTopic;
    this.layoutFirstItem = layoutFirstItem;
    this.textFirstUserName = textFirstUserName;
    // tvLyricUserName and tvSongUserName come from the first and second rows' user-name texts;
    // bind does no lookup under any id of their own.
    this.tvLyricUserName = textFirstUserName;
    this.layoutSecondItem = layoutSecondItem;
    this.textSecondUserName = textSecondUserName;
    this.tvSongUserName = textSecondUserName;
    this.layoutThirdItem = layoutThirdItem;
    this.tvAddLyricStatus = tvAddLyricStatus;
    this.textThirdUserName = textThirdUserName;
    this.layoutFourthItem = layoutFourthItem;
    this.tvAddAccompanyStatus = tvAddAccompanyStatus;
    this.textFourthUserName = textFourthUserName;
    this.layoutPrivacy = layoutPrivacy;
    this.checkboxAi = checkboxAi;
    this.switchImplicitTag = switchImplicitTag;
    this.textPublish = textPublish;
  }

  /**
   * Returns the LinearLayout that bind received, typed so no cast is needed.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attach; the root stays detached.
   */
  @NonNull
  public static ActivityUploadLocalWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadLocalWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's own root, not parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.activity_upload_local_work, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast in the return throws ClassCastException even
   * after every lookup has passed.
   */
  @NonNull
  public static ActivityUploadLocalWorkBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the id that was just found
    // absent.
    int id;
    // Lookups run from title_bar down to text_publish; if several views are absent, only the first
    // in this order is reported.
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.layout_parent;
      RelativeLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.view_work_play;
      CommonPublishWorkPlayView viewWorkPlay = ViewBindings.findChildViewById(rootView, id);
      if (viewWorkPlay == null) {
        break missingId;
      }

      id = R.id.edit_text_describe;
      AtEditText editTextDescribe = ViewBindings.findChildViewById(rootView, id);
      if (editTextDescribe == null) {
        break missingId;
      }

      // imageButton is looked up as a plain ImageView; a view of an unrelated class under
      // image_button fails with ClassCastException at this assignment.
      id = R.id.image_button;
      ImageView imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.view_publish_topic;
      PublishTopicView viewPublishTopic = ViewBindings.findChildViewById(rootView, id);
      if (viewPublishTopic == null) {
        break missingId;
      }

      id = R.id.layout_first_item;
      LinearLayout layoutFirstItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstItem == null) {
        break missingId;
      }

      id = R.id.text_first_user_name;
      TextView textFirstUserName = ViewBindings.findChildViewById(rootView, id);
      if (textFirstUserName == null) {
        break missingId;
      }

      id = R.id.layout_second_item;
      LinearLayout layoutSecondItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondItem == null) {
        break missingId;
      }

      id = R.id.text_second_user_name;
      TextView textSecondUserName = ViewBindings.findChildViewById(rootView, id);
      if (textSecondUserName == null) {
        break missingId;
      }

      id = R.id.layout_third_item;
      LinearLayout layoutThirdItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutThirdItem == null) {
        break missingId;
      }

      id = R.id.tv_add_lyric_status;
      TextView tvAddLyricStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAddLyricStatus == null) {
        break missingId;
      }

      id = R.id.text_third_user_name;
      TextView textThirdUserName = ViewBindings.findChildViewById(rootView, id);
      if (textThirdUserName == null) {
        break missingId;
      }

      id = R.id.layout_fourth_item;
      LinearLayout layoutFourthItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutFourthItem == null) {
        break missingId;
      }

      id = R.id.tv_add_accompany_status;
      TextView tvAddAccompanyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAccompanyStatus == null) {
        break missingId;
      }

      id = R.id.text_fourth_user_name;
      TextView textFourthUserName = ViewBindings.findChildViewById(rootView, id);
      if (textFourthUserName == null) {
        break missingId;
      }

      id = R.id.layout_privacy;
      CommonPrivacyView layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      // checkboxAi and switchImplicitTag are typed as AppCompat classes, so the layout must
      // declare views of those classes or their subclasses under these ids.
      id = R.id.checkbox_ai;
      AppCompatCheckBox checkboxAi = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAi == null) {
        break missingId;
      }

      id = R.id.switch_implicit_tag;
      SwitchCompat switchImplicitTag = ViewBindings.findChildViewById(rootView, id);
      if (switchImplicitTag == null) {
        break missingId;
      }

      id = R.id.text_publish;
      TextView textPublish = ViewBindings.findChildViewById(rootView, id);
      if (textPublish == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the six aliases are then filled inside the
      // constructor.
      return new ActivityUploadLocalWorkBinding((LinearLayout) rootView, titleBar, layoutParent, viewWorkPlay, editTextDescribe, imageButton, viewPublishTopic, layoutFirstItem, textFirstUserName, layoutSecondItem, textSecondUserName, layoutThirdItem, tvAddLyricStatus, textThirdUserName, layoutFourthItem, tvAddAccompanyStatus, textFourthUserName, layoutPrivacy, checkboxAi, switchImplicitTag, textPublish);
    }
    // getResourceName yields package:id/name, for example ending in id/checkbox_ai if checkbox_ai
    // is the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked and not caught anywhere in the class, so it propagates through inflate to the
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
