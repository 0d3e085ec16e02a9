/*
 * Makes one untyped function serve as both an RxJava Consumer and a wheel-picker listener by
 * casting it to (Any?) -> Any? and passing the item through.
 */
package com.galnelio.createmusic.createcenter.activity

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener
import io.reactivex.functions.Consumer

/**
 * 把函数回调适配为 RxJava 的 [Consumer] 和滚轮选择器的 [OnOptionPickedListener]。
 */
class CallbackAdapter(
    private val callback: Function1<*, *>,
) : OnOptionPickedListener, Consumer<Any?> {

    override fun accept(item: Any?) {
        @Suppress("UNCHECKED_CAST")
        (callback as (Any?) -> Any?).invoke(item)
    }

    override fun onOptionPicked(position: Int, item: Any?) {
        // A picked item that is not a String throws ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        (callback as (Any?) -> Any?).invoke(item as String)
    }
}
