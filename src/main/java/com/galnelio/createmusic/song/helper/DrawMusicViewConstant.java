/*
 * Pixel sizes for the drawing view, converted from dp or read from a dimension resource once when
 * the class loads; layoutMelodyNote builds note rects from the spacing, offset, radius and
 * paddings.
 */
package com.galnelio.createmusic.song.helper;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.ResourceUtils;
import com.galnelio.createmusic.utils.UiUtil;

public class DrawMusicViewConstant {
    public static final int noteSpacing = (int) UiUtil.dpToPx(56);//画笔视图中 音符 间距离

    public static final int originOffset = (int) ResourceUtils.getDimension(R.dimen.note_down_suspension);//画笔视图的原点偏移量，根据这个值算出所以点的坐标

    public static final int noteHeight = (int) UiUtil.dpToPx(50);//音符高度
    public static final float noteRadius = UiUtil.dpToPx(5);//音符圆半径
    public static final float horizontalPadding = UiUtil.dpToPx(3);//水平padding
    public static final float verticalPadding = UiUtil.dpToPx(10);//垂直padding
    /**
     * The touch expansion reuses the same values as the rect paddings.
     */
    public static final float NOTE_TOUCH_EXPAND_X = horizontalPadding;//音符点击判定的水平扩展
    public static final float NOTE_TOUCH_EXPAND_Y = verticalPadding;//音符点击判定的垂直扩展
    public static final int OVER_SCROLL_DISTANCE = (int) UiUtil.dpToPx(100);//越界滑动的最大距离
}
