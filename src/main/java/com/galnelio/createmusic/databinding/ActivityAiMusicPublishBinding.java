/*
 * Binds activity_ai_music_publish, a screen whose root view is kept as a plain View rather than a
 * container type. bind looks up eleven named descendants, starting with layout_parent. The root
 * itself is never looked up, so layout_parent is a child distinct from the root. inflate creates
 * the view tree, optionally attaches it, then defers to bind, which either returns a fully
 * populated binding or throws with the first missing id.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.AtEditText;
import com.galnelio.createmusic.common.view.CommonContributeView;
import com.galnelio.createmusic.common.view.CommonPrivacyView;
import com.galnelio.createmusic.common.view.CommonPublishCoverView;
import com.galnelio.createmusic.weight.TitleBarView;
import com.galnelio.createmusic.weight.publishtopic.PublishTopicView;

/**
 * Binding for activity_ai_music_publish.
 */
public final class ActivityAiMusicPublishBinding implements ViewBinding {
  /**
   * Declared as View and returned by getRoot unchanged. Unlike the bindings that cast their root,
   * bind here accepts any view type as root without a cast.
   */
  @NonNull
  public final View rootView;

  /**
   * Found by id beneath the root, so it is a separate object from rootView.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final TitleBarView viewTitleBar;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final CommonPublishCoverView viewPublishCover;

  @NonNull
  public final AtEditText editTextDescribe;

  @NonNull
  public final AppCompatImageView imageHideKeyboard;

  @NonNull
  public final AppCompatTextView textCount;

  @NonNull
  public final PublishTopicView viewPublishTopic;

  @NonNull
  public final CommonPrivacyView viewPrivacy;

  @NonNull
  public final CommonContributeView viewContribute;

  @NonNull
  public final AppCompatTextView viewPublish;

  /**
   * Takes the root plus the eleven looked-up views in the same order bind resolves them; arguments
   * are stored without validation.
   */
  public ActivityAiMusicPublishBinding(@NonNull View rootView, @NonNull RelativeLayout layoutParent, @NonNull TitleBarView viewTitleBar, @NonNull NestedScrollView scrollContent, @NonNull CommonPublishCoverView viewPublishCover, @NonNull AtEditText editTextDescribe, @NonNull AppCompatImageView imageHideKeyboard, @NonNull AppCompatTextView textCount, @NonNull PublishTopicView viewPublishTopic, @NonNull CommonPrivacyView viewPrivacy, @NonNull CommonContributeView viewContribute, @NonNull AppCompatTextView viewPublish) {
    this.rootView = rootView;
    this.layoutParent = layoutParent;
    this.viewTitleBar = viewTitleBar;
    this.scrollContent = scrollContent;
    this.viewPublishCover = viewPublishCover;
    this.editTextDescribe = editTextDescribe;
    this.imageHideKeyboard = imageHideKeyboard;
    this.textCount = textCount;
    this.viewPublishTopic = viewPublishTopic;
    this.viewPrivacy = viewPrivacy;
    this.viewContribute = viewContribute;
    this.viewPublish = viewPublish;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, which means the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityAiMusicPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMusicPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the inflated root; attaching, if asked, happens
    // in the next step.
    View root = inflater.inflate(R.layout.activity_ai_music_publish, parent, false);
    // parent must not be null on this path; the no-parent overload always passes false and skips
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs eleven lookups in a fixed order, breaking out of the labeled block at the first null. For
   * example, if view_privacy and view_publish are both absent, the search stops at view_privacy
   * and never checks view_contribute or view_publish.
   */
  @NonNull
  public static ActivityAiMusicPublishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id assignment precedes its lookup, so the value left in id after a break identifies
      // the failing view.
      id = R.id.layout_parent;
      RelativeLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.view_title_bar;
      TitleBarView viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.view_publish_cover;
      CommonPublishCoverView viewPublishCover = ViewBindings.findChildViewById(rootView, id);
      if (viewPublishCover == null) {
        break missingId;
      }

      id = R.id.edit_text_describe;
      AtEditText editTextDescribe = ViewBindings.findChildViewById(rootView, id);
      if (editTextDescribe == null) {
        break missingId;
      }

      id = R.id.image_hide_keyboard;
      AppCompatImageView imageHideKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (imageHideKeyboard == null) {
        break missingId;
      }

      id = R.id.text_count;
      AppCompatTextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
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

      id = R.id.view_publish;
      AppCompatTextView viewPublish = ViewBindings.findChildViewById(rootView, id);
      if (viewPublish == null) {
        break missingId;
      }

      // No cast is applied to rootView here, which matches the View-typed field.
      return new ActivityAiMusicPublishBinding(rootView, layoutParent, viewTitleBar, scrollContent, viewPublishCover, editTextDescribe, imageHideKeyboard, textCount, viewPublishTopic, viewPrivacy, viewContribute, viewPublish);
    }
    // Converts the failing numeric id to its resource entry name so the NullPointerException names
    // the view. In the case above, the name ends in id/view_privacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
