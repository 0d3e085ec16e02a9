/*
 * Shows a work's cover image with overlay controls: a mode button, play and playlist buttons, an
 * add-MV button, the badge row and an owner services panel. Taps on the frame and on the mode,
 * playlist and add-MV buttons are forwarded to lambdas kept in nullable fields, which the setter
 * methods can fill in any order. Until a lambda is set, its taps are ignored. The remaining
 * methods push data or visibility straight into the child views, and the badge and purchase-status
 * work is delegated to those views.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.databinding.ViewWorkDetailCoverPlayerBinding
import com.galnelio.createmusic.utils.ext.loadImageWithOptions
import com.galnelio.createmusic.work.model.WorkPurchaseStatus

class WorkDetailCoverPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewWorkDetailCoverPlayerBinding
    private var onModeClickListener: (() -> Unit)? = null
    private var onCoverClickListener: (() -> Unit)? = null
    private var onPlaylistClickListener: (() -> Unit)? = null
    private var onAddMvClickListener: (() -> Unit)? = null

    init {
        binding = ViewWorkDetailCoverPlayerBinding.inflate(LayoutInflater.from(context), this, true)
        // The frame's own listener catches taps that land outside the child buttons and reports
        // them as cover clicks.
        setOnClickListener { onCoverClickListener?.invoke() }
        binding.buttonMode.setOnClickListener { onModeClickListener?.invoke() }
        binding.buttonPlaylist.setOnClickListener { onPlaylistClickListener?.invoke() }
        binding.buttonAddMv.setOnClickListener { onAddMvClickListener?.invoke() }
    }

    fun setCover(url: String?) {
        binding.imageCover.loadImageWithOptions(url)
    }

    fun setModeIcon(@DrawableRes iconRes: Int) {
        binding.buttonMode.setImageResource(iconRes)
    }

    /**
     * Resets the owner panels: the services view and the add-MV button take the given visibility,
     * and the services get the work when one is given.
     */
    fun initOtherServicesState(servicesVisible: Boolean, addMvVisible: Boolean, info: WorkInfo2Model?) {
        setOwnerServicesVisible(servicesVisible)
        setAddMvVisible(addMvVisible)
        // A null info leaves whatever data the services view already holds.
        info?.let { setOwnerServicesData(it) }
    }

    fun setIsHotAndIsBuy(isHot: Boolean, isBuy: Boolean) {
        // isHot drives the featured badge and isBuy drives the published badge.
        binding.viewBadges.updateBadges(isHot, isBuy)
    }

    fun setOwnerServicesVisible(visible: Boolean) {
        binding.viewOwnerServices.isVisible = visible
    }

    fun setAddMvVisible(visible: Boolean) {
        binding.buttonAddMv.isVisible = visible
    }

    fun setOwnerServicesData(info: WorkInfo2Model) {
        binding.viewOwnerServices.setData(info)
    }

    fun setPurchaseStatus(status: WorkPurchaseStatus?) {
        binding.viewOwnerServices.setPurchaseStatus(status)
    }

    fun setPlaybackControlsVisible(visible: Boolean) {
        // The three playback buttons are shown or hidden together; the add-MV button has its own
        // switch.
        binding.buttonMode.isVisible = visible
        binding.buttonPlay.isVisible = visible
        binding.buttonPlaylist.isVisible = visible
    }

    fun setOnModeClickListener(listener: () -> Unit) {
        onModeClickListener = listener
    }

    fun setOnCoverClickListener(listener: () -> Unit) {
        onCoverClickListener = listener
    }

    fun setOnAddMvClickListener(listener: () -> Unit) {
        onAddMvClickListener = listener
    }

    fun setOnPlaylistClickListener(listener: () -> Unit) {
        onPlaylistClickListener = listener
    }
}
