/*
 * Handles a tap on one sound effect item. It moves the selection highlight from the previously
 * selected item to this one, records this item as selected in the SoundEffectView, stores the
 * effect on the recording voice bean, and posts a ChangeSoundEffectEvent carrying that bean
 * through LiveEventBus.
 */
package com.galnelio.createmusic.work.view;

import android.view.View;
import android.widget.RelativeLayout;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.work.event.ChangeSoundEffectEvent;
import com.galnelio.createmusic.work.model.RecordingVoiceBean;
import com.galnelio.createmusic.work.model.SoundEffectBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class SoundEffectSelectListener implements View.OnClickListener {

    public final SoundEffectView soundEffectView;

    public final RelativeLayout itemLayout;

    public final RecordingVoiceBean voiceBean;

    public final SoundEffectBean effectBean;


    public SoundEffectSelectListener(SoundEffectView soundEffectView, RelativeLayout relativeLayout, RecordingVoiceBean recordingVoiceBean, SoundEffectBean soundEffectBean) {
        this.soundEffectView = soundEffectView;
        this.itemLayout = relativeLayout;
        this.voiceBean = recordingVoiceBean;
        this.effectBean = soundEffectBean;
    }

    @Override
    public final void onClick(View view) {
        SoundEffectView effectView = this.soundEffectView;
        // Reset the previously selected item before highlighting the new one
        View selectedView = effectView.getSelectedLayout();
        if (selectedView != null) {
            selectedView.setBackgroundResource(R.drawable.bg_sound_effect_normal);
        }
        // Tapping the item that is already selected resets it and then marks it selected again, so
        // it stays highlighted.
        RelativeLayout layout = this.itemLayout;
        layout.setBackgroundResource(R.drawable.bg_sound_effect_selected);
        effectView.setSelectedLayout(layout);
        RecordingVoiceBean recordingVoiceBean = this.voiceBean;
        recordingVoiceBean.setSoundEffect(effectBean);
        // The event is posted after the bean is updated, so receivers see the new effect on it.
        LiveEventBus.get(ChangeSoundEffectEvent.class).post(new ChangeSoundEffectEvent(recordingVoiceBean));
    }
}
