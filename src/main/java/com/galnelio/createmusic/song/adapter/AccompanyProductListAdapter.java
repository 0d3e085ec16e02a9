/*
 * Fills each product row's text views straight from an AccompanyProductModel, with no click
 * handling.
 */
package com.galnelio.createmusic.song.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.song.model.AccompanyProductModel;

public class AccompanyProductListAdapter extends BaseQuickAdapter<AccompanyProductModel, BaseViewHolder> {

    public AccompanyProductListAdapter() {
        super(R.layout.item_accompany_product);
    }

    @Override
    public final void convert(BaseViewHolder holder, AccompanyProductModel item) {
        holder.setText(R.id.tv_product_name, item.getTitle());
        holder.setText(R.id.tv_description, item.getSubTitle());
        // The price is shown with a fixed unit suffix appended; the last two fields come from
        // getQYBZ and getQYSM as they stand.
        holder.setText(R.id.tv_accompany_price, item.getPrice() + "音符");
        holder.setText(R.id.tv_qybz, item.getQYBZ());
        holder.setText(R.id.tv_qysm, item.getQYSM());
    }
}
