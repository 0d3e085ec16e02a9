/*
 * Shows one topic. The id comes from the intent extra that startTopicDetail sets, and the view
 * model loads the topic. Its observer fills the header and the work count and passes the id on to
 * the work-list fragment in fl_container. Analytics records a display event with the id and
 * brackets the visible period with page start and end calls.
 */
package com.galnelio.createmusic.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.databinding.ActivityTopicDetailBinding
import com.galnelio.createmusic.home.fragment.TopicWorkListFragment
import com.galnelio.createmusic.home.viewmodel.TopicDetailViewModel
import com.galnelio.createmusic.utils.StatusBarUtil
import com.umeng.analytics.MobclickAgent

class TopicDetailActivity: BaseActivity<ActivityTopicDetailBinding>() {
    private val viewModel: TopicDetailViewModel by viewModels()
    /**
     * Read once on first use; a missing extra gives an empty id.
     */
    private val topicId: String by lazy { intent.getStringExtra(KEY_TOPIC_ID) ?: "" }
    private val immersiveStatusBar = true

    override fun createBinding(): ActivityTopicDetailBinding {
        return ActivityTopicDetailBinding.inflate(layoutInflater)
    }

    override fun onInitListener() {
        viewModel.getTopic(topicId)
        // 绑定话题ID到作品列表Fragment
        (supportFragmentManager.findFragmentById(R.id.fl_container) as? TopicWorkListFragment)?.apply {
            setTopicId(topicId)
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        binding.viewStatusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        binding.viewTitleBar.setTitle(getString(R.string.topic_title))
        binding.viewFilter.setSortVisible(false)
        binding.textAction.setOnClickListener {
            // Opens MainActivity with the create-center flag set.
            startActivity(Intent(this, MainActivity::class.java).putExtra("key_show_create_center", true))
        }
        MobclickAgent.onEventObject(this, "topicDisplay", mutableMapOf<String, Any>("topicId" to topicId))
    }

    override fun onInitView() {
        viewModel.topic.observe(this) {
            binding.viewHeader.setData(it)
            binding.viewFilter.setWorkCount(it.workCount)
            // 绑定话题ID到作品列表Fragment
            (supportFragmentManager.findFragmentById(R.id.fl_container) as? TopicWorkListFragment)?.apply {
                // Prefers the id from the loaded topic and falls back to the intent's id when that
                // is empty.
                setTopicId(it.id.ifEmpty { topicId })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("话题")
    }

    override fun onPause() {
        super.onPause()
        // Ends the page started in onResume, using the same page name.
        MobclickAgent.onPageEnd("话题")
    }

    companion object {
        private const val KEY_TOPIC_ID = "key_topic_id"

        fun startTopicDetail(context: Context, topicId: String) {
            context.startActivity(
                Intent(context, TopicDetailActivity::class.java).apply {
                    putExtra(KEY_TOPIC_ID, topicId)
                })
        }
    }
}
