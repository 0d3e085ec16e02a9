package com.galnelio.createmusic.work.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.core.content.IntentCompat
import androidx.viewpager2.widget.ViewPager2
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.SongInfoModel
import com.galnelio.createmusic.basemodel.lyric.LyricInfoModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.common.view.CommonPayBottomView
import com.galnelio.createmusic.createcenter.activity.ServiceChatClickListener
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.databinding.ActivityCopyrightBinding
import com.galnelio.createmusic.song.activity.LicenseUserEditActivity
import com.galnelio.createmusic.song.event.LicenseSetUserSuccess
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.AliPayHelper
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.utils.WXPayUtil
import com.galnelio.createmusic.weight.CTMSubmitButton
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.model.CopyrightProductModel
import com.galnelio.createmusic.work.viewmodel.CopyrightViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 版权商品: one tab per copyright certificate product (page 0 electronic, page 1 paper) for a
 * work, lyric, song or AI music; the licensee must be filled in before paying.
 */
class CopyrightActivity : BaseActivity<ActivityCopyrightBinding, CopyrightViewModel>() {
    // 作品信息
    var workInfo: WorkInfo2Model? = null
    /**
     * Read back with getParcelableExtra in initView, while the other three subjects use
     * getSerializableExtra; each reader must match how its model was put into the intent.
     */
    var lyricInfo: LyricInfoModel? = null
    var songInfo: SongInfoModel? = null
    var aiMusic: AiMusicModel? = null

    /**
     * Replaced with a new adapter on each product list emission; the adapter reads the subject
     * fields from this activity when it creates a page.
     */
    var pagerAdapter: CopyrightPagerAdapter? = null

    // 选中的商品
    var selectedProduct: CopyrightProductModel? = null

    /**
     * Kept so the previous mediator can be detached before a new one is attached, and again in
     * onDestroy.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    companion object {
        /**
         * Sits in the companion, so one value serves every instance; it is clamped to the product
         * list's range when pages are built.
         */
        @JvmField
        var initialPosition = 0

        /**
         * @param context
         * @param songInfo 歌曲的或创作的歌曲
         */
        @JvmStatic
        fun startWithSong(context: Context, songInfo: SongInfoModel) {
            // Each launcher sets exactly one subject extra; initViewModel and onPayClick test
            // work, lyric, song and AI music in that order.
            val intent = Intent(context, CopyrightActivity::class.java)
            intent.putExtra("key_song_info", songInfo)
            context.startActivity(intent)
        }

        /**
         * @param context
         * @param lyricInfo 歌词或创作的歌词
         */
        @JvmStatic
        fun startWithLyric(context: Context, lyricInfo: LyricInfoModel) {
            val intent = Intent(context, CopyrightActivity::class.java)
            intent.putExtra("key_lyric_info", lyricInfo)
            context.startActivity(intent)
        }

        /**
         * @param context
         * @param workInfo 作品信息
         */
        @JvmStatic
        fun startWithWork(context: Context, workInfo: WorkInfo2Model) {
            val intent = Intent(context, CopyrightActivity::class.java)
            intent.putExtra("key_work_info", workInfo)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithAiMusic(context: Context, aiMusic: AiMusicModel) {
            val intent = Intent(context, CopyrightActivity::class.java)
            intent.putExtra("key_ai_music", aiMusic)
            context.startActivity(intent)
        }
    }

