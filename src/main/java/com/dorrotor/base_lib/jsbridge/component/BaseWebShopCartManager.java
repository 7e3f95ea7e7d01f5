/*
 * Drives the title bar of a web shopping cart page. It shows a manage/done button whose state is
 * mirrored to the page through a JS call, and it fades the bar's background between two configured
 * colors as the page scrolls. It can also lay a tinted mask over the bar. onCreate must run first,
 * because it stores the title layout and button that later methods use, several of them without a
 * null check. A config given to cartV2Config turns on the scroll fade and the button, and
 * hideManageIfNeed drops it again. Clicks on the button only count between onWebViewPageFinished
 * and the next onWebViewPageStarted.
 */
package com.dorrotor.base_lib.jsbridge.component;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.dorrotor.base_lib.jsbridge.bean.CartV2ConfigBean;
import com.dorrotor.base_lib.jsbridge.callback.JsOrderConfig;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ColorsUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.widget.CartTitleTipsView;
import com.ralvavan.niangaomama.R;

import java.util.List;

public class BaseWebShopCartManager {

    protected ImmersionBar mImmersionBar;

    private TextView tvManage;
    /**
     * 0为未进入编辑状态
     * 1为进入编辑状态
     */
    private int curManagerStatus = 0;


    //维护一份设计配置，便于动态修改颜色
    private CartV2ConfigBean cartV2Config;
    /**
     * Scroll distance in pixels at which the fade reaches the end color. It starts at 44dp and
     * cartV2Config replaces it with the configured distance multiplied by the screen density.
     */
    public int changeColorMaxTop = MAX_TOP;
    /**
     * Last clamped scroll offset that was applied to the background; small moves away from it are
     * skipped.
     */
    public int scrollY = 0;
    protected JsNavigationBridge webViewHolder;
    private FrameLayout flTitle;
    private View mask;
    private boolean isWebPageLoadFinish = false;
    /**
     * Both colors stay -1 until genTitleBgColor parses them from the config.
     */
    private int bgStartColor = -1;
    private int bgEndColor = -1;
    private ArgbEvaluator argbEvaluator = null;
    private static final int MAX_TOP = ScreenUtils.dp2px(44);

    private OnShowShopCartManageListener onShowShopCartManageListener;

    public void onCreate(FrameLayout flTitle, TextView tvManage) {
        this.tvManage = tvManage;
        this.flTitle = flTitle;
        //默认关闭入口,配置后才去更改
        tvManage.setVisibility(View.GONE);
        // Clicks are ignored until the page has loaded. Otherwise the status flips (0 becomes 1, 1
        // becomes 0) and the page is told. The local state and the label change even when no
        // bridge is set.
        RxHelper.clickViews(() -> {
            if (!isWebPageLoadFinish) {
                return;
            }
            int status = 1 - curManagerStatus;
            if (webViewHolder != null) {
                webViewHolder.loadUrl(JsOrderConfig.NT_toggleCartManager(status));
            }
            curManagerStatus = status;
            updateManagerStatus(curManagerStatus);
        }, tvManage);
        // Sets the label for status 0, "管理", before the button is shown.
        updateManagerStatus(curManagerStatus);
        // Sets the top gap view to the status bar height so the title content sits below the
        // transparent status bar.
        View vTpmGap = flTitle.findViewById(R.id.top_gap);
        if (vTpmGap != null) {
            ViewGroup.LayoutParams lp = vTpmGap.getLayoutParams();
            lp.height = ScreenUtils.getStatusBarHeight();
            vTpmGap.setLayoutParams(lp);
        }
    }

    public void setImmersionBar(ImmersionBar mImmersionBar) {
        this.mImmersionBar = mImmersionBar;
    }

    public void setWebViewHolder(JsNavigationBridge webViewHolder) {
        this.webViewHolder = webViewHolder;
    }

