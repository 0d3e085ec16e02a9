/*
 * Click listener for the publish payment bar whose action code selects one of four effects on the
 * same PublishPaymentBottomView. Codes 0 and 1 switch the chosen pay type to that value, code 2
 * hands the current pay type to the pay listener, and any other code runs the protocol listener.
 */
package com.galnelio.createmusic.market.view;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PublishPaymentClickListener implements View.OnClickListener {
    public final int action;
    public final PublishPaymentBottomView paymentView;

    public PublishPaymentClickListener(PublishPaymentBottomView publishPaymentBottomView, int action) {
        this.action = action;
        this.paymentView = publishPaymentBottomView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PublishPaymentBottomView publishPaymentBottomView = this.paymentView;
        switch (this.action) {
            case 0:
                publishPaymentBottomView.updatePayType(0);
                return;
            case 1:
                publishPaymentBottomView.updatePayType(1);
                return;
            case 2:
                // Passes whatever payType the view holds at click time; with no listener set,
                // nothing happens.
                Function1<? super Integer, Unit> function1 = publishPaymentBottomView.payListener;
                if (function1 != null) {
                    function1.invoke(Integer.valueOf(publishPaymentBottomView.payType));
                    return;
                }
                return;
            default:
                Function0<Unit> function0 = publishPaymentBottomView.protocolListener;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
        }
    }
}
