/*
 * Drives AI accompaniment creation: it loads the selectable items, collects genre, mood, length
 * and tempo choices, creates a generation task, polls its status and confirms it. The choices live
 * in plain fields that the screen sets directly or through setLength and setTempo. createAccompany
 * reads all of them, so they must be filled before it is called. A successful create stores
 * taskId, which pollTaskStatus needs. A failure in either create or polling posts true to failed.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.createcenter.model.AiAccompanyAvailableItemsModel
import com.galnelio.createmusic.createcenter.model.AiAccompanyItemsModel
import com.galnelio.createmusic.createcenter.model.LengthModel
import com.galnelio.createmusic.createcenter.model.MonitorAiTaskModel
import com.galnelio.createmusic.createcenter.model.SpeedModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.weight.CTMToast

class AiCreatingAccompanyViewModel: BaseViewModel() {

    /**
     * genres and moods are sent as request parameters to both loadAvailableItems and
     * createAIAccompanyTask; the id and title lists below go only into the JSON extra.
     */
    var genres = ""
    var moods = ""
    var lengthId = ""
    /**
     * lengthValue is an Int and tempoValue is a String; both are passed as they are to
     * createAIAccompanyTask.
     */
    var lengthValue = 0
    var tempoId = ""
    var tempoValue = ""

    val genreIds = ArrayList<String>()
    val genreTitles = ArrayList<String>()
    val moodIds = ArrayList<String>()
    val moodTitles = ArrayList<String>()

    val taskStarted = MutableLiveData<Boolean>()
    val failed = MutableLiveData<Boolean>()
    val monitorTask = MutableLiveData<MonitorAiTaskModel>()
    val accompanyItems = MutableLiveData<AiAccompanyItemsModel>()
    val availableItems = MutableLiveData<AiAccompanyAvailableItemsModel>()
    val accompany = MutableLiveData<AccompanyModel>()
    val userInfo = MutableLiveData<UserInfo2Model>()
    // 任务id
    var taskId = ""

    // 加载伴奏item
    fun loadAccompanyItems() {
        ApiUtil.getAccompanyApi().getAIAccompanyItems()
            .observe(lifecycleOwner, BaseObserver(object : BaseObserverCallBack<ApiResponse<AiAccompanyItemsModel>>() {
                override fun onSuccess(data: ApiResponse<AiAccompanyItemsModel>) {
                    accompanyItems.value = data.data
                }
            }))
    }

    fun loadAvailableItems() {
        // Sends the current genres and moods, so call it again after they change to get results
        // that match the new choices.
        ApiUtil.getAccompanyApi().getAIAccompanyAvailableItems(genres, moods)
            .observe(lifecycleOwner, BaseObserver(object : BaseObserverCallBack<ApiResponse<AiAccompanyAvailableItemsModel>>() {
                override fun onSuccess(response: ApiResponse<AiAccompanyAvailableItemsModel>?) {
                    availableItems.value = response?.data
                }
            }))
    }

    // 创建生成任务
    fun createAccompany() {
        // The selections are copied into an AiData object and serialized with Gson before the
        // request is made, so later changes to these fields do not alter this request.
        val extra = AccompanyModel.AiData()
        extra.genreIds = this.genreIds
        extra.genreTitles = this.genreTitles
        extra.moodIds = this.moodIds
        extra.moodTitles = this.moodTitles
        extra.lengthId = this.lengthId
        extra.length = this.lengthValue
        extra.tempoId = this.tempoId
        extra.tempo = this.tempoValue

        ApiUtil.getAccompanyApi().createAIAccompanyTask(genres, moods, lengthValue, tempoValue, GsonUtil.getGson().toJson(extra))
            .observe(lifecycleOwner, BaseObserver(object : BaseObserverCallBack<ApiResponse<MonitorAiTaskModel>>() {

                override fun onSuccess(data: ApiResponse<MonitorAiTaskModel>) {
                    // taskId is also saved under key_task_id in CTMPreference. taskStarted is
                    // posted only after taskId is set, so an observer that reacts by calling
                    // pollTaskStatus finds a non-empty id.
                    taskId = data.data.id
                    CTMPreference.putString("key_task_id", taskId)
                    taskStarted.value = true
                }

                override fun onFail(code: Int, message: String?) {
                    super.onFail(code, message)
                    CTMToast.showError(message)
                    failed.value = true
                }
            }))
    }

    // 轮询任务状态
    fun pollTaskStatus() {
        // Until a create succeeds taskId is empty, so a call right after construction sends no
        // request and posts nothing.
        if (taskId.isEmpty()) {
            return
        }

        ApiUtil.getAccompanyApi().monitorAITask(taskId)
            .observe(lifecycleOwner, BaseObserver(object : BaseObserverCallBack<ApiResponse<MonitorAiTaskModel>>() {

                override fun onSuccess(response: ApiResponse<MonitorAiTaskModel>?) {
                    // Each call makes a single request; any repeated polling has to be scheduled
                    // by the caller.
                    monitorTask.value = response?.data
                }

                override fun onFail(code: Int, message: String?) {
                    super.onFail(code, message)
                    CTMToast.showError(message)
                    failed.value = true
                }
            }))
    }

    fun loadAccompany(workId : String?) {
        // Sends workId to the recordAccompany endpoint and posts the returned AccompanyModel, or
        // null, to accompany.
        ApiUtil.getAccompanyApi().recordAccompany(workId).observe(lifecycleOwner, BaseObserver(object : BaseObserverCallBack<ApiResponse<AccompanyModel>>() {

            override fun onSuccess(response: ApiResponse<AccompanyModel>?) {
                accompany.value = response?.data
            }
        }))
    }

    fun setLength(length: LengthModel) {
        this.lengthValue = length.value
        this.lengthId = length.id
    }

    fun setTempo(speed: SpeedModel) {
        this.tempoId = speed.id
        this.tempoValue = speed.value
    }

    fun loadUserInfo() {
        ApiUtil.getUserApi().getUserInfo(UserSessionManager.getInstance().getUserId())
            .observe(lifecycleOwner, BaseObserver(object : BaseObserverCallBack<ApiResponse<UserInfo2Model>>() {

                override fun onSuccess(response: ApiResponse<UserInfo2Model>?) {
                    userInfo.value = response?.data
                }
            }))
    }

    fun confirmAccompanyTask() {
        ApiUtil.getAccompanyApi().confirmTask()
            .observe(lifecycleOwner, BaseObserver(object : BaseObserverCallBack<ApiResponse<Any>>() {
                override fun onSuccess(response: ApiResponse<Any>?) {
                    // On success the user info is reloaded so that userInfo observers see the
                    // updated state; a failure only runs the base handling.
                    loadUserInfo()
                }

                override fun onFail(code: Int, message: String?) {
                    super.onFail(code, message)
                }
            }))
    }
}
