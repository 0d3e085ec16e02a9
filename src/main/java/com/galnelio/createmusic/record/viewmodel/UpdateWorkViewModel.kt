/*
 * Fetches a cover upload token for a work and submits edits to that work. Both methods start a
 * work API request and observe it with the view model's owner. fetchCoverToken publishes the
 * response data through coverToken. updateWork2 sends the cover, description, mentions and data.
 * On success it shows a toast, brings up the work's detail screen and finishes the editing
 * activity. On failure it keeps the base failure handling and adds its own toast.
 */
package com.galnelio.createmusic.record.viewmodel

import androidx.lifecycle.MutableLiveData
import android.content.Intent
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.record.activity.WorkUpdateActivity
import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.activity.MyWorkDetailActivity

class UpdateWorkViewModel : BaseViewModel() {

    /**
     * Holds the latest cover token response. It is assigned only in fetchCoverToken's success
     * callback, so it stays unset until a request succeeds.
     */
    val coverToken: MutableLiveData<PreIdAndTokenModel> = MutableLiveData()

    fun fetchCoverToken(workId: String) {
        ApiUtil.getWorkApi().getCoverToken(workId)
            .observe(owner, BaseObserver(object : BaseObserverCallBack<ApiResponse<PreIdAndTokenModel>>() {
                override fun onSuccess(result: ApiResponse<PreIdAndTokenModel>?) {
                    // Only the data payload is published. setValue must run on the main thread,
                    // and observers are notified right away.
                    coverToken.value = result!!.data
                }
            }))
    }

    /**
     * Updates the work's cover (the uploaded cover's version, or "" to keep it), description, @
     * mentions (JSON) and work data (JSON), then returns to its detail screen.
     */
    fun updateWork2(
        activity: WorkUpdateActivity,
        workId: String,
        description: String,
        cover: String,
        atInfos: String,
        data: String
    ) {
        // preId is only used when the audio is replaced, which this screen never does.
        ApiUtil.getWorkApi()
            .updateWork(workId, cover, "", description, atInfos, data)
            .observe(owner, BaseObserver(object : BaseObserverCallBack<ApiResponse<Any>>() {
                override fun onSuccess(result: ApiResponse<Any>?) {
                    CTMToast.showStyledToast("作品修改成功")
                    // With CLEAR_TOP and SINGLE_TOP, an instance of MyWorkDetailActivity already
                    // in the task is reused. Activities above it are removed, and that instance
                    // receives the intent through onNewIntent instead of a fresh screen being
                    // stacked.
                    val flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    val detailIntent = Intent(
                        activity,
                        MyWorkDetailActivity::class.java
                    )
                    // The detail screen reads the id from the "key_work_id" extra, so this key
                    // must match what it expects.
                    detailIntent.putExtra(
                        "key_work_id",
                        workId
                    )
                    detailIntent.addFlags(flags)
                    if (activity == null) {
                        detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    activity.startActivity(detailIntent)
                    // Finishing covers the case where no detail screen sat below this one to
                    // clear, so the edit screen does not stay on the back stack.
                    activity.finish()
                }

                override fun onFail(code: Int, msg: String?) {
                    // Runs the base observer's failure handling before showing this screen's own
                    // message.
                    super.onFail(code, msg)
                    CTMToast.showOtherStyledToast("网络异常,请重新发布")
                }
            }))
    }
}
