/*
 * Emoji-capable text field that treats @-mentions, whitespace-wrapped #topics and $symbols (or,
 * when the text is not a SpannableStringBuilder, TopicSpan and GoodsSpan spans) as blocks that
 * cannot be split. After every text change, updateRanges rebuilds the list of block ranges.
 * onSelectionChanged then keeps a caret out of a block's interior and widens a selection to cover
 * the block. The wrapped input connection turns a one-character soft-keyboard delete into a DEL
 * key, so the first backspace selects the whole block and the second removes it; deleting and
 * activeRange carry that two-step state between the key handler and the selection callback.
 */
package com.dorrotor.base_lib.widget.topic;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.dorrotor.base_lib.widget.span.GoodsSpan;
import com.dorrotor.base_lib.widget.span.TopicSpan;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文件描述：表情编辑
 */

public class MentionEditText extends EmojiconEditText {

    //光标实时变化的范围集合
    public List<MentionRange> ranges;
    //@的正则
    public Pattern mentionPattern;
    //#的正则

    public Pattern topicPattern;
    //$的正则
    public Pattern symbolPattern;
    /**
     * Block just selected by the first backspace; onSelectionChanged ignores a selection equal to
     * it so that reversed selection is not snapped back to an edge.
     */
    public MentionRange activeRange;
    /**
     * True between the backspace that selects a block and the next DEL, which then deletes
     * normally; cleared by updateRanges, by a DEL outside every block and when the caret sits at a
     * block's end.
     */
    public boolean deleting;

    /**
     * Caret offsets around one block: start is the position before its first character and end the
     * position after its last, including any whitespace its pattern matched.
     */
    public class MentionRange {
        public int start, end;

        public MentionRange(int start, int end) {
            this.start = start;
            this.end = end;
        }

        /**
         * Inclusive on both sides, so a caret exactly at an edge counts as inside: range 3..7
         * contains caret 7 and caret 3.
         */
        public boolean contains(int selStart, int selEnd) {
            return this.start <= selStart && this.end >= selEnd;
        }

        /**
         * Returns end when position is at or past the midpoint: range 3..7 with position 5 gives
         * 5-3-2=0, so 7; position 4 gives -2, so 3.
         */
        public int nearestEdge(int position) {
            return position - this.start - (this.end - position) >= 0 ? this.end : this.start;
        }

        /**
         * Accepts the selection in either direction, because the backspace handler selects a block
         * from end back to start.
         */
        public boolean matches(int selStart, int selEnd) {
            return (this.start == selStart && this.end == selEnd) || (this.start == selEnd && this.end == selStart);
        }

        /**
         * Strict on both bounds, so only an edge strictly inside the block counts: in range 3..7 a
         * caret at 3 or 7 does not overlap, but one at 4 does.
         */
        public boolean overlaps(int selStart, int selEnd) {
            return selStart > this.start && selStart < this.end ||
                    selEnd > this.start && selEnd < this.end;
        }
    }

