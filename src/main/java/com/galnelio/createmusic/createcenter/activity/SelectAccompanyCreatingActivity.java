/*
 * Shows an accompaniment list for choosing a track during creation. initView titles the bar, reads
 * the creating type from the intent and wraps it in an AccompanyListActionModel. It then passes
 * the model to an AccompanyTabFragment through its arguments and places that fragment in the
 * container at once. initData does nothing.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.content.Intent;
import android.os.Bundle;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseActivity;
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel;
import com.galnelio.createmusic.home.fragment.AccompanyTabFragment;

public class SelectAccompanyCreatingActivity extends BaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_accompany_creating;
    }

    @Override
    public final void initView() {
        com.galnelio.createmusic.weight.TitleBarView titleBar = findViewById(R.id.title_bar);
        // findViewById returns null if the layout has no such view, and the title is then skipped.
        if (titleBar != null) {
            titleBar.setTitle("选择伴奏");
        }
        Intent intent = this.getIntent();
        // Without the extra, the creating type defaults to 0 and gets the type-0 action model.
        int creatingType = intent.getIntExtra("key_creating_type", 0);

        AccompanyTabFragment fragment = new AccompanyTabFragment();
        Bundle bundle = new Bundle();
        // Any creating type other than 0 or 1 leaves this null, and the null is still put into the
        // bundle under the same key.
        AccompanyListActionModel actionModel = null;
        if (creatingType == 0) {
            actionModel = new AccompanyListActionModel(0);
        } else if (creatingType == 1) {
            actionModel = new AccompanyListActionModel(1);
        }
        bundle.putSerializable("key_accompany_list_action_model", actionModel);
        fragment.setArguments(bundle);
        // commitNowAllowingStateLoss runs the transaction synchronously and does not throw after
        // state is saved, so the fragment is attached before initView returns.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_view, fragment).commitNowAllowingStateLoss();
    }

    @Override
    public final void initData() {

    }

}
