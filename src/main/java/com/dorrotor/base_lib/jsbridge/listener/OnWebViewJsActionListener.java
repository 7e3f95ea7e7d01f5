/*
 * Gathers, by feature area, the native actions a web page can request through the JS bridge. Base
 * covers navigation, the title bar, sharing, payment and the cart. Parenting, mall content,
 * messages, community, early learning, math games, evaluation and search each have their own
 * interface. The nested interfaces do not depend on one another, so one class can implement any
 * subset. Every method returns nothing, so the interfaces only carry the page's requests to the
 * host.
 */
package com.dorrotor.base_lib.jsbridge.listener;

import com.dorrotor.base_lib.bean.UserFissionBean;
import com.dorrotor.base_lib.jsbridge.bean.CartV2ConfigBean;
import com.dorrotor.base_lib.jsbridge.bean.DLNAPlayBean;
import com.dorrotor.base_lib.jsbridge.bean.EarlyCertificateBean;
import com.dorrotor.base_lib.jsbridge.bean.InvokeLoginBean;
import com.dorrotor.base_lib.jsbridge.bean.LearnLogShareBean;
import com.dorrotor.base_lib.jsbridge.bean.OnLineServiceParams;
import com.dorrotor.base_lib.jsbridge.bean.PingPayBean;
import com.dorrotor.base_lib.jsbridge.bean.PingPayMultiBean;
import com.dorrotor.base_lib.jsbridge.bean.ShareParams;
import com.dorrotor.base_lib.net.myBean.BabyInfo;

import java.util.ArrayList;

public interface OnWebViewJsActionListener {

    /**
     * Covers general page actions: navigation, title bar and mask, sharing, payment, cart
     * management and DLNA casting.
     */
    interface Base {


        void openMiniProgram(String appSourceId, String path, String envVersion);


        void openNativePage(String entrance);

        /**
         * 隐藏工具条
         *
         * @param isBackShow  是否显示返回
         * @param isCloseShow 是否显示关闭
         * @param isShareShow 是否显示分享
         * @param bgColor     设置顶部导航条颜色 #ff000000
         */
        void showToolBar(boolean isBackShow, boolean isCloseShow, boolean isShareShow, String bgColor);

        /**
         * 开启登录页面
         */
        void openLoginPage(InvokeLoginBean bean);

        /**
         * The second overload also carries a url from the page.
         */
        void closeWebPage();

        void closeWebPage(String url);

        void openAppHomePage();

        void openParentChannelIndexPage();

        /**
         * 打开在线客服页面
         */
        void openOnlineServicePage(OnLineServiceParams state);

        /**
         * 设置WebView的Title
         *
         * @param title 标题
         */
        void setWebViewTitle(String title);

        /**
         * 分发中，通知app分享参数
         *
         * @param bean
         */
        void notifyShareParams(ShareParams bean);


        /**
         * 分享
         */
        void callSharePYQ();

        void startShareWechat();

        void getBabyCareAudioStatus();


        void pauseNativePlayer();

        void showNativeSearchBar(String inputText, String placeholder);

        void callShareWX();

        void notifyDeleteTrade();

        /**
         * Takes the same arguments as BaseWebShopCartManager.changeTitleBgColor(boolean, String),
         * so an implementation can pass them straight through.
         */
        void changeTitleBgColor(boolean isW, String color);

        /**
         * Matches BaseWebShopCartManager.changeMaskState, where alpha is scaled from 0..1 to
         * 0..255.
         */
        void changeMaskState(boolean isShow, String colorStr, double alpha);

        void getWebViewHeight(int height);


        void enableRefresh(boolean isRefresh);

        /**
         * fissionId is a boxed Long, so it may arrive as null and must be checked before unboxing.
         */
        void giveFission(Long fissionId, String fissionUnionId);

        void startVueInstanceListener(String instance);

        void openPersonInfo(long userId);

        void initDLNA();

        void startDLNAPlay(DLNAPlayBean dlnaPlayBean);

        void openShowBigImage(int checkPosition, ArrayList<String> img);

        void openCashierPage(PingPayBean pingPayBean);

        void openFissionPoster(UserFissionBean fissionBean);

