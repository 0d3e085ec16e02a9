/*
 * Drives the four buttons of the singer voice verification dialog: close, start, finish and retry.
 * Every branch does nothing while a verification is running, and start also does nothing while
 * recording. Start checks that a root task id exists, then requests the microphone permission
 * through PermissionX, with callbacks for explaining the reason and for forwarding to settings.
 * Finish calls stopRecordAndVerify, and retry calls resetRecordingState.
 */
package com.galnelio.createmusic.createcenter.dialog;

import android.Manifest;
import android.view.View;

import com.galnelio.createmusic.createcenter.activity.CreateCenterCallbacks;
import com.galnelio.createmusic.weight.CTMToast;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

public final class SingerVerifyClickListener implements View.OnClickListener {
    public final int action;
    public final SunoSingerVerifyDialogFragment fragment;

    public SingerVerifyClickListener(SunoSingerVerifyDialogFragment sunoSingerVerifyDialogFragment, int action) {
        this.action = action;
        this.fragment = sunoSingerVerifyDialogFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                SunoSingerVerifyDialogFragment fragment = this.fragment;
                // Closing is ignored only while verifying; an active recording alone does not
                // block it.
                if (!fragment.getVerifying()) {
                    this.fragment.trackVerifyEvent("关闭");
                    fragment.dismissAllowingStateLoss();
                    return;
                }
                return;
            case 1:
                SunoSingerVerifyDialogFragment fragment2 = this.fragment;
                if (!fragment2.getVerifying() && !fragment2.getRecording()) {
                    this.fragment.trackVerifyEvent("开始检测");
                    // An empty root task id stops the flow with a failure event and a toast before
                    // any permission prompt appears.
                    if (fragment2.getRootTaskId().length() == 0) {
                        this.fragment.trackVerifyFailure("任务不存在，请重试");
                        CTMToast.showOtherStyledToast("任务不存在，请重试");
                        return;
                    }
                    VerifyDialogSupplier supplier = new VerifyDialogSupplier(fragment2, 0);
                    // explainReasonBeforeRequest makes PermissionX invoke the explain-reason
                    // callback before the system prompt. The final request callback receives both
                    // the supplier and the fragment.
                    PermissionBuilder builder = PermissionX.init(fragment2.requireActivity()).permissions(Manifest.permission.RECORD_AUDIO);
                    builder.explainReasonBeforeRequest();
                    builder.onExplainRequestReason(new SunoVerifyDialogCallbacks(fragment2));
                    builder.onForwardToSettings(new CreateCenterCallbacks(15));
                    builder.request(new androidx.media3.exoplayer.analytics.DialogChoiceListener(supplier, fragment2, 16));
                    return;
                }
                return;
            case 2:
                SunoSingerVerifyDialogFragment fragment3 = this.fragment;
                if (!fragment3.getVerifying()) {
                    this.fragment.trackVerifyEvent("完成");
                    fragment3.stopRecordAndVerify();
                    return;
                }
                return;
            default:
                SunoSingerVerifyDialogFragment fragment4 = this.fragment;
                if (!fragment4.getVerifying()) {
                    this.fragment.trackVerifyEvent("重新验证");
                    fragment4.resetRecordingState();
                    return;
                }
                return;
        }
    }
}
