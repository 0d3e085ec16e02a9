/*
 * Binds UserGiftRecordModel rows into item_my_gift_income: the user's avatar and nickname, the
 * description, time and coin count, with the coin color and an exchange label chosen by status.
 * Status 1 uses color_1CC945 and the "已兑换音符" label; any other status uses color_909192 and
 * "未兑换音符". Each label is shown only when the item's matching flag is set. Tapping a row passes the
 * item's url to CTMSchemeUtil.
 */
package com.galnelio.createmusic.personal.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;
import com.galnelio.createmusic.personal.model.UserGiftRecordModel;
import com.galnelio.createmusic.utils.scheme.CTMSchemeUtil;

public class MyGiftIncomeAdapter extends BaseQuickAdapter<UserGiftRecordModel, BaseViewHolder> {



    public MyGiftIncomeAdapter() {
        super(R.layout.item_my_gift_income);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final UserGiftRecordModel item) {
        CommonHeadPhotoView headPhotoView=helper.getView(R.id.photoView);
        headPhotoView.setUser(item.getUser());
        helper.setText(R.id.tv_nickname,item.getUser().getNickName());
        helper.setText(R.id.tv_des,item.getDescription());
        helper.setText(R.id.tv_time,item.getCreateTime());
        TextView tvcoin = helper.getView(R.id.tv_coin);
        // String.valueOf makes setText use its text overload, so the number is shown as text and
        // never looked up as a resource id.
        tvcoin.setText(String.valueOf(item.getRewardCoinNum()));
        AppCompatTextView tv_exchange=helper.getView(R.id.tv_exchange);

        // Both branches set color and visibility on every bind, because rows are recycled and
        // would otherwise keep the previous item's state.
        if (item.getStatus()==1){
            //已转化
            tvcoin.setTextColor(ContextCompat.getColor(mContext,R.color.color_1CC945));
            if (item.isShowExChange()){
                tv_exchange.setVisibility(View.VISIBLE);
                tv_exchange.setText("已兑换音符");
            }else {
                tv_exchange.setVisibility(View.GONE);
            }
        }else {
            //未转化
            tvcoin.setTextColor(ContextCompat.getColor(mContext,R.color.color_909192));
            if (item.isShowUnExChange()){
                tv_exchange.setVisibility(View.VISIBLE);
                tv_exchange.setText("未兑换音符");
            }else {
                tv_exchange.setVisibility(View.GONE);
            }
        }

        // Each bind replaces the listener, so a recycled row opens the url of the item it now
        // shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CTMSchemeUtil.handleScheme(mContext,item.getUrl());
            }

        });
    }
}
