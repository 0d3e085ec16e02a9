/*
 * Builds the creation-center screen: sizes a row of six shortcut entries and a banner from the
 * screen width, shows a one-time guide over the AI music entry, and routes each entry's tap to a
 * creation screen. initView sets sizes and posts the guide, initViewModel starts the banner load
 * and rebuilds the banner on every emitted list, and initListener wires each view to a private
 * open method. The AI custom music, free sing, AI singer and AI music entries first send
 * logged-out users to login and stop there. Most entries also send an analytics event after
 * navigating.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.CTMApplication
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.activity.CommonFragmentActivity
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.createcenter.activity.AiCreatingAccompanyActivity
import com.galnelio.createmusic.createcenter.activity.AiCustomMusicActivity
import com.galnelio.createmusic.createcenter.activity.AiMusicActivity
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel
import com.galnelio.createmusic.createcenter.viewmodel.CreateCenterViewModel
import com.galnelio.createmusic.databinding.FragmentCreateCenterFinalBinding
import com.galnelio.createmusic.home.fragment.AccompanyTabFragment
import com.galnelio.createmusic.home.model.BannerModel
import com.galnelio.createmusic.im.uicore.util.ScreenUtil
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.lyric.activity.LyricAiCreateActivity
import com.galnelio.createmusic.lyric.model.LyricProject
import com.galnelio.createmusic.market.activity.MusicServiceActivity
import com.galnelio.createmusic.market.activity.PersonalAccompanyTabActivity
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.EasyGuideLayer
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.utils.GuideItem
import com.galnelio.createmusic.utils.ReportNewUserUtil
import com.galnelio.createmusic.utils.ReportUserUtil
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.utils.scheme.CTMSchemeUtil
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

/**
 * 最终版本的创作中心页面
 */
class CreateCenterFinalFragment : BaseFragment<FragmentCreateCenterFinalBinding, CreateCenterViewModel>() {

    /**
     * Evaluated once when the fragment object is created, from the application context, so four
     * and a half items fill the screen width less 10dp; e.g. a 1080px screen at density 3 gives
     * (1080 - 30) / 4.5 = 233px.
     */
    val itemWidth = ((ScreenUtil.getScreenWidth(CTMApplication.getContext()) - dpToPx(10)) / 4.5F).toInt()


    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentCreateCenterFinalBinding {
        return FragmentCreateCenterFinalBinding.inflate(inflater)
    }


    override fun getViewModelClass() = CreateCenterViewModel::class.java

    override fun initView(view: View) {
        super.initView(view)

        // The bottom spacer takes the status bar height, read from the current context each time
        // the view is set up.
        getBinding().bottomView.layoutParams.height = StatusBarUtil.getStatusBarHeight(requireContext())
        getBinding().textView4.width = itemWidth
        getBinding().textView5.width = itemWidth
        getBinding().textView6.width = itemWidth
        getBinding().textView3.width = itemWidth
        getBinding().textView9.width = itemWidth
        getBinding().textView8.width = itemWidth

        // Deferred through the view's message queue so the guide runs after the current layout
        // pass, when the highlighted AI music view has its size and position.
        getBinding().layoutAiMusic.post {
            initGuidView()
        }
    }

