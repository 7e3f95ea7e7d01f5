/*
 * Drives the home micro-page feed: it fetches feed data and per-resource access checks through the
 * service layer, maps each item's server type and resource type to a RecyclerView view type, and
 * builds the matching holder. It keeps per-user read state in CacheStore and turns clicks into
 * navigation or audio playback. A click on a paid-course item goes from onItemClick through
 * handleItemClick and checkPermissionAndOpen. From there it opens either the course page or
 * navigateByResourceType, which opens a detail page or fetches audio and hands a one-item
 * AudioListBean to the player through playAudioList. A non-cancelable loading dialog is shown
 * before the paid-course and week-book requests and closed on their result or failure paths.
 * getInstance returns one shared instance, and the class keeps no fields, so its state lives in
 * the beans it mutates and in the cache.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ServiceManager;
import app.cache.CacheStore;
import app.config.ApiUrls;
import app.coursemap.AudioConverter;
import app.dialog.LoadingDialog;
import app.exposure2.Tracker;
import app.synetro.track.FeedStreamTracker;

import audio.player.AudioPlayerClient;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamReq;
import com.dorrotor.base_lib.net.feedstream.bean.banner.MicroFeedBannerBean;
import com.dorrotor.base_lib.net.feedstream.bean.nicosixty.MicroFeedNicoSixtyBean;
import com.dorrotor.base_lib.net.feedstream.bean.post.MicroFeedPostBean;
import com.dorrotor.base_lib.net.feedstream.bean.shortvideo.MicroFeedShortVideoBean;
import com.dorrotor.base_lib.net.feedstream.bean.weekbook.MicroFeedWeekbookBean;
import com.dorrotor.base_lib.net.feedstream.check.FeedSourceCheckBean;
import com.dorrotor.base_lib.net.feedstream.check.FeedStreamPermissionReq;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.ColumnGoodsRelationReq;
import com.dorrotor.base_lib.net.req.promote.WeekBookNodeDetailReq;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeDetailBean;
import com.dorrotor.base_lib.net.res.nico60.HomeLoreRes;
import com.dorrotor.base_lib.tracker.bean.common.CommonAudioControlsBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.FushiRouter;
import com.dorrotor.base_lib.utils.ParentingRouter;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import trial.TrialTagFilter;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.feedstream.holder.BaseFeedStreamViewHolder;
import com.ralvavan.niangaomama.synetro.component.feedstream.holder.FeedStreamArticleViewHolder;
import com.ralvavan.niangaomama.synetro.component.feedstream.holder.FeedStreamBannerViewHolder;
import com.ralvavan.niangaomama.synetro.component.feedstream.holder.FeedStreamCollegeAudioViewHolder;
import com.ralvavan.niangaomama.synetro.component.feedstream.holder.FeedStreamCollegeImageTextViewHolder;
import com.ralvavan.niangaomama.synetro.component.feedstream.holder.FeedStreamCollegeVideoViewHolder;
import com.ralvavan.niangaomama.synetro.component.feedstream.holder.FeedStreamDefaultViewHolder;
import com.ralvavan.niangaomama.synetro.component.feedstream.holder.FeedStreamFooterViewHolder;
import com.ralvavan.niangaomama.synetro.component.feedstream.holder.FeedStreamFuShiRecipeViewHolder;
import com.ralvavan.niangaomama.synetro.component.feedstream.holder.FeedStreamHeadViewHolder;
import com.ralvavan.niangaomama.synetro.component.feedstream.holder.FeedStreamNewParentingWikiViewHolder;
import com.ralvavan.niangaomama.synetro.component.feedstream.holder.FeedStreamNico60sVideoViewHolder;
import com.ralvavan.niangaomama.synetro.component.feedstream.holder.FeedStreamPortraitVideoViewHolder;
import com.ralvavan.niangaomama.synetro.component.feedstream.holder.FeedStreamPostViewHolder;
import com.ralvavan.niangaomama.synetro.component.feedstream.holder.FeedStreamWeekBookViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流相关业务逻辑处理
 */
public class MicroFeedStreamHelper {
    
    /**
     * 获取单例对象
     */
    public static MicroFeedStreamHelper getInstance() {
        // Delegates to the holder class, whose static field is initialized when the holder is
        // first accessed.
        return InstanceHolder.getInstance();
    }
    
    /**
     * 内部单例类
     */
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is initialized; the helper keeps no fields, so one shared
         * instance can serve every caller.
         */
        public static MicroFeedStreamHelper instance = new MicroFeedStreamHelper();
        
