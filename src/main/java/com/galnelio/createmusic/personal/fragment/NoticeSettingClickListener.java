/*
 * Handles taps on notice-setting choices. Each branch marks the chosen option in the dialog,
 * broadcasts it through LiveEventBus as a SelectNoticeSettingEvent, then closes the dialog.
 * Options 0, 1 and 2 pass through unchanged, and any other value is reported as 3.
 */
package com.galnelio.createmusic.personal.fragment;

import android.view.View;

import com.galnelio.createmusic.personal.event.SelectNoticeSettingEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class NoticeSettingClickListener implements View.OnClickListener {

    /**
     * For example, an option of 7 falls to the default branch and selects 3, the same as option 3.
     */
    public final int option;

    public final NoticeSettingDialogFragment fragment;

    public NoticeSettingClickListener(NoticeSettingDialogFragment fragment, int option) {
        this.option = option;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (option) {
            case 0:
                final int confirmedCheckedId = 0;
                // The selection is updated before posting, so the dialog's own state already
                // matches what subscribers receive, and the dismissal comes last.
                fragment.updateSelectedOption(confirmedCheckedId);
                LiveEventBus.get(SelectNoticeSettingEvent.class)
                        .post(new SelectNoticeSettingEvent(confirmedCheckedId));
                // dismissAllowingStateLoss lets the close proceed even after state has been saved,
                // at the cost of the dismissal not being recorded in that saved state.
                fragment.dismissAllowingStateLoss();
                break;
            case 1:
                final int confirmedCheckedId1 = 1;
                fragment.updateSelectedOption(confirmedCheckedId1);
                LiveEventBus.get(SelectNoticeSettingEvent.class)
                        .post(new SelectNoticeSettingEvent(confirmedCheckedId1));
                fragment.dismissAllowingStateLoss();
                break;
            case 2:
                final int confirmedCheckedId2 = 2;
                fragment.updateSelectedOption(confirmedCheckedId2);
                LiveEventBus.get(SelectNoticeSettingEvent.class)
                        .post(new SelectNoticeSettingEvent(confirmedCheckedId2));
                fragment.dismissAllowingStateLoss();
                break;
            default:
                final int confirmedCheckedId3 = 3;
                fragment.updateSelectedOption(confirmedCheckedId3);
                LiveEventBus.get(SelectNoticeSettingEvent.class)
                        .post(new SelectNoticeSettingEvent(confirmedCheckedId3));
                fragment.dismissAllowingStateLoss();
                break;
        }
    }

}
