/*
 * Small top-level helpers for posting loading events, building intents, appending Base64 text,
 * logging errors, setting colours, null-checked reads and element callbacks on unsigned arrays,
 * plus a CommonUtils object that re-exposes a subset as @JvmStatic methods for Java callers.
 * Several helpers append into a caller-owned StringBuilder and then read it whole, so text already
 * in the builder stays as a prefix of the result. The check helpers run Kotlin's Intrinsics null
 * checks under the given names and then return the value unchanged.
 */
package com.galnelio.createmusic.common.fragment

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.util.Base64
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.createcenter.event.ShowLoadingEvent
import com.galnelio.createmusic.createcenter.view.TaskCenterProgressView
import com.galnelio.createmusic.personal.UserApi
import com.huawei.hms.support.log.HMSLog
import com.jeremyliao.liveeventbus.core.Observable
import com.tencent.mm.opensdk.utils.Log
import com.umeng.commonsdk.debug.UMLogUtils
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1

/**
 * Posts a fresh ShowLoadingEvent that wraps the flag to the given LiveEventBus channel.
 */
fun myPostEvent1(showLoading: Boolean,temp: Observable<ShowLoadingEvent>) = temp.post(
    ShowLoadingEvent(
        showLoading
    )
)
/**
 * Encodes skipList's UTF-8 bytes with the given Base64 flags, appends them to tokenBuilder, then
 * appends the builder's whole text to result; with "k:" already in tokenBuilder, "A" and NO_WRAP,
 * result gains "k:QQ==".
 */
fun appendEncodedBase64(skipList: String,flags:Int,tokenBuilder: StringBuilder,result : StringBuffer) {
    tokenBuilder.append(
        Base64.encodeToString(
            skipList.toByteArray(
                Charsets.UTF_8
            ), flags
        )
    )
    result.append(
        tokenBuilder.toString()
    )
}
/**
 * Only checks existence, so a directory at path also gives true.
 */
fun myFileExists(path: String): Boolean = File(path).exists()
/**
 * A null exception message is appended as the text "null"; the line is logged at error level
 * through android.util.Log.
 */
fun myPrintErrorMessageE(e: Exception, tokenBuilder: StringBuilder, tag: String){
    tokenBuilder.append(e.message)
    android.util.Log.e(
        tag, tokenBuilder.toString()
    )
}
/**
 * Adds the character as a one-character string; the returned value is just temp + i and does not
 * depend on the list.
 */
fun myAddStringCharAt(c: Char, list: ArrayList<String>, temp: Int, i: Int): Int{
    list.add(c.toString())
    return temp + i
}
/**
 * For 0..4 and i = 1 this gives 5, the exclusive end of the range.
 */
fun myRangeEndPlus(i: Int, range: IntRange): Int = range.endInclusive + i
/**
 * Both arguments are only null-checked; function is never invoked and the result is text.length.
 */
fun mySum(text: CharSequence, textName: String, function: Function1<*, *>, functionName: String): Int {
    Intrinsics.checkNotNullParameter(text, textName)
    Intrinsics.checkNotNullParameter(function, functionName)
    return text.length
}
fun myIteratorT(sequence: Sequence<*>, sequenceName: String, function: Function1<*, *>, functionName: String): Iterator<*> {
    Intrinsics.checkNotNullParameter(sequence, sequenceName)
    Intrinsics.checkNotNullParameter(function, functionName)
    return sequence.iterator()
}
/**
 * toUInt reinterprets the bits, so a negative i2 wraps: 5u plus -1 becomes 5u + 4294967295u, which
 * overflows modulo 2^32 to 4u.
 */
fun myPlus(i1: UInt, i2: Int): UInt {
    return i1 + i2.toUInt()
}

/**
 * A null value still adds the key, as a null String extra.
 */
fun myCreateIntent(requireContext: Context, cls: Class<*>, key: String, value: String?): Intent {
    val intent = Intent(requireContext, cls)
    intent.putExtra(key, value)
    return intent
}

/**
 * The user id is read from the UserSessionManager singleton at call time, so it reflects whoever
 * is logged in then.
 */
