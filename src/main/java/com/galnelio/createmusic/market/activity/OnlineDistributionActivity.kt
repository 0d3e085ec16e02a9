/*
 * Shows a work's online distribution screen, where the user picks music platforms and a service
 * product, agrees to the terms, and pays through WeChat. The view model loads the platforms,
 * products, licensee and work info, and each observer here builds views or refreshes text. The
 * total price comes from two pieces of shared state: the running `totalPrice` from platform clicks
 * and the `selectedProduct` from product clicks. Paying first checks the licensee, then the
 * agreement box, then the platform choice, and only then asks the view model for an order. The
 * order result goes to WeChat pay, and a pay-success event on RxBus opens the main order page.
 */
package com.galnelio.createmusic.market.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.base.WebActivity
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityOnlineDistributionBinding
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.im.ctmim.utils.ChatUtil
import com.galnelio.createmusic.market.event.SelectOnlineDistributionProductEvent
import com.galnelio.createmusic.market.model.PlatformModel
import com.galnelio.createmusic.market.model.PublishSuperProductModel
import com.galnelio.createmusic.market.view.MusicPlatformView
import com.galnelio.createmusic.market.view.OnlineDistributionProductItemView
import com.galnelio.createmusic.market.viewmodel.OnlineDistributionViewModel
import com.galnelio.createmusic.share.WeChatShareManager
import com.galnelio.createmusic.song.activity.LicenseUserEditActivity
import com.galnelio.createmusic.song.event.LicenseSetUserSuccess
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.DateUtils
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The work id arrives as the "key_work_id" extra, and the view model calls use it as the key for
 * everything they load.
 */
class OnlineDistributionActivity : BaseActivity<ActivityOnlineDistributionBinding, OnlineDistributionViewModel>() {
    companion object {
        @JvmStatic
        fun start(context: Context, workId: String) {
            val intent = Intent(context, OnlineDistributionActivity::class.java)
            intent.putExtra("key_work_id", workId)
            context.startActivity(intent)
        }

        /**
         * Does exactly what `start` does.
         */
        @JvmStatic
        fun launch(context: Context, workId: String) = start(context, workId)
    }

    /**
     * The intent extra overwrites this in `initViews`, so it is null if the caller sent no extra.
     */
    private var workId: String? = ""
    /**
     * Running sum of the prices of the selected platforms. It only changes by adding or
     * subtracting a single platform's price and is never reset.
     */
    private var totalPrice = 0

    /**
     * Stays null until a product arrives flagged as selected or the user taps one, and until then
     * `updatePriceDisplay` shows nothing.
     */
    private var selectedProduct: PublishSuperProductModel? = null

    override fun createViewBinding(inflater: LayoutInflater): ActivityOnlineDistributionBinding {
        return ActivityOnlineDistributionBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()
        workId = intent.getStringExtra("key_work_id")
        // Opens chat with the service user id kept in preferences, or with the built-in default if
        // none is stored.
        getViewBinding().titleBar.setRightIcon(R.mipmap.ic_online_distribution_record) {
            ChatUtil.openChat("prod:chat:${CTMPreference.getString("key_service_user_id", "7005")}")
        }
        MobclickAgent.onEvent(this, "publishShow")

        // The agreement box starts checked, and the icon has to be set along with `isSelected`
        // because the box's state is read only from `isSelected`.
        getViewBinding().imageView.isSelected = true
        getViewBinding().imageView.setImageResource(R.mipmap.ic_check_true)
    }

