/*
 * A bottom bar that shows a product's discount and struck-through price, with a submit button that
 * starts payment. setData fills in the texts from a MemberProductModel. A tap puts the button into
 * its loading state and passes the host Activity and the button to VipViewModel.payMemberOrder.
 * setViewModel has to run before the first tap.
 */
package com.galnelio.createmusic.personal.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.personal.model.MemberProductModel;
import com.galnelio.createmusic.personal.viewmodel.VipViewModel;
import com.galnelio.createmusic.weight.CTMSubmitButton;

public class VipBottomView extends FrameLayout {

    public final CTMSubmitButton submitButton;
    /**
     * Null until setViewModel; the submit listener calls it without a check.
     */
    public VipViewModel viewModel;

    public final AppCompatTextView discountText, priceText;

    public VipBottomView(@NonNull Context context) {
        this(context, null);
    }

    public VipBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.personal_view_vip_bottom, this);
        discountText = root.findViewById(R.id.personalVipDiscountText);
        priceText = root.findViewById(R.id.personalVipPriceText);
        submitButton = root.findViewById(R.id.personalVipSubmitButton);
        // The click cast needs this view's context to be an Activity, and the button is passed on
        // with it.
        submitButton.setOnClickListener(v -> {
            submitButton.startLoading();
            viewModel.payMemberOrder((Activity) getContext(), submitButton);
        });
    }

    public void setViewModel(VipViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setData(MemberProductModel productModel) {
        // Adding an empty string makes the argument a String, so setText never uses its
        // resource-id overload.
        discountText.setText(productModel.getDiscount() + "");
        String price = "\uffe5" + productModel.getPrice();
        priceText.setText(price);
        // setFlags replaces every paint flag with these two, striking the price through while
        // keeping anti-aliasing.
        priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