    public void setOnShowShopCartManageListener(OnShowShopCartManageListener onShowShopCartManageListener) {
        this.onShowShopCartManageListener = onShowShopCartManageListener;
    }

    /**
     * Does nothing unless the config enables the manage button. t is clamped to
     * 0..changeColorMaxTop; with a maximum of 132, t = -10 becomes 0 and t = 300 becomes 132.
     */
    public void onScrollChanged2(int t) {
        if (cartV2Config == null || !cartV2Config.getShowNavigationBarManage()) {
            return;
        }
        int realTop = t < 0 ? 0 : Math.min(t, changeColorMaxTop);
        if (scrollY == realTop) {
            return;
        }
        int diff = Math.abs(scrollY - realTop);
        //如果差距不超过边界5px、且不是首次快速滑动到顶部/底部时不需要频繁更新主题颜色
        if (diff <= 5 && (realTop != 0 && realTop != changeColorMaxTop)) {
            return;
        }
        scrollY = realTop;
        updateTitleBgColor(realTop, changeColorMaxTop);
    }

    /**
     * 动态设置titleBar背景色，按滑动距离在起始色与结束色之间渐变
     */
    private void updateTitleBgColor(int curTop, int endTop) {
        updateTitleBgColor(genTitleBgColor(curTop, endTop));
    }

    /**
     * flTitle is not null-checked here, so onCreate must have run.
     */
    public void updateTitleBgColor(int bgColor) {
        flTitle.setBackgroundColor(bgColor);
    }

