/*
 * Singleton that looks on the clipboard for a link carrying a fixed marker string and hands it to
 * H5LinkSkipper, but only after privacy consent and only while the clipboard switch is open. A
 * user value stored under CLIPBOARD_SWITCH_STR decides the switch when present. Otherwise the
 * remote config from handleClipConfig decides it: config on opens the switch only once its time
 * gap has passed since the first-seen timestamp, config off opens it, and no config keeps it
 * closed. checkClipIfNeed acts once for each time neeCheck is armed, skips the text it last
 * opened, and empties the clipboard afterward.
 */
package com.dorrotor.base_lib.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.AppConfigBean;
import com.dorrotor.base_lib.database.DBManager;
import com.dorrotor.base_lib.link.H5LinkSkipper;

public class ClipboardMgr {

    private static class ClipboardMgrHolder {
        /**
         * The holder class creates the instance on the first getInstance call, and the JVM's class
         * initialization makes that creation happen only once.
         */
        public final static ClipboardMgr instance = new ClipboardMgr();
    }

    private static final String CLIPBOARD_SWITCH_CONFIG_TIME_STAMP = "clipboard_switch_config_time_stamp";

    public static ClipboardMgr getInstance() {
        return ClipboardMgrHolder.instance;
    }

    public void handleClipConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            return;
        }
        clipboardConfigBean = JSONUtils.parseObject(config, AppConfigBean.ClipboardConfigBean.class);
        if (clipboardConfigBean != null) {
            if (clipboardConfigBean.isSwitchStatus()) {
                // The timestamp is recorded only when it is absent or 0, so the gap counts from
                // the first config seen with the switch on. Config off resets it to 0, so a later
                // on starts the count again.
                if (!DBManager.getInstance().contains(CLIPBOARD_SWITCH_CONFIG_TIME_STAMP)
                        || DBManager.getInstance().getLong(CLIPBOARD_SWITCH_CONFIG_TIME_STAMP) == 0L) {
                    DBManager.getInstance().save(CLIPBOARD_SWITCH_CONFIG_TIME_STAMP, System.currentTimeMillis());
                }
            } else {
                DBManager.getInstance().save(CLIPBOARD_SWITCH_CONFIG_TIME_STAMP, 0L);
            }
        }
    }

    /**
     * Null until handleClipConfig parses a config successfully. It is held only in memory, so it
     * stays null after the process restarts until the config arrives again.
     */
    private AppConfigBean.ClipboardConfigBean clipboardConfigBean;
    private boolean neeCheck = true;

    public void setNeeCheck(boolean neeCheck) {
        this.neeCheck = neeCheck;
    }

    public static final String CLIPBOARD_SWITCH_STR = "ClipBoardSwitch";

    public boolean isClipBoardSwitchOpen() {
        if (DBManager.getInstance().contains(CLIPBOARD_SWITCH_STR)) {
            return DBManager.getInstance().getBoolean(CLIPBOARD_SWITCH_STR);
        } else {
            if (clipboardConfigBean != null) {
                if (clipboardConfigBean.isSwitchStatus()) {
                    final long savedTime = DBManager.getInstance().getLong(CLIPBOARD_SWITCH_CONFIG_TIME_STAMP);
                    // The gap is compared with a difference in milliseconds; for example, a gap of
                    // 86400000 with a timestamp saved 1000 ms ago returns false.
                    return System.currentTimeMillis() - savedTime >= clipboardConfigBean.getEffectTimeGap();
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    public boolean canCheckClipBoard() {
        return BaseApplication.get().isPrivacyAgreed && isClipBoardSwitchOpen();
    }

    public void checkClipIfNeed(Context context) {
        if (canCheckClipBoard()) {

            if (!neeCheck) {
                return;
            }
            // The flag is cleared before reading, so later calls do nothing until
            // setNeeCheck(true), even when no link was found.
            neeCheck = false;

            String copyStr = getPasteNicoString(context);
            if (H5LinkSkipper.isValidUrl(copyStr)
                    && !SharePreferenceUtils.equalLastSkipPastString(context, copyStr)) {
                H5LinkSkipper.newInstance().skip(copyStr);
                SharePreferenceUtils.saveLastSkipPastString(context, copyStr);
                clearClipboard(context);
            }

        }
    }

    public void copyInfoToClipboard(Context context, String textPart) {
        // When the switch is closed or consent is missing, nothing is copied and no error is
        // reported.
        if (!canCheckClipBoard()) {
            return;
        }
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("", textPart);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取剪贴板中去除“打开#年糕妈妈#查看”标记后的内容
     */
    private String getPasteNicoString(Context context) {
        if (!canCheckClipBoard()) {
            return null;
        }
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = clipboard.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                // A non-text item yields null text; the resulting exception is caught, and null is
                // returned.
                CharSequence textContent = clipData.getItemAt(0).getText();
                String content = textContent.toString().trim();
                if (content.contains("打开#年糕妈妈#查看")) {
                    // Content without the marker returns null, so only marked text reaches the
                    // link handling.
                    return content.replace("打开#年糕妈妈#查看", "").trim();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 只需要获取一次剪贴板的内容，立刻清空，防止触发两次。
     */
    private void clearClipboard(Context context) {
        if (!canCheckClipBoard()) {
            return;
        }

        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData primaryClip = clipboard.getPrimaryClip();
                clipboard.setPrimaryClip(primaryClip);
                // Replacing the clip with empty text means the same link cannot trigger a second
                // jump.
                clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
