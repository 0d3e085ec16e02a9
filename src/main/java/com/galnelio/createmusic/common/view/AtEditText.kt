/*
 * An EditText that tracks @-mentions: it reports an '@' being typed, the query after it and
 * cancellation through OnAtInputListener, and the owner then calls insertAtUser or removeAtUser.
 * atInfoList holds each mention's start offset, its length including the '@', and its user id, and
 * highlightAtMentions colours those ranges and rewrites the text. A backspace on the last
 * character of the newest mention deletes the rest of it, and atSelectionMade silences query
 * callbacks after an insert until a new '@' is typed.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.model.AtInfoModel
import com.galnelio.createmusic.common.model.AtUserModel
import com.galnelio.createmusic.utils.UiUtil
import kotlin.math.min

/**
 * @ 输入框
 */
class AtEditText @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet
) : AppCompatEditText(context, attr) {

    companion object {
        private const val DEFAULT_INDEX = 0

        /**
         * 获取最后一个@索引,如果最后一个索引不存在,则默认返回索引0
         *  @param content 输入框内容
         */
        @JvmStatic
        fun findLastAtIndex(content: String): Int {
            // Finds the last '@', but an '@' at index 0 and no '@' both give 0; "hi @ja" gives 3
            // and "abc" gives 0.
            var lastAtIndex = -1
            for (i in content.length - 1 downTo 0) {
                if (content[i] == '@') {
                    lastAtIndex = i
                    break
                }
            }
            return if (lastAtIndex > 0) lastAtIndex else DEFAULT_INDEX

        }
    }

    // 是否选择了 @的艺人
    private var atSelectionMade = false

    // 存储每个@的索引位置
    val atInfoList = ArrayList<AtInfoModel>()

    private var atInputListener: OnAtInputListener? = null

    //添加at艺人
    fun insertAtUser(user: AtUserModel) {
        // Replaces the query after the last '@' with the nickname: for "hi @ja" and "jack" it
        // stores location 3 and length 5 and sets the text to "hi @jack".
        atSelectionMade = true
        val atIndex = findLastAtIndex(text.toString())
        val atLength = user.nickName.length + 1
        val atInfoModel = AtInfoModel(atIndex, atLength, user.id).apply { userName = user.nickName }
        atInfoList.add(atInfoModel)
        val content = text.toString().substring(0, findLastAtIndex(text.toString()) + 1) + user.nickName
        setText(content)
        //对@进行艺人高亮
        highlightAtMentions(content)
    }

    //删除艺人
    fun removeAtUser(user: AtUserModel) {
        // Later mentions shift left by the total length of removed mentions before them, so
        // removing a 5-character mention at 0 moves one at 6 to 1.
        val removed = atInfoList.filter { it.userId == user.id }
        atInfoList.removeIf { it.userId == user.id }
        for (i in atInfoList.indices) {
            val info = atInfoList[i]
            val shift = removed.filter { it.location < info.location }.sumOf { it.length }
            if (shift > 0) {
                atInfoList[i] = AtInfoModel(info.location - shift, info.length, info.userId).apply { userName = info.userName }
            }
        }
        // Every "@nickname" occurrence is removed from the text.
        val content = text.toString().replace("@${user.nickName}", "")
        setText(content)
        //对@进行艺人高亮
        highlightAtMentions(content)
    }


    /**
     * 对@进行艺人高亮
     */
    fun highlightAtMentions(content: String) {
        val spannable = try {
            SpannableStringBuilder(content)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            if (atInfoList.isNotEmpty()) {
                for (atInfo in atInfoList) {
                    // Each end is clipped to the text length, and setText then installs the spans,
                    // moves the cursor to the end and shows the keyboard.
                    spannable.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.color_M_fe4f87)
                        ),
                        atInfo.location,
                        min(atInfo.location + atInfo.length, content.length),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
            setText(spannable)
            setSelection(content.length)
            requestFocus()
            UiUtil.showSoftInput2(this, context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val content = s.toString()
                // A change that shrinks the text while mentions are tracked is a deletion, and
                // only the newest mention is checked.
                if(count < before && !atInfoList.isNullOrEmpty()){
                    val atInfoModel = atInfoList.last()
                    // This matches when the text before the cursor equals the mention minus its
                    // last character: deleting the "k" of "@jack" at start 4 leaves "@jac" at
                    // 0..4.
                    val startAt = start - atInfoModel.userName.length
                    if (startAt >= 0){
                        val str = s?.subSequence(startAt, start)?.toString()
                        val name = atInfoModel.userName.substring(0, atInfoModel.userName.length-1)
                        if ("@$name" == str){
                            atInfoList.removeAt(atInfoList.size - 1)
                            // The whole remaining mention is cut off; text after the cursor is
                            // kept.
                            setText(s!!.subSequence(0, start - atInfoModel.userName.length).toString() + s.subSequence(start, s.length).toString())
                            highlightAtMentions(editableText.toString())
                        }
                    }
                    // Any deletion cancels the pending query.
                    atInputListener?.onAtCancelled()
                } else if (start + count - 1 >= 0 && content[start + count - 1] == '@') {
                    // The last inserted character is '@', so a new mention lookup starts.
                    atSelectionMade = false
                    atInputListener?.onAtTyped()
                } else {
                    // Once a user has been inserted, further typing does not reopen the query.
                    if (atSelectionMade) {
                        atInputListener?.onAtCancelled()
                        return
                    }
                    // The inline scan, unlike findLastAtIndex, counts an '@' at index 0 and gives
                    // -1 when none exists.
                    var lastAtIndex = -1
                    for (i in content.length - 1 downTo 0) {
                        if (content[i] == '@') {
                            lastAtIndex = i
                            break
                        }
                    }
                    if (lastAtIndex >= 0) {
                        // 提取@后的查询内容
                        val query = content.substring(lastAtIndex + 1)
                        atInputListener?.onAtQueryChanged(query)
                    } else {
                        atInputListener?.onAtCancelled()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    fun setOnAtInputListener(listener: OnAtInputListener) {
        this.atInputListener = listener
    }

    interface OnAtInputListener {
        fun onAtTyped()
        fun onAtQueryChanged(query: String)
        fun onAtCancelled()
    }
}
