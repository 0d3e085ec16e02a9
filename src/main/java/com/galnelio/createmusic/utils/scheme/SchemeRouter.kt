/*
 * Turns deep-link URLs into screen launches. route is the entry point: it parses the string, then
 * sends share-host links to routeShare and every other link to routeByHost. routeShare rewrites a
 * share path into an internal scheme URI and feeds it back into routeByHost. routeByHost is one
 * large when over the host name that reads query parameters and starts the matching Activity,
 * sometimes with extra steps such as a delayed tab event or a chat sign-in round trip. The object
 * keeps no state, so each call stands alone, and an unknown host or a missing required parameter
 * quietly does nothing.
 */
package com.galnelio.createmusic.utils.scheme

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.lifecycle.LifecycleOwner
import com.galnelio.createmusic.aiflaws.activity.AiFlawsProductActivity
import com.galnelio.createmusic.base.WebActivity
import com.galnelio.createmusic.common.activity.CommonFragmentActivity
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.createcenter.activity.AiCustomMusicActivity
import com.galnelio.createmusic.createcenter.activity.AiCustomMusicHistoryActivity
import com.galnelio.createmusic.createcenter.activity.CreateMvActivity
import com.galnelio.createmusic.createcenter.activity.CustomAccompanyActivity
import com.galnelio.createmusic.createcenter.activity.CustomMusicScoreActivity
import com.galnelio.createmusic.createcenter.activity.CustomMusicServiceActivity
import com.galnelio.createmusic.createcenter.activity.CustomSongActivity
import com.galnelio.createmusic.createcenter.activity.DiyMusicProductActivity
import com.galnelio.createmusic.createcenter.activity.HotJokeDetailActivity
import com.galnelio.createmusic.createcenter.activity.HotNewsDetailActivity
import com.galnelio.createmusic.createcenter.activity.InviteActivity
import com.galnelio.createmusic.createcenter.activity.PresentsDetailActivity
import com.galnelio.createmusic.createcenter.activity.SelectRhymeCreateLyricActivity
import com.galnelio.createmusic.createcenter.activity.SingerCoverActivity
import com.galnelio.createmusic.createcenter.activity.TaskCenterActivity
import com.galnelio.createmusic.createcenter.activity.VoiceCloneActivity
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel
import com.galnelio.createmusic.home.activity.CompetitionNewActivity
import com.galnelio.createmusic.home.activity.MainActivity
import com.galnelio.createmusic.home.activity.TopicDetailActivity
import com.galnelio.createmusic.home.activity.TrainingApplyActivity
import com.galnelio.createmusic.home.fragment.AccompanyTabFragment
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.im.ctmim.model.ChatUserSigModel
import com.galnelio.createmusic.im.ctmim.utils.ChatUtil
import com.galnelio.createmusic.im.uicore.TUILogin
import com.galnelio.createmusic.im.uicore.interfaces.TUICallback
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.lyric.activity.LyricDetailActivity
import com.galnelio.createmusic.lyric.activity.LyricRhymeDetailActivity
import com.galnelio.createmusic.market.activity.PersonalAccompanyTabActivity
import com.galnelio.createmusic.market.activity.PublishGrowthRewardActivity
import com.galnelio.createmusic.market.activity.PublishProductActivity
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.order.activity.OrderDetailActivity
import com.galnelio.createmusic.order.activity.OrderListActivity
import com.galnelio.createmusic.personal.activity.PromoteActivity
import com.galnelio.createmusic.personal.activity.WithdrawalActivity
import com.galnelio.createmusic.personal.fragment.ProfileFragment
import com.galnelio.createmusic.song.activity.AccompanyDetailActivity
import com.galnelio.createmusic.song.activity.SongDetailActivity
import com.galnelio.createmusic.work.activity.MyWorkDetailActivity
import com.galnelio.createmusic.work.activity.WorkDetailActivity
import com.galnelio.createmusic.work.model.WorkDetailGiftModel
import eventbus.EventPostRunnable

