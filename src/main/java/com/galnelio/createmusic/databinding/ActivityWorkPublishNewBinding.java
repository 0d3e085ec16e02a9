/*
 * Binds the activity_work_publish_new layout, which holds seventeen named children under a root of
 * any type. The children include a description editor, topic, privacy and contribute views, a
 * chorus switch, watermark and draft rows, VIP items and a bottom bar. Inflate produces the tree
 * and passes it to bind. Bind resolves every id in a fixed order, breaks at the first lookup that
 * returns null and throws with that id's name. When all are found, it passes them positionally to
 * the constructor, which only stores them. The root stays a plain View and is never cast. The
 * RelativeLayout is bound as the separate child layoutParent, not as the root.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.AtEditText;
import com.galnelio.createmusic.common.view.CommonContributeView;
import com.galnelio.createmusic.common.view.CommonPrivacyView;
import com.galnelio.createmusic.common.view.CommonPublishAddWatermarkView;
import com.galnelio.createmusic.common.view.CommonSaveDraftView;
import com.galnelio.createmusic.record.view.WorkPublishBottomView;
import com.galnelio.createmusic.weight.TitleBarView;
import com.galnelio.createmusic.weight.publishtopic.PublishTopicView;
import com.galnelio.createmusic.work.view.WorkPublishPlayView;

/**
 * Binding for activity_work_publish_new.
 */
public final class ActivityWorkPublishNewBinding implements ViewBinding {
  /**
   * Plain View, so bind places no type requirement on the layout's root element.
   */
  @NonNull
  public final View rootView;

  /**
   * A child looked up by layout_parent, distinct from rootView. Code that needs the RelativeLayout
   * must use this field, not getRoot.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final WorkPublishPlayView viewWorkPlay;

  @NonNull
  public final AtEditText editTextDescribe;

  @NonNull
  public final AppCompatImageView imageAddTopic;

  @NonNull
  public final PublishTopicView viewPublishTopic;

  @NonNull
  public final CommonPrivacyView viewPrivacy;

  @NonNull
  public final CommonContributeView viewContribute;

  @NonNull
  public final SwitchCompat switchForbiddenChorus;

  /**
   * The watermark row and viewAddWatermark are found by separate ids and both are required. A
   * layout missing either one fails bind.
   */
  @NonNull
  public final FrameLayout layoutWatermark;

  @NonNull
  public final CommonPublishAddWatermarkView viewAddWatermark;

  /**
   * Like the watermark pair, this row and viewSaveDraft are looked up independently and both must
   * exist.
   */
  @NonNull
  public final FrameLayout layoutSaveDraft;

  @NonNull
  public final CommonSaveDraftView viewSaveDraft;

  /**
   * Shares the AppCompatImageView type with imageOpenVip, so only the ids image_vip_tag and
   * image_open_vip keep the two apart.
   */
  @NonNull
  public final AppCompatImageView imageVipTag;

  @NonNull
  public final AppCompatTextView textOpenVip;

  @NonNull
  public final AppCompatImageView imageOpenVip;

  @NonNull
  public final WorkPublishBottomView viewBottom;

