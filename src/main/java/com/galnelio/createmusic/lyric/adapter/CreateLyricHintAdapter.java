/*
 * Adapter that writes each String item into the lyric hint row's text view; convert casts every
 * item to String, so the list must hold only Strings.
 */
package com.galnelio.createmusic.lyric.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;

public class CreateLyricHintAdapter extends BaseQuickAdapter {
    public CreateLyricHintAdapter() {
        super(R.layout.item_lyric_ai_create_hint);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        baseViewHolder.setText(R.id.tv_create_lyric_hint, (String) obj);
    }
}
