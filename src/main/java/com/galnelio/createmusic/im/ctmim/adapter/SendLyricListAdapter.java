/*
 * Binds rows of the lyric picker: each row shows a lyric's title and up to four lines of text
 * added at bind time. Tapping the row opens LyricDetailActivity for that lyric. The send button
 * posts a SendLyricEvent on RxBus for whoever is listening and then closes the hosting screen, so
 * the context must be an Activity.
 */
package com.galnelio.createmusic.im.ctmim.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.im.ctmim.event.SendLyricEvent;
import com.galnelio.createmusic.lyric.activity.LyricDetailActivity;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.utils.UiUtil;

public class SendLyricListAdapter extends BaseQuickAdapter<LyricModel, BaseViewHolder> {

    public SendLyricListAdapter() {
        super(R.layout.item_send_lyric);
    }

    @Override
    public final void convert(BaseViewHolder holder, LyricModel item) {
        holder.setText(R.id.tv_title, item.getTitle());

        LinearLayout llContent = holder.getView(R.id.ll_content);
        // Rows are recycled, so the lines added on a previous bind are cleared first; without this
        // they would pile up.
        llContent.removeAllViews();
        // Shows at most four lines: a lyric with 6 sentences shows its first 4, one with 2 shows
        // 2, and one with none shows only the title.
        for (int i = 0; i < Math.min(4, item.getSentences().size()); i++) {
            AppCompatTextView content = new AppCompatTextView(mContext);
            content.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_999));
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            content.setText(item.getSentences().get(i));

            // The first line keeps default layout params; each later line gets a 2dp top margin to
            // space it from the one above.
            if (i != 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = (int) UiUtil.dpToPx(2);
                content.setLayoutParams(layoutParams);
            }
            llContent.addView(content);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转
                LyricDetailActivity.launch(mContext, item.getId(), false);
            }
        });
        AppCompatTextView btnSend = holder.getView(R.id.btn_send);
        // The event is posted before finish so the listener receives the lyric while this screen
        // is closing; the cast assumes mContext is an Activity.
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送这首歌词
                RxBus.getInstance().post(new SendLyricEvent(item));

                //关闭页面
                ((Activity) mContext).finish();
            }
        });
    }
}
