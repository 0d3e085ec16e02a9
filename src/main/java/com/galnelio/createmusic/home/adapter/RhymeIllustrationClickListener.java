/*
 * Shows the rhyme illustration dialog for the clicked template. The template goes into the
 * fragment arguments under "key_rhyme_template", and the dialog is shown on the support fragment
 * manager of the adapter's context with the tag "RhymeIllustrationDialogFragment".
 */
package com.galnelio.createmusic.home.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.galnelio.createmusic.home.model.RhymeTemplateModel;
import com.galnelio.createmusic.lyric.fragment.RhymeIllustrationDialogFragment;

class RhymeIllustrationClickListener implements View.OnClickListener {
    public final LyricListAdapter adapter;
    public final RhymeTemplateModel model;

    public RhymeIllustrationClickListener(LyricListAdapter lyricListAdapter, RhymeTemplateModel rhymeTemplateModel) {
        this.adapter = lyricListAdapter;
        this.model = rhymeTemplateModel;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's context must be a FragmentActivity, or else this cast throws
        // ClassCastException.
        FragmentActivity fragmentActivity = (FragmentActivity) LyricListAdapter.getContextForDialog(this.adapter);
        RhymeTemplateModel rhymeTemplateModel = this.model;
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        RhymeIllustrationDialogFragment rhymeIllustrationDialogFragment = new RhymeIllustrationDialogFragment();
        Bundle bundle = new Bundle();
        // putSerializable needs RhymeTemplateModel to be Serializable.
        bundle.putSerializable("key_rhyme_template", rhymeTemplateModel);
        rhymeIllustrationDialogFragment.setArguments(bundle);
        rhymeIllustrationDialogFragment.show(supportFragmentManager, "RhymeIllustrationDialogFragment");
    }
}
