/*
 * A FrameLayout that inflates a scrollable panel of work-service buttons, reports each tap to a
 * listener as a service value string, and shows purchase badges and the publish carousel state.
 * The panel starts disabled because init calls resetServices; setData enables every button and
 * resetServices disables them again and clears the work and purchase state. setData and
 * setPurchaseStatus both end in refreshPublishState, which reads the work info and the purchase
 * status together. Once setSpacingViewportHeight supplies a height, onMeasure recomputes the
 * bottom margins of the visible rows so they spread over that height, and dispatchDraw wraps all
 * child drawing in a bottom fade.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.databinding.ViewMyWorkDetailServicesBinding
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.utils.ext.setOnClick
import com.galnelio.createmusic.work.model.WorkPurchaseStatus
import kotlin.math.abs
import kotlin.math.roundToInt

class MyWorkDetailServicesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Marks spacingViewportHeight as not yet given; setSpacingViewportHeight ignores heights
         * at or below it, and onMeasure skips respacing while it is still set.
         */
        const val UNSET_VALUE = 0
    }

    internal val binding: ViewMyWorkDetailServicesBinding = ViewMyWorkDetailServicesBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Buttons whose taps report the mapped service value; the three extra buttons in serviceViews
     * get their own handlers in init.
     */
    private val serviceByView = mapOf(
        binding.buttonPublish to WorkDetailService.PUBLISH,
        binding.buttonLicense to WorkDetailService.LICENSE,
        binding.buttonCopyright to WorkDetailService.COPYRIGHT,
        binding.buttonMusicScore to WorkDetailService.MUSIC_SCORE,
        binding.buttonAccompany to WorkDetailService.ACCOMPANY,
        binding.buttonOriginal to WorkDetailService.ORIGINAL,
        binding.buttonPromote to WorkDetailService.PROMOTE
    )

    /**
     * Every service button, enabled and disabled together by setData and resetServices.
     */
    private val serviceViews = serviceByView.keys + listOf(
        binding.buttonMv,
        binding.buttonVoiceClone,
        binding.buttonRepair
    )

    /**
     * Internal so the reveal helpers can compare it by identity and detect that different data was
     * bound meanwhile.
     */
    internal var workInfo: WorkInfo2Model? = null
    private var promotionClickListener: (() -> Unit)? = null
    private var repairClickListener: (() -> Unit)? = null
    private var onActionClickListener: ((String) -> Unit)? = null
    private var onProductDialogClickListener: ((String, String) -> Unit)? = null
    private var purchaseStatus: WorkPurchaseStatus? = null
    private val bottomFade = MyWorkDetailBottomFade(dpToPx(8).toFloat())
    /**
     * Viewport height the row spacing is fitted to in onMeasure.
     */
    private var spacingViewportHeight = UNSET_VALUE

    init {
        binding.root.isNestedScrollingEnabled = false

        serviceByView.forEach { (view, service) ->
            view.setOnClick {
                // A promote tap calls the promotion listener before the generic action listener.
                if (service == WorkDetailService.PROMOTE) {
                    promotionClickListener?.invoke()
                }
                onActionClickListener?.invoke(service.value)
            }
        }

        binding.buttonMv.setOnClick {
            onActionClickListener?.invoke(WorkDetailService.ENHANCEMENT.value)
        }
        binding.buttonVoiceClone.setOnClick {
            onActionClickListener?.invoke(WorkDetailService.VOICE_CLONE.value)
        }
        binding.buttonRepair.setOnClick {
            // The repair listener runs before the action listener gets the repair value.
            repairClickListener?.invoke()
            onActionClickListener?.invoke(WorkDetailService.REPAIR.value)
        }

        // Starts disabled, with repair, flame, badges and the publish state all cleared.
        resetServices()
    }

    fun setData(info: WorkInfo2Model) {
        workInfo = info
        serviceViews.forEach { it.isEnabled = true }
        // The original button is shown only when work.type equals 2.
        binding.buttonOriginal.isVisible = info.work.type == 2
        // Re-evaluated because the new work may carry a different isHasPublished flag.
        refreshPublishState()
    }

    fun resetServices() {
        workInfo = null
        serviceViews.forEach { it.isEnabled = false }
        // workInfo is already null here, so setRepairAvailable hides the repair button whatever is
        // passed.
        setRepairAvailable(false)
        setPromotionFlameVisible(false)
        setPurchaseStatus(null)
    }

    fun setOnActionClickListener(listener: ((String) -> Unit)?) {
        onActionClickListener = listener
    }

    fun setOnProductDialogClickListener(listener: ((String, String) -> Unit)?) {
        onProductDialogClickListener = listener
    }

    fun setOnPromotionClickListener(listener: () -> Unit) {
        promotionClickListener = listener
    }

    fun setOnRepairClickListener(listener: () -> Unit) {
        repairClickListener = listener
    }

    fun setRepairAvailable(available: Boolean) {
        // Stays hidden until setData has bound a work, even if available is true.
        binding.buttonRepair.isVisible = available && workInfo != null
    }

    fun setSpacingViewportHeight(height: Int) {
        // Skipping non-positive and unchanged heights avoids needless layout passes.
        if (height <= UNSET_VALUE || spacingViewportHeight == height) {
            return
        }

        spacingViewportHeight = height
        requestLayout()
    }

    fun setPurchaseStatus(status: WorkPurchaseStatus?) {
        this.purchaseStatus = status
        refreshPublishState()
        // Each badge shows only when hasPurchased is exactly true; a null status hides them all.
        binding.purchasedLicense.isVisible = status?.license?.hasPurchased == true
        binding.purchasedCopyright.isVisible = status?.copyright?.hasPurchased == true
        binding.purchasedMusicScore.isVisible = status?.musicScore?.hasPurchased == true
        binding.purchasedAccompany.isVisible = status?.accompany?.hasPurchased == true
    }

    /**
     * Scrolls the promotion button fully into view, then hands it to [task] as the anchor for the
     * promotion guide. Nothing happens while the button is hidden.
     */
    fun revealPromotion(task: (View) -> Unit) {
        val target = binding.buttonPromote
        if (!target.isVisible) return
        // Posted so the scroll container has been laid out and the button's size and position are
        // known.
        binding.root.post {
            val rect = Rect(0, 0, target.width, target.height)
            // Converts the button's bounds into the scroll container's content coordinates, which
            // is what scrollY is measured in.
            binding.root.offsetDescendantRectToMyCoords(target, rect)
            val visibleTop = binding.root.scrollY
            val visibleBottom = visibleTop + binding.root.height
            if (rect.top < visibleTop || rect.bottom > visibleBottom) {
                // Aligns the button's bottom with the viewport bottom, floored at zero and capped
                // at its top so a button taller than the viewport shows its top; for bounds
                // 900..1000 in a 600 px viewport, the scroll is 400.
                binding.root.scrollTo(0, (rect.bottom - binding.root.height).coerceAtLeast(0).coerceAtMost(rect.top))
            }
            // Runs whether or not a scroll was needed.
            task(target)
        }
    }

    /** Acts as a tap on the promotion button (listeners and action report included). */
    fun performPromotionClick() {
        binding.buttonPromote.performClick()
    }

    fun setPromotionFlameVisible(visible: Boolean) {
        binding.imagePromotionFlame.isVisible = visible
    }

    private fun refreshPublishState() {
        // Counts as published when the work says so or when the publish service was purchased.
        val isPublished = workInfo?.work?.isHasPublished == true || purchaseStatus?.publish?.hasPurchased == true
        binding.purchasedPublish.isVisible = isPublished
        // When published the carousel is hidden and stopped; otherwise it is shown and flipping.
        binding.publishPlatformCarousel.root.isGone = isPublished
        if (isPublished) {
            binding.publishPlatformCarousel.root.stopFlipping()
        } else {
            binding.publishPlatformCarousel.root.startFlipping()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // drawFade receives the child drawing as a lambda so the fade can be applied to it.
        bottomFade.drawFade(canvas, width, height) {
            super.dispatchDraw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This first pass gives the children the measured heights the spacing search reads.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        (binding.root.getChildAt(0) as? ViewGroup)?.let { container ->
            val visibleChildren = container.children
                .filter { it.isVisible }
                .toList()
            // Needs at least two visible rows, so at least one gap, and a viewport height.
            if (visibleChildren.size >= 2 && spacingViewportHeight > UNSET_VALUE) {
                // Height available for rows and gaps below the container's top padding.
                val measuredHeight = spacingViewportHeight -
                    binding.root.paddingTop
                val preferredSpacing = dpToPx(12).toFloat()
                val minSpacing = dpToPx(8).toFloat()
                var bestSpacing = Float.NaN
                var bestDiff = Float.MAX_VALUE
                var spacingBeforeChild = 0

                // Picks the gap, for the rows fitting the viewport, that comes closest to the preferred spacing
                repeat(visibleChildren.size - 1) { childIndex ->
                    spacingBeforeChild += visibleChildren[childIndex].measuredHeight
                    // spacingIndex is the number of gaps above the row after the current prefix.
                    val spacingIndex = childIndex + 1
                    // The space left after the prefix rows, less the next row's top padding and 18
                    // dp, shared by the gaps so far. At density 1 with a 340 px height and 100 px
                    // rows with no padding, the first prefix gives 222 and the second (340 - 200 -
                    // 18) / 2 = 61.
                    val availableSpacingHeight = measuredHeight -
                        spacingBeforeChild -
                        (visibleChildren[spacingIndex].paddingTop + dpToPx(18))
                    val spacingCandidate = availableSpacingHeight.toFloat() / spacingIndex
                    // Candidates under 8 dp are dropped; if all are dropped, bestSpacing stays NaN
                    // and the margins are left untouched.
                    if (spacingCandidate >= minSpacing) {
                        val spacingDiff = abs(spacingCandidate - preferredSpacing)
                        // The strict comparison keeps the earlier candidate on a tie.
                        if (spacingDiff < bestDiff) {
                            bestSpacing = spacingCandidate
                            bestDiff = spacingDiff
                        }
                    }
                }

                if (!bestSpacing.isNaN()) {
                    var didChangeLayoutParams = false
                    visibleChildren.forEachIndexed { childIndex, child ->
                        val params = child.layoutParams as ViewGroup.MarginLayoutParams
                        // The last row gets no margin. The others take differences of rounded
                        // running offsets so rounding never accumulates: with a spacing of 10.4,
                        // the margins are 10, 11 (21 - 10), then 10 (31 - 21).
                        val roundedBottomMargin = if (childIndex == visibleChildren.lastIndex) {
                            0
                        } else {
                            ((childIndex + 1) * bestSpacing).roundToInt() -
                                (childIndex * bestSpacing).roundToInt()
                        }
                        if (params.bottomMargin != roundedBottomMargin) {
                            params.bottomMargin = roundedBottomMargin
                            child.layoutParams = params
                            didChangeLayoutParams = true
                        }
                    }
                    // Measuring again only when a margin changed stops a repeat pass from
                    // re-measuring when the values are unchanged.
                    if (didChangeLayoutParams) {
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                    }
                }
            }
        }
    }

}
