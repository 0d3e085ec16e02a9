/*
 * Wraps the song-publish screen's views in one object, so callers reach them through typed final
 * fields instead of repeated lookups. Callers either inflate the layout with one of the inflate
 * methods, which always end in bind, or call bind on a view tree they already hold. bind finds
 * each required child by id in a fixed order and builds the binding only if every one is present.
 * A missing child stops the search at the first gap and raises a NullPointerException naming that
 * id, so a binding with a null field is never returned.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.AtEditText;
import com.galnelio.createmusic.common.view.CommonContributeView;
import com.galnelio.createmusic.common.view.CommonPrivacyView;
import com.galnelio.createmusic.common.view.CommonPublishWorkPlayView;
import com.galnelio.createmusic.weight.TitleBarView;
import com.galnelio.createmusic.weight.publishtopic.PublishTopicView;

/**
 * Binding for activity_diy_song_publish: publishes a converted (DIY) song — player with cover replace, description with @users, topics, contribution, privacy, publish button; layoutParent hosts the @-user list above the keyboard.
 */
public final class ActivityDiySongPublishBinding implements ViewBinding {
  /**
   * Kept as a RelativeLayout because bind casts the inflated root to that type; a layout whose
   * root is another type fails in bind with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final CommonPublishWorkPlayView viewWorkPlay;

  @NonNull
  public final AtEditText editTextDescribe;

  @NonNull
  public final PublishTopicView viewPublishTopic;

  @NonNull
  public final CommonContributeView viewContribute;

  @NonNull
  public final CommonPrivacyView viewPrivacy;

  @NonNull
  public final AppCompatTextView viewPublishBottom;

  /**
   * Stores each view as given and checks nothing, so the non-null guarantee comes from bind, not
   * from this constructor.
   */
  public ActivityDiySongPublishBinding(@NonNull RelativeLayout rootView, @NonNull TitleBarView titleBar, @NonNull RelativeLayout layoutParent, @NonNull CommonPublishWorkPlayView viewWorkPlay, @NonNull AtEditText editTextDescribe, @NonNull PublishTopicView viewPublishTopic, @NonNull CommonContributeView viewContribute, @NonNull CommonPrivacyView viewPrivacy, @NonNull AppCompatTextView viewPublishBottom) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.layoutParent = layoutParent;
    this.viewWorkPlay = viewWorkPlay;
    this.editTextDescribe = editTextDescribe;
    this.viewPublishTopic = viewPublishTopic;
    this.viewContribute = viewContribute;
    this.viewPrivacy = viewPrivacy;
    this.viewPublishBottom = viewPublishBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiySongPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false means the root is inflated without layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiySongPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the root is added by hand below, so every flag value goes
    // through the same path into bind; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_diy_song_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiySongPublishBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, and the first null breaks out with id
    // still naming that view. Example: if view_contribute is absent, the first five views are
    // found, id is R.id.view_contribute, and the message reads "Missing required view with ID:
    // <package>:id/view_contribute".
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

      id = R.id.view_publish_topic;
      PublishTopicView viewPublishTopic = ViewBindings.findChildViewById(rootView, id);
      if (viewPublishTopic == null) {
        break missingId;
      }

      id = R.id.view_contribute;
      CommonContributeView viewContribute = ViewBindings.findChildViewById(rootView, id);
      if (viewContribute == null) {
        break missingId;
      }

      id = R.id.view_privacy;
      CommonPrivacyView viewPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (viewPrivacy == null) {
        break missingId;
      }

      id = R.id.view_publish_bottom;
      AppCompatTextView viewPublishBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewPublishBottom == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root is cast last, so a missing child
      // is reported before a wrong root type.
      return new ActivityDiySongPublishBinding((RelativeLayout) rootView, titleBar, layoutParent, viewWorkPlay, editTextDescribe, viewPublishTopic, viewContribute, viewPrivacy, viewPublishBottom);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the error message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