    public MentionEditText(Context context) {
        super(context);
        initPatterns();
    }


    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPatterns();
    }


    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPatterns();
    }

    /**
     * Each pattern matches lazily up to the first whitespace and keeps that whitespace in the
     * match; # and $ also need a whitespace before them, which becomes part of the range too.
     */
    private void initPatterns() {
        this.ranges = new ArrayList<>(5);
        mentionPattern = Pattern.compile("@[^\\s]+?\\s");
        topicPattern = Pattern.compile("\\s#[^\\s]+?\\s");
        symbolPattern = Pattern.compile("\\s\\$[^\\s]+?\\s");
        updateRanges();
    }


    //更新ranges
    public final void updateRanges() {

        // Every rebuild also cancels a pending two-step delete.
        deleting = false;
        // Text changes can reach here from the superclass constructor, before initPatterns has
        // created the list and the patterns.
        if (ranges == null) {
            return;
        }
        ranges.clear();
        if (getText() == null) {
            return;
        }
        if (TextUtils.isEmpty(getText().toString())) {
            return;
        }
        int length = this.getText().length();
        Spannable s = this.getText();
        // A builder is scanned with the # and $ patterns; any other Spannable uses its TopicSpan
        // and GoodsSpan spans instead.
        if (s instanceof SpannableStringBuilder) {
            //SpannableStringBuilder 时用正则匹配#和$的范围
            String text = getText().toString();
            Matcher topicMatcher = topicPattern.matcher(text);
            int end = -1;
            // Each match is found again with indexOf from the previous match's end, so a repeated
            // block maps to its own place: in " #a  #a " the second search starts at 4 and gives
            // 4..8, not 0..4.
            while (topicMatcher.find()) {
                String group = topicMatcher.group();
                int start;
                if (end != -1)     //设置下一个查找的起点
                    start = text.indexOf(group, end);
                else
                    start = text.indexOf(group);
                end = start + group.length();
                ranges.add(new MentionRange(start, end));
            }
            Matcher symbolMatcher = symbolPattern.matcher(text);
            end = -1;
            while (symbolMatcher.find()) {
                String group = symbolMatcher.group();
                int start;
                if (end != -1)     //设置下一个查找的起点
                    start = text.indexOf(group, end);
                else
                    start = text.indexOf(group);
                end = start + group.length();
                ranges.add(new MentionRange(start, end));
            }
        } else {
            // Ranges here are the spans' own bounds, so their length does not depend on
            // surrounding whitespace.
            for (TopicSpan topicSpan : s.getSpans(0, length, TopicSpan.class)) {
                int spanStart = s.getSpanStart(topicSpan);
                int spanEnd = s.getSpanEnd(topicSpan);
                ranges.add(new MentionRange(spanStart, spanEnd));
            }
            for (GoodsSpan goodsSpan : s.getSpans(0, length, GoodsSpan.class)) {
                int spanStart = s.getSpanStart(goodsSpan);
                int spanEnd = s.getSpanEnd(goodsSpan);
                ranges.add(new MentionRange(spanStart, spanEnd));
            }
        }
        // Mentions are matched in both branches and appended after the other ranges, and lookups
        // return the first hit in list order. Example: "hi @ab x" gives one range 3..7, covering
        // "@ab ".
        String text = getText().toString();
        Matcher matcher = mentionPattern.matcher(text);
        int end = -1;
        while (matcher.find()) {
            String group = matcher.group();
            int start;
            if (end != -1)     //设置下一个查找的起点
                start = text.indexOf(group, end);
            else
                start = text.indexOf(group);
            end = start + group.length();
            ranges.add(new MentionRange(start, end));
        }

    }

    /**
     * Returns the first range that holds the whole selection, edges included, or null.
     */
    public MentionRange rangeContaining(int selStart, int selEnd) {
        if (ranges == null) return null;
        for (MentionRange range : ranges) {
            if (range.contains(selStart, selEnd)) {
                return range;
            }
        }
        return null;
    }

    /**
     * Returns the first range with a selection edge strictly inside it, or null.
     */
    public final MentionRange rangeOverlapping(int selStart, int selEnd) {
        if (ranges == null) return null;
        for (MentionRange r : ranges) {
            if (r.overlaps(selStart, selEnd)) return r;
        }
        return null;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps the keyboard's connection so that soft-keyboard deletes reach the block-aware
        // handling below.
        return new MentionInputConnection(super.onCreateInputConnection(outAttrs), true, this);
    }


    /**
     * 当光标在@,#内部时候重新定位光标
     */
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {

        super.onSelectionChanged(selStart, selEnd);
        if (activeRange != null && activeRange.matches(selStart, selEnd)) {
            return;
        }
        //光标位于范围末尾时重置删除状态
        MentionRange containing = rangeContaining(selStart, selEnd);
        // A caret at a block's end, such as 7 in range 3..7, begins a fresh two-step delete.
        if (containing != null && containing.end == selEnd) {
            deleting = false;
        }
        MentionRange range = rangeOverlapping(selStart, selEnd);
        if (range == null) {
            //光标不在任何范围内部，不做处理
            return;
        }
        //光标放在离它较近的一端
        if (selStart == selEnd) {
            setSelection(range.nearestEdge(selStart));
        } else {
            //选区扩展到整个范围
            if (selEnd < range.end)
                setSelection(selStart, range.end);
            if (selStart > range.start)
                setSelection(range.start, selEnd);
        }
    }

    /**
     * Passes input through to the keyboard's real connection and intercepts deletes to apply the
     * block rules; setSelection calls inside it go through this connection, not the view.
     */
    public class MentionInputConnection extends InputConnectionWrapper {

        public EditText editor;

        public MentionInputConnection(InputConnection target, boolean mutable, MentionEditText view) {
            super(target, mutable);
            this.editor = view;
        }


        /**
         * 删除一个字符时转为发送退格键事件，以便按范围删除#或者@
         */
        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A one-character backspace becomes a DEL down and up pair, so sendKeyEvent's block
            // logic handles it; the result is true only if both sends succeed.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            } else if (beforeLength < 0 && afterLength == 0) {
                // With a caret, a negative before-length moves the caret forward by that many
                // characters and deletes that many before it before the call is passed on: caret 2
                // with -3 moves to 5 and deletes 2..5.
                int start = editor.getSelectionStart();
                int ending = editor.getSelectionEnd();
                if (start == ending) {
                    setSelection(start - beforeLength, start - beforeLength);
                    super.deleteSurroundingText(-beforeLength, afterLength);
                }
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        /**
         * 这个方法内部是修改editor的选中区域的范围
         */
        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only DEL key-down is intercepted; key-up and all other keys pass straight through.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                int selectionStart = editor.getSelectionStart();
                int selectionEnd = editor.getSelectionEnd();
                // After the first backspace the view's selection is the reversed block (end,
                // start), which contains still accepts.
                MentionRange range = rangeContaining(selectionStart, selectionEnd);
                if (range == null) {
                    //在不包含此活动范围的地方操作时禁用删除
                    deleting = false;
                    return super.sendKeyEvent(event);
                } else if (deleting || selectionStart == range.start) {
                    //当再次满足禁用删除条件后（如：删除到#前面）则删除@,#与#之间的文字
                    deleting = false;
                    return super.sendKeyEvent(event);
                } else {
                    // On the first backspace not at the block's start, the whole block is selected
                    // from end to start and the key is consumed; the next DEL sees deleting and
                    // removes the selection. Example: a caret at 7 after "@ab " selects 7..3, and
                    // a second backspace deletes those four characters.
                    deleting = true;
                    activeRange = range;
                    setSelection(range.end, range.start);
                    return true;
                }
            }
            return super.sendKeyEvent(event);
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Ranges are rebuilt on every edit so the selection and delete logic see current offsets;
        // this also clears deleting.
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateRanges();
    }
}
