/*
 * Hands out the app's Retrofit service interfaces from three different factories: most come from
 * RetrofitCreateLiveDataHelper.getInstance().create, the newer ones from
 * RetrofitHelper.createService, and the analytics ones from AnalyticsRetrofitHelper.apiLazy.value.
 * No getter keeps a reference, so every call runs its factory again, and any reuse happens inside
 * that factory. Callers must use the getter that names the factory the interface was written for,
 * because the factories can differ in client and host. getUrl turns server paths into full URLs,
 * and the trailing properties expose some getters as Kotlin properties.
 */
package com.galnelio.createmusic.network

import com.galnelio.createmusic.aiflaws.api.AiFlawsApi
import com.galnelio.createmusic.api.AlbumApi
import com.galnelio.createmusic.api.BannerApi
import com.galnelio.createmusic.api.ConfigApi
import com.galnelio.createmusic.api.CreatingApi
import com.galnelio.createmusic.api.GiftApi
import com.galnelio.createmusic.api.MvApi
import com.galnelio.createmusic.api.OrderApi
import com.galnelio.createmusic.api.RankApi
import com.galnelio.createmusic.api.ReportApi
import com.galnelio.createmusic.api.RhythmApi
import com.galnelio.createmusic.common.api.UploadApi
import com.galnelio.createmusic.createcenter.ActivityApi
import com.galnelio.createmusic.createcenter.AiApi
import com.galnelio.createmusic.createcenter.SunoApi
import com.galnelio.createmusic.createcenter.TopicApi
import com.galnelio.createmusic.home.FeedApi
import com.galnelio.createmusic.home.SearchApi
import com.galnelio.createmusic.im.ctmim.ChatApi
import com.galnelio.createmusic.login.LoginApi
import com.galnelio.createmusic.lyric.FollowApi
import com.galnelio.createmusic.lyric.LyricApi
import com.galnelio.createmusic.network.api.RetrofitCreateLiveDataHelper
import com.galnelio.createmusic.newnetwork.AnalyticsRetrofitHelper
import com.galnelio.createmusic.newnetwork.RetrofitConstant
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.api.AiWorkApi
import com.galnelio.createmusic.newnetwork.api.AnalyticsApi
import com.galnelio.createmusic.newnetwork.api.CommentApi
import com.galnelio.createmusic.newnetwork.api.CommonWorkListApi
import com.galnelio.createmusic.newnetwork.api.CustomMusicUploadApi
import com.galnelio.createmusic.newnetwork.api.GeneratedWorkApi
import com.galnelio.createmusic.newnetwork.api.HomeWorkApi
import com.galnelio.createmusic.newnetwork.api.ProductApi
import com.galnelio.createmusic.newnetwork.api.PublishGrowthApi
import com.galnelio.createmusic.newnetwork.api.PublishProductApi
import com.galnelio.createmusic.newnetwork.api.SunoCustomTagApi
import com.galnelio.createmusic.newnetwork.api.SunoTemplateApi
import com.galnelio.createmusic.newnetwork.api.TextApi
import com.galnelio.createmusic.newnetwork.api.WithdrawalApi
import com.galnelio.createmusic.newnetwork.api.WorkDetailApi
import com.galnelio.createmusic.personal.NoticeApi
import com.galnelio.createmusic.personal.UserApi
import com.galnelio.createmusic.push.PushApi
import com.galnelio.createmusic.record.WorkApi
import com.galnelio.createmusic.song.AccompanyApi
import com.galnelio.createmusic.song.CreateMusicApi
import com.galnelio.createmusic.song.SongApi

/**
 * A stateless object, so it needs no setup. Getters may be called in any order and from any thread
 * that the chosen factory allows.
 */
object ApiUtil {

