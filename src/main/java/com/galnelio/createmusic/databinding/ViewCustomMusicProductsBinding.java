/*
 * Binds view_custom_music_products. The inflate overloads create a root and pass it to bind, which
 * finds the required product_list child and wraps both. The root must be a LinearLayout and the
 * child a RecyclerView. A missing child makes bind throw instead of returning a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ViewCustomMusicProductsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final RecyclerView productList;

    public ViewCustomMusicProductsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView productList) {
        this.rootView = rootView;
        this.productList = productList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomMusicProductsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomMusicProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach the view, so the parent only supplies layout
        // parameters. addView below attaches it when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_custom_music_products, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomMusicProductsBinding bind(@NonNull View rootView) {
        int id;
        // If product_list is not found, the break skips the return and leaves id pointing at
        // product_list. The exception message after the block is built from that id.
        missingId: {
            id = R.id.product_list;
            RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
            if (productList == null) {
                break missingId;
            }

            return new ViewCustomMusicProductsBinding((LinearLayout) rootView, productList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