fun myGetViewModel(viewModel: UserApi): LiveData<*> = viewModel.getUserInfo2(UserSessionManager.getInstance().getUserId())
fun myGetAnimatedValue(animator: ValueAnimator, animatorName: String, message: String): Any? {
    Intrinsics.checkNotNullParameter(animator, animatorName)
    val animatedValue = animator.animatedValue
    Intrinsics.checkNotNull(animatedValue, message)
    return animatedValue
}

/**
 * An index outside adapter.data throws IndexOutOfBoundsException; a null item fails the check with
 * message.
 */
fun myGetItem(adapter: BaseQuickAdapter<*, *>, Int: Int, message: String): Any? {
    val item = adapter.data[Int]
    Intrinsics.checkNotNull(item, message)
    return item
}

/**
 * text[index] throws for an index outside 0 until text.length, before function runs.
 */
fun myInvokeCharAt(text: CharSequence, index: Int, function: (Char) -> Any?): Any? = function(text[index])

/**
 * The unsigned-array overloads below follow the same pattern: index, then pass the element to
 * function.
 */
fun myGetElement(allBytes: UByteArray, index: Int, function: (UByte) -> Any?) = function(allBytes[index])
fun myGetElement(array: UIntArray, index: Int, function: (UInt) -> Any?) = function(array[index])
fun myGetElement(array: ULongArray, index: Int, function: (ULong) -> Any?) = function(array[index])
fun myGetElement(uShortArray: UShortArray, index: Int, function: (UShort) -> Any?) = function(uShortArray[index])

/**
 * Appends the text of string resource nameString and returns the builder's entire content, not
 * only the new part.
 */
fun myAppendString(name: Context, nameString: Int, tokenBuilder: StringBuilder): String {
    tokenBuilder.append(name.getString(
        nameString
    ))
    return tokenBuilder.toString()
}
fun myAppendUrl(tokenBuilder: StringBuilder, myurl: String): String {
    tokenBuilder.append(UMLogUtils.makeUrl(
        myurl
    ))
    return tokenBuilder.toString()
}

/**
 * locale and localeName are only null-checked; lowercasing uses targetLocale, so with a Turkish
 * targetLocale "I" becomes dotless "ı".
 */
fun myToLowerCase(locale: Locale, localeName: String, value: String, targetLocale: Locale, resultName: String): String{
    Intrinsics.checkNotNullExpressionValue(locale, localeName)
    val result = value.lowercase(targetLocale)
    Intrinsics.checkNotNullExpressionValue(result, resultName)
    return result
}
/**
 * Stores a new empty list under value, replacing any list already there, and returns it so the
 * caller can fill it.
 */
fun myCreateNewList(bun: LinkedHashMap<Any?, Any?>, value: Any?): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    bun[value] = list
    return list
}
fun myCreateNewList(bun: MutableMap<Any?, Any?>, name: Any?): ArrayList<Any?> = ArrayList<Any?>().also { bun[name] = it }
fun myIterator(iterable: Iterable<*>, iterableName: String, function: Function1<*, *>, functionName: String): Iterator<*> {
    Intrinsics.checkNotNullParameter(iterable, iterableName)
    Intrinsics.checkNotNullParameter(function, functionName)
    return iterable.iterator()
}
/**
 * Builds a reflective mutable property reference from the declaring class, property name and JVM
 * signature.
 */
fun myCreateMutableProperty1(cls: Class<*>, name: String, signature: String, flags: Int): KMutableProperty1<*, *> =
    Reflection.mutableProperty1(MutablePropertyReference1Impl(cls, name, signature, flags))

/**
 * The message is s followed by level, e.g. s = "lvl=" and level 3 log "lvl=3" under tag temp.
 */
fun myInfoHms(level: Int, s: String, temp: String) {
    HMSLog.i(
        temp, StringBuilder(s).append(level).toString()
    )
}

