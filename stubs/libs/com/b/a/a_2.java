// Stand-in for the letter-avatar library's drawable (an obfuscated build): a round of one color with a
// letter drawn in its middle. Only the members HistoryListAdapter calls: `a()` starts a builder whose
// `c()`/`d()` open and close its settings, `a(int)` sets the text color, `a(Typeface)` the font,
// `a()` bold, `b()` upper case, and `a(text, color)` builds the round.
package com.b.a;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class a_2 extends Drawable {

    public static class Builder {
        private int textColor = 0xffffffff;
        private Typeface font = Typeface.DEFAULT;
        private boolean bold, upperCase;

        public Builder c() {
            return this;
        }

        public Builder d() {
            return this;
        }

        public Builder a(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder a(Typeface font) {
            this.font = font;
            return this;
        }

        public Builder a() {
            bold = true;
            return this;
        }

        public Builder b() {
            upperCase = true;
            return this;
        }

        public a_2 a(String text, int color) {
            return new a_2(upperCase ? text.toUpperCase() : text, color, this);
        }
    }

    private final String text;
    private final Paint roundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private a_2(String text, int color, Builder builder) {
        this.text = text;
        roundPaint.setColor(color);
        textPaint.setColor(builder.textColor);
        textPaint.setTypeface(Typeface.create(builder.font, builder.bold ? Typeface.BOLD : Typeface.NORMAL));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder a() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, roundPaint);
        textPaint.setTextSize(radius);
        canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        roundPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        roundPaint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
