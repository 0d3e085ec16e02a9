/*
 * Gives typed, final references to the twelve views of the activity_publish_song_info layout,
 * covering a cover picker, a nickname field, a description field with a progress bar, and cancel
 * and submit controls. Both inflate overloads pass the inflated root to bind. bind finds eleven
 * child views by id, one after another, and constructs the binding only if every lookup succeeds.
 * The first failed lookup ends the sequence and throws, naming that id. The lookup searches
 * beneath the root, so views nested inside scrollContent are found the same way as the root's
 * direct children.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonPublishCoverView;
import com.galnelio.createmusic.weight.CTMSubmitButton;
import com.galnelio.createmusic.weight.TitleBarView;

/** Binding for activity_publish_song_info. */
public final class ActivityPublishSongInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * First in the lookup order, so a layout missing several views reports title_bar before any
   * other.
   */
  @NonNull
  public final TitleBarView titleBar;

  /**
   * Found before the views it may contain; because lookups search the whole tree, nesting under it
   * does not change how the others are resolved.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  /**
   * Third lookup, after the scroll container, and before the text views and inputs.
   */
  @NonNull
  public final CommonPublishCoverView coverView;

  @NonNull
  public final TextView textArtistNameHint;

  /**
   * Declared as EditText rather than TextView, so callers get editable text access on this view.
   */
  @NonNull
  public final EditText tvNickname;

  /**
   * Container looked up separately from ivNicknameCheck, so both are required even if the image
   * sits inside it.
   */
  @NonNull
  public final LinearLayout layoutSyncNickname;

  @NonNull
  public final ImageView ivNicknameCheck;

  /**
   * Editable description input; paired with progressDescription below, which is bound as a
   * separate view.
   */
  @NonNull
  public final EditText etDescription;

  /**
   * A ProgressBar, so any value it shows is set by callers; nothing here links it to
   * etDescription.
   */
  @NonNull
  public final ProgressBar progressDescription;

  /**
   * A plain TextView, so click handling must be attached by callers.
   */
  @NonNull
  public final TextView btnCancel;

  /**
   * Last lookup; bind only reaches it after the ten views before it were found.
   */
  @NonNull
  public final CTMSubmitButton btnSubmit;

  public ActivityPublishSongInfoBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull NestedScrollView scrollContent, @NonNull CommonPublishCoverView coverView, @NonNull TextView textArtistNameHint, @NonNull EditText tvNickname, @NonNull LinearLayout layoutSyncNickname, @NonNull ImageView ivNicknameCheck, @NonNull EditText etDescription, @NonNull ProgressBar progressDescription, @NonNull TextView btnCancel, @NonNull CTMSubmitButton btnSubmit) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.scrollContent = scrollContent;
    this.coverView = coverView;
    this.textArtistNameHint = textArtistNameHint;
    this.tvNickname = tvNickname;
    this.layoutSyncNickname = layoutSyncNickname;
    this.ivNicknameCheck = ivNicknameCheck;
    this.etDescription = etDescription;
    this.progressDescription = progressDescription;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishSongInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishSongInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root, which bind must cast to
    // LinearLayout; parent is used only for layout params.
    View root = inflater.inflate(R.layout.activity_publish_song_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishSongInfoBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in field order; id always holds the one last tried, so a missing
    // et_description, for example, is what the message names even if later views are also gone.
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.cover_view;
      CommonPublishCoverView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.text_artist_name_hint;
      TextView textArtistNameHint = ViewBindings.findChildViewById(rootView, id);
      if (textArtistNameHint == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      EditText tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.layout_sync_nickname;
      LinearLayout layoutSyncNickname = ViewBindings.findChildViewById(rootView, id);
      if (layoutSyncNickname == null) {
        break missingId;
      }

      id = R.id.iv_nickname_check;
      ImageView ivNicknameCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivNicknameCheck == null) {
        break missingId;
      }

      id = R.id.et_description;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.progress_description;
      ProgressBar progressDescription = ViewBindings.findChildViewById(rootView, id);
      if (progressDescription == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      CTMSubmitButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view; a root that is not a LinearLayout
      // throws ClassCastException at this cast.
      return new ActivityPublishSongInfoBinding((LinearLayout) rootView, titleBar, scrollContent, coverView, textArtistNameHint, tvNickname, layoutSyncNickname, ivNicknameCheck, etDescription, progressDescription, btnCancel, btnSubmit);
    }
    // Converts the failing id into its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
