// Stand-in for AgentWeb com.just.agentweb (not served), backed by a real android.webkit.WebView: only the members this app calls (the library's own names, also of the internals the app reaches).
package com.just.agentweb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** A thin bar across the top of the page whose width follows the loading progress. */
public class WebIndicator extends View implements BaseIndicatorSpec {
    private final Paint paint = new Paint();
    private int progress;

    public WebIndicator(Context context, int color) {
        super(context);
        paint.setColor(color);
        setVisibility(GONE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
        if (progress >= 100) hide();
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
