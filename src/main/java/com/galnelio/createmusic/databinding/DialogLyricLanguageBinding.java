/*
 * Binds the dialog_lyric_language layout, whose root is a FrameLayout, and exposes its title bar,
 * tip text, language container, scrolling lyric text, confirm button and loading view. bind
 * resolves seven child IDs in order and throws on the first one missing; inflate only creates the
 * view tree and hands it to bind. The confirm button is exposed under two field names,
 * confirmButton and textConfirm, both set from the single lookup of confirm_button.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.AiCreatingAccompanyLoadingView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for dialog_lyric_language.
 */
public final class DialogLyricLanguageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final LinearLayout languageContainer;

  @NonNull
  public final ScrollView scrollLyric;

  @NonNull
  public final AppCompatTextView textLyric;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final AiCreatingAccompanyLoadingView loadingView;

  /** The confirmButton view, under another name the code uses. */
  @NonNull
  public final AppCompatTextView textConfirm;

  /**
   * Takes eight arguments but fills nine fields: textConfirm has no parameter of its own and is
   * copied from confirmButton. Both fields therefore always reference the same view, and a
   * listener or text set through either one affects the one button.
   */
  public DialogLyricLanguageBinding(@NonNull FrameLayout rootView, @NonNull TitleBarView titleBar, @NonNull AppCompatTextView tipText, @NonNull LinearLayout languageContainer, @NonNull ScrollView scrollLyric, @NonNull AppCompatTextView textLyric, @NonNull AppCompatTextView confirmButton, @NonNull AiCreatingAccompanyLoadingView loadingView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tipText = tipText;
    this.languageContainer = languageContainer;
    this.scrollLyric = scrollLyric;
    this.textLyric = textLyric;
    this.confirmButton = confirmButton;
    this.loadingView = loadingView;
    // Assigned last, from the confirmButton parameter; no separate lookup or layout ID backs it.
    this.textConfirm = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLyricLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLyricLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lyric_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLyricLanguageBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the exception after the block can report which of
    // the seven views was absent.
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tip_text;
      AppCompatTextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.language_container;
      LinearLayout languageContainer = ViewBindings.findChildViewById(rootView, id);
      if (languageContainer == null) {
        break missingId;
      }

      id = R.id.scroll_lyric;
      ScrollView scrollLyric = ViewBindings.findChildViewById(rootView, id);
      if (scrollLyric == null) {
        break missingId;
      }

      id = R.id.text_lyric;
      AppCompatTextView textLyric = ViewBindings.findChildViewById(rootView, id);
      if (textLyric == null) {
        break missingId;
      }

      // This single lookup supplies both confirmButton and textConfirm; if confirm_button is
      // missing, the message names confirm_button and no binding is built.
      id = R.id.confirm_button;
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.loading_view;
      AiCreatingAccompanyLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's outermost element must be a FrameLayout
      // or a subclass of it.
      return new DialogLyricLanguageBinding((FrameLayout) rootView, titleBar, tipText, languageContainer, scrollLyric, textLyric, confirmButton, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
