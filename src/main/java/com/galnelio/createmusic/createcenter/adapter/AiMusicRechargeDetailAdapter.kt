/*
 * Lists purchased packages. Each row shows the package title, the purchase and expiry times, and
 * how many uses remain.
 */
package com.galnelio.createmusic.createcenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.AITicketItemModel

class AiMusicRechargeDetailAdapter :
    BaseQuickAdapter<AITicketItemModel, BaseViewHolder>(R.layout.item_ai_music_recharge_detail) {

    override fun convert(helper: BaseViewHolder, item: AITicketItemModel) {
        helper.setText(R.id.tvPackName, item.title)
        helper.setText(R.id.tvBuyDate, "购买时间:${item.createTime}")
        helper.setText(R.id.tvExpirationDate, "过期时间:${item.expireTime}")
        // For example, remainderNum 5 shows the count 5 between the fixed prefix and unit text.
        // The times are inserted exactly as given, with no formatting here.
        helper.setText(R.id.tvSurplusCount, "剩余:${item.remainderNum}次")
    }
}
