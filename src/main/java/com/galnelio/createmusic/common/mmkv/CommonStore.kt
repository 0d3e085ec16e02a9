/*
 * Holds the app's persisted settings as typed properties. Each property is delegated to a
 * CommonPreference, which is a KeyValue bound to this store with a fixed key and default. Per-work
 * promotion flags cannot be fixed properties, so they go straight to MMKV under keys built from
 * the work id.
 */
package com.galnelio.createmusic.common.mmkv

object CommonStore : DummyStore() {
    /**
     * The default's literal type fixes the property's type: "" is String, false is Boolean, 0 is
     * Int, 0L is Long and 0.5f is Float. Changing the literal changes what is read and written.
     */
    var token by CommonPreference("key_token", "")
    var user by CommonPreference("key_user", "")
    var hasLaunched by CommonPreference("key_has_launched", false)
    var isPrivacyAgree by CommonPreference("key_is_agree", false)
    var isTeenager by CommonPreference("key_is_teenager", false)
    var appConfig by CommonPreference("key_app_config", "")
    var serviceUserId by CommonPreference("key_service_user_id", "")
    var aiMusicSingerPollingList by CommonPreference("key_ai_music_singer_polling_list", "")
    /**
     * The key string is what locates stored data. Editing any key here leaves values saved under
     * the old string unread, and the property falls back to its default.
     */
    var aiMusicCoverPollingList by CommonPreference("key_ai_music_cover_polling_lisg", "")
    var aiMusicAsrAudioPollingList by CommonPreference("key_ai_music_asr_audio_polling_list", "")
    var pendingReferAudioAnalyticsIds by CommonPreference("key_pending_refer_audio_analytics_ids", "")
    var uuid by CommonPreference("key_uuid", "")
    var isInNewYearActivity by CommonPreference("key_is_in_new_year_activity", false)
    var newYearTopicId by CommonPreference("key_new_year_topic_id", "")
    var hasAgreeAdaptSongProtocol by CommonPreference("key_has_agree_adapt_song_protocol", false)
    var hasAgreeUploadSunoSingerProtocol by CommonPreference("key_has_agree_upload_suno_singer_protocol", false)
    var isSuspendSunoSinger by CommonPreference("key_is_suspend_suno_singer", false)
    var isSuspendSunoReplace by CommonPreference("key_is_suspend_suno_replace", false)
    /**
     * Unlike the other suspend flags, this one starts as true until something writes it.
     */
    var isSuspendPronunciation by CommonPreference("key_is_suspend_pronunciation", true)
    var majorLevel by CommonPreference("key_major_level", "")
    var creatingHomeDefaultTab by CommonPreference("key_creating_home_default_tab", 0)
    var createCenterLastSelectedTab by CommonPreference("key_create_center_last_selected_tab", 0)
    var playMode by CommonPreference("key_play_mode", 0)
    var aiMusicLyricDraft by CommonPreference("key_ai_music_lyric_draft", "")
    var hotSongRemixDraft by CommonPreference("key_hot_song_remix_draft", "")
    var aiTicketPlan by CommonPreference("key_ai_ticket_plan", 0)
    /**
     * The three weight settings all start at 0.5f.
     */
    var defaultAudioWeight by CommonPreference("key_default_audio_weight", 0.5f)
    var defaultStyleWeight by CommonPreference("key_default_style_weight", 0.5f)
    var defaultWeirdnessConstraint by CommonPreference("key_default_weirdness_constraint", 0.5f)
    var pinyinCharacterUrl by CommonPreference("key_pinyin_character_url", "")
    var pinyinPhraseUrl by CommonPreference("key_pinyin_phrase_url", "")
    var pinyinPronunciationMapUrl by CommonPreference("key_pinyin_pronunciation_map_url", "")

    var hasCompletedFirstColdStartForNotificationPermission by CommonPreference(
        "key_has_completed_first_cold_start_for_notification_permission",
        false
    )
    // 记录是否已经拉起过系统通知权限框
    var hasRequestedPostNotifications by CommonPreference(
        "key_has_requested_post_notifications",
        false
    )
    /**
     * Stored as a Long with a 0L default, not as a Boolean.
     */
    var releaseIncomeArrivedDialogAvailable by CommonPreference("key_release_income_arrived_dialog_available", 0L)
    var hasShownPublishGrowthEntryGuide by CommonPreference("key_has_shown_publish_growth_entry_guide", false)
    var workPublishShareLastShownAt by CommonPreference("key_work_publish_share_last_shown_at", 0L)
    var hasShownDraftPublishMoreGuide by CommonPreference("key_has_shown_draft_publish_more_guide", false)
    var pendingAiDraftPublishGuideWorkId by CommonPreference("key_pending_ai_draft_publish_guide_work_id", "")
    var hasViewedAiMusicHelp by CommonPreference("key_has_viewed_ai_music_help", false)
    var hasViewedHotSongRemixTab by CommonPreference("key_has_viewed_hot_song_remix_tab", false)
    var aiMusicLiveReviewClosedAt by CommonPreference("key_ai_music_live_review_closed_at", 0L)

    /** This store, for callers that reach it as a field. */
    @JvmField
    val instance: CommonStore = this

    // Values above under the other names the callers use.
    fun isSuspendPronunciation2(): Boolean = isSuspendPronunciation
    fun getDefaultAudioWeight2(): Float = defaultAudioWeight
    fun getDefaultStyleWeight2(): Float = defaultStyleWeight
    fun getDefaultWeirdnessConstraint2(): Float = defaultWeirdnessConstraint
    val hasShownDraftPublishMoreGuide2: Boolean get() = hasShownDraftPublishMoreGuide

    /** The AI-draft "more" guide has been shown: it does not come back, and no work waits for it. */
    fun markAiDraftPublishMoreGuideShown() {
        hasShownDraftPublishMoreGuide = true
        // Resets the id to the property's own default, so later reads match a store where it was
        // never set.
        pendingAiDraftPublishGuideWorkId = ""
    }

    fun markWorkPromotionClicked(workId: String, objectType: String = "work") {
        // Opens a new MMKVStore on each call. The flag is only ever written as true, and nothing
        // here clears it.
        MMKVStore().mmkv().encode(buildWorkPromotionKey(workId, objectType), true)
    }

    private fun buildWorkPromotionKey(workId: String, objectType: String = "work"): String {
        // Plain works keep an unprefixed key, and other object types get a prefix. For example,
        // workId "42" with "work" gives "key_work_promotion_clicked_42", and with "topic" it gives
        // "key_work_promotion_clicked_topic_42".
        val targetKey = if (objectType == "work") workId else "${objectType}_${workId}"
        return "key_work_promotion_clicked_$targetKey"
    }

    fun isWorkPromotionClicked(workId: String, objectType: String = "work"): Boolean {
        // Reads back the same key the marker builds, so both calls need the same objectType. A key
        // that was never written reads as false.
        return MMKVStore().mmkv().decodeBool(buildWorkPromotionKey(workId, objectType), false)
    }

    /**
     * Fixes the store to CommonStore, so each delegate above only supplies its key and default.
     */
    class CommonPreference<T>(
        key: String,
        defaultValue: T
    ) : KeyValue<T>(CommonStore, key, defaultValue)
}
