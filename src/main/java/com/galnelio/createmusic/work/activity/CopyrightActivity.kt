package com.galnelio.createmusic.work.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.core.content.IntentCompat
import androidx.viewbinding.ViewBinding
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
import com.galnelio.createmusic.song.event.LicenseSetUserSuccess
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.model.CopyrightProductModel
import com.galnelio.createmusic.work.viewmodel.CopyrightViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 版权商品
 */
class CopyrightActivity : BaseActivity<ActivityCopyrightBinding, CopyrightViewModel>() {
    // 作品信息
    var workInfo: WorkInfo2Model? = null
    var lyricInfo: LyricInfoModel? = null
    var songInfo: SongInfoModel? = null
    var aiMusic: AiMusicModel? = null

    var pagerAdapter: CopyrightPagerAdapter? = null

    // 选中的商品
    var selectedProduct: CopyrightProductModel? = null

    companion object {
        /**
         * @param context
         * @param songInfo 歌曲的或创作的歌曲
         */
        fun startWithSong(context: Context, songInfo: SongInfoModel) {
            val intent = Intent(context, CopyrightActivity::class.java)
            intent.putExtra("key_song_info", songInfo)
            context.startActivity(intent)
        }

        /**
         * @param context
         * @param lyricInfo 歌词或创作的歌词
         */
        fun startWithLyric(context: Context, lyricInfo: LyricInfoModel) {
            val intent = Intent(context, CopyrightActivity::class.java)
            intent.putExtra("key_lyric_info", lyricInfo)
            context.startActivity(intent)
        }

        /**
         * @param context
         * @param workInfo 作品信息
         */
        fun startWithWork(context: Context, workInfo: WorkInfo2Model) {
            val intent = Intent(context, CopyrightActivity::class.java)
            intent.putExtra("key_work_info", workInfo)
            context.startActivity(intent)
        }
    }

    override fun getViewModelClass(): Class<CopyrightViewModel> {
        return CopyrightViewModel::class.java
    }

    override fun initView() {
        binding.f.setRightImage(2131232133, ServiceChatClickListener(7))

        binding.e.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                val productList = viewModel.productListLiveData.value

                if (productList != null) {
                    // Tabs and pages are built from the same list the observer received, so the
                    // page position indexes it directly; an empty list or a stale value here would
                    // throw.
                    selectedProduct = productList[position]
                    CommonPayBottomView.updatePrice(binding.c, productList[position].price)
                }
            }
        })

        // 支付
        val payButton = binding.c.payButton
        payButton.setOnClickListener {
            // Payment is blocked until the licensee view is checked; otherwise the view shakes and
            // a warning shows.
            if (binding.d.isCheckLicense) {
                // 进行支付
                selectedProduct?.let {
                    // Only the first entry of types is sent, so a product with an empty types list
                    // throws here.
                    viewModel.getPrepayOrder(it.types[0], it.id, false)
                }
            } else {
                showLicenseWarning()
            }
        }
    }

    override fun initViewModel() {
        workInfo = intent.getSerializableExtra("key_work_info") as WorkInfo2Model?
        lyricInfo = intent.getParcelableExtra("key_lyric_info")
        songInfo = intent.getSerializableExtra("key_song_info") as SongInfoModel?
        aiMusic =
            IntentCompat.getSerializableExtra(intent, "key_ai_music", AiMusicModel::class.java)
        // Sources are checked in a fixed order, work, lyric, song, AI music, and only the first
        // non-null one supplies the product ids; with none set, no list is requested.
        if (workInfo != null) {
            viewModel.getCopyrightProductList(workInfo?.copyrightProductIds)
        } else if (lyricInfo != null) {
            viewModel.getCopyrightProductList(lyricInfo?.copyrightProductIds)
        } else if (songInfo != null) {
            viewModel.getCopyrightProductList(songInfo?.copyrightProductIds)
        } else if (aiMusic != null) {
            viewModel.getCopyrightProductList(aiMusic?.copyrightProductIds)
        }

        viewModel.productListLiveData.observe(this) {
            // 切换位置
            binding.e.offscreenPageLimit = 1
            // Resets to the first page so the selection, the price shown and the pager stay in
            // step with it[0] when the list is replaced.
            binding.e.setCurrentItem(0, true)
            // Assumes the list is non-empty; an empty product list throws here before any page or
            // tab is built.
            selectedProduct = it[0]

            CommonPayBottomView.updatePrice(binding.c, it[0].price)

            // A new adapter is made on every emission, so the pages always reflect the latest list
            // and the current work, lyric, song or AI music fields.
            pagerAdapter = CopyrightPagerAdapter(this, it)
            binding.e.adapter = pagerAdapter

            val tabLayoutMediator = TabLayoutMediator(
                binding.b, binding.e
            ) { tab: TabLayout.Tab, position: Int ->
                val copyrightSourceModel = it[position]
                // The tab keeps its default text when getTypeText returns null.
                if (copyrightSourceModel.getTypeText(binding.e.context) != null) {
                    tab.text = copyrightSourceModel.getTypeText(binding.e.context)
                }
            }

            // Each emission attaches a new mediator to the same tab layout and pager, tying tab
            // titles to pager positions.
            tabLayoutMediator.attach()
        }

        viewModel.wechatOrderLiveData.observe(this) {
            // An order is paid only if a product is selected; before the list arrives, the order
            // is ignored.
            selectedProduct?.let { product ->
                //微信支付
                WXPaymentHandler.pay(this, it.appId, it.partnerId, it.prepayId, it.nonceStr, it.timeStamp, it.packageValue, it.sign, it.wxPayContent)
            }
        }

        viewModel.aliOrderLiveData.observe(this) {
            selectedProduct?.let { product ->
                //支付宝支付
                AlipayPaymentUtils.pay(this, it, TransactionModel(product.name, 1, product.price))
            }
        }

        viewModel.errorLiveData.observe(this) {

        }

        // The request is sent before the observer is attached; LiveData still delivers the latest
        // value on registration.
        viewModel.getLicensee()
        viewModel.licenseeLiveData.observe(this) { licensee ->
            if (licensee != null) {
                binding.d.setUserInfo(licensee, Constants.MY_WORK)
            }
        }

        // 微信支付成功
        RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe {
            CTMToast.showOtherStyledToast(getString(R.string.pay_success))
            // Closes on any WeChat pay success event while this screen holds the subscription; the
            // subscription is added to disposables.
            finish()
        }.let { disposables.add(it) }

        // 监听被授权人
        RxBus.getInstance().observeEvents(LicenseSetUserSuccess::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.d.setUserInfo(it.licenseSetModel, Constants.MY_WORK)
            }.let { disposables.add(it) }
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityCopyrightBinding.inflate(inflater)
    }

    /**
     * 授权信息填写提示
     */
    fun showLicenseWarning() {
        CTMToast.showOtherStyledToast("请先填写被授权人信息")
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // The keyframes go rest, left by a tenth of the width, rest, right by a tenth, rest. For a
        // 500 px view that is 0, -50, 0, 50, 0 over 400 ms.
        val translationX: ObjectAnimator = ObjectAnimator
            .ofFloat(
                binding.d, "translationX", binding.d.translationX,
                -binding.d.width / 10f, binding.d.translationX,
                binding.d.width / 10f, binding.d.translationX
            )
        translationX.duration = 400
        translationX.interpolator = LinearInterpolator()
        translationX.start()
        // Vibrates for 200 ms alongside the shake.
        vibrator.vibrate(200)
    }
}
