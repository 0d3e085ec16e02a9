/*
 * Gives typed, final references to the views of the description-edit screen, so callers never call
 * findViewById themselves. Either inflate overload loads the layout and passes its root to bind.
 * bind looks up each required child by id and builds the binding, or throws as soon as one is
 * missing. bind can also be called directly on a root that was inflated elsewhere.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_ai_music_chat_descrebe_modify: edit the description of an AI chat reply.
 */
public final class ActivityAiMusicChatDescrebeModifyBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts whatever root it is given to
   * ConstraintLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View toolBar;

  @NonNull
  public final TitleBarView titleLayout;

  @NonNull
  public final AppCompatEditText modifyEt;

  @NonNull
  public final AppCompatTextView modifyBtn;

  public ActivityAiMusicChatDescrebeModifyBinding(@NonNull ConstraintLayout rootView, @NonNull View toolBar, @NonNull TitleBarView titleLayout, @NonNull AppCompatEditText modifyEt, @NonNull AppCompatTextView modifyBtn) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.titleLayout = titleLayout;
    this.modifyEt = modifyEt;
    this.modifyBtn = modifyBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's XML layout_ attributes are not turned into LayoutParams;
   * whoever adds the root to a container supplies them.
   */
  @NonNull
  public static ActivityAiMusicChatDescrebeModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMusicChatDescrebeModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become LayoutParams. Attaching is
    // done below, because the inflater would otherwise return the parent, and bind needs the
    // inflated root itself.
    View root = inflater.inflate(R.layout.activity_ai_music_chat_descrebe_modify, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiMusicChatDescrebeModifyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. A break out of this block therefore leaves id holding
    // the first view that was not found, and the views after it are never searched.
    missingId: {
      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleBarView titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.modify_et;
      AppCompatEditText modifyEt = ViewBindings.findChildViewById(rootView, id);
      if (modifyEt == null) {
        break missingId;
      }

      id = R.id.modify_btn;
      AppCompatTextView modifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (modifyBtn == null) {
        break missingId;
      }

      return new ActivityAiMusicChatDescrebeModifyBinding((ConstraintLayout) rootView, toolBar, titleLayout, modifyEt, modifyBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
