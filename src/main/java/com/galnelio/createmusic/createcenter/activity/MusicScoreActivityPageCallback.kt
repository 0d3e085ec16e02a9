/*
 * Keeps the activity's selected product and the pay bar's price matched to the pager page being
 * shown.
 */
package com.galnelio.createmusic.createcenter.activity

import androidx.viewpager2.widget.ViewPager2

import com.galnelio.createmusic.common.view.CommonPayBottomView
import com.galnelio.createmusic.createcenter.model.MusicScoreProductModel

class MusicScoreActivityPageCallback(
    val activity: MusicScoreActivity,
    val productList: List<MusicScoreProductModel>
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // The position indexes productList directly, so this must be the list the pager shows:
        // selecting page 2 picks productList[2].
        activity.selectedProduct = productList[position]
        CommonPayBottomView.updatePrice(activity.mBinding.payBottomView, productList[position].price)
    }
}
