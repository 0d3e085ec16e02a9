/*
 * Binds activity_order_detail: a LinearLayout root with a title bar, a content LinearLayout, nine
 * order detail section views, and a bottom FrameLayout with a TextView button. inflate creates the
 * tree and bind resolves thirteen children by id in field order. bind throws NullPointerException
 * naming the first child it cannot find, so every section must exist in the layout for the screen
 * to open. The binding changes no visibility or content; it only collects references.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.order.view.OrderDetailAiFlawsItemsView;
import com.galnelio.createmusic.order.view.OrderDetailAttachmentView;
import com.galnelio.createmusic.order.view.OrderDetailConvertedWorkView;
import com.galnelio.createmusic.order.view.OrderDetailCustomSunoMsgView;
import com.galnelio.createmusic.order.view.OrderDetailCustomSunoResultView;
import com.galnelio.createmusic.order.view.OrderDetailDigitalMvView;
import com.galnelio.createmusic.order.view.OrderDetailInfoView;
import com.galnelio.createmusic.order.view.OrderDetailPublishPlatformView;
import com.galnelio.createmusic.order.view.OrderDetailWorkView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_order_detail.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * layoutContent is looked up from the root like every other child. bind does not check that the
   * section views sit inside it.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final OrderDetailInfoView orderDetailInfoView;

  @NonNull
  public final OrderDetailWorkView orderDetailWorkView;

  @NonNull
  public final OrderDetailCustomSunoMsgView customSunoMsgView;

  @NonNull
  public final OrderDetailCustomSunoResultView customSunoResultView;

  @NonNull
  public final OrderDetailAiFlawsItemsView aiFlawsItemsView;

  @NonNull
  public final OrderDetailConvertedWorkView convertedWorkView;

  @NonNull
  public final OrderDetailDigitalMvView digitalMvView;

  @NonNull
  public final OrderDetailPublishPlatformView publishPlatformView;

  @NonNull
  public final OrderDetailAttachmentView attachmentView;

  /**
   * layoutBottom and buttonBottom are resolved separately from the root. bind does not check that
   * the button is inside the bottom layout.
   */
  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final TextView buttonBottom;

  /**
   * Fourteen parameters, most with distinct types. However, rootView and layoutContent are both
   * LinearLayout, so swapping those two compiles silently. The call in bind must keep this order.
   */
  public ActivityOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull LinearLayout layoutContent, @NonNull OrderDetailInfoView orderDetailInfoView, @NonNull OrderDetailWorkView orderDetailWorkView, @NonNull OrderDetailCustomSunoMsgView customSunoMsgView, @NonNull OrderDetailCustomSunoResultView customSunoResultView, @NonNull OrderDetailAiFlawsItemsView aiFlawsItemsView, @NonNull OrderDetailConvertedWorkView convertedWorkView, @NonNull OrderDetailDigitalMvView digitalMvView, @NonNull OrderDetailPublishPlatformView publishPlatformView, @NonNull OrderDetailAttachmentView attachmentView, @NonNull FrameLayout layoutBottom, @NonNull TextView buttonBottom) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.layoutContent = layoutContent;
    this.orderDetailInfoView = orderDetailInfoView;
    this.orderDetailWorkView = orderDetailWorkView;
    this.customSunoMsgView = customSunoMsgView;
    this.customSunoResultView = customSunoResultView;
    this.aiFlawsItemsView = aiFlawsItemsView;
    this.convertedWorkView = convertedWorkView;
    this.digitalMvView = digitalMvView;
    this.publishPlatformView = publishPlatformView;
    this.attachmentView = attachmentView;
    this.layoutBottom = layoutBottom;
    this.buttonBottom = buttonBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the returned root has no parent layout
    // parameters until added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the parent only supplies layout parameters.
    // The optional add below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order from title_bar to button_bottom. Because id is reassigned
    // before each search, a break carries the id of the first view missing. For example, a layout
    // lacking only the attachment view reports attachment_view, even though layout_bottom and
    // button_bottom are never searched.
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants rather than the root itself, so an id
      // placed on the root element would not be found.
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.order_detail_info_view;
      OrderDetailInfoView orderDetailInfoView = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailInfoView == null) {
        break missingId;
      }

      id = R.id.order_detail_work_view;
      OrderDetailWorkView orderDetailWorkView = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailWorkView == null) {
        break missingId;
      }

      id = R.id.custom_suno_msg_view;
      OrderDetailCustomSunoMsgView customSunoMsgView = ViewBindings.findChildViewById(rootView, id);
      if (customSunoMsgView == null) {
        break missingId;
      }

      id = R.id.custom_suno_result_view;
      OrderDetailCustomSunoResultView customSunoResultView = ViewBindings.findChildViewById(rootView, id);
      if (customSunoResultView == null) {
        break missingId;
      }

      id = R.id.ai_flaws_items_view;
      OrderDetailAiFlawsItemsView aiFlawsItemsView = ViewBindings.findChildViewById(rootView, id);
      if (aiFlawsItemsView == null) {
        break missingId;
      }

      id = R.id.converted_work_view;
      OrderDetailConvertedWorkView convertedWorkView = ViewBindings.findChildViewById(rootView, id);
      if (convertedWorkView == null) {
        break missingId;
      }

      id = R.id.digital_mv_view;
      OrderDetailDigitalMvView digitalMvView = ViewBindings.findChildViewById(rootView, id);
      if (digitalMvView == null) {
        break missingId;
      }

      id = R.id.publish_platform_view;
      OrderDetailPublishPlatformView publishPlatformView = ViewBindings.findChildViewById(rootView, id);
      if (publishPlatformView == null) {
        break missingId;
      }

      id = R.id.attachment_view;
      OrderDetailAttachmentView attachmentView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentView == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.button_bottom;
      TextView buttonBottom = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottom == null) {
        break missingId;
      }

      // Reaching this line means all thirteen lookups returned non-null. The root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, titleBar, layoutContent, orderDetailInfoView, orderDetailWorkView, customSunoMsgView, customSunoResultView, aiFlawsItemsView, convertedWorkView, digitalMvView, publishPlatformView, attachmentView, layoutBottom, buttonBottom);
    }
    // Converts the int id kept from the failed lookup into its resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