        void refreshCartNum();

        void phoneBindWx();

        void addPintuanV2ShareCount();

        void openCashierPageMulti(PingPayMultiBean pingPayMultiBean);

        /**
         * The status uses the manager's values, 0 for normal and 1 for editing, and can be handed
         * to BaseWebShopCartManager.toggleCartManager.
         */
        void toggleCartManager(int status);

        /**
         * The manager's version also takes an ignoreCartV2Config flag, which the implementation
         * has to supply itself.
         */
        void cartV2Config(CartV2ConfigBean cartV2Config);

        void openMallHomePage();

        /**
         * Two variants with the same parameter; each toggles a share icon on or off.
         */
        void showDistributionShareIcon(boolean isShow);

        void showDistributionShareIconNew(boolean isShow);
    }

    /**
     * 育儿
     */
    interface Parenting{
        // 跳转到育儿首页
        void openParentingHomePage();
        // 跳转到育儿专题
        void openFeatureListPage();
        // 跳转到育儿专题详情
        void openFeatureDetailPage(long id);
        // 跳转育儿百科详情
        void openParentingKnowledgeListPage(long id);
        // 跳转必读育儿
        void openRequiredParentingPage();
        // 跳转编辑宝宝信息页面
        void openEditBabyInfoPage(BabyInfo babyInfo);
        /**
         * Takes no arguments, unlike most openers here.
         */
        void openAddtoPayPage();

        void skipToSignPromotionPage();
    }

    /**
     * 商城/内容
     */
    interface Content {
        // 打开学院首页
        void openCollegeHomePage();
        // 打开妈妈课堂首页
        void openKnowledgePage(long id, long productId, int tabType, int  displayEditType, String pageTitle, int operationType);

        void openGroupBuyInfo(long productId);
        // 打开已购课程首页
        void openBoughtCoursePage();
    }


    /**
     * 消息
     */
    interface Message{
        void checkPushOpen(String action);

        void openMessagePage();
    }

    /**
     * 社区
     */
    interface Community {
        // 话题列表
        void openTopicListPage();
        // 话题详情
        void openTopicDetailPage(long topicId);
        // 博文详情
        void openPostDetailPage(long postId);
        // 社区首页
        void openCommunityHomePage();
    }


    /**
     * 早教
     */
    interface Learn {
        //早教首页
        void openLearnHomePage(Integer type, Integer title);

        void goEarlyGame(int currentTab, int backPageType);

        //跳转课程详情
        void openLearnDetailPage(long productId, long taskType, int mistSkuType);

        //证书页面
        void openLearnCertificatePage(EarlyCertificateBean params);

        //显示证书
        void showLearnCertification(String courseName, long modelId);

        void refreshMonth(int taskType);

        void exitFromCertOrFirst(String channelUrl);

        //展示分享
        void postWXShareNew(String img, String path, String title, String content);

        //活动签到
        void socialSign(int type, long classId, String name, long cityId);

        //学习日志分享
        void openLearnLogShare(LearnLogShareBean params);

        //课程预览页面
        void openLearnPreviewPage(long productId);

        //邀请页面
        void openInvitePage(String channelId);

        void openLearnCourDetail(long courseId, long lessonId);

        void openLearnBeforeBuyPage(String params);

        void openGamCourseSharePoster(String goodsId, String title);

        void showShare(int type);

        void gameGetMusicStatus();

        void operateSubPopup(boolean isShow);

        void operateAddressFloat(boolean isShow, int channelId);

        void openSocialActivityList();

        void shareQrToWechat(String image);

        void openCourseDetail(long productId);
    }

    /**
     * Math game navigation and token reset; ids and subject type come as long values.
     */
    interface MathBox {
        void openMathDetail(long subjectType, String meta);

        void openMathGameDetail(long gameId, String avatar);

        void openMathLoading(long gameId, long levelId, long subjectType, boolean dontToHome);

        void resetMathGameToken();
    }

    /**
     * Evaluation home for a task and a click report.
     */
    interface Evaluation {
        void openEvaluationHome(long taskId);

        void introClick();
    }


    /**
     * 搜索
     */
    interface Search {
        void openSearchPage();
    }
}
