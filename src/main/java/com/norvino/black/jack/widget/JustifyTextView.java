/*
 * Replaces TextView's drawing. For each line of the current layout it takes that line's text,
 * trims trailing whitespace and draws it at the padded left edge and the line's baseline. It then
 * either draws the line plainly or hands drawJustified the width the line leaves free.
 * drawJustified spreads that width over the gaps between space-separated words, or between
 * characters when the line has none.
 */
package com.norvino.black.jack.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose lines fill the whole width: the space left on a line is shared out between its
 * words, or between its characters where it has no spaces. A paragraph's last line stays left
 * aligned.
 */
public class JustifyTextView extends TextView {

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // With no layout there are no line breaks to follow yet, so the stock drawing runs.
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // Colour and drawable state are applied by hand because this method draws the text itself
        // instead of letting TextView do it.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        // Width available to text: the measured width less the compound padding on both sides.
        int viewWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            String line = text.subSequence(start, end).toString();
            float x = getCompoundPaddingLeft();
            float y = getExtendedPaddingTop() + layout.getLineBaseline(i);
            // Decided before the trim below, which would strip the newline that marks a paragraph
            // end.
            boolean lastOfParagraph = i == layout.getLineCount() - 1 || line.endsWith("\n");
            line = line.replaceAll("\\s+$", "");
            // One-character lines are drawn plainly; the per-character branch divides by length
            // minus one, which would be zero here.
            if (lastOfParagraph || line.length() < 2) {
                canvas.drawText(line, x, y, paint);
            } else {
                // extra is the free width, e.g. 300 px available with 240 px of text leaves 60 px
                // to share out.
                drawJustified(canvas, line, x, y, viewWidth - paint.measureText(line), paint);
            }
        }
    }

    private void drawJustified(Canvas canvas, String line, float x, float y, float extra, TextPaint paint) {
        String[] words = line.split(" ");
        if (words.length > 1) {
            // Each gap is one space plus an equal share: 60 px over four words gives three gaps of
            // a space plus 20 px. A run of spaces yields empty words, and each still gets a gap.
            float gap = paint.measureText(" ") + extra / (words.length - 1);
            for (String word : words) {
                canvas.drawText(word, x, y, paint);
                x += paint.measureText(word) + gap;
            }
        } else {
            // Spreads the width over length minus one gaps so the last character ends at the right
            // edge, e.g. 60 px over 7 characters gives 10 px each.
            float gap = extra / (line.length() - 1);
            for (int i = 0; i < line.length(); i++) {
                String c = String.valueOf(line.charAt(i));
                canvas.drawText(c, x, y, paint);
                x += paint.measureText(c) + gap;
            }
        }
    }
}