fun myStartActivity(requireContext: Context, java: Class<*>) {
    requireContext.startActivity(Intent(requireContext, java))
}
//设置背景颜色
fun myGetColor(view: TaskCenterProgressView, bgColor: Int, viewBg: View) {
    // The colour resource is resolved through the progress view's context, then applied to viewBg.
    viewBg.setBackgroundColor(
        ContextCompat.getColor(
            view.context, bgColor
        )
    )
}
/**
 * Same as myGetColor, but sets the text colour of viewText.
 */
fun myGetColor1(view: TaskCenterProgressView, textColor: Int, viewText: AppCompatTextView) {
    viewText.setTextColor(
        ContextCompat.getColor(
            view.context, textColor
        )
    )
}
/**
 * Same as myPrintErrorMessageE, but writes through the WeChat Open SDK Log instead of
 * android.util.Log.
 */
fun myPrintErrorMessage(e: Exception, tokenBuilder: StringBuilder, tag: String){
    tokenBuilder.append(e.message)
    Log.e(
        tag, tokenBuilder.toString()
    )
}

/**
 * The helpers above under the names the callers use (Java callers reach them statically).
 */
object CommonUtils {
    /**
     * The colour is resolved from the resource id at call time, so theme-dependent colours follow
     * the given context.
     */
    @JvmStatic
    fun setTextColorRes(context: Context, colorRes: Int, view: android.widget.TextView) =
        view.setTextColor(ContextCompat.getColor(context, colorRes))

    @JvmStatic
    fun setBackgroundColorRes(context: Context, colorRes: Int, view: View) =
        view.setBackgroundColor(ContextCompat.getColor(context, colorRes))

    /** The same with the colour resolved from [owner]'s context. */
    @JvmStatic
    fun setTextColorRes(owner: View, colorRes: Int, view: android.widget.TextView) = setTextColorRes(owner.context, colorRes, view)

    @JvmStatic
    fun setBackgroundColorRes(owner: View, colorRes: Int, view: View) = setBackgroundColorRes(owner.context, colorRes, view)

    @JvmStatic
    fun postLoadingEvent(showLoading: Boolean, observable: Observable<ShowLoadingEvent>) = myPostEvent1(showLoading, observable)

    /**
     * Posts false to the app-wide ShowLoadingEvent channel, so any observer hides its loading
     * state.
     */
    @JvmStatic
    fun cancelLoading() = myPostEvent1(false, com.jeremyliao.liveeventbus.LiveEventBus.get(ShowLoadingEvent::class.java))

    @JvmStatic
    fun createIntent(context: Context, cls: Class<*>, key: String, value: String?): Intent = myCreateIntent(context, cls, key, value)

    @JvmStatic
    fun createIntentWithExtra(context: Context, cls: Class<*>, key: String, value: String?): Intent = myCreateIntent(context, cls, key, value)

    /**
     * A String argument selects the String overload, because String is more specific than
     * Serializable; this one is chosen only when the static type is a non-String Serializable.
     */
    @JvmStatic
    fun createIntentWithExtra(context: Context, cls: Class<*>, key: String, value: java.io.Serializable?): Intent =
        Intent(context, cls).putExtra(key, value)

    @JvmStatic
    fun getCurrentUserInfo(userApi: UserApi) = userApi.getUserInfo2(UserSessionManager.getInstance().getUserId())

    /**
     * Same call as getCurrentUserInfo.
     */
    @JvmStatic
    fun requestUserInfo(userApi: UserApi) = getCurrentUserInfo(userApi)

    @JvmStatic
    fun getAdapterItem(adapter: BaseQuickAdapter<*, *>, position: Int, message: String): Any? = myGetItem(adapter, position, message)

    @JvmStatic
    fun startActivityOf(context: Context, cls: Class<*>) = myStartActivity(context, cls)

    @JvmStatic
    fun startActivity(context: Context, cls: Class<*>) = myStartActivity(context, cls)

    @JvmStatic
    fun fileExists(path: String): Boolean = myFileExists(path)

    /**
     * Returns the current animated value and fails with message when it is null.
     */
    @JvmStatic
    fun getAnimatedValueNonNull(animator: ValueAnimator, name: String, message: String): Any? = myGetAnimatedValue(animator, name, message)
}
