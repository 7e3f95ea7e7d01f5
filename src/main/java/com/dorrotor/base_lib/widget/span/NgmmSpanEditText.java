/*
 * An editor text field that keeps lists of topics, goods and users, and rebuilds the spans of the
 * whole text from them whenever a topic or goods item is inserted. An insert writes " #name " or "
 * $title " at the cursor, adds the item to its list, re-spans the full text through
 * PostTextSpanUtils and moves the cursor past the insert. It refuses when the result would exceed
 * maxTextSize. A TextWatcher reports each length change to TopicEditListener, and also a '#' newly
 * typed just before the cursor; replaceTopicHashtag removes that '#' before inserting the chosen
 * topic. A touch that moves more than 10 px is swallowed on release.
 */
package com.dorrotor.base_lib.widget.span;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dorrotor.base_lib.bean.PostGoodsItem;
import com.dorrotor.base_lib.bean.PostTopicItem;
import com.dorrotor.base_lib.bean.PostUserItem;
import com.dorrotor.base_lib.utils.PostTextSpanUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.widget.topic.MentionEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持插入'#topic' '$goods'
 * */
public class NgmmSpanEditText extends MentionEditText implements View.OnKeyListener {
    /**
     * The limit is checked only by insertGoods and insertTopic; this class does not cap typed
     * text.
     */
    public int maxTextSize = 2000;


    public TopicEditListener topicEditListener;

    /**
     * Raw screen position of the last ACTION_DOWN, compared with the ACTION_UP position.
     */
    public float downRawX, downRawY;

    /**
     * Length before the current edit, set in beforeTextChanged and read in afterTextChanged to
     * tell growth from deletion.
     */
    public int lastTextLength;
    /**
     * buildAllSpannable matches text against these lists; the setters and getters share them by
     * reference.
     */
    public List<PostTopicItem> topicList;
    public List<PostGoodsItem> goodsList;
    public List<PostUserItem> userList;

    public NgmmSpanEditText(Context context) {
        this(context, null);
    }

