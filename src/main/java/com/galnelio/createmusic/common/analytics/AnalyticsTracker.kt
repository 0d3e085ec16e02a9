/*
 * Records page views and clicks and reports them to the analytics API without making the caller
 * wait. Every public track method wraps the private report in a try/catch. report checks pageId,
 * stamps the time, works out the new-user flag from the session user's creation time and builds an
 * AnalyticsEvent. It then takes a permit from a 16-permit semaphore without waiting and launches
 * an IO coroutine that sends the event with a 10-second timeout. Events that arrive while all
 * permits are held are dropped, and each permit is released when its coroutine ends or when launch
 * throws.
 */
package com.galnelio.createmusic.common.analytics

import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.newnetwork.api.AnalyticsApi
import java.util.Calendar
import java.util.concurrent.Semaphore
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * 埋点工具类
 * 负责收集和上报埋点数据，异步上报，快速返回
 */
object AnalyticsTracker {
    // 后台协程作用域，用于异步上报，异常静默处理不影响主逻辑
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ ->
        // 静默处理异常，不崩溃
    })
    
    // 上报信号量，限制最大并发数（16个）
    private val reportSemaphore = Semaphore(16)

    // 单次上报超时设置（10秒），如果上报耗时超过这个时间就不再继续
    private const val REPORT_TIMEOUT_MS = 10000L

    // 上报API
    private val apiLazy = lazy<AnalyticsApi> { com.galnelio.createmusic.network.ApiUtil.getAnalyticsApi() }
    /**
     * The API is resolved on first use, which happens inside the first launched coroutine.
     */
    private val api by apiLazy

    /**
     * 页面曝光埋点
     * @param pageId 页面ID
     * @param source 模块来源标识（可选）
     */
    fun trackPageView(pageId: String, source: String? = null) {
        try {
            report(
                eventType = "page_view",
                pageId = pageId,
                source = source,
                elementId = null
            )
        } catch (e: Exception ) {
        }
    }

    /**
     * 组件点击埋点
     * @param pageId 页面ID
     * @param elementId 组件ID
     * @param properties 业务自定义属性（可选）
     * @param source 模块来源标识（可选）
     */
    fun trackClick(
        pageId: String,
        elementId: String,
        properties: Map<String, Any> = emptyMap(),
        source: String? = null
    ) {
        try {
            // A blank elementId drops the click before it reaches report. trackEvent has no such
            // check, so a null or blank elementId still gets through there.
            if (elementId.isBlank()) {
                return
            }
            
            report(
                eventType = "click",
                pageId = pageId,
                source = source,
                elementId = elementId,
                properties = properties
            )
        } catch (e: Exception) {
            // 异常静默处理，不影响主逻辑
        }
    }

    /**
     * 事件埋点：pageId 页面上的 elementId 动作
     * @param params 业务自定义属性，null 值不上报
     * @param category 模块来源标识（可选）
     */
    @JvmStatic
    @JvmOverloads
    fun trackEvent(
        pageId: String,
        elementId: String?,
        params: Map<String, Any?> = emptyMap(),
        category: String? = null
    ) {
        try {
            // filterValues removes the null entries first, so the !! cannot throw. For example,
            // {"a" to 1, "b" to null} becomes {"a" to 1}.
            report(
                eventType = "click",
                pageId = pageId,
                source = category,
                elementId = elementId,
                properties = params.filterValues { it != null }.mapValues { it.value!! }
            )
        } catch (e: Exception) {
            // 异常静默处理，不影响主逻辑
        }
    }

    /**
     * Delegates to trackEvent unchanged. Unlike trackEvent, params has no default here.
     */
    @JvmStatic
    @JvmOverloads
    fun trackEventWithParams(
        pageId: String,
        elementId: String?,
        params: Map<String, Any?>,
        category: String? = null
    ) = trackEvent(pageId, elementId, params, category)

    /**
     * 上报事件
     * 快速返回，不阻塞主流程，后台异步处理
     * 通过信号量限制并发数
     */
    private fun report(
        eventType: String,
        pageId: String,
        source: String? = null,
        elementId: String? = null,
        properties: Map<String, Any> = emptyMap()
    ) {
        // 快速参数校验，不合法直接返回
        if (pageId.isBlank()) {
            // Returns before any permit is taken, so there is nothing to release.
            return
        }

        val eventTime = System.currentTimeMillis()
        // Treats "" and whitespace-only sources the same as an absent source.
        val finalSource = if (source.isNullOrBlank()) null else source

        // 判断是否新用户（根据用户创建时间，当天注册算新用户）
        val isNewUser = UserSessionManager.getInstance().user?.let { user ->
            if (user.createTimeStamp > 0L) {
                // 秒级时间戳转换为毫秒
                val createTimeMs = if (user.createTimeStamp < 100000000000L) {
                    // Values below 100000000000 are taken as seconds. For example, 1700000000
                    // becomes 1700000000000 ms, while a value already in milliseconds is above the
                    // threshold and is kept as is.
                    user.createTimeStamp * 1000
                } else {
                    user.createTimeStamp
                }
                
                // Uses the default time zone and calendar, so "same day" means the local calendar
                // day. The clone keeps that zone for the creation time.
                val currentTime = Calendar.getInstance()
                currentTime.timeInMillis = eventTime
                
                val createTime = currentTime.clone() as Calendar
                createTime.timeInMillis = createTimeMs
                
                // ERA, YEAR and DAY_OF_YEAR must all match. A user created at 23:59 is no longer
                // new at 00:01 the next day.
                currentTime.get(Calendar.ERA) == createTime.get(Calendar.ERA) &&
                        currentTime.get(Calendar.YEAR) == createTime.get(Calendar.YEAR) &&
                        currentTime.get(Calendar.DAY_OF_YEAR) == createTime.get(Calendar.DAY_OF_YEAR)
            } else {
                // A missing user or a non-positive creation timestamp counts as not new.
                false
            }
        } ?: false

        val event = AnalyticsEvent(
            eventType = eventType,
            pageId = pageId,
            source = finalSource,
            elementId = elementId,
            eventTime = eventTime,
            isNewUser = isNewUser,
            properties = properties.toMap() // 创建副本，避免外部修改
        )

        // 尝试获取信号量，如果当前并发数已达上限，则丢弃本次上报
        if (!reportSemaphore.tryAcquire()) {
            // 超过最大并发数，丢弃本次上报，不影响后续上报
            return
        }

        // 异步上报，不阻塞主线程，确保快速返回
        try {
            // The permit was taken before launch, and tryAcquire never blocks. With 16 reports in
            // flight, the next call returns without sending.
            scope.launch {
                val eventInfo = "eventType=${event.eventType}, pageId=${event.pageId}, elementId=${event.elementId}, eventTime=${event.eventTime}"
                try {
                    // 设置单次上报超时，避免阻塞太久
                    withTimeout(REPORT_TIMEOUT_MS) {
                        // On timeout, withTimeout throws a CancellationException subclass. The
                        // catch below rethrows it, so the coroutine ends cancelled, and finally
                        // still releases the permit.
                        api.report(event)
                    }
                } catch (e: Exception) {
                    // 如果是协程取消异常，需要重新抛出，确保协程作用域正常取消
                    if (e is kotlinx.coroutines.CancellationException) {
                        throw e
                    }
                    // 其他异常静默处理，上报失败不影响主流程
                } finally {
                    // 释放信号量，允许下一个任务上报
                    // 使用 finally 确保无论是否取消都会释放信号量
                    reportSemaphore.release()
                }
            }
        } catch (e: Exception) {
            // launch 失败时也要释放信号量
            reportSemaphore.release()
            // After the permit is released, the exception goes back to the public track method,
            // which swallows it.
            throw e
        }
    }

}