    @JvmStatic
    fun getAiApi(): AiApi = RetrofitCreateLiveDataHelper.getInstance().create(AiApi::class.java)
    @JvmStatic
    fun getCreatingApi(): CreatingApi = RetrofitCreateLiveDataHelper.getInstance().create(CreatingApi::class.java)
    @JvmStatic
    fun getUploadApi(): UploadApi = RetrofitCreateLiveDataHelper.getInstance().create(UploadApi::class.java)
    @JvmStatic
    fun getSongApi(): SongApi = RetrofitCreateLiveDataHelper.getInstance().create(SongApi::class.java)
    @JvmStatic
    fun getAccompanyApi(): AccompanyApi = RetrofitCreateLiveDataHelper.getInstance().create(AccompanyApi::class.java)
    @JvmStatic
    fun getLyricApi(): LyricApi = RetrofitCreateLiveDataHelper.getInstance().create(LyricApi::class.java)
    @JvmStatic
    fun getCreateMusicApi(): CreateMusicApi = RetrofitCreateLiveDataHelper.getInstance().create(CreateMusicApi::class.java)
    @JvmStatic
    fun getMvApi(): MvApi = RetrofitCreateLiveDataHelper.getInstance().create(MvApi::class.java)
    /**
     * TopicApi comes from RetrofitHelper rather than the LiveData helper used by its neighbours,
     * so its methods follow RetrofitHelper's calling style. getHomeApi and the topicApi property
     * also lead here.
     */
    @JvmStatic
    fun getTopicApi(): TopicApi = RetrofitHelper.createService(TopicApi::class.java)
    @JvmStatic
    fun getAlbumApi(): AlbumApi = RetrofitCreateLiveDataHelper.getInstance().create(AlbumApi::class.java)
    @JvmStatic
    fun getSunoApi(): SunoApi = RetrofitCreateLiveDataHelper.getInstance().create(SunoApi::class.java)
    @JvmStatic
    fun getWorkApi(): WorkApi = RetrofitCreateLiveDataHelper.getInstance().create(WorkApi::class.java)
    @JvmStatic
    fun getRhythmApi(): RhythmApi =
        RetrofitCreateLiveDataHelper.getInstance().create(RhythmApi::class.java)

    /**
     * Chat, user, feed, follow, search and login services all go through the same LiveData helper
     * as the block above.
     */
    @JvmStatic
    fun getChatApi(): ChatApi = RetrofitCreateLiveDataHelper.getInstance().create(ChatApi::class.java)

    @JvmStatic
    fun getUserApi(): UserApi = RetrofitCreateLiveDataHelper.getInstance().create(UserApi::class.java)

    @JvmStatic
    fun getFeedApi(): FeedApi = RetrofitCreateLiveDataHelper.getInstance().create(FeedApi::class.java)

    @JvmStatic
    fun getFollowApi(): FollowApi =
        RetrofitCreateLiveDataHelper.getInstance().create(FollowApi::class.java)

    @JvmStatic
    fun getSearchApi(): SearchApi =
        RetrofitCreateLiveDataHelper.getInstance().create(SearchApi::class.java)

    @JvmStatic
    fun getLoginApi(): LoginApi =
        RetrofitCreateLiveDataHelper.getInstance().create(LoginApi::class.java)

    /**
     * The SunoApi interface is built here on the analytics Retrofit instead of the main one. The
     * same method declarations are therefore sent wherever that instance points, and they return a
     * different object from getSunoApi.
     */
    @JvmStatic
    fun getReferAudioAnalyticsApi(): SunoApi {
        // Reading apiLazy.value builds the analytics Retrofit on first access and reuses it
        // afterwards, as kotlin.Lazy does. Only the create call runs again each time.
        return AnalyticsRetrofitHelper.apiLazy.value.create(SunoApi::class.java)
    }

    @JvmStatic
    fun getReportApi(): ReportApi =
        RetrofitCreateLiveDataHelper.getInstance().create(ReportApi::class.java)

    @JvmStatic
    fun getGiftApi(): GiftApi =
        RetrofitCreateLiveDataHelper.getInstance().create(GiftApi::class.java)

    @JvmStatic
    fun getOrderApi(): OrderApi =
        RetrofitCreateLiveDataHelper.getInstance().create(OrderApi::class.java)

    @JvmStatic
    fun getBannerApi(): BannerApi =
        RetrofitCreateLiveDataHelper.getInstance().create(BannerApi::class.java)

    @JvmStatic
    fun getNoticeApi(): NoticeApi =
        RetrofitCreateLiveDataHelper.getInstance().create(NoticeApi::class.java)

    /**
     * From here on the getters mix both factories, so check which one each interface was written
     * for before moving it between them.
     */
    @JvmStatic
    fun getAIFlawsApi(): AiFlawsApi =
        RetrofitHelper.createService(AiFlawsApi::class.java)


    /**
     * HomeWorkApi, TextApi, WithdrawalApi and most newnetwork.api interfaces below use
     * RetrofitHelper.createService.
     */
    @JvmStatic
    fun getHomeWorkApi(): HomeWorkApi =
        RetrofitHelper.createService(HomeWorkApi::class.java)

    @JvmStatic
    fun getTextApi(): TextApi =
        RetrofitHelper.createService(TextApi::class.java)

    @JvmStatic
    fun getPushApi(): PushApi =
        RetrofitCreateLiveDataHelper.getInstance().create(PushApi::class.java)

    @JvmStatic
    fun getWithdrawalApi(): WithdrawalApi = RetrofitHelper.createService(WithdrawalApi::class.java)

    @JvmStatic
    fun getConfigApi(): ConfigApi = RetrofitCreateLiveDataHelper.getInstance().create(ConfigApi::class.java)