/**
 * yinkong:// scheme 统一路由
 */
object SchemeRouter {

    /**
     * Alias of route for callers that use the name open; it behaves exactly like route.
     */
    @JvmStatic
    fun open(context: Context?, url: String?) = route(context, url)

    /**
     * Only this entry point catches exceptions, so a parse or launch error here is printed and
     * dropped. Calling routeShare or routeByHost directly bypasses that catch.
     */
    @JvmStatic
    fun route(context: Context?, url: String?) {
        // A null context or a null or empty URL ends routing at once with no launch.
        if (context == null || url.isNullOrEmpty()) return
        try {
            val uri = Uri.parse(url)
            val host = uri.host
            // A string with no host part, for example plain text with no scheme, gives a null host
            // and so routes nowhere.
            if (host.isNullOrEmpty()) return
            // Share links use a web host and carry their target in the path rather than in the
            // query, so they need rewriting first.
            if (host == "share.funinmusic.cn") {
                routeShare(context, uri)
                return
            }
            // For any other host, such as an internal link whose host is songDetail, the host name
            // itself picks the screen.
            routeByHost(context, uri)
        } catch (e: Exception) {
            // Failures are only logged, so the caller never learns whether a screen was opened.
            e.printStackTrace()
        }
    }

    /**
     * Needs at least two path segments. The first picks the detail type and the second becomes the
     * id; any further segments are ignored.
     */
    @JvmStatic
    fun routeShare(context: Context, uri: Uri) {
        val pathSegments = uri.pathSegments
        // A share link with only one segment, such as /song, routes nowhere.
        if (pathSegments.isNullOrEmpty() || pathSegments.size < 2) return
        val path = pathSegments.getOrNull(0)
        val id = pathSegments.getOrNull(1)
        // Only song, lyric and work are mapped. Any other first segment returns without launching
        // anything.
        val host = when (path) {
            "song" -> "songDetail"
            "lyric" -> "lyricDetail"
            "work" -> "workDetail"
            else -> return
        }
        // Example: a share path /song/42 becomes scheme yinkong, authority songDetail and query
        // id=42, which routeByHost then treats like an internal link.
        val builder = Uri.Builder()
            .scheme("yinkong")
            .authority(host)
            .appendQueryParameter("id", id)
        routeByHost(context, builder.build())
    }

