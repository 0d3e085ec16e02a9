/*
 * Toggle entry for teenager mode: it reads the stored flag, labels the button to turn the mode on
 * or off, and on tap opens TeenagersCodeActivity, passing whether the mode is currently on.
 */
package com.galnelio.createmusic.home.activity;

import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseActivity;
import com.galnelio.createmusic.utils.CTMPreference;

public class TeenagersActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    public AppCompatTextView modeTextView;
    /**
     * Mirrors the key_teenagers_mode preference as read in initView; it is not read again on
     * resume, so the label and the flag reflect the value at creation.
     */
    public boolean teenagersModeEnabled = false;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_teenagers;
    }

    @Override
    public final void initView() {
        modeTextView = findViewById(R.id.tv_teenagers);
        modeTextView.setOnClickListener(v -> {
            if (teenagersModeEnabled) {
                TeenagersCodeActivity.start(TeenagersActivity.this, true);
            } else {
                TeenagersCodeActivity.start(TeenagersActivity.this, false);
            }
        });
        if (CTMPreference.getBoolean2("key_teenagers_mode",false)) {
            modeTextView.setText("关闭青少年模式");
            teenagersModeEnabled = true;
        } else {
            modeTextView.setText("开启青少年模式");
            teenagersModeEnabled = false;
        }
    }

    @Override
    public final void initData() {

    }


}