        public static MicroFeedStreamHelper getInstance() {
            return instance;
        }
    }
    
    /**
     * 获取信息流数据
     */
    public Observable<FeedStreamDataBean> requestFeedStream(FeedStreamReq reqBean) {
        // Returns a cold Observable: nothing is sent until a caller subscribes, and the response
        // passes through RxHelper.handleFeedResult first. No schedulers are set here, so the
        // caller chooses the threads.
        return ServiceManager.getInstance().getFeedStreamService().getFeedStream(reqBean)
                             .compose(RxHelper.handleFeedResult());
    }
    
    /**
     * 获取微页面数据来源的资源详情权限
     */
    public final Observable<FeedSourceCheckBean> requestFeedSourceCheck(FeedStreamPermissionReq reqBean) {
        // Like requestFeedStream, this is cold and sets no schedulers; checkPermissionAndOpen
        // subscribes to it with the course's courseId and relaId.
        return ServiceManager.getInstance().getFeedStreamService().checkFeedSource(reqBean)
                             .compose(RxHelper.handleFeedResult());
    }
    
    /**
     * 获取信息流中ServerType对应的viewType值
     *
     * @param feedStreamItemBean 信息流实体对象
     * @return viewType值
     */
    public int getViewType(FeedStreamItemBean feedStreamItemBean) {
        // A null item maps to view type 0, the same value left when a known server type has an
        // unmatched resource type; createViewHolder sends 0 to its default branch.
        if (feedStreamItemBean == null) {
            return 0;
        }
        int viewType = 0;
        // Server types 1 to 8 map into the 103 to 114 range that createViewHolder inflates. For
        // example, serverType 3 with resourceType 5 gives 105, the college audio holder, while
        // serverType 3 with resourceType 4 stays 0.
        switch (feedStreamItemBean.getServerType()) {
            case 1:
            case 2:
                viewType = 103;
                break;
            case 3:
                // Inside serverType 3, resource types 3, 5 and 2 pick the video, audio and
                // image-text holders; no other resource type is matched.
                if (feedStreamItemBean.getResourceType() == 3) {
                    viewType = 104;
                } else if (feedStreamItemBean.getResourceType() == 5) {
                    viewType = 105;
                } else if (feedStreamItemBean.getResourceType() == 2) {
                    viewType = 106;
                }
                break;
            case 4:
                viewType = 107;
                break;
            case 5:
                // Server type 5 splits by resource type: 8 banner, 11 post, 12 sixty-second video,
                // 13 portrait video; any other value leaves 0.
                switch (feedStreamItemBean.getResourceType()) {
                    case 8:
                        viewType = 108;
                        break;
                    case 11:
                        viewType = 109;
                        break;
                    case 12:
                        viewType = 110;
                        break;
                    case 13:
                        viewType = 111;
                        break;
                }
                break;
            case 6:
                viewType = 112;
                break;
            case 7:
                viewType = 113;
                break;
            case 8:
                viewType = 114;
                break;
            default:
                // Unknown server types pass through unchanged. A value such as 101 or 102 reaches
                // the head or footer holder, and an unmatched value such as 9 reaches the default
                // holder.
                viewType = feedStreamItemBean.getServerType();
                break;
        }
        return viewType;
    }
    
    /**
     * 更新已读标示状态
     */
    public void updateReadStyle(@NonNull TextView title, @NonNull TextView subText, int viewType, @NonNull FeedStreamItemBean bean) {
        try {
            // The item counts as read if its in-memory flag is set or if the cache holds true
            // under the key from buildReadStatusKey, the same key markAsRead writes. A cache hit
            // is copied back to the bean, so later binds short-circuit on isRead and skip the
            // lookup.
            if (bean.isRead() || CacheStore.getInstance().getBoolean(buildReadStatusKey(bean))) {
                bean.setRead(true);
                //点击后，设置为已读状态 使用亮色字体，否则默认状态使用暗色子
                setSubTextColor(subText, viewType, true);
                // Read items use the light title color and unread ones the dark color. Any
                // exception, such as a failed cache lookup, is printed and leaves the colors as
                // they were.
                title.setTextColor(ContextCompat.getColor(title.getContext(), R.color.library_micro_feed_main_text_light));
            } else {
                setSubTextColor(subText, viewType, false);
                //设置标题字体颜色
                title.setTextColor(ContextCompat.getColor(title.getContext(), R.color.library_micro_feed_main_text_dark));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 标记为已读状态
     */
    public void markAsRead(FeedStreamItemBean bean, int adapterPosition, MicroFeedStreamAdapter mAdapter) {
        // A negative adapter position, such as RecyclerView.NO_POSITION, or any missing argument
        // ends the call without touching the cache.
        if (bean == null || adapterPosition < 0 || mAdapter == null) {
            return;
        }
        // Already-read items return early, so the cache is not written again and the row is not
        // redrawn.
        if (bean.isRead()) {
            //已读标记，直接返回
            return;
        }
        // Reuses the key stored on the bean, or else builds one; buildReadStatusKey also stores it
        // on the bean, and the explicit set below repeats that.
        String key = bean.getReadStatusKey();
        if (TextUtils.isEmpty(key)) {
            key = buildReadStatusKey(bean);
            bean.setReadStatusKey(key);
        }
        // The bean flag and the redraw follow only a successful cache write, so a failed write
        // leaves the row unread and a later click tries again. notifyItemChanged rebinds the row,
        // so updateReadStyle can pick the light colors.
        if (CacheStore.getInstance().putObjectByKey(key, Boolean.TRUE)) {
            bean.setRead(true);
            mAdapter.notifyItemChanged(adapterPosition);
        }
    }
    
    /**
     * 根据viewType创建view holder对象
     *
     * @param parent   父控件
     * @param viewType item-ViewType值
     */
    public BaseFeedStreamViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType, RecyclerView recyclerView) {
        BaseFeedStreamViewHolder viewHolder;
        View itemView = null;
        // Each view type inflates its own layout without attaching it to the parent, as
        // RecyclerView requires. getViewType returns 101 and 102 only when the server type already
        // has those values.
        switch (viewType) {
            case 101:
                itemView = LayoutInflater.from(parent.getContext())
                                         .inflate(R.layout.library_micro_feed_stream_heed, parent, false);
                viewHolder = new FeedStreamHeadViewHolder(itemView);
                break;
            case 102:
                itemView = LayoutInflater.from(parent.getContext())
                                         .inflate(R.layout.library_micro_feed_stream_footer, parent, false);
                viewHolder = new FeedStreamFooterViewHolder(itemView);
                break;
            case 103:
                itemView = LayoutInflater.from(parent.getContext())
                                         .inflate(R.layout.library_micro_feed_stream_article, parent, false);
                viewHolder = new FeedStreamArticleViewHolder(itemView);
                break;
            case 104:
                itemView = LayoutInflater.from(parent.getContext())
                                         .inflate(R.layout.library_micro_feed_stream_college_video, parent, false);
                // Only the video holders for 104 and 110 receive the RecyclerView.
                viewHolder = new FeedStreamCollegeVideoViewHolder(itemView, recyclerView);
                break;
            case 105:
                itemView = LayoutInflater.from(parent.getContext())
                                         .inflate(R.layout.library_micro_feed_stream_college_audio, parent, false);
                viewHolder = new FeedStreamCollegeAudioViewHolder(itemView);
                break;
            case 106:
                itemView = LayoutInflater.from(parent.getContext())
                                         .inflate(R.layout.library_micro_feed_stream_college_image_text, parent, false);
                viewHolder = new FeedStreamCollegeImageTextViewHolder(itemView);
                break;
            case 107:
            // 107 (serverType 4) and 114 (serverType 8) share one week-book layout and holder
            // class.
            case 114:
                itemView = LayoutInflater.from(parent.getContext())
                                         .inflate(R.layout.library_micro_feed_stream_week_book, parent, false);
                viewHolder = new FeedStreamWeekBookViewHolder(itemView);
                break;
            case 108:
                itemView = LayoutInflater.from(parent.getContext())
                                         .inflate(R.layout.library_micro_feed_stream_banner, parent, false);
                viewHolder = new FeedStreamBannerViewHolder(itemView);
                break;
            case 109:
                itemView = LayoutInflater.from(parent.getContext())
                                         .inflate(R.layout.library_micro_feed_stream_post, parent, false);
                viewHolder = new FeedStreamPostViewHolder(itemView);
                break;
            case 110:
                itemView = LayoutInflater.from(parent.getContext())
                                         .inflate(R.layout.library_micro_feed_stream_nico60s_video, parent, false);
                viewHolder = new FeedStreamNico60sVideoViewHolder(itemView, recyclerView);
                break;
            case 111:
                itemView = LayoutInflater.from(parent.getContext())
                                         .inflate(R.layout.library_micro_feed_stream_portrait_video, parent, false);
                viewHolder = new FeedStreamPortraitVideoViewHolder(itemView);
                break;
            case 112:
                itemView = LayoutInflater.from(parent.getContext())
                                         .inflate(R.layout.library_micro_feed_fushi_recipe, parent, false);
                viewHolder = new FeedStreamFuShiRecipeViewHolder(itemView);
                break;
            case 113:
                itemView = LayoutInflater.from(parent.getContext())
                                         .inflate(R.layout.library_micro_feed_stream_new_parentingwiki, parent, false);
                viewHolder = new FeedStreamNewParentingWikiViewHolder(itemView);
                break;
            default:
                // Unmatched types, including 0, reuse the footer layout but bind it to the default
                // holder, so an unexpected item still gets a row.
                itemView = LayoutInflater.from(parent.getContext())
                                         .inflate(R.layout.library_micro_feed_stream_footer, parent, false);
                viewHolder = new FeedStreamDefaultViewHolder(itemView);
                break;
        }
        
        return viewHolder;
    }
    
    /**
     * 信息流item点击跳转逻辑处理
     */
    public void onItemClick(FeedStreamItemBean feedStreamItemBean) {
        try {
            // The whole dispatch sits in one try block. A missing nested bean, such as a null
            // article for serverType 2, throws and is printed, and the click then does nothing.
            switch (feedStreamItemBean.getServerType()) {
                //育儿频道详情跳转
                case 1:
                    ParentingRouter.channelDetailRoute(feedStreamItemBean.getChildRearingLibrary().getNodeId())
                                   .navigation();
                    break;
                //文章H5跳转
                case 2:
                    // Builds the article URL with the same ApiUrls helper that buildReadStatusKey
                    // uses for serverType 2 keys, then opens it as an encoded web route.
                    PostcardRouter.buildEncodedWebRoute(ApiUrls.parentingFushiDetailUrl(String.valueOf(feedStreamItemBean.getArticle().getArticleId()))).navigation();
                    break;
                //知识付费跳转
                case 3:
                    // Paid-course items are recorded by the tracker and may show the loading
                    // dialog before an access check; see handleItemClick.
                    handleItemClick(feedStreamItemBean);
                    break;
                //周书跳转
                case 4:
                    // The dialog is shown before the request starts; playWeekBook closes it on its
                    // early-return, value and failure paths.
                    showLoading("加载中...");
                    playWeekBook(feedStreamItemBean);
                    break;
                //feed流跳转
                case 5:
                    // Only resource types 8 and 12 navigate; 11, 13 and any other type do nothing.
                    switch (feedStreamItemBean.getResourceType()) {
                        case 11:
                            //帖子不支持feed流跳转
                            break;
                        case 8:
                            MicroFeedBannerBean imageBanner = feedStreamItemBean.getImageBanner();
                            // The banner link is dispatched first and then tracked with the same
                            // URL; the same linkUrl also forms the banner's read key.
                            H5LinkSkipper.getInstance().dispatchUrl(imageBanner.getLinkUrl());
                            FeedStreamTracker.getInstance().trackKnowledgeDetail(imageBanner.getLinkUrl());
                            break;
                        case 12:
                            // The sixty-second video bean is converted to the list item type that
                            // the target route takes, and its contentId is also passed separately
                            // as the starting item.
                            HomeLoreRes.LoreVOListItem voListItem = toLoreItem(feedStreamItemBean.getNgmmSixtyVideo());
                            RouterPostcards.navigateNico60List(true, true, null, 0, voListItem.getContentId(), 0, voListItem)
                                           .navigation();
                            break;
                    }
                    break;
                //微页面【育儿百科】详情跳转
                case 7:
                    // Uses the wiki item's nodeId; a missing parentingWiki throws and is caught
                    // below.
                    H5LinkSkipper.getInstance().dispatchUrl(ApiUrls.parentingBaikeDetailV2Url(feedStreamItemBean.getParentingWiki().getNodeId()));
                    break;
                //微页面【辅食精选】跳转
                case 6:
                    FushiRouter.buildFushiDetailPostcard(
                                       feedStreamItemBean.getRecipe().getRecipeId(), feedStreamItemBean.getRecipe().getRecipeTitle())
                               .navigation();
                    break;
                //微页面【育儿周书】详情跳转
                case 8:
                    // The week-book list is built from the item's own data with no request, so no
                    // dialog is shown. Entrance 8 is neither 3 nor 4, so playAudioList tracks it
                    // with empty column and module names.
                    playAudioList(feedStreamItemBean, buildWeekbookAudioList(feedStreamItemBean.getWeekBook()),
                                  8);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 展示加载对话框
     */
    public final void showLoading(String msg) {
        // The dialog needs an activity. With no live top activity the call skips, while later
        // dismiss calls still go to LoadingDialog.
        Activity activity = ActivityStackUtils.getTopActivity();
        if (activity == null || ActivityStackUtils.isActivityDestroyed(activity)) {
            return;
        }
        // Both flags are cleared so the user cannot cancel the dialog; it stays up until one of
        // this class's paths calls dismissLoading.
        LoadingDialog.setCancelableFlag(false);
        LoadingDialog.setDialogCancelable(false);
        LoadingDialog.showLoadingAsync(activity, msg);
    }
    
    /**
     * 隐藏加载对话框
     */
    public final void dismissLoading() {
        LoadingDialog.dismissLoading();
    }
    
    /**
     * 判断是否需要跳转到课详页面或跳转音视频播放页面
     */
    public final void checkPermissionAndOpen(FeedStreamItemBean feedStreamItemBean) {
        
        // The caller shows the loading dialog first, as handleItemClick does; the early exits here
        // close it before returning.
        if (feedStreamItemBean == null || feedStreamItemBean.getCourse() == null) {
            ToastUtils2.showDefaultToast("数据错误，请稍后再试~");
            dismissLoading();
            return;
        }
        // Logged-out users skip the access check and go straight to the course page.
        if (!UserPrefs.isLogin()) {
            //未登录用户逻辑处理
            dismissLoading();
            navigateToCourse(feedStreamItemBean);
            return;
        }
        
        //请求权限判断，是否打开音视频播放器
        requestFeedSourceCheck(new FeedStreamPermissionReq(feedStreamItemBean.getCourse().getCourseId(),
                                                           feedStreamItemBean.getCourse().getRelaId()))
                .subscribe(new HttpRxObserver<FeedSourceCheckBean>("checkFreeTryChance") {
                    @Override
                    public void onSubscribed(Disposable d) {
                    }
                    
                    @Override
                    public void onValue(FeedSourceCheckBean feedSourceCheckBean) {

                        if (feedSourceCheckBean == null) {
                            //权限检测返回数据错误
                            dismissLoading();
                            ToastUtils2.showDefaultToast("数据请求失败，请稍候再试~");
                            return;
                        }
                        
                        // TrialTagFilter turns the check result into a permission code. A granting
                        // code travels on to the detail route or, for audio, sets the isBuy flag;
                        // 102 gives false.
                        int permissionType = TrialTagFilter.feedAccessCode(feedSourceCheckBean);
                        // On a granted code the dialog stays open here, and navigateByResourceType
                        // decides when to close it.
                        if (TrialTagFilter.isAccessGranted(permissionType)) {
                            //跳转视听页面
                            navigateByTypeOf(MicroFeedStreamHelper.this,feedStreamItemBean,permissionType);
                        } else {
                            //跳转课详页面
                            dismissLoading();
                            // Without access the dialog is closed here and the course page opens,
                            // because navigateToCourse does not touch the dialog.
                            navigateToCourseOf(MicroFeedStreamHelper.this,feedStreamItemBean);
                        }
                    }
                    
                    @Override
                    public void onFail(Throwable e) {
                        //权限检测返回数据错误
                        dismissLoading();
                        // Network or conversion failures close the dialog and show a retry toast,
                        // and no navigation happens.
                        ToastUtils2.showDefaultToast("数据请求失败，请稍候再试~");
                        e.printStackTrace();
                    }
                });
    }
    
    /**
     * 根据条目类型跳转到知识详情页面
     */
    public final void navigateByResourceType(FeedStreamItemBean feedStreamItemBean, int permissionType) {
        try {
            // Resource types 2 (image-text) and 3 (video) open the knowledge detail page with 1 or
            // 3 as the content kind and the permission code as the trial type.
            switch (feedStreamItemBean.getResourceType()) {
                //信息流图文跳转详情
                case 2:
                    dismissLoading();
                    RouterPostcards.navigateKnowledgeByTypeWithTryType(2,
                                                                       1,
                                                                       feedStreamItemBean.getCourse().getCourseId(),
                                                                       feedStreamItemBean.getCourse().getRelaId(), null, permissionType)
                                   .navigation();
                    break;
                //信息流视频跳转详情
                case 3:
                    dismissLoading();
                    RouterPostcards.navigateKnowledgeByTypeWithTryType(2,
                                                                       3,
                                                                       feedStreamItemBean.getCourse().getCourseId(),
                                                                       feedStreamItemBean.getCourse().getRelaId(), null, permissionType)
                                   .navigation();
                    break;
                //信息流音频播放
                case 5:
                    // The dialog stays up here because playCollegeAudio closes it after its
                    // request. A permissionType of 102 passes isBuy false, and any other granted
                    // code passes true.
                    playCollegeAudio(feedStreamItemBean, permissionType != 102);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 跳转到付费学院课程详情页面
     */
    public final void navigateToCourse(FeedStreamItemBean feedStreamItemBean) {
        try {
            // Only the courseId is needed. A null course throws inside the try and shows the
            // data-error toast instead of navigating.
            RouterPostcards.navigateColumn(feedStreamItemBean.getCourse().getCourseId()).navigation();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showDefaultToast("数据错误，请稍后再试~");
        }
    }
    
    /**
     * 构建一个已读状态标示的key键值
     */
    public final String buildReadStatusKey(FeedStreamItemBean bean) {
        try {
            // A key already stored on the bean is returned as is, so each item's key is built once
            // and then shared by updateReadStyle and markAsRead.
            if (!TextUtils.isEmpty(bean.getReadStatusKey())) {
                return bean.getReadStatusKey();
            }
            // Keys start with a common prefix and a dash and then add type-specific parts; most
            // end with the user ID, so read state is kept per account.
            StringBuilder buffer = new StringBuilder("main_home_feed_data");
            String key = "";
            buffer.append("-");
            // For example, serverType 3 with relaId 10, courseId 20 and user ID 7 builds
            // main_home_feed_data-3-10-20-7.
            switch (bean.getServerType()) {
                case 1:
                    String originUrl = "/parenting/channel/detail";
                    buffer.append(originUrl);
                    buffer.append("-");
                    buffer.append(bean.getChildRearingLibrary().getNodeId());
                    buffer.append("-");
                    buffer.append(UserPrefs.getUserId());
                    key = buffer.toString();
                    bean.setReadStatusKey(key);
                    break;
                case 2:
                    buffer.append(ApiUrls.parentingFushiDetailUrl(String.valueOf(bean.getArticle().getArticleId())));
                    buffer.append("-");
                    buffer.append(UserPrefs.getUserId());
                    key = buffer.toString();
                    bean.setReadStatusKey(key);
                    break;
                case 3:
                    buffer.append(bean.getServerType());
                    buffer.append("-");
                    buffer.append(bean.getCourse().getRelaId());
                    buffer.append("-");
                    buffer.append(bean.getCourse().getCourseId());
                    buffer.append("-");
                    buffer.append(UserPrefs.getUserId());
                    key = buffer.toString();
                    bean.setReadStatusKey(key);
                    break;
                case 4:
                    String bookUrl = "education/5/course/queryWeekBookDetail";
                    buffer.append(bookUrl);
                    buffer.append("-");
                    buffer.append(bean.getCourse().getRelaId());
                    buffer.append("-");
                    buffer.append(bean.getCourse().getCategoryId());
                    buffer.append("-");
                    buffer.append(UserPrefs.getUserId());
                    key = buffer.toString();
                    bean.setReadStatusKey(key);
                    break;
                case 5:
                    if (bean.getResourceType() == 11) {
                        buffer.append("post");
                        buffer.append("-");
                        // Post keys join every post ID in list order, each followed by a dash,
                        // before the user ID. Posts 5 and 6 for user 7 give
                        // main_home_feed_data-post-5-6-7.
                        for (MicroFeedPostBean postBean : bean.getPost()) {
                            buffer.append(postBean.getPostId());
                            buffer.append("-");
                        }
                        buffer.append(UserPrefs.getUserId());
                        key = buffer.toString();
                    } else if (bean.getResourceType() == 8) {
                        buffer.append(bean.getImageBanner().getLinkUrl());
                        buffer.append("-");
                        buffer.append(UserPrefs.getUserId());
                        key = buffer.toString();
                    } else if (bean.getResourceType() == 12) {
                        // This branch alone ends with a fixed label instead of the user ID, so the
                        // key does not vary by account.
                        buffer.append(bean.getNgmmSixtyVideo().getRelaId());
                        buffer.append("-");
                        buffer.append("糕妈60s视频");
                        key = buffer.toString();
                    } else if (bean.getResourceType() == 13) {
                        buffer.append("糕妈60s竖屏视频");
                        buffer.append("-");
                        for (MicroFeedShortVideoBean shortVideoBean : bean.getShortVideo()) {
                            buffer.append(shortVideoBean.getRelaId());
                            buffer.append("-");
                        }
                        buffer.append(UserPrefs.getUserId());
                        key = buffer.toString();
                    }
                    // For any other resource type under server type 5, the key keeps its empty
                    // initial value and is still stored on the bean. Being empty, it is built
                    // again on the next call.
                    bean.setReadStatusKey(key);
                    break;
                case 6:
                    String recipeDetail = "recipeDetail";
                    String recipe = "fushi";
                    buffer.append(recipe);
                    buffer.append("-");
                    buffer.append(recipeDetail);
                    buffer.append("-");
                    // Server type 6 with recipe ID 42 and user 7 yields
                    // main_home_feed_data-fushi-recipeDetail-42-7.
                    buffer.append(bean.getRecipe().getRecipeId());
                    buffer.append("-");
                    buffer.append(UserPrefs.getUserId());
                    key = buffer.toString();
                    bean.setReadStatusKey(key);
                    break;
                case 7:
                    buffer.append("new_parenting_wiki");
                    buffer.append("-");
                    buffer.append(bean.getParentingWiki().getNodeId());
                    buffer.append("-");
                    buffer.append(UserPrefs.getUserId());
                    key = buffer.toString();
                    bean.setReadStatusKey(key);
                    break;
                case 8:
                    buffer.append("new_weekbook");
                    buffer.append("-");
                    buffer.append(bean.getWeekBook().getRelaId());
                    buffer.append("-");
                    buffer.append(UserPrefs.getUserId());
                    key = buffer.toString();
                    bean.setReadStatusKey(key);
                    break;
                default:
                    //未知类型不生成key
                    key = null;
                    break;
            }
            return key;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * 信息流知识付费item点击处理，
     * 根据不同的资源类型，进入不同的详情页面
     */
    public final void handleItemClick(FeedStreamItemBean feedStreamItemBean) {
        // The course entrance is recorded before either branch, so it is tracked whether or not
        // the later access check succeeds.
        FeedStreamTracker.getInstance().appendCourseEntrance(feedStreamItemBean);
        // Resource type 8 opens the course page with no request and so no dialog. Other types show
        // the dialog and run the access check.
        if (feedStreamItemBean.getResourceType() == 8) {
            //直接跳转到课详页面
            navigateToCourse(feedStreamItemBean);
        } else {
            //加载课程落地信息
            showLoading("加载中...");
            checkPermissionAndOpen(feedStreamItemBean);
        }
    }
    
    /**
     * 获取学院音频数据
     *
     * @param relaId   关联ID
     * @param courseId 课程ID
     */
    public Observable<AudioBean> requestCollegeAudio(long relaId, long courseId) {
        // Builds the same request and mapping as playCollegeAudio but returns the Observable,
        // leaving subscription and error handling to the caller. The request pairs the current
        // user with the given relaId and courseId.
        return ServiceManager.getInstance().getThemeService().fetchColumnGoods(new ColumnGoodsRelationReq(Long.valueOf(UserPrefs.getUserId()),
                                                                                                          Long.valueOf(relaId),
                                                                                                          Long.valueOf(courseId)))
                             .compose(RxHelper.handleResult())
                             .map(new Function<ColumnGoodsRelationBean, AudioBean>() {
                                 @Override
                                 public AudioBean apply(ColumnGoodsRelationBean child) throws Exception {
                                     // The fetch, handleResult and this map all sit above
                                     // subscribeOn, so the conversion runs on the io scheduler and
                                     // only its result is delivered on the main thread.
                                     TrialTagFilter.clearTrialTag(child);
                                     // Under RxJava 2 a null returned from map is signalled as an
                                     // error, so a goods bean that buildGoodsAudio cannot convert
                                     // ends the stream in failure.
                                     return MicroFeedStreamHelper.buildGoodsAudioOf(MicroFeedStreamHelper.this,child);
                                 }
                             })
                             .subscribeOn(Schedulers.io())
                             .observeOn(AndroidSchedulers.mainThread());
    }
    
    /**
     * 信息流知识付费条目item点击，跳转音频播放页面
     *
     * @param bean item数据源
     */
    public final void playCollegeAudio(FeedStreamItemBean bean, boolean isBuy) {
        // Called with the loading dialog already showing; this early exit closes it along with the
        // error toast.
        if (bean == null || bean.getCourse() == null) {
            ToastUtils2.showDefaultToast("数据错误，请稍后再试~");
            dismissLoading();
            return;
        }
        
        ServiceManager.getInstance().getThemeService().fetchColumnGoods(new ColumnGoodsRelationReq(Long.valueOf(UserPrefs.getUserId()),
                                                                                                   Long.valueOf(bean.getCourse().getRelaId()),
                                                                                                   Long.valueOf(bean.getCourse()
                                                                                                                    .getCourseId())))
                      .compose(RxHelper.handleResult())
                      .map(new Function<ColumnGoodsRelationBean, AudioBean>() {
                          @Override
                          public AudioBean apply(ColumnGoodsRelationBean child) throws Exception {
                              TrialTagFilter.clearTrialTag(child);
                              return MicroFeedStreamHelper.buildGoodsAudioOf(MicroFeedStreamHelper.this,child);
                          }
                      })
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new HttpRxObserver<AudioBean>("getCollegeAudioData") {
                          @Override
                          public void onSubscribed(Disposable d) {
                          
                          }
                      
                          @Override
                          public void onValue(AudioBean courseAudioData) {
                              // The dialog is closed on every value before the null check, so a
                              // null result ends quietly without a toast.
                              dismissLoading();
                              if (courseAudioData == null) {
                                  return;
                              }
                              // The item and the single fetched audio become a one-entry list that
                              // plays with entrance 3, which is tracked as the college-course
                              // column.
                              AudioListBean audioListBean = buildFeedAudioListOf(MicroFeedStreamHelper.this,bean, courseAudioData, isBuy);
                              playAudioListOf(MicroFeedStreamHelper.this,bean, audioListBean,
                                            3);
                          }
                      
                          @Override
                          public void onFail(Throwable e) {
                              // Failures close the dialog and show a load-failure toast, and
                              // nothing plays.
                              dismissLoading();
                              ToastUtils2.showDefaultToast("数据加载失败,请稍后再试~");
                              e.printStackTrace();
                          }
                      });
    }
    
    /**
     * Fetches week-book detail by the course's relaId and categoryId, converts it to an AudioBean
     * with AudioConverter, and plays it as a one-item course list with entrance 4. The loading
     * dialog shown by onItemClick is closed on the early-return, value and failure paths.
     */
    public final void playWeekBook(FeedStreamItemBean feedStreamItemBean) {
        if (feedStreamItemBean == null || feedStreamItemBean.getCourse() == null) {
            ToastUtils2.showDefaultToast("数据错误，请稍后再试~");
            dismissLoading();
            return;
        }
        
        ServiceManager.getInstance().getChatService().getWeekBookDetail(new WeekBookNodeDetailReq(feedStreamItemBean.getCourse()
                                                                                                                    .getRelaId(),
                                                                                                   feedStreamItemBean.getCourse()
                                                                                                                     .getCategoryId()))
                      .compose(RxHelper.handleResult())
                      .map(new Function<WeekBookNodeDetailBean, AudioBean>() {
                          @Override
                          public AudioBean apply(WeekBookNodeDetailBean weekBookNodeDetailBean) throws Exception {
                              // A null detail returns null, which RxJava 2 signals as an error, so
                              // that case takes the failure path rather than onValue.
                              if (weekBookNodeDetailBean != null) {
                                  return AudioConverter.weekBookDetailToAudio(weekBookNodeDetailBean);
                              }
                              return null;
                          }
                      })
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new HttpRxObserver<AudioBean>("getWeekBookData") {
                          @Override
                          public void onSubscribed(Disposable d) {
                          
                          }
                      
                          @Override
                          public void onValue(AudioBean audioBean) {
                              dismissLoading();
                              if (audioBean == null) {
                                  ToastUtils2.showDefaultToast("数据请求失败，请稍候再试~");
                                  return;
                              }
                              // buildCourseAudioList overwrites the audio's front cover with the
                              // category cover or the default, and tags the list with biz type 5
                              // and sub-type 4.
                              AudioListBean audioListBean = createCourseAudioListOf(MicroFeedStreamHelper.this,feedStreamItemBean,audioBean);
                              playAudioListOf(MicroFeedStreamHelper.this,feedStreamItemBean, audioListBean, 4);
                          }
                      
                          @Override
                          public void onFail(Throwable e) {
                              dismissLoading();
                              ToastUtils2.showDefaultToast("数据请求失败，请稍候再试~");
                              e.printStackTrace();
                          }
                      });
    }
    
    /**
     * 构建课程音频列表对象
     *
     * @param bean        信息流数据实体
     * @param courseAudio 课程详情资源数据
     */
    public final AudioListBean buildCourseAudioList(FeedStreamItemBean bean, AudioBean courseAudio) {
        // The list is created before the try, so a failure partway through, for example a null
        // course, still returns a partly filled list rather than null.
        AudioListBean audioListBean = new AudioListBean();
        try {
            //设置业务类型
            audioListBean.setBizType(5);
            audioListBean.setBizTypeExpand1(4);
            
            //音频列表设置当前课程ID
            audioListBean.setCourseId(bean.getCourse().getCourseId());
            //音频列表设置当前课程标题
            audioListBean.setCourseTitle(bean.getCourse().getCourseTitle());
            
            //设置当前主题ID
            audioListBean.setCategoryId(bean.getCourse().getCategoryId());
            audioListBean.setName(bean.getCourse().getCategoryName());
            
            //封面为空时使用默认封面
            String frontCover = bean.getCourse().getCategoryFrontCover();
            if (TextUtils.isEmpty(frontCover)) {
                frontCover = "https://static.example/a9da295fbf514b12d8e4576290356b2f-w177_h240.png";
            }
            // The chosen cover is written to both the audio and the list, so both carry the same
            // image.
            courseAudio.setFrontCover(frontCover);
            //设置音频列表图片
            audioListBean.setFrontCover(frontCover);
            List<AudioBean> dataList = new ArrayList<>();
            dataList.add(courseAudio);
            audioListBean.setData(dataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return audioListBean;
    }
    
    /**
     * Static, so it can be used without the singleton. It has no try block, so a null bean throws
     * to the caller. The subtitle is set to an empty string, and the default cover replaces a
     * missing category cover.
     */
    public static AudioBean buildWeekbookAudio( MicroFeedWeekbookBean bean) {
        AudioBean audioBean = new AudioBean();
        audioBean.setBizType(5);
        audioBean.setBizTypeExpand1(4);
        audioBean.setParentName(bean.getCategoryName());
        
        //设置周书主题Id
        audioBean.setCourseId(bean.getCourseId());
        //设置主题Id
        audioBean.setCategoryId(bean.getCategoryId());
        //设置主题名称
        audioBean.setCategoryName(bean.getCategoryName());
        //关联ID
        audioBean.setRelationId(bean.getRelaId());
        //音频名称
        audioBean.setName(bean.getRelaTitle());
        //音频副标题
        audioBean.setSubtitle("");
        //内容Id
        audioBean.setContentId(bean.getContentId());
        
        //封面为空时使用默认封面
        String frontCover = bean.getCategoryFrontCover();
        
        if (TextUtils.isEmpty(frontCover)) {
            frontCover = "https://static.example/a9da295fbf514b12d8e4576290356b2f-w177_h240.png";
        }
        //设置音频封面信息
        audioBean.setFrontCover(frontCover);
        //设置音频时长
        audioBean.setDuration(bean.getDuration());
        return audioBean;
    }
    
    /**
     * 构建周书音频列表对象
     * @param bean 信息流数据
     */
    public final AudioListBean buildWeekbookAudioList(MicroFeedWeekbookBean bean) {
        AudioListBean audioListBean = new AudioListBean();
    
        try {
            //设置业务类型
            audioListBean.setBizType(5);
            audioListBean.setBizTypeExpand1(4);
        
            //设置周书主题Id
            audioListBean.setCourseId(bean.getCourseId());
            //音频列表设置当前周书标题
            audioListBean.setCourseTitle(bean.getCourseTitle());
        
            //设置当前主题ID
            audioListBean.setCategoryId(bean.getCategoryId());
            audioListBean.setName(bean.getCategoryName());
            
            String frontCover = bean.getCategoryFrontCover();
            if (TextUtils.isEmpty(frontCover)) {
                frontCover = "https://static.example/a9da295fbf514b12d8e4576290356b2f-w177_h240.png";
            }
            
            //初始化音频对象
            AudioBean audioBean = buildWeekbookAudio(bean);
            //设置音频封面信息
            audioBean.setFrontCover(frontCover);
            
            //音频封面列表
            audioListBean.setFrontCover(frontCover);
            List<AudioBean> dataList = new ArrayList<>();
            // When the try completes, the list holds exactly one audio, which is the element
            // playAudioList plays at index 0.
            dataList.add(audioBean);
            audioListBean.setData(dataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return audioListBean;
    }
    
    /**
     * 构建一个信息流接口响应数据对应的音频列表，信息流条目点击播放音频时使用
     *
     * @param feedStreamItemBean 信息流条目数据
     * @param audioBean          音频资源数据对象（首个音频）
     * @return 音频列表
     */
    public final AudioListBean buildFeedAudioList( FeedStreamItemBean feedStreamItemBean, AudioBean audioBean, boolean isBuy) {
        // Used for paid-course audio: biz type 1 with the audio's own type as sub-type, named
        // after the course title, with isBuy stored as the from-home-feed flag.
        AudioListBean feedAudioList = new AudioListBean();
        try {
            ArrayList<AudioBean> dataList = new ArrayList<>();
            
            //音频列表设置当前课程ID
            feedAudioList.setCourseId(feedStreamItemBean.getCourse().getCourseId());
            //音频列表设置当前音频封面
            feedAudioList.setFrontCover(audioBean.getFrontCover());
            //音频列表设置当前课程标题
            feedAudioList.setName(feedStreamItemBean.getCourse().getCourseTitle());
            
            //设置业务类型
            feedAudioList.setBizType(1);
            feedAudioList.setBizTypeExpand1(audioBean.getType());
            dataList.add(audioBean);
            feedAudioList.setData(dataList);
            feedAudioList.setFromHomeFeed(isBuy);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return feedAudioList;
    }
    
    /**
     * 构建一个音频列表数据,用于播放，信息流条目点击播放音频时使用
     *
     * @param audioBean 音频资源数据对象（首个音频）
     * @return 音频列表
     */
    public AudioListBean buildAudioListFromAudio(AudioBean audioBean) {
        // Builds a one-item list straight from an AudioBean, with the from-home-feed flag always
        // true and no exception handling.
        AudioListBean feedAudioList = new AudioListBean();
        ArrayList<AudioBean> dataList = new ArrayList<>();
        
        //音频列表设置当前课程ID
        feedAudioList.setCourseId(audioBean.getCourseId());
        //音频列表设置当前音频封面
        feedAudioList.setFrontCover(audioBean.getFrontCover());
        //音频列表设置当前课程标题
        if (audioBean.getBizTypeExpand1() == 2) {
            feedAudioList.setName(audioBean.getParentName());
        } else {
            feedAudioList.setName(audioBean.getName());
        }
        
        //设置业务类型
        feedAudioList.setBizType(1);
        feedAudioList.setBizTypeExpand1(audioBean.getType());
        dataList.add(audioBean);
        feedAudioList.setData(dataList);
        feedAudioList.setFromHomeFeed(true);
        return feedAudioList;
    }
    
    public final void playAudioList(FeedStreamItemBean itemBean, AudioListBean audioListBean, int playingEntrance) {
        // Entrance 4 is week-book listening and 3 is college course; any other code, such as the 8
        // from onItemClick, leaves both tracking names empty.
        String playingEntranceName = "";
        String module = "";
        if (playingEntrance == 4) {
            playingEntranceName = "feed流听书";
            module = "免费知识";
        } else if (playingEntrance == 3) {
            playingEntranceName = "feed流学院课程";
            module = "知识付费";
        }
        // A null list skips tracking, playback and navigation entirely.
        if (audioListBean != null) {
            // Audio-control tracking is sent only when nothing is playing yet. Its failures, such
            // as an item without a course, are printed so playback still starts.
            if (!AudioPlayerClient.getInstance().isPlaying()) {
                try {
                    Tracker.CourseTracker.trackAudioControls(
                            new CommonAudioControlsBean.Builder()
                                    .lessonTitle(itemBean.getCourse().getRelaTitle())
                                    .lessonId(itemBean.getCourse().getRelaId() + "")
                                    .columnName(playingEntranceName)
                                    .classifyName(module)
                                    .entryPageName("APP首页")
                                    .build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            //将列表传递到服务和页面
            AudioPlayerClient.getInstance().setPlayList(audioListBean);
            //播放第一首音频
            AudioPlayerClient.getInstance().play(audioListBean.getData().get(0));
            //跳转页面
            RouterPostcards.navigateAudioPlayingV2().navigation();
        }
    }
    
    // 供内部类调用的静态访问方法
    public static void dismissLoadingOf(MicroFeedStreamHelper helper) {
        helper.dismissLoading();
    }
    
    public static AudioListBean createCourseAudioListOf(MicroFeedStreamHelper helper, FeedStreamItemBean bean, AudioBean courseAudio) {
        return helper.buildCourseAudioList(bean, courseAudio);
    }
    
    public static void playAudioListOf(MicroFeedStreamHelper helper, FeedStreamItemBean itemBean, AudioListBean audioListBean, int playingEntrance) {
        helper.playAudioList(itemBean, audioListBean, playingEntrance);
    }
    
    public static void navigateByTypeOf(MicroFeedStreamHelper helper, FeedStreamItemBean feedStreamItemBean, int permissionType) {
        helper.navigateByResourceType(feedStreamItemBean, permissionType);
    }
    
    public static void navigateToCourseOf(MicroFeedStreamHelper helper, FeedStreamItemBean feedStreamItemBean) {
        helper.navigateToCourse(feedStreamItemBean);
    }
    
    public static AudioBean buildGoodsAudioOf(MicroFeedStreamHelper helper, ColumnGoodsRelationBean columnGoodsRelationBean) {
        return helper.buildGoodsAudio(columnGoodsRelationBean);
    }
    
    public static AudioListBean buildFeedAudioListOf(MicroFeedStreamHelper helper, FeedStreamItemBean feedStreamItemBean, AudioBean audioBean, boolean isBuy) {
        return helper.buildFeedAudioList(feedStreamItemBean, audioBean, isBuy);
    }
    
    /**
     * Converts a goods relation to an AudioBean, or returns null for a null bean or any conversion
     * error.
     */
    public final AudioBean buildGoodsAudio(ColumnGoodsRelationBean bean) {
        if (bean == null) {
            return null;
        }
        try {
            AudioBean audioBean = new AudioBean();
            audioBean.setCourseId(bean.getGoodsId());
            // Goods type 2 names the audio after the item and keeps the goods name as parentName;
            // type 1 uses the goods name itself; other types leave name and cover unset.
            if (bean.getGoodsType() == 2) {
                audioBean.setName(bean.getName());
                audioBean.setParentName(bean.getGoodsName());
                audioBean.setFrontCover(bean.getGoodsFrontCover());
                
            } else if (bean.getGoodsType() == 1) {
                audioBean.setName(bean.getGoodsName());
                audioBean.setFrontCover(bean.getGoodsFrontCover());
            }
            audioBean.setContentId(bean.getContentId());
            // The time fields arrive as strings and are parsed with Long.parseLong. A null or
            // non-numeric value throws, is caught below, and makes the whole conversion return
            // null.
            audioBean.setCreateTime(Long.parseLong(bean.getCreateTime()));
            audioBean.setDuration(bean.getDuration());
            audioBean.setRelationId(bean.getId());
            audioBean.setPublishDate(Long.parseLong(bean.getPublishDate()));
            audioBean.setSubtitle(bean.getSubtitle());
            audioBean.setTag(bean.getTag());
            audioBean.setType(bean.getType());
            audioBean.setBizType(1);
            // The goods type becomes the sub-type that buildAudioListFromAudio checks for 2.
            audioBean.setBizTypeExpand1(bean.getGoodsType());
            audioBean.setUpdateTime(Long.parseLong(bean.getUpdateTime()));
            //音频进度
            audioBean.setPlayPercent(bean.getPlayPercent());
            // A null source ID throws here and also ends in null.
            audioBean.setSourceId(bean.getSourceId().intValue());
            return audioBean;
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Only view types 1 and 2 change the subtext color, each with its own read and unread color
     * pair; any other value leaves the color untouched.
     */
    public final void setSubTextColor(TextView subText, int viewType, boolean isRead) {
        try {
            switch (viewType) {
                case 1:
                    int txtColor = R.color.library_micro_feed_sub_text_dark;
                    if (isRead) {
                        txtColor = R.color.library_micro_feed_sub_text_light;
                    }
                    subText.setTextColor(ContextCompat.getColor(subText.getContext(), txtColor));
                    break;
                case 2:
                    int txtColor2 = R.color.library_micro_feed_sub_text_dark2;
                    if (isRead) {
                        txtColor2 = R.color.library_micro_feed_sub_text_light2;
                    }
                    subText.setTextColor(ContextCompat.getColor(subText.getContext(), txtColor2));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Copies the display fields and counters one to one; a null model throws, and onItemClick
     * catches and prints the exception.
     */
    public final HomeLoreRes.LoreVOListItem toLoreItem(MicroFeedNicoSixtyBean model) {
        HomeLoreRes.LoreVOListItem item = new HomeLoreRes.LoreVOListItem();
        item.setRelaId(model.getRelaId());
        item.setContentName(model.getContentName());
        item.setTitle(model.getRelaTitle());
        item.setFrontCoverUrl(model.getFrontCoverUrl());
        item.setContentId(model.getContentId());
        item.setPraiseNum(model.getPraiseNum());
        item.setPraiseNumStr(model.getPraiseNumStr());
        item.setPlayNum(model.getPlayNum());
        item.setPlayNumStr(model.getPlayNumStr());
        item.setShareNum(model.getShareNum());
        item.setShareNumStr(model.getShareNumStr());
        return item;
    }

}
