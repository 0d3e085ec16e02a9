/*
 * Binds the three text views of the dialog_fragment_upload_accompany_agreement layout, whose root
 * must be a LinearLayout, into final fields. inflate builds the layout and passes its root to
 * bind, which finds text_agreement, text_agree and text_disagree in that order and throws a
 * NullPointerException naming the first one missing.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Instances returned by bind are built only after every view lookup has succeeded, so all their
 * fields are non-null.
 */
public final class DialogFragmentUploadAccompanyAgreementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textAgreement;

  @NonNull
  public final TextView textAgree;

  @NonNull
  public final TextView textDisagree;

  public DialogFragmentUploadAccompanyAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView textAgreement, @NonNull TextView textAgree, @NonNull TextView textDisagree) {
    this.rootView = rootView;
    this.textAgreement = textAgreement;
    this.textAgree = textAgree;
    this.textDisagree = textDisagree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentUploadAccompanyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentUploadAccompanyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below so that bind always receives the layout root,
    // not the parent; a true attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.dialog_fragment_upload_accompany_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentUploadAccompanyAgreementBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the message after the block names the view that was absent.
    int id;
    missingId: {
      id = R.id.text_agreement;
      TextView textAgreement = ViewBindings.findChildViewById(rootView, id);
      if (textAgreement == null) {
        break missingId;
      }

      id = R.id.text_agree;
      TextView textAgree = ViewBindings.findChildViewById(rootView, id);
      if (textAgree == null) {
        break missingId;
      }

      id = R.id.text_disagree;
      TextView textDisagree = ViewBindings.findChildViewById(rootView, id);
      if (textDisagree == null) {
        break missingId;
      }

      return new DialogFragmentUploadAccompanyAgreementBinding((LinearLayout) rootView, textAgreement, textAgree, textDisagree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
