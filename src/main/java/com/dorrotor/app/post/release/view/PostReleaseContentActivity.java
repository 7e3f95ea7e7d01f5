/*
 * Screen for composing a post. It reads the shared PostReleaseParams from PostReleaseManager and
 * shows its title, span-highlighted content and an image grid. It redraws from those params after
 * the image picker callback, after certain activity results and after a new intent. initView looks
 * up every view once, and onCreate runs it before bindPostParams because binding writes to those
 * views. A presenter supplies the period items and receives the wheel picker's choice. The system
 * back key asks for confirmation before finishing, while the title bar back button closes at once.
 */
package com.dorrotor.app.post.release.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.app.post.release.OnRecyclerItemClickListener;
import com.dorrotor.app.post.release.RecyclerViewSpacesItemDecoration;
import com.dorrotor.app.post.release.adapter.GridImageAdapter;
import com.dorrotor.app.post.release.bean.PeriodItemBean;
import com.dorrotor.app.post.release.helper.GalleryItemTouchCallback;
import com.dorrotor.app.post.release.presenter.PostReleasePresenter;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.bean.PostRelatedCurseBean;
import com.dorrotor.base_lib.service.post.PostReleaseManager;
import com.dorrotor.base_lib.service.post.PostReleaseParams;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.CacheDirUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.GalleryNavigator;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.dorrotor.base_lib.utils.PostRouter;
import com.dorrotor.base_lib.utils.PostTextSpanUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.dialog.DialogActionListener;
import app.dialog.DialogClickDispatcher;
import app.dialog.LoadingDialog;
import app.dialog.NormalDialog;
import app.dialog.WheelPickerDialog;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.postimage.IndexCallback;
import app.postimage.PostImageListener;

import app.publish.PublishView;
import app.publish.ReleaseView;

/**
 * Registered with ARouter under this path so it can be opened by route. It acts as the presenter's
 * ReleaseView, as the click listener for its own views, and as the three arguments passed to the
 * GridImageAdapter constructor.
 */
