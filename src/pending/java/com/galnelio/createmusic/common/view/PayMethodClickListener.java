/*
 * Switches the payment method of a pay bottom view. Kind 0 chooses "wechat" and any other kind
 * "ali"; each stores that string in payType and updates both selection icons.
 */
package com.galnelio.createmusic.common.view;

import android.view.View;

public final class PayMethodClickListener implements View.OnClickListener {
    public final int kind;
    public final CommonPayBottomView payBottomView;

    public PayMethodClickListener(CommonPayBottomView payBottomView, int kind) {
        this.kind = kind;
        this.payBottomView = payBottomView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CommonPayBottomView payBottomView = this.payBottomView;
                // The two icons get the same pair of drawable ids in swapped order, so they always
                // show opposite images. The payType string set next is what the view keeps as the
                // chosen method.
                payBottomView.binding.ivWechatSelect.setImageResource(2131232128);
                payBottomView.binding.ivAliSelect.setImageResource(2131232130);
                payBottomView.payType = "wechat";
                return;
            }
            default: {
                CommonPayBottomView payBottomView = this.payBottomView;
                payBottomView.binding.ivWechatSelect.setImageResource(2131232130);
                payBottomView.binding.ivAliSelect.setImageResource(2131232128);
                payBottomView.payType = "ali";
                return;
            }
        }
    }
}
