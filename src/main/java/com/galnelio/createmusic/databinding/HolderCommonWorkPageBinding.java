/*
 * Binds a work feed card, rooted at a LinearLayout, to its author avatar, nickname, time, rank
 * icon, heat count, and the content and action views. inflate creates the hierarchy, attaches it
 * only when asked, and hands the root to bind. bind resolves the seven children in a fixed order,
 * stopping at the first absent one and throwing with that id's name; otherwise it returns a
 * binding whose fields are all set.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;
import com.galnelio.createmusic.common.view.CommonWorkActionView;
import com.galnelio.createmusic.common.view.CommonWorkContentView;

/**
 * Unlike its siblings this class has no doc comment, but it follows the same pattern: one final
 * field per required view plus the root.
 */
public final class HolderCommonWorkPageBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class, so getRoot hands callers the
   * concrete type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonHeadPhotoView headPhotoView;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView tvHotNumber;

  @NonNull
  public final CommonWorkContentView workContentView;

  @NonNull
  public final CommonWorkActionView workActionView;

  /**
   * tvNickName, tvTime and tvHotNumber share the TextView type, so the compiler would accept them
   * in the wrong order; bind must match this signature.
   */
  public HolderCommonWorkPageBinding(@NonNull LinearLayout rootView, @NonNull CommonHeadPhotoView headPhotoView, @NonNull TextView tvNickName, @NonNull TextView tvTime, @NonNull ImageView ivRank, @NonNull TextView tvHotNumber, @NonNull CommonWorkContentView workContentView, @NonNull CommonWorkActionView workActionView) {
    this.rootView = rootView;
    this.headPhotoView = headPhotoView;
    this.tvNickName = tvNickName;
    this.tvTime = tvTime;
    this.ivRank = ivRank;
    this.tvHotNumber = tvHotNumber;
    this.workContentView = workContentView;
    this.workActionView = workActionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderCommonWorkPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderCommonWorkPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the card layout params for parent's type while
    // keeping it detached, so bind always gets the card's own root.
    View root = inflater.inflate(R.layout.holder_common_work_page, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderCommonWorkPageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming exactly the view that
    // was absent.
    missingId: {
      id = R.id.head_photo_view;
      CommonHeadPhotoView headPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (headPhotoView == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      // rank icon lookup: for example, if iv_rank were missing, the block would exit here with id
      // equal to R.id.iv_rank, and tv_hot_number and the two work views would not be searched.
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.tv_hot_number;
      TextView tvHotNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHotNumber == null) {
        break missingId;
      }

      id = R.id.work_content_view;
      CommonWorkContentView workContentView = ViewBindings.findChildViewById(rootView, id);
      if (workContentView == null) {
        break missingId;
      }

      id = R.id.work_action_view;
      CommonWorkActionView workActionView = ViewBindings.findChildViewById(rootView, id);
      if (workActionView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all seven lookups succeed, so a root of another
      // class fails here with ClassCastException rather than with the missing-view message.
      return new HolderCommonWorkPageBinding((LinearLayout) rootView, headPhotoView, tvNickName, tvTime, ivRank, tvHotNumber, workContentView, workActionView);
    }
    // getResourceName gives the full "package:id/name" form, so the message pinpoints which id the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
