/*
 * Shows a bottom sheet with one work's title, its total play count, its total earnings and a list
 * of play counts per platform, all taken from an EarningsChannelDetail argument. The argument is
 * read lazily on first use in onInitData. If the argument is absent, the sheet closes before any
 * view is filled. Otherwise onInitData fills the header, wires the close and confirm buttons, and
 * then rebuilds the platform rows from publishList.
 */
package com.galnelio.createmusic.personal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.galnelio.createmusic.common.base.BaseBottomDialogFragment
import com.galnelio.createmusic.databinding.DialogEarningsChannelDetailBinding
import com.galnelio.createmusic.databinding.ItemEarningsPlatformBinding
import com.galnelio.createmusic.home.adapter.DispatchClickListener
import com.galnelio.createmusic.personal.model.EarningsChannelDetail
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

class EarningsChannelDetailDialogFragment :
    BaseBottomDialogFragment<DialogEarningsChannelDetailBinding>() {
    /**
     * The value is computed on first read and then cached. NONE mode skips locking, and in this
     * class it is read only inside onInitData.
     */
    private val detail by lazy(LazyThreadSafetyMode.NONE) {
        FragmentArgSupplier(this, 1).invoke() as EarningsChannelDetail?
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogEarningsChannelDetailBinding {
        return DialogEarningsChannelDetailBinding.inflate(layoutInflater, container, false)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // A missing detail closes the sheet without throwing if state was already saved, and the
        // return skips all binding.
        val detail = detail ?: run {
            dismissAllowingStateLoss()
            return
        }

        binding.textTitle.text = detail.title.ifBlank { "未命名作品" }
        // Locale.US grouping uses commas whatever the device locale, so 1234567 becomes 1,234,567.
        // The earnings below are scaled by two places and always show two fraction digits, so
        // 123456 becomes ¥1,234.56 and 5 becomes ¥0.05.
        binding.textTotalPlayCount.text = NumberFormat.getIntegerInstance(Locale.US).format(detail.totalPlayCount)
        // Earnings are stored in cents
        binding.textTotalEarnings.text = "¥${NumberFormat.getNumberInstance(Locale.US).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }.format(BigDecimal.valueOf(detail.totalEarnings, 2))}"
        binding.btnClose.setOnClickListener(MultiActionClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(DispatchClickListener(this, detail, 10))
        // Existing rows are cleared first, so each call rebuilds the list from publishList alone
        // instead of stacking new rows on old ones.
        binding.layoutPlatforms.removeAllViews()
        detail.publishList.forEachIndexed { index, item ->
            val publishBinding = ItemEarningsPlatformBinding.inflate(
                layoutInflater,
                binding.layoutPlatforms,
                false,
            )
            publishBinding.textPlatformName.text = item.platformName
            publishBinding.textPlayCount.text = "${NumberFormat.getIntegerInstance(Locale.US).format(item.playCount)}次"
            // Only the last row hides its divider. With three entries, rows 0 and 1 show a divider
            // and row 2 does not. A single entry shows no divider, and an empty list adds no rows.
            publishBinding.divider.isVisible = index != detail.publishList.lastIndex
            binding.layoutPlatforms.addView(publishBinding.root)
        }
    }

    companion object
}
