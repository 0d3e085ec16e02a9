/*
 * Binds membership products to item_vip_content cards. Each card shows the title, subtitle,
 * discount, and the price prefixed with a yen sign and struck through. The card background depends
 * on isSelect, so changing which product is selected shows only after the adapter rebinds those
 * rows.
 */
package com.galnelio.createmusic.personal.adapter;

import android.graphics.Paint;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.personal.model.MemberProductModel;

public class VipContentAdapter extends BaseQuickAdapter<MemberProductModel, BaseViewHolder> {
    public VipContentAdapter() {
        super(R.layout.item_vip_content);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, MemberProductModel memberProductModel) {
        baseViewHolder.setText(R.id.vip_content_desc, memberProductModel.getSubTitle());
        baseViewHolder.setText(R.id.vip_content_name, memberProductModel.getTitle());
        // Concatenating with "" turns the discount into a String, whatever its type, before it
        // reaches setText.
        baseViewHolder.setText(R.id.vip_compute_price, memberProductModel.getDiscount() + "");
        AppCompatTextView appCompatTextView = (AppCompatTextView) baseViewHolder.getView(R.id.vip_original_price);
        appCompatTextView.setText("￥" + memberProductModel.getPrice());
        // strike-through with anti-aliasing
        appCompatTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Both branches set a background, so a recycled card never keeps the previous item's
        // selection look.
        if (memberProductModel.isSelect()) {
            baseViewHolder.setBackgroundRes(R.id.vip_content_layout, R.drawable.bg_vip_selected_content);
        } else {
            baseViewHolder.setBackgroundRes(R.id.vip_content_layout, R.drawable.bg_vip_content);
        }
    }
}
