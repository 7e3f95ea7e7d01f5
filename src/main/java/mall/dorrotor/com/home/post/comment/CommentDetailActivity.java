/*
 * Shows an article's comments in a RecyclerView made from five vlayout sub-adapters that
 * CommentPresenter creates, in the order article, hot count, hot comments, new count, new
 * comments. onCreate reads the article bean, the isComment flag and authorId from the intent, then
 * builds the presenter. It then finds the views, wires the listeners, creates the adapter and adds
 * the sub-adapters, which starts loading. The activity is passed to the presenter and implements
 * VideoPlayerView, whose methods open or hide the input area, end refresh or load-more, clear the
 * draft, show toasts and receive the MessageSender used to send. Both back paths set result code
 * 300.
 */
package mall.dorrotor.com.home.post.comment;

import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.comment4.CommentManager;
import app.videoplayer.VideoPlayerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.GradientDrawableFactory;
import com.dorrotor.base_lib.utils.PersonRouter;
import com.dorrotor.base_lib.utils.SoftKeyboardHelper;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import comment.presenter.CommentPresenter;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import ui.listeners.MessageSender;

@Route(path = "/home/article/commentDetail")
public class CommentDetailActivity extends BaseStatusActivity implements VideoPlayerView, OnLoadMoreListener, View.OnClickListener, OnRefreshListener {

    public TitleBar mTitleBar;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public View bottomGradient;
    public ImageView bottomInputIcon;
    public TextView bottomInputDesc;

    /**
     * 输入区域
     */
    public LinearLayout inputContainer;
    public View inputGradient;
    public EmojiconEditText inputEditText;
    public TextView sendButton;
    public CommentPresenter presenter;
    public DelegateAdapter delegateAdapter;
    public MessageSender sender;
    /**
     * Tracks keyboard visibility from SoftKeyboardHelper callbacks; dispatchTouchEvent only
     * intercepts outside taps while this is true.
     */
    public boolean keyboardShown;
    /**
     * Boxed from getBooleanExtra in onCreate, so it is non-null once read and is unboxed in
     * openCommentIfRequested.
     */
    public Boolean isComment;

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    @Override
    public View getStatusView() {
        return null;
    }

