package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.createcenter.viewmodel.CoverTokenCallback
import com.galnelio.createmusic.createcenter.viewmodel.DiySongPublishViewModel
import com.galnelio.createmusic.databinding.ActivityDiySongPublishBinding
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.utils.GsonUtil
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
                // With a cover picked, the cover is uploaded first; otherwise the work is published without one
                if (activity.coverPath.isNotEmpty()) {
                    activity.progressDialog = CTMProgressDialog.createAndShow(activity)
                    activity.progressDialog?.setMessage("正在上传")
                    val viewModel = activity.viewModel as DiySongPublishViewModel
                    // The token callback continues the upload, so the progress dialog shown above
                    // must be dismissed by that path.
                    ApiUtil.getWorkApi().getCoverToken(activity.workModelLazy.value?.id)
                        .observe(viewModel.owner, BaseObserver(CoverTokenCallback(viewModel)))
                } else {
                    // Without a work model nothing is published and no message is shown.
                    activity.workModelLazy.value?.let { work ->
                        val binding = activity.binding as ActivityDiySongPublishBinding
                        (activity.viewModel as DiySongPublishViewModel).publishDiyWork2(
                            sourceId = activity.sourceIdLazy.value,
                            workId = work.id,
                            title = binding.editContent.editableText.toString(),
                            atUserInfo = GsonUtil.getGson().toJson(binding.editContent.atInfoList),
                            topicInfo = binding.topicView.topicJson,
                            price = binding.priceView.getPrice(),
                            coverUrl = "",
                            isPay = binding.layoutPublishSetting.layoutPay.switchPay.isChecked
                        )
                    }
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
