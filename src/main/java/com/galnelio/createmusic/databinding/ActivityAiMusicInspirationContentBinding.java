/*
 * Binds the AI music chat screen: a root LinearLayout with a title bar, a RecyclerView of
 * messages, an input field and a send text. inflate loads the layout and delegates to bind. bind
 * resolves the four children in a fixed order and returns a binding only when all four exist;
 * otherwise it throws, naming the first absent id. The fields are final and set once, so a binding
 * always refers to the same views.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_ai_music_inspiration_content: the AI music chat (messages and the input bar).
 */
public final class ActivityAiMusicInspirationContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * An AppCompatEditText; the view with id input_edit_text must be of that class or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final AppCompatEditText inputEditText;

  /**
   * The send control is an AppCompatTextView, not a Button; bind casts to that type.
   */
  @NonNull
  public final AppCompatTextView sendButton;

  public ActivityAiMusicInspirationContentBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull RecyclerView recyclerView, @NonNull AppCompatEditText inputEditText, @NonNull AppCompatTextView sendButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.inputEditText = inputEditText;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiMusicInspirationContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMusicInspirationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root; if attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_ai_music_inspiration_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiMusicInspirationContentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the break for a missing view leaves that view's id for
    // the message. For example, a layout without send_button reports send_button after the other
    // three are found.
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Looked up only after title_bar was found.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.input_edit_text;
      AppCompatEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.send_button;
      AppCompatTextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // All four views are non-null here; the root is cast to LinearLayout without a check.
      return new ActivityAiMusicInspirationContentBinding((LinearLayout) rootView, titleBar, recyclerView, inputEditText, sendButton);
    }
    // getResourceName gives the package:type/name text of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