    public NgmmSpanEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public NgmmSpanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPatterns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                float upRawX = ev.getRawX();
                float upRawY = ev.getRawY();
                // Example: down at y=100 and up at y=115 moves 15 px, so ACTION_UP is consumed and
                // never reaches the EditText. A move of 10 px or less passes through.
                if (Math.abs(upRawY - downRawY) > 10 || Math.abs(upRawX - downRawX) > 10) {
                    return true;
                }
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void initPatterns() {
        setOnKeyListener(this);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastTextLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (topicEditListener != null) {
                    topicEditListener.onTextLengthChanged(s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only when the text did not shrink and the character just before the cursor
                // is '#'. Typing '#' after "hi " grows the text from 3 to 4 with the cursor at 4,
                // and charAt(3) is '#'. Deleting back to a '#' does not fire, because the text got
                // shorter.
                if (s.toString().length() >= lastTextLength &&
                        getSelectionEnd() > 0 &&
                        s.charAt(getSelectionEnd() - 1) == '#' &&
                        topicEditListener != null) {
                    topicEditListener.onHashtagTyped();
                }
            }
        });
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves every key event to the default handling.
        return false;
    }

    /**
     * 插入商品到当前光标处
     * */
    public void insertGoods(PostGoodsItem goods) {
        this.requestFocus();
        String needInsertText = " $" + goods.getGoodsTilte() + " ";
        Spannable needInsertTextSpannable = buildGoodsSpannable(needInsertText);
        // The check runs before any change, so a rejected insert leaves both the list and the text
        // untouched. Example: with a limit of 2000 and 1990 chars, a 10-char title adds 13 chars
        // for 2003, and the insert is rejected.
        if (getText().length() + needInsertTextSpannable.length() > maxTextSize) {
            ToastUtils2.showDefaultToast("已经超出最大的数字");
            return;
        }

        if (this.goodsList == null) {
            this.goodsList = new ArrayList<>();
        }
        // The item is appended before the rebuild so that buildAllSpannable can match it;
        // inserting the same item twice appends it twice.
        this.goodsList.add(goods);

        int selectionStart = this.getSelectionStart();
        StringBuffer content = new StringBuffer(getText());
        content.insert(selectionStart, needInsertText);

        // setText replaces the whole content, so spans over the entire text are rebuilt from the
        // lists, not only for the new piece.
        setText(buildAllSpannable(content.toString()));
        // Moves the cursor to just after the inserted text.
        setSelection(selectionStart + needInsertTextSpannable.length());
    }

    /**
     * 插入话题到当前光标处
     * */
    public void insertTopic(PostTopicItem topic) {
        this.requestFocus();
        String needInsertText = " #" + topic.getTopicName() + " ";
        Spannable needInsertTextSpannable = buildTopicSpannable(needInsertText);
        if (getText().length() + needInsertTextSpannable.length() > maxTextSize) {
            ToastUtils2.showDefaultToast("已经超出最大的数字");
            return;
        }

        if (this.topicList == null) {
            this.topicList = new ArrayList<>();
        }
        this.topicList.add(topic);

        int selectionStart = this.getSelectionStart();
        StringBuffer content = new StringBuffer(getText());
        content.insert(selectionStart, needInsertText);

        setText(buildAllSpannable(content.toString()));
        // Measured on the plain inserted string; for example, a cursor at 3 and a 7-char insert
        // leave it at 10.
        setSelection(selectionStart + needInsertText.length());
    }

    /**
     * 替换#topic
     * */
    public void replaceTopicHashtag(PostTopicItem topic) {
        // At position 0 the first character is deleted. Otherwise the search for '#' starts one
        // before the cursor, where afterTextChanged saw it typed. Example: "hi #" with the cursor
        // at 4 finds '#' at 3 and deletes it, then insertTopic writes at 3, giving "hi  #name ".
        if (getSelectionEnd() == 0) {
            getText().delete(0, 1);
        } else {
            int nameIndex = getText().toString().indexOf("#", getSelectionEnd() - 1);
            if (nameIndex != -1) {
                getText().delete(nameIndex, nameIndex + 1);
            }
        }
        insertTopic(topic);
    }

    /**
     * 构建所有的span
     * */
    public final Spannable buildAllSpannable(String text) {
        // The same colour is used for all three link kinds, and the lists are passed straight to
        // PostTextSpanUtils.
        int hyperlinkColor = Color.parseColor("#00BBBB");
        Spannable spannableContent = PostTextSpanUtils.buildSpannableContent(text,
                hyperlinkColor, hyperlinkColor, hyperlinkColor,
                null, null, null, this.topicList,
                goodsList, userList
        );
        return spannableContent;
    }

    /**
     * 构建goods span
     * */
    public final Spannable buildGoodsSpannable(String text) {
        // Spans goods only; insertGoods uses it just to measure the insert length for the limit
        // check.
        int hyperlinkColor = Color.parseColor("#00BBBB");
        Spannable spannableContent = PostTextSpanUtils.buildSpannableContent(text,
                hyperlinkColor, hyperlinkColor, hyperlinkColor,
                null, null, null, null,
                goodsList, null
        );
        return spannableContent;
    }

    /**
     * 构建topic span
     * */
    public final Spannable buildTopicSpannable(String text) {
        // Spans topics only; insertTopic uses it just to measure the insert length for the limit
        // check.
        int hyperlinkColor = Color.parseColor("#00BBBB");
        Spannable spannableContent = PostTextSpanUtils.buildSpannableContent(text,
                hyperlinkColor, hyperlinkColor, hyperlinkColor,
                null, null, null, this.topicList,
                null, null
        );
        return spannableContent;
    }

    public void setMaxTextSize(int maxTextSize) {
        this.maxTextSize = maxTextSize;
    }

    public void setTopicEditListener(TopicEditListener topicEditListener) {
        this.topicEditListener = topicEditListener;
    }

    /**
     * A replaced list takes effect at the next rebuild; spans already in the text stay until then.
     */
    public void setTopicList(List<PostTopicItem> topicList) {
        this.topicList = topicList;
    }

    public List<PostTopicItem> getTopicList() {
        return topicList;
    }

    public void setGoodsList(List<PostGoodsItem> goodsList) {
        this.goodsList = goodsList;
    }

    public List<PostGoodsItem> getGoodsList() {
        return goodsList;
    }

    public List<PostUserItem> getUserList() {
        return userList;
    }

    public void setUserList(List<PostUserItem> userList) {
        this.userList = userList;
    }

    /**
     * Receives both the '#' trigger and every length change from the TextWatcher.
     */
    public interface TopicEditListener {
        void onHashtagTyped();

        void onTextLengthChanged(int length);
    }
}
