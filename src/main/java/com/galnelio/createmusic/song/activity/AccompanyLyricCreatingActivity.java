/*
 * Lists lyric sheets for one accompaniment and lets a logged-in user start a recording against it.
 * initView wires the views, the enlarged-lyric overlay and back handling, then asks the view model
 * to load the accompaniment named in the intent extra. When the accompaniment arrives,
 * onPostCreate hands it to the header, uses the creating type to choose the list type and whether
 * the create button shows, then fits out the recycler and loads the first page. Collect results
 * arrive as adapter positions and refresh single rows. The header's player is paused on pause and
 * released on destroy.
 */
package com.galnelio.createmusic.song.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.common.fragment.CommonUtils;
import com.galnelio.createmusic.common.recycler.BasicListHelper;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.song.adapter.AccompanyLyricCreatingAdapter;
import com.galnelio.createmusic.song.view.AccompanyLyricCreatingHeaderView;
import com.galnelio.createmusic.song.view.LyricBlowUpView;
import com.galnelio.createmusic.song.viewmodel.AccompanyLyricCreatingViewModel;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ReportNewUserUtil;
import com.galnelio.createmusic.utils.ResourceUtils;
import com.galnelio.createmusic.weight.CTMCenterButton;
import com.galnelio.createmusic.weight.RefreshRecyclerView;
import com.galnelio.createmusic.weight.TitleBarView;
import com.galnelio.createmusic.work.activity.RecordingActivity;
import com.galnelio.createmusic.work.model.WorkProject;

public class AccompanyLyricCreatingActivity extends BaseNewActivity<AccompanyLyricCreatingViewModel> {
    /**
     * The string is the accompaniment id passed to loadAccompany; the creating type is only read
     * after the accompaniment loads.
     */
    public static void start(int creatingType, String accompany, Context context) {
        Intent intent = CommonUtils.createIntentWithExtra(context, AccompanyLyricCreatingActivity.class,
                "key_accompany", accompany);
        intent.putExtra("key_creating_type", creatingType);
        context.startActivity(intent);
    }

    public AccompanyModel accompanyModel;
    /**
     * 1 shows the create button and sets list type 1, 0 hides it and sets list type 0; any other
     * value changes neither.
     */
    public int creatingType;

    public AccompanyLyricCreatingAdapter lyricAdapter;

    public AccompanyLyricCreatingHeaderView headerView;

    public CTMCenterButton createButton;

    public ConstraintLayout rootLayout;

    public LyricBlowUpView lyricBlowUpView;

