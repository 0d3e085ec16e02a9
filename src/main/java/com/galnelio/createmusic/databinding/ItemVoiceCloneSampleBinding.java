/*
 * Binds the item_voice_clone_sample layout: two image views, four text views, a LinearLayout and a
 * SeekBar, all under a LinearLayout root. The inflate overloads produce the view tree and pass its
 * root to bind. bind resolves the eight children in a fixed order and builds the binding only when
 * all are present; otherwise it throws a NullPointerException naming the first missing id. Callers
 * holding an already inflated view can skip inflation and call bind directly.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for item_voice_clone_sample.
 */
public final class ItemVoiceCloneSampleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView selectIcon;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView createTime;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final AppCompatTextView currentTime;

  /**
   * Declared as a plain SeekBar; a view of another class under seek_bar fails bind with
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final AppCompatTextView textDuration;

  /**
   * Stores the nine references unchecked; bind is the path that guarantees none of them is null.
   */
  public ItemVoiceCloneSampleBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView selectIcon, @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView createTime, @NonNull AppCompatImageView playIcon, @NonNull LinearLayout layoutProgress, @NonNull AppCompatTextView currentTime, @NonNull SeekBar seekBar, @NonNull AppCompatTextView textDuration) {
    this.rootView = rootView;
    this.selectIcon = selectIcon;
    this.textTitle = textTitle;
    this.createTime = createTime;
    this.playIcon = playIcon;
    this.layoutProgress = layoutProgress;
    this.currentTime = currentTime;
    this.seekBar = seekBar;
    this.textDuration = textDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceCloneSampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so nothing is attached and no parent supplies
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceCloneSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_voice_clone_sample, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; the item is added here exactly once, since the inflater above
      // was told not to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceCloneSampleBinding bind(@NonNull View rootView) {
    int id;
    // The order is select_icon, text_title, create_time, play_icon, layout_progress, current_time,
    // seek_bar, text_duration; a layout missing only text_duration passes seven lookups and
    // reports text_duration.
    missingId: {
      id = R.id.select_icon;
      AppCompatImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      // text_title is shared with other layouts; the search here covers only this item's root.
      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.create_time;
      AppCompatTextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.play_icon;
      AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.current_time;
      AppCompatTextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.text_duration;
      AppCompatTextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      return new ItemVoiceCloneSampleBinding((LinearLayout) rootView, selectIcon, textTitle, createTime, playIcon, layoutProgress, currentTime, seekBar, textDuration);
    }
    // Reached only through a break; getResourceName throws Resources.NotFoundException if the id
    // is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
