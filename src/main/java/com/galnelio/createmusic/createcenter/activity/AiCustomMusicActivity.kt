package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.LiveData
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.createcenter.adapter.AiCustomMusicAdapter
import com.galnelio.createmusic.createcenter.event.AiMusicRecommendPlayEvent
import com.galnelio.createmusic.createcenter.fragment.AiMusicRecommendFragment
import com.galnelio.createmusic.createcenter.model.PersonalSunoConfigModel
import com.galnelio.createmusic.createcenter.viewmodel.AiCustomMusicViewModel
import com.galnelio.createmusic.createcenter.viewmodel.PersonalSunoConfigCallBack
import com.galnelio.createmusic.databinding.ActivityAiCustomMusicBinding
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Entry of AI custom music: the showcase works of suno/getPersonalSunoConfig in a pager (a tap on
 * a page plays it, see EventObserver kind 0), the service info and rule, and the buttons to the
 * custom detail screen and the custom history.
 */
class AiCustomMusicActivity : BaseActivity<ActivityAiCustomMusicBinding, AiCustomMusicViewModel>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AiCustomMusicActivity::class.java))
        }
    }

    var player: CommonExoplayer? = null
    var adapter: AiCustomMusicAdapter? = null

    override fun getViewModelClass(): Class<AiCustomMusicViewModel> = AiCustomMusicViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater): ActivityAiCustomMusicBinding =
        ActivityAiCustomMusicBinding.inflate(inflater)

    override fun initView() {
        binding.titleBar.setTitle("AI定制")
        adapter = AiCustomMusicAdapter(this)
        binding.viewPager.adapter = adapter
        binding.customText.setOnClickListener(AiCustomMusicClickListener(this, 0))
        binding.historyText.setOnClickListener(AiCustomMusicClickListener(this, 1))
        player = CommonExoplayer(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun afterCreate() {
        viewModel.personalSunoConfig.observe(this) {
            val config = it as? PersonalSunoConfigModel ?: return@observe
            binding.descText.text = config.desc
            binding.middleInfoText.text = config.middleInfo
            binding.ruleText.text = config.rule
            val adapter = adapter ?: return@observe
            adapter.fragments.clear()
            config.workInfoList.forEach { workInfo ->
                adapter.fragments.add(AiMusicRecommendFragment().apply {
                    arguments = Bundle().apply { putSerializable("key_work_info", workInfo) }
                })
            }
            adapter.notifyDataSetChanged()
        }
        LiveEventBus.get(AiMusicRecommendPlayEvent::class.java).observe(this, EventObserver(this, 0))
        (ApiUtil.getSunoApi().getPersonalSunoConfig() as LiveData<Any?>)
            .observe(this, BaseObserver(PersonalSunoConfigCallBack(viewModel)))
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }
}
