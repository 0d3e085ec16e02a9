/*
 * Turns the fragment_publish_product layout, a NestedScrollView, into typed fields. These cover a
 * platform selection view, three RecyclerViews for products, services and resources, titles for
 * the last two lists, and a notice title and body. inflate builds the tree and calls bind. bind
 * resolves the eight children one after another, and any missing one stops it with an exception
 * carrying that view's resource name. The binding itself sets no adapters or layout managers on
 * the lists.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.market.view.PublishPlatformSelectionView;

/** Binding for fragment_publish_product. */
public final class FragmentPublishProductBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the root to that class; getRoot returns it with
   * the same narrower type.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final PublishPlatformSelectionView viewPlatformSelection;

  /**
   * Each of the three lists has its own field and its own ID, so configuring one RecyclerView
   * never affects the others.
   */
  @NonNull
  public final RecyclerView listProducts;

  @NonNull
  public final TextView textServicesTitle;

  @NonNull
  public final RecyclerView listServices;

  @NonNull
  public final TextView textResourcesTitle;

  @NonNull
  public final RecyclerView listResources;

  @NonNull
  public final TextView textNoticeTitle;

  @NonNull
  public final TextView textNotice;

  public FragmentPublishProductBinding(@NonNull NestedScrollView rootView, @NonNull PublishPlatformSelectionView viewPlatformSelection, @NonNull RecyclerView listProducts, @NonNull TextView textServicesTitle, @NonNull RecyclerView listServices, @NonNull TextView textResourcesTitle, @NonNull RecyclerView listResources, @NonNull TextView textNoticeTitle, @NonNull TextView textNotice) {
    this.rootView = rootView;
    this.viewPlatformSelection = viewPlatformSelection;
    this.listProducts = listProducts;
    this.textServicesTitle = textServicesTitle;
    this.listServices = listServices;
    this.textResourcesTitle = textResourcesTitle;
    this.listResources = listResources;
    this.textNoticeTitle = textNoticeTitle;
    this.textNotice = textNotice;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added only when attachToParent is true, so true requires
    // a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_publish_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishProductBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failures. Any null lookup breaks out with id still
    // set to that view, and the normal path never falls through because its last statement
    // returns.
    missingId: {
      id = R.id.view_platform_selection;
      PublishPlatformSelectionView viewPlatformSelection = ViewBindings.findChildViewById(rootView, id);
      if (viewPlatformSelection == null) {
        break missingId;
      }

      id = R.id.list_products;
      RecyclerView listProducts = ViewBindings.findChildViewById(rootView, id);
      if (listProducts == null) {
        break missingId;
      }

      id = R.id.text_services_title;
      TextView textServicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (textServicesTitle == null) {
        break missingId;
      }

      id = R.id.list_services;
      RecyclerView listServices = ViewBindings.findChildViewById(rootView, id);
      if (listServices == null) {
        break missingId;
      }

      id = R.id.text_resources_title;
      TextView textResourcesTitle = ViewBindings.findChildViewById(rootView, id);
      if (textResourcesTitle == null) {
        break missingId;
      }

      id = R.id.list_resources;
      RecyclerView listResources = ViewBindings.findChildViewById(rootView, id);
      if (listResources == null) {
        break missingId;
      }

      id = R.id.text_notice_title;
      TextView textNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNoticeTitle == null) {
        break missingId;
      }

      // text_notice is checked last, so it is reported as missing only when all seven earlier
      // views exist.
      id = R.id.text_notice;
      TextView textNotice = ViewBindings.findChildViewById(rootView, id);
      if (textNotice == null) {
        break missingId;
      }

      // Casts the root to NestedScrollView, so a layout whose top element is another class throws
      // ClassCastException after every child lookup has succeeded.
      return new FragmentPublishProductBinding((NestedScrollView) rootView, viewPlatformSelection, listProducts, textServicesTitle, listServices, textResourcesTitle, listResources, textNoticeTitle, textNotice);
    }
    // getResourceName gives the package-qualified name, for example package:id/list_services, and
    // that name is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
