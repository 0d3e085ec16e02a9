/*
 * Edits a list of filter groups received through the intent, where each group holds values with an
 * isSelect flag. Adapter taps change those flags directly on the model objects, and the tag view
 * is rebuilt from the selected values after each tap. Save writes the same list back into the
 * launching intent and returns RESULT_OK. Back asks for confirmation and then finishes without
 * setting a result. Callers go through start with an ActivityResultLauncher so they receive the
 * edited list.
 */
package com.galnelio.createmusic.createcenter.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.createcenter.adapter.AiMusicDescribeAdapter
import com.galnelio.createmusic.createcenter.model.AiMusicFilterItemModel
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicDescribeViewModel
import com.galnelio.createmusic.databinding.ActivityAiMusicDescribeBinding
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.weight.CTMAlert

class AiMusicDescribeActivity : BaseActivity<ActivityAiMusicDescribeBinding, AiMusicDescribeViewModel>() {

    private var adapter: AiMusicDescribeAdapter? = null

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityAiMusicDescribeBinding = ActivityAiMusicDescribeBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<AiMusicDescribeViewModel> = AiMusicDescribeViewModel::class.java

    override fun initStatusBar() {
        StatusBarUtil.setTransparent(this, null)
        //底色
        window.navigationBarColor = ContextCompat.getColor(this,  R.color.colorText0)
    }

    override fun initView() {
        super.initView()
        // Sizes the divider to the status bar height so content below it is not drawn under the
        // transparent status bar.
        getBinding().divider.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        val aiMusicFilterItemList = intent.getParcelableArrayListExtra<AiMusicFilterItemModel>("ai_music_file_item_list")

        // The edits were made in place on these list items, so putting the same list back returns
        // them; if the extra was absent, a null list is put.
        getBinding().titleBar.setRightText("保存") {
            intent.putExtra("ai_music_file_item_list", aiMusicFilterItemList)//将修改后的AiMusicFilterItemModel集合重新附进intent里
            setResult(Activity.RESULT_OK, intent)//告诉上一层页面数据已经改变了
            finish()
        }
        getBinding().titleBar.imgBack.setOnClickListener {
            // Only the back icon is routed through the discard dialog here.
            showExitDialog()
        }
        getBinding().describeShowView.setIsShowRightArrow(false)

        adapter = AiMusicDescribeAdapter(object : AiMusicDescribeAdapter.OnTextItemClickListener {
            override fun onTextItemClick(parentPosition: Int, childPosition: Int) {
                // getOrNull keeps an out-of-range parentPosition, or a missing list, from
                // throwing; the refresh below still runs.
                val model = aiMusicFilterItemList?.getOrNull(parentPosition)
                val values = model?.values
                if (model != null && values != null) {
                    if (!model.canMulti) {//单选框
                        // Single choice: the whole group is cleared first; an out-of-range
                        // childPosition leaves the group unselected.
                        values.forEach { it.isSelect = false }
                        values.getOrNull(childPosition)?.isSelect = true
                    } else {//多选框
                        // Multi choice toggles the tapped value; a bad index changes nothing.
                        values.getOrNull(childPosition)?.let { it.isSelect = !it.isSelect }
                    }
                }
                //刷新钩选状态
                adapter?.notifyDataSetChanged()
                //刷新tag
                getBinding().describeShowView.data = describeText(aiMusicFilterItemList)
            }
        })
        getBinding().recyclerView.layoutManager = LinearLayoutManager(this)
        getBinding().recyclerView.adapter = adapter
        // The adapter gets data only when the extra was present; otherwise the list and tags stay
        // empty.
        aiMusicFilterItemList?.let { adapter?.replaceData(it) }
        getBinding().describeShowView.data = describeText(aiMusicFilterItemList)
    }

    /** The chosen values of every group, in list order, e.g. "流行 / 欢快 / 钢琴". */
    private fun describeText(list: List<AiMusicFilterItemModel>?): String =
        list.orEmpty()
            .flatMap { it.values.orEmpty() }
            .filter { it.isSelect }
            .mapNotNull { it.showValue?.takeIf(String::isNotBlank) }
            .joinToString(" / ")

    /**
     * Only the confirm button finishes; no result is set, so the caller receives the default
     * RESULT_CANCELED and the edits are dropped.
     */
    private fun showExitDialog() {
        val alert = CTMAlert(this)
        alert.title = "音乐描述"
        alert.message = "变更的信息还没有保存，确定放弃保存吗？"
        alert.confirmText = "确定"
        alert.confirmListener = CTMAlert.OnClickConfirmListener { finish() }
        alert.show()
    }

    companion object {

        fun start(context: Context?, aiMusicFilterItemList: ArrayList<AiMusicFilterItemModel>, activityResultLauncher: ActivityResultLauncher<Intent>) {
            // A null context returns without launching anything.
            if (null == context) return
            val intent = Intent(context, AiMusicDescribeActivity::class.java)
            intent.putParcelableArrayListExtra("ai_music_file_item_list", aiMusicFilterItemList)
            activityResultLauncher.launch(intent)
        }

    }

}
