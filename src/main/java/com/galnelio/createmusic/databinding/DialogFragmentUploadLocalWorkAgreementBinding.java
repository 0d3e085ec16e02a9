/*
 * Holds typed references to the agreement text and the cancel and confirm text views of the
 * dialog_fragment_upload_local_work_agreement layout, which is rooted in a LinearLayout. A binding
 * comes from bind, either called directly or after inflate. bind checks the three IDs in order and
 * stops at the first one that is absent.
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
 * Binding for dialog_fragment_upload_local_work_agreement.
 */
public final class DialogFragmentUploadLocalWorkAgreementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  public DialogFragmentUploadLocalWorkAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView agreementText, @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.agreementText = agreementText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentUploadLocalWorkAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without parent-derived LayoutParams; the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentUploadLocalWorkAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_upload_local_work_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentUploadLocalWorkAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break is the only way to reach the throw; a complete set of views
    // returns from inside it.
    missingId: {
      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // rootView must be the LinearLayout that the layout declares as its root; otherwise the cast
      // fails.
      return new DialogFragmentUploadLocalWorkAgreementBinding((LinearLayout) rootView, agreementText, cancelButton, confirmButton);
    }
    // Example: if confirm_button is missing, id still holds R.id.confirm_button from its last
    // assignment, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
