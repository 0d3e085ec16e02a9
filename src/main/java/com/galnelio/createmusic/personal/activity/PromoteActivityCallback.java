/*
 * Three no-argument callbacks for the promote screen, picked by type. Type 0 puts the pay button
 * into its loading state. If the view model already holds a promote product, it then creates an
 * order from the selected pay type, the product id, and the activity's objectId and objectType
 * values. Types 1 and 2 return the string extras key_object_id and key_object_type from the
 * launching intent, or null when the extra is absent.
 */
package com.galnelio.createmusic.personal.activity;

import com.galnelio.createmusic.personal.model.PromoteModel;
import com.galnelio.createmusic.personal.viewmodel.PromoteViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// type 0 starts the promote order, type 1 and 2 read the object id and type from the intent
public final class PromoteActivityCallback implements Function0 {
    public final int type;
    public final PromoteActivity activity;

    public PromoteActivityCallback(PromoteActivity promoteActivity, int type) {
        this.type = type;
        this.activity = promoteActivity;
    }

    @Override
    public final Object invoke() {
        PromoteActivity promoteActivity = this.activity;
        switch (this.type) {
            case 0:
                promoteActivity.getBinding().payBottomView.getPayButton().showLoading();
                // promoteProduct is read once. When it is still null, no order is requested and
                // Unit is returned.
                PromoteModel promoteModel = promoteActivity.getPromoteViewModel().promoteProduct.getValue();
                if (promoteModel != null) {
                    PromoteViewModel promoteViewModel = promoteActivity.getPromoteViewModel();
                    int payType = promoteActivity.getBinding().payBottomView.getPayType();
                    String id = promoteModel.getId();
                    String objectId = (String) promoteActivity.objectId.getValue();
                    String objectType = (String) promoteActivity.objectType.getValue();
                    promoteViewModel.createPromoteOrder(payType, id, objectId, objectType);
                }
                return Unit.INSTANCE;
            case 1:
                return promoteActivity.getIntent().getStringExtra("key_object_id");
            // Any type other than 0 and 1 lands here, not just 2.
            default:
                return promoteActivity.getIntent().getStringExtra("key_object_type");
        }
    }
}
