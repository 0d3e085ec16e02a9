/*
 * Binds service plan options as fixed-width labels, four to a screen width, and gives each one a
 * selected or unselected background from its isSelect flag.
 */
package com.galnelio.createmusic.market.adapter

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.im.uicore.util.ScreenUtil
import com.galnelio.createmusic.market.model.MusicServiceProductTypeModel

class MusicServicePayAdapter : BaseQuickAdapter<MusicServiceProductTypeModel, BaseViewHolder>(R.layout.item_goods_svip) {
    override fun convert(helper: BaseViewHolder, item: MusicServiceProductTypeModel) {
        val serviceName = helper.getView<AppCompatTextView>(R.id.svip_name)
        val layoutParams = serviceName.layoutParams
        // 40 dp is taken from the screen width and the rest is split in four. For example, a 1080
        // px screen where dip2px(40f) is 120 gives (1080 - 120) / 4 = 240 px.
        layoutParams.width = ((ScreenUtil.getScreenWidth(this.mContext) - ScreenUtil.dip2px(40f)) / 4f).toInt()
        serviceName.layoutParams = layoutParams

        serviceName.text = item.title
        // Both branches set a background, so a recycled label never keeps the selected look from
        // an earlier item.
        if (item.isSelect) {
            serviceName.setBackgroundResource(R.drawable.item_goods_select_svip)
        } else {
            serviceName.setBackgroundResource(R.drawable.item_goods_no_select_svip)
        }
    }
}
