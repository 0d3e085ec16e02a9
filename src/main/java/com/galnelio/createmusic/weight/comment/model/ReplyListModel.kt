/*
 * Serializable page of replies to a comment: the replies in list, plus a flag telling whether more
 * remain to be loaded.
 */
package com.galnelio.createmusic.weight.comment.model

import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.common.model.AtInfoModel

import java.io.Serializable

class ReplyListModel : Serializable {
    var list: List<ReplyModel>? = null

    //是否还有更多回复
    @get:JvmName("isHasMore")
    var hasMore = false

    /**
     * One reply; it carries two users, the author in user and a second one in toUser, along with
     * its own like count and mentions.
     */
    class ReplyModel : Serializable {
        var id: String? = null
        var commentId: String? = null
        var replyId: String? = null
        var content: String? = null
        var user: UserModel? = null
        var toUser: UserModel? = null
        var likeCount = 0
        var replayCount = 0
        var createTime: String? = null
        var status = 0
        var atInfos: List<AtInfoModel>? = null
    }
}
