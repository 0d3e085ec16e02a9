/*
 * Renders each gift-income record as a list row showing the sender's avatar and nickname, the
 * description, the time, the coin count and one exchange label. The record's status picks the coin
 * color and which label may appear. Tapping a row passes the record's URL to the scheme handler.
 */
package com.galnelio.createmusic.personal.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;
import com.galnelio.createmusic.personal.model.UserGiftRecordModel;
import com.galnelio.createmusic.utils.scheme.CTMSchemeUtil;

public class MyIncomeAdapter extends BaseQuickAdapter<UserGiftRecordModel, BaseViewHolder> {
    public MyIncomeAdapter() {
        super(R.layout.layout_item_my_income);
    }

    @Override
    public void convert(BaseViewHolder holder, UserGiftRecordModel data) {
        // Both this line and the nickname line read data.getUser(), and the nickname line
        // dereferences it, so every record needs a user.
        CommonHeadPhotoView headPhotoView = holder.getView(R.id.user_view);
        headPhotoView.setUser(data.getUser());
        holder.setText(R.id.tv_user_name, data.getUser().getNickName());
        holder.setText(R.id.tv_description, data.getDescription());
        holder.setText(R.id.tv_time, data.getCreateTime());
        TextView coinText = holder.getView(R.id.tv_coin_num);
        coinText.setText(String.valueOf(data.getRewardCoinNum()));
        AppCompatTextView tvExChange = holder.getView(R.id.tv_un_exchange);
        // Status 1 gets the music color and the exchanged label, and every other status gets the
        // hint color and the not-exchanged label. Each branch sets visibility explicitly because
        // rows are recycled and would otherwise keep the label of a previous record.
        if (data.getStatus() == 1) {
            coinText.setTextColor(ContextCompat.getColor(mContext, R.color.color_music));
            if (data.isShowExChange()) {
                tvExChange.setVisibility(View.VISIBLE);
                tvExChange.setText("已兑换音符");
            } else {
                tvExChange.setVisibility(View.GONE);
            }
        } else {
            coinText.setTextColor(ContextCompat.getColor(mContext, R.color.color_common_hint));
            if (data.isShowUnExChange()) {
                tvExChange.setVisibility(View.VISIBLE);
                tvExChange.setText("未兑换音符");
            } else {
                tvExChange.setVisibility(View.GONE);
            }
        }
        // The listener is replaced on every bind, so it always opens the URL of the record now
        // shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CTMSchemeUtil.handleScheme(mContext, data.getUrl());
            }
        });
    }
}
