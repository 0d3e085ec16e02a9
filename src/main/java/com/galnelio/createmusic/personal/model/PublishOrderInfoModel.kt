/*
 * Serializable publish-order record that joins a product, a work, a user, the target platforms,
 * the cost and an appendix, with a showStatus code that the companion constants name.
 */
package com.galnelio.createmusic.personal.model

import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.market.model.PlatformModel
import com.galnelio.createmusic.market.model.PublishProductModel
import java.io.Serializable

/**
 * showStatus is a plain Int, so values other than the three companion constants are allowed.
 */
class PublishOrderInfoModel(val id: String,
                            val product: PublishProductModel,
                            val work: WorkModel,
                            val user: UserModel,
                            val platforms: List<PlatformModel>,
                            val createTime: String,
                            val showStatus: Int,
                            val cost: Int,
                            val appendix: AppendixModel): Serializable {
    /**
     * The values 17, 18 and 99 are compile-time constants, inlined wherever callers compare
     * showStatus against them.
     */
    companion object {
        /** 已取消 */
        const val cancel = 99
        /** 已完成 */
        const val completed = 18
        /** 发行中 */
        const val publishing = 17
    }
}
