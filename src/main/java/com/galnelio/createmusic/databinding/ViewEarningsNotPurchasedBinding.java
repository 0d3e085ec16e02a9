/*
 * Binds view_earnings_not_purchased, a LinearLayout root with one required AppCompatTextView found
 * under text_go_publish. inflate creates the root and passes it to bind. bind looks up that child
 * and throws NullPointerException naming the id if it is absent.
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

public final class ViewEarningsNotPurchasedBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView textGoPublish;

    @NonNull public final AppCompatTextView purchaseHintText;

    /**
     * textGoPublish and purchaseHintText are both set from the single view passed in. They
     * therefore refer to the same text view, and changes made through either field show through
     * the other.
     */
    public ViewEarningsNotPurchasedBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView purchaseHintText) {
        this.rootView = rootView;
        this.textGoPublish = purchaseHintText;
        this.purchaseHintText = purchaseHintText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEarningsNotPurchasedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEarningsNotPurchasedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here. Attachment happens through addView
        // when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.view_earnings_not_purchased, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEarningsNotPurchasedBinding bind(@NonNull View rootView) {
        int id;
        // On a failed lookup, the break leaves id set to text_go_publish, so the message below
        // names it.
        missingId: {
            id = R.id.text_go_publish;
            AppCompatTextView purchaseHintText = ViewBindings.findChildViewById(rootView, id);
            if (purchaseHintText == null) {
                break missingId;
            }
            return new ViewEarningsNotPurchasedBinding((LinearLayout) rootView, purchaseHintText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
