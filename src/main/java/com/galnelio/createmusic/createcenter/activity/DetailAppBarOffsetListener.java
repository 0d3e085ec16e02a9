/*
 * Fades parts of three detail screens as their collapsing app bar scrolls, and the constructor id
 * says which screen the held activity is. Each branch turns the offset into a collapse fraction
 * from 0 (expanded) to 1 (fully collapsed). Id 0 fades in the hot-joke title bar background, title
 * and collapsed title. Id 1 fades in the hot-news title and fades out its header. Any other id
 * does the same for the presents screen's header image.
 */
package com.galnelio.createmusic.createcenter.activity;

import com.galnelio.createmusic.common.base.BaseActivity;
import com.galnelio.createmusic.databinding.ActivityHotJokeDetailBinding;
import com.galnelio.createmusic.databinding.ActivityHotNewsDetailBinding;
import com.galnelio.createmusic.databinding.ActivityPresentsDetailBinding;
import com.google.android.material.appbar.AppBarLayout;

public final class DetailAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final int id;
    public final BaseActivity activity;

    public DetailAppBarOffsetListener(BaseActivity baseActivity, int id) {
        this.id = id;
        activity = baseActivity;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        switch (id) {
            case 0:
                BaseActivity baseActivity = activity;
                // AppBarLayout reports offsets from 0 down to minus the total scroll range, so
                // negating gives a positive fraction. For example, an offset of -150 with a range
                // of 300 gives 0.5, so the background alpha becomes 127. The mutate call keeps
                // that alpha change on this drawable only.
                float abs = -(float) verticalOffset / appBarLayout.getTotalScrollRange();
                ((HotJokeDetailActivity) baseActivity).getBinding().titleBar.getBackground().mutate().setAlpha((int) (255.0f * abs));
                ((ActivityHotJokeDetailBinding) baseActivity.getBinding()).titleBar.getTitleView().setAlpha(abs);
                ((ActivityHotJokeDetailBinding) baseActivity.getBinding()).layoutCollapsedTitle.setAlpha(abs);
                return;
            case 1:
                BaseActivity baseActivity2 = activity;
                float abs2 = -(float) verticalOffset / appBarLayout.getTotalScrollRange();
                ((HotNewsDetailActivity) baseActivity2).getBinding().titleBar.getTitleView().setAlpha(abs2);
                ((ActivityHotNewsDetailBinding) baseActivity2.getBinding()).layoutHeader.setAlpha(1.0f - abs2);
                return;
            default:
                BaseActivity baseActivity3 = activity;
                float abs3 = -(float) verticalOffset / appBarLayout.getTotalScrollRange();
                ((PresentsDetailActivity) baseActivity3).getBinding().titleBar.getTitleView().setAlpha(abs3);
                ((ActivityPresentsDetailBinding) baseActivity3.getBinding()).imgHeader.setAlpha(1.0f - abs3);
                return;
        }
    }
}