    public final void initListener() {
        mTitleBar.setLeftOneImg(R.drawable.home_article_back);
        // Title-bar back goes through finishWithResult, so the caller gets result 300 just as with
        // the system back key.
        mTitleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                finishWithResult();
            }
        });

        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        bottomInputIcon.setOnClickListener(this);
        bottomInputDesc.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        SoftKeyboardHelper softKeyboardHelper = new SoftKeyboardHelper(this);
        softKeyboardHelper.setListener(new SoftKeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int heightDiff) {
                // lift the input area above the keyboard
                keyboardShown = true;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) inputContainer.getLayoutParams();
                // The bottom margin equals the reported height difference; the cast requires the
                // container's parent to be a FrameLayout.
                params.setMargins(0, 0, 0, heightDiff);
                inputContainer.setLayoutParams(params);

            }

            @Override
            public void onKeyboardHidden() {
                keyboardShown = false;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) inputContainer.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                inputContainer.setLayoutParams(params);

                // However the keyboard is dismissed, the input area collapses too;
                // showInputCommentArea(false) then asks to hide the keyboard once more.
                showInputCommentArea(false);
            }
        });
    }

    /**
     * Must run before initListener and setupViews, which dereference these fields.
     */
    public final void initView() {
        mTitleBar = findViewById(R.id.titleBar);
        recyclerView = findViewById(R.id.rv_list);
        refreshLayout = findViewById(R.id.refresh_layout);
        bottomGradient = findViewById(R.id.view_bottom_gradient);
        bottomInputIcon = findViewById(R.id.iv_bottom_input_icon);
        bottomInputDesc = findViewById(R.id.tv_bottom_input_desc);
        inputContainer = findViewById(R.id.ll_input_container);
        inputGradient = findViewById(R.id.view_input_gradient);
        inputEditText = findViewById(R.id.et_input);
        sendButton = findViewById(R.id.tv_send_comment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_comment_detail);
        // Extras read: "article" as a PostDetailBean, "isComment" defaulting to false, and
        // "authorId" defaulting to 0, which is passed to setFocusCommentId.
        PostDetailBean bean = (PostDetailBean) getIntent().getSerializableExtra("article");
        isComment = getIntent().getBooleanExtra("isComment", false);
        long authorId = getIntent().getLongExtra("authorId",0);
        // The presenter is built before the view setup because setupViews ends in
        // openCommentIfRequested, which calls the presenter.
        presenter = new CommentPresenter(this, new CommentManager(this, bean));
        presenter.setFocusCommentId(authorId);

        // Order matters: views are found, listeners attached, the DelegateAdapter created in
        // setupViews, and then addAdapters fills it and starts loading.
        initStatusView();
        initView();
        initListener();
        setupViews();
        addAdapters();
    }

    @Override
    public void onBabyIdChanged(long babyId) {
        // An id of -1 is ignored. Any other id rebuilds the list: clear drops the old
        // sub-adapters, addAdapters creates fresh ones and reloads, and user info is loaded again.
        if (babyId != -1) {
            delegateAdapter.clear();
            addAdapters();
            presenter.loadUserInfo();
        }
    }

    @Override
    public void setCommentSender(MessageSender sender) {
        this.sender = sender;
    }

    public final void setupViews() {
        inputEditText.setFocusableInTouchMode(true);
        inputEditText.setFocusable(true);
        VirtualLayoutManager manager = new VirtualLayoutManager(this);
        // One DelegateAdapter is bound to the VirtualLayoutManager; each sub-adapter's layout
        // helper positions its own rows.
        delegateAdapter = new DelegateAdapter(manager);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(delegateAdapter);

        mTitleBar.setCenterStr("全部评论");

        inputGradient.setBackground(GradientDrawableFactory.createGradientDrawable(0x11000000, 8, 80));
        bottomGradient.setBackground(GradientDrawableFactory.createGradientDrawable(0x11000000, 8, 80));

        // Runs at the end of setupViews, so the input area may open before addAdapters has added
        // any rows.
        openCommentIfRequested();
    }

    /**
     * DelegateAdapter lays out rows in the order adapters are added, so this order is the
     * on-screen order. loadAll comes last so every section exists before data is requested. Also
     * called again from onBabyIdChanged after clear.
     */
    public final void addAdapters() {

        delegateAdapter.addAdapter(presenter.createArticleAdapter());

        delegateAdapter.addAdapter(presenter.createHotAmountAdapter());

        delegateAdapter.addAdapter(presenter.createHotCommentAdapter());

        delegateAdapter.addAdapter(presenter.createNewAmountAdapter());

        delegateAdapter.addAdapter(presenter.createNewCommentAdapter());

        presenter.loadAll();

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Further comments are requested here; loadMoreFinish is the callback that stops the
        // footer spinner.
        presenter.loadMoreComments();
    }

    private void reloadComments() {
        presenter.loadAll();
    }

    @Override
    public Runnable getRetryAction() {
        // Retry re-runs the full load, the same as pull-to-refresh.
        return () -> reloadComments();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        presenter.loadAll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch-down outside the focused edit text, as judged by isTouchOutsideEditText, closes
        // the input area while the keyboard is up. Returning true consumes the tap so it does not
        // also reach the view underneath.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isTouchOutsideEditText(view, ev) && keyboardShown) {
                showInputCommentArea(false);
                return true;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void refreshFinish() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void loadMoreFinish() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showInputCommentArea(boolean isShow) {
        if (isShow) {
            inputContainer.setVisibility(View.VISIBLE);
            // Focus is requested before showKeyboard so the keyboard opens for inputEditText.
            inputEditText.requestFocus();
            SoftKeyboardHelper.showKeyboard(this, inputEditText);
        } else {
            inputContainer.setVisibility(View.GONE);
            // onKeyboardHidden also calls this method with false, so hiding can run twice in a
            // row.
            inputEditText.clearFocus();
            SoftKeyboardHelper.hideKeyboard(this, inputEditText);
        }
    }

    @Override
    public void clearSendDraft() {
        // Guards against the presenter calling back before initView has found the field.
        if (inputEditText != null) {
            inputEditText.setText("");
        }
    }

    @Override
    public void openPersonPage(long userId) {
        // The person page opens only when AppUtils.isNicobox returns false; otherwise the tap does
        // nothing.
        if(!AppUtils.isNicobox(this)) {
            PersonRouter.personInfoRoute(userId).navigation(this);
        }
    }

    @Override
    public void showMsg(String message) {
        ToastUtils2.showToastWithOffset(message, ToastUtils2.longOffsetY);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.iv_bottom_input_icon || view.getId() == R.id.tv_bottom_input_desc) {
            // Both the icon and the hint text in the bottom bar ask the presenter for input rather
            // than opening the area directly.
            presenter.requestCommentInput();
        } else if (view.getId() == R.id.tv_send_comment) {
            sendComment();
        }
        // Every click routed here is reported to Sensors Data after it has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void sendComment() {
        Editable e = inputEditText.getText();
        // Text is trimmed first, so whitespace-only input goes out as an empty string. Nothing is
        // sent until setCommentSender has supplied a sender.
        if (e != null) {

            String content = e.toString().trim();
            if (sender != null) {
                sender.send(content);
            }
        }
    }

    public final void openCommentIfRequested() {
        // When the intent asked for it, the comment input opens as soon as the screen is set up.
        if (isComment) {
            presenter.requestCommentInput();
        }
    }

    @Override
    public void onBackPressed() {
        // finishWithResult sets result 300 and finishes before super.onBackPressed, so the system
        // back key returns the same result as the title-bar back.
        finishWithResult();
        super.onBackPressed();
    }

    public final void finishWithResult() {
        // Both back paths set 300 as the result code the calling screen receives.
        setResult(300);
        finish();
    }
}
