/*
 * Kotlin Function1 callback for the change phone screen, with the action chosen by type. Type 0
 * dismisses the loading view, hides the keyboard from the phone field, shows a success toast and
 * finishes the activity. Other types only dismiss the loading view. The result argument is never
 * read, and Unit is always returned.
 */
package com.galnelio.createmusic.personal.activity;

import com.galnelio.createmusic.databinding.ActivityChangePhoneBinding;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMToast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChangePhoneCallback implements Function1 {
  public final int type;
  public final ChangePhoneActivity activity;

  public ChangePhoneCallback(ChangePhoneActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  // Type 0 handles a successful change; any other type only stops the loading view.
  @Override
  public final Object invoke(Object result) {
    switch(this.type) {
      case 0:
        ((ActivityChangePhoneBinding) activity.getBinding()).loadingView.dismiss();
        UiUtil.hideSoftInput(((ActivityChangePhoneBinding) activity.getBinding()).editPhone, activity);
        CTMToast.show("换绑成功");
        activity.finish();
        return Unit.INSTANCE;
      default:
        ((ActivityChangePhoneBinding) activity.getBinding()).loadingView.dismiss();
        return Unit.INSTANCE;
    }
  }
}
