/*
 * Inflates R.layout.dialog_withdrawal_success and binds the text_confirm child next to the
 * LinearLayout root. Every inflate call finishes in bind.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the withdrawal success dialog: the LinearLayout root and its confirm text (textConfirm).
 */
public final class DialogWithdrawalSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView textConfirm;

  public DialogWithdrawalSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
        this.textConfirm = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

    /**
     * Delegates with a null parent and false, which gives a root that belongs to no container.
     */
    @NonNull
    public static DialogWithdrawalSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWithdrawalSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. The explicit addView below runs only
        // when attachToParent is true, and it then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_withdrawal_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWithdrawalSuccessBinding bind(@NonNull View rootView) {
        // The single lookup is text_confirm. If that view is absent, the break skips the
        // constructor and the exception message names that ID's resource.
        int id;
        missingId: {
            id = R.id.text_confirm;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the layout root is some other view type.
            return new DialogWithdrawalSuccessBinding((LinearLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
