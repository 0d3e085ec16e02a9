/*
 * Avatar frame screen where the user browses frames in a three-column grid, previews one on their
 * own avatar, and then buys or wears it. onInitView connects three view-model LiveData streams
 * (frame list, buy result, user info) to HeadPhotoFrameListCallback with selectors 0 to 2, and
 * starts loading. It also subscribes to purchase-success events on the main thread through RxBus.
 * onInitData sets up the avatar, the grid and the click handlers. applyFrame stores the chosen
 * frame in currentFrame, which the buy button reads later, and shows exactly one of the wear, buy
 * or VIP panels.
 */
package com.galnelio.createmusic.personal.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.databinding.ActivityHeadPhotoFrameListBinding
import com.galnelio.createmusic.home.activity.DelegatingClickListener
import com.galnelio.createmusic.im.uicore.component.activities.ImageSelectActivity
import com.galnelio.createmusic.personal.adapter.HeadPhotoFrameListAdapter
import com.galnelio.createmusic.personal.model.HeadPhotoFrameModel
import com.galnelio.createmusic.personal.viewmodel.HeadPhotoFrameListViewModel
import com.galnelio.createmusic.song.event.BuyProductSuccessEvent
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.utils.ext.bindClick
import listener.ActivityCallbackFunction
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * @description 头像框列表页面
 */
class HeadPhotoFrameListActivity: BaseActivity<ActivityHeadPhotoFrameListBinding>() {

    /**
     * JvmName gives the property getter a different JVM name, so it does not clash with the
     * explicit getViewModel() declared below.
     */
    @get:JvmName("viewModelValue")
    val viewModel by viewModels<HeadPhotoFrameListViewModel>()

    val frameAdapter = HeadPhotoFrameListAdapter()

    /**
     * This stays null until applyFrame runs. While it is null, the buy button does nothing.
     */
    var currentFrame: HeadPhotoFrameModel? = null

    override fun createBinding(): ActivityHeadPhotoFrameListBinding {

        return ActivityHeadPhotoFrameListBinding.inflate(layoutInflater)
    }


    override fun onInitView() {
        val frameListCallback = HeadPhotoFrameListCallback(this, 0)
        viewModel.headPhotoFrameList.observe(this) {
            frameListCallback.invoke(it)
        }
        // Loading starts before the buyResult and userInfo observers are added. Those observers
        // still receive the latest value, because LiveData delivers the current value to each new
        // active observer.
        viewModel.loadHeadPhotoFrameList()
        viewModel.getUserInfo()
        val buyResultCallback = HeadPhotoFrameListCallback(this, 1)
        viewModel.buyResult.observe(this) {
            buyResultCallback.invoke(it)
        }
        val userInfoCallback = HeadPhotoFrameListCallback(this, 2)
        viewModel.userInfo.observe(this) {
            userInfoCallback.invoke(it)
        }
        // The subscription is stored in disposables together with the activity's other Rx work.
        disposables.add(RxBus.getInstance()
            .observeEvents(BuyProductSuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DelegatingClickListener(HeadPhotoFrameListCallback(this, 3), 27))
        )
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // The !! assumes a signed-in user in the session; the avatar shows that user's current
        // head photo.
        binding.avatarView.setAvatar(UserSessionManager.getInstance().user!!.headPhoto)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        // The span of 3 matches the GridLayoutManager above, with 8dp horizontal and vertical
        // spacing.
        binding.recyclerView.addItemDecoration(ImageSelectActivity.GridDecoration(3, dpToPx(8f), dpToPx(8f)))
        binding.recyclerView.adapter = frameAdapter
        frameAdapter.setOnItemClickListener(DelegatingClickListener(this, 28))
        // currentFrame is read when the click happens, so the purchase uses the id and price of
        // the frame most recently passed to applyFrame.
        binding.viewBuyDecoration.getTextBuyView().bindClick {
            currentFrame?.let { viewModel.buyDecoration(this, it.id, it.price) }
        }
        binding.viewWear.getTvWearView().setOnClickListener(ActivityCallbackFunction(this, 23))
    }

    /**
     * The preview and currentFrame are updated for every frame type, but only types 0 and 1 change
     * the panels. For example, a type-1 frame for a user without isVip2 shows only the VIP panel,
     * whatever its purchase state. A purchased type-0 frame shows only the wear panel.
     */
    fun applyFrame(frame: HeadPhotoFrameModel) {
        currentFrame = frame
        binding.avatarView.setFrame(frame.imageUrl)

        when (frame.type) {
            0 -> {
                if (frame.hasPurchased) {
                    binding.viewWear.visibility = View.VISIBLE
                    binding.viewBuyDecoration.visibility = View.GONE
                    binding.viewVip.visibility = View.GONE
                    binding.viewWear.setData(frame)
                } else {
                    binding.viewWear.visibility = View.GONE
                    binding.viewBuyDecoration.visibility = View.VISIBLE
                    binding.viewVip.visibility = View.GONE
                    // If user info has not loaded yet, the account and price are left unchanged,
                    // so the buy panel shows whatever values it held before.
                    val userInfo2Model = viewModel.userInfo.value
                    userInfo2Model?.let {
                        binding.viewBuyDecoration.setUserAccount(it.userAccount)
                        binding.viewBuyDecoration.setPrice(frame.price)
                    }
                }
            }
            // Type 1 frames follow the type 0 rules, but only for VIP users.
            1 -> {
                if (UserSessionManager.getInstance().isVip2) {
                    if (frame.hasPurchased) {
                        binding.viewWear.visibility = View.VISIBLE
                        binding.viewBuyDecoration.visibility = View.GONE
                        binding.viewVip.visibility = View.GONE
                        binding.viewWear.setData(frame)
                    } else {
                        binding.viewWear.visibility = View.GONE
                        binding.viewBuyDecoration.visibility = View.VISIBLE
                        binding.viewVip.visibility = View.GONE
                        val userInfo2Model = viewModel.userInfo.value
                        userInfo2Model?.let {
                            binding.viewBuyDecoration.setUserAccount(it.userAccount)
                            binding.viewBuyDecoration.setPrice(frame.price)
                        }
                    }
                } else {
                    binding.viewWear.visibility = View.GONE
                    binding.viewBuyDecoration.visibility = View.GONE
                    binding.viewVip.visibility = View.VISIBLE
                }
            }
            else -> {
            }
        }
    }

    fun getViewModel(): HeadPhotoFrameListViewModel {
        return viewModel
    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded each time the screen resumes, so purchase states are refreshed
        // after returning from another screen.
        viewModel.loadHeadPhotoFrameList()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
