package com.galnelio.createmusic.work.activity

import android.app.Activity
import android.view.View
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityTuneFixBinding
import com.galnelio.createmusic.work.viewmodel.TuneFixViewModel

/**
 * The action code selects the behaviour; 0 expects a TuneFixNewActivity, any other value a
 * WorkLyricScrollActivity, and a mismatch throws ClassCastException on click.
 */
class WorkActivityClickListener(private val activity: BaseActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(action) {
            0 -> {
                val activity = activity as TuneFixNewActivity
                val binding = activity.getBinding() as ActivityTuneFixBinding
                // Loading starts before the null check, so if the product or work id is missing
                // the spinner keeps running.
                binding.textBuy.startLoading()
                val viewModel = activity.getViewModel() as TuneFixViewModel
                val productId = viewModel.tuneFixProduct.value?.id
                val workId = activity.workId
                if (productId != null && workId != null) {
                    viewModel.createWeChatTuneFixOrder(productId, workId, binding.textBuy)
                }
            }
            else -> {
                val activity = activity as WorkLyricScrollActivity
                // The project is returned through the activity's own intent, so the caller reads
                // it under "key_work_project".
                activity.intent.putExtra("key_work_project", activity.workProject)
                activity.setResult(Activity.RESULT_OK, activity.intent)
                activity.finish()
            }
        }
    }


}
