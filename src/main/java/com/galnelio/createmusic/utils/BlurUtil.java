/*
 * Produces blurred, downscaled copies of bitmaps with RenderScript's intrinsic Gaussian blur. Each
 * method scales the image, copies it into an allocation, blurs into a second allocation of the
 * same type and writes the result back over the scaled bitmap.
 */
package com.galnelio.createmusic.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtil {
    public static Bitmap blurBitmap(Context context, Bitmap image) {//高斯模糊处理图片

        float BITMAP_SCALE = 0.5f;//缩放比例

        float BLUR_RADIUS = 15f;//模糊半径


        // 计算图片缩小后的长宽
        int width = Math.round(image.getWidth() * BITMAP_SCALE);
        // At half scale a 200×100 image is blurred as 100×50, which makes the blur cheaper and the
        // returned bitmap smaller than the input.
        int height = Math.round(image.getHeight() * BITMAP_SCALE);

        // 将缩小后的图片做为预渲染的图片。
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);

        // 创建RenderScript内核对象
        RenderScript rs = RenderScript.create(context);
        // 创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createTyped(rs, tmpIn.getType());

        // 设置渲染的模糊程度
        blurScript.setRadius(BLUR_RADIUS);
        // 设置blurScript对象的输入内存
        blurScript.setInput(tmpIn);
        // 将输出数据保存到输出内存中
        blurScript.forEach(tmpOut);

        // 将输出数据拷贝回图片
        tmpOut.copyTo(inputBitmap);
        // The output is copied into the bitmap before the RenderScript context is destroyed, since
        // its allocations are unusable afterwards.
        rs.destroy();


        return inputBitmap;
    }

    /** Blurs a copy of image scaled by scale, with radius (RenderScript allows 1..25). */
    public static Bitmap blur(Context context, Bitmap image, int radius, float scale) {
        // Each side is kept at least 1 pixel; e.g. scale 0.1 of a 4-pixel side rounds to 0 and
        // becomes 1.
        int width = Math.max(1, Math.round(image.getWidth() * scale));
        int height = Math.max(1, Math.round(image.getHeight() * scale));
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createTyped(rs, tmpIn.getType());
        // The radius is clamped to 1..25, so 30 blurs as 25 and 0 blurs as 1.
        blurScript.setRadius(Math.max(1, Math.min(25, radius)));
        blurScript.setInput(tmpIn);
        blurScript.forEach(tmpOut);
        tmpOut.copyTo(inputBitmap);
        rs.destroy();
        return inputBitmap;
    }
}
