/*
 * Shows one lyric on a card above an accompaniment list fragment so the user can pick
 * accompaniment for that lyric. start() packs the lyric and a go-to-work flag into the intent.
 * initView() reads them back, wires the card, and passes an AccompanyListActionModel carrying the
 * lyric to AccompanyTabFragment. Tapping the card opens LyricBlowUpView over a dimmed root.
 * Tapping that view or pressing back closes it and restores the light background, and back leaves
 * the screen only while it is hidden.
 */
package com.galnelio.createmusic.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.common.view.CommonLyricCreatingCardView;
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel;
import com.galnelio.createmusic.home.fragment.AccompanyTabFragment;
import com.galnelio.createmusic.home.viewmodel.SelectAccompanyWithLyricViewModel;
import com.galnelio.createmusic.song.view.LyricBlowUpView;

public class SelectAccompanyWithLyricActivity  extends BaseNewActivity<SelectAccompanyWithLyricViewModel> {

    public LyricBlowUpView blowUpView;
    public ConstraintLayout rootLayout;

    /**
     * The lyric travels as a Serializable extra and is read back with getSerializableExtra in
     * initView, where isGoToWork picks the action type. This method does not put
     * key_is_from_create_center, so screens opened through it take the type 0 or 1 branch.
     */
    public static void start(Context context, LyricModel lyric, boolean isGoToWork) {
        Intent intent = new Intent(context, SelectAccompanyWithLyricActivity.class);
        intent.putExtra("key_lyric", lyric);
        intent.putExtra("key_is_go_to_work", isGoToWork);
        context.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_accompany_with_lyric;
    }

    @Override
    public final void initView() {
        LyricModel lyric = (LyricModel) getIntent().getSerializableExtra("key_lyric");

        rootLayout = findViewById(R.id.cl_root);
        blowUpView = findViewById(R.id.blow_up_view);
        CommonLyricCreatingCardView lyricView = findViewById(R.id.clcv_lyric);
        lyricView.getImgCollect().setVisibility(View.GONE);
        lyricView.setLyric(lyric);
        lyricView.setShowButtonType(0);
        // Showing and hiding the blow-up view always change the root background together, so the
        // dim colour appears only while the enlarged lyric is up; the back callback below repeats
        // the same hide steps.
        lyricView.setOnClickListener(v -> {
            blowUpView.setVisibility(View.VISIBLE);
            rootLayout.setBackgroundColor(ContextCompat.getColor(SelectAccompanyWithLyricActivity.this, R.color.color_40000000));
            blowUpView.showLyric(lyric, -1);
        });
        blowUpView.setOnClickListener(v -> {
            rootLayout.setBackgroundColor(ContextCompat.getColor(SelectAccompanyWithLyricActivity.this, R.color.color_FAFAFA));
            blowUpView.setVisibility(View.GONE);
        });
        AccompanyListActionModel model;
        // The create-center extra wins and gives type 4; otherwise go-to-work true gives 0 and
        // false gives 1. For example, start(ctx, lyric, true) without the create-center extra
        // yields 0.
        if (getIntent().getBooleanExtra("key_is_from_create_center", false)) {
            model = new AccompanyListActionModel(4);
        } else {
            if (getIntent().getBooleanExtra("key_is_go_to_work", false)) {
                model = new AccompanyListActionModel(0);
            } else {
                model = new AccompanyListActionModel(1);
            }
        }
        model.setLyric(lyric);
        AccompanyTabFragment fragment = AccompanyTabFragment.newInstance(model);
        // After recreation the fragment manager restores the fragment already in the container, so
        // adding only when it is empty avoids a second copy; in that case the fragment built above
        // goes unused.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_accompany_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_accompany_content, fragment).commitNowAllowingStateLoss();
        }

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (blowUpView.getVisibility() == View.VISIBLE) {
                    rootLayout.setBackgroundColor(ContextCompat.getColor(SelectAccompanyWithLyricActivity.this, R.color.color_FAFAFA));
                    blowUpView.setVisibility(View.GONE);
                    return;
                }
                // Disabling this callback before dispatching again lets the dispatcher fall
                // through to the next handler or the default finish; while it is enabled,
                // onBackPressed would land back here. It is re-enabled in case the screen stays
                // open.
                setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();
                setEnabled(true);
            }
        });
    }

    @Override
    public final Class<SelectAccompanyWithLyricViewModel> getViewModelClass() {
        return SelectAccompanyWithLyricViewModel.class;
    }
}