    @JvmStatic
    fun getCommentApi(): CommentApi = RetrofitHelper.createService(CommentApi::class.java)

    /**
     * The fully qualified type is needed because the imported name UserApi already refers to the
     * personal package's interface, which getUserApi returns.
     */
    @JvmStatic
    fun getUserApiV2(): com.galnelio.createmusic.newnetwork.api.UserApi = RetrofitHelper.createService(com.galnelio.createmusic.newnetwork.api.UserApi::class.java)

    @JvmStatic
    fun getGeneratedWorkApi(): GeneratedWorkApi = RetrofitHelper.createService(GeneratedWorkApi::class.java)

    @JvmStatic
    fun getCommonWorkListApi(): CommonWorkListApi = RetrofitHelper.createService(CommonWorkListApi::class.java)

    /**
     * Shares the lazily built analytics Retrofit with getReferAudioAnalyticsApi, so both services
     * go to the same place.
     */
    @JvmStatic
    fun getAnalyticsApi(): AnalyticsApi {
        return AnalyticsRetrofitHelper.apiLazy.value.create(AnalyticsApi::class.java)
    }

    @JvmStatic
    fun getSunoTemplateApi(): SunoTemplateApi = RetrofitHelper.createService(SunoTemplateApi::class.java)

    @JvmStatic
    fun getWorkDetailApi(): WorkDetailApi = RetrofitHelper.createService(WorkDetailApi::class.java)
    @JvmStatic
    fun getAiWorkApi(): AiWorkApi = RetrofitHelper.createService(AiWorkApi::class.java)
    @JvmStatic
    fun getSunoCustomTagApi(): SunoCustomTagApi = RetrofitHelper.createService(SunoCustomTagApi::class.java)
    @JvmStatic
    fun getCustomMusicUploadApi(): CustomMusicUploadApi = RetrofitHelper.createService(CustomMusicUploadApi::class.java)

    @JvmStatic
    fun getProductApi(): ProductApi = RetrofitHelper.createService(ProductApi::class.java)

    @JvmStatic
    fun getPublishProductApi(): PublishProductApi = RetrofitHelper.createService(PublishProductApi::class.java)

    @JvmStatic
    fun getPublishGrowthApi(): PublishGrowthApi = RetrofitHelper.createService(PublishGrowthApi::class.java)
    @JvmStatic
    fun getActivityApi(): ActivityApi = RetrofitCreateLiveDataHelper.getInstance().create(ActivityApi::class.java)
    @JvmStatic
    fun getRankApi(): RankApi =
        RetrofitCreateLiveDataHelper.getInstance().create(RankApi::class.java)

    /**
     * ServiceApi is written out in full because it is not imported. It uses the LiveData helper.
     */
    @JvmStatic
    fun getServiceApi(): com.galnelio.createmusic.market.ServiceApi =
        RetrofitCreateLiveDataHelper.getInstance().create(com.galnelio.createmusic.market.ServiceApi::class.java)

    /**
     * Returns exactly what getTopicApi returns, so HomeApi callers and topic callers hit the same
     * interface and factory.
     */
    @JvmStatic
    fun getHomeApi(): TopicApi = getTopicApi()

    /** A server path as a full URL on the API host; full URLs stay as they are. */
    @JvmStatic
    fun getUrl(path: String?): String =
        if (path.isNullOrEmpty() || path.startsWith("http")) path.orEmpty() else RetrofitConstant.baseUrl + path.trimStart('/')

    // The services as properties as well, for the callers that read them so.
    @get:JvmName("userApiValue") val userApi get() = getUserApi()
    @get:JvmName("sunoApiValue") val sunoApi get() = getSunoApi()
    @get:JvmName("generatedWorkApiValue") val generatedWorkApi get() = getGeneratedWorkApi()
    @get:JvmName("orderApiValue") val orderApi get() = getOrderApi()
    @get:JvmName("createMusicApiValue") val createMusicApi get() = getCreateMusicApi()
    @get:JvmName("accompanyApiValue") val accompanyApi get() = getAccompanyApi()
    @get:JvmName("customMusicUploadApiValue") val customMusicUploadApi get() = getCustomMusicUploadApi()
    @get:JvmName("workDetailApiValue") val workDetailApi get() = getWorkDetailApi()
    @get:JvmName("lyricApiValue") val lyricApi get() = getLyricApi()
    @get:JvmName("publishProductApiValue") val publishProductApi get() = getPublishProductApi()
    @get:JvmName("topicApiValue") val topicApi get() = getTopicApi()
    /**
     * Adding a property for another getter needs the same JvmName pattern, or the class stops
     * compiling.
     */
    @get:JvmName("aiApiValue") val aiApi get() = getAiApi()
}
