/*
 * Holds the chat UI customization settings fetched from the server and answers style questions
 * from them for the rest of the theme code. A single lazily created instance keeps the current
 * UIConfig. Until a load succeeds, getConfig hands out a default-constructed UIConfig, so callers
 * never see null. loadUIConfig runs the HTTP request on a background task and swaps in the
 * returned config. The tint helpers read the config on each call, so views tinted before the load
 * finishes keep the older colors.
 */
package com.qiyukf.unicorn.theme;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.unicorn.UnicornSdk;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.http.HttpApi;
import com.qiyukf.unicorn.model.UIConfig;
import com.qiyukf.unicorn.util.AppUtils;
import com.qiyukf.unicorn.util.NamedAsyncTask;

/**
 * UI定制项管理类
 */
public final class UIConfigManager {

    /**
     * Created on the first getInstance call, without any locking.
     */
    private static UIConfigManager instance;

    /**
     * Null until it is first read or a load succeeds; a non-null server result replaces it whole.
     */
    private UIConfig config;

    private UIConfigManager() {
    }

    public boolean isCustomStyle() {
        // Custom style is in effect only when the config's style type equals 1; before any load,
        // the default UIConfig's value decides.
        return getConfig().getStyleType() == 1;
    }

    public boolean isDefaultTheme() {
        UICustomization uiCustomization = UnicornSdk.getOptions().uiCustomization;
        // A host-set hyperlink color on either side (any non-zero value) forces false; otherwise
        // the result follows isCustomStyle.
        if (uiCustomization != null && (uiCustomization.hyperLinkColorLeft != 0 || uiCustomization.hyperLinkColorRight != 0)) {
            return false;
        }
        return isCustomStyle();
    }

    public UIConfig getConfig() {
        // This lazy default keeps getThemeColor and the tint helpers from dereferencing null
        // before the server config arrives.
        if (config == null) {
            config = new UIConfig();
        }
        return config;
    }

    public String getThemeColor() {
        return getConfig().getThemeColor();
    }

    public void loadUIConfig(final RequestCallbackWrapper<Boolean> callback) {

        // The one-element array lets every handler clear the caller's callback after the first
        // outcome, so the caller is notified at most once even if the request reports more than
        // one result.
        final RequestCallbackWrapper[] holder = new RequestCallbackWrapper[]{callback};
        final RequestCallback<UIConfig> tmp = new RequestCallback<UIConfig>() {
            @Override
            public void onSuccess(UIConfig param) {
                // A null result keeps the previous config, yet the caller is still told success
                // with true.
                if (param != null) {
                    config = param;
                }
                final RequestCallbackWrapper cb = holder[0];
                holder[0] = null;
                if (cb != null) {
                    cb.onSuccess(true);
                }
            }

            @Override
            public void onFailed(int code) {
                AbsUnicornLog.i("UIConfigManager", "getUIConfig is error code= " + code);

                final RequestCallbackWrapper cb = holder[0];
                holder[0] = null;
                if (cb != null) {
                    cb.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                AbsUnicornLog.e("UIConfigManager", "getUIConfig is exception", exception);

                final RequestCallbackWrapper cb = holder[0];
                holder[0] = null;
                if (cb != null) {
                    cb.onException(exception);
                }
            }
        };
        // The request runs on a background task named "Unicorn-HTTP" and sends the app key, the
        // platform name, the package name, the app version name and the options' template id.
        new NamedAsyncTask("Unicorn-HTTP") {
            @Override
            public Object doInBackground(final Object[] params) {
                HttpApi.requestUIConfig(UnicornSdk.getAppKey(),
                        "Android", UnicornSdk.getContext().getPackageName(), AppUtils.getVersionName(UnicornSdk.getContext()), UnicornSdk.getOptions().templateId,
                        tmp);
                return null;
            }
        }.execute(new Void[0]);
    }

    public static UIConfigManager getInstance() {
        if (instance == null) {
            instance = new UIConfigManager();
        }
        return instance;
    }

    /**
     * 主题色处理View背景
     */
    public void tintBackground(View view) {
        // Recolors only when custom style is active and the view has a background. SRC_IN keeps
        // the background's shape but paints it in the theme color. Color.parseColor throws
        // IllegalArgumentException if the stored color string is invalid.
        if (isCustomStyle() && view.getBackground() != null) {
            view.getBackground().setColorFilter(Color.parseColor(UIConfigManager.getInstance().getConfig().getThemeColor()),
                    PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * 强调色处理View背景
     */
    public void tintBackgroundWithAccent(View view) {
        // Same as tintBackground, but uses the config's accent color.
        if (isCustomStyle() && view.getBackground() != null) {
            view.getBackground().setColorFilter(Color.parseColor(UIConfigManager.getInstance().getConfig().getColorConfig().getAccentColor()),
                    PorterDuff.Mode.SRC_IN);
        }
    }
}