    /**
     * The when has no else branch, so an unrecognised host falls through without any launch. Most
     * branches read their required ids with ?: return, which skips only a null value; an empty
     * string is still passed on.
     */
    @JvmStatic
    fun routeByHost(context: Context, uri: Uri) {
        val host = uri.host
        if (host.isNullOrEmpty()) return
        when (host) {
            "createCenter" -> {
                val intent = Intent(context, MainActivity::class.java).apply {
                    // MainActivity is always started for this host, even when no tab parameters
                    // are present.
                    putExtra("key_show_create_center", true)
                }
                context.startActivity(intent)
                //1.专业版 2.MV 其它.AI音乐
                val tab = uri.getQueryParameter("tab")
                //0.写歌词 1.AI对话 2.AI绘画 3.新年
                val subTab = uri.getQueryParameter("subTab")
                // The tab event is posted only when at least one of tab or subTab is non-empty.
                if (!tab.isNullOrEmpty() || !subTab.isNullOrEmpty()) {
                    // Every tab value other than 1 or 2, including a missing one, maps to
                    // ai_music. Example: subTab=0 with no tab gives ai_music plus lyric.
                    val parentCreateTab = when(tab){
                        "1" -> "professional"
                        "2" -> "mv"
                        else -> "ai_music"
                    }
                    // An unknown or missing subTab becomes null, so only the parent tab is passed
                    // on. Example: tab=2 alone gives mv and null.
                    val subCreateTab = when(subTab){
                        "0" -> "lyric"
                        "1" -> "chat"
                        "2" -> "picture"
                        "3" -> "new_year"
                        else -> null
                    }
                    // Posting to the main looper 200 ms later runs the event after this call has
                    // returned and after the MainActivity start has been requested.
                    Handler(Looper.getMainLooper()).postDelayed(
                        EventPostRunnable(parentCreateTab, subCreateTab, 0), 200)
                }
            }

            "invite" -> {
                InviteActivity.startTab(context)
            }

            "AITransition" -> {
                val objectId = uri.getQueryParameter("objectId")
                val objectType = uri.getQueryParameter("objectType")
                // If either objectId or objectType is missing or empty, the product screen opens
                // without a target object.
                if (objectId.isNullOrEmpty() || objectType.isNullOrEmpty()) {
                    DiyMusicProductActivity.start(context)
                } else {
                    DiyMusicProductActivity.start(context, objectId, objectType)
                }
            }

            "chat" -> {
                val chatId = uri.getQueryParameter("chatId")
                // Only a missing chatId stops here; an empty chatId still goes on to the chat
                // calls.
                if (chatId == null) return
                // When the chat SDK is already logged in the chat opens directly; otherwise a user
                // signature is fetched first.
                if (TUILogin.isLoggedIn()) {
                    ChatUtil.openChat(chatId)
                } else {
                    //授权
                    val chatApi = ApiUtil.getChatApi()
                    // The request result is observed with the context as lifecycle owner, so this
                    // branch needs a context that implements LifecycleOwner.
                    val observe = chatApi.getUserSig()
                    observe.observe(
                        (context as LifecycleOwner),
                        BaseObserver(object : BaseObserverCallBack<Any?>() {
                            override fun onSuccess(data: Any?) {
                                // The success payload is read as an ApiResponse whose data holds a
                                // ChatUserSigModel; the signature taken from it is passed to
                                // ChatUtil.sendMessage.
                                data as ApiResponse<*>
                                val chatUserSigModel: ChatUserSigModel? =
                                    data.data as ChatUserSigModel?
                                val sig = chatUserSigModel!!.sig
                                // The chat opens only after the callback reports success; in
                                // onError nothing happens and no chat is opened.
                                ChatUtil.sendMessage(sig, object : TUICallback() {
                                    override fun onSuccess() {
                                        ChatUtil.openChat(chatId)
                                    }

                                    override fun onError(errorMessage: String) {
                                    }

                                })
                            }
                        })
                    )
                }
            }
            "AIFlaws" -> AiFlawsProductActivity.start(context)
            "createLyric" -> CommonUtils.startActivityOf(context, SelectRhymeCreateLyricActivity::class.java)
            "songDetail" -> {
                val id = uri.getQueryParameter("id") ?: return
                val giftId = uri.getQueryParameter("giftId")
                val userId = uri.getQueryParameter("userId")
                val num = uri.getQueryParameter("num")
                // Gift extras are attached only when giftId is non-empty. userId and num are put
                // as they are, so they may be null extras.
                if (!giftId.isNullOrEmpty()) {
                    val intent = CommonUtils.createIntentWithExtra(context, SongDetailActivity::class.java, "key_song_id", id)
                    intent.putExtra("key_gift_id", giftId)
                    intent.putExtra("key_send_gift_user_id", userId)
                    intent.putExtra("key_num", num)
                    context.startActivity(intent)
                } else {
                    SongDetailActivity.start(context, id)
                }
            }
            "lyricDetail" -> {
                // Same gift rule as songDetail, but with the lyric id key; without a gift it
                // launches with false as the extra flag.
                val id = uri.getQueryParameter("id") ?: return
                val giftId = uri.getQueryParameter("giftId")
                val userId = uri.getQueryParameter("userId")
                val num = uri.getQueryParameter("num")
                if (!giftId.isNullOrEmpty()) {
                    val intent = CommonUtils.createIntentWithExtra(context, LyricDetailActivity::class.java, "key_lyric_id", id)
                    intent.putExtra("key_gift_id", giftId)
                    intent.putExtra("key_send_gift_user_id", userId)
                    intent.putExtra("key_num", num)
                    context.startActivity(intent)
                } else {
                    LyricDetailActivity.launch(context, id, false)
                }
            }
            "accompanyDetail" -> {
                val id = uri.getQueryParameter("id") ?: return
                // The action model is built with the value 3 here, while createSong uses 2.
                AccompanyDetailActivity.start(context, id,
                    AccompanyListActionModel(3))
            }
            "workDetail" -> {
                val id = uri.getQueryParameter("id") ?: return
                val giftId = uri.getQueryParameter("giftId")
                val userId = uri.getQueryParameter("userId")
                val num = uri.getQueryParameter("num")
                // Only the exact value 1 selects the traditional screen; any other value or a
                // missing parameter opens WorkDetailActivity.
                val isTradition = uri.getQueryParameter("isTradition") == "1"
                // A gift model exists only for a non-empty giftId, and its missing userId or num
                // become empty strings.
                val gift = if (!giftId.isNullOrEmpty()) {
                    WorkDetailGiftModel(giftId, userId.orEmpty(), num.orEmpty())
                } else null
                if (isTradition) {
                    MyWorkDetailActivity.start(
                        context,
                        id,
                        giftItem = gift
                    )
                } else {
                    // Both branches call WorkDetailActivity.start with the id and the gift model,
                    // which is null when no gift was given.
                    if (gift == null) {
                        WorkDetailActivity.start(context, id, null)
                    } else {
                        WorkDetailActivity.start(context, id, gift)
                    }
                }
            }
            "taskCenter" -> TaskCenterActivity.startTab(context)
            "createMV" -> CreateMvActivity.start(context)
            "trainingApply" -> {
                val id = uri.getQueryParameter("id") ?: return
                val intent = Intent(context, TrainingApplyActivity::class.java).apply {
                    putExtra("key_id", id)
                }
                context.startActivity(intent)
            }
            "webPage" -> {
                val encodedUrl = uri.getQueryParameter("url")
                val hideNav = uri.getQueryParameter("hideNav")
                if (!encodedUrl.isNullOrEmpty()) {
                    // 恢复Base64编码
                    val base64 =
                        encodedUrl.replace("-", "+").replace("_", "/").replace(".", "=")
                    // The url parameter is expected in URL-safe Base64, so -, _ and . are first
                    // mapped back to +, / and =. Example: ab-_. becomes ab+/= before decoding. A
                    // decode error is caught here and yields an empty decoded URL instead of
                    // reaching route's catch.
                    val decodedUrl = try {
                        String(Base64.decode(base64, Base64.DEFAULT))
                    } catch (e: Exception) {
                        ""
                    }
                    val intent = CommonUtils.createIntentWithExtra(context, WebActivity::class.java, "key_url", decodedUrl)
                    // hideNav is passed on as the raw string and may be null.
                    intent.putExtra("key_hide_nav", hideNav)
                    context.startActivity(intent)
                }
            }

            "newList" -> {
                // The tab query value is forwarded under the publish type key, not as a tab index.
                val type = uri.getQueryParameter("tab")
                val intent = Intent(context, MainActivity::class.java).apply {
                    putExtra("key_show_home_new", true)
                    putExtra("key_publish_type", type)
                }
                context.startActivity(intent)
            }
            //个人主页
            "personPage" -> {
                // The profile is shown through CommonFragmentActivity hosting ProfileFragment,
                // with the user id and a translucent image flag in the bundle.
                val id = uri.getQueryParameter("id") ?: return
                val bundle = android.os.Bundle().apply {
                    putString("key_user_id", id)
                    putBoolean("key_is_translucent_img", true)
                }
                CommonFragmentActivity.start(context, ProfileFragment::class.java.name, bundle)
            }

            "customAI" -> AiCustomMusicActivity.start(context)
            "customAccompany" -> CustomAccompanyActivity.start(context)
            "customWork" -> context.startActivity(Intent(context, CustomSongActivity::class.java))
            "orderDetail" -> {
                // Only a null orderId stops here; the order id is passed on as it is.
                val orderId = uri.getQueryParameter("orderId") ?: return
                OrderDetailActivity.start(context, orderId)
            }
            //我的订单
            "myOrders" -> OrderListActivity.start(context)
            //我的创作
            "sunoWorkHistory" -> OpenMainActivityUtil.openMainSelectPersonal(context)

            //我的收益
            "myEarnings" -> WithdrawalActivity.start(context)
            //话题详情
            "topic" -> {
                val id = uri.getQueryParameter("id") ?: return
                TopicDetailActivity.startTopicDetail(context, id)
            }
            //登录页
            "login" -> {
                LoginNewActivity.start(context)
            }

            "promote" -> {
                // This branch reads query keys that carry the key_ prefix themselves. Both must be
                // present, or nothing opens.
                val objectId = uri.getQueryParameter("key_object_id") ?: return
                val objectType = uri.getQueryParameter("key_object_type") ?: return
                PromoteActivity.start(context, objectId, objectType)
            }
            //作品礼物
            "presents" -> {
                // Unlike most branches, an empty id is also rejected here, so a null or empty id
                // opens nothing; hotNews and hotJoke below follow the same rule.
                val id = uri.getQueryParameter("id") ?: ""
                if (id.length > 0) {
                    PresentsDetailActivity.start(context, id)
                }
            }
            //热点新闻
            "hotNews" -> {
                val id = uri.getQueryParameter("id") ?: ""
                if (id.length > 0) {
                    HotNewsDetailActivity.start(context, id)
                }
            }
            //热点段子
            "hotJoke" -> {
                val id = uri.getQueryParameter("id") ?: ""
                if (id.length > 0) {
                    HotJokeDetailActivity.start(context, id)
                }
            }
            "createSong" -> {
                val bundle = android.os.Bundle()
                // The accompaniment tab fragment opens in a titled host activity, with an action
                // model built with the value 2.
                val model = AccompanyListActionModel(2)
                bundle.putSerializable("key_accompany_list_action_model", model)
                bundle.putBoolean("key_is_show_title", true)
                bundle.putString("key_title", "选择伴奏")
                CommonFragmentActivity.start(context, AccompanyTabFragment::class.java.name, bundle)
            }
            "songService" -> {
                // songService and lyricService open the same activity and differ only in the
                // service_type extra.
                val intent = Intent(context, CustomMusicServiceActivity::class.java).apply {
                    putExtra("service_type", "compose")
                }
                context.startActivity(intent)
            }
            "lyricService" -> {
                val intent = Intent(context, CustomMusicServiceActivity::class.java).apply {
                    putExtra("service_type", "lyric")
                }
                context.startActivity(intent)
            }
            "musicScore" -> {
                context.startActivity(Intent(context, CustomMusicScoreActivity::class.java))
            }

            "personalAccompany" -> PersonalAccompanyTabActivity.start(context)
            "rhymeTemplateDetail" -> {
                val id = uri.getQueryParameter("id") ?: return
                LyricRhymeDetailActivity.start(context, id)
            }
            "singerSing" -> {
                SingerCoverActivity.start(context)
            }

            "activity" -> {val id = uri.getQueryParameter("id") ?: return
                CompetitionNewActivity.startWithDefaultSource(context, id)}

            "publish" -> {
                // objectType is checked before objectId, and both are required.
                val objectType = uri.getQueryParameter("objectType") ?: return
                val objectId = uri.getQueryParameter("objectId") ?: return
                // sourceMessageId is optional and is passed on as null when it is absent.
                val sourceMessageId = uri.getQueryParameter("sourceMessageId")
                PublishProductActivity.start(context, objectType, objectId, sourceMessageId)
            }

            "publishGrowthReward" -> {PublishGrowthRewardActivity.start(context)}
            "sunoWorkCustom" -> {AiCustomMusicHistoryActivity.startActivity(context)}

            "aiClone" -> {VoiceCloneActivity.start(context, null)}
        }
    }
}
