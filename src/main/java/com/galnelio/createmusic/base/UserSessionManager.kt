/*
 * Process-wide holder of the logged-in user and token, backed by CommonStore. getInstance builds
 * the single instance lazily from the stored user JSON and token. saveSession, updateUser and
 * updateUserInfo change the in-memory user and write its JSON back. logout drops the instance and
 * removes the key_user and key_token entries, so the next getInstance rebuilds from what remains
 * stored. Accessors such as getUserId and isVip read only the in-memory user and give an empty
 * string or false when none is set.
 */
package com.galnelio.createmusic.base

import android.content.Context
import android.text.TextUtils
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.common.mmkv.MMKVStore
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.ObjectUtils
import com.google.gson.reflect.TypeToken

class UserSessionManager {
    @JvmField var user: UserModel? = null
    @JvmField var token: String? = null

    fun getUser(): UserModel? = user

    companion object {

        private var instance: UserSessionManager? = null

        /**
         * Synchronized so that concurrent first calls build a single instance; the stored JSON is
         * parsed only on the first call or after logout.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): UserSessionManager {
            if (instance == null) {
                val u = CommonStore.user
                val userModel =
                    GsonUtil.getGson().fromJson<UserModel>(u, object : TypeToken<UserModel>() {}.type)
                val token = CommonStore.token
                instance = UserSessionManager().apply {
                    user = userModel
                    this.token = token
                }
            }
            return instance!!
        }
    }

    fun isLoggedIn(): Boolean = CommonStore.isTeenager

    /** True while a user is stored. */
    fun isLogin(): Boolean = user != null

    /** Opens the login page when nobody is logged in; returns whether someone is. */
    fun checkUserLogin(context: Context): Boolean {
        if (!isLogin()) LoginNewActivity.start(context)
        return isLogin()
    }

    fun isTeenagerMode(): Boolean = CommonStore.isTeenager

    fun setTeenager(teenager: Boolean) {
        CommonStore.isTeenager = teenager
    }

    fun logout() {
        // Code still holding the old instance keeps its user; only later getInstance calls see the
        // cleared state.
        instance = null
        MMKVStore().mmkv().removeValueForKey("key_user")
        MMKVStore().mmkv().removeValueForKey("key_token")
    }

    // The id and nick name as properties as well, for the callers that read them so.
    @get:JvmName("userIdValue")
    val userId: String get() = getUserId()
    @get:JvmName("userNickNameValue")
    val userNickName: String get() = getUserNickName()

    /**
     * Returns an empty string rather than null when no user is loaded.
     */
    fun getUserId(): String {
        return if (ObjectUtils.isNotNull(user)) user!!.id else ""
    }

    fun getUserNickName(): String {
        return if (ObjectUtils.isNotNull(user)) user!!.nickName else ""
    }

    /**
     * False when no user is loaded or the id is null or empty; otherwise a plain equality check
     * against the stored user's id.
     */
    fun isCurrentUser(id: String?): Boolean {
        return if (ObjectUtils.isNull(user) || TextUtils.isEmpty(id)) {
            false
        } else user!!.id == id
    }

    /**
     * False when there is no user or no member info; otherwise the member's isVip flag.
     */
    val isVip2: Boolean
       get() {
       return user?.member?.let { if (ObjectUtils.isNull(it)) return false else return it.isVip } ?: false
       }

    fun isVip(): Boolean = isVip2

    /**
     * Sets memory and CommonStore together, so after a restart getInstance restores the same
     * session.
     */
    fun saveSession(user: UserModel?, token: String) {
        this.user = user
        val userModelJson = GsonUtil.getGson().toJson(user)
        CommonStore.user = userModelJson

        this.token = token
        CommonStore.token = token
    }

    /**
     * Copies profile fields into the existing user object instead of replacing it, so the id and
     * token stay as they are; nothing happens unless both users are present. createTimeStamp is
     * taken only when positive, so a value of 0 keeps the old one.
     */
    fun updateUser(newUser: UserModel?) {
        if (!ObjectUtils.isNull(newUser) && !ObjectUtils.isNull(user)) {
            user!!.nickName = newUser!!.nickName
            user!!.artistName = newUser.artistName
            user!!.headPhoto = newUser.headPhoto
            user!!.signature = newUser.signature
            user!!.member = newUser.member
            user!!.chatId = newUser.chatId
            user!!.isInvisible = newUser.isInvisible
            user!!.phone = newUser.phone
            if (newUser.createTimeStamp > 0) {
                user!!.createTimeStamp = newUser.createTimeStamp
            }

            val userModelJson = GsonUtil.getGson().toJson(user)
            CommonStore.user = userModelJson

        }
    }
    /**
     * The same merge from a UserInfo2Model: profile fields come from its user and member comes
     * from memberInfo, while chatId is left unchanged here.
     */
    fun updateUserInfo(userInfo: UserInfo2Model?) {
        if (!ObjectUtils.isNull(userInfo) && !ObjectUtils.isNull(user)) {
            user!!.nickName = userInfo!!.user.nickName
            user!!.artistName = userInfo.user.artistName
            user!!.headPhoto = userInfo.user.headPhoto
            user!!.signature = userInfo.user.signature
            user!!.member = userInfo.memberInfo
            user!!.isInvisible = userInfo.user.isInvisible
            user!!.phone = userInfo.user.phone
            if (userInfo.user.createTimeStamp > 0) {
                user!!.createTimeStamp = userInfo.user.createTimeStamp
            }
            val userModelJson = GsonUtil.getGson().toJson(user)
            CommonStore.user = userModelJson
        }
    }
}
