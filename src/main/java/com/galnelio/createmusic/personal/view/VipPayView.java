/*
 * Lets the user pick a payment channel for a VIP purchase and records the choice both in the
 * shared view model and through CTMPreference. setViewModel resets the choice to channel 1 and
 * must run before any tap, since onClick writes to the view model without a null check. Each
 * accepted tap swaps the select and unselect images on the two icons so that one of them shows as
 * selected.
 */
package com.galnelio.createmusic.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.personal.viewmodel.VipViewModel;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.weight.CTMToast;

public class VipPayView extends FrameLayout implements View.OnClickListener {

    public final AppCompatImageView alipayIcon;
    public final AppCompatImageView wechatIcon;
    public final AppCompatImageView thirdPayIcon;
    public final AppCompatTextView payLabel;
    // The channel checks under the names the VIP screen uses: channel 1 is Alipay, 2 is WeChat.
    public final AppCompatImageView channelOneCheck;
    public final AppCompatImageView channelTwoCheck;
    public final View channelTwoIcon;
    public final View channelTwoName;
    public VipViewModel viewModel;
    public VipPayView(@NonNull Context context) {
        this(context, null);
    }

    public VipPayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipPayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_vip_pay,this);
        alipayIcon = view.findViewById(R.id.alipay_img);
        wechatIcon = view.findViewById(R.id.wechat_img);
        thirdPayIcon = view.findViewById(R.id.third_pay_img);
        payLabel = view.findViewById(R.id.pay_label_txt);
        // These are the same image views as the two icons, not separate views, so changing one
        // changes the other.
        channelOneCheck = alipayIcon;
        channelTwoCheck = wechatIcon;
        channelTwoIcon = view.findViewById(R.id.wechat_icon);
        channelTwoName = view.findViewById(R.id.wechat_name);
        View aliView = view.findViewById(R.id.alipay_view);
        aliView.setOnClickListener(this);
        View wechatView = view.findViewById(R.id.wechat_view);
        wechatView.setOnClickListener(this);
    }

    /**
     * Routes by the tapped row's id; taps from any other view do nothing.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() ==  R.id.alipay_view) {
            alipayIcon.setImageResource(R.drawable.icon_select);
            wechatIcon.setImageResource(R.drawable.icon_unselect);
            // payType and the stored key_pay_channel always get the same number, so the two stay
            // in step.
            viewModel.payType = 1;

            CTMPreference.putInt2("key_pay_channel", 1);

        } else if (view.getId() == R.id.wechat_view) {
            // When the selected product's group is 2, WeChat is refused with a toast saying it
            // does not support auto renewal and to choose Alipay. The early return leaves the
            // icons, payType and the stored channel as they were.
            if (ObjectUtils.isNotEmpty(viewModel.selectedProduct) && viewModel.selectedProduct.getGroup() == 2) {
                CTMToast.showOtherStyledToast("微信暂不支持自动续费，请选择支付宝");
                return;
            }
            alipayIcon.setImageResource(R.drawable.icon_unselect);
            wechatIcon.setImageResource(R.drawable.icon_select);
            viewModel.payType = 2;
            CTMPreference.putInt2("key_pay_channel", 2);
        }
    }

    public void setViewModel(VipViewModel viewModel) {
        this.viewModel = viewModel;
        // Every new view model starts on channel 1 whatever was chosen earlier, and the icons are
        // redrawn to match.
        viewModel.payType = 1;
        CTMPreference.putInt2("key_pay_channel", 1);

        alipayIcon.setImageResource(R.drawable.icon_select);
        wechatIcon.setImageResource(R.drawable.icon_unselect);
    }
}