@Route(path = "/post/PostReleaseContentActivity")
public class PostReleaseContentActivity extends BaseActivity
        implements ReleaseView, View.OnClickListener, IndexCallback, PostImageListener
{

    public TitleBar titleBar;

    public View titleContainer;

    public TextView titleView;

    public TextView titleNumberView;

    public TextView contentView;

    public TextView picOrderTipsView;

    public RecyclerView recyclerView;

    public LinearLayout periodContainer;

    public View periodTipsView;

    public TextView periodContentView;

    public Button postButton;

    /**
     * Built on the first showExitDialog call and reused on later back presses.
     */
    public NormalDialog exitDialog;

    /**
     * Created lazily by showPeriodDialog and reused; its wheel data is refilled every time it
     * opens.
     */
    public WheelPickerDialog periodDialog;

    /**
     * Null until the first refreshView creates it and attaches it to recyclerView; later refreshes
     * only replace its image list.
     */
    public GridImageAdapter imageAdapter;

    /**
     * Wraps imageAdapter, so it can only be built after refreshView has created the adapter.
     */
    public ItemTouchHelper itemTouchHelper;

    /**
     * Declared as PublishView but holds the PostReleasePresenter created in onCreate.
     */
    public PublishView presenter;

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.post_release_content_page_new);

        // Created before bindPostParams because showEmptyState, reached from there for community
        // posts, reads period items from the presenter.
        presenter = new PostReleasePresenter(this);

        // Passes refreshAll as the callback for the image picker bound to this activity, so the
        // page is redrawn from the shared params.
        GalleryNavigator.bindImagePicker(this, this::refreshAll);
        // Must run before bindPostParams, which writes to every view this looks up.
        initView();

        bindPostParams();

        presenter.init();
    }

    @Override
    public void onPermissionResult(boolean result, final String... permissions) {

        if (result) {
            // When result is true, permissions must hold at least one element, because its first
            // entry is passed to the loading dialog.
            LoadingDialog.showLoadingAsync(this, permissions[0]);
        } else {
            LoadingDialog.dismissLoading();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key never finishes directly; the exit dialog decides whether to leave.
        showExitDialog();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Stored so that later getIntent calls return the new intent before the page is redrawn.
        setIntent(intent);
        updateSubmitButton(true);
        refreshView();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.post_article_title) {
            // Title taps pass 0 and content taps pass 1, so the presenter can tell the two fields
            // apart.
            presenter.showWordCount(0);

        } else if (v.getId() == R.id.post_article_content) {
            presenter.showWordCount(1);

        } else if (v.getId() == R.id.post_article_post_btn) {
            presenter.hideLoading();

        } else if (v.getId() == R.id.post_article_pic_order_tips) {
            picOrderTipsView.setVisibility(View.GONE);
        } else if (v.getId() == R.id.post_release_content_suit_period_click_zone) {
            showPeriodDialog();

        }

        // Runs for every click, including ids that match no branch above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // These request codes come back from screens that may change the shared params, so any of
        // them redraws the page. Code 2000 is the tag screen opened in onImageClicked.
        if (requestCode == 2001 ||
                requestCode == 2000 ||
                requestCode == 100) {
            updateSubmitButton(true);
            refreshView();
        }
    }

    /**
     * 刷新title 和图片内容
     */
    private void refreshAll() {
        updateSubmitButton(true);
        refreshView();
    }

    /**
     * 隐藏图片tips
     */
    private void hidePicOrderTips() {
        picOrderTipsView.setVisibility(View.GONE);
    }

    /**
     * 选中周龄
     */
    private void onPeriodSelected(int position, String period) {
        // Receives the wheel index and its text from periodDialog and hands both to the presenter.
        presenter.showStatus(position, period);
    }

    /**
     * 展示已选中的周龄
     */
    @Override
    public void showEmptyState() {
        // Sets the text of each selected item in turn, so when several are selected the last one
        // wins. If the list is empty or nothing is selected, the current text is left unchanged.
        final List<PeriodItemBean> items = presenter.getPeriodItems();
        if (!CollectionUtils.isCollectionEmpty(items)) {
            for (PeriodItemBean item : items) {
                if (item.isSelected()) {
                    periodContentView.setText(item.getPeriodDesc());
                }
            }
        }
    }

    /**
     * recycleView item间隙
     */
    public final RecyclerViewSpacesItemDecoration createItemDecoration() {
        // Zero spacing top and bottom and 1 on each side, keyed by the string names the decoration
        // is built with.
        final HashMap<String, Integer> graphicSets = new HashMap<>();
        graphicSets.put("top_decoration", 0);
        graphicSets.put("bottom_decoration", 0);
        graphicSets.put("left_decoration", 1);
        graphicSets.put("right_decoration", 1);
        return new RecyclerViewSpacesItemDecoration(graphicSets);
    }

    /**
     * 根据发布参数初始化页面
     */
    public final void bindPostParams() {
        // The params are shared and changed in place: the stored content is replaced by its
        // display form, built with the goods and user lists, before refreshView renders it.
        PostReleaseParams params = PostReleaseManager.getCurrentParams();
        params.setPostContent(PostTextSpanUtils.toDisplayText(params.getPostContent(),
                params.getGoodsList(),
                params.getUserList()));

        updatePicOrderTips();
        updateSubmitButton(true);
        refreshView();
        // Learn and parent-child posts hide the title and period sections and fix the content
        // height at 200 dp.
        if (params.isPostLearn() || params.isPostParentChild()) {
            titleBar.setCenterStr(params.isPostLearn() ? "在家早教" : "亲子");
            titleContainer.setVisibility(View.GONE);
            periodContainer.setVisibility(View.GONE);
            setContentHeight(200);
        }
        contentView.setHint(params.isPostParentChild()
                ? "来这里记录下珍贵的亲子时光……"
                : "来吧，尽情发挥吧......");

        // This runs after the learn/parent-child branch, so for params that report both, the title
        // and period sections end up visible.
        if (params.isPostCommunity()) {
            titleBar.setCenterStr("发布内容");
            titleContainer.setVisibility(View.VISIBLE);
            periodContainer.setVisibility(View.VISIBLE);
            showEmptyState();

            bindRelatedCourse(params.getPostRelatedCurseBean());
        }

        // imageAdapter is non-null here because refreshView above has already created it.
        itemTouchHelper = new ItemTouchHelper(new GalleryItemTouchCallback(imageAdapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemLongPress(final RecyclerView.ViewHolder vh) {
                // 只有图片项可以拖动排序
                if (vh.getItemViewType() == 2) {
                    itemTouchHelper.startDrag(vh);
                }
            }
        });
    }

    /**
     * 周龄发生变化
     */
    @Override
    public void onIndexChanged(int index) {
        presenter.showPeriod(index);
    }

    /**
     * 刷新页面
     */
    @SuppressLint("NotifyDataSetChanged")
    public void refreshView() {
        // Re-reads everything from the shared params on each call, so any screen that edits them
        // only needs this call for its changes to show.
        final PostReleaseParams params = PostReleaseManager.getCurrentParams();
        titleView.setText(params.getPostTitle());
        renderContent(params.getPostContent());

        // The adapter is created once; on later calls the same instance is reused.
        if(imageAdapter == null) {
            imageAdapter = new GridImageAdapter(this, this, this);
            recyclerView.setAdapter(imageAdapter);
        }

        imageAdapter.setImages(params.getPostImageList());
        // A full notify is used because the whole image list is replaced rather than single items.
        imageAdapter.notifyDataSetChanged();
    }

    public final void renderContent(final String contentText) {
        String postContent = contentText;
        // Non-empty text gets one trailing space before spans are built, so "hi" becomes "hi ";
        // null or empty text passes through unchanged.
        if (!TextUtils.isEmpty(postContent)) {
            postContent = postContent + " ";
        }

        PostReleaseParams params = PostReleaseManager.getCurrentParams();
        String finalPostContent = postContent;
        // All three highlight colours are the same value, and the span targets come from the
        // topic, goods and user lists in the shared params.
        Spannable spannable = PostTextSpanUtils.buildSpannableContent(finalPostContent,
                Color.parseColor("#00BBBB"),
                Color.parseColor("#00BBBB"),
                Color.parseColor("#00BBBB"),
                null,
                null,
                null,
                params.getTopicList(),
                params.getGoodsList(),
                params.getUserList());

        contentView.setText(spannable);
    }

    /**
     * title退出提示
     */
    public void showExitDialog() {
        if (exitDialog == null) {
            DialogActionListener listener = new DialogActionListener() {
                @Override
                public void onPositiveClick(Dialog dialog, View view) {
                    // Only closes the dialog, leaving the page and its edits in place.
                    dismissExitDialog();
                }

                @Override
                public void onNegativeClick(Dialog dialog, View view) {
                    // Dismisses first, then finishes the page, then clears the cut cache through
                    // CacheDirUtils.
                    dismissExitDialog();
                    close();

                    CacheDirUtils.clearCutCache();
                }

                @Override
                public void onNeutralClick(Dialog dialog, View view) {
                    // The neutral click is handed to DialogClickDispatcher.dispatchPositiveClick
                    // together with this listener.
                    DialogClickDispatcher.dispatchPositiveClick(this, dialog, view);
                }
            };

            NormalDialog.NormalDialogBuilder builder = new NormalDialog.NormalDialogBuilder(this);

            exitDialog = builder.setContent("退出编辑后，当前编辑的内容\n将会被取消，确定退出吗？")
                    .setContentSize(16)
                    .setMidButtonOnly(false)
                    .setLeftText("继续编辑")
                    .setRightText("去意已决")
                    .setListener(listener)
                    .build();
        }

        exitDialog.show();
    }

    /**
     * 退出提示窗关闭
     */
    public void dismissExitDialog() {
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
    }

    /**
     * 页面关闭
     */
    @Override
    public void close() {
        // Guards against calling finish again while the activity is already finishing.
        if (!isFinishing()) {
            this.finish();
        }
    }

    @Override
    public void onImageClicked(int position) {
        // Stores the tapped position as the release type on the manager singleton before opening
        // the tag screen. Request code 2000 makes onActivityResult redraw the page when that
        // screen returns.
        PostReleaseManager.getInstance().setReleaseType(position);

        PostRouter.postTag().navigation(this, 2000);

    }

    /**
     * 图片排序tips
     */
    public void updatePicOrderTips() {
        // The tip shows only while the preference flag is unset. The flag is marked when the tip
        // is shown, so later calls hide it. A shown tip hides itself after 3000 ms, or earlier
        // when tapped.
        boolean isShowTips = AppPreferences.isPostReleaseImgListTipsShowed();
        if (!ActivityStackUtils.isActivityDestroyed(this)) {
            if (isShowTips) {
                picOrderTipsView.setVisibility(View.GONE);
            } else {
                AppPreferences.markPostReleaseImgListTipsShowed();
                picOrderTipsView.setVisibility(View.VISIBLE);
                picOrderTipsView.postDelayed(() -> hidePicOrderTips(), 3000L);
            }
        }
    }

    @Override
    public void onImageDeleted(PostImage postImage) {
        // Removes the image from the shared params list in place, so every reader of the params
        // sees the change. Any exception is logged and not rethrown.
        try {
            final PostReleaseParams params = PostReleaseManager.getCurrentParams();
            params.getPostImageList().remove(postImage);
            imageAdapter.setImages(params.getPostImageList());
            refreshView();
        } catch (Exception e){
            NLog.e(e);
        }
    }

    /**
     * 周龄展示
     */
    public void showPeriodDialog() {
        if (periodDialog == null) {
            periodDialog = new WheelPickerDialog(this);
            periodDialog.setTitle(R.string.post_article_post_period_select_title);
            periodDialog.setNoticeText(R.string.post_article_post_period_select_notice);
            periodDialog.setOnSureClickListener(this::onPeriodSelected);
        }
        // selectIndex stays 0 when no item is selected, and the last selected item wins. For
        // example, with items A, B (selected) and C, the index is 1 and the wheel opens on B.
        final List<PeriodItemBean> period_items = presenter.getPeriodItems();
        final List<String> strings = new ArrayList<>();
        int selectIndex = 0;
        for (int i = 0; i < period_items.size(); i++) {
            final PeriodItemBean bean = period_items.get(i);
            if (bean.isSelected()) {
                selectIndex = i;
            }
            strings.add(bean.getPeriodDesc());
        }
        periodDialog.setData(selectIndex, strings);
        periodDialog.setWheelPosition(selectIndex);
        periodDialog.show();
    }

    public void setContentHeight(int height) {
        // The value is treated as dp and converted to pixels before it is written into the
        // existing layout params.
        contentView.getLayoutParams().height = ScreenUtils.intDpToPxWithContext(getApplicationContext(), height);
    }

    /**
     * Only swaps the background drawable; the button's enabled state is not changed. Every call
     * shown passes true.
     */
    public void updateSubmitButton(boolean isEnabled) {
        if (isEnabled) {
            postButton.setBackgroundResource(R.drawable.base_fast_submit_button_backgroud_sel);
        } else {
            postButton.setBackgroundResource(R.drawable.base_fast_submit_button_backgroud_def);
        }
    }

    @Override
    public void setLoading(final boolean isShowLoading) {
        // Skipped once the activity is destroyed. The flag toggles periodTipsView rather than a
        // dialog.
        if (ActivityStackUtils.isActivityDestroyed(this)) {
            return;
        }

        if (isShowLoading) {
            periodTipsView.setVisibility(View.VISIBLE);
        } else {
            periodTipsView.setVisibility(View.GONE);
        }
    }

    /**
     * 关联文章和音频
     */
    public void bindRelatedCourse(final PostRelatedCurseBean bean) {
        try {
            final View relatedView = findViewById(R.id.post_release_content_related_course);
            // A null bean hides the whole related section and nothing else is bound.
            relatedView.setVisibility(bean != null ? View.VISIBLE : View.GONE);

            if (bean != null) {
                final ImageView ivImage = relatedView.findViewById(R.id.iv_image);
                final ImageView ivType = relatedView.findViewById(R.id.iv_source_type);
                final TextView tvTitle = relatedView.findViewById(R.id.tv_title);
                final TextView tvSummary = relatedView.findViewById(R.id.tv_summary);

                final int type = bean.getSourceType();
                // Source types 1, 2 and 3 each get their own badge drawable; any other value hides
                // the badge.
                if (type == 1) {
                    ivType.setVisibility(View.VISIBLE);
                    ivType.setBackgroundResource(R.drawable.base_course_list_article);
                } else if (type == 2) {
                    ivType.setVisibility(View.VISIBLE);
                    ivType.setBackgroundResource(R.drawable.base_course_list_audio);
                } else if (type == 3) {
                    ivType.setVisibility(View.VISIBLE);
                    ivType.setBackgroundResource(R.drawable.base_course_list_video);
                } else {
                    ivType.setVisibility(View.GONE);
                }

                // The cover load is skipped if the activity context is already destroyed.
                if (!ActivityStackUtils.isContextDestroyed(this)) {
                    ImageLoader.with(this)
                            .load(bean.getFrontCover())
                            .apply(ImageOptions.coverOptions(
                                    this
                            ))
                            .into(ivImage);
                }
                tvTitle.setText(bean.getName());
                // A subscriber count of 0 hides the summary; any other count is shown in the
                // formatted form.
                if (bean.getSubscribers() == 0){
                    tvSummary.setVisibility(View.GONE);
                }else {
                    tvSummary.setText(NumberFormatUtils.formatSubscriberCount(bean.getSubscribers()));
                }
            }
        } catch (Exception e) {
            // Any failure while binding is logged, and the page carries on.
            NLog.e(e);
        }
    }

    @Override
    public void showToast(final String toastMsg) {
        ToastUtils2.showToastWithOffset(toastMsg, ToastUtils2.longOffsetY);
    }

    public final void initView() {
        titleBar = findViewById(R.id.titleBar);
        titleBar.setLeftOneImg(R.drawable.base_back_black);
        titleBar.setCenterStr(R.string.post_title_name);
        // The title bar back button calls close directly, unlike the system back key, which shows
        // the exit dialog.
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                close();
            }
        });
        titleBar.setBackgroundColor(ContextCompat.getColor(PostReleaseContentActivity.this, R.color.base_whiteFFF));

        titleContainer = findViewById(R.id.post_article_title_container);
        titleView = findViewById(R.id.post_article_title);

        titleView.setOnClickListener(this);
        titleView.addTextChangedListener(createTitleWatcher());
        titleNumberView = findViewById(R.id.post_page_of_title_number);
        contentView = findViewById(R.id.post_article_content);
        contentView.setOnClickListener(this);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

        picOrderTipsView = findViewById(R.id.post_article_pic_order_tips);
        picOrderTipsView.setOnClickListener(this);

        recyclerView = findViewById(R.id.post_recycler);
        recyclerView.addItemDecoration(createItemDecoration());
        // Four-column vertical grid for the post images.
        GridLayoutManager manager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        periodContainer = findViewById(R.id.post_release_content_page_new_suit_period_container);
        periodTipsView = findViewById(R.id.post_release_content_page_new_period_tips);
        View periodClickView = findViewById(R.id.post_release_content_suit_period_click_zone);
        periodClickView.setOnClickListener(this);
        periodContentView = findViewById(R.id.post_release_content_page_new_suit_period_content);

        postButton = findViewById(R.id.post_article_post_btn);
        postButton.setOnClickListener(this);
    }

    /**
     * title 监听
     */
    public final TextWatcher createTitleWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the title's current character count, and the text colour is
                // reset on every change.
                int num = s.length();
                titleNumberView.setText(String.valueOf(num));
                titleView.setTextColor(Color.parseColor("#222222"));
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        };
    }
}
