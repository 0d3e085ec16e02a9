/*
 * Shows notices of stored type 1 by embedding a single InteractionListFragment for that type. A
 * title-bar button, after confirmation, deletes every stored notice of that type.
 */
package com.galnelio.createmusic.im.ctmim.activity;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.im.ctmim.fragment.InteractionListFragment;
import com.galnelio.createmusic.personal.database.NoticeDaoHelper;
import com.galnelio.createmusic.weight.CTMAlert;
import com.galnelio.createmusic.weight.TitleBarView;

public class OfficialNoticeActivity extends BaseNewActivity {
    private static final int NOTICE_TYPE = 1;

    @Override
    public final Class getViewModelClass() {
        return null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_official_notice;
    }

    @Override
    public final void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The literal 1 passed here must stay equal to NOTICE_TYPE so that the list and the delete
        // act on the same notices.
        InteractionListFragment fragment = InteractionListFragment.newInstance(1);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.fl_container, fragment);
        // Committing now runs the transaction before initView returns. The allowing-state-loss
        // variant does not throw if the state has already been saved.
        ft.commitNowAllowingStateLoss();

        TitleBarView titleBarView = findViewById(R.id.title_bar);
        titleBarView.setRightImage(R.drawable.ic_del_notice, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CTMAlert alert = new CTMAlert(OfficialNoticeActivity.this);
                alert.title = "清空通知";
                alert.message = "确认要删除所有的通知消息吗";
                alert.confirmText = "删除";
                alert.onClickConfirmListener = new CTMAlert.OnClickConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Only type 1 is deleted, and other notice types are left untouched.
                        NoticeDaoHelper.getInstance().deleteByType(NOTICE_TYPE);
                    }
                };
                alert.show();
            }
        });
    }
}
