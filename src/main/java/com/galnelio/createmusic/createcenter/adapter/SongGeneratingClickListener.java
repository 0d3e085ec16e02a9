/*
 * A click handler that passes the bound AiMusicModel and the holder's current adapter position to
 * the handler stored on SongGeneratingAdapter. The handler is looked up again at each click, so
 * one that is set or cleared after binding is picked up. When no handler is present, the click is
 * ignored. Both kind branches make the same lookup and the same call.
 */
package com.galnelio.createmusic.createcenter.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.createcenter.dialog.AiMusicItemClickHandler;
import com.galnelio.createmusic.createcenter.model.AiMusicModel;

// Passes the clicked model and its adapter position to the adapter's click handler, if one is set.
public final class SongGeneratingClickListener implements View.OnClickListener {
    public final SongGeneratingAdapter adapter;
    public final BaseViewHolder holder;
    public final int kind;
    public final AiMusicModel model;

    public SongGeneratingClickListener(SongGeneratingAdapter songGeneratingAdapter, AiMusicModel aiMusicModel, BaseViewHolder baseViewHolder, int kind) {
        this.kind = kind;
        this.adapter = songGeneratingAdapter;
        this.model = aiMusicModel;
        this.holder = baseViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AiMusicItemClickHandler aiMusicItemClickHandler = this.adapter.getDialog();
                if (aiMusicItemClickHandler != null) {
                    // The position is read at click time rather than at bind time, so it follows
                    // moves in the list. RecyclerView returns NO_POSITION (-1) when the holder is
                    // not bound to a position, and that value is passed on without a check.
                    Integer position = this.holder.getAdapterPosition();
                    aiMusicItemClickHandler.invoke(this.model, position);
                    return;
                }
                return;
            default:
                AiMusicItemClickHandler aiMusicItemClickHandler2 = this.adapter.getDialog();
                if (aiMusicItemClickHandler2 != null) {
                    Integer position2 = this.holder.getAdapterPosition();
                    aiMusicItemClickHandler2.invoke(this.model, position2);
                    return;
                }
                return;
        }
    }
}
