/*
 * Builds a share sheet anchored to the bottom of the screen and routes a tapped channel to a
 * clipboard copy, a share through wxService, or the caller's cover hook. The Builder collects item
 * keys, content, image, callback and an int type. Its build step also runs each non-empty content
 * link through DistLinkUtils.appendDistUserId with the current user id, then copies everything
 * into the dialog through the static setters. onCreate sets the layout and window, shows or hides
 * a distribution header, and fills a vlayout DelegateAdapter with a ShareDelegateAdapter that
 * reports taps to onShareItemClick. Results from wxService return through onShareSuccess and
 * onShareFail, which inform the ShareCallback and dismiss.
 */
package com.dorrotor.base_lib.widget.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.AppConfigBean;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.ClipboardHelper;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.DistLinkUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.share.adapter.ShareDelegateAdapter;
import com.dorrotor.base_lib.widget.share.params.ShareLinkParams;
import com.dorrotor.base_lib.widget.share.adapter.ShareItemViewHolder;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import share.ShareContent;
import share.ShareImage;
import app.share.channel.ShareChannels;
import app.util2.StringIntPair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * Description: 分享弹框
 * </p>
 */
public class ShareDialog extends Dialog implements View.OnClickListener, ShareItemViewHolder.ShareClickListener, IWXService.ShareCallback {
    /**
     * Injected by ARouter in the constructor; if injection throws it stays null and shareToWx does
     * nothing.
     */
    @Autowired(name = "/library/wx")
    public IWXService wxService;
    public ShareCallback callback;
    /**
     * Channel keys such as copyLink, wxSession, wxTimeline and createCover, already filtered by
     * the Builder and handed to ShareDelegateAdapter in initAdapter.
     */
    public ArrayList<String> shareItems;
    public ShareContent shareContent;
    public ShareImage shareImage;
    /**
     * 1 sends shareImage, 2 sends shareContent as a link, and any other value, including the
     * default 0, makes shareToWx send nothing.
     */
    public int shareType;

    public RecyclerView recyclerView;
    public Button cancelButton;
    public RelativeLayout topHeadLayout;
    public TextView topHeadText;

    /**
     * Read by initTopHead and Builder.build; returns whatever setShareContent stored.
     */
    public static ShareContent getShareContent(ShareDialog dialog) {
        return dialog.shareContent;
    }