    @Override
    public final void initView() {
        TitleBarView titleBarView = findViewById(R.id.titleBarView);
        rootLayout = findViewById(R.id.root_layout);
        headerView = findViewById(R.id.accompanyLyricCreatingHeaderView);
        createButton = findViewById(R.id.create_word);
        lyricBlowUpView = findViewById(R.id.lyric_blow_up_view);
        // Tapping the enlarged lyric closes it and restores the light background, the same steps
        // the back handler takes.
        lyricBlowUpView.setOnClickListener(v -> {
            rootLayout.setBackgroundColor(ContextCompat.getColor(AccompanyLyricCreatingActivity.this, R.color.color_FFF2F2F2));
            lyricBlowUpView.setVisibility(View.GONE);
        });
        viewModel.loadAccompany(getIntent().getStringExtra("key_accompany"));

        createButton.setOnClickListener(v -> {
            // With no logged-in user the tap goes to login instead of recording.
            if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) {
                LoginNewActivity.Companion.start(AccompanyLyricCreatingActivity.this);
                return;
            }
            // Taps before the accompaniment has loaded do nothing.
            if (ObjectUtils.isEmpty(accompanyModel)) {
                return;
            }
            ReportNewUserUtil.reportEvent("createFreeSingLyric");
            SongModel songModel = SongModel.createDummySong(accompanyModel);
            // The recording project pairs a placeholder lyric with a placeholder song built from
            // the loaded accompaniment.
            WorkProject project = new WorkProject(LyricModel.createDummyLyric(), songModel, "", 0);
            RecordingActivity.Companion.startWithVipCheck(AccompanyLyricCreatingActivity.this, project);
        });
        // Back first closes the enlarged lyric, otherwise falls through to the default handling
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (lyricBlowUpView.getVisibility() == View.VISIBLE) {
                    rootLayout.setBackgroundColor(ContextCompat.getColor(AccompanyLyricCreatingActivity.this, R.color.color_FFF2F2F2));
                    lyricBlowUpView.setVisibility(View.GONE);
                } else {
                    // Disabling this callback before re-dispatching lets the next handler or the
                    // default back behaviour run; re-enabling it makes the next press check the
                    // overlay again.
                    setEnabled(false);
                    getOnBackPressedDispatcher().onBackPressed();
                    setEnabled(true);
                }
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The header may not have created a player, hence the null check before release; onPause
        // checks the same way.
        if (headerView.getExoPlayer() != null) {
            headerView.getExoPlayer().release();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (headerView.getExoPlayer() != null) {
            headerView.getExoPlayer().pause();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_accompany_lyric_creating;
    }

    @Override
    public final Class<AccompanyLyricCreatingViewModel> getViewModelClass() {
        return AccompanyLyricCreatingViewModel.class;
    }

    @Override
    public final void onPostCreate() {
        viewModel.accompanyData.observe(this, accompanyModel -> {
            this.accompanyModel = accompanyModel;
            this.headerView.setAccompany(accompanyModel);
            // A missing extra counts as type 1, so the create button shows.
            creatingType = getIntent().getIntExtra("key_creating_type", 1);
            if (creatingType == 1) {
                viewModel.listType = 1;
                createButton.setVisibility(View.VISIBLE);
            } else if (creatingType == 0) {
                viewModel.listType = 0;
                createButton.setVisibility(View.GONE);
            }
            RefreshRecyclerView recyclerView = findViewById(R.id.refresh_layout);
            RecyclerView rv = recyclerView.getRecyclerView();
            // The observer can fire more than once, and this check stops the spacing decoration
            // from being stacked on each emission.
            if (rv.getItemDecorationCount() == 0) {
                rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // Every row gets 20dp on the left and right, every row but the first gets
                        // 10dp on top, and only the last gets 10dp at the bottom; with 3 rows, row
                        // 0 has no top gap and row 2 has both gaps.
                        int position = parent.getChildAdapterPosition(view);
                        int itemCount = state.getItemCount();
                        outRect.left = (int) (ResourceUtils.getDimension(AccompanyLyricCreatingActivity.this, R.dimen.dp_20));
                        outRect.right = (int) (ResourceUtils.getDimension(AccompanyLyricCreatingActivity.this, R.dimen.dp_20));
                        if(position != 0) {
                            outRect.top = (int) (ResourceUtils.getDimension(AccompanyLyricCreatingActivity.this, R.dimen.dp_10));
                        }
                        if(itemCount - 1 == position) {
                            outRect.bottom = (int) (ResourceUtils.getDimension(AccompanyLyricCreatingActivity.this, R.dimen.dp_10));
                        }
                    }
                });
            }

            // A new adapter is built per emission and given the creating type, accompaniment and
            // view model before it is attached.
            lyricAdapter = new AccompanyLyricCreatingAdapter(R.layout.item_lyric_accompany_creating);
            lyricAdapter.buttonType = creatingType;
            lyricAdapter.accompany = accompanyModel;
            lyricAdapter.viewModel = viewModel;
            rv.setAdapter(lyricAdapter);
            // The helper ties the refresh list, adapter and view model together and loads the
            // first page.
            new BasicListHelper(recyclerView, lyricAdapter, this, viewModel).refreshData();
            lyricAdapter.setOnItemClickListener((adapter, view, position) -> {
                        lyricBlowUpView.setVisibility(View.VISIBLE);
                        rootLayout.setBackgroundColor(ContextCompat.getColor(AccompanyLyricCreatingActivity.this, R.color.color_FF000000));
                        // The tapped row's lyric fills the overlay while the background turns
                        // black; back or a tap on the overlay undoes both.
                        lyricBlowUpView.showLyric(((LyricModel) adapter.getData().get(position)), -1);
                    }
            );
        });
        // The emitted value is used as an index into the adapter data, so it must be a valid row
        // position, and the adapter must already exist from an earlier accompaniment emission.
        viewModel.collectedLyricId.observe(this, position -> {
            lyricAdapter.getData().get(position).setCollected(true);
            lyricAdapter.notifyItemChanged(position);
        });
        // Mirrors the collect observer, clearing the flag and redrawing only that row.
        viewModel.uncollectedLyricId.observe(this, position -> {
            lyricAdapter.getData().get(position).setCollected(false);
            lyricAdapter.notifyItemChanged(position);
        });
    }
}
