/*
 * Confirms account deletion. The delete button stays greyed out and disabled until the agreement
 * check is selected. Pressing it shows an alert, and the alert's confirm action asks
 * LogoutAccountViewModel to delete the account. Each tap on the check flips both its selected
 * state and the button.
 */
package com.galnelio.createmusic.personal.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.personal.viewmodel.LogoutAccountViewModel;
import com.galnelio.createmusic.weight.CTMAlert;

public class LogoutAccountActivity extends BaseNewActivity<LogoutAccountViewModel> {
    public static final int defaultCode=0;
    public AppCompatImageView agreeCheck;
    public AppCompatTextView logoutButton;

    /**
     * Toggles on the view's selected flag: when selected, it clears the flag and disables the
     * button; otherwise it does the reverse. The check icon is swapped to match.
     */
    private void agreeOnClick(View view){
        if(agreeCheck.isSelected()){
            updateLogoutButton(false);
            agreeCheck.setSelected(false);
            agreeCheck.setImageResource(R.mipmap.check_normal);
        }else{
            updateLogoutButton(true);
            agreeCheck.setSelected(true);
            agreeCheck.setImageResource(R.mipmap.check_select);
        }
    }

    /**
     * The disabled state is shown at 0.3 opacity and the enabled state at full opacity.
     */
    public final void updateLogoutButton(boolean isEnable){
        if(isEnable){
            logoutButton.setAlpha(1f);
            logoutButton.setEnabled(true);
        }else{
            logoutButton.setAlpha(0.3f);
            logoutButton.setEnabled(false);
        }
    }
    @Override
    public final void initView() {
        agreeCheck=findViewById(R.id.agree_check);
        logoutButton=findViewById(R.id.logout_button);
        // Starts disabled, so deletion needs an agreement tap first.
        updateLogoutButton(false);
        agreeCheck.setOnClickListener(v -> agreeOnClick(v));
        View view =findViewById(R.id.img_back);
        view.setOnClickListener(v -> finish());
        logoutButton.setOnClickListener(v -> {
            CTMAlert alert=new CTMAlert(LogoutAccountActivity.this);
            alert.title = "注销账号";
            alert.message = "注销后账号将无法恢复，确认要注销吗？";
            alert.confirmText = "确认注销";
            alert.cancelText = "取消";
            // Deletion is requested only from the dialog's confirm action, with the activity
            // passed to the view model.
            alert.confirmListener = () -> {
                viewModel.deleteAccount(LogoutAccountActivity.this);
            };
            alert.show();
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_logout_account;
    }

    @Override
    public final Class<LogoutAccountViewModel> getViewModelClass() {
        return LogoutAccountViewModel.class;
    }
}
