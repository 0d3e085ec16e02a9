/*
 * Holds typed references to every view of the accompaniment upload screen, so callers reach them
 * as final fields instead of repeated lookups. Creation runs one way: inflate turns the layout
 * into a view tree, bind walks that tree once and looks up each required id in a fixed order, and
 * the constructor stores the results. Any absent view stops binding with a NullPointerException
 * that names its id, so every field of a returned binding is non-null. The class keeps no other
 * state, and calling bind again on the same root returns a new binding over the same view objects.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.AtEditText;
import com.galnelio.createmusic.common.view.CommonPublishAccompanyView;
import com.galnelio.createmusic.weight.TitleBarView;
import com.galnelio.createmusic.weight.publishtopic.PublishTopicView;

/**
 * Binding for activity_upload_accompany: publish a local accompaniment (cover, name, description, topic, genre / key / time signature / BPM).
 */
public final class ActivityUploadAccompanyBinding implements ViewBinding {
  /**
   * Top of the bound tree: the same object that was passed to bind, cast to FrameLayout; getRoot
   * hands it back unchanged.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final TitleBarView viewTitleBar;

  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final CommonPublishAccompanyView viewPublishAccompany;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final AppCompatEditText editSongName;

  @NonNull
  public final AtEditText editTextDescribe;

  @NonNull
  public final PublishTopicView viewPublishTopic;

  @NonNull
  public final LinearLayout layoutGenre;

  @NonNull
  public final AppCompatTextView textGenre;

  @NonNull
  public final LinearLayout layoutKey;

  @NonNull
  public final AppCompatTextView textKey;

  @NonNull
  public final LinearLayout layoutTimeSignature;

  @NonNull
  public final AppCompatTextView textTimeSignature;

  @NonNull
  public final LinearLayout layoutBpm;

  @NonNull
  public final AppCompatTextView textBpm;

  @NonNull
  public final AppCompatTextView textPublish;

  /**
   * Only stores what it is handed and checks nothing itself; bind is the path that ensures all
   * seventeen views were found under one root before this runs.
   */
  public ActivityUploadAccompanyBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imgBack, @NonNull TitleBarView viewTitleBar, @NonNull RelativeLayout layoutParent, @NonNull CommonPublishAccompanyView viewPublishAccompany, @NonNull LinearLayout inputContainer, @NonNull AppCompatEditText editSongName, @NonNull AtEditText editTextDescribe, @NonNull PublishTopicView viewPublishTopic, @NonNull LinearLayout layoutGenre, @NonNull AppCompatTextView textGenre, @NonNull LinearLayout layoutKey, @NonNull AppCompatTextView textKey, @NonNull LinearLayout layoutTimeSignature, @NonNull AppCompatTextView textTimeSignature, @NonNull LinearLayout layoutBpm, @NonNull AppCompatTextView textBpm, @NonNull AppCompatTextView textPublish) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.viewTitleBar = viewTitleBar;
    this.layoutParent = layoutParent;
    this.viewPublishAccompany = viewPublishAccompany;
    this.inputContainer = inputContainer;
    this.editSongName = editSongName;
    this.editTextDescribe = editTextDescribe;
    this.viewPublishTopic = viewPublishTopic;
    this.layoutGenre = layoutGenre;
    this.textGenre = textGenre;
    this.layoutKey = layoutKey;
    this.textKey = textKey;
    this.layoutTimeSignature = layoutTimeSignature;
    this.textTimeSignature = textTimeSignature;
    this.layoutBpm = layoutBpm;
    this.textBpm = textBpm;
    this.textPublish = textPublish;
  }

  /**
   * Overrides ViewBinding with the narrower FrameLayout return type, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attach; with no parent, the inflater has no container from
   * which to build layout params for the root.
   */
  @NonNull
  public static ActivityUploadAccompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout params from it, while attaching is
   * done separately below.
   */
  @NonNull
  public static ActivityUploadAccompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns this layout's own root, which bind
    // needs, rather than parent.
    View root = inflater.inflate(R.layout.activity_upload_accompany, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; the one-argument inflate never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one from inflate; rootView must itself be a
   * FrameLayout, or the cast in the return throws ClassCastException after every lookup has
   * succeeded.
   */
  @NonNull
  public static ActivityUploadAccompanyBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so when a lookup fails and control breaks out of the
    // block, it names exactly the view that was absent.
    int id;
    // Each lookup either succeeds and falls through to the next or breaks to the error path;
    // checks run from img_back down to text_publish, so if several ids are absent only the first
    // one in that order is reported.
    missingId: {
      id = R.id.img_back;
      // findChildViewById takes its result type from this variable, so a view of another class
      // under this id fails here with ClassCastException instead of the missing-view message.
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.view_title_bar;
      TitleBarView viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      id = R.id.layout_parent;
      RelativeLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.view_publish_accompany;
      CommonPublishAccompanyView viewPublishAccompany = ViewBindings.findChildViewById(rootView, id);
      if (viewPublishAccompany == null) {
        break missingId;
      }

      id = R.id.input_container;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.edit_song_name;
      AppCompatEditText editSongName = ViewBindings.findChildViewById(rootView, id);
      if (editSongName == null) {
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

      id = R.id.layout_genre;
      LinearLayout layoutGenre = ViewBindings.findChildViewById(rootView, id);
      if (layoutGenre == null) {
        break missingId;
      }

      id = R.id.text_genre;
      AppCompatTextView textGenre = ViewBindings.findChildViewById(rootView, id);
      if (textGenre == null) {
        break missingId;
      }

      id = R.id.layout_key;
      LinearLayout layoutKey = ViewBindings.findChildViewById(rootView, id);
      if (layoutKey == null) {
        break missingId;
      }

      id = R.id.text_key;
      AppCompatTextView textKey = ViewBindings.findChildViewById(rootView, id);
      if (textKey == null) {
        break missingId;
      }

      id = R.id.layout_time_signature;
      LinearLayout layoutTimeSignature = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeSignature == null) {
        break missingId;
      }

      id = R.id.text_time_signature;
      AppCompatTextView textTimeSignature = ViewBindings.findChildViewById(rootView, id);
      if (textTimeSignature == null) {
        break missingId;
      }

      id = R.id.layout_bpm;
      LinearLayout layoutBpm = ViewBindings.findChildViewById(rootView, id);
      if (layoutBpm == null) {
        break missingId;
      }

      id = R.id.text_bpm;
      AppCompatTextView textBpm = ViewBindings.findChildViewById(rootView, id);
      if (textBpm == null) {
        break missingId;
      }

      id = R.id.text_publish;
      AppCompatTextView textPublish = ViewBindings.findChildViewById(rootView, id);
      if (textPublish == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views, which is what lets every
      // field carry @NonNull.
      return new ActivityUploadAccompanyBinding((FrameLayout) rootView, imgBack, viewTitleBar, layoutParent, viewPublishAccompany, inputContainer, editSongName, editTextDescribe, viewPublishTopic, layoutGenre, textGenre, layoutKey, textKey, layoutTimeSignature, textTimeSignature, layoutBpm, textBpm, textPublish);
    }
    // Turns the numeric id into its full resource name in package:id/name form, for example ending
    // in id/text_bpm when text_bpm is the one absent, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate declares it and nothing in
    // this class catches it; it reaches whoever called inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
