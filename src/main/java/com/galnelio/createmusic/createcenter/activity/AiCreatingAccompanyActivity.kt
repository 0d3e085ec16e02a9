/*
 * Runs a screen where a logged-in user picks genres, moods, a length and a speed, asks the view
 * model to generate an accompaniment, and waits behind a loading overlay while a 5-second timer
 * polls the task status. A pending task id kept in CTMPreference under "key_task_id" lets polling
 * resume when the screen is opened again. That id is removed when the task reports status 1 or
 * when the failed stream fires. Every polling timer is added to compositeDisposable, and both of
 * those branches clear it, which stops all the timers together.
 */
package com.galnelio.createmusic.createcenter.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Vibrator
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.createcenter.event.BuyAiRechargeSuccessEvent
import com.galnelio.createmusic.createcenter.fragment.AiMusicRechargeFragment
import com.galnelio.createmusic.createcenter.viewmodel.AiCreatingAccompanyViewModel
import com.galnelio.createmusic.databinding.ActivityAiCreatingAccompanyBinding
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.share.WeChatShareManager
import com.galnelio.createmusic.song.activity.AccompanyLyricCreatingActivity
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class AiCreatingAccompanyActivity: BaseActivity<ActivityAiCreatingAccompanyBinding,
        AiCreatingAccompanyViewModel>() {

    private var vibrator: Vibrator? = null
    /**
     * Holds the latest result, taken from either monitorTask or the accompany stream. The use
     * button reads it to decide what to do next.
     */
    private var accompany: AccompanyModel? = null

    /**
     * Runs five keyframes: the start offset, a tenth of the width to the left, back, a tenth to
     * the right, then back. For example, a 300px-wide view swings to -30 and +30 over 400 ms. It
     * vibrates for 200 ms only if a vibrator was obtained.
     */
    private fun shakeView(view: View) {
        val translation = floatArrayOf(
            view.translationX,
            -view.width / 10f,
            view.translationX,
            view.width / 10f,
            view.translationX
        )
        val objectAnimator = ObjectAnimator
            .ofFloat(view, "translationX", *translation)
        objectAnimator.duration = 400
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.start()
        vibrator?.vibrate(200)
    }

    override fun createBinding(inflater: LayoutInflater): ActivityAiCreatingAccompanyBinding {
        return ActivityAiCreatingAccompanyBinding.inflate(inflater)
    }

    private fun initTitleBar() {
        // The status bar is made transparent in initStatusBar, so this divider is sized to the
        // status bar height to keep the title bar below it.
        binding.dividerView.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        binding.titleBar.setRightText("生成记录") {
            AiAccompanyRecordListActivity.start(this)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Swallows the back key while the loading overlay is visible, so the screen cannot be left
        // in the middle of a generation.
        return if ((keyCode == KeyEvent.KEYCODE_BACK && binding.loadingView.visibility == View.VISIBLE)){
            return true
        } else super.onKeyDown(keyCode, event)
    }

    override fun bindEvents() {
        super.bindEvents()
        // After a recharge purchase, user info is reloaded so the bottom view and the sunoTicket
        // checks see the new value.
        LiveEventBus
            .get(BuyAiRechargeSuccessEvent::class.java)
            .observe(this) {
                viewModel.loadUserInfo()
            }
    }

    override fun initStatusBar() {
        StatusBarUtil.setTransparent(this, null)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.color_202020)
    }

    override fun initView() {
        super.initView()
        initTitleBar()
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        // The genre panel binds itself to this activity's view model when it is inflated.
        lifecycle.addObserver(binding.viewAccompany)
    }

    override fun initViewModel() {
        //恢复之前的任务
        CTMPreference.getString("key_task_id", "")
        // A non-empty stored id means a task was still running when the screen was last left. The
        // interval's first tick fires at once.
        val taskId = CTMPreference.getString("key_task_id", "")
        if (taskId?.isNotEmpty() == true) {
            compositeDisposable.add(Observable.interval(0, 5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each tick re-reads the id from preferences rather than holding the one read
                    // above.
                    viewModel.taskId = CTMPreference.getString("key_task_id", "")
                    viewModel.pollTaskStatus()
                }
            )
        }

        viewModel.loadAccompanyItems()
        // Every genre and mood is marked available before display; availableItems later narrows
        // these two lists.
        viewModel.accompanyItems.observe(this) {
            it.genres.forEach {item ->
                item.isAvailable = true
            }
            it.moods.forEach {item ->
                item.isAvailable = true
            }
            
            binding.viewGenres.setData(it.genres)
            binding.viewMoods.setData(it.moods)
            binding.viewLengths.setData(it.lengths)
            binding.speedView.setData(it.speeds)
        }
        viewModel.monitorTask.observe(this) {
            // Status 1 means finished: stop all timers, hide the loader, show and remember the
            // result, drop the stored id, and reload user info.
            if (it.status == 1) {
                compositeDisposable.clear()
                binding.loadingView.stopLoading()
                binding.viewAccompany.visibility = View.VISIBLE
                binding.viewAccompany.bindAccompany(it.accompany, 1)
                CTMPreference.remove("key_task_id")
                accompany = it.accompany
                viewModel.loadUserInfo()
            } else if (it.status == -1 || it.status == 0) {
                if(binding.loadingView.visibility != View.VISIBLE){
                    binding.loadingView.startLoading()
                }
            }
        }
        // Failure does the same cleanup as completion but shows no result.
        viewModel.failed.observe(this) {
            compositeDisposable.clear()
            binding.loadingView.stopLoading()
            CTMPreference.remove("key_task_id")
        }

        viewModel.loadUserInfo()
        viewModel.userInfo.observe(this) {
            binding.bottomView.setUserInfo(it)
        }
        viewModel.availableItems.observe(this) {
            // If either list is null or empty, a tip is shown and the current availability is left
            // untouched.
            if (it.moods.isNullOrEmpty() || it.genres.isNullOrEmpty()) {
                CTMToast.showTip("Ai出了点问题，请联系客服")
                return@observe
            }
            binding.viewGenres.setAvailableData(it.genres)
            binding.viewMoods.setAvailableData(it.moods)
        }

        // This result arrives after loadAccompany is called from the use button.
        viewModel.accompany.observe(this) {
            CTMToast.showSuccess("收录成功，稍后可到个人主页查看")
            binding.viewAccompany.bindAccompany(it, 1)
            accompany = it
        }
        viewModel.taskStarted.observe(this) {
            // 每5秒轮询一次任务状态
            compositeDisposable.add(Observable
                .interval(0, 5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.pollTaskStatus()
                }
            )
        }
    }

    override fun initListener() {
        // In Android, setting even a null listener makes the view clickable, so the overlay
        // absorbs taps meant for the controls beneath it.
        binding.loadingView.setOnClickListener(null)
        binding.bottomView.textCreate.setOnClickListener {
            // The checks run in order: sunoTicket 0 opens the recharge dialog, then genre, mood
            // and length must be chosen, then the sharing gate applies. For example, a user with
            // sunoTicket 2 who has never shared gets the alert instead of a new task.
            if (viewModel.userInfo.value?.userAccount?.sunoTicket == 0) {
                AiMusicRechargeFragment.showDialog(supportFragmentManager)
                return@setOnClickListener
            }
            if(viewModel.genres.isEmpty()){
                CTMToast.showTip("需要指定一个曲风")
                shakeView(binding.viewGenres)
                return@setOnClickListener
            }
            if (viewModel.moods.isEmpty()) {
                CTMToast.showTip("需要指定一个心情")
                shakeView(binding.viewMoods)
                return@setOnClickListener
            }
            if (viewModel.lengthValue == 0) {
                CTMToast.showTip("需要指定伴奏长度")
                shakeView(binding.viewLengths)
                return@setOnClickListener
            }
            // 未分享过时需先分享才能继续生成
            if (viewModel.userInfo.value?.userAccount?.hasSharedAccompanyWeb == false &&
                viewModel.userInfo.value?.userAccount?.sunoTicket == 2) {
                CTMAlert(this).apply {
                    title = "分享给好友"
                    message = "分享后可继续生成"
                    confirmText = "分享"
                    setCancelable(false)
                    confirmListener = CTMAlert.OnClickConfirmListener {
                        val icon = BitmapFactory
                            .decodeResource(
                                resources,
                                R.drawable.ic_share_wx
                            )
                        shareImageToWeChat(icon)
                        // The task is confirmed right after the share request is attempted,
                        // whether or not the share succeeded.
                        viewModel.confirmAccompanyTask()
                    }
                }.show()
                return@setOnClickListener
            }
            // The old result is hidden before the loader covers the screen. The timer starts only
            // once taskStarted emits.
            binding.viewAccompany.visibility = View.GONE
            viewModel.createAccompany()
            binding.loadingView.startLoading()
        }
        binding.viewAccompany.textUse.setOnClickListener {
            // An exclusive result opens lyric creation with type 1. Any other result is loaded
            // through the view model, and the reply comes back on the accompany stream.
            if (accompany?.isExclusive == true) {
                AccompanyLyricCreatingActivity.start(
                    1,
                    accompany?.id,
                    this
                )
            } else {
                viewModel.loadAccompany(accompany?.id)
            }
        }
    }

    override fun getViewModelClass(): Class<AiCreatingAccompanyViewModel> {
        return AiCreatingAccompanyViewModel::class.java
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // A user who is not logged in is sent to login instead of this screen.
            if(!UserSessionManager.getInstance().isLogin()) {
                LoginNewActivity.start(context)
                return
            }
            val intent = Intent(
                context,
                AiCreatingAccompanyActivity::class.java
            )
            context.startActivity(intent)
        }
    }

    /** Shares [bitmap] as an image message to a WeChat chat (the gate before generating more). */
    private fun shareImageToWeChat(bitmap: android.graphics.Bitmap) {
        val message = com.tencent.mm.opensdk.modelmsg.WXMediaMessage(
            com.tencent.mm.opensdk.modelmsg.WXImageObject(bitmap)
        )
        // The message carries the full bitmap, while its thumbnail is a 120×120 scaled copy.
        message.setThumbImage(android.graphics.Bitmap.createScaledBitmap(bitmap, 120, 120, true))
        val req = com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req().apply {
            transaction = WeChatShareManager.buildTransaction("img")
            this.message = message
            // WXSceneSession sends the message to a single chat rather than to a moments feed.
            scene = com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneSession
        }
        // A null api or a false return from sendReq both lead to the retry toast.
        if (WeChatShareManager.getInstance().api?.sendReq(req) != true) {
            CTMToast.showOtherStyledToast("无法发起微信分享，请稍后重试")
        }
    }
}
