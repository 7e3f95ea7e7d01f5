/*
 * Edits the title and body of a post draft held by PostReleaseManager's current params, and writes
 * the cleaned result back there. onCreate runs a fixed sequence: readIntentData loads the focus
 * choice and draft fields, initView reads bizType to hide parts of the page, initListener wires
 * listeners, and initData fills the editors and raises the keyboard. Topic and goods pickers are
 * started with request code 1004. onActivityResult turns the picked object into a topic or goods
 * item and inserts it into the content editor, and onResume moves focus back to the content. Both
 * back and the title bar's right button go through saveContent, which drops tagged items no longer
 * found in the text, stores everything and finishes. Delayed work runs on pageHandler and on a
 * Timer, and onDestroy clears both.
 */
package com.dorrotor.app.post.edit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.base.BaseConstraintActivity;
import com.dorrotor.base_lib.bean.MallItemBean;
import com.dorrotor.base_lib.bean.PostGoodsItem;
import com.dorrotor.base_lib.bean.PostTopicItem;
import com.dorrotor.base_lib.bean.PostUserItem;
import com.dorrotor.base_lib.bean.TopicBean;
import com.dorrotor.base_lib.service.post.PostReleaseManager;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.utils.SoftKeyboardHelper;
import com.dorrotor.base_lib.utils.ImageRouter;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.PostTextSpanUtils;
import com.dorrotor.base_lib.widget.span.NgmmSpanEditText;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.text.MaxLengthInputFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import timer.NamedTimer;

/**
 * 日记内容的编辑页面
 */
