/*
 * Turns the fragment_work_detail_more layout into fields for three custom section views: share,
 * audio edit and other actions. inflate creates the tree and calls bind. bind resolves the three
 * sections by ID in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.work.view.WorkDetailMoreAudioEditView;
import com.galnelio.createmusic.work.view.WorkDetailMoreOtherView;
import com.galnelio.createmusic.work.view.WorkDetailMoreShareView;

/**
 * Binding for fragment_work_detail_more.
 */
public final class FragmentWorkDetailMoreBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Each section is a distinct custom view class, so each ID in the layout must carry the matching
   * type or the assignment fails.
   */
  @NonNull
  public final WorkDetailMoreShareView shareView;

  @NonNull
  public final WorkDetailMoreAudioEditView audioEditView;

  @NonNull
  public final WorkDetailMoreOtherView otherView;

  public FragmentWorkDetailMoreBinding(@NonNull View rootView, @NonNull WorkDetailMoreShareView shareView, @NonNull WorkDetailMoreAudioEditView audioEditView, @NonNull WorkDetailMoreOtherView otherView) {
    this.rootView = rootView;
    this.shareView = shareView;
    this.audioEditView = audioEditView;
    this.otherView = otherView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkDetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkDetailMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only when attachToParent is true, so
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_work_detail_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkDetailMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Sections are looked up in share, audio edit, other order, and that order decides which
      // missing ID is reported first.
      id = R.id.share_view;
      WorkDetailMoreShareView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.audio_edit_view;
      WorkDetailMoreAudioEditView audioEditView = ViewBindings.findChildViewById(rootView, id);
      if (audioEditView == null) {
        break missingId;
      }

      id = R.id.other_view;
      WorkDetailMoreOtherView otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      // No cast is applied, so a root of any View class is accepted.
      return new FragmentWorkDetailMoreBinding(rootView, shareView, audioEditView, otherView);
    }
    // Reached only through a break, with id holding the section whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
