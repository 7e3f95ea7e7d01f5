/*
 * Reports analytics events for the recitation game through Tracker.App, building each event bean
 * from the labels it is given. The constants hold the Chinese page names, popup positions, element
 * labels and popup types that callers pass in, so event names stay the same across screens.
 */
package mall.dorrotor.com.gendu;

import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean;

public class GenduTrackHub {

    public static final String SHARE_POSITION_PRODUCTION_SHARE = "古诗跟读分享页";

    public static final String PAGE_NAME_GENDU_PLAY = "古诗跟读游戏选择页";

    public static final String PAGE_NAME_GENDU_SELECT = "古诗跟读模式选择页";

    public static final String PAGE_NAME_GENDU_SCORE = "古诗跟读游戏结尾页";

    /**
     * Unlike the other labels, these two positions are not final, so they can be reassigned at
     * runtime.
     */
    public static String POPUP_POSITION_GENDU_PLAY_PAGE = "古诗跟读游戏跟读页";

    public static String POPUP_POSITION_GENDU_SCORE_PAGE = "古诗跟读游戏结束页";

    /**
     * Element names for the mode selection page.
     */
    public static final String ELEMENT_SELECT_DUIDU = "和老师对读";

    public static final String ELEMENT_SELECT_SELF = "宝宝自己读";

    /**
     * Element names for the play page.
     */
    public static final String ELEMENT_PLAY_ORIGINAL = "原声";

    public static final String ELEMENT_PLAY_RERECORD = "重录";

    public static final String ELEMENT_PLAY_PAUSERESUME = "播放键";

    /**
     * Element names for the score page.
     */
    public static final String ELEMENT_SCORE_PLAY_RECORD = "播放录音";

    public static final String ELEMENT_SCORE_SAVE = "保存";

    public static final String ELEMENT_SCORE_SHARE = "分享成果";

    public static final String ELEMENT_SCORE_RERECORD = "重录";

    public static final String ELEMENT_SCORE_ALLOW_SHARE = "允许给大家展示我的作品";

    /**
     * Popup type labels passed to popupView and popupClick.
     */
    public static final String POPUP_VIEW_RERECORDING = "重录弹窗";

    public static final String POPUP_VIEW_INSERT_HEADSET = "插入耳机提示弹窗";

    public static final String POPUP_VIEW_CANCEL_RECORD = "返回取消录制弹窗";


    /**
     * Sends a click on a named element, tagged with the page title and the page name.
     */
    public static void appElementClick(String elementName, String pageTitle, String pageName) {
        Tracker.App.appElementClick(
                new CommonAppElementClickBean.Builder()
                        .elementName(elementName)
                        .pageTitle(pageTitle)
                        .pageName(pageName));
    }

    /**
     * Records that a popup was shown at the given position.
     */
    public static void popupView(String popupPosition, String popupType) {
        Tracker.App.popupView(
                new CommonPopupViewBean.Builder()
                        .popupPosition(popupPosition)
                        .popupType(popupType));
    }

    /**
     * Records a click on an element inside a popup at the given position.
     */
    public static void popupClick(String elementName, String popupPosition, String popupType) {
        Tracker.App.popupClick(
                new CommonPopupClickBean.Builder()
                        .elementName(elementName)
                        .popupPosition(popupPosition)
                        .popupType(popupType));
    }

    /**
     * The business line and column name are fixed, so only the position and the share method
     * change from call to call.
     */
    public static void shareCommonity(String position, String shareMethod) {
        Tracker.App.share(
                new CommonShareBean.Builder()
                        .businessLine("课程")
                        .columnName("古诗跟读")
                        .position(position)
                        .shareMethod(shareMethod));
    }
}
