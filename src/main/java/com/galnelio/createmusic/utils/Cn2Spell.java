/*
 * Converts text one char at a time with pinyin4j, building the output format anew on each call.
 * Syllables are joined with no separator, so two characters give two syllables run together; null
 * input returns null.
 */
package com.galnelio.createmusic.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese text to toneless lower-case pinyin; other characters are kept as they are.
 */
public class Cn2Spell {

    public static String toPinyin(String chinese) {
        if (chinese == null) {
            return null;
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder builder = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            try {
                String[] spells = PinyinHelper.toHanyuPinyinStringArray(c, format);
                // A character with several readings takes its first one; a character with no
                // reading, such as a digit or a Latin letter, is copied unchanged.
                builder.append(spells != null && spells.length > 0 ? spells[0] : String.valueOf(c));
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Gives the same result as toPinyin.
     */
    public static String toSpell(String chinese) {
        return toPinyin(chinese);
    }
}
