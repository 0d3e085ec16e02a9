/*
 * Inflates R.layout.dialog_fragment_suno_upload_singer_agreement and binds two text views, a web
 * view and the agree and disagree buttons, exposing three of them under two field names each. The
 * inflate overloads end in bind. bind checks the required IDs in a fixed order and either builds
 * the binding or throws, naming the first ID it could not find.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnelio.createmusic.R;

public final class DialogFragmentSunoUploadSingerAgreementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final AppCompatTextView disagreeButton;

  @NonNull
  public final AppCompatTextView agreeButton;

  /** The same views under the names the hot-song remix agreement uses. */
  @NonNull
  public final WebView wvContent;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  /**
   * Each alias field receives the same reference as its counterpart, so wvContent is webView,
   * tvCancel is disagreeButton and tvConfirm is agreeButton. A change made through either name
   * affects the same view.
   */
  public DialogFragmentSunoUploadSingerAgreementBinding(
      @NonNull ConstraintLayout rootView, @NonNull AppCompatTextView firstTextView,
      @NonNull AppCompatTextView secondTextView, @NonNull WebView webView,
      @NonNull AppCompatTextView disagreeButton, @NonNull AppCompatTextView agreeButton) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.webView = webView;
    this.disagreeButton = disagreeButton;
    this.agreeButton = agreeButton;
    this.wvContent = webView;
    this.tvCancel = disagreeButton;
    this.tvConfirm = agreeButton;
  }

  /**
   * This overload never attaches: it always passes attachToParent as false, so parent is used only
   * to resolve the root's layout params.
   */
  @NonNull
  public static DialogFragmentSunoUploadSingerAgreementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static DialogFragmentSunoUploadSingerAgreementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attachment happens only through addView below, which
    // needs a non-null parent when attachToParent is true.
    View rootView = inflater.inflate(R.layout.dialog_fragment_suno_upload_singer_agreement, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static DialogFragmentSunoUploadSingerAgreementBinding bind(@NonNull View rootView) {
    // Every step assigns id before it searches, so when a break leaves the block, id is the ID
    // that was not found. For example, if tv_title is missing, the message names tv_title's
    // resource and the later IDs are never searched.
    int id;
    missingId: {
      // Seven IDs are checked, starting here, and all of them must be present for bind to return.
      id = R.id.ll_about;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      // firstTextView comes from tv_about and secondTextView from tv_title.
      id = R.id.tv_about;
      AppCompatTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView otherTextView = ViewBindings.findChildViewById(rootView, id);
      if (otherTextView == null) {
        break missingId;
      }

      id = R.id.v_suno_web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      AppCompatTextView disagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      AppCompatTextView agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Otherwise it throws
      // ClassCastException, even though every lookup has already passed.
      return new DialogFragmentSunoUploadSingerAgreementBinding((ConstraintLayout) rootView,
          firstTextView, secondTextView, webView, disagreeButton, agreeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
