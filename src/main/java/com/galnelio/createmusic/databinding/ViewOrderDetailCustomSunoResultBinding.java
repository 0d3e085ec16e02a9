/*
 * Wraps an inflated layout whose LinearLayout root contains a LinearLayout named resultItemsList.
 * Both inflate overloads end in bind, which finds that list by id, throws a NullPointerException
 * carrying the id's resource name when it is missing, and otherwise casts the root and builds the
 * binding.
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
import androidx.viewbinding.ViewBinding;

public final class ViewOrderDetailCustomSunoResultBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout resultItemsList;

    public ViewOrderDetailCustomSunoResultBinding(@NonNull LinearLayout root, @NonNull LinearLayout resultItemsList) {
        this.root = root;
        this.resultItemsList = resultItemsList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ViewOrderDetailCustomSunoResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOrderDetailCustomSunoResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.view_order_detail_custom_suno_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOrderDetailCustomSunoResultBinding bind(@NonNull View rootView) {
        int id;
        // result_items_list is the only required child, so a missing one is the single failure
        // case reported below.
        missingId: {
            id = R.id.result_items_list;
            LinearLayout resultItemsList = ViewBindings.findChildViewById(rootView, id);
            if (resultItemsList == null) {
                break missingId;
            }
            return new ViewOrderDetailCustomSunoResultBinding((LinearLayout) rootView, resultItemsList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
