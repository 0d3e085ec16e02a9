/*
 * Routes values from the activity's observers to one handler per flag, where each handler either
 * updates the bound views or starts follow-up work. The input is cast to the type that its flag
 * expects, so a value of another type throws ClassCastException. Handlers read and write the
 * activity's binding and view model directly, so they must run after the activity has set both up.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.createcenter.model.AiMvProductModel
import com.galnelio.createmusic.createcenter.model.AiMvVisualStyleData
import com.galnelio.createmusic.createcenter.model.CreateSunoWorkModel
import com.galnelio.createmusic.createcenter.utils.AiMusicUtils
import com.galnelio.createmusic.home.activity.MainActivity
import com.galnelio.createmusic.home.event.SelectPersonalEvent
import com.galnelio.createmusic.song.event.BuyProductSuccessEvent
import com.jeremyliao.liveeventbus.LiveEventBus

// The flag selects which of the activity's observers this instance handles
class AiMvCreateCallback(
    val activity: AiMvCreateActivity,
    val flag: Int,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) =
        when (flag) {
            // A null style list throws here because of the non-null assertion.
            0 -> privateBinding(input as List<AiMvVisualStyleData>?)
            1 -> games(input as AiMvProductModel)
            2 -> getSelectedChip(input as UserInfo2Model)
            3 -> navigateToRemixSong(input as CreateSunoWorkModel?)
            else -> onCreateMusicClick(input as BuyProductSuccessEvent?)
        }

    private fun privateBinding(styleList: List<AiMvVisualStyleData>?) {
        activity.binding.styleView.setData(styleList!!)
    }

    private fun games(product: AiMvProductModel) {
        // For example, price 10 and unitTime 5 show as "10音符/5秒".
        activity.binding.priceText.text = "${product.price}音符/${product.unitTime}秒"
    }

    private fun getSelectedChip(userInfo: UserInfo2Model) {
        activity.binding.priceView.setUserAccountData(userInfo.userAccount)
    }

    private fun navigateToRemixSong(event: CreateSunoWorkModel?) {
        // The task is saved before the event is posted and MainActivity starts. A null model
        // throws here.
        AiMusicUtils.saveTask(event!!)
        // Code 11 is posted to SelectPersonalEvent observers before the main screen opens.
        LiveEventBus.get(SelectPersonalEvent::class.java).post(SelectPersonalEvent(11))
        MainActivity.start(activity)
    }

    private fun onCreateMusicClick(event: BuyProductSuccessEvent?) {
        // The purchase event's content is ignored, and any purchase just triggers a reload of user
        // info.
        activity.aiMvViewModel.getUserInfo()
    }
}
