/*
 * Gives PermissionX a custom rationale dialog. The message text, the two buttons and the
 * permission list come from this class, and PermissionX handles the clicks. The buttons come from
 * the binding made in onCreate, so they can only be reached after onCreate has run.
 */
package com.galnelio.createmusic.common.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.DialogRequestReasonBinding
import com.galnelio.createmusic.utils.UiUtil
import com.permissionx.guolindev.dialog.RationaleDialog

class RequestReasonDialog(
    context: Context, val message: String, private val permissions: MutableList<String>
) : RationaleDialog(context, R.style.Theme_TransparentDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DialogRequestReasonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvMessage.text = message
    }

    override fun getNegativeButton(): View? {
        return binding.tvNegative
    }

    override fun getPositiveButton(): View {
        return binding.tvPositive
    }

    override fun getPermissionsToRequest(): List<String> {
        return permissions
    }

    override fun onStart() {
        super.onStart()
        // Dialog takes 80% of the screen width
        window?.attributes = window?.attributes?.apply {
            // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives
            // 8640 / 10 = 864 px.
            width = UiUtil.getScreenWidth(context) * 8 / 10
        }
    }

    private lateinit var binding: DialogRequestReasonBinding
}