    override fun getViewModelClass(): Class<CopyrightViewModel> {
        return CopyrightViewModel::class.java
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityCopyrightBinding {
        return ActivityCopyrightBinding.inflate(inflater)
    }

    override fun initView() {
        // Each IntentCompat getter returns null when its key is absent, so only the launched
        // subject ends up non-null.
        workInfo = IntentCompat.getSerializableExtra(intent, "key_work_info", WorkInfo2Model::class.java)
        lyricInfo = IntentCompat.getParcelableExtra(intent, "key_lyric_info", LyricInfoModel::class.java)
        songInfo = IntentCompat.getSerializableExtra(intent, "key_song_info", SongInfoModel::class.java)
        aiMusic = IntentCompat.getSerializableExtra(intent, "key_ai_music", AiMusicModel::class.java)

        binding.titleBar.setTitle("版权登记")
        binding.titleBar.setRightImage(R.drawable.ic_title_service_chat, ServiceChatClickListener(7))

        // Fires on swipes and tab taps; the list observer also sets the first product and its
        // price itself, so the price shows even before this callback runs.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val productList = viewModel.productListLiveData.value
                // Tabs and pages are built from the same list, so the position indexes it.
                productList?.getOrNull(position)?.let {
                    selectedProduct = it
                    CommonPayBottomView.updatePrice(binding.payBottomView, it.price)
                }
            }
        })

        binding.licenseeView.setOnClickListener(MultiActionClickListener(this, null, 0))
        val payButton = binding.payBottomView.payButton
        payButton.setOnClickListener(MultiActionClickListener(this, payButton, 1))
    }

    /**
     * With no subject set, no product request is made, so no pages or tabs ever appear.
     */
    override fun initViewModel() {
        when {
            workInfo != null -> viewModel.getCopyrightProductList(workInfo?.copyrightProductIds)
            lyricInfo != null -> viewModel.getCopyrightProductList(lyricInfo?.copyrightProductIds)
            songInfo != null -> viewModel.getCopyrightProductList(songInfo?.copyrightProductIds)
            aiMusic != null -> viewModel.getCopyrightProductList(aiMusic?.copyrightProductIds)
        }

        viewModel.productListLiveData.observe(this) { list ->
            val products = list.orEmpty()
            // A null list counts as empty; the toast shows and any earlier pages, tabs and
            // selection stay as they were.
            if (products.isEmpty()) {
                CTMToast.showOtherStyledToast("暂无可购买的版权服务")
                return@observe
            }
            binding.viewPager.offscreenPageLimit = 1
            selectedProduct = products[0]
            CommonPayBottomView.updatePrice(binding.payBottomView, products[0].price)

            // A new adapter is made on every emission, so the pages always reflect the latest list.
            pagerAdapter = CopyrightPagerAdapter(this, products)
            binding.viewPager.adapter = pagerAdapter
            // The requested page is clamped to the list: initialPosition 3 with two products opens
            // page 1, and a negative value opens page 0.
            binding.viewPager.setCurrentItem(initialPosition.coerceIn(0, products.lastIndex), false)

            // The old mediator is detached before the new one binds the same TabLayout and
            // ViewPager; the new one titles tabs from the same list the adapter uses.
            tabLayoutMediator?.detach()
            tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
                val product = products[position]
                // Blank means empty or whitespace only, so a shortTitle of "  " falls back to the
                // full title.
                tab.text = product.shortTitle.ifBlank { product.title }
            }.also { it.attach() }
        }

        // Loading stops before the WeChat hand-off; success returns later through
        // WXPaySuccessEvent, not through a callback here.
        viewModel.wechatOrderLiveData.observe(this) {
            binding.payBottomView.payButton.stopLoading()
            //微信支付
            WXPayUtil.toPay(this, it)
        }

        viewModel.aliOrderLiveData.observe(this) {
            binding.payBottomView.payButton.stopLoading()
            //支付宝支付
            AliPayHelper.pay(this, binding.payBottomView.payButton, it.orderStr) {
                CTMToast.showOtherStyledToast(getString(R.string.pay_success))
                finish()
            }
        }

        // Errors only end the button's loading state; no message is shown here.
        viewModel.errorLiveData.observe(this) {
            binding.payBottomView.payButton.stopLoading()
        }

        viewModel.licenseeLiveData.observe(this) { licensee ->
            binding.licenseeView.setData(licensee)
        }
        // First fetch of the licensee; it is fetched again whenever LicenseSetUserSuccess is
        // posted.
        viewModel.getLicensee()

        // 微信支付成功
        RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                CTMToast.showOtherStyledToast(getString(R.string.pay_success))
                finish()
            }.let { disposables.add(it) }

        // 被授权人信息修改后重新获取
        RxBus.getInstance().observeEvents(LicenseSetUserSuccess::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Refetching updates licenseeView through the observer above and gives the next
                // pay click the new data.
                viewModel.getLicensee()
            }.let { disposables.add(it) }
    }

    /** Opens the licensee editor: mode 1 for the electronic certificate (page 0), 2 for paper. */
    fun onLicenseeClick() {
        val mode = if (binding.viewPager.currentItem == 1) 2 else 1
        // The current licensee may be null; it is passed to the editor as it is.
        LicenseUserEditActivity.start(this, viewModel.licenseeLiveData.value, mode)
    }

    /**
     * Electronic certificates need the licensee id and ID card; paper certificates also need an
     * address. The order subject is the work, lyric, song or AI music, first present wins.
     */
    fun onPayClick(payButton: CTMSubmitButton) {
        // Page index 1 is taken as the paper certificate, so this depends on the product list
        // putting paper second.
        val paper = binding.viewPager.currentItem == 1
        val licensee = viewModel.licenseeLiveData.value
        // For example, on the paper page a licensee with id and ID card but an empty address gets
        // the warning and no order is created.
        if (licensee == null || licensee.getId().isNullOrEmpty() || licensee.getIDCard1().isNullOrEmpty() ||
            (paper && licensee.getAddress().isNullOrEmpty())
        ) {
            MobclickAgent.onEvent(this, "click_buy_edit_info")
            showLicenseWarning()
            return
        }
        // With no product selected, it returns before loading starts, so the button never spins.
        val product = selectedProduct ?: return
        // The first value is the subject type sent with the order and the second is its id; for
        // lyric and song the id comes from the nested lyric or song.
        val target: Pair<String, String?> = when {
            workInfo != null -> "work" to workInfo?.id
            lyricInfo != null -> "lyric" to lyricInfo?.lyric?.id
            songInfo != null -> "song" to songInfo?.song?.id
            aiMusic != null -> "sunoWork" to aiMusic?.id
            else -> return
        }
        // Loading begins only after validation passes; the WeChat, Alipay and error observers each
        // stop it.
        payButton.startLoading()
        // Any channel value other than "wechat" is sent as "ali".
        val channel = if (binding.payBottomView.payChannel == "wechat") "wechat" else "ali"
        viewModel.createCopyrightOrder(product.id, target.second, target.first, channel)
        // Analytics fire only for work, lyric and song; AI music orders log nothing. A lyric on
        // the paper page logs "click_buy_lyric_from_paper".
        val kind = when {
            workInfo != null -> "work"
            lyricInfo != null -> "lyric"
            songInfo != null -> "song"
            else -> null
        }
        if (kind != null) {
            MobclickAgent.onEvent(this, "click_buy_${kind}_from_${if (paper) "paper" else "electron"}")
        }
    }

    /**
     * 授权信息填写提示
     */
    fun showLicenseWarning() {
        CTMToast.showOtherStyledToast("请先填写被授权人信息")
        val view = binding.licenseeView
        // The keyframes go rest, left by a tenth of the width, rest, right by a tenth, rest.
        val translationX: ObjectAnimator = ObjectAnimator.ofFloat(
            view, "translationX", view.translationX,
            -view.width / 10f, view.translationX,
            view.width / 10f, view.translationX
        )
        // The 400 ms run is spread over four equal gaps between the five keyframes, about 100 ms
        // each.
        translationX.duration = 400
        translationX.interpolator = LinearInterpolator()
        translationX.start()
        @Suppress("DEPRECATION")
        (getSystemService(VIBRATOR_SERVICE) as? Vibrator)?.vibrate(200)
    }

    override fun onDestroy() {
        // Detached here so the tabs stop following the pager when the activity is destroyed.
        tabLayoutMediator?.detach()
        super.onDestroy()
    }
}
