/*
 * TextWatcher that shows the text of an EditText in groups of four characters without inserting
 * any space characters. After each edit it removes old SpaceSpan markers and cuts the text to
 * maxLength when that is positive. It then covers every fourth character with a SpaceSpan, which
 * reports extra width so a gap is drawn after that character. The constructor only measures a
 * character width from the EditText's paint; the watcher still has to be added to the field
 * separately.
 */
package com.example.app.application;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;
import android.widget.EditText;

public class GroupingTextWatcher implements TextWatcher {

    /**
     * Guard against re-entry: str.replace in applyGroupSpans fires afterTextChanged again, and
     * this flag makes that nested call return at once.
     */
    public boolean formatting;

    public int charWidth;
    /**
     * Values of zero or below, including this -1 default, turn truncation off.
     */
    public int maxLength = -1;

    public GroupingTextWatcher(EditText editText) {
        computeCharWidth(editText, 1.f);
    }

    public void setCharWidth(int charWidth) {
        this.charWidth = charWidth;
    }

    public void computeCharWidth(EditText editText, float scale) {
        Paint paint = editText.getPaint();
        float measuredTextWidth = paint.measureText("x");
        // The gap width is the measured width of "x" times scale, cut down to an int; for example
        // 11.6 px at scale 1 gives 11.
        setCharWidth((int) (scale * measuredTextWidth));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        formatting = true;

        applyGroupSpans(s, charWidth, maxLength);

        formatting = false;
    }

    public static void applyGroupSpans(Editable str, int charWidth, int maxLength) {
        int length = str.length();

        // clear the old spans first
        SpaceSpan[] spans = str.getSpans(0, str.length(), SpaceSpan.class);
        for (int i = 0; i < spans.length; i++) {
            str.removeSpan(spans[i]);
        }

        // truncate text if needed
        if (maxLength > 0 && length > maxLength - 1) {
            str.replace(maxLength, length, "");
            length = str.length();
        }

        // reapply the spans where needed
        for (int i = 1; i <= (length - 1) / 4; i++) {
            str.setSpan(
                    new SpaceSpan(charWidth),
                    i * 4 - 1,
                    i * 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static class SpaceSpan extends ReplacementSpan {
        public int extraWidth;

        public SpaceSpan(int extraWidth) {
            this.extraWidth = extraWidth;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {

            // Draws the covered text normally starting at x, so the extra width from getSize shows
            // up as blank space after it.
            canvas.drawText(text, start, end, x, y, paint);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end,
                           Paint.FontMetricsInt fm) {

            // Reports the natural width of the covered characters plus extraWidth. Each += on the
            // int size drops the fraction, so with a 10.7 px glyph and extraWidth 11 the result is
            // 21.
            int size = extraWidth;
            int spanLength = end - start;
            float[] widths = new float[spanLength];

            paint.getTextWidths(text, start, end, widths);

            for (int i = 0; i < spanLength; i++) {
                size += widths[i];
            }

            return size;
        }
    }
}
