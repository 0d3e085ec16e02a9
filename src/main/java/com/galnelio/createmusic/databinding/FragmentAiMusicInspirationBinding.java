/*
 * Binds the fragment_ai_music_inspiration layout: a ConstraintLayout root with an
 * AiMusicInspirationHintView and an AiMusicChatBottomView. bind finds the two views by id and
 * builds the binding, and the inflate overloads only create the tree before delegating to bind.
 * Each child is exposed under two field names that point to the same instance.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.AiMusicChatBottomView;
import com.galnelio.createmusic.createcenter.view.AiMusicInspirationHintView;

/**
 * Binding for fragment_ai_music_inspiration.
 */
public final class FragmentAiMusicInspirationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AiMusicInspirationHintView inspirationHint;

  @NonNull
  public final AiMusicChatBottomView chatBottom;

  /** The inspirationHint view, under another name the code uses. */
  @NonNull
  public final AiMusicInspirationHintView inspirationHintView;

  /** The chatBottom view, under another name the code uses. */
  @NonNull
  public final AiMusicChatBottomView viewChat;

  /**
   * Both parameters are stored twice, so inspirationHint and inspirationHintView are the same
   * object, as are chatBottom and viewChat; changing the widget through one name affects the
   * other.
   */
  public FragmentAiMusicInspirationBinding(@NonNull ConstraintLayout rootView, @NonNull AiMusicInspirationHintView inspirationHint, @NonNull AiMusicChatBottomView chatBottom) {
    this.rootView = rootView;
    this.inspirationHint = inspirationHint;
    this.chatBottom = chatBottom;
    this.inspirationHintView = inspirationHint;
    this.viewChat = chatBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiMusicInspirationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiMusicInspirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_music_inspiration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when both children are found under rootView; otherwise it throws
   * NullPointerException naming the missing id. rootView must be a ConstraintLayout for the cast
   * below.
   */
  @NonNull
  public static FragmentAiMusicInspirationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inspiration_hint;
      AiMusicInspirationHintView inspirationHint = ViewBindings.findChildViewById(rootView, id);
      if (inspirationHint == null) {
        break missingId;
      }

      // Reached only after inspiration_hint was found, so a layout missing both views reports
      // inspiration_hint, the first in this order.
      id = R.id.chat_bottom;
      AiMusicChatBottomView chatBottom = ViewBindings.findChildViewById(rootView, id);
      if (chatBottom == null) {
        break missingId;
      }

      // The alias fields need no lookup of their own, since the constructor derives them from
      // these two arguments.
      return new FragmentAiMusicInspirationBinding((ConstraintLayout) rootView, inspirationHint, chatBottom);
    }
    // id still holds the lookup that failed; getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
