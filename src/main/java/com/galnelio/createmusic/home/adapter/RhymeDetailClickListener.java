/*
 * Opens the rhyme template detail screen and passes the clicked template under
 * "key_rhyme_template", the same key the illustration dialog's arguments use.
 */
package com.galnelio.createmusic.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.home.model.RhymeTemplateModel;
import com.galnelio.createmusic.lyric.activity.LyricRhymeDetailActivity;

class RhymeDetailClickListener implements View.OnClickListener {
    public final LyricListAdapter adapter;
    public final RhymeTemplateModel model;

    public RhymeDetailClickListener(LyricListAdapter lyricListAdapter, RhymeTemplateModel rhymeTemplateModel) {
        this.adapter = lyricListAdapter;
        this.model = rhymeTemplateModel;
    }

    @Override
    public final void onClick(View view) {
        // Gets the adapter's context through its static accessor so the activity can be started
        // from it.
        Context context = LyricListAdapter.getContextForDetail(this.adapter);
        RhymeTemplateModel rhymeTemplateModel = this.model;
        Intent intent = new Intent(context, LyricRhymeDetailActivity.class);
        intent.putExtra("key_rhyme_template", rhymeTemplateModel);
        context.startActivity(intent);
    }
}
