/*
 * Shows an update prompt that back presses and outside touches cannot dismiss. bindVersionInfo
 * fills in the description and gives the update button its click handler. A tap hides the button,
 * shows the progress area and starts a DownloadInstaller whose callbacks drive the seek bar and
 * label. Failure and completion both bring the button back and leave the dialog open. onStart
 * widens the window each time the dialog is shown.
 */
package com.galnelio.createmusic.home.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.home.model.AppConfigModel;
import com.galnelio.createmusic.home.util.DownloadInstaller;
import com.galnelio.createmusic.home.util.DownloadProgressCallBack;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMToast;

public class ForcedUpdatingDialog extends AppCompatDialog {
    public final AppCompatTextView descriptionText;
    public final LinearLayout progressLayout;
    public final AppCompatTextView updateButton;
    public final AppCompatTextView progressText;
    public final SeekBar progressBar;

    public ForcedUpdatingDialog(Context context) {
        super(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_forced_updating);
        descriptionText = findViewById(R.id.update_description_text);
        progressLayout = findViewById(R.id.progress_layout);
        updateButton = findViewById(R.id.forced_updating_btn);
        progressText = findViewById(R.id.update_progress_text);
        progressBar = findViewById(R.id.update_progress_bar);
    }

    /**
     * 绑定数据
     *
     * @param info 版本信息
     */
    public final void bindVersionInfo(AppConfigModel.VersionInfo info) {
        String description = info.getDisabledDescription();
        descriptionText.setText(description);
        // The lambda captures info, so each tap starts a new installer with the same URL and
        // version. The button is hidden first, so the user cannot tap it again while a download
        // shows progress.
        updateButton.setOnClickListener(v -> {
            updateButton.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            new DownloadInstaller(
                    getContext(),
                    info.getUrl(),
                    info.getDisabledVersion(),
                    new DownloadProgressCallBack() {
                        @Override
                        public void onProgress(int progress) {
                            progressBar.setProgress(progress);
                            // The same integer goes to the seek bar and the label. A callback
                            // value of 42 shows the text with "42%" at the end.
                            progressText.setText("版本更新中 " + progress + "%");
                        }

                        @Override
                        public void onError(Throwable t) {
                            // After a failure the button is restored so the user can try again.
                            // The dialog stays, because nothing here calls dismiss and it cannot
                            // be cancelled.
                            CTMToast.showOtherStyledToast("下载失败");
                            updateButton.setVisibility(View.VISIBLE);
                            progressLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onComplete() {
                            // Completion restores the same layout as a failure, without a toast,
                            // and the dialog stays open.
                            updateButton.setVisibility(View.VISIBLE);
                            progressLayout.setVisibility(View.GONE);
                        }
                    }
            ).start();
        });
    }

    @Override
    public final void onStart() {
        super.onStart();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision. A width of 1085 px gives 1085*8/10
        // = 868, whereas dividing first would give 864. The window attributes are set in onStart
        // so they apply each time the dialog is shown.
        lp.width = UiUtil.getScreenWidth(getContext()) * 8 / 10;
        getWindow().setAttributes(lp);
    }
}
