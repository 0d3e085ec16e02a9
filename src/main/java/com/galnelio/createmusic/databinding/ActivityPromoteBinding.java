/*
 * Gives typed, final references to the seven views of the activity_promote layout, so callers skip
 * repeated id lookups and casts. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated tree to bind. Both paths end in bind, which looks up six
 * child views by id in a fixed order and builds the binding only if every one is present.
 * Otherwise it throws, naming the first missing id. Each field is set once in the constructor, so
 * one binding always refers to the tree it was built from.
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
import androidx.viewpager2.widget.ViewPager2;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonPayBottomView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_promote.
 */
public final class ActivityPromoteBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts whatever view it receives to LinearLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvIllustration;

  @NonNull
  public final ViewPager2 promoteList;

  @NonNull
  public final ImageView ivScenario;

  @NonNull
  public final TextView tvNotice;

  /**
   * Looked up last in bind, so it is only reached after the five views before it were all found.
   */
  @NonNull
  public final CommonPayBottomView payBottomView;

  public ActivityPromoteBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull TextView tvIllustration, @NonNull ViewPager2 promoteList, @NonNull ImageView ivScenario, @NonNull TextView tvNotice, @NonNull CommonPayBottomView payBottomView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvIllustration = tvIllustration;
    this.promoteList = promoteList;
    this.ivScenario = ivScenario;
    this.tvNotice = tvNotice;
    this.payBottomView = payBottomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ActivityPromoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build layout params that suit
    // parent without attaching; inflate with attach true would hand back parent rather than the
    // layout root, so attaching is done by the addView below and bind still receives the root.
    View root = inflater.inflate(R.layout.activity_promote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoteBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path with id still
    // holding the id just tried; for example, a missing tv_notice leaves id at tv_notice, and that
    // name is what the message reports.
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_illustration;
      TextView tvIllustration = ViewBindings.findChildViewById(rootView, id);
      if (tvIllustration == null) {
        break missingId;
      }

      id = R.id.promote_list;
      ViewPager2 promoteList = ViewBindings.findChildViewById(rootView, id);
      if (promoteList == null) {
        break missingId;
      }

      id = R.id.iv_scenario;
      ImageView ivScenario = ViewBindings.findChildViewById(rootView, id);
      if (ivScenario == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.pay_bottom_view;
      CommonPayBottomView payBottomView = ViewBindings.findChildViewById(rootView, id);
      if (payBottomView == null) {
        break missingId;
      }

      return new ActivityPromoteBinding((LinearLayout) rootView, titleBar, tvIllustration, promoteList, ivScenario, tvNotice, payBottomView);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in something
    // like :id/title_bar rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
