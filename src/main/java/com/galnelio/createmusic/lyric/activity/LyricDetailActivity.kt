package com.galnelio.createmusic.lyric.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.BaseNewActivity
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.common.dialog.EvaluateMarketDialogFragment
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.common.fragment.CreatingTogetherActivity
import com.galnelio.createmusic.common.view.CommonDetailUserInfoView
import com.galnelio.createmusic.gift.fragment.GiftDialogMasterFragment
import com.galnelio.createmusic.lyric.event.CollectLyricEvent
import com.galnelio.createmusic.lyric.view.CreatingTogetherUserView
import com.galnelio.createmusic.lyric.view.LyricColorDetailView
import com.galnelio.createmusic.lyric.view.LyricDetailBottomView
import com.galnelio.createmusic.lyric.view.LyricDetailTitleView
import com.galnelio.createmusic.lyric.view.LyricPayView
import com.galnelio.createmusic.lyric.viewmodel.LyricDetailViewModel
import com.galnelio.createmusic.utils.BlurUtil
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.EasyGuideLayer
import com.galnelio.createmusic.utils.GotoMarketHelper
import com.galnelio.createmusic.utils.GuideItem
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.work.dialog.CopyrightDescribeDialog
import com.galnelio.createmusic.work.dialog.CopyrightDialog
import app.click.ActionClickListener
import com.jeremyliao.liveeventbus.LiveEventBus

//歌词详情页
class LyricDetailActivity : BaseNewActivity<LyricDetailViewModel>() {
    /**
     * Shows the author's avatar after BlurUtil blurs it; it is set from the Glide callback in the
     * lyricInfo observer.
     */
    private lateinit var blurBackground: AppCompatImageView

    private lateinit var titleView: LyricDetailTitleView
    private lateinit var sourceTemplateNameView: AppCompatTextView
    private lateinit var userInfoView: CommonDetailUserInfoView
    private lateinit var bottomView: LyricDetailBottomView
    private lateinit var creatingTogetherUserView: CreatingTogetherUserView
    private lateinit var sourceTemplateLayout: LinearLayout
    private lateinit var colorDetailView: LyricColorDetailView
    private lateinit var payView: LyricPayView

    private lateinit var copyrightIdView: AppCompatTextView
    private lateinit var copyrightLayout: LinearLayout

    /**
     * Assigned only in the lyricInfo observer; until then, reading it throws, which is why the
     * co-creator click checks isInitialized.
     */
    private lateinit var lyric: LyricModel

