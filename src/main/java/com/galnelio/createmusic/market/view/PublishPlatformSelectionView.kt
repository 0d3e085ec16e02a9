/*
 * Shows a horizontal list of publishing platforms and tracks which ones are selected, in one of
 * two modes. The adapter gets notifySelectionChanged as its callback, and setPlatforms and mode
 * changes fire the same single listener. A host can therefore reread getSelectedPlatforms after
 * any of these events. Selection lives in the isSelect flag of the PlatformModel objects, which
 * this view and the adapter share. ORGANIZATION mode marks every platform selected and hides
 * prices, divider and summary, while PERSONAL shows them.
 */
package com.galnelio.createmusic.market.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewPublishPlatformSelectionBinding
import com.galnelio.createmusic.market.adapter.PublishPlatformV2Adapter
import com.galnelio.createmusic.market.model.PlatformModel

class PublishPlatformSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Mode {
        ORGANIZATION,
        PERSONAL
    }

    private val binding = ViewPublishPlatformSelectionBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Lazy, so it is built on first use during init. Its callback reads selectionListener when it
     * fires, so a listener set later still receives adapter events.
     */
    private val platformAdapter by lazy { PublishPlatformV2Adapter(::notifySelectionChanged) }

    private var selectionListener: (() -> Unit)? = null

    /**
     * A change re-marks the selection, refreshes the visible parts and notifies the listener,
     * while setting the same value does nothing. Moving from ORGANIZATION back to PERSONAL leaves
     * every platform selected.
     */
    var mode: Mode = Mode.PERSONAL
        set(value) {
            if (field == value) return
            field = value
            if (value == Mode.ORGANIZATION) {
                platforms.forEach { it.isSelect = true }
            }
            updateForMode()
            selectionListener?.invoke()
        }

    /**
     * Same list that goes to the adapter, and isSelect is changed in place on these models, so the
     * caller's objects change too.
     */
    private var platforms: List<PlatformModel> = emptyList()

    init {
        binding.platformList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.platformList.adapter = platformAdapter
        binding.platformList.addItemDecoration(
            PlatformSpaceDecoration(
                binding.platformList.resources.getDimensionPixelSize(R.dimen.margin8)
            )
        )

        // Needed because mode starts as PERSONAL and its setter runs only on a change, so nothing
        // else applies the initial state.
        updateForMode()
    }

    private fun notifySelectionChanged() {
        selectionListener?.invoke()
    }

    /**
     * PERSONAL shows the publish_platform_or title, the divider, the summary and prices.
     * ORGANIZATION shows the publish_platform_select title with those three hidden.
     */
    fun updateForMode() {
        val isPersonal = mode == Mode.PERSONAL
        binding.selectPlatformTitle.setText(
            if (isPersonal) R.string.publish_platform_or else R.string.publish_platform_select
        )
        binding.viewDivider.visibility = if (isPersonal) View.VISIBLE else View.GONE
        binding.layoutSummary.visibility = if (isPersonal) View.VISIBLE else View.GONE
        platformAdapter.showPrice = isPersonal
    }

    /**
     * Builds a new ArrayList on each call, which is empty before any platforms are set.
     */
    fun getSelectedPlatforms(): ArrayList<PlatformModel> {
        return platforms
            .filterTo(arrayListOf()) { it.isSelect }
    }

    /**
     * In ORGANIZATION mode every model is forced selected before submission, and the listener
     * fires even if no selection changed.
     */
    fun setPlatforms(platforms: List<PlatformModel>) {
        this.platforms = platforms
        if (mode == Mode.ORGANIZATION) {
            platforms.forEach { it.isSelect = true }
        }
        platformAdapter.submitList(platforms)
        selectionListener?.invoke()
    }

    fun setSummary(summary: String) {
        binding.selectPlatformSummary.text = summary
    }

    fun setOnSelectionChangedListener(listener: () -> Unit) {
        selectionListener = listener
    }

    /**
     * Adds spacePixels to the left of every item but the first, so gaps fall only between items:
     * three items get two margin8 gaps and none at the ends.
     */
    class PlatformSpaceDecoration(private val spacePixels: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Position 0 gets no offset, and a view without an adapter position reports -1 and
            // gets none either.
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.left = spacePixels
            }
        }
    }

    private companion object {
        private const val DEFAULT_INDEX = 0
    }
}
