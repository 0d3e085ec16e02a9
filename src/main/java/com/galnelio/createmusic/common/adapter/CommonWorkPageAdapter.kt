/*
 * Binds a work page row with the library's adapter4 BaseQuickAdapter and a view-binding holder:
 * user avatar and name, time, an optional rank icon and hot count, the work content and its action
 * bar. Every click listener is a CommonWorkPageAction carrying this adapter, the bound position
 * and a fixed number, one per control from 0 to 5. Text fields fall back to fixed labels when the
 * model leaves them empty.
 */
package com.galnelio.createmusic.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.databinding.HolderCommonWorkPageBinding
import com.galnelio.createmusic.ext.formatCount

class CommonWorkPageAdapter(
    private val showRank: Boolean
) : BaseQuickAdapter<WorkModel, CommonWorkPageAdapter.VH>() {
    override fun onBindViewHolder(holder: VH, position: Int, item: WorkModel?) {
        item ?: return
        val binding = holder.binding
        val user: UserModel? = item.user
        // A null user binds an empty UserModel so the avatar view always receives an object.
        binding.headPhotoView.setUser(user ?: UserModel())
        // A null or empty nickname shows "音控用户".
        binding.tvNickName.text = user?.nickName.orEmpty().ifEmpty { "音控用户" }
        // A null or empty time shows "刚刚".
        binding.tvTime.text = item.createTime.orEmpty().ifEmpty { "刚刚" }
        binding.tvHotNumber.visibility = if (showRank) View.VISIBLE else View.GONE
        binding.ivRank.apply {
            // Only positions 0 to 9 get an icon while showRank is set; position 0 shows rank_1 and
            // position 9 shows rank_10, and position 10 or more is hidden, which keeps the index
            // inside the ten-entry array; also sets the image and returns VISIBLE.
            visibility = if (!showRank || (position >= 10)) View.GONE else rankIcons[position].let { icon ->
                View.VISIBLE.also { setImageResource(icon) }
            }
        }
        binding.tvHotNumber.text = item.hotNumber.formatCount()

        binding.workContentView.apply {
            data = item
            // The position is captured at bind time and goes into each action with its own number.
            onPlayClickListener = CommonWorkPageAction(this@CommonWorkPageAdapter, position, 1)
            onWorkClickListener = CommonWorkPageAction(this@CommonWorkPageAdapter, position, 2)
        }
        binding.workActionView.apply {
            setData(item)
            onGiftClickListener = CommonWorkPageAction(this@CommonWorkPageAdapter, position, 3)
            onLikeClickListener = CommonWorkPageAction(this@CommonWorkPageAdapter, position, 0)
            onCommentClickListener = CommonWorkPageAction(this@CommonWorkPageAdapter, position, 4)
            onRepostClickListener = CommonWorkPageAction(this@CommonWorkPageAdapter, position, 5)
        }
    }

    /**
     * Context and viewType are unused; every row uses the same layout.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        return VH(parent)
    }

    companion object {
        /**
         * Holds exactly ten icons, indexed by position, matching the position below 10 check in
         * onBindViewHolder.
         */
        private val rankIcons = intArrayOf(
            R.drawable.icon_bomg_rank_1,
            R.drawable.icon_bomg_rank_2,
            R.drawable.icon_bomg_rank_3,
            R.drawable.icon_bomg_rank_4,
            R.drawable.icon_bomg_rank_5,
            R.drawable.icon_bomg_rank_6,
            R.drawable.icon_bomg_rank_7,
            R.drawable.icon_bomg_rank_8,
            R.drawable.icon_bomg_rank_9,
            R.drawable.icon_bomg_rank_10,
        )
    }

    /**
     * Inflates with attachToRoot false, as a RecyclerView holder view must not be added to the
     * parent here.
     */
    class VH(parent: ViewGroup): RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.holder_common_work_page, parent, false)
    ) {
        /**
         * Built once per holder from itemView, so binds reuse the same view references.
         */
        val binding = HolderCommonWorkPageBinding.bind(itemView)
    }
}