    /**
     * Returns early if the guide was already shown, if the second preference turns it off (it
     * defaults to on when never written), or if the user id fails the threshold; otherwise it
     * marks the guide as shown and then displays it.
     */
    fun initGuidView() {
        val isShow = CTMPreference.getBoolean("key_is_show_ai_music_guide", false)
        if (isShow) {
            return
        }

        val showSunoGuide = CTMPreference.getBoolean("key_show_suno_guide", true)
        if (!showSunoGuide) {
            return
        }


        // The guide is only shown to user ids at or above this threshold
        val userId = UserSessionManager.getInstance().getUserId()
        // An empty or non-numeric id, as when no user is logged in, counts as below the threshold.
        if ((userId.toIntOrNull() ?: 0) < 649000) {
            return
        }

        // Written before the layer is shown, so the guide appears at most once even if the user
        // leaves without tapping it.
        CTMPreference.putBoolean("key_is_show_ai_music_guide", true)

        val target = getBinding().layoutAiMusic
        val item1 = GuideItem.newInstance(target, UiUtil.dp2px(10).toInt())
            .setLayout(R.layout.common_aijiaoxue_guide_view)
            .setGravity(Gravity.BOTTOM)
            .setOnLayoutCallback { _, _, _ ->
            }
            .setOffsetMargin(0)
            .setOnHighLightClickListener {
                // Tapping the highlight forwards a click to the real view, which runs openAiMusic
                // through the listener set in initListener, and then closes the layer.
                getBinding().layoutAiMusic.performClick()
                it.dismiss()
            }

        // Outside taps do not close the layer and it stays when it has no items, so in this code
        // the highlight tap is the way to close it.
        EasyGuideLayer.with(requireActivity())
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color5c4285))
            .setDismissOnClickOutside(false)
            .addItem(item1)
            .setDismissOnClickOutside(false)
            .setDismissIfNoItems(false)
            .show()
    }


    override fun initViewModel() {
        super.initViewModel()
        // The load is started before observing; LiveData hands the newest value to an observer
        // when it becomes active, so a result that arrives first is not lost.
        getViewModel().loadBanners()

        getViewModel().getBanners().observe(this) { banners ->
            if (banners == null || banners.isEmpty()) {
                getBinding().banner.visibility = View.GONE
                return@observe
            }

            // Height is (screen width - 40dp) / 3.4; e.g. 1080px at density 3 gives (1080 - 120) /
            // 3.4 = 282px.
            getBinding().banner.layoutParams.height =
                ((UiUtil.getScreenWidth(requireContext()) - UiUtil.dpToPx(requireContext(), 40)) / 3.4F).toInt()
            getBinding().banner.visibility = View.VISIBLE

            // A new adapter is set on each emission, and the banner is tied to this fragment's
            // lifecycle with a circle indicator.
            getBinding().banner.setAdapter(
                object : BannerImageAdapter<BannerModel>(banners) {
                    override fun onBindView(
                        holder: BannerImageHolder?,
                        data: BannerModel?,
                        position: Int,
                        size: Int
                    ) {
                        GlideUtil.loadImage(requireContext(), data?.cover, holder?.imageView)
                        // Each image opens its own banner's url; the model may be null, in which
                        // case a null url is passed on.
                        holder?.imageView?.setOnClickListener {
                            openBannerLink(data, it)
                        }
                    }

                }).addBannerLifecycleObserver(this).setIndicator(CircleIndicator(requireContext()))

        }
    }

    private fun openBannerLink(data: BannerModel?, view: View) {
        // The url goes to the scheme handler unchanged, null included.
        CTMSchemeUtil.handleScheme(requireActivity(), data?.url)
    }

    /**
     * The six width-sized text views, the AI music layout and the two other layouts each get one
     * handler.
     */
    override fun initListener(view: View) {
        super.initListener(view)
        getBinding().textView5.setOnClickListener {
            openLyricCreate(it)
        }
        getBinding().textView6.setOnClickListener {
            openCreateSongList(it)
        }
        getBinding().textView3.setOnClickListener {
            openAiAccompany(it)
        }
        getBinding().textView9.setOnClickListener {
            openPersonalAccompany(it)
        }
        getBinding().layoutAiMusic.setOnClickListener {
            openAiMusic(it)
        }
        getBinding().layout1.setOnClickListener {
            openAiSingerList(it)
        }
        getBinding().layout2.setOnClickListener {
            openFreeSingList(it)
        }
        getBinding().textView8.setOnClickListener {
            openMusicService(it)
        }

        getBinding().textView4.setOnClickListener {
            openAiCustomMusic(it)
        }
    }

    private fun openAiCustomMusic(view: View) {
        // A logged-out user is sent to login and the tapped action does not run in this call.
        if (!UserSessionManager.getInstance().isLogin()) {
            LoginNewActivity.start(this@CreateCenterFinalFragment)
            return
        }
        context?.let {
            AiCustomMusicActivity.start(it)
        }
    }

    private fun openMusicService(view: View) {
        context?.let {
            MusicServiceActivity.start(it)
        }
    }

    private fun openFreeSingList(view: View) {
        if (!UserSessionManager.getInstance().isLogin()) {
            LoginNewActivity.start(this@CreateCenterFinalFragment)
            return
        }

        // Nothing happens, the report included, when the fragment has no context.
        context?.let {
            val bundle = Bundle().apply {
                putSerializable(
                    "key_accompany_list_action_model",
                    AccompanyListActionModel(0)
                )
                putBoolean("key_is_show_title", true)
                putString("key_title", "选择伴奏")
            }
            CommonFragmentActivity.p(
                it,
                AccompanyTabFragment::class.java.name,
                bundle
            )
            ReportUserUtil.report("freeSingClick")
        }
    }

    /**
     * 打开AI歌手的伴奏选择页面
     */
    private fun openAiSingerList(view: View) {
        if (!UserSessionManager.getInstance().isLogin()) {
            LoginNewActivity.start(this@CreateCenterFinalFragment)
            return
        }

        // Free sing, AI singer and create-song open the same accompany tab screen with the same
        // title and differ only in the action model value and the reported event.
        val bundle = Bundle().apply {
            putSerializable(
                "key_accompany_list_action_model",
                AccompanyListActionModel(1)
            )
            putBoolean("key_is_show_title", true)
            putString("key_title", "选择伴奏")
        }
        // Unlike openFreeSingList, this uses requireContext, which throws when the fragment is not
        // attached.
        CommonFragmentActivity.p(
            requireContext(),
            AccompanyTabFragment::class.java.name,
            bundle
        )
        ReportUserUtil.report("aiSingerClick")
    }

    /**
     * 打开AI Music页面
     */
    private fun openAiMusic(view: View) {
        if (!UserSessionManager.getInstance().isLogin()) {
            LoginNewActivity.start(this@CreateCenterFinalFragment)
            return
        }
        // The report below runs even when the context is null and the screen is not opened.
        if (context != null) {
            AiMusicActivity.start(requireContext())
        }
        ReportUserUtil.report("aiMusicClick")
    }

    /**
     * AI accompany, personal accompany, create-song and lyric creation do not check login.
     */
    private fun openAiAccompany(view: View) {
        AiCreatingAccompanyActivity.start(requireContext())

        ReportNewUserUtil.report(requireContext(), "createCenterAiAccompany")
    }

    private fun openPersonalAccompany(view: View) {
        PersonalAccompanyTabActivity.start(requireContext())
    }

    private fun openCreateSongList(view: View) {
        val bundle = Bundle().apply {
            putSerializable(
                "key_accompany_list_action_model",
                AccompanyListActionModel(2)
            )
            putBoolean("key_is_show_title", true)
            putString("key_title", "选择伴奏")
        }
        CommonFragmentActivity.p(
            requireContext(),
            AccompanyTabFragment::class.java.name,
            bundle
        )

        ReportNewUserUtil.report(requireContext(), "createCenterCreateSong")
    }

    private fun openLyricCreate(view: View) {
        // Lyric creation starts from a new, empty project object.
        LyricAiCreateActivity.start(requireContext(), LyricProject())

        ReportNewUserUtil.report(requireContext(), "createLyric")
    }
}
