/*
 * Binds fragment_my_gift_income, whose LinearLayout root holds a RefreshRecyclerView, two
 * TextViews and a CTMSubmitButton. inflate turns the layout into views and passes the root to
 * bind. bind finds the four children by id and either returns them in one object or throws for the
 * first one missing.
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
import com.galnelio.createmusic.weight.CTMSubmitButton;
import com.galnelio.createmusic.weight.RefreshRecyclerView;

/**
 * Binding for fragment_my_gift_income.
 */
public final class FragmentMyGiftIncomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RefreshRecyclerView recyclerView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final CTMSubmitButton submitButton;

  /**
   * textView2 comes before textView1 in both the fields and the parameters, matching the order in
   * which bind looks them up.
   */
  public FragmentMyGiftIncomeBinding(@NonNull LinearLayout rootView, @NonNull RefreshRecyclerView recyclerView, @NonNull TextView textView2, @NonNull TextView textView1, @NonNull CTMSubmitButton submitButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textView2 = textView2;
    this.textView1 = textView1;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyGiftIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyGiftIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that the single branch below controls attaching.
    View root = inflater.inflate(R.layout.fragment_my_gift_income, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyGiftIncomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RefreshRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // text_view2 is searched before text_view1, so if both are absent the exception names
      // text_view2.
      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.submit_button;
      CTMSubmitButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The four views are present here, and the root passed to bind must be a LinearLayout.
      return new FragmentMyGiftIncomeBinding((LinearLayout) rootView, recyclerView, textView2, textView1, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
