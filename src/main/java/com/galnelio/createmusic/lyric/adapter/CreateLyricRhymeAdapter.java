/*
 * Adapter that binds String items into the same hint row layout and text view id as the hint
 * adapter; each item is cast to String.
 */
package com.galnelio.createmusic.lyric.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;

public class CreateLyricRhymeAdapter extends BaseQuickAdapter {
    public CreateLyricRhymeAdapter() {
        super(R.layout.item_lyric_ai_create_hint);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        baseViewHolder.setText(R.id.tv_create_lyric_hint, (String) obj);
    }
}
