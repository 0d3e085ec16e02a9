/*
 * Shows one competition topic, identified by the id passed in the launching intent. onInitListener
 * asks the view model to load that topic. The observer in initViewModel then fills the title bar,
 * header image, topic info, work count and the create button from each emitted value. It also
 * points the embedded work-list fragment at the topic's id. While the app bar collapses, the
 * status-bar strip fades in and the title bar appears, giving a header that condenses as the page
 * scrolls.
 */
package com.galnelio.createmusic.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.databinding.ActivityCompetitionNewBinding
import com.galnelio.createmusic.home.fragment.ActivityWorkListFragment
import com.galnelio.createmusic.home.viewmodel.ActivityTopicDetailViewModel
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.ext.loadImageWithOptions
import com.galnelio.createmusic.utils.ext.setOnSafeClickListener
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class CompetitionNewActivity : BaseActivity<ActivityCompetitionNewBinding>() {

    companion object {
        /**
         * The extra keys here must match the ones read by the lazy properties below. An omitted
         * source is stored as an empty string.
         */
        fun start(context: Context, topicId: String, source: String = "") {
            val intent = Intent(context, CompetitionNewActivity::class.java)
                .putExtra("key_topic_id", topicId)
                .putExtra("key_source", source)
            context.startActivity(intent)
        }

        fun startWithDefaultSource(context: Context, topicId: String) {
            start(context, topicId, "")
        }
    }

    private val viewModel: ActivityTopicDetailViewModel by viewModels()

    /**
     * Read once, on first access. A missing extra becomes an empty string, so getActivityById then
     * receives "".
     */
    private val activityId: String by lazy {
        intent.getStringExtra("key_topic_id").orEmpty()
    }

    private val source: String by lazy {
        intent.getStringExtra("key_source").orEmpty()
    }

    override fun createBinding(): ViewBinding = ActivityCompetitionNewBinding.inflate(layoutInflater)

    override fun onInitListener() {
        viewModel.getActivityById(activityId)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(this)
        binding.viewStatusBar.layoutParams.height = statusBarHeight
        binding.viewStatusBar.alpha = 0f
        binding.viewTitleBar.setRightImage(R.drawable.share) {
            // Share does nothing until the view model has emitted a topic.
            val model = viewModel.activity.value ?: return@setRightImage
            val shareIntent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, model.text)
            startActivity(Intent.createChooser(shareIntent, model.text))
        }
        binding.toolbar.setOnSafeClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val total = appBarLayout.getTotalScrollRange()
                // The fraction of the collapse range already scrolled. For example, a range of 600
                // with an offset of -420 gives 0.7.
                val alpha = abs(verticalOffset) / total.toFloat()
                binding.viewStatusBar.setAlpha(alpha)
                // The comparison is strictly greater than, so at exactly 0.7 the title bar is
                // still gone.
                binding.viewTitleBar.setVisibility(if (alpha > 0.7f) View.VISIBLE else View.GONE)
            },
        )
        binding.textCreate.setOnClickListener { }
        binding.viewWorkFilter.setSortVisible(false)
    }

    override fun initViewModel() {
        viewModel.activity.observe(this) {
            binding.viewTitleBar.setTitle(it.text)
            binding.textTitle.text = it.text
            binding.viewWorkFilter.setWorkCount(it.workCount)
            binding.imgHeader.loadImageWithOptions(it.header)
            binding.viewTopicInfo.setData(it)
            binding.textCreate.isEnabled = it.isActive
            binding.textCreate.text = if (it.isActive) "去创作" else "已结束"
            // Looks up the work-list fragment by its container id. If it is absent or of another
            // type, the list update is skipped.
            val workListFragment = supportFragmentManager.findFragmentById(R.id.hot_news_work_list_fragment) as? ActivityWorkListFragment
            if (workListFragment != null) {
                // Falls back to the intent's id when the loaded topic has no id.
                val targetActivityId = it.id.ifEmpty { activityId }
                // Reloads only when the id actually changes, so repeated emissions for the same
                // topic don't refetch the list.
                if (targetActivityId.isNotEmpty() && workListFragment.viewModel.activityId != targetActivityId) {
                    workListFragment.viewModel.activityId = targetActivityId
                    workListFragment.reloadData()
                }
            }
        }
    }
}
