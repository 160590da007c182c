// Stand-in for the MagicIndicator library's LinePagerIndicator (not served by any registry); written from this app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

/**
 * A rounded line yOffset above the bottom, under the current title: lineWidth wide in MODE_EXACTLY, else as wide
 * as the title. While the pager scrolls its left edge moves by the start and its right edge by the end interpolator.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private int mode;
    private float yOffset, lineHeight, lineWidth, roundRadius, offset;
    private Interpolator startInterpolator = new LinearInterpolator(), endInterpolator = new LinearInterpolator();
    private Integer[] colors;
    private List<View> titles;
    private int position;

    public LinePagerIndicator(Context context) { this(context, null); }

    public LinePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) { this.mode = mode; invalidate(); }

    public void setYOffset(float yOffset) { this.yOffset = yOffset; invalidate(); }

    public void setLineHeight(float lineHeight) { this.lineHeight = lineHeight; invalidate(); }

    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; invalidate(); }

    public void setRoundRadius(float roundRadius) { this.roundRadius = roundRadius; invalidate(); }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    public void setColors(Integer... colors) { this.colors = colors; invalidate(); }

    @Override
    public void onPositionChanged(List<View> titles, int position, float positionOffset) {
        this.titles = titles;
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no colours set, nothing is drawn here. The library still draws the line in the
        // paint's default black.
        if (titles == null || position < 0 || position >= titles.size() || colors == null || colors.length == 0) return;
        View from = titles.get(position), to = titles.get(Math.min(position + 1, titles.size() - 1));
        // Any mode other than MODE_EXACTLY spans the whole title. The library's MODE_WRAP_CONTENT
        // would span only the title's text.
        float half = (mode == MODE_EXACTLY ? lineWidth : from.getWidth()) / 2;
        float c1 = (from.getLeft() + from.getRight()) / 2f, c2 = (to.getLeft() + to.getRight()) / 2f;
        float bottom = getHeight() - yOffset;
        line.set(c1 - half + (c2 - c1) * startInterpolator.getInterpolation(offset), bottom - lineHeight,
                c1 + half + (c2 - c1) * endInterpolator.getInterpolation(offset), bottom);
        // The colour jumps at each page. The library blends the current and next colours by
        // positionOffset.
        paint.setColor(colors[position % colors.length]);
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
