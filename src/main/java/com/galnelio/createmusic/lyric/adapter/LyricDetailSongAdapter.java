/*
 * Binds relation items into a multi-type list. Type 1 rows show a song card wired to the shared
 * player and play-click listener, and type 3 rows show a line of info text.
 */
package com.galnelio.createmusic.lyric.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.common.view.CommonSongCardView;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.home.adapter.OnItemClickPlayListener;
import com.galnelio.createmusic.song.model.RelationLyricModel;

public class LyricDetailSongAdapter extends BaseMultiItemQuickAdapter<RelationLyricModel, BaseViewHolder> {

    public LyricModel lyric;

    public ExoMediaPlayer mediaPlayer;

    public OnItemClickPlayListener onItemClickPlayListener;

    /**
     * Dispatches on the holder's view type. Any type other than 1 or 3 is left unbound.
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder, RelationLyricModel item) {
        int type = holder.getItemViewType();
        switch (type) {
            case 1:
                CommonSongCardView view = holder.getView(R.id.view_common);
                // The public player and listener fields are read at bind time, so values assigned
                // later apply only to rows bound afterwards.
                view.bind(holder, item.getSong(), mediaPlayer);
                view.setOnItemClickPlayListener(onItemClickPlayListener);
                break;
            case 3:
                convertInfo(holder, item);
                break;
        }
    }

    public final void convertInfo(BaseViewHolder helper, RelationLyricModel item) {
        helper.setText(R.id.text_more_info, item.getInfo());
    }

    protected LyricDetailSongAdapter() {
        super(null);
    }

}
