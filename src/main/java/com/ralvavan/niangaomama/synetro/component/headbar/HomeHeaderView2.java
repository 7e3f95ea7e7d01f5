/*
 * Builds the home page top bar: a search box, a message button with a red dot, and an optional
 * live button. It is inflated into this LinearLayout and padded below the status bar.
 * attachMicroAdapter must run before the live button does anything. It stores the adapter and the
 * live bean, decides whether the live button is visible, and registers the button's exposure under
 * liveSIndex. It also fixes the icon colors from whether the banner is empty. Clicks route to
 * search, to the message center through GuestEngine, or to a live target chosen by live id and
 * status. Each click is also reported through Sensors auto-tracking. changeStyle then switches
 * between a transparent bar with light icons and a white bar with dark ones.
 */
package com.ralvavan.niangaomama.synetro.component.headbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.tourist.GuestEngine;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.exposure.bean.NativeConvertExBean;
import com.dorrotor.base_lib.exposure.view.ExFrameLayout;
import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.dorrotor.base_lib.synetro.topbanner.MicroTopBannerLiveBean;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.dorrotor.base_lib.utils.StatusBarUtil;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.synetro.component.base.MicroNodeUtil;
import app.synetro.track.FeedStreamTracker;
import com.ralvavan.niangaomama.synetro.component.topbanner.MicroTopBannerAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class HomeHeaderView2 extends LinearLayout implements View.OnClickListener {

    /**
     * Fixed key for the live button. The same value is used in initExposure and recordExViewClick,
     * so a click is tied to the exposure registered for it.
     */
    private static final int liveSIndex = 1_000_000;
    private ExLinearLayout headerSearchRoot;
    private TextView tvSearchHint;
    private ExFrameLayout flMessage;
    private ExFrameLayout flLive;

    private ImageView ivSearch;
    private ImageView ivLive;
    private ImageView ivMessage;
    private ImageView ivMessageRedPoint;
    private ImageView ivLivingFlag;
    private View vEmpty;
    private MicroTopBannerAdapter microAdapter;
    /**
     * Set in attachMicroAdapter. When true, the icons stay in the dark style and changeStyle only
     * changes the bar background.
     */
    private boolean isEmptyData;
    /**
     * Null until attachMicroAdapter runs, and live button clicks do nothing while it is null.
     */
    private MicroTopBannerLiveBean liveBean;


    public HomeHeaderView2(Context context) {
        this(context, null);
    }

    public HomeHeaderView2(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HomeHeaderView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.library_home_header_toolbar2, this);
        headerSearchRoot = findViewById(R.id.header_search_root);
        ivSearch = findViewById(R.id.iv_search);
        tvSearchHint = findViewById(R.id.header_search_hint);
        flMessage = findViewById(R.id.fl_message);
        ivMessage = findViewById(R.id.iv_message);
        ivMessageRedPoint = findViewById(R.id.iv_message_red_point);
        flLive = findViewById(R.id.fl_live);
        ivLive = findViewById(R.id.iv_live);
        ivLivingFlag = findViewById(R.id.iv_living_flag);
        vEmpty = findViewById(R.id.v_empty);

        initListener();

        // The top padding is the status bar height plus 1 dp, so the bar's content sits below the
        // status bar. For example, a 72 px bar with 1 dp = 3 px gives 75 px of padding.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight( context);
        statusBarHeight += ScreenUtils.dpToPx(1);
        setPadding(0, statusBarHeight, 0, 0);

        int size = 0;
        SharePreferenceUtils.setSearchHintTips(tvSearchHint, size);
    }


    private void initListener() {
        headerSearchRoot.setOnClickListener(this);
        flMessage.setOnClickListener(this);
        flLive.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.header_search_root) {
            ARouterEx.Search.skipToSearchPage(0, null).navigation();
            FeedStreamTracker.getInstance().trackSearch();
        } else if (id == R.id.fl_message) {
            // The tracking call is wrapped so that a failure there cannot stop the navigation
            // below.
            try {
                CommonAppElementClickBean.Builder builder = new CommonAppElementClickBean.Builder();
                builder.pageName("APP首页")
                        .pageTitle("APP首页")
                        .elementName("顶部消息按钮");
                Tracker.App.appElementClick(builder);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The message center navigation is handed to GuestEngine as a callback, so whether and
            // when it runs is decided there, not here.
            GuestEngine.INSTANCE.pretreatmentMethod(3, () ->
                    ARouterEx.Messages.skipToMessagesCenterActivity().navigation(), true, null);
        } else if (id == R.id.fl_live) {
            if (liveBean != null) {
                // A positive id with status 2 opens the live player. A positive id with status 1
                // opens a web page: for id 42 that is the app host URL plus
                // "live/detail?liveId=42". Any other case, such as id 0, falls back to
                // MicroNodeUtil with the bean converted to an image bean.
                if (liveBean.getLiveId() > 0 && liveBean.getLiveStatus() == 2) {
                    ARouterEx.Live.skipToPlay(liveBean.getLiveId()).navigation();
                } else if (liveBean.getLiveId() > 0 && liveBean.getLiveStatus() == 1) {
                    ARouterEx.Base.skipToNormalWebPage(AppUrlAddress.getAppHostUrl() + "live/detail?liveId=" + liveBean.getLiveId()).navigation();
                } else if (microAdapter != null) {
                    MicroNodeUtil.onMicroImageClick(microAdapter, liveBean.toMicroImageBean());
                }
                // The click is recorded for whichever live branch ran, as long as an adapter is
                // attached.
                if (microAdapter != null) {
                    microAdapter.recordExViewClick(liveSIndex, flLive);
                }
            }
        }
        // Runs for every click, including ids that match no branch above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void attachMicroAdapter(MicroTopBannerAdapter microAdapter) {
        this.microAdapter = microAdapter;
        isEmptyData = microAdapter.isEmptyBanner();
        liveBean = microAdapter.getTopBannerBean().getLive();
        // The live button counts as present only when the bean exists and reports either a link or
        // a live.
        boolean hasLive = liveBean != null
                && (liveBean.hasLink() || liveBean.hasLive());
        if (hasLive) {
            flLive.setVisibility(VISIBLE);
            // Status 2 shows the living flag and hides vEmpty. Any other status shows vEmpty
            // instead. The flag image is loaded on every attach, even when the flag is hidden.
            boolean isLivingShow = liveBean.getLiveStatus() == 2;
            ivLivingFlag.setVisibility(isLivingShow ? VISIBLE : GONE);
            vEmpty.setVisibility(isLivingShow ? GONE : VISIBLE);
            Glide.with(BaseApplication.appContext).load("https://img.example/0601be47451ba5d0dad400bc7d4a967c-w90_h33.gif").into(ivLivingFlag);
        } else {
            flLive.setVisibility(GONE);
            vEmpty.setVisibility(GONE);
        }

        {
            NativeConvertExBean exBean = new NativeConvertExBean();
            exBean.setGoodsName("搜索框");
        }
        if (hasLive) {
            NativeConvertExBean exBean = new NativeConvertExBean();
            String goodsName;
            long liveId = liveBean.getLiveId();
            // The exposure name is a status-dependent prefix plus the id. For example, id 15 with
            // status 2 gives the "live now" prefix plus "15", and goodsId "15". An id of 0 or less
            // gives a plain label and no goodsId.
            if (liveId > 0) {
                String liveState;
                if (liveBean.getLiveStatus() == 2) {
                    liveState = "直播按钮_直播中_";
                } else {
                    liveState = "直播按钮_预约_";
                }
                goodsName = liveState + liveId;
                exBean.setGoodsId(String.valueOf(liveId));
            } else {
                goodsName = "直播按钮";
            }
            exBean.setGoodsName(goodsName);
            exBean.setBuildUrl(liveBean.buildUrl());
            // Exposure is registered only when hasLive is true, that is, only when flLive was just
            // made visible.
            microAdapter.initExposure(liveSIndex, exBean, flLive);
        }
        {
            NativeConvertExBean exBean = new NativeConvertExBean();
            String goodsName;
            goodsName = "消息";
            exBean.setGoodsName(goodsName);
        }
        // An empty banner gets black icons, a grey hint and a stroked white search box. Otherwise
        // the icons are white on a translucent search box.
        ivSearch.setImageResource(isEmptyData ? R.drawable.library_icon_search_black : R.drawable.library_icon_search_white);
        ivMessage.setImageResource(isEmptyData ? R.drawable.library_icon_message_black : R.drawable.library_icon_message_white);
        ivLive.setImageResource(isEmptyData ? R.drawable.library_icon_live_black : R.drawable.library_icon_live_white);
        tvSearchHint.setTextColor(ContextCompat.getColor(BaseApplication.appContext, isEmptyData ? R.color.base_666666 : R.color.base_whiteFFF));
        headerSearchRoot.setBackgroundResource(isEmptyData ? R.drawable.library_search_bg_17dp_ffffff_stroke_00d4d4 : R.drawable.library_search_bg_16dp_20_ffffff);
    }

    /**
     * true gives a transparent bar with white icons. false gives a white bar with black icons and
     * a grey search box. Before attachMicroAdapter, isEmptyData is false, so the icons change too.
     */
    public void changeStyle(boolean emptyOrTransparent) {
        if (!isEmptyData) {
            ivSearch.setImageResource(emptyOrTransparent ? R.drawable.library_icon_search_white : R.drawable.library_icon_search_black);
            ivMessage.setImageResource(emptyOrTransparent ? R.drawable.library_icon_message_white : R.drawable.library_icon_message_black);
            ivLive.setImageResource(emptyOrTransparent ? R.drawable.library_icon_live_white : R.drawable.library_icon_live_black);
            tvSearchHint.setTextColor(ContextCompat.getColor(BaseApplication.appContext, emptyOrTransparent ? R.color.base_whiteFFF : R.color.base_666666));
            headerSearchRoot.setBackgroundResource(emptyOrTransparent ? R.drawable.library_search_bg_16dp_20_ffffff : R.drawable.library_search_bg_16dp_40_e4e4e4);
        }
        setBackgroundColor(ContextCompat.getColor(BaseApplication.appContext, emptyOrTransparent ? R.color.base_transparent : R.color.base_whiteFFF));
    }

    public void showMessagePoint(int point) {
        // A count of zero or less uses INVISIBLE rather than GONE, so the dot keeps its space in
        // the layout.
        ivMessageRedPoint.setVisibility(point > 0 ? VISIBLE : INVISIBLE);
    }
}
