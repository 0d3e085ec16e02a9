/*
 * A side panel that wires the action rows for a music work and shows badges for what has already
 * been bought. There are two data paths. setData(AiMusicModel) sends each tap to
 * AiMusicActionHandler. setData(WorkInfo2Model) hides the video download row and, on each tap,
 * first reports an action name to onActionClickListener and then runs SideActionHandler. The
 * setPurchaseStatus overloads store the status and toggle the purchased badges. The publish row
 * depends on the flags cached by setData and on the publish purchase flag, so setData and
 * setPurchaseStatus may be called in either order.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.createcenter.model.AiWorkPurchaseStatus
import com.galnelio.createmusic.databinding.ViewAiMusicDetailSideActionsBinding
import com.galnelio.createmusic.utils.ext.clickDelay
import com.galnelio.createmusic.utils.ext.gone
import com.galnelio.createmusic.utils.ext.visible
import com.galnelio.createmusic.work.model.WorkPurchaseStatus

class AiMusicDetailSideActionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object

    /**
     * Inflated and attached to this view. It is internal so the promotion reveal helpers in this
     * package can reach binding.root and layoutPromote.
     */
    internal val binding = ViewAiMusicDetailSideActionsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        binding.root.isVerticalScrollBarEnabled = false
        binding.root.isHorizontalScrollBarEnabled = false
    }

    /**
     * These flags are cached from the last setData so updatePublishVisibility can recompute when a
     * purchase status arrives later.
     */
    private var hasVideo: Boolean = false
    private var published: Boolean = false
    /**
     * The last status passed to setPurchaseStatus. The matching setData reads its publish flag,
     * and null counts as not purchased.
     */
    var aiWorkPurchaseStatus: AiWorkPurchaseStatus? = null
    var workPurchaseStatus: WorkPurchaseStatus? = null
    /**
     * Receives action names such as "publish", only from the WorkInfo2Model path.
     */
    var onActionClickListener: ((String) -> Unit)? = null
    var onVideoDownloadListener: (() -> Unit)? = null
    /**
     * Called by the product dialog listeners with the product name and the label of the pressed
     * button.
     */
    var onProductDialogClickListener: ((String, String) -> Unit)? = null
    @JvmField
    var onPromotionClickListener: (() -> Unit)? = null
    val layoutCopyright: LinearLayout
        get() = binding.layoutCopyright

    fun setOnPromotionClickListener(listener: () -> Unit) {
        onPromotionClickListener = listener
    }

    fun setData(aiMusic: AiMusicModel) {
        hasVideo = aiMusic.hasVideo
        published = aiMusic.isPublished
        // Uses whatever AI status was stored earlier. If none has arrived, the publish badge stays
        // hidden until setPurchaseStatus is called.
        updatePublishVisibility(aiWorkPurchaseStatus?.publish?.hasPurchased == true)
        binding.layoutVideoDownload.apply {
            if (aiMusic.hasVideo) {
                visible()
                // AiMusicActionHandler reports the action, then runs it (codes: 0 promotion,
                // 1 video download, 2 licence, 3 accompaniment, 4 publish, 5 music score).
                clickDelay { AiMusicActionHandler(this@AiMusicDetailSideActionsView, aiMusic, 1)() }
            } else {
                gone()
            }
        }
        // Each tap builds a fresh handler for the current aiMusic and invokes it at once. Calling
        // setData again replaces these click actions.
        binding.layoutCommercialLicense.clickDelay { AiMusicActionHandler(this, aiMusic, 2)() }
        binding.layoutGetAccompany.clickDelay { AiMusicActionHandler(this, aiMusic, 3)() }
        binding.layoutPublish.clickDelay { AiMusicActionHandler(this, aiMusic, 4)() }
        binding.layoutEditLyric.clickDelay { AiMusicActionHandler(this, aiMusic, 5)() }
        binding.layoutPromote.clickDelay { AiMusicActionHandler(this, aiMusic, 0)() }
    }

    /**
     * Besides the publish row, this toggles four badges. A badge shows only when its own
     * hasPurchased flag is true.
     */
    fun setPurchaseStatus(status: AiWorkPurchaseStatus) {
        this.aiWorkPurchaseStatus = status
        updatePublishVisibility(status.publish.hasPurchased)
        binding.imageLicensePurchased.visibility = if (status.license.hasPurchased) VISIBLE else GONE
        binding.imageCopyrightPurchased.visibility = if (status.copyright.hasPurchased) VISIBLE else GONE
        binding.imageAccompanyPurchased.visibility = if (status.accompany.hasPurchased) VISIBLE else GONE
        binding.imageMusicScorePurchased.visibility = if (status.musicScore.hasPurchased) VISIBLE else GONE
    }

    fun setPurchaseStatus(status: WorkPurchaseStatus) {
        this.workPurchaseStatus = status
        updatePublishVisibility(status.publish.hasPurchased)
        binding.imageLicensePurchased.visibility = if (status.license.hasPurchased) VISIBLE else GONE
        binding.imageCopyrightPurchased.visibility = if (status.copyright.hasPurchased) VISIBLE else GONE
        binding.imageAccompanyPurchased.visibility = if (status.accompany.hasPurchased) VISIBLE else GONE
        binding.imageMusicScorePurchased.visibility = if (status.musicScore.hasPurchased) VISIBLE else GONE
    }

    /**
     * Works from this model never show the video download row, whatever the isVideo flag says.
     */
    fun setData(workInfo: WorkInfo2Model) {
        hasVideo = workInfo.work.isVideo
        published = workInfo.work.isHasPublished
        updatePublishVisibility(workPurchaseStatus?.publish?.hasPurchased == true)
        binding.layoutVideoDownload.gone()
        // SideActionHandler codes: 0 licence, 1 accompaniment, 2 publish, 3 music score, 4 promotion.
        binding.layoutCommercialLicense.clickDelay { onActionClickListener?.invoke("commercial_license"); SideActionHandler(this, workInfo, 0)() }
        binding.layoutGetAccompany.clickDelay { onActionClickListener?.invoke("get_accompany"); SideActionHandler(this, workInfo, 1)() }
        binding.layoutPublish.clickDelay { onActionClickListener?.invoke("publish"); SideActionHandler(this, workInfo, 2)() }
        binding.layoutEditLyric.clickDelay { onActionClickListener?.invoke("edit_lyric"); SideActionHandler(this, workInfo, 3)() }
        binding.layoutPromote.clickDelay { onActionClickListener?.invoke("promote"); SideActionHandler(this, workInfo, 4)() }
    }

    /** Scrolls the promotion entry into view (when it is shown), then runs [task] on it. */
    fun revealPromotion(task: (View) -> Unit) {
        val target = binding.layoutPromote
        // A hidden promotion row is never scrolled to, and task is not called.
        if (target.visibility != VISIBLE) return
        // Posting defers the work until pending layout has run, so width and height are measured.
        // Passing false lets the parents scroll without forcing an immediate jump.
        post {
            target.requestRectangleOnScreen(Rect(0, 0, target.width, target.height), false)
            task(target)
        }
    }

    /** Acts as a tap on the promotion entry. */
    fun performPromotionClick() {
        // This runs the click action that setData installed on the promotion row.
        binding.layoutPromote.performClick()
    }

    fun setPromotionFlameVisible(visible: Boolean) {
        binding.imagePromotionFlame.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * With hasVideo=false, published=false and purchased=true, the row and badge both show. With
     * hasVideo=true and the other two false, the row shows without the badge. With all three
     * false, the row is gone.
     */
    private fun updatePublishVisibility(purchased: Boolean) {
        val publishLayoutVisible = published || purchased
        val showPublishLayout = hasVideo || publishLayoutVisible
        binding.layoutPublish.visibility = if (showPublishLayout) VISIBLE else GONE
        binding.imagePublishPurchased.visibility = if (publishLayoutVisible) VISIBLE else GONE
    }

}
