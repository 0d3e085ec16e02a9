/*
 * Binds the lyric choice screen, whose root is a FrameLayout wrapping a LinearLayout. That
 * LinearLayout carries the title bar, a creating header, a refreshable list and a create button,
 * and a LyricBlowUpView sits alongside it. The inflate overloads inflate the layout, attach it
 * only when asked, and hand the root to bind. bind looks up six views by id below the root and
 * constructs the holder only if every one is present, otherwise it throws with the first missing
 * id's name.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.song.view.AccompanyLyricCreatingHeaderView;
import com.galnelio.createmusic.song.view.LyricBlowUpView;
import com.galnelio.createmusic.weight.RefreshRecyclerView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_create_center_select_lyric: lyric choice for an accompaniment from the create center (list, enlarged lyric, write a lyric).
 */
public final class ActivityCreateCenterSelectLyricBinding implements ViewBinding {
  /**
   * The FrameLayout root is distinct from layoutRoot, the LinearLayout found by id inside it.
   * getRoot returns this frame, so code that needs the linear content must use layoutRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final AccompanyLyricCreatingHeaderView headerView;

  @NonNull
  public final RefreshRecyclerView refreshRecyclerView;

  @NonNull
  public final AppCompatTextView createButton;

  @NonNull
  public final LyricBlowUpView viewLyricBlowUp;

  public ActivityCreateCenterSelectLyricBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutRoot, @NonNull TitleBarView titleBar, @NonNull AccompanyLyricCreatingHeaderView headerView, @NonNull RefreshRecyclerView refreshRecyclerView, @NonNull AppCompatTextView createButton, @NonNull LyricBlowUpView viewLyricBlowUp) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.titleBar = titleBar;
    this.headerView = headerView;
    this.refreshRecyclerView = refreshRecyclerView;
    this.createButton = createButton;
    this.viewLyricBlowUp = viewLyricBlowUp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateCenterSelectLyricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateCenterSelectLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the parent contributes only layout
    // parameters. The explicit addView below then attaches it once, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_create_center_select_lyric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateCenterSelectLyricBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is layoutRoot, title bar, header, list, create button, lyric view, and id
    // tracks whichever step is current. A break therefore leaves the id that failed, and later
    // steps are skipped.
    missingId: {
      id = R.id.layout_root;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.header_view;
      AccompanyLyricCreatingHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.refresh_recycler_view;
      RefreshRecyclerView refreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecyclerView == null) {
        break missingId;
      }

      id = R.id.create_button;
      AppCompatTextView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.view_lyric_blow_up;
      LyricBlowUpView viewLyricBlowUp = ViewBindings.findChildViewById(rootView, id);
      if (viewLyricBlowUp == null) {
        break missingId;
      }

      // The cast targets FrameLayout, unlike the other screens' LinearLayout roots. If the
      // layout's top element changes type, this line throws ClassCastException.
      return new ActivityCreateCenterSelectLyricBinding((FrameLayout) rootView, layoutRoot, titleBar, headerView, refreshRecyclerView, createButton, viewLyricBlowUp);
    }
    // Runs only after a break, turning the stored id into a resource name so the thrown message
    // says which view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
