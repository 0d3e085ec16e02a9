/*
 * A share-sheet entry that inflates its own layout and shows the icon, name and hot/VIP badges
 * from a model.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.model.ShareBottomItemModel
import com.galnelio.createmusic.databinding.ViewShareBottomItemBinding

// 分享页面底部分享项视图
class ShareBottomItemView(context: Context) : ConstraintLayout(context) {
    // 布局绑定
    private val binding: ViewShareBottomItemBinding =
        ViewShareBottomItemBinding.bind(View.inflate(context, R.layout.view_share_bottom_item, this))

    // 设置数据
    fun setData(item: ShareBottomItemModel) {
        // The icon is a drawable resource id.
        binding.icon.setImageResource(item.icon)
        binding.name.text = item.name
        // 热门标识
        binding.hotBadge.visibility = if (item.isHot) View.VISIBLE else View.GONE
        // GONE rather than INVISIBLE, so a hidden badge takes no layout space.
        binding.vipBadge.visibility = if (item.isVip) View.VISIBLE else View.GONE
    }
}
