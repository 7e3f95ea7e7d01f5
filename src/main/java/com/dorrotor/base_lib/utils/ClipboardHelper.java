/*
 * Gates all clipboard access behind privacy consent and a switch rule, and opens links found in
 * pasted text. One shared instance holds the one-shot checkEnabled flag and the clipboardConfig
 * that applyConfig parses. applyConfig also records in CacheStore when the config switch was
 * turned on, and isSwitchAllowed reads that time. Until a config is parsed, the gate opens only if
 * a ClipBoardSwitch value is stored. checkClipboardLink chains the gate, readClipboardText,
 * H5LinkSkipper dispatch, a remembered-URL check and clearClipboard.
 */
package com.dorrotor.base_lib.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import app.cache.CacheStore;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.AppConfigBean;
import com.dorrotor.base_lib.link.H5LinkSkipper;

/**
 * 功能描述：剪切板助手，读取/写入剪切板并根据配置控制开关
 */

public class ClipboardHelper {

    /**
     * INSTANCE is created when this holder class is first used, and the JVM does that once, so
     * every caller shares one helper.
     */
    public static class InstanceHolder {
        public static final ClipboardHelper INSTANCE = new ClipboardHelper();

        public static ClipboardHelper getInstance() {
            return INSTANCE;
        }
    }

    public static ClipboardHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * One-shot flag: checkClipboardLink clears it on its first pass, so later calls do nothing
     * until setCheckEnabled(true) is called.
     */
    public boolean checkEnabled = true;
    /**
     * Null until applyConfig parses non-empty JSON; isSwitchAllowed falls back on it when no user
     * switch is stored.
     */
    public AppConfigBean.ClipboardConfigBean clipboardConfig;

    /**
     * Every read, write and clear goes through this gate. Both the privacy-consent flag and the switch
     * rule must hold.
     */
    public boolean isClipboardEnabled() {
        return BaseApplication.getInstance().isPrivacyAgreed && isSwitchAllowed();
    }


    public void checkClipboardLink(Context context) {
        if (!isClipboardEnabled()) {
            return;
        }
        if (!checkEnabled) {
            return;
        }
        // Cleared before reading, so the check is not repeated even when the clipboard holds no
        // link.
        checkEnabled = false;
        String url = readClipboardText(context);

        if (H5LinkSkipper.getInstance().hasHost(url)) {
            // A URL is dispatched only once: the preference keeps the last handled URL, so the
            // same text pasted again is skipped, and the clipboard is then emptied.
            if (!AppPreferences.isMainHomePasteNicoMatch(context, url)) {
                H5LinkSkipper.getInstance().dispatchUrl(url);
                AppPreferences.setMainHomePasteNicoString(context, url);
                clearClipboard(context);
            }
        }
    }

    /**
     * Ends by writing an empty plain-text clip; failures from the clipboard service are only
     * logged.
     */
    public final void clearClipboard(Context ctx) {
        if (!isClipboardEnabled()) {
            return;
        }
        try {
            ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                ClipData clipData = cm.getPrimaryClip();
                cm.setPrimaryClip(clipData);
                ClipData data = ClipData.newPlainText("", "");
                cm.setPrimaryClip(data);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the gate is closed; errors are logged, not reported to the caller.
     */
    public void copyText(Context ctx, String value) {
        if (!isClipboardEnabled()) {
            return;
        }
        try {
            ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText("", value);
            cm.setPrimaryClip(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onFailed runs both when the gate is closed and when setting the clip throws; either callback
     * may be null.
     */
    public void copyTextWithCallback(Context ctx, String value, Runnable onSuccess, Runnable onFailed) {
        if (!isClipboardEnabled()) {
            if (onFailed != null) {
                onFailed.run();
            }
            return;
        }
        try {
            ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText("", value);
            cm.setPrimaryClip(data);
            if (onSuccess != null) {
                onSuccess.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (onFailed != null) {
                onFailed.run();
            }
        }
    }

    /**
     * Returns text only when the first clip item contains a fixed marker phrase; the phrase is
     * removed and the rest trimmed, so a marker followed by a link yields the link. Other text, an
     * empty clipboard, a closed gate or any exception gives null.
     */
    public final String readClipboardText(Context context) {
        if (!isClipboardEnabled()) {
            return null;
        }
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = cm.getPrimaryClip();
            if (data != null && data.getItemCount() > 0) {
                String tx = data.getItemAt(0).getText().toString().trim();
                if (tx.contains("\u6253\u5f00#\u793a\u4f8b\u5e94\u7528#\u67e5\u770b")) {
                    return tx.replace("\u6253\u5f00#\u793a\u4f8b\u5e94\u7528#\u67e5\u770b", "").trim();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void applyConfig(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        clipboardConfig = JsonUtils.fromJson2(data, AppConfigBean.ClipboardConfigBean.class);
        if (clipboardConfig != null) {
            if (clipboardConfig.isSwitchStatus()) {
                // The time stamp is written only when missing or zero, so applying the same
                // enabled config again keeps the first enable time. A disabled config resets it to
                // 0, so the next enable starts the wait anew.
                if (!CacheStore.getInstance().containsKey("clipboard_switch_config_time_stamp")
                        || CacheStore.getInstance().getLong("clipboard_switch_config_time_stamp") == 0L) {
                    CacheStore.getInstance().putObjectByKey("clipboard_switch_config_time_stamp", System.currentTimeMillis());
                }
            } else {
                CacheStore.getInstance().putObjectByKey("clipboard_switch_config_time_stamp", 0L);
            }
        }
    }

    /**
     * A stored ClipBoardSwitch value wins outright. Otherwise, with the config switch on, access
     * opens once effectTimeGap has passed since the stored stamp, in System.currentTimeMillis
     * units: stamp 1000, gap 5000, now 4000 gives 3000 < 5000, so false until now reaches 6000. A
     * config switch that is off allows access; no config and no stored switch denies it.
     */
    public boolean isSwitchAllowed() {
        if (CacheStore.getInstance().containsKey("ClipBoardSwitch")) {
            return CacheStore.getInstance().getBoolean("ClipBoardSwitch");
        } else if (clipboardConfig != null) {
            if (clipboardConfig.isSwitchStatus()) {
                return System.currentTimeMillis() - CacheStore.getInstance().getLong("clipboard_switch_config_time_stamp") >= clipboardConfig.getEffectTimeGap();
            } else {
                return true;
            }
        }
        return false;
    }

    public void setCheckEnabled(boolean b) {
        checkEnabled = b;
    }
}
