/*
 * Rejects any typed or pasted chunk made up only of punctuation or symbol characters, showing a
 * toast, and lets every other chunk through unchanged.
 */
package com.galnelio.createmusic.lyric.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.galnelio.createmusic.weight.CTMToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LyricInputFilters implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 创建一个正则表达式来匹配标点符号和特殊字符
        Pattern pattern = Pattern.compile("[\\p{P}\\p{S}]+");
        Matcher matcher = pattern.matcher(source.toString());
        // matches() needs the whole chunk to be such characters, so "，！" is dropped by returning
        // "" while "a," passes because null keeps the input.
        if (matcher.matches()) {
            if (!TextUtils.isEmpty(source.toString())) {
                CTMToast.showOtherStyledToast("不支持输入标点符号与特殊字符");
            }
            return "";
        }
        return null;
    }
}
