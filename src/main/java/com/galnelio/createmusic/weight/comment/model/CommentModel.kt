/*
 * Serializable data holder for one comment, carrying its author, counts, mentions and the replies
 * shown beneath it.
 */
package com.galnelio.createmusic.weight.comment.model

import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.common.model.AtInfoModel

import java.io.Serializable

class CommentModel : Serializable {
    var id: String? = null
    var content: String? = null
    var user: UserModel? = null
    var likeCount = 0
    var createTime: String? = null
    var replyCount = 0
    var isTop = false
    var status = 0
    var objectId: String? = null
    var objectType: String? = null
    var atInfos: List<AtInfoModel>? = null
    /**
     * Declared mutable, unlike atInfos, so replies can be added to or removed from this list in
     * place.
     */
    var replyList: MutableList<ReplyListModel.ReplyModel>? = null

    //是否展开
    var isExpand = false
}
