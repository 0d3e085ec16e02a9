/*
 * Runs one of three actions of DigitalMVActivity, chosen by the type fixed at construction: open
 * the image picker, clear the current picture, or confirm it. Clearing and confirming both share
 * the activity's picturePath and post a DigitalPictureEvent through LiveEventBus, so subscribers
 * see an empty path after a clear and the chosen path after a confirm.
 */
package com.galnelio.createmusic.createcenter.activity;

import com.galnelio.createmusic.createcenter.event.DigitalPictureEvent;
import com.galnelio.createmusic.utils.mediapicker.MediaPicker;
import com.galnelio.createmusic.weight.CTMToast;
import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs one of the picture actions of DigitalMVActivity, selected by type.
public final class DigitalMvAction implements Function0 {
    public final int type;
    public final DigitalMVActivity activity;

    public DigitalMvAction(DigitalMVActivity digitalMVActivity, int type) {
        this.type = type;
        this.activity = digitalMVActivity;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        DigitalMVActivity digitalMVActivity = this.activity;
        switch (type) {
            case 0:
                MediaPicker mediaPicker = digitalMVActivity.mediaPicker;
                // Dereferences the picker so a null picker fails here with NullPointerException.
                mediaPicker.getClass();
                mediaPicker.pickImage();
                return Unit.INSTANCE;
            case 1:
                // Clearing resets the activity state in one step: empty path, confirm button
                // disabled and dimmed to 30% opacity, picture view back in its add state, and an
                // empty-path event so subscribers drop the old picture too.
                digitalMVActivity.picturePath = "";
                digitalMVActivity.getBinding().tvConfirm.setEnabled(false);
                digitalMVActivity.getBinding().tvConfirm.setAlpha(0.3f);
                digitalMVActivity.getBinding().pictureView.setIsAdd(true);
                LiveEventBus.get(DigitalPictureEvent.class).post(new DigitalPictureEvent(""));
                return Unit.INSTANCE;
            default:
                CTMToast.showStyledToast("照片添加成功");
                // finish only schedules the closing, so picturePath still holds the chosen picture
                // when the event below is built.
                digitalMVActivity.finish();
                LiveEventBus.get(DigitalPictureEvent.class).post(new DigitalPictureEvent(digitalMVActivity.picturePath));
                return Unit.INSTANCE;
        }
    }
}
