/*
 * Builds the watermark row for the publish screen and inflates it from its layout in init. At
 * construction it shows either the watermark switch or an upgrade prompt with an arrow, depending
 * on UserSessionManager's isVip2 flag. updateVipViews can be called later to swap from the prompt
 * to the switch. setData copies a WorkProject's isOpenMask into both the switch and
 * RsAudio.setWatermark, so the UI and the audio side start from the same value.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.databinding.ViewPublishAddWatermarkBinding
import com.galnelio.createmusic.ffi.RsAudio
import com.galnelio.createmusic.utils.ext.hide
import com.galnelio.createmusic.utils.ext.show
import com.galnelio.createmusic.work.model.WorkProject

class CommonPublishAddWatermarkView(context: Context, attr: AttributeSet) :
    ConstraintLayout(context, attr) {

    var binding: ViewPublishAddWatermarkBinding

    init {
        // View.inflate attaches the layout to this view and returns it, so bind finds the children
        // under this view.
        binding = ViewPublishAddWatermarkBinding.bind(View.inflate(context, R.layout.view_publish_add_watermark, this))
        if (UserSessionManager.getInstance().isVip2)
            updateVipViews()
        else {
            // Without VIP the switch is replaced by the upgrade prompt
            binding.imgAddWatermarkArrow.show()
            binding.textAddWatermarkOpenVip.show()
            binding.switchAddWatermark.hide()
            // Only the non-VIP layout makes the whole row clickable, and its listener gets 0,
            // while the action image below gets 1.
            binding.root.setOnClickListener(ActionClickListener(context, 0))
        }
        binding.imgWatermarkAction.setOnClickListener(ActionClickListener(context, 1))
    }
    fun updateVipViews() {
        binding.imgAddWatermarkArrow.hide()
        binding.textAddWatermarkOpenVip.hide()
        binding.switchAddWatermark.show()
    }

    fun setData(workProject: WorkProject) {
        // VIP status is not checked again here, so for a non-VIP user the hidden switch is still
        // set.
        binding.switchAddWatermark.isChecked = workProject.isOpenMask
        RsAudio.setWatermark(workProject.isOpenMask)
    }
}
