package com.galnelio.createmusic.common.view;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel;
import com.galnelio.createmusic.song.activity.AccompanyDetailActivity;

// 点击整体跳转详情
class CommonAccompanyCardView$2 implements View.OnClickListener {
    /**
     * Opens the accompaniment detail screen for the model's id, passing an action model built with
     * 3.
     */
    public final BaseViewHolder holder;
    public final AccompanyModel model;

    public CommonAccompanyCardView$2(BaseViewHolder holder, AccompanyModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        // 跳转伴奏详情页
        AccompanyDetailActivity.start(holder.itemView.getContext(), model.getId(), new AccompanyListActionModel(3));
    }

}
