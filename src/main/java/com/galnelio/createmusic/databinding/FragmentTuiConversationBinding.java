/*
 * Turns the fragment_tui_conversation layout, a LinearLayout root, into fields for a title and
 * four notice text views. It also binds a ChatTaskCenterView, an empty-state text and the
 * conversation RecyclerView. inflate builds the tree and calls bind, which checks all eight
 * children in a fixed order. If any child is missing, bind throws an exception with that view's
 * resource name instead of returning a partial binding.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.im.uiconversation.ui.view.ChatTaskCenterView;

/** Binding for fragment_tui_conversation. */
public final class FragmentTuiConversationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each notice entry is its own TextView with its own ID, so the four can be updated or hidden
   * independently.
   */
  @NonNull
  public final TextView tvOfficialNotice;

  @NonNull
  public final TextView tvFansNotice;

  @NonNull
  public final TextView tvInteractionNotice;

  @NonNull
  public final TextView tvCreatingTogetherNotice;

  @NonNull
  public final ChatTaskCenterView taskCenterView;

  /**
   * The binding holds both the empty-state text and the list but switches neither, so the caller
   * decides which one is visible.
   */
  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final RecyclerView conversationList;

  public FragmentTuiConversationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvOfficialNotice, @NonNull TextView tvFansNotice, @NonNull TextView tvInteractionNotice, @NonNull TextView tvCreatingTogetherNotice, @NonNull ChatTaskCenterView taskCenterView, @NonNull TextView tvEmpty, @NonNull RecyclerView conversationList) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvOfficialNotice = tvOfficialNotice;
    this.tvFansNotice = tvFansNotice;
    this.tvInteractionNotice = tvInteractionNotice;
    this.tvCreatingTogetherNotice = tvCreatingTogetherNotice;
    this.taskCenterView = taskCenterView;
    this.tvEmpty = tvEmpty;
    this.conversationList = conversationList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuiConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuiConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent afterwards only on request, which means true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tui_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuiConversationBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it still names the view that could not
    // be found.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_official_notice;
      TextView tvOfficialNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialNotice == null) {
        break missingId;
      }

      id = R.id.tv_fans_notice;
      TextView tvFansNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNotice == null) {
        break missingId;
      }

      id = R.id.tv_interaction_notice;
      TextView tvInteractionNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractionNotice == null) {
        break missingId;
      }

      id = R.id.tv_creating_together_notice;
      TextView tvCreatingTogetherNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatingTogetherNotice == null) {
        break missingId;
      }

      // Declared as ChatTaskCenterView, so the view with this ID must be that class or the
      // assignment fails with ClassCastException.
      id = R.id.task_center_view;
      ChatTaskCenterView taskCenterView = ViewBindings.findChildViewById(rootView, id);
      if (taskCenterView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.conversation_list;
      RecyclerView conversationList = ViewBindings.findChildViewById(rootView, id);
      if (conversationList == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, matching the field type and getRoot's return type.
      return new FragmentTuiConversationBinding((LinearLayout) rootView, tvTitle, tvOfficialNotice, tvFansNotice, tvInteractionNotice, tvCreatingTogetherNotice, taskCenterView, tvEmpty, conversationList);
    }
    // For example, a missing conversation_list produces a message ending in
    // package:id/conversation_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
