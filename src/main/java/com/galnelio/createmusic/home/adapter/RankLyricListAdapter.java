/*
 * Binds one ranked lyric per row. convert reads the RankLyricModel's LyricModel and fills the
 * shared rank header, the title and up to three sentence lines. It then tints the card by layout
 * position and sets the rank-change badge. Tapping a row opens LyricDetailActivity with the lyric
 * id. Every view this method touches is reset on each bind, so a row reused by the RecyclerView
 * shows only the new item.
 */
package com.galnelio.createmusic.home.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.home.model.RankLyricModel;
import com.galnelio.createmusic.home.util.RankUtil;
import com.galnelio.createmusic.home.view.RankHeaderView;
import com.galnelio.createmusic.lyric.activity.LyricDetailActivity;
import com.galnelio.createmusic.utils.UiUtil;

// 榜单的歌词列表
public class RankLyricListAdapter extends BaseQuickAdapter<RankLyricModel, BaseViewHolder> {
    public RankLyricListAdapter() {
        super(R.layout.item_rank_lyric_list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RankLyricModel model) {
        LyricModel lyric = model.getLyric();

        ConstraintLayout layout = holder.getView(R.id.container);
        // 头部
        RankHeaderView headerView = holder.getView(R.id.header);
        // The row's layout position goes in as the third argument, so what the header shows for it
        // follows list order rather than any field of the model.
        headerView.bindRank(lyric.getUser(), model.getHotNumber(), holder.getLayoutPosition());

        AppCompatTextView textViewTitle = holder.getView(R.id.txt_title);
        // 歌词名
        textViewTitle.setText(lyric.getTitle());

        // 歌词内容
        LinearLayout linearLayout = holder.getView(R.id.llayout_lyric);
        // Rows are recycled, so the previous item's sentence views must be dropped first;
        // otherwise each rebind would append more lines under the old ones.
        linearLayout.removeAllViews();
        // Reads at most the first three sentences of the lyric.
        for (int i = 0; i < Math.min(3, lyric.getSentences().size()); i++) {
            String sentence = lyric.getSentences().get(i);

            AppCompatTextView textView = new AppCompatTextView(mContext);
            textView.setText(sentence);
            textView.setTextSize(12);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_secondary));

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the gaps between lines get 4dp; the first line sits flush with the top of
            // llayout_lyric.
            if (i == 0) {
                layoutParams.topMargin = 0;
            } else {
                layoutParams.topMargin = (int) UiUtil.dpToPx(4);
            }
            textView.setLayoutParams(layoutParams);

            linearLayout.addView(textView);
        }

        // 榜单颜色
        GradientDrawable drawable = (GradientDrawable) layout.getBackground().mutate();
        // Colors repeat every ten rows: position 12 uses index 2, the same as position 2.
        int color = RankUtil.rankColors[holder.getLayoutPosition() % 10];
        drawable.setColor(color);

        // 详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LyricDetailActivity.launch(mContext, lyric.getId(), false);
            }
        });

        // 排名箭头
        AppCompatTextView rankArrow = holder.getView(R.id.rank_arrow);
        Drawable rankArrowDrawable;
        // Badge rule: a rankChange of 3 shows "3" with ic_rank_up, -2 shows "2" (the absolute
        // value) with ic_rank_down, and 0 shows no number with ic_rank_same.
        if (model.getRankChange() > 0) {
            rankArrow.setText(String.valueOf(model.getRankChange()));
            rankArrow.setTextColor(Color.parseColor("#FF3844"));
            rankArrowDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_rank_up);
        } else if (model.getRankChange() < 0) {
            rankArrow.setText(String.valueOf(Math.abs(model.getRankChange())));
            rankArrow.setTextColor(Color.parseColor("#46E881"));
            rankArrowDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_rank_down);
        } else {
            rankArrow.setText("");
            rankArrowDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_rank_same);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size here; without this the icon would have empty bounds and not appear.
        rankArrowDrawable.setBounds(0, 0, rankArrowDrawable.getMinimumWidth(), rankArrowDrawable.getMinimumHeight());
        rankArrow.setCompoundDrawables(rankArrowDrawable, null, null, null);
    }
}
