/*
 * Shows the co-creation switch together with today's remaining/total count from a ContributeModel.
 * setData records whether contributing is possible in `contributable`, and setIsPrivacy reads that
 * flag. So setData must run before setIsPrivacy: on a fresh view the flag is false and the switch
 * would be disabled regardless.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewCommonContributeBinding
import com.galnelio.createmusic.utils.ext.click
import com.galnelio.createmusic.work.model.ContributeModel

/**
 * desc : 共创开关及今日次数
 */
class CommonContributeView @JvmOverloads constructor(context: Context, attr: AttributeSet) :
    RelativeLayout(context, attr) {

    val binding: ViewCommonContributeBinding =
        ViewCommonContributeBinding.bind(View.inflate(context, R.layout.view_common_contribute, this))
    /**
     * Set only by setData. It is true only when both counts are non-zero.
     */
    var contributable = false

    init {
        binding.ivQuestion.click { Toast.makeText(context, "开启共创功能", Toast.LENGTH_SHORT).show() }
    }

    fun setData(contribute: ContributeModel) {
        // A zero in either count means no contributions are left today, so the switch is locked.
        if (contribute.totalTimes == 0 || contribute.remindTimes == 0) {
            contributable = false
            // DEFAULT_FLAG is 0, so this shows the count only when none remain but a quota exists,
            // e.g. "今日次数:0/5". A zero total falls back to the model's description.
            if (contribute.remindTimes == DEFAULT_FLAG && contribute.totalTimes != DEFAULT_FLAG) {
                binding.tvTimes.text = "今日次数:${contribute.remindTimes}/${contribute.totalTimes}"
            } else {
                binding.tvTimes.text = contribute.description
            }
            binding.switchContribute.isEnabled = false
            // Alpha 0.3 dims the disabled switch. The enabled branch restores 1.0.
            binding.switchContribute.alpha = 0.3f
        } else {
            contributable = true
            binding.tvTimes.text = "今日次数:${contribute.remindTimes}/${contribute.totalTimes}"
            binding.switchContribute.isEnabled = true
            binding.switchContribute.alpha = 1.0f
        }
    }

    fun setIsPrivacy(isPrivacy: Boolean) {
        // Privacy or no remaining quota forces the switch off and locks it. Otherwise it is only
        // re-enabled, and any earlier checked state is kept.
        if (isPrivacy || !contributable) {
            binding.switchContribute.isChecked = false
            binding.switchContribute.isEnabled = false
            binding.switchContribute.alpha = 0.3f
        } else {
            binding.switchContribute.isEnabled = true
            binding.switchContribute.alpha = 1.0f
        }
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
