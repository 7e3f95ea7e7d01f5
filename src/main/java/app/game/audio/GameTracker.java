/*
 * Sends analytics events for element clicks, popup clicks and popup views through a shared
 * tracker. Each event is built from a builder filled with the given names. The two static
 * page-name strings are shared constants for callers to pass as page identifiers.
 */
package app.game.audio;

import app.exposure2.Tracker;

import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;

public class GameTracker {

    public static String GAME_PAGE_NAME = "古诗跟读游戏跟读页";
    public static String GAME_END_PAGE_NAME = "古诗跟读游戏结束页";

    public static void trackElementClick(String elementName, String pageId, String pageTitle) {
        Tracker.commonTracker.trackElementClickBuilder(
                new CommonAppElementClickBean.Builder().elementName(elementName)
                        .pageTitle(pageId)
                        .pageName(pageTitle)
        );
    }

    /**
     * popupName fills the popup position field, as it does in trackPopupView, so a click and a
     * view of the same popup report the same position.
     */
    public static void trackPopupClick(String elementName, String popupName, String popupType) {
        Tracker.commonTracker.trackPopupClickBuilder(
                new CommonPopupClickBean.Builder()
                        .elementName(elementName)
                        .popupPosition(popupName)
                        .popupType(popupType)
        );
    }

    public static void trackPopupView(String popupName, String popupType) {
        Tracker.commonTracker.trackPopupViewBuilder(
                new CommonPopupViewBean.Builder()
                        .popupPosition(popupName)
                        .popupType(popupType)
        );
    }
}
