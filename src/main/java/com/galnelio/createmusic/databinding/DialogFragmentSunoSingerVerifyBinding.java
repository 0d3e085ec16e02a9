/*
 * Wraps the view tree of the dialog_fragment_suno_singer_verify layout in one object whose final
 * fields give typed access to its ten named child views. Callers get it from inflate, which builds
 * the layout and hands the root to bind, or they call bind directly on a root that is already
 * inflated. bind resolves every child before the constructor runs, so a binding returned by bind
 * never holds a null field. The root must be a LinearLayout, because bind casts it to that type
 * before storing it.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.SunoSingerCountdownBorderView;
import com.galnelio.createmusic.createcenter.view.SunoSingerVerifyWaveView;

/**
 * Binding for dialog_fragment_suno_singer_verify.
 */
public final class DialogFragmentSunoSingerVerifyBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; every other field is a view found under it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerStart;

  @NonNull
  public final AppCompatTextView tvListen;

  @NonNull
  public final LinearLayout containerCountdown;

  @NonNull
  public final SunoSingerCountdownBorderView countdownBorderView;

  @NonNull
  public final AppCompatTextView tvPhrase;

  @NonNull
  public final AppCompatTextView tvCountdown;

  @NonNull
  public final SunoSingerVerifyWaveView waveView;

  @NonNull
  public final AppCompatTextView tvRecheck;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvCancel;

  /**
   * Stores the views as given and checks none of them; only bind guarantees that each argument was
   * actually found in the layout.
   */
  public DialogFragmentSunoSingerVerifyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerStart, @NonNull AppCompatTextView tvListen, @NonNull LinearLayout containerCountdown, @NonNull SunoSingerCountdownBorderView countdownBorderView, @NonNull AppCompatTextView tvPhrase, @NonNull AppCompatTextView tvCountdown, @NonNull SunoSingerVerifyWaveView waveView, @NonNull AppCompatTextView tvRecheck, @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvCancel) {
    this.rootView = rootView;
    this.containerStart = containerStart;
    this.tvListen = tvListen;
    this.containerCountdown = containerCountdown;
    this.countdownBorderView = countdownBorderView;
    this.tvPhrase = tvPhrase;
    this.tvCountdown = tvCountdown;
    this.waveView = waveView;
    this.tvRecheck = tvRecheck;
    this.tvConfirm = tvConfirm;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSunoSingerVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and the caller
    // must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSunoSingerVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build LayoutParams that fit it, but always passes false
    // for attaching. The attach, when asked for, is done by addView below, so the value handed to
    // bind is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_fragment_suno_singer_verify, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSunoSingerVerifyBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so when one fails and control leaves the
    // block, the error names exactly that view. For example, if tv_phrase is absent, the lookups
    // stop there and the message names tv_phrase, not any later ID.
    int id;
    // Any break from this labeled block skips the constructor and falls through to the exception
    // below; the only normal exit is the return at the block's end.
    missingId: {
      id = R.id.container_start;
      LinearLayout containerStart = ViewBindings.findChildViewById(rootView, id);
      if (containerStart == null) {
        break missingId;
      }

      id = R.id.tv_listen;
      AppCompatTextView tvListen = ViewBindings.findChildViewById(rootView, id);
      if (tvListen == null) {
        break missingId;
      }

      id = R.id.container_countdown;
      LinearLayout containerCountdown = ViewBindings.findChildViewById(rootView, id);
      if (containerCountdown == null) {
        break missingId;
      }

      id = R.id.countdown_border_view;
      SunoSingerCountdownBorderView countdownBorderView = ViewBindings.findChildViewById(rootView, id);
      if (countdownBorderView == null) {
        break missingId;
      }

      id = R.id.tv_phrase;
      AppCompatTextView tvPhrase = ViewBindings.findChildViewById(rootView, id);
      if (tvPhrase == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      AppCompatTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.wave_view;
      SunoSingerVerifyWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      id = R.id.tv_recheck;
      AppCompatTextView tvRecheck = ViewBindings.findChildViewById(rootView, id);
      if (tvRecheck == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type raises
      // ClassCastException here, even after all children were found.
      return new DialogFragmentSunoSingerVerifyBinding((LinearLayout) rootView, containerStart, tvListen, containerCountdown, countdownBorderView, tvPhrase, tvCountdown, waveView, tvRecheck, tvConfirm, tvCancel);
    }
    // Turns the numeric ID into its resource name for the message; this line is reached only after
    // a break, so id was always assigned by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