  /**
   * Does no lookups and no null checks. It copies each argument into its field in the given order.
   */
  public ActivityWorkPublishNewBinding(@NonNull View rootView, @NonNull RelativeLayout layoutParent, @NonNull TitleBarView titleBar, @NonNull WorkPublishPlayView viewWorkPlay, @NonNull AtEditText editTextDescribe, @NonNull AppCompatImageView imageAddTopic, @NonNull PublishTopicView viewPublishTopic, @NonNull CommonPrivacyView viewPrivacy, @NonNull CommonContributeView viewContribute, @NonNull SwitchCompat switchForbiddenChorus, @NonNull FrameLayout layoutWatermark, @NonNull CommonPublishAddWatermarkView viewAddWatermark, @NonNull FrameLayout layoutSaveDraft, @NonNull CommonSaveDraftView viewSaveDraft, @NonNull AppCompatImageView imageVipTag, @NonNull AppCompatTextView textOpenVip, @NonNull AppCompatImageView imageOpenVip, @NonNull WorkPublishBottomView viewBottom) {
    this.rootView = rootView;
    this.layoutParent = layoutParent;
    this.titleBar = titleBar;
    this.viewWorkPlay = viewWorkPlay;
    this.editTextDescribe = editTextDescribe;
    this.imageAddTopic = imageAddTopic;
    this.viewPublishTopic = viewPublishTopic;
    this.viewPrivacy = viewPrivacy;
    this.viewContribute = viewContribute;
    this.switchForbiddenChorus = switchForbiddenChorus;
    this.layoutWatermark = layoutWatermark;
    this.viewAddWatermark = viewAddWatermark;
    this.layoutSaveDraft = layoutSaveDraft;
    this.viewSaveDraft = viewSaveDraft;
    this.imageVipTag = imageVipTag;
    this.textOpenVip = textOpenVip;
    this.imageOpenVip = imageOpenVip;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkPublishNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is returned detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkPublishNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so bind always sees the same tree. The root is added to parent only if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_work_publish_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkPublishNewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so on a break id names the first missing view. For example,
    // with everything up to view_contribute present and switch_forbidden_chorus absent, the
    // message names switch_forbidden_chorus and the later ids are never searched.
    missingId: {
      id = R.id.layout_parent;
      RelativeLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_work_play;
      WorkPublishPlayView viewWorkPlay = ViewBindings.findChildViewById(rootView, id);
      if (viewWorkPlay == null) {
        break missingId;
      }

      id = R.id.edit_text_describe;
      AtEditText editTextDescribe = ViewBindings.findChildViewById(rootView, id);
      if (editTextDescribe == null) {
        break missingId;
      }

      id = R.id.image_add_topic;
      AppCompatImageView imageAddTopic = ViewBindings.findChildViewById(rootView, id);
      if (imageAddTopic == null) {
        break missingId;
      }

      id = R.id.view_publish_topic;
      PublishTopicView viewPublishTopic = ViewBindings.findChildViewById(rootView, id);
      if (viewPublishTopic == null) {
        break missingId;
      }

      id = R.id.view_privacy;
      CommonPrivacyView viewPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (viewPrivacy == null) {
        break missingId;
      }

      id = R.id.view_contribute;
      CommonContributeView viewContribute = ViewBindings.findChildViewById(rootView, id);
      if (viewContribute == null) {
        break missingId;
      }

      id = R.id.switch_forbidden_chorus;
      SwitchCompat switchForbiddenChorus = ViewBindings.findChildViewById(rootView, id);
      if (switchForbiddenChorus == null) {
        break missingId;
      }

      id = R.id.layout_watermark;
      FrameLayout layoutWatermark = ViewBindings.findChildViewById(rootView, id);
      if (layoutWatermark == null) {
        break missingId;
      }

      id = R.id.view_add_watermark;
      CommonPublishAddWatermarkView viewAddWatermark = ViewBindings.findChildViewById(rootView, id);
      if (viewAddWatermark == null) {
        break missingId;
      }

      id = R.id.layout_save_draft;
      FrameLayout layoutSaveDraft = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveDraft == null) {
        break missingId;
      }

      id = R.id.view_save_draft;
      CommonSaveDraftView viewSaveDraft = ViewBindings.findChildViewById(rootView, id);
      if (viewSaveDraft == null) {
        break missingId;
      }

      id = R.id.image_vip_tag;
      AppCompatImageView imageVipTag = ViewBindings.findChildViewById(rootView, id);
      if (imageVipTag == null) {
        break missingId;
      }

      id = R.id.text_open_vip;
      AppCompatTextView textOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (textOpenVip == null) {
        break missingId;
      }

      id = R.id.image_open_vip;
      AppCompatImageView imageOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (imageOpenVip == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      WorkPublishBottomView viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several neighbours share types, such
      // as the two FrameLayouts and the two AppCompatImageViews, so a reordered pair would compile
      // and bind the wrong views. rootView is passed uncast.
      return new ActivityWorkPublishNewBinding(rootView, layoutParent, titleBar, viewWorkPlay, editTextDescribe, imageAddTopic, viewPublishTopic, viewPrivacy, viewContribute, switchForbiddenChorus, layoutWatermark, viewAddWatermark, layoutSaveDraft, viewSaveDraft, imageVipTag, textOpenVip, imageOpenVip, viewBottom);
    }
    // Reached only through a break. It maps the recorded id to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
