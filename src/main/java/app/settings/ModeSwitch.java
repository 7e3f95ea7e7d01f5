/*
 * Stores an on/off mode as 1 or 2 through AppPreferences.setUserLearnVersionCode. isModeOn is true
 * only for 1, so 2 or any other stored value reads as off.
 */
package app.settings;

import com.dorrotor.base_lib.utils.AppPreferences;

public class ModeSwitch {

    /**
     * 设置模式为开启（对应值为 1）
     */
    public static void setModeOn() {
        AppPreferences.setUserLearnVersionCode(1);
    }

    /**
     * 设置模式为关闭（对应值为 2）
     */
    public static void setModeOff() {
        AppPreferences.setUserLearnVersionCode(2);
    }

    /**
     * 判断当前是否处于开启状态
     *
     * @return true 表示开启，false 表示关闭
     */
    public static boolean isModeOn() {
        return AppPreferences.getUserLearnVersionCode() == 1;
    }
}
