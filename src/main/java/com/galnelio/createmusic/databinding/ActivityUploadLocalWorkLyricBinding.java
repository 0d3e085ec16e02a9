/*
 * Binds the local-work lyric screen, giving typed access to its title bar, title field, mood view
 * and content field under a LinearLayout root. inflate builds the layout and passes its root to
 * bind; bind finds the four views in order and throws a NullPointerException naming the first
 * absent id.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.lyric.view.LyricPublishMoodView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_upload_local_work_lyric.
 */
public final class ActivityUploadLocalWorkLyricBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView viewTitleBar;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final LyricPublishMoodView viewLyricMood;

  @NonNull
  public final EditText editContent;

  /**
   * Stores the views as given; only bind checks that they exist.
   */
  public ActivityUploadLocalWorkLyricBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView viewTitleBar, @NonNull EditText editTitle, @NonNull LyricPublishMoodView viewLyricMood, @NonNull EditText editContent) {
    this.rootView = rootView;
    this.viewTitleBar = viewTitleBar;
    this.editTitle = editTitle;
    this.viewLyricMood = viewLyricMood;
    this.editContent = editContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadLocalWorkLyricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadLocalWorkLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's own root, which bind needs;
    // attaching, when asked, happens afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_upload_local_work_lyric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast in the return throws ClassCastException once all
   * four lookups succeed.
   */
  @NonNull
  public static ActivityUploadLocalWorkLyricBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so a failure reports the first absent view in the order
    // view_title_bar, edit_title, view_lyric_mood, edit_content.
    int id;
    missingId: {
      id = R.id.view_title_bar;
      TitleBarView viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      id = R.id.edit_title;
      EditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.view_lyric_mood;
      LyricPublishMoodView viewLyricMood = ViewBindings.findChildViewById(rootView, id);
      if (viewLyricMood == null) {
        break missingId;
      }

      id = R.id.edit_content;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      return new ActivityUploadLocalWorkLyricBinding((LinearLayout) rootView, viewTitleBar, editTitle, viewLyricMood, editContent);
    }
    // Converts the id to package:id/name form, for example ending in id/edit_content, for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