    /**
     * Platform and product data can arrive in either order, so both observers refresh the price,
     * and whichever arrives second is the one that shows it.
     */
    override fun initViewModel() {
        getViewModel().loadPlatforms(workId)
        getViewModel().platforms.observe(this){
            addPlatformViews(it)
            updatePriceDisplay()
        }
        getViewModel().loadLicensee()
        getViewModel().loadSuperProducts(workId)
        getViewModel().superProducts.observe(this){
            addProductViews(it)
            updatePriceDisplay()
        }
        // The click listener is bound again on each emission, so the edit screen always opens with
        // the latest licensee.
        getViewModel().licensee.observe(this){ licensee ->
            getViewBinding().accompanyLicenseView.setData(licensee)
            getViewBinding().accompanyLicenseView.setOnClickListener {
                LicenseUserEditActivity.start(this@OnlineDistributionActivity, licensee, 3)
            }
        }
        // Both the success path and the failure path stop the spinner that the pay click started.
        getViewModel().order.observe(this){
            WeChatShareManager.getInstance().pay(it)
            getViewBinding().wechatPayView.binding.payButton.hideLoading()
        }
        getViewModel().orderFailed.observe(this){
            getViewBinding().wechatPayView.binding.payButton.hideLoading()
            CTMToast.show("购买失败，请重试")
        }
        getViewModel().workInfo.observe(this){
            // The two texts differ only in the processing period on their last line.
            if (it.work.type == 2) {
                getViewBinding().secondTextView.text = "1. 每个音乐平台上架手续费50元\n" +
                "2. 发行渠道部分（QQ音乐/酷狗/网易云/抖音），上架失败手续费可退款\n" +
                "3. 发行服务部分不支持退款\n" +
                "4. 由于各音乐平台审核标准不同，无法承诺100%通过审核\n" +
                "5. 作品上架音乐平台后，客服会发送上架通知，请留意消息\n" +
                "6. 发行服务办理周期为3-7个工作日，请耐心等待"
            } else {
                getViewBinding().secondTextView.text = "1. 每个音乐平台上架手续费50元\n" +
                "2. 发行渠道部分（QQ音乐/酷狗/网易云/抖音），上架失败手续费可退款\n" +
                "3. 发行服务部分不支持退款\n" +
                "4. 由于各音乐平台审核标准不同，无法承诺100%通过审核\n" +
                "5. 作品上架音乐平台后，客服会发送上架通知，请留意消息\n" +
                "6. 发行服务办理周期为7-15个工作日，请耐心等待"
            }
        }
        compositeDisposable.add(
            RxBus.getInstance().observeEvents(
                WXPaySuccessEvent::class.java
            ).observeOn(AndroidSchedulers.mainThread()).subscribe { event ->
                OpenMainActivityUtil.openMainOrder(this@OnlineDistributionActivity)
            }
        )
        // After the licensee is edited, reloading it sends a new value to the licensee observer
        // above, which refreshes the view.
        compositeDisposable.add(
            RxBus.getInstance().observeEvents(
                LicenseSetUserSuccess::class.java
            ).observeOn(AndroidSchedulers.mainThread()).subscribe { event ->
                getViewModel().loadLicensee()
            }
        )
    }

    override fun initListener() {
        super.initListener()
        // Toggles the agreement state, and the pay click reads this state.
        getViewBinding().imageView.setOnClickListener {
            if (getViewBinding().imageView.isSelected) {
                getViewBinding().imageView.isSelected = false
                getViewBinding().imageView.setImageResource(R.mipmap.ic_check_false)
            } else {
                getViewBinding().imageView.isSelected = true
                getViewBinding().imageView.setImageResource(R.mipmap.ic_check_true)
            }
        }

        // Loads the work info that the notes text and the agreement link use.
        getViewModel().loadWorkInfo(workId)

        getViewBinding().wechatPayView.binding.payButton.setOnClickListener {
            // The check only applies once the licensee has loaded. A loaded licensee that lacks an
            // id or an ID-card field blocks payment, while a null value lets it go on.
            if(getViewModel().licensee.value != null && (getViewModel().licensee.value?.id.isNullOrEmpty() || getViewModel().licensee.value?.idCard1.isNullOrEmpty())){
                shakeMissingLicensee()
                return@setOnClickListener
            }
            if (getViewBinding().imageView.isSelected) {
                getViewBinding().wechatPayView.binding.payButton.showLoading()
                // Builds the ids as a list that ends with a comma, so two selected platforms with
                // ids 3 and 7 give "3,7,".
                var platformIds = ""
                getViewModel().platforms.value?.forEach {
                    if (it.isSelect) {
                        platformIds = "${platformIds}${it.id},"
                    }
                }
                if (platformIds.isEmpty()) {
                    getViewBinding().wechatPayView.binding.payButton.hideLoading()
                    CTMToast.show("至少选择一个平台")
                    return@setOnClickListener
                }
                selectedProduct?.let {
                    // The list is built with a trailing comma, which is cut off here; with no
                    // selected platform the string is empty and payment stops above. The
                    // platform click handler keeps at least one platform selected once one is
                    // chosen.
                    getViewModel().createOrder(workId, it.id, platformIds.substring(0, platformIds.length - 1))
                }
            } else {
                // Posting the action lets the scroll run after any pending layout, so the
                // unchecked agreement row is on screen before it shakes.
                getViewBinding().scrollView.post {
                    getViewBinding().scrollView.fullScroll(View.FOCUS_DOWN)
                    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                    // The row swings from its own offset to minus a tenth of its width, back, to
                    // plus a tenth, and back again. With a width of 300 px that is 0, -30, 0, +30,
                    // 0 over 500 ms.
                    val objectAnimator = ObjectAnimator.ofFloat(
                        getViewBinding().firstLayout, "translationX", getViewBinding().firstLayout.translationX,
                        -getViewBinding().firstLayout.width / 10f, getViewBinding().firstLayout.translationX,
                        getViewBinding().firstLayout.width / 10f, getViewBinding().firstLayout.translationX
                    )
                    objectAnimator.duration = 500
                    objectAnimator.interpolator = LinearInterpolator()
                    objectAnimator.start()
                    vibrator?.vibrate(500)
                }
            }
        }

        getViewBinding().firstTextView.setOnClickListener {
            // Uses the licensee's real name once a licensee has loaded, and otherwise the session
            // user's nickname.
            val username = if (getViewModel().licensee.value != null) {
                getViewModel().licensee.value?.realName
            } else {
                UserSessionManager.getInstance().getUserNickName()
            }
            val uri = "https://www.distribution.example/authorization"
            val builder = Uri.parse(uri).buildUpon()
            builder.appendQueryParameter("username", username)
            builder.appendQueryParameter("start", DateUtils.formatDate(System.currentTimeMillis()))
            // Three years of 365 days is 94,608,000,000 ms. The product 3·365·24·60·60 is
            // 94,608,000, which fits in an Int, and the final `1000L` makes the result a Long, so
            // it does not overflow.
            builder.appendQueryParameter("end", DateUtils.formatDate(System.currentTimeMillis() + 3 * 365 * 24 * 60 * 60 * 1000L))
            builder.appendQueryParameter("z", getViewModel().workInfo.value?.work?.title)

            // Each credit field reads safely through nullable work info, so a part that has not
            // loaded gives a null value.
            builder.appendQueryParameter("c", getViewModel().workInfo.value?.lyric?.user?.nickName)
            builder.appendQueryParameter("q", getViewModel().workInfo.value?.song?.user?.nickName)
            builder.appendQueryParameter("y", getViewModel().workInfo.value?.work?.user?.nickName)

            WebActivity.start(this@OnlineDistributionActivity,  builder.toString())
        }
    }

