/*
 * Shared palette of ten colors, parsed once when the class loads. Every entry begins with alpha
 * 0x26 (38 of 255, about 15% opacity), so each is a faint tint of its hue, and valid indexes run
 * from 0 to 9.
 */
package com.galnelio.createmusic.home.util;

import android.graphics.Color;

public class RankUtil {
    public static final int[] rankColors = new int[]{
            Color.parseColor("#26DD5757"),
            Color.parseColor("#262A8FD9"),
            Color.parseColor("#26936EFC"),
            Color.parseColor("#262FB192"),
            Color.parseColor("#26C96394"),
            Color.parseColor("#2697AB18"),
            Color.parseColor("#26FB8051"),
            Color.parseColor("#26717FFF"),
            Color.parseColor("#26E2A93A"),
            Color.parseColor("#26B8CED1")
    };
}
