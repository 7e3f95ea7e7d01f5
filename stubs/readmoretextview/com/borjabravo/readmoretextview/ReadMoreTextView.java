// Stand-in for ReadMoreTextView (com.borjabravo.readmoretextview, not served): a small working replacement.
// In length mode, text longer than the trim length is cut there and followed by "... " and a clickable
// "collapsed" label; tapping it shows the whole text followed by a clickable "expanded" label, which
// collapses it again.
package com.borjabravo.readmoretextview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class ReadMoreTextView extends AppCompatTextView {
    public static final int TRIM_MODE_LINES = 0;
    public static final int TRIM_MODE_LENGTH = 1;
    private static final String ELLIPSIZE = "... ";

    private boolean initialized;
    private CharSequence text;
    private BufferType bufferType;
    private boolean readMore;
    private int trimLength;
    private int trimMode;
    private CharSequence trimCollapsedText;
    private CharSequence trimExpandedText;
    private int colorClickableText;
    private ReadMoreClickableSpan viewMoreSpan;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = getText();
        bufferType = BufferType.NORMAL;
        readMore = true;
        trimLength = 240;
        trimMode = TRIM_MODE_LINES;
        trimCollapsedText = "Read more";
        trimExpandedText = "Read less";
        colorClickableText = getCurrentTextColor();
        viewMoreSpan = new ReadMoreClickableSpan();
        initialized = true;
        // The attributes are handed only to the superclass, so XML trim settings have no effect in
        // this stub; the library reads its trim length, mode, labels and colour from them.
        setText();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!initialized) {
            super.setText(text, type);
            return;
        }
        this.text = text;
        this.bufferType = type;
        setText();
    }

    private void setText() {
        super.setText(getDisplayableText(), bufferType);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * In the lines trim mode, which is the default here, this stub shows the text untrimmed, while
     * the library cuts it to a set number of lines.
     */
    private CharSequence getDisplayableText() {
        if (trimMode == TRIM_MODE_LENGTH && text != null && text.length() > trimLength) {
            return readMore ? collapsedText() : expandedText();
        }
        return text;
    }

    private CharSequence collapsedText() {
        SpannableStringBuilder s = new SpannableStringBuilder(text, 0, trimLength + 1)
                .append(ELLIPSIZE)
                .append(trimCollapsedText);
        return addClickableSpan(s, trimCollapsedText);
    }

    private CharSequence expandedText() {
        SpannableStringBuilder s = new SpannableStringBuilder(text, 0, text.length()).append(trimExpandedText);
        return addClickableSpan(s, trimExpandedText);
    }

    private CharSequence addClickableSpan(SpannableStringBuilder s, CharSequence trimText) {
        s.setSpan(viewMoreSpan, s.length() - trimText.length(), s.length(), 0);
        return s;
    }

    public void setTrimMode(int trimMode) {
        this.trimMode = trimMode;
        setText();
    }

    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        setText();
    }

    public void setTrimCollapsedText(CharSequence trimCollapsedText) {
        this.trimCollapsedText = trimCollapsedText;
        setText();
    }

    public void setTrimExpandedText(CharSequence trimExpandedText) {
        this.trimExpandedText = trimExpandedText;
        setText();
    }

    public void setColorClickableText(int colorClickableText) {
        this.colorClickableText = colorClickableText;
        setText();
    }

    private class ReadMoreClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            readMore = !readMore;
            setText();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(colorClickableText);
        }
    }
}