    /**
     * Same shake as the agreement row, but on the licensee view, with a shorter animation and
     * vibration.
     */
    private fun shakeMissingLicensee() {
        CTMToast.show("请先填写被授权人信息")
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        val objectAnimator = ObjectAnimator.ofFloat(
            getViewBinding().accompanyLicenseView, "translationX", getViewBinding().accompanyLicenseView.translationX,
            -getViewBinding().accompanyLicenseView.width / 10f, getViewBinding().accompanyLicenseView.translationX,
            getViewBinding().accompanyLicenseView.width / 10f, getViewBinding().accompanyLicenseView.translationX
        )
        objectAnimator.duration = 400
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.start()
        vibrator.vibrate(200)
    }

    /**
     * Each emission adds its views after any that are already there and adds the prices of the
     * platforms that arrive already selected to `totalPrice`. Each view takes an equal share of
     * the row because its width is 0 and its weight is 1.
     */
    private fun addPlatformViews(platformList: List<PlatformModel>) {
        for (platformModel in platformList) {
            if (platformModel.isSelect) {
                totalPrice += platformModel.price
            }
            val platformView = MusicPlatformView(this)
            platformView.setData(platformModel)
            val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.weight = 1f
            platformView.layoutParams = layoutParams
            getViewBinding().secondLayout.addView(platformView)
            platformView.setOnClickListener {
                // Selecting a platform adds its price. Deselecting it subtracts the price only
                // after the check below has confirmed that another platform is still selected.
                if (!platformModel.isSelect) {
                    platformModel.isSelect = true
                    totalPrice += platformModel.price
                    platformView.updateSelectIcon(platformModel.isSelect)
                    updatePriceDisplay()
                } else {
                    platformModel.isSelect = false
                    // This reads the shared list, so the flag change made just before counts, and
                    // `totalPrice` is left alone when the deselect is undone.
                    if (platformList.none { it.isSelect }) {
                        // The last selected platform stays selected
                        platformModel.isSelect = true
                        CTMToast.show("至少选择一个平台")
                        return@setOnClickListener
                    }
                    totalPrice -= platformModel.price
                    platformView.updateSelectIcon(platformModel.isSelect)
                    updatePriceDisplay()
                }
            }
        }
    }

    /**
     * If several products arrive flagged as selected, the last one in the list becomes
     * `selectedProduct`.
     */
    private fun addProductViews(productList: List<PublishSuperProductModel>) {
        for (superProductModel in productList) {
            if (superProductModel.isSelect) {
                selectedProduct = superProductModel
            }
            val productView = OnlineDistributionProductItemView(this)
            productView.setData(superProductModel)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.topMargin = UiUtil.dpToPx(this, 12).toInt()
            productView.layoutParams = layoutParams
            getViewBinding().thirdLayout.addView(productView)
            productView.setOnClickListener {
                // Posts the chosen model on LiveEventBus before updating the local selection and
                // the price.
                LiveEventBus.get(SelectOnlineDistributionProductEvent::class.java).post(SelectOnlineDistributionProductEvent(superProductModel))
                selectedProduct = superProductModel
                updatePriceDisplay()
            }
        }
    }

    /**
     * The amount shown is the platform sum plus the product's discount price. For example, two
     * selected platforms at 50 each with a discount price of 30 show 130.
     */
    private fun updatePriceDisplay() {
        selectedProduct?.let {
            getViewBinding().wechatPayView.setData(totalPrice + it.discountPrice)
        }
    }

    override fun getViewModelClass(): Class<OnlineDistributionViewModel> {
        return OnlineDistributionViewModel::class.java
    }
}
