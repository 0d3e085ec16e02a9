/*
 * Shows a bottom-sheet dialog built from DialogPublishGrowthRoundRuleBinding, passes its image
 * button's clicks to PublishActionClickListener with code 4, and gives the sheet container a
 * rounded-top background once the fragment starts.
 */
package com.galnelio.createmusic.market.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseBottomDialogFragment
import com.galnelio.createmusic.databinding.DialogPublishGrowthRoundRuleBinding

class PublishGrowthRoundRuleDialogFragment: BaseBottomDialogFragment<DialogPublishGrowthRoundRuleBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Inflated with attachToRoot false, so the view comes back unattached to container.
        return DialogPublishGrowthRoundRuleBinding.inflate(inflater, container, false)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        binding!!.imageButton.setOnClickListener(
            PublishActionClickListener(this, 4)
        )
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart so the dialog already exists; if the dialog or the view with
        // the material bottom-sheet id is missing, the ?. chain leaves the background unchanged.
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundResource(R.drawable.bg_bottom_sheet_round_top)
    }

    companion object
}
