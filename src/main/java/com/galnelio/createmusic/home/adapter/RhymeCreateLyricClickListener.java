/*
 * Starts lyric creation from a rhyme template. It builds a LyricProject holding the template and
 * the adapter's current song, and opens the lyric creation screen with it under
 * "key_lyric_project". It also reports an event when no song is set.
 */
package com.galnelio.createmusic.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.home.model.RhymeTemplateModel;
import com.galnelio.createmusic.lyric.activity.LyricCreateNewActivity;
import com.galnelio.createmusic.lyric.model.LyricProject;
import com.galnelio.createmusic.utils.ReportNewUserUtil;

class RhymeCreateLyricClickListener implements View.OnClickListener {
    public final LyricListAdapter adapter;
    public final RhymeTemplateModel model;

    public RhymeCreateLyricClickListener(LyricListAdapter lyricListAdapter, RhymeTemplateModel rhymeTemplateModel) {
        this.adapter = lyricListAdapter;
        this.model = rhymeTemplateModel;
    }

    @Override
    public final void onClick(View view) {
        LyricListAdapter lyricListAdapter = this.adapter;
        RhymeTemplateModel rhymeTemplateModel = this.model;
        LyricProject lyricProject = new LyricProject();
        lyricProject.setRhymeTemplate(rhymeTemplateModel);
        // The song may be null, and the project just carries that through.
        lyricProject.setSong(lyricListAdapter.song);
        Context context = LyricListAdapter.getContextForCreate(lyricListAdapter);
        Intent intent = new Intent(context, LyricCreateNewActivity.class);
        intent.putExtra("key_lyric_project", lyricProject);
        context.startActivity(intent);
        // Only report when a lyric is started from a rhyme template without a song.
        if (lyricListAdapter.song == null) {
            LyricListAdapter.getContextForReport(lyricListAdapter);
            ReportNewUserUtil.reportEvent("rhymeCreateLyric");
        }
    }
}
