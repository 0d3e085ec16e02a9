package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog

/**
 * One supplier per call site; mode 0 starts publishing, 1 reads the work from the intent, any
 * other value reads the order id.
 */
class DiySongPublishSupplier(
    private val activity: DiySongPublishActivity,
    private val mode: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                // With a cover picked, the cover is uploaded first (token → upload → publish);
                // otherwise the work is published with an empty cover.
                if (activity.coverPath.isNotEmpty()) {
                    activity.progressDialog = CTMProgressDialog.createAndShow(activity)
                    activity.progressDialog?.setMessage("正在上传")
                    activity.viewModel.fetchCoverToken(activity.workModelLazy.value?.id)
                } else {
                    activity.publish("")
                }
                Unit
            }

            // A safe cast yields null when the extra is missing or of another type, instead of
            // throwing.
            1 -> activity.intent.getSerializableExtra("KEY_WORK") as? WorkModel

            else -> activity.intent.getStringExtra("key_order_id")
        }
    }

}
