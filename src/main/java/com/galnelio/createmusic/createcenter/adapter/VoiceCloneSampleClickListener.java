/*
 * A click handler that passes its VoiceCloneSample to the adapter's onSelect callback for kind 0,
 * or to onPlay for any other kind. Neither callback is null-checked here, so both must be set
 * before clicks arrive.
 */
package com.galnelio.createmusic.createcenter.adapter;

import android.view.View;

import com.galnelio.createmusic.createcenter.model.VoiceCloneSample;

// Forwards a click on a sample to the adapter's select or play callback, chosen by kind.
public final class VoiceCloneSampleClickListener implements View.OnClickListener {
    public final VoiceCloneSampleAdapter adapter;
    public final int kind;
    public final VoiceCloneSample sample;

    public VoiceCloneSampleClickListener(VoiceCloneSampleAdapter voiceCloneSampleAdapter, VoiceCloneSample voiceCloneSample, int kind) {
        this.kind = kind;
        this.adapter = voiceCloneSampleAdapter;
        this.sample = voiceCloneSample;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.adapter.onSelect.invoke(this.sample);
                return;
            // Every kind other than 0 plays the sample, so an unexpected kind value plays rather
            // than selects.
            default:
                this.adapter.onPlay.invoke(this.sample);
                return;
        }
    }
}
