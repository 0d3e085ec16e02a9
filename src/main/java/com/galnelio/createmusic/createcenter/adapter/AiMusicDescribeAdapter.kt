/*
 * Renders each filter group as its title plus its values laid out in rows of four fixed-width text
 * views, which convert builds in code every time it binds. A click on a value passes the group's
 * adapter position and the value index to the listener. The adapter never changes isSelect itself,
 * so the owner must update the data and rebind before a selection shows.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.CTMApplication
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.AiMusicFilterItemModel
import com.galnelio.createmusic.im.uicore.util.ScreenUtil
import com.galnelio.createmusic.utils.UiUtil

class AiMusicDescribeAdapter(private val listener: OnTextItemClickListener) :
    BaseQuickAdapter<AiMusicFilterItemModel, BaseViewHolder>(R.layout.item_ai_describe) {

    // 定义每个item的宽度：(屏幕宽度 - 80dp) / 4
    private val itemWidth = ((ScreenUtil.getScreenWidth(CTMApplication.getAppContext())
            - UiUtil.dp2px(80)) / 4).toInt()

    override fun convert(holder: com.chad.library.adapter.base.BaseViewHolder, item: AiMusicFilterItemModel) {
        // 设置标题
        holder.setText(R.id.tvTitle, item.title)
        val toolbarTexts = holder.getView<LinearLayout>(R.id.toolbarTexts)

        // 清空已有的TextView（避免复用问题）
        toolbarTexts.removeAllViews()

        var rowLayout: LinearLayout? = null
        // Null values leave the group with only its title.
        item.values?.forEachIndexed { index, textItem ->
            // 每4个item创建一行（吃满一行再换行）
            if (index % 4 == 0) {
                rowLayout = LinearLayout(mContext)
                toolbarTexts.addView(rowLayout)
            }

            // 创建每个文本项
            val textView = TextView(mContext).apply {
                text = textItem.showValue
                // 布局参数：宽度固定为itemWidth，高度自适应
                layoutParams = LinearLayout.LayoutParams(
                    itemWidth, // 宽度=可用宽度/4，平分一行
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // 外边距调整（左右边距，吃满行但不贴边）
                    leftMargin = UiUtil.dp2px(10).toInt()
                    rightMargin = UiUtil.dp2px(10).toInt()
                    topMargin = UiUtil.dp2px(10).toInt()
                }
                // 样式设置
                gravity = Gravity.CENTER
                setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_141414
                    )
                )
                setPadding(0, UiUtil.dp2px(8).toInt(), 0, UiUtil.dp2px(8).toInt())

                // 根据是否选中设置背景
                if (textItem.isSelect) {
                    setBackgroundResource(R.drawable.shape_ai_accompany_item_select)
                } else {
                    setBackgroundResource(R.drawable.shape_ai_accompany_item)
                }
            }
            // rowLayout is always set at index 0 before this first runs, so the safe call never
            // skips a view.
            rowLayout?.addView(textView)
            // 点击时回调所在条目位置和选项下标
            textView.setOnClickListener {
                // The position is read when the click happens, not at bind time, so it follows the
                // item's current place in the list.
                listener.onTextItemClick(holder.absoluteAdapterPosition, index)
            }
        }

    }

    interface OnTextItemClickListener {
        fun onTextItemClick(position: Int, index: Int)
    }
}
