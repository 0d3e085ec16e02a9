/*
 * A click handler whose action is fixed by which constructor built it. The (adapter, model) order
 * sets kind 1 and opens the music detail. The (model, adapter) order sets kind 0 and opens the
 * music or MV progress view. Both actions are static adapter methods that receive the adapter and
 * the bound model.
 */
package com.galnelio.createmusic.createcenter.adapter;

import android.view.View;

import com.galnelio.createmusic.createcenter.model.AiMusicModel;

// Click handler for a history item; the constructor used decides which adapter action runs.
public final class AiMusicHistoryClickListener implements View.OnClickListener {
    public final AiMusicHistoryAdapter adapter;
    public final int kind;
    public final AiMusicModel model;

    public AiMusicHistoryClickListener(AiMusicHistoryAdapter aiMusicHistoryAdapter, AiMusicModel aiMusicModel) {
        this.kind = 1;
        this.adapter = aiMusicHistoryAdapter;
        this.model = aiMusicModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AiMusicHistoryAdapter.openMusicOrMvProgress(this.adapter, this.model);
                return;
            default:
                AiMusicHistoryAdapter.openMusicDetail(this.adapter, this.model);
                return;
        }
    }

    /**
     * Only the argument order separates this constructor from the first one; swapping the
     * arguments changes what a click does.
     */
    public AiMusicHistoryClickListener(AiMusicModel aiMusicModel, AiMusicHistoryAdapter aiMusicHistoryAdapter) {
        this.kind = 0;
        this.model = aiMusicModel;
        this.adapter = aiMusicHistoryAdapter;
    }
}
