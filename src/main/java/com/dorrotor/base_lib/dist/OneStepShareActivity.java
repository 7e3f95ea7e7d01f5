/*
 * An Android screen that shows the share material for one item and runs the share actions:
 * publishing with saved media, a poster, copying the link, and two share calls through wxService.
 * onCreate injects the routed fields, binds the views, asks for a short link and starts loading
 * the mini-program image. When the link request returns, whether it succeeds or fails,
 * setupContentView reads the cached response for itemId. It then builds either a two-tab pager or
 * one fragment in a container. showFragment records that fragment in currentFragment, which the
 * publish and refresh actions read. Loaded thumbnails are kept in shareBitmap and dataBitmap so
 * later shares reuse them.
 */
package com.dorrotor.base_lib.dist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.constant.SharePosterParams;
import com.dorrotor.base_lib.dist.bean.OneStepGroupBean;
import com.dorrotor.base_lib.dist.bean.OneStepItemBean;
import com.dorrotor.base_lib.dist.bean.OneStepShareParams;
import com.dorrotor.base_lib.dist.fragment.BaseOneStepFragment;
import com.dorrotor.base_lib.dist.fragment.image.list.OneStepImageListFragment;
import com.dorrotor.base_lib.dist.fragment.image.single.OneStepImageFragment;
import com.dorrotor.base_lib.dist.fragment.video.OneStepVideoFragment;
import com.dorrotor.base_lib.net.req.distribution.ShortGenerateReq;
import com.dorrotor.base_lib.net.res.distribution.DistributionShareRes;
import com.dorrotor.base_lib.service.IGlobalService;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.CacheDirUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ClipboardHelper;
import com.dorrotor.base_lib.utils.FileUtils;
import com.dorrotor.base_lib.utils.ImageUtils;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.ShareFileOpener;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import api.DistributionApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import share.OneStepShareDialog;

import media.glide.ImageLoader;

import click.ThrottledClickListener;

import share.ShareContent;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

@Route(path = "/dist/oneStepShare")
public class OneStepShareActivity extends OneStepShareFunActivity implements View.OnClickListener, IWXService.ShareCallback {

    /**
     * Key used to look up the cached response in OneStepShareDataManager. ARouter fills it during
     * onCreate.
     */
    @Autowired
    public long itemId;

    /**
     * Filled by ARouter injection. requestShareLink and the share actions dereference it without a
     * null check, so a route that omits it fails there.
     */
    @Autowired
    public OneStepShareParams shareParams;

    public ImageView changeProgress;
    public TextView singleTextView;
    public LinearLayout changeLayout;
    public MagicIndicator magicIndicator;
    public FrameLayout contentContainer;
    public ViewPager contentPager;

    @Autowired
    public IWXService wxService;
    @Autowired
    public IGlobalService globalService;

    /**
     * Filled only in the two-tab branch of setupContentView. titles.get(i) labels
     * fragments.get(i), so both lists must be added in the same order.
     */
    public final List<String> titles = new ArrayList<>();
    public final List<BaseOneStepFragment> fragments = new ArrayList<>();
    /**
     * Stays null until setupContentView runs after the link request completes. onOneStepPublish
     * reads it without a null check.
     */
    public BaseOneStepFragment currentFragment; //记录当前显示的fragment
    public OneStepVideoFragment videoFragment;
    public OneStepImageListFragment imageListFragment;
    public OneStepImageFragment imageFragment;