    //歌词ID
    private var lyricId: String? = null
    companion object {

        /**
         * Sent as the key_action extra by launch; startWithGift does not send it.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun launch(context: Context, lyricId: String, isPublishFinish: Boolean) {
            // Builds the intent with the lyric ID through CommonUtils, then adds the action and
            // publish-finish flags before starting the activity.
            val intent = CommonUtils.createIntentWithExtra(
                context,
                LyricDetailActivity::class.java,
                "key_lyric_id",
                lyricId
            )
            intent.putExtra(
                "key_action",
                DEFAULT_VALUE
            )
            //发布歌词结束，跳到歌词详情页
            intent.putExtra(
                "key_lyric_is_publish_finish",
                isPublishFinish
            )
            context.startActivity(intent)
        }

        /** The same as launch, under the name the Java callers use. */
        @JvmStatic
        fun start(context: Context, lyricId: String, isPublishFinish: Boolean) =
            launch(context, lyricId, isPublishFinish)

        /** Opens the lyric and, once it has loaded, the gift dialog for giftId. */
        @JvmStatic
        fun startWithGift(context: Context, lyricId: String?, giftId: String?, sendGiftUserId: String?, num: String?) {
            // lyricId may be null here; the gift extras are read back in the lyricInfo observer.
            // The publish-finish flag is never set, so it reads as false.
            val intent = CommonUtils.createIntentWithExtra(context, LyricDetailActivity::class.java, "key_lyric_id", lyricId)
            intent.putExtra("key_gift_id", giftId)
            intent.putExtra("key_send_gift_user_id", sendGiftUserId)
            intent.putExtra("key_num", num)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_lyric_detail
    }

    override fun getViewModelClass(): Class<LyricDetailViewModel> {
        return LyricDetailViewModel::class.java
    }

    /**
     * The page draws under the status bar, so initView sizes status_bar_fill_view to the status
     * bar height instead.
     */
    override fun isStatusBarPaddingSkipped(): Boolean {
        return true
    }

    override fun initView() {
        // Stays null if the extra is missing; it is passed as is to every view model call.
        lyricId = intent.getStringExtra(
            "key_lyric_id"
        )

        val statusBarFillView = findViewById<View>(R.id.status_bar_fill_view)
        val layoutParams = statusBarFillView.layoutParams
        // Changes the height on the fill view's existing layout params object to match the status
        // bar height.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this)

        blurBackground = findViewById(R.id.blur_background)
        titleView = findViewById(R.id.title_view)
        sourceTemplateLayout = findViewById(R.id.source_template_layout)
        sourceTemplateNameView = findViewById(R.id.source_template_name)
        copyrightIdView = findViewById(R.id.copyright_id)
        copyrightLayout = findViewById(R.id.copyright_layout)

        bottomView = findViewById(R.id.bottom_view)
        // Registers the bottom bar and author view as observers of the activity lifecycle.
        lifecycle.addObserver(bottomView)
        userInfoView = findViewById(R.id.user_info_view)
        lifecycle.addObserver(userInfoView)
        colorDetailView = findViewById(R.id.color_detail_view)
        payView = findViewById(R.id.pay_view)
        creatingTogetherUserView = findViewById(R.id.creating_together_user_view)
        // Opens the co-creation list for this lyric, passing type 0, the lyric ID and the current
        // cooperation count.
        creatingTogetherUserView.setOnClickListener(View.OnClickListener {
            //歌词数据尚未加载时不响应
            if (!::lyric.isInitialized || ObjectUtils.isEmpty(lyric)) return@OnClickListener
            val creatingTogetherIntent = Intent(this, CreatingTogetherActivity::class.java)
            creatingTogetherIntent.putExtra("key_type", 0)
            creatingTogetherIntent.putExtra("key_id", lyric.id)
            creatingTogetherIntent.putExtra("key_creating_together_count", lyric.cooperationCount)
            startActivity(creatingTogetherIntent)
        })


        copyrightLayout.setOnClickListener(View.OnClickListener {
            //版权说明
            val copyrightDescribeDialog =
                CopyrightDescribeDialog(
                    this
                )
            copyrightDescribeDialog.show()
        })

        // Turns each collect or uncollect event into a view model call for this lyric; the local
        // isCollected flag changes only in the collectedResult and unCollectedResult observers.
        LiveEventBus.get(CollectLyricEvent::class.java).observe(this) {
            if (it.isCollect()) {
                viewModel.collectLyric(lyricId)
            } else {
                viewModel.uncollectLyric(lyricId)
            }
        }
    }

    override fun onPostCreate() {
        //是否从发布页结束页面而来
        val isPublishFinish = intent.getBooleanExtra(
            "key_lyric_is_publish_finish",
            false
        )

        //点评
        GotoMarketHelper.getInstance()
        // The rating dialog opens only when the stored publish count is exactly 2; a count of 1 or
        // 3 shows nothing.
        if (CTMPreference.getInt2("key_publish_count", 0) == 2) {
            EvaluateMarketDialogFragment().show(supportFragmentManager, "EvaluateMarketDialogFragment")
            GotoMarketHelper.onEvaluateDialogShown()
        }
        // Records the play before the detail request is started.
        viewModel.recordPlay(lyricId)

        viewModel.loadLyricInfo(
            this,
            lyricId
        )
        // The whole body runs again on every emission, so views are rebound, the gift dialog can
        // reopen and the publish counter grows each time.
        viewModel.lyricInfo.observe(this, Observer {
            payView.setData(it)
            // After this assignment the co-creator click and the collect observers work on loaded
            // data.
            lyric = it.lyric
            titleView.bindData(it)

            //背景
            val headPhoto = lyric.user.headPhoto
            // Loads the avatar as a Bitmap so it can be blurred before it is set as the
            // background.
            Glide.with(this).asBitmap().load(headPhoto)
                .into(object :
                    CustomTarget<Bitmap>() {

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                    ) {
                        val bitmap =
                            BlurUtil.blurBitmap(
                                this@LyricDetailActivity,
                                resource
                            )
                        blurBackground.setImageBitmap(bitmap)
                    }

                    // Nothing is cleared here, so the last blurred bitmap stays on screen.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })

            //来源模板
            val sourceTemplateNameCN =
                lyric.sourceTemplateNameCN
            // TextUtils.isEmpty is true for both null and "", and either hides the template row.
            if (TextUtils.isEmpty(sourceTemplateNameCN)) {
                sourceTemplateLayout.visibility = View.GONE
            } else {
                sourceTemplateLayout.visibility = View.VISIBLE
                sourceTemplateNameView.text =
                    sourceTemplateNameCN
            }
            // The click listener captures the lyric from this emission, so a later emission
            // installs a new listener with its own value.
            val finalLyric = lyric
            sourceTemplateLayout.setOnClickListener(
                View.OnClickListener {
                    val ruleId =
                        finalLyric.sourceTemplateId
                    // Opens the rhyme detail page, passing the lyric's sourceTemplateId under
                    // key_rhyme_id.
                    val rhymeIntent = Intent(this, LyricRhymeDetailActivity::class.java)
                    rhymeIntent.putExtra("key_rhyme_id", ruleId)
                    startActivity(rhymeIntent)
                })

            //版权说明
            if (TextUtils.isEmpty(it.lyric.copyrightId)) {
                copyrightLayout.visibility = View.GONE
            } else {
                copyrightLayout.visibility = View.VISIBLE
                copyrightIdView.text = "版权注册号: " + it.lyric.copyrightId
            }

            //主体
            colorDetailView.setLyric(lyric)
            //底部阅读创作一起的布局
            bottomView.setData(it)

            //已有共创者则直接展示，否则加载系统匹配列表
            if (ObjectUtils.isNotEmpty(lyric.cooperators)) {
                // Known cooperators are shown directly; otherwise loadRecommendList runs, and the
                // recommendList observer decides whether the view is shown.
                creatingTogetherUserView.visibility = View.VISIBLE
                creatingTogetherUserView.setCreatorUsers(
                    lyric.cooperationCount,
                    lyric.cooperators
                )
            } else {
                viewModel.loadRecommendList(lyric.id)
            }


            //用户简介
            userInfoView.bind(
                lyric.user, lyric.description,
                lyric.atInfoList,
                lyric.createTime,
                lyric.topics,
                lyric.playCount,
                0
            )
            //跳到歌词详情页，直接打开赠送礼物弹窗
            val giftId = intent.getStringExtra("key_gift_id")
            // Set only by startWithGift; the dialog is opened for this lyric and author with the
            // giver ID and count taken from the intent.
            if (!TextUtils.isEmpty(giftId)) {
                val userId = intent.getStringExtra("key_send_gift_user_id")
                val num = intent.getStringExtra("key_num")
                GiftDialogMasterFragment.show(
                    supportFragmentManager,
                    "lyric",
                    lyric.id,
                    lyric.user.id,
                    giftId,
                    userId,
                    num
                )
            }

            // Counts visits that come from the publish flow and picks what to show from the new
            // count.
            if (isPublishFinish) {
                val publishEnterLyricCount =
                    CTMPreference.getInt2("key_publish_enter_lyric_count", 0)
                CTMPreference.putInt2(
                    "key_publish_enter_lyric_count",
                    publishEnterLyricCount + 1
                )

                //引导
                if (publishEnterLyricCount + 1 == 1) {
                    val textViewCreatingTogether: AppCompatTextView =
                        bottomView.getTextCreateTogether()
                    // Anchors the guide item to the bottom bar's create-together text, passing 5dp
                    // converted to pixels.
                    val item = GuideItem.create(
                        UiUtil.dpToPx(5).toInt(),
                        textViewCreatingTogether
                    )
                    item.width = R.layout.layout_guide_creating_together
                    item.height = 48
                    // Moves the guide's computed anchor point 15dp to the left before it is drawn.
                    item.onStateListener = { current: Point, _: RectF, _: View ->
                        val currentX = current.x
                        current.x = (currentX - UiUtil.dpToPx(15)).toInt()
                    }
                    item.position = 0
                    // Tapping the guide performs the same action as tapping the create-together
                    // text, then closes the guide.
                    item.onClickListener =
                        { controller: EasyGuideLayer.Controller ->
                            bottomView.getTextCreateTogether()
                                .performClick()
                            controller.dismiss()
                        }
                    val layer = EasyGuideLayer.create(this)
                    layer.backgroundColor =
                        ContextCompat.getColor(this, R.color.colorDialogMask)
                    layer.isCancelable = false
                    layer.addItem(item)
                    layer.isCancelable = true
                    layer.autoShow = true
                    // The layer is shown right away over the colorDialogMask background.
                    layer.show()
                } else {
                    val copyrightDialog = CopyrightDialog(this)
                    val contentView = copyrightDialog.contentView
                    // The click on the dialog content goes to ActionClickListener with the dialog,
                    // this emission's data and 1.
                    contentView?.setOnClickListener(ActionClickListener(copyrightDialog, it, 1))
                    copyrightDialog.show()
                }
            }
        })

        // Only the list's emptiness is used: an empty list hides the co-creator view, and a
        // non-empty one shows it with the system-match label.
        viewModel.recommendList.observe(this, Observer {
            if (ObjectUtils.isEmpty(it)) {
                creatingTogetherUserView.visibility = View.GONE
            } else {
                creatingTogetherUserView.visibility = View.VISIBLE
                creatingTogetherUserView.textCreateTogetherCount.setText("系统匹配共创")
            }
        })

        viewModel.collectedResult.observe(this, Observer {
            // Any value from collectedResult sets the flag; this assumes the lyricInfo observer
            // has already assigned lyric.
            lyric.isCollected = true
        })

        viewModel.unCollectedResult.observe(this, Observer {
            // Same as above for the uncollect result, which clears the flag.
            lyric.isCollected = false
        })
    }

}
