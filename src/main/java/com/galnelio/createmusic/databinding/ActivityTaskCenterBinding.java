/*
 * Binds activity_task_center, a FrameLayout screen. It holds a status bar spacer, a head photo, a
 * user name view and two header controls. Below those come a progress view, seven award item
 * views, a task RecyclerView, and a bottom bar with a text and a receive button. inflate always
 * ends in bind, which resolves seventeen ids in declaration order, and the first one missing stops
 * the chain and is reported by resource name in a NullPointerException. The resulting instance
 * only holds these final references and adds no state or behavior.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonUserNameView;
import com.galnelio.createmusic.createcenter.view.TaskCenterItemView;
import com.galnelio.createmusic.createcenter.view.TaskCenterProgressView;

/**
 * Binding for activity_task_center: the daily task center (user, 7-day awards, combo, task list, receive bar).
 */
public final class ActivityTaskCenterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A plain View rather than a specific widget type, so only generic View operations are available
   * on it without a cast.
   */
  @NonNull
  public final View vStatusBarHolder;

  @NonNull
  public final AppCompatImageView ivHeadPhoto;

  @NonNull
  public final CommonUserNameView vCommonUserNameView;

  @NonNull
  public final AppCompatTextView tvBuy;

  /**
   * Typed as FrameLayout, so TextView methods are not available on it through this field.
   */
  @NonNull
  public final FrameLayout tvTeamSave;

  @NonNull
  public final TaskCenterProgressView comboView;

  /**
   * award1 through award7 are seven separate required fields, not a list. Code that walks them
   * must name each one, and all seven must exist in the layout for bind to succeed.
   */
  @NonNull
  public final TaskCenterItemView award1;

  @NonNull
  public final TaskCenterItemView award2;

  @NonNull
  public final TaskCenterItemView award3;

  @NonNull
  public final TaskCenterItemView award4;

  @NonNull
  public final TaskCenterItemView award5;

  @NonNull
  public final TaskCenterItemView award6;

  @NonNull
  public final TaskCenterItemView award7;

  /**
   * Only the reference is stored; the binding sets no adapter on it.
   */
  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final AppCompatTextView awardDetailText;

  @NonNull
  public final AppCompatTextView receiveButton;

  /**
   * Eighteen parameters in the same order as the fields. award1 to award7 share a type, so a
   * reordering mistake among them would still compile.
   */
  public ActivityTaskCenterBinding(@NonNull FrameLayout rootView, @NonNull View vStatusBarHolder, @NonNull AppCompatImageView ivHeadPhoto, @NonNull CommonUserNameView vCommonUserNameView, @NonNull AppCompatTextView tvBuy, @NonNull FrameLayout tvTeamSave, @NonNull TaskCenterProgressView comboView, @NonNull TaskCenterItemView award1, @NonNull TaskCenterItemView award2, @NonNull TaskCenterItemView award3, @NonNull TaskCenterItemView award4, @NonNull TaskCenterItemView award5, @NonNull TaskCenterItemView award6, @NonNull TaskCenterItemView award7, @NonNull RecyclerView rvTask, @NonNull LinearLayout layoutBottom, @NonNull AppCompatTextView awardDetailText, @NonNull AppCompatTextView receiveButton) {
    this.rootView = rootView;
    this.vStatusBarHolder = vStatusBarHolder;
    this.ivHeadPhoto = ivHeadPhoto;
    this.vCommonUserNameView = vCommonUserNameView;
    this.tvBuy = tvBuy;
    this.tvTeamSave = tvTeamSave;
    this.comboView = comboView;
    this.award1 = award1;
    this.award2 = award2;
    this.award3 = award3;
    this.award4 = award4;
    this.award5 = award5;
    this.award6 = award6;
    this.award7 = award7;
    this.rvTask = rvTask;
    this.layoutBottom = layoutBottom;
    this.awardDetailText = awardDetailText;
    this.receiveButton = receiveButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that was passed to the constructor, the outermost view of the
    // layout.
    return rootView;
  }

  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root itself. Attaching afterwards
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_task_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the lookup so that, on a break, id identifies exactly the view
    // that was not found.
    missingId: {
      id = R.id.v_status_bar_holder;
      View vStatusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBarHolder == null) {
        break missingId;
      }

      id = R.id.iv_head_photo;
      AppCompatImageView ivHeadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadPhoto == null) {
        break missingId;
      }

      id = R.id.v_common_user_name_view;
      CommonUserNameView vCommonUserNameView = ViewBindings.findChildViewById(rootView, id);
      if (vCommonUserNameView == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      AppCompatTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_team_save;
      FrameLayout tvTeamSave = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamSave == null) {
        break missingId;
      }

      id = R.id.combo_view;
      TaskCenterProgressView comboView = ViewBindings.findChildViewById(rootView, id);
      if (comboView == null) {
        break missingId;
      }

      // The award lookups run in order from award1 to award7. If award4 is absent, award5 to
      // award7 are never looked up and the message names award4.
      id = R.id.award1;
      TaskCenterItemView award1 = ViewBindings.findChildViewById(rootView, id);
      if (award1 == null) {
        break missingId;
      }

      id = R.id.award2;
      TaskCenterItemView award2 = ViewBindings.findChildViewById(rootView, id);
      if (award2 == null) {
        break missingId;
      }

      id = R.id.award3;
      TaskCenterItemView award3 = ViewBindings.findChildViewById(rootView, id);
      if (award3 == null) {
        break missingId;
      }

      id = R.id.award4;
      TaskCenterItemView award4 = ViewBindings.findChildViewById(rootView, id);
      if (award4 == null) {
        break missingId;
      }

      id = R.id.award5;
      TaskCenterItemView award5 = ViewBindings.findChildViewById(rootView, id);
      if (award5 == null) {
        break missingId;
      }

      id = R.id.award6;
      TaskCenterItemView award6 = ViewBindings.findChildViewById(rootView, id);
      if (award6 == null) {
        break missingId;
      }

      id = R.id.award7;
      TaskCenterItemView award7 = ViewBindings.findChildViewById(rootView, id);
      if (award7 == null) {
        break missingId;
      }

      id = R.id.rv_task;
      RecyclerView rvTask = ViewBindings.findChildViewById(rootView, id);
      if (rvTask == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.award_detail_text;
      AppCompatTextView awardDetailText = ViewBindings.findChildViewById(rootView, id);
      if (awardDetailText == null) {
        break missingId;
      }

      id = R.id.receive_button;
      AppCompatTextView receiveButton = ViewBindings.findChildViewById(rootView, id);
      if (receiveButton == null) {
        break missingId;
      }

      // All seventeen children were found. The cast to FrameLayout matches getRoot's declared type
      // and fails with a ClassCastException if the layout root is another type.
      return new ActivityTaskCenterBinding((FrameLayout) rootView, vStatusBarHolder, ivHeadPhoto, vCommonUserNameView, tvBuy, tvTeamSave, comboView, award1, award2, award3, award4, award5, award6, award7, rvTask, layoutBottom, awardDetailText, receiveButton);
    }
    // getResourceName yields the full name of the missing id, so the message reads as the fixed
    // prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
