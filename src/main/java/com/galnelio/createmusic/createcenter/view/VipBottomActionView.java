/*
 * Frame layout that shows a discount, a struck-through price and a submit button, filling the
 * texts from a member product through setData. The submit button gets a SingerSelectListener built
 * with this view and kind 12, and an outside handler can be stored through
 * setOnOpenVipClickListener.
 */
package com.galnelio.createmusic.createcenter.view;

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
import com.galnelio.createmusic.weight.CTMSubmitButton;

public class VipBottomActionView extends FrameLayout {
    /**
     * Null until setOnOpenVipClickListener is called, and passing null there clears it again.
     */
    public OnOpenVipClickListener listener;
    public final AppCompatTextView discountView;
    public final AppCompatTextView priceView;
    public final CTMSubmitButton submitButton;

    public VipBottomActionView(@NonNull Context context) {
        this(context, null);
    }

    public VipBottomActionView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public VipBottomActionView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Passing this view as root attaches the inflated layout and returns this view, so the
        // lookups below find its own children.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_vip_bottom_action, this);
        this.discountView = (AppCompatTextView) inflate.findViewById(R.id.discountTv);
        this.priceView = (AppCompatTextView) inflate.findViewById(R.id.priceTv);
        CTMSubmitButton cTMSubmitButton = (CTMSubmitButton) inflate.findViewById(R.id.openVipTv);
        this.submitButton = cTMSubmitButton;
        cTMSubmitButton.setOnClickListener(new SingerSelectListener(this, 12));
    }

    public void setData(MemberProductModel memberProductModel) {
        // The discount is shown as its plain string form, with no unit or suffix added.
        this.discountView.setText(String.valueOf(memberProductModel.getDiscount()));
        // The fullwidth yen sign is prepended and the price is concatenated as it is, with no
        // number formatting.
        this.priceView.setText("￥" + memberProductModel.getPrice());
        // The price is shown struck through. This replaces all existing paint flags.
        this.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public void setOnOpenVipClickListener(@Nullable OnOpenVipClickListener onOpenVipClickListener) {
        this.listener = onOpenVipClickListener;
    }

    /**
     * The handler receives the submit button itself as its only argument.
     */
    public interface OnOpenVipClickListener {
        void onOpenVip(CTMSubmitButton cTMSubmitButton);
    }
}