    public ShareDialog(@NonNull Context context) {
        super(context, R.style.BaseShareDialog);
        // A failed injection is logged and construction goes on, leaving wxService null.
        try {
            ARouter.getInstance().inject(this);
        } catch (Exception e) {
            NLog.e(e);
            wxService = null;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initTopHead finds recyclerView and cancelButton, and initListeners and
        // initAdapter use them.
        setContentView(R.layout.base_dialog_share);
        initWindow();
        initTopHead();
        initListeners();
        initAdapter();
    }

    public final void initTopHead() {
        ViewStub stub = findViewById(R.id.base_distribution_dialog_top_view_stub);
        recyclerView = findViewById(R.id.rv_list);
        cancelButton = findViewById(R.id.btn_cancel);

        ShareContent shareContent = getShareContent(this);
        // With null content nothing happens here, so the stub stays uninflated and no header
        // shows.
        if(null != shareContent) {
            if(shareContent.isDistribution()) {
                // A ViewStub inflates only once, so a later pass reuses topHeadLayout and only
                // makes it visible again.
                if(null == topHeadLayout) {
                    topHeadLayout = (RelativeLayout) stub.inflate();
                    topHeadText = topHeadLayout.findViewById(R.id.base_distribution_dialog_top_head_text);
                } else {
                    topHeadLayout.setVisibility(View.VISIBLE);
                }

                AppConfigBean shareDist = UserPrefs.getAppConfig();
                // TextUtils.isEmpty treats null as empty, so a missing config or a null or empty
                // share text both fall back to the built-in text.
                String appConfigStr = (null != shareDist) ? shareDist.getDistShareText() : "";
                String shareDistContent = TextUtils.isEmpty(appConfigStr) ?
                    "\u5206\u4eab\u9875\u9762\u5230\u5fae\u4fe1\uff0c\u7ed1\u5b9a\u4f60\u7684\u6f5c\u5728\u5ba2\u6237\u5427!" :
                    appConfigStr;

                topHeadText.setText(shareDistContent);
            } else {
                if(null != topHeadLayout) {
                    topHeadLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    public final void initWindow() {
        Window window = getWindow();
        // Bottom-anchored, full width and with the fullscreen flag; all of it is skipped when
        // there is no window.
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(attributes);
        }
    }


    //初始化监听
    public final void initListeners() {
        cancelButton.setOnClickListener(this);
    }


    //初始化adapter
    public final void initAdapter() {
        VirtualLayoutManager manager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        DelegateAdapter adapter = new DelegateAdapter(manager);
        recyclerView.setAdapter(adapter);

        // The inner adapter gets this dialog as its click listener, so taps arrive in
        // onShareItemClick.
        ShareDelegateAdapter shareDelegateAdapter = new ShareDelegateAdapter(getContext(), this);

        // Build sets shareItems before the dialog is shown; a dialog made without the Builder
        // passes null here.
        shareDelegateAdapter.setShareItems(shareItems);
        adapter.addAdapter(shareDelegateAdapter);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if(v.getId() == R.id.btn_cancel) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onShareItemClick(String type) {
        // A null or empty key is dropped before any callback or logging.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // The channel lookup only feeds onChannelShare; a key missing from ShareChannels.channels
        // still reaches the branches below.
        StringIntPair channel = ShareChannels.channels.get(type);
        if (channel != null) {
            String channelText = channel.getText();
            if (callback != null) {
                String link = "";
                if (shareContent != null) {
                    link = shareContent.getLink();
                }
                callback.onChannelShare(channelText, link);
            }
        }
        NLog.log("SharePresenter", "\u70b9\u51fb\u7684\u5206\u4eabitem = " + type);
        // Matching ignores case, and unmatched keys do nothing more; wxSession passes 0 and
        // wxTimeline passes 1 to shareToWx.
        if(type.equalsIgnoreCase("copyLink")) {
            copyLink();
        } else if(type.equalsIgnoreCase("wxSession")) {
            shareToWx(0);
        } else if(type.equalsIgnoreCase("wxTimeline")) {
            shareToWx(1);
        } else if(type.equalsIgnoreCase("createCover")) {
            if (callback != null) {
                callback.onCreateCover(shareContent != null ? shareContent.getLink() : "");
            }
        }
    }

    //复制链接
    public final void copyLink() {
        if (shareContent != null) {
            // Success and denial come back through the two method references; dismiss runs right
            // after the request, and also when there is no content.
            ClipboardHelper.getInstance().copyTextWithCallback(getContext(), shareContent.getLink(), this::onCopySuccess, this::onCopyDenied);
        }
        dismiss();
    }

    private void onCopySuccess() {
        ToastUtils2.showDefaultToast("\u590d\u5236\u94fe\u63a5\u6210\u529f");
        if (callback != null) {
            // shareContent was non-null when copyLink requested the copy.
            callback.onCopySuccess(shareContent.getLink());
        }
    }

    private void onCopyDenied() {
        if (callback != null) {
            callback.onShareError("\u60a8\u8fd8\u672a\u6253\u5f00\u526a\u5207\u677f\u6743\u9650\uff0c\u65e0\u6cd5\u590d\u5236\u94fe\u63a5\uff0c\u8bf7\u5230APP\u8bbe\u7f6e-\u7cfb\u7edf\u6743\u9650\u8bbe\u7f6e\u6253\u5f00\u5bf9\u5e94\u6743\u9650~");
        }
    }

    //分享微信
    public final void shareToWx(int type) {
        if (wxService != null) {
            // type picks the scene passed to wxService, and shareType picks what is sent; the
            // image is rebuilt from its path alone, so only the path is passed on.
            if (shareType == 1 && shareImage != null) {
                ShareImage realShareImage = new ShareImage(shareImage.getPath());
                // Passing this routes the outcome to onShareSuccess or onShareFail.
                wxService.shareBitmap(type, realShareImage, this);
            } else if (shareType == 2 && shareContent != null) {
                wxService.shareLink(type, shareContent, this);
            }
        }
    }

    /**
     * Each method returns the builder for chaining, and the set* names delegate to the with* or
     * exclude* methods; build copies the collected state into a new dialog.
     */
    public static class Builder {
        public final Context context;
        /**
         * Starts empty; withItems and withItemNames replace it instead of appending, so the last
         * call wins.
         */
        public ArrayList<String> items = new ArrayList<>();
        public ShareContent content;
        public ShareCallback callback;
        public ShareImage image;
        public int type;

        public Builder(Context context) {
            this.context = context;
            this.callback = null;
        }

        public Builder withItems(List<String> items) {
            // A null list keeps the current items; filterItems removes from the list passed in, so
            // the caller's own list loses the filtered keys too.
            if (null != items) {
                this.items = new ArrayList<>();
                this.items.addAll(filterItems(items));
            }
            return this;
        }

        public Builder withItemNames(String... items) {
            if (null != items && items.length > 0) {
                this.items = new ArrayList<>();
                // Copied into an ArrayList because filterItems calls remove, which needs a mutable
                // list.
                List<String> names = new ArrayList<>(4);
                Collections.addAll(names, items);
                this.items.addAll(filterItems(names));
            }
            return this;
        }

        public Builder withContent(ShareContent content) {
            this.content = content;
            // Sets type 2, so whichever of withContent or withImage runs last decides the type,
            // unless withType is called after both.
            this.withType(2);
            return this;
        }

        public Builder setShareContent(ShareContent content) {
            return withContent(content);
        }

        public Builder withShareContent(ShareContent content) {
            return withContent(content);
        }

        public Builder setShareLinkParams(ShareLinkParams params) {
            // ShareLinkParams is passed as ShareContent and handled exactly like withContent.
            return withContent(params);
        }

        public Builder setShareCallback(ShareCallback callback) {
            return withCallback(callback);
        }

        public Builder withShareCallback(ShareCallback callback) {
            return withCallback(callback);
        }

        public Builder setShareListener(ShareCallback callback) {
            return withCallback(callback);
        }

        public Builder setSharePlatforms(String... items) {
            return withItemNames(items);
        }

        public Builder setPlatforms(String... items) {
            return withItemNames(items);
        }

        public Builder setChannels(String... items) {
            return withItemNames(items);
        }

        public Builder setShareItems(String... items) {
            return withItemNames(items);
        }

        public Builder setHideCreateCover(boolean hide) {
            return excludeCover(hide);
        }

        public Builder withImage(ShareImage image) {
            this.image = image;
            this.withType(1);
            return this;
        }

        public Builder withType(int type) {
            this.type = type;
            return this;
        }

        public Builder withCallback(ShareCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder excludeTimeline(boolean needExcludeTimeline) {
            // Removes only the first match from the current list, so it must come after withItems
            // or withItemNames; a later call to either would replace the list and bring the key
            // back.
            if (needExcludeTimeline && items != null && !items.isEmpty()) {
                items.remove("wxTimeline");
            }
            return this;
        }

        public Builder excludeCover(boolean needExcludeCover) {
            if (needExcludeCover && items != null && !items.isEmpty()) {
                items.remove("createCover");
            }
            return this;
        }

        public ShareDialog build() {
            // The constructor runs ARouter injection; the fields below are set afterward, before
            // onCreate reads them once the dialog is shown.
            ShareDialog shareDialog = new ShareDialog(context);
            // The dialog holds the builder's own ShareContent object, so the link rewrites below
            // change the builder's content too.
            ShareDialog.setShareContent(shareDialog, content);
            if (content != null && !TextUtils.isEmpty(content.getLink())) {
                // Only non-empty links are rewritten; the web link and the mini-program link each
                // go through appendDistUserId with the current user id.
                getShareContent(shareDialog).setLink(DistLinkUtils.appendDistUserId(content.getLink(), UserPrefs.getUserId()));
            }
            if (content != null && !TextUtils.isEmpty(content.getMiniProgramLink())) {
                getShareContent(shareDialog).setMiniProgramLink(DistLinkUtils.appendDistUserId(content.getMiniProgramLink(), UserPrefs.getUserId()));
            }
            setCallback(shareDialog, callback);
            // The builder's list object is shared with the dialog, not copied.
            ShareDialog.setShareItems(shareDialog, items);
            setShareImage(shareDialog, image);
            setShareType(shareDialog, type);
            return shareDialog;
        }

        //如果未同意隐私协议，不显示分享到微信、朋友圈和生成封面按钮
        public final List<String> filterItems(List<String> items) {
            // Only without privacy consent are these entries dropped. remove drops just the first match, so a
            // duplicate entry stays.
            if (!BaseApplication.getInstance().isPrivacyAgreed && !CollectionUtils.isCollectionEmpty(items)) {
                items.remove("wxSession");
                items.remove("wxTimeline");
                items.remove("createCover");
            }

            // A null input skips the removals through the emptiness check and comes back as an
            // immutable empty list.
            if (items == null) {
                items = Collections.emptyList();
            }
            return items;
        }
    }

    /**
     * These static setters store their argument on the dialog and return it; build uses them to
     * fill the fields.
     */
    public static ShareContent setShareContent(ShareDialog dialog, ShareContent content) {
        dialog.shareContent = content;
        return content;
    }

    public static ShareCallback setCallback(ShareDialog dialog, ShareCallback callback) {
        dialog.callback = callback;
        return callback;
    }

    public static ArrayList<String> setShareItems(ShareDialog dialog, ArrayList<String> items) {
        dialog.shareItems = items;
        return items;
    }

    public static ShareImage setShareImage(ShareDialog dialog, ShareImage image) {
        dialog.shareImage = image;
        return image;
    }

    public static int setShareType(ShareDialog dialog, int type) {
        dialog.shareType = type;
        return type;
    }


    /**
     * onShareSuccess and onShareError carry wxService results and clipboard denial, onChannelShare
     * fires for any key found in ShareChannels.channels, onCopySuccess follows a copy, and
     * onCreateCover follows a createCover tap.
     */
    public interface ShareCallback {
        void onShareSuccess();

        void onShareError(String errMsg);

        void onChannelShare(String channel, String link);

        void onCopySuccess(String link);

        void onCreateCover(String link);
    }

    /**
     * Toasts on success and on error with the given message; onChannelShare forwards to onShare,
     * which does nothing unless overridden, like the copy and cover hooks.
     */
    public static class DefaultShareCallback implements ShareCallback {
        @Override
        public void onShareSuccess() {
            ToastUtils2.showDefaultToast("\u5206\u4eab\u6210\u529f");
        }


        @Override
        public void onShareError(String errMsg) {
            ToastUtils2.showDefaultToast(errMsg);
        }

        @Override
        public void onChannelShare(String channel, String link) {
            onShare(channel, link);
        }

        /** 选择了某个分享渠道（shareMethod）与分享链接 */
        public void onShare(String shareMethod, String shareUrl) {

        }

        @Override
        public void onCopySuccess(String link) {

        }

        @Override
        public void onCreateCover(String link) {

        }
    }

    /**
     * wxService calls this and onShareFail; both tell the callback first and then dismiss the
     * dialog.
     */
    @Override
    public void onShareSuccess() {
        if (callback != null) {
            callback.onShareSuccess();
        }
        dismiss();
    }

    @Override
    public void onShareFail(String errMsg) {
        if (callback != null) {
            callback.onShareError(errMsg);
        }
        dismiss();
    }

}
