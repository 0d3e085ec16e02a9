/*
 * Shows the notices of type 7 in an InteractionListFragment and offers a title-bar action to clear
 * them. The delete icon opens a confirmation dialog, and confirming removes every stored notice of
 * that type through NoticeDaoHelper.
 */
package com.galnelio.createmusic.im.ctmim.activity;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.im.ctmim.fragment.InteractionListFragment;
import com.galnelio.createmusic.personal.database.NoticeDaoHelper;
import com.galnelio.createmusic.weight.CTMAlert;
import com.galnelio.createmusic.weight.TitleBarView;

public class CreatingTogetherNoticeActivity extends BaseNewActivity {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void initView() {
        // The same type number 7 is passed here and to deleteByType, so the list and the clear
        // action refer to one category.
        InteractionListFragment fragment = InteractionListFragment.newInstance(7);
        // commitNowAllowingStateLoss runs the transaction synchronously, so the fragment is
        // attached before initView returns, and it does not throw if state was already saved.
        getSupportFragmentManager().beginTransaction().add(R.id.layout_notice_together_list,
                fragment).commitNowAllowingStateLoss();

        TitleBarView titleBarView = findViewById(R.id.title_bar_view_notice_together);
        titleBarView.setRightImage(R.drawable.ic_delete_card, view -> {
            CTMAlert ctmAlert = new CTMAlert(this);
            ctmAlert.title = "清空通知";
            ctmAlert.content = "确认要删除所有的通知消息吗";
            ctmAlert.confirmText = "删除";
            ctmAlert.onClickConfirmListener = () -> {
                // Deletes stored notices of type 7; the fragment already on screen is not told to
                // reload here.
                NoticeDaoHelper.getInstance().deleteByType(7);
            };
            ctmAlert.show();
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ctm_activity_notice_together;
    }

    @Override
    public final Class getViewModelClass() {
        return null;
    }
}