    /**
     * A 150x150 thumbnail of shareParams' image URL. It is loaded on the first share that needs it
     * and reused by onMomentsShare and shareToWechat.
     */
    public Bitmap shareBitmap = null;
    /**
     * The image for the mini-program card, loaded from the data URL. It stays null until
     * loadDataBitmap's callback fires, and it stays null if that load never completes.
     */
    public Bitmap dataBitmap = null;
    /**
     * A negative value means no click has been seen yet, so isClickAllowed always lets the first
     * click through.
     */
    public long lastClickTime = -1L;
    public RotateAnimation rotateAnimation;
    /**
     * Holds the protected link from requestShareLink. The generated short link is written only
     * into shareParams, so copying and tracking use this value and the share cards use
     * shareParams.getLink().
     */
    public String shareLink = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection must come before requestShareLink, which reads shareParams. initView must come
        // before any setupContentView call, which uses the bound views. The data bitmap load runs
        // alongside the link request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_one_step_share);
        ARouter.getInstance().inject(this);
        initView();
        requestShareLink();
        loadDataBitmapIfNeeded();
    }

    /**
     * Replaces the link in shareParams with the short link before the content is built, so
     * fragments created afterwards get that link through shareParams.
     */
    private void onShareLinkReady(String link) throws Exception {
        shareParams.setLink(link);
        setupContentView();
    }

    /**
     * The content is built on failure as well, so the page still appears. In that case shareParams
     * keeps whatever link it had.
     */
    private void onShareLinkFailed(Throwable error) throws Exception {
        setupContentView();
    }

    private void onLinkCopied() {
        ToastUtils.showDefaultToast("复制链接成功");
        OneStepShareTracker.trackShare(shareLink, "复制链接(一键发圈页)", shareParams);
    }

    /**
     * Static so it can be passed as a method reference; copyTextWithCallback calls it when the
     * copy fails.
     */
    public static void showClipboardPermissionTip() {
        ToastUtils.showDefaultToast("请到APP设置-系统权限管理打开剪切板权限后再试~");
    }

    /**
     * The info text is copied to the clipboard first. Type 1 then saves every image of the current
     * group to the gallery, and type 2 downloads the video into the cache and opens it. Other
     * types copy only the text.
     */
    @Override
    public void onOneStepPublish(int type) {
        super.onOneStepPublish(type);
        //存风文本
        ClipboardHelper.getInstance().copyText(this, currentFragment.getInfoText());
        //存风文件
        if (type == 1) {
            if (CollectionUtils.sizeOf(currentFragment.currentGroup.getItemBeanList()) > 0) {
                for (OneStepItemBean itemBean : currentFragment.currentGroup.getItemBeanList()) {
                    // Each image loads on its own request, so images are saved in the order their
                    // loads finish, not in list order.
                    ImageLoader.with(OneStepShareActivity.this).asBitmap().load(itemBean.getRelativeUrl()).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            // 将bitmap存入相册
                            ImageUtils.saveBitmapToGallery(OneStepShareActivity.this, resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
                }
            }
        } else if (type == 2) {
            // The video URL comes from the fragment's default info text, not from the item bean.
            String videoUrl = currentFragment.getDefaultInfoText();
            // The timestamp name keeps repeated downloads from overwriting each other, e.g.
            // ".../Ralvavan/1700000000000.mp4".
            String filePath = CacheDirUtils.getCacheRoot() + File.separator + "Ralvavan" + File.separator + System.currentTimeMillis() + ".mp4";
            ImageLoader.with(this).asFile().load(videoUrl).into(new CustomTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    try {
                        File targetFile = new File(filePath);
                        // The file is opened only when the copy reports success. Any exception
                        // from copying or opening is logged and dropped.
                        if(FileUtils.copyFile(resource, targetFile)) {
                            ShareFileOpener.openFile(OneStepShareActivity.this, targetFile);
                        }
                    } catch (Exception e) {
                        NLog.e(e);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
        // The dialog and the tracking call run at once, without waiting for the downloads started
        // above.
        OneStepShareDialog oneStepShareDialog = new OneStepShareDialog(this);
        oneStepShareDialog.show();
        OneStepShareTracker.trackShare(shareLink, "一键发圈(一键发圈页)", shareParams);
    }

    @Override
    public void onPosterShare() {
        super.onPosterShare();
        //修改分享对象
        SharePosterParams posterParams = new SharePosterParams();
        posterParams.setTitle(shareParams.getTitle());
        posterParams.setDesc(shareParams.getDesc());
        posterParams.setUrl(shareParams.getLink());
        posterParams.setImageUrl(shareParams.getImgUrl());
        posterParams.setCreateTime(shareParams.getSellPrice());
        posterParams.setExpireTime(shareParams.getOriginPrice());
        posterParams.setPosterId(shareParams.getSharePosition());
        posterParams.setStartTime(shareParams.getGoodsId());
        posterParams.setShareChannel(shareParams.getGoodsName());
        // Goods type maps to poster type as 1→1, 4→7, 2→2, 3→8. Only type 1 also sets prices and
        // the tag list. Any other type leaves the poster type at whatever SharePosterParams starts
        // with.
        switch (shareParams.getGoodsType()) {
            case 1:
                posterParams.setPosterType(1);
                posterParams.setScaleY(shareParams.getGoodsOriginPrice());
                posterParams.setScaleX(shareParams.getGoodsSellePrice());
                posterParams.setImageList(shareParams.getGoodsTagList());
                break;
            case 4:
                posterParams.setPosterType(7);
                break;
            case 2:
                posterParams.setPosterType(2);
                break;
            case 3:
                posterParams.setPosterType(8);
                break;
        }

        PostcardRouter.buildPosterRoute(posterParams).navigation(OneStepShareActivity.this);
    }

    @Override
    public void onCopyLink() {
        super.onCopyLink();
        //存风链接
        ClipboardHelper.getInstance().copyTextWithCallback(this, shareLink, OneStepShareActivity.this::onLinkCopied, OneStepShareActivity::showClipboardPermissionTip);
    }

    @Override
    public void onMomentsShare() {
        super.onMomentsShare();
        // Without privacy consent this returns right after the base call, so nothing is shared and
        // nothing is tracked.
        if (!BaseApplication.getInstance().isPrivacyAgreed) {
            return;
        }

        // With a cached thumbnail the share goes out at once. Otherwise it is sent from the load
        // callback, and never sent if the load fails. The tracking below runs immediately in both
        // cases.
        if (shareBitmap == null) {
            ImageLoader.with(this).asBitmap().load(shareParams.getImgUrl()).into(new CustomTarget<Bitmap>(150, 150) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                    shareBitmap = resource;
                    ShareContent shareContent = new ShareContent();
                    shareContent.setTitle(shareParams.getTitle());
                    shareContent.setDescription(shareParams.getDesc());
                    shareContent.setUrl(shareParams.getLink());
                    shareContent.setThumbBitmap(shareBitmap);
                    wxService.shareLink(1, shareContent, OneStepShareActivity.this);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } else {
            ShareContent shareContent = new ShareContent();
            shareContent.setTitle(shareParams.getTitle());
            shareContent.setDescription(shareParams.getDesc());
            shareContent.setUrl(shareParams.getLink());
            shareContent.setThumbBitmap(shareBitmap);
            wxService.shareLink(1, shareContent, OneStepShareActivity.this);
        }
        OneStepShareTracker.trackShare(shareLink, "朋友圈(一键发圈页)", shareParams);
    }

    /**
     * With an app id and a data URL the mini-program card needs dataBitmap. If it is still
     * loading, the user is told to wait and the load is restarted, so a second tap shares.
     * Tracking is recorded whether or not a share was sent.
     */
    @Override
    public void onWechatShare() {
        if (hasAppId() && hasDataUrl()) {
            if (dataBitmap == null) {
                ToastUtils.showDefaultToast("准备资源,稍等");
                loadDataBitmapIfNeeded();
            } else {
                shareToWechat(true);
            }
        } else {
            shareToWechat(false);
        }
        OneStepShareTracker.trackShare(shareLink, "微信(一键发圈页)", shareParams);
    }

    @Override
    public void onShareSuccess() {
    }

    @Override
    public void onShareFail(String msg) {
    }

    /**
     * Binds every view field used later. Only the back button and the refresh layout get click
     * handling here, and both route to onClick.
     */
    public final void initView() {
        ImageView back = findViewById(R.id.base_activity_one_step_share_back);
        singleTextView = findViewById(R.id.base_activity_one_step_share_single_text);
        magicIndicator = findViewById(R.id.base_activity_one_step_share_magic_indicator);
        changeLayout = findViewById(R.id.base_activity_one_step_share_change);
        changeProgress = findViewById(R.id.base_activity_one_step_share_change_progress);
        contentContainer = findViewById(R.id.base_activity_one_step_share_content_fragment);
        contentPager = findViewById(R.id.base_activity_one_step_share_content_pager);

        back.setOnClickListener(this);
        changeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.base_activity_one_step_share_back) {
            finishIfAlive();
        } else if (v.getId() == R.id.base_activity_one_step_share_change) {
            // isClickAllowed is evaluated first, so a tap that arrives before any fragment exists
            // still starts the one-second window.
            if (isClickAllowed() && currentFragment != null) {
                //发送随机刷新的消息
                currentFragment.refreshRandomGroup();
                changeProgress.startAnimation(getRotateAnimation());
            }
        }
    }

    /**
     * Created once and reused. It rotates about the view's center from 0 to 360 degrees in 1000
     * ms. With a repeat count of 1 it plays twice, for 2 seconds in total.
     */
    public final RotateAnimation getRotateAnimation() {
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0.0f, 360.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(1);
        }
        return rotateAnimation;
    }

    /**
     * The Disposable returned by subscribe is not kept, hence the CheckResult suppression. The
     * request is built from the protected link, and both outcomes lead to setupContentView.
     */
    @SuppressLint("CheckResult")
    public final void requestShareLink() {
        ShortGenerateReq request = new ShortGenerateReq();
        shareLink = shareParams.getProtectedLink();
        request.setTargetUrl(shareParams.getProtectedLink());
        DistributionApi
                .generateShortLink(request)
                .subscribe(OneStepShareActivity.this::onShareLinkReady, OneStepShareActivity.this::onShareLinkFailed);
    }

    /**
     * Example: the first click at t=5000 is allowed and recorded. A click at 5800 (800 ms later)
     * is refused and does not move the mark. A click at 6001 (1001 ms later) is allowed. A click
     * exactly 1000 ms later is refused because the test is strict.
     */
    public final boolean isClickAllowed() {
        //控制按钮点击一秒内只能执行一次
        if (lastClickTime < 0) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime > 1000) {
            lastClickTime = currentTimeMillis;
            return true;
        }
        return false;
    }

    /**
     * Records the fragment the actions work on. The refresh control is hidden when the fragment
     * reports a single group, since there is nothing to switch to.
     */
    public final void showFragment(BaseOneStepFragment fragment) {
        currentFragment = fragment;
        if (fragment.isSingleGroup()) {
            changeLayout.setVisibility(View.GONE);
        } else {
            changeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs only when both an app id and a data URL exist and nothing is loaded yet. It is called
     * from onCreate and again from onWechatShare while the image is still missing.
     */
    public final void loadDataBitmapIfNeeded() {
        if (hasAppId() && hasDataUrl() && dataBitmap == null) {
            loadDataBitmap();
        }
    }

    /**
     * A null shareParams or an empty app id both count as absent.
     */
    public final boolean hasAppId() {
        return shareParams != null && !TextUtils.isEmpty(shareParams.getAppId());
    }

    public final boolean hasDataUrl() {
        return shareParams != null && !TextUtils.isEmpty(shareParams.getDataUrl());
    }

    /**
     * Only success is handled. A failed load leaves dataBitmap null, so onWechatShare keeps
     * showing the wait toast and retrying.
     */
    public final void loadDataBitmap() {
        ImageLoader.with(this).asBitmap().load(shareParams.getDataUrl()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                dataBitmap = resource;
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * Sends a link card through wxService with scene 0. When share2Xcx is true it also attaches
     * the app id, path and dataBitmap. Like onMomentsShare, it loads the 150x150 thumbnail first
     * when none is cached.
     */
    public final void shareToWechat(boolean share2Xcx) {
        if (shareBitmap == null) {
            ImageLoader.with(this).asBitmap().load(shareParams.getImgUrl()).into(new CustomTarget<Bitmap>(150, 150) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                    shareBitmap = resource;
                    ShareContent shareContent = new ShareContent();
                    shareContent.setTitle(shareParams.getTitle());
                    shareContent.setDescription(shareParams.getDesc());
                    shareContent.setUrl(shareParams.getLink());
                    shareContent.setThumbBitmap(shareBitmap);
                    if (share2Xcx) {
                        shareContent.setAppId(shareParams.getAppId());
                        shareContent.setPath(shareParams.getPath());
                        shareContent.setMiniProgramBitmap(dataBitmap);
                    }
                    wxService.shareLink(0, shareContent, OneStepShareActivity.this);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } else {
            ShareContent shareContent = new ShareContent();
            shareContent.setTitle(shareParams.getTitle());
            shareContent.setDescription(shareParams.getDesc());
            shareContent.setUrl(shareParams.getLink());
            shareContent.setThumbBitmap(shareBitmap);
            if (share2Xcx) {
                shareContent.setAppId(shareParams.getAppId());
                shareContent.setPath(shareParams.getPath());
                shareContent.setMiniProgramBitmap(dataBitmap);
            }
            wxService.shareLink(0, shareContent, OneStepShareActivity.this);
        }
    }

    /**
     * Chooses one of four layouts from the cached response. Images and videos together give two
     * tabs in the pager. Video only or images only give one list fragment in the container.
     * Neither gives a single-image fragment. The response is null when OneStepShareDataManager has
     * no entry for itemId.
     */
    public final void setupContentView() {
        DistributionShareRes response = OneStepShareDataManager.getInstance().getShareResult(itemId);
        List<OneStepGroupBean> imageList = OneStepShareDataUtil.buildImageGroups(response, shareParams);
        List<OneStepGroupBean> videoList = OneStepShareDataUtil.buildVideoGroups(response, shareParams);

        boolean hasImageData = CollectionUtils.sizeOf(imageList) > 0;
        boolean hasVideoData = CollectionUtils.sizeOf(videoList) > 0;

        if (hasImageData && hasVideoData) {
            //图文和视频都展示
            singleTextView.setVisibility(View.GONE);
            magicIndicator.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
            contentPager.setVisibility(View.VISIBLE);
            // Tab 0 is images and tab 1 is video, matching the order in which fragments are added
            // below.
            titles.add("图片");
            titles.add("视频");
            imageListFragment = OneStepImageListFragment.newInstance(this, imageList, shareParams);
            imageListFragment.setLink(shareLink);
            videoFragment = OneStepVideoFragment.newInstance(this, videoList, shareParams);
            fragments.add(imageListFragment);
            fragments.add(videoFragment);
            // The pager starts at position 0, so the image fragment is marked current to match it
            // before any page change fires.
            showFragment(imageListFragment);

            CommonNavigator commonNavigator = createNavigator();
            magicIndicator.setNavigator(commonNavigator);

            FragmentPagerAdapter fragmentAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return fragments.size();
                }

                @NonNull
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }
            };
            contentPager.setAdapter(fragmentAdapter);
            // Only onPageSelected matters here. It keeps currentFragment in step with the visible
            // tab so that refresh and publish act on that tab.
            contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    showFragment(fragments.get(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            fragmentAdapter.notifyDataSetChanged();
            // Links the indicator to the pager's scroll and selection so the tab underline follows
            // swipes.
            ViewPagerHelper.bind(magicIndicator, contentPager);
        } else if (hasVideoData) {
            //仅展示视频
            singleTextView.setVisibility(View.VISIBLE);
            magicIndicator.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
            contentPager.setVisibility(View.GONE);
            singleTextView.setText("视频分享");
            // Reuses a fragment if one was already created. The commit allows state loss because
            // this runs from an async network callback, which can arrive after the activity's
            // state has been saved.
            if (videoFragment == null) {
                videoFragment = OneStepVideoFragment.newInstance(this, videoList, shareParams);
            }
            showFragment(videoFragment);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.base_activity_one_step_share_content_fragment, videoFragment, "videoFragment")
                    .commitAllowingStateLoss();
        } else if (hasImageData) {
            //仅展示图片
            singleTextView.setVisibility(View.VISIBLE);
            magicIndicator.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
            contentPager.setVisibility(View.GONE);
            singleTextView.setText("图文分享");
            if (imageListFragment == null) {
                imageListFragment = OneStepImageListFragment.newInstance(this, imageList, shareParams);
                imageListFragment.setLink(shareLink);
            }
            showFragment(imageListFragment);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.base_activity_one_step_share_content_fragment, imageListFragment, "imageListFragment")
                    .commitAllowingStateLoss();
        } else {
            // No image or video groups at all. The fallback fragment is built from shareParams
            // alone, with shareLink as its source.
            singleTextView.setVisibility(View.VISIBLE);
            magicIndicator.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
            contentPager.setVisibility(View.GONE);
            singleTextView.setText("图文分享");
            if(imageFragment == null) {
                imageFragment = OneStepImageFragment.newInstance(this, shareParams);
                imageFragment.setSource(shareLink);
            }
            showFragment(imageFragment);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.base_activity_one_step_share_content_fragment, imageFragment, "imageFragment")
                    .commitAllowingStateLoss();
        }
    }

    @NonNull
    public final CommonNavigator createNavigator() {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(OneStepShareActivity.this, R.color.base_FF6565));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The SimplePagerTitleView draws the text and colors. It is wrapped in
                // OneStepIndicatorTitleView, which is what the navigator receives.
                OneStepIndicatorTitleView titleView = new OneStepIndicatorTitleView(context, index);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(OneStepShareActivity.this, R.color.base_666666));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(OneStepShareActivity.this, R.color.base_222222));
                simplePagerTitleView.setTextSize(18);
                titleView.setInnerPagerTitleView(simplePagerTitleView);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        // A tab tap moves the pager. onPageSelected then updates currentFragment,
                        // and the helper binding updates the indicator.
                        contentPager.setCurrentItem(index);
                    }
                });
                titleView.setAutoCancelBadge(false);
                return titleView;
            }
        });
        navigator.setAdjustMode(true);
        return navigator;
    }

    public final void finishIfAlive() {
        // Skips finish() when the activity is already finishing, so repeated back taps do nothing
        // more.
        if (!isFinishing()) {
            finish();
        }
    }
}