@Route(path = "/post/edit")
public class PostPageEditContentActivity extends BaseConstraintActivity implements View.OnClickListener,
        NgmmSpanEditText.TopicEditListener, SoftKeyboardHelper.KeyboardListener {
    /**
     * Main-looper handler for the delayed tips show and hide and the refocus after returning from
     * a picker; onDestroy removes all of its callbacks by passing a null token.
     */
    private final Handler pageHandler = new Handler(Looper.getMainLooper());

    /**
     * Overwritten in readIntentData before initView reads it: 1 schedules the flags tips, while 2
     * or 3 hide the title block and the topic and goods entries.
     */
    public int bizType = 1;
    public int focusFlag = 0;                       // 默认获取焦点的部分 0标题 1内容
    /**
     * Read by insertTopic: 0 inserts the picked topic, 1 replaces the hashtag being typed, and any
     * other value inserts nothing.
     */
    public int pickType;                            // 选择类型 0插入话题 1替换已输入的话题
    /**
     * Set before a picker opens; onResume consumes it and schedules focusContentEditor, so a plain
     * resume without a picker does not move focus.
     */
    public boolean awaitingResult;                  // 是否在等待外部选择结果
    public String postTitle;                        // 传递的日记标题
    public String postContent;                      // 传递的日记内容
    public List<PostTopicItem> topicList;           // 传递的日记话题列表
    public List<PostGoodsItem> goodsList;           // 传递的日记商品列表
    public List<PostUserItem>  userList;            // 传递的日记@用户列表

    /**
     * Created by showKeyboardDelayed and cancelled in onDestroy, so the pending keyboard task
     * cannot run after destroy.
     */
    public Timer timer;
    public TitleBar titleBar;
    public EditText titleEdit;
    public TextView titleCountView;
    public NgmmSpanEditText contentEdit;
    public View flagsContainer;
    public View flagsTipsContainer;
    public TextView currentLengthView;
    public TextView maxLengthView;
    public View addGoodsTipView;
    public LinearLayout topicLayout;
    public LinearLayout goodsLayout;

    private void hideAddFlagsTips() {
        setAddFlagsTipsVisible(false);
    }
    private void showAddFlagsTipsDelayed() {
        // 打开标签Tips, 5秒后自动隐藏
        setAddFlagsTipsVisible(true);
        // The tip becomes visible 1 s after showFlagsTipsOnFirstOpen is called and is hidden 5 s
        // later; setAddFlagsTipsVisible skips the change if the activity is already destroyed.
        pageHandler.postDelayed(() -> hideAddFlagsTips(), 5000);
    }
    /**
     * The flags bar is shown only while the content editor has focus; title focus (below) and
     * onKeyboardHidden, which clears focus, both end with it hidden.
     */
    private void onContentFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            flagsContainer.setVisibility(View.VISIBLE);
        } else {
            flagsContainer.setVisibility(View.GONE);
        }
    }
    private void onTitleFocusChanged(View view, boolean hasFocus) {
        flagsContainer.setVisibility(View.GONE);
    }

    private void focusContentEditor() {
        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();
        SoftKeyboardHelper.showKeyboard(this, contentEdit);
    }

    /**
     * Clearing focus fires the focus listeners, so the flags bar is hidden along with the
     * keyboard. The 12 passed here is used as a raw pixel bottom margin, while the top margin is
     * converted from 12 dp.
     */
    @Override
    public void onKeyboardHidden() {
        if (titleEdit.isFocused()) {
            titleEdit.clearFocus();
        }
        if (contentEdit.isFocused()) {
            contentEdit.clearFocus();
        }
        setFlagsBottomMargin(12);
    }

    @Override
    public void onKeyboardShown(int height) {
        // The reported keyboard height becomes the bar's bottom margin, which lifts the bar above
        // the keyboard.
        setFlagsBottomMargin(height);
    }

    /**
     * 设置标签容器的下边距
     */
    public final void setFlagsBottomMargin(int bottomMargin) {
        // The cast needs flagsContainer to sit inside a LinearLayout; any other parent type makes
        // this throw ClassCastException.
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams)flagsContainer.getLayoutParams();
        params.setMargins(0, DensityUtils.intDpToPxWithContext(PostPageEditContentActivity.this, 12),
                0, bottomMargin
        );
        flagsContainer.setLayoutParams(params);
    }

    /** 显示标签添加Tips */
    public final void showFlagsTipsOnFirstOpen() {
        // The preference is checked here during initView, and onCreate resets it only after
        // initView has run, so the tip appears at most once per set flag.
        if (AppPreferences.isPostEnterEditActivity()) {
            // 延迟1秒显示标签Tips
            pageHandler.postDelayed(
                () -> showAddFlagsTipsDelayed(), 1000
            );
        }
    }

    @Override
    public void onHashtagTyped() {
        // Mode 1 makes the picked topic replace the hashtag being typed, not insert a second one.
        // openPicker sets both fields again with the same values.
        pickType = 1;
        awaitingResult = true;
        openPicker(pickType);
    }

    @Override
    public void onTextLengthChanged(int length) {
        // Above 2000 only a toast is shown and the counter keeps its last value; exactly 2000
        // still updates the counter.
        if (length > 2000) {
            ToastUtils.showDefaultToast("字数超出限制");
        } else {
            currentLengthView.setText(String.valueOf(length));
        }
    }

    public final void saveContent() {
        // Each list kept for a tagged item is trimmed to what the text still contains: a topic
        // stays only if "#"+name appears, a goods item only if "$"+title appears, and a user only
        // if "@"+name appears. For example, the text "hi #Cats" with topics Cats and Dogs keeps
        // Cats and drops Dogs. The test is a substring match, so a topic named Cat would also be
        // kept.
        List<PostTopicItem> topicList = contentEdit.getTopicList();

        // 获取内容
        String content = (contentEdit.getText() != null) ? contentEdit.getText().toString() : "";

        // 去掉内容中已删除的话题/商品/@用户
        if (!ListUtils.isCollectionEmpty(topicList)) {
            // Removal goes through Iterator.remove because removing from the list inside a
            // for-each loop would throw ConcurrentModificationException.
            Iterator<PostTopicItem> iterator = topicList.iterator();
            while (iterator.hasNext()) {
                PostTopicItem item = iterator.next();
                if (!content.contains("#" + item.getTopicName())) {
                    // 内容中已删除该话题
                    iterator.remove();
                }
            }
        }

        List<PostGoodsItem> goodsList = contentEdit.getGoodsList();

        if (!ListUtils.isCollectionEmpty(goodsList)) {
            Iterator<PostGoodsItem> iterator = goodsList.iterator();
            while (iterator.hasNext()) {
                PostGoodsItem item = iterator.next();
                if (!content.contains("$" + item.getGoodsTilte())) {
                    // 内容中已删除该商品
                    iterator.remove();
                }
            }
        }

        List<PostUserItem> userList = contentEdit.getUserList();

        if (!ListUtils.isCollectionEmpty(userList)) {
            Iterator<PostUserItem> iterator = userList.iterator();
            while (iterator.hasNext()) {
                PostUserItem item = iterator.next();
                if (!content.contains("@" + item.getUserName())) {
                    // 内容中已删除该用户
                    iterator.remove();
                }
            }
        }

        // 存储进缓存中
        Intent dataIntent = new Intent();
        // The draft is handed back through the shared params, not through the intent, which
        // carries no extras. The title is written even when bizType 2 or 3 has hidden the title
        // field.
        PostReleaseManager.getCurrentParams().setPostTitle(titleEdit.getText().toString());
        PostReleaseManager.getCurrentParams().setPostContent(content);
        PostReleaseManager.getCurrentParams().setTopicList(topicList);
        PostReleaseManager.getCurrentParams().setGoodsList(goodsList);
        PostReleaseManager.getCurrentParams().setUserList(userList);

        // 返回编辑好的结果
        setResult(200, dataIntent);
        // finish followed by overridePendingTransition(0, 0) closes the page without an exit
        // animation.
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 跳转至商品选择
     */
    public final void openGoodsPicker() {
        awaitingResult = true;
        // Goods use pickTag(3) and topics use pickTag(4), but both share request code 1004.
        // onActivityResult tells them apart by the class of the returned object, not by the
        // request code.
        ImageRouter.pickTag(3)
                .navigation(this, 1004);
    }

    /**
     * Clicking the topic entry calls this with 0 to insert at the cursor; onHashtagTyped calls it
     * with 1.
     */
    public void openPicker(int type) {
        pickType = type;
        awaitingResult = true;
        ImageRouter.pickTag(4)
                .navigation(this, 1004);
    }

    public final void initContentEditor() {
        contentEdit.setOnFocusChangeListener((view, hasFocus) -> onContentFocusChanged(view, hasFocus));
        contentEdit.setTopicEditListener(this);
        // The input filter and setMaxTextSize both use 2000, and so do initData's max label and
        // the check in onTextLengthChanged, so all four must change together.
        contentEdit.setFilters(new InputFilter[]{new MaxLengthInputFilter(2000)});
        contentEdit.setMaxTextSize(2000);
    }

    public void initData() {
        // This runs after initListener, so setting the title text fires the title TextWatcher and
        // the counter starts at the loaded length. The focus requests also fire the content focus
        // listener.
        fillEditors();

        showKeyboardDelayed();

        //设置最大字数
        maxLengthView.setText(String.valueOf(2000));
    }

    public final void showKeyboardDelayed() {
        // 延迟300毫秒弹出键盘
        timer = new NamedTimer("\u200bcom.dorrotor.app.post.edit.PostPageEditContentActivity");
        // The task runs on the timer's own thread 300 ms later and opens the keyboard for the
        // title when focusFlag is 0, otherwise for the content.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (PostPageEditContentActivity.this.focusFlag == 0) {
                    imm.showSoftInput(titleEdit, 0);
                } else {
                    imm.showSoftInput(contentEdit, 0);
                }
            }
        }, 300);
    }

    public void readIntentData() {
        Intent intent = getIntent();
        // Only focusFlag comes from the intent; the draft fields are copied from
        // PostReleaseManager. With no intent, all fields keep their defaults (bizType 1, focusFlag
        // 0, null text and lists).
        if (intent != null) {
            // 默认获取焦点的部分 0标题 1内容
            focusFlag = intent.getIntExtra("focusFlag", 0);
            // 设置发布内容
            postTitle = PostReleaseManager.getCurrentParams().getPostTitle();
            postContent = PostReleaseManager.getCurrentParams().getPostContent();
            goodsList = PostReleaseManager.getCurrentParams().getGoodsList();
            topicList = PostReleaseManager.getCurrentParams().getTopicList();
            userList = PostReleaseManager.getCurrentParams().getUserList();
            bizType = PostReleaseManager.getCurrentParams().getBizType();
        }
    }

    public final void initTitleEditor() {
        titleEdit.setOnFocusChangeListener((view, hasFocus) -> onTitleFocusChanged(view, hasFocus));
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //标题数
                int num = s.length();
                // The counter shows the raw character count; the title has no length filter set
                // here.
                titleCountView.setText(String.valueOf(num));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    public final void fillEditors() {
        titleEdit.setText(postTitle);

        // The editor gets the lists before the text is set, and the same lists are used to build
        // the spans. One color is passed three times, with nulls for the three following
        // arguments.
        contentEdit.setTopicList(topicList);
        contentEdit.setGoodsList(goodsList);
        contentEdit.setUserList(userList);
        Spannable content = PostTextSpanUtils.buildSpannableFromIds(
                postContent,
                Color.rgb(0, 187, 187),
                Color.rgb(0, 187, 187),
                Color.rgb(0, 187, 187),
                null,
                null,
                null,
                topicList,
                goodsList,
                userList
                );

        contentEdit.setText(content);
        // In the title branch the content editor is focused first and the title last, so focus
        // ends on the title with the cursor at the end of its text.
        if (focusFlag == 0) {
            // 标题获取焦点
            contentEdit.setFocusable(true);
            contentEdit.setFocusableInTouchMode(true);
            contentEdit.requestFocus();
            titleEdit.setFocusable(true);
            titleEdit.setFocusableInTouchMode(true);
            titleEdit.requestFocus();
            titleEdit.setSelection(titleEdit.getText().length());
        } else {
            // 内容获取焦点
            contentEdit.setFocusable(true);
            contentEdit.setFocusableInTouchMode(true);
            contentEdit.requestFocus();
            if (contentEdit.getText() != null) {
                contentEdit.setSelection(contentEdit.getText().length());
            }
        }
    }


    /**
     * A null item is ignored, so a failed conversion inserts nothing.
     */
    public final void insertGoods(PostGoodsItem goodsItem) {
        if (goodsItem != null) {
            contentEdit.insertGoods(goodsItem);
        }
    }

    public void initListener() {
        initTitleBar();
        initTitleEditor();
        initContentEditor();
        topicLayout.setOnClickListener(this);
        goodsLayout.setOnClickListener(this);
        addGoodsTipView.setOnClickListener(this);

        // The helper instance is not stored; it is created only to register this activity for
        // keyboard show and hide callbacks.
        new SoftKeyboardHelper(this).setListener(this);
    }

    public final void initTitleBar() {
        // 标题栏点击时保存内容
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onRightClick() {
                saveContent();
            }
        });
    }

    /**
     * No status view or retry action is given to the base activity.
     */
    @Override
    public View getStatusView() {
        return null;
    }

    @Override
    public Runnable getRetryAction() {
        return null;
    }

    public void initView() {
        titleBar = findViewById(R.id.post_picture_edit_content_title);
        titleBar.setRightText(getString(R.string.post_article_post_edit_title_bar_ok));
        titleBar.setCenterStr(getString(R.string.post_article_post_edit_title_bar_desc));

        LinearLayout titleInfoContainer = findViewById(R.id.post_article_title_info_container);

        titleEdit = findViewById(R.id.post_article_title);
        titleCountView = findViewById(R.id.post_title_number);

        contentEdit = findViewById(R.id.post_content_edit_editText);
        // The hint depends on whether the current draft is a parent-child post.
        contentEdit.setHint(PostReleaseManager.getCurrentParams().isPostParentChild()
                ? "来这里记录下珍贵的亲子时光……" : "来吧，尽情发挥吧......");

        currentLengthView = findViewById(R.id.tv_post_current_length);
        maxLengthView = findViewById(R.id.tv_post_max_length);

        flagsContainer = findViewById(R.id.post_picture_edit_content_add_flags_container);
        flagsTipsContainer = findViewById(R.id.post_picture_edit_content_add_flags_tips_container);
        addGoodsTipView = findViewById(R.id.post_picture_edit_content_add_flags_tips_add_goods);
        topicLayout = findViewById(R.id.ll_add_topic);
        goodsLayout = findViewById(R.id.ll_add_goods);

        if (bizType == 1) {
            showFlagsTipsOnFirstOpen();
        }

        // For business types 2 and 3 only the content editor is left; the tips are also not
        // scheduled, because the check above needs bizType 1.
        if (bizType == 2 ||
                bizType == 3) {
            // 隐藏标题与话题、商品入口
            titleInfoContainer.setVisibility(View.GONE);
            topicLayout.setVisibility(View.GONE);
            goodsLayout.setVisibility(View.GONE);
        }
    }

    public final void insertTopic(PostTopicItem topicItem) {
        if (topicItem != null) {
            if (pickType == 0) {
                contentEdit.insertTopic(topicItem);
            } else if (pickType == 1) {
                contentEdit.replaceTopicHashtag(topicItem);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1004 with data and RESULT_OK is handled; a cancel or an unknown result type
        // changes nothing.
        if (data != null && requestCode == 1004) {
            switch (resultCode) {
                case RESULT_OK:
                    Intent intent = data;
                    Serializable object = intent.getSerializableExtra("extra_pick_result");
                    if (object != null) {
                        if (object instanceof MallItemBean) {
                            // Setting the flag again makes the onResume that follows this result
                            // refocus the content editor.
                            awaitingResult = true;

                            MallItemBean item = (MallItemBean) object;
                            // A MallItemBean becomes a goods item with the bean's id and name; a
                            // TopicBean below becomes a topic item with its id and name.
                            PostGoodsItem goodsItem = new PostGoodsItem();
                            goodsItem.setGoodsId(item.getId());
                            goodsItem.setGoodsTilte(item.getName());
                            insertGoods(goodsItem);
                        } else if (object instanceof TopicBean) {
                            awaitingResult = true;

                            TopicBean item = (TopicBean) object;
                            PostTopicItem topicItem = new PostTopicItem();
                            topicItem.setTopicId(item.getTopicId());
                            topicItem.setTopicName(item.getTopicName());
                            insertTopic(topicItem);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always saves and finishes with result 200, so back gives no way to leave without
        // storing the edits.
        saveContent();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each branch first hides the flags tip; the tip's own add-goods view does nothing else.
        // Goods go through checkGoodsLimit, not straight to the picker.
        int vId = v.getId();
        if (vId == R.id.ll_add_topic) {
            setAddFlagsTipsVisible(false);
            openPicker(0);
        } else if (vId == R.id.ll_add_goods) {
            setAddFlagsTipsVisible(false);
            checkGoodsLimit();
        } else if (vId == R.id.post_picture_edit_content_add_flags_tips_add_goods) {
            setAddFlagsTipsVisible(false);
        }
        // Called for every click, whichever view it came from.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_picture_edit_content);

        // The order matters: initView reads the bizType loaded here, and initData's fillEditors
        // relies on the listeners set up in initListener.
        readIntentData();
        initView();
        initListener();
        initData();
        AppPreferences.resetPostEnterEditActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the 300 ms keyboard task if the page closes before it runs.
        if (timer != null) {
            timer.cancel();
        }
        // Drops this page's pending callbacks, the delayed tips and refocus tasks, so none of them
        // runs after destroy.
        pageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The 300 ms delay gives the returning page time to settle before the content editor takes
        // focus and shows the keyboard.
        if (awaitingResult) {
            awaitingResult = false;
            // 从选择页返回后, 恢复内容焦点
            pageHandler.postDelayed(
                () -> {
                    focusContentEditor();
                }, 300
            );
        }
    }

    /**
     * 检查是否可以打开商品Picker
     */
    public final void checkGoodsLimit() {
        // 获取内容
        String content = (contentEdit.getText() != null) ? contentEdit.getText().toString() : "";
        // The cast needs getGoodsList to return an ArrayList, otherwise it throws
        // ClassCastException.
        ArrayList<PostGoodsItem> goodsList = (ArrayList<PostGoodsItem>) contentEdit.getGoodsList();

        // 判断整理出实际的商品集合
        int realGoodsCount = 0;
        // Counts distinct goods ids whose "$"+title still appears in the text. For example, two
        // entries with id 5 titled Bag and one with id 7 titled Hat, with only "$Bag" in the text,
        // give a count of 1.
        if (!ListUtils.isCollectionEmpty(goodsList)) {
            List<Long> tempIdList = new ArrayList<>();
            for (PostGoodsItem item : goodsList) {
                if (content.contains("$" + item.getGoodsTilte())) {
                    // 内容中存在该商品
                    if (!tempIdList.contains(item.getGoodsId())) {
                        // 商品列表未记录此商品
                        tempIdList.add(item.getGoodsId());
                        realGoodsCount++;
                    }
                }
            }
        }

        // At 10 or more distinct goods the picker is refused with a toast; 9 still opens it.
        if (realGoodsCount >= 10) {
            ToastUtils.showDefaultToast(getString(R.string.post_article_post_edit_goods_above_ten_notice));
        } else {
            openGoodsPicker();
        }
    }

    public final void setAddFlagsTipsVisible(boolean visible) {
        // Delayed handler callbacks can reach this after the page is closing, so the view is
        // changed only while the activity is not destroyed.
        if (!ActivityUtils.isActivityDestroyed(this)) {
            if (visible) {
                flagsTipsContainer.setVisibility(View.VISIBLE);
            } else {
                flagsTipsContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }
}
