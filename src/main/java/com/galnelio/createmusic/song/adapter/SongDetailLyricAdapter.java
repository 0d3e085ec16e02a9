/*
 * Binds RelationLyricModel items in a list with several view types. Type 0 gets a lyric card wired
 * to the shared player and click listener, and type 3 gets a single info text. The public fields
 * are read on every bind, so the owner sets them before items are shown.
 */
package com.galnelio.createmusic.song.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.common.view.CommonLyricCardView;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.song.model.RelationLyricModel;

public class SongDetailLyricAdapter extends BaseMultiItemQuickAdapter<RelationLyricModel, BaseViewHolder> {
    public SongModel songModel;
    public CommonLyricCardView.OnClickRelationRenderListener relationRenderListener;
    public ExoMediaPlayer player;

    /**
     * The adapter starts with null data, and no item-type layouts are registered here. The
     * constructor is protected, so only subclasses or classes in the same package can create it.
     */
    protected SongDetailLyricAdapter() {
        super(null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RelationLyricModel item) {
        // Any view type other than 0 or 3 binds nothing.
        switch (holder.getItemViewType()) {
            case 0:
                CommonLyricCardView lyricCardView = holder.getView(R.id.lrv_lyric);
                lyricCardView.bindLyric(holder, item.getLyric());
                // The player and listener are read at bind time, so rows bound before these fields
                // are assigned keep whatever values they held then.
                lyricCardView.setExoPlayer(player);
                lyricCardView.setOnClickRelationRenderListener(relationRenderListener);
                break;
            case 3:
                bindInfo(holder, item);
                break;
        }
    }

    public final void bindInfo(BaseViewHolder holder, RelationLyricModel item) {
        holder.setText(R.id.tv_info, item.getInfo());
    }
}
