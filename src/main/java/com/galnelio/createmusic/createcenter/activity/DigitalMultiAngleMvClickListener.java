/*
 * Handles the two buttons of DigitalMultiAngleMvActivity. One instance confirms the chosen
 * pictures and returns them through LiveEventBus, and another opens the activity's MediaPicker to
 * add one more image.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.view.View;

import com.galnelio.createmusic.createcenter.event.DigitalMultiAngleEvent;
import com.galnelio.createmusic.utils.mediapicker.MediaPicker;
import com.galnelio.createmusic.weight.CTMToast;
import com.jeremyliao.liveeventbus.LiveEventBus;

// Click handler of DigitalMultiAngleMvActivity; the type selects the clicked button.
public final class DigitalMultiAngleMvClickListener implements View.OnClickListener {
    public final int type;
    public final DigitalMultiAngleMvActivity activity;

    public DigitalMultiAngleMvClickListener(DigitalMultiAngleMvActivity digitalMultiAngleMvActivity, int type) {
        this.type = type;
        this.activity = digitalMultiAngleMvActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        DigitalMultiAngleMvActivity digitalMultiAngleMvActivity = this.activity;
        switch (type) {
            case 0:
                // Order: toast, then finish, then post. finish only schedules the closing, so the
                // activity's picture list is still readable when the event is built.
                CTMToast.showStyledToast("照片添加成功");
                digitalMultiAngleMvActivity.finish();
                // Subscribers of DigitalMultiAngleEvent receive the list returned by getPictures
                // at this moment.
                LiveEventBus.get(DigitalMultiAngleEvent.class).post(new DigitalMultiAngleEvent(digitalMultiAngleMvActivity.getPictures()));
                return;
            default:
                MediaPicker mediaPicker = digitalMultiAngleMvActivity.mediaPicker;
                // Dereferences the picker so a null picker fails here with NullPointerException
                // instead of inside pickImage.
                mediaPicker.getClass();
                mediaPicker.pickImage();
                return;
        }
    }
}