    /**
     * When toChange is true, the bar gets the given color with a white title, a white back icon
     * and light status bar text. When false, it goes back to a white bar with a dark title, a
     * black back icon and dark status text. An unparsable color throws in parseColor before
     * anything changes, and the exception is caught.
     */
    public void changeTitleBgColor(boolean toChange, String bgColor) {
        try {
            int backgroundColor = toChange ? Color.parseColor(bgColor) : ContextCompat.getColor(flTitle.getContext(), R.color.base_FFFFFF);
            updateTitleBgColor(backgroundColor);
            if (null != mImmersionBar) {
                mImmersionBar.transparentStatusBar().statusBarDarkFont(!toChange).init();
            }
            TextView tvTitle = flTitle.findViewById(R.id.tv_title);
            tvTitle.setTextColor(toChange ? Color.WHITE : ContextCompat.getColor(flTitle.getContext(), R.color.base_222222));
            flTitle.findViewById(R.id.iv_close).setBackgroundResource(toChange ? R.drawable.nico_back_white : R.drawable.base_back_black);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns light gray when there is no config. Otherwise percent = curTop / endTop, so 66 of
     * 132 gives 0.5, and each ARGB channel is taken halfway between the start and end colors.
     */
    private int genTitleBgColor(int curTop, int endTop) {
        int resultColor = 0xFFF7F7F7;
        try {
            if (cartV2Config != null) {
                if (bgStartColor < 0) {
                    bgStartColor = ColorsUtils.parseColor(cartV2Config.getNavigationBarBgColor(), 0xFFF7F7F7);
                }
                if (bgEndColor < 0) {
                    bgEndColor = ColorsUtils.parseColor(cartV2Config.getChangeNavigationBarBgColor(), Color.WHITE);
                }
                if (argbEvaluator == null) {
                    argbEvaluator = new ArgbEvaluator();
                }
                float percent = curTop / (endTop * 1f);
                //根据百分比计算颜色的渐变值
                resultColor = (int) argbEvaluator.evaluate(percent, bgStartColor, bgEndColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultColor;
    }

    /**
     * Stores the config, hands the shop tips to the tips view and converts the distance string
     * from dp to pixels. A non-numeric distance throws, is caught, and leaves the old maximum in
     * place. Unless ignoreCartV2Config is set, the bar is reset to the color for scroll position
     * 0. The button is then shown or hidden by the manage flag, and hiding it resets the state to
     * 0 without telling the page.
     */
    public void cartV2Config(CartV2ConfigBean cartV2Config, boolean ignoreCartV2Config) {
        this.cartV2Config = cartV2Config;
        try {
            if (this.cartV2Config != null) {
                List<String> shopTips = this.cartV2Config.getShopTips();
                if (flTitle != null && !CollectionUtils.isEmpty(shopTips)) {
                    CartTitleTipsView cartTitleTipsView = flTitle.findViewById(R.id.cart_title_tips_view);
                    if (cartTitleTipsView != null) {
                        cartTitleTipsView.setShopTips(shopTips);
                    }
                }
                changeColorMaxTop = (int) (Integer.parseInt(cartV2Config.getChangeNavigationBarBgDistance()) * ScreenUtils.getDensity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!ignoreCartV2Config) {
            updateTitleBgColor(0, changeColorMaxTop);
        }
        boolean showManager = cartV2Config != null && cartV2Config.getShowNavigationBarManage();
        if (showManager && onShowShopCartManageListener != null) {
            onShowShopCartManageListener.onShowShopCartManage();
        }
        if (tvManage != null) {
            tvManage.setVisibility(showManager ? View.VISIBLE : View.GONE);
            if (!showManager) {
                toggleCartManager(0);
            }
        }

    }

    /**
     * Sets the state from outside, for example from the bridge, without calling back into the
     * page.
     */
    public void toggleCartManager(int status) {
        curManagerStatus = status;
        updateManagerStatus(status);
    }

    /**
     * Any status other than 1 shows "管理".
     */
    private void updateManagerStatus(int status) {
        tvManage.setText(status == 1 ? "完成" : "管理");
    }

    public void onWebViewPageStarted() {
        isWebPageLoadFinish = false;
    }

    public void onWebViewPageFinished() {
        isWebPageLoadFinish = true;
    }

    public void onDestroy() {
        if (webViewHolder != null) {
            webViewHolder.onDestroy();
        }
        webViewHolder = null;
    }

    /**
     * Acts only while the button is visible. It drops the config, which also stops the scroll fade
     * because onScrollChanged2 needs it, and tells the page to leave manage mode.
     */
    public void hideManageIfNeed() {
        if (tvManage != null && tvManage.getVisibility() == View.VISIBLE) {
            tvManage.setVisibility(View.GONE);
            curManagerStatus = 0;
            cartV2Config = null;
            //恢复正常页面
            if (webViewHolder != null) {
                webViewHolder.loadUrl(JsOrderConfig.NT_toggleCartManager(0));
            }
        }
    }

    /**
     * alpha is expected in 0..1 and is scaled to 0..255; for example, 0.5 gives 127. A bad color
     * string falls back to the default semi-transparent dark gray.
     */
    public void changeMaskState(boolean isShow, String colorStr, double alpha) {
        if (flTitle == null) {
            return;
        }
        if (isShow) {
            //转为透明度
            int color = 0xB2222222;
            try {
                color = ColorUtils.setAlphaComponent(Color.parseColor(colorStr), (int) (alpha * 255));
            } catch (Exception e) {
                //ignore
            }
            // The mask is created once, sized to the title height at that moment, and reused after
            // that.
            if (mask == null) {
                mask = new View(flTitle.getContext());
                //拦截点击，避免穿透到标题栏
                mask.setOnClickListener(v -> {
                });
                FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, flTitle.getHeight());
                flTitle.addView(mask, frameLayoutParams);
            } else {
                mask.setVisibility(View.VISIBLE);
            }
            mask.setBackgroundColor(color);
        } else {
            if (mask != null) {
                mask.setVisibility(View.GONE);
            }
        }
        // Reapplies the transparent status bar after the mask changes.
        if (null != mImmersionBar) {
            mImmersionBar.transparentStatusBar().init();
        }
    }

    /**
     * Called from cartV2Config each time a config turns the manage button on.
     */
    public interface OnShowShopCartManageListener {
        void onShowShopCartManage();
    }
}
