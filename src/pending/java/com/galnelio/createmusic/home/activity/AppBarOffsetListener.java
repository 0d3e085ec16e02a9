/*
 * Fades header and title-bar views as an AppBarLayout collapses, on one of three screens chosen by
 * type: 0 for the competition screen, 1 for album creation and any other value for album detail.
 * The activity passed in must match the type, because each branch casts it to that screen. Each
 * branch turns the vertical offset into a collapse ratio from 0 to 1. It then applies that ratio,
 * or 1 minus it, as alpha.
 */
package com.galnelio.createmusic.home.activity;

import com.galnelio.createmusic.common.base.BaseActivity;
import com.galnelio.createmusic.databinding.ActivityAlbumCreateBinding;
import com.galnelio.createmusic.databinding.ActivityAlbumDetailBinding;
import com.galnelio.createmusic.databinding.ActivityCompetitionNewBinding;
import com.galnelio.createmusic.personal.activity.AlbumCreateActivity;
import com.galnelio.createmusic.personal.activity.AlbumDetailActivity;
import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final int type;
    public final BaseActivity activity;

    public AppBarOffsetListener(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    // Fades header and title bar views according to how far the app bar is collapsed.
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        BaseActivity baseActivity = this.activity;
        switch (this.type) {
            case 0:
                // As the bar collapses, the title fades in while the header background, cover and
                // info fade out by the complementary amount.
                CompetitionNewActivity competitionNewActivity = (CompetitionNewActivity) baseActivity;
                // The offset is 0 when expanded and minus the total scroll range when collapsed,
                // so a range of 300 at offset -150 gives 0.5 and leaves all four views at half
                // opacity.
                float totalScrollRange3 = (-((float) i)) / ((float) appBarLayout.getTotalScrollRange());
                ((ActivityCompetitionNewBinding) competitionNewActivity.getBinding()).titleBar.getTitleView().setAlpha(totalScrollRange3);
                ((ActivityCompetitionNewBinding) competitionNewActivity.getBinding()).headerBackground.setAlpha(1.0f - totalScrollRange3);
                ((ActivityCompetitionNewBinding) competitionNewActivity.getBinding()).headerCover.setAlpha(1.0f - totalScrollRange3);
                ((ActivityCompetitionNewBinding) competitionNewActivity.getBinding()).headerInfo.setAlpha(1.0f - totalScrollRange3);
                return;
            case 1:
                AlbumCreateActivity albumCreateActivity = (AlbumCreateActivity) baseActivity;
                // Drawable alpha runs from 0 to 255, so a ratio of 0.5 gives 127 after the int
                // cast. mutate() gives the title bar its own drawable state, so the change does
                // not reach other views that share that drawable.
                float totalScrollRange2 = (-((float) i)) / ((float) appBarLayout.getTotalScrollRange());
                ((ActivityAlbumCreateBinding) albumCreateActivity.getBinding()).titleBar.getBackground().mutate().setAlpha((int) (255.0f * totalScrollRange2));
                ((ActivityAlbumCreateBinding) albumCreateActivity.getBinding()).titleBar.getTitleView().setAlpha(totalScrollRange2);
                ((ActivityAlbumCreateBinding) albumCreateActivity.getBinding()).titleDivider.setAlpha(totalScrollRange2);
                return;
            default:
                AlbumDetailActivity albumDetailActivity = (AlbumDetailActivity) baseActivity;
                // Uses the same mapping as album creation: the background, title and divider all
                // grow more opaque as the bar collapses.
                float totalScrollRange = (-((float) i)) / ((float) appBarLayout.getTotalScrollRange());
                ((ActivityAlbumDetailBinding) albumDetailActivity.getBinding()).titleBar.getBackground().mutate().setAlpha((int) (totalScrollRange * 255.0f));
                ((ActivityAlbumDetailBinding) albumDetailActivity.getBinding()).titleBar.getTitleView().setAlpha(totalScrollRange);
                ((ActivityAlbumDetailBinding) albumDetailActivity.getBinding()).titleDivider.setAlpha(totalScrollRange);
                return;
        }
    }
}
