/*
 * Serializable aggregate of a user's profile, membership, account and per-category counts for
 * fans, follows, works, likes and collections, plus a list of LevelModel entries. Only userAccount
 * is var, so it alone can be swapped after construction.
 */
package com.galnelio.createmusic.basemodel

import com.galnelio.createmusic.pay.model.UserAccountModel
import java.io.Serializable
import java.util.ArrayList

class UserInfo2Model(
    val user: UserModel,
    val memberInfo: MemberInfoModel,
    var userAccount: UserAccountModel,
    val fansNum: Int,
    val focusNum: Int,
    val workNum: Int,
    val lyricNum: Int,
    val songNum: Int,
    val AIAccompanyNum: Int,
    val accompanyNum: Int,
    val likeNum: Int,
    val likeAccompanyNum: Int,
    val likeSongNum: Int,
    val likeLyricNum: Int,
    val likeWorkNum: Int,
    val collectNum: Int,
    val collectAccompanyNum: Int,
    val collectSongNum: Int,
    val collectLyricNum: Int,
    val collectWorkNum: Int,
    val invitedNum: Int,
    val bestSingerRanking: Int,
    val levels: ArrayList<LevelModel>,
    val privilegeAccompanyNum: Int,
    val albumNum: Int,
    val sunoWorkNum: Int,//AI创作作品数量
    val publishedWorkNum: Int//转制播放作品数量
) : Serializable {

    /**
     * Follow-relation codes seen from the current user; 3 means mutual, distinct from either
     * one-way code.
     */
    companion object {
        const val UNFOLLOW = 0//未关注
        const val ME_FOLLOW_OTHER = 1//我关注了对方
        const val OTHER_FOLLOW_ME = 2//对方关注了我
        const val FOLLOW = 3//我们互相关注对方
    }
}
