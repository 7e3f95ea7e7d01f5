/*
 * Shared constants for page-building code. They cover string keys that name page modules and data
 * structures, integer codes for page types, and string codes for the kind of target an image links
 * to. Interface fields are implicitly public static final, so any class can use them directly in
 * switch labels and comparisons.
 */
package com.dorrotor.base_lib.synetro;

public interface MicroConstant {


    //页面 统一标识
    String DARA_TYPE_CATEGORY_ALGO = "categoryListByAlgorithm";// 根据algo横划的展示结构内容

    String DATA_TYPE_CHILDCARE = "childcare";// 育儿常规

    String DATA_TYPE_SLIDER = "slider";  //轮播图数据结构展示
    String DARA_TYPE_HOMEPAGENAVBAR = "homePageNavBar"; // 首页  ---》 导航栏模块化
    String DATA_TYPE_KNOWLEAGELIST = "knowledgeList";// 首页 ---- 知识树 四宫格
    String MEMBER_SAVED_AMOUNT = "memberSavedAmount";
    String DATA_TYPE_COUPON = "couponList";
    String DATA_TYPE_bottomTabColumn = "bottomTabColumn";
    String DATA_TYPE_POSTLIST = "postList";
    String DATA_TYPE_ACTIONLISTv1 = "actionList"; // V1版本
    String DATA_TYPE_ACTIONLISTAI = "actionListAI";
    String DATA_TYPE_ACTIONLISTv2 = "actionListV2"; // V2版本
    String DATA_TYPE_TABLE = "table";
    String DATA_TYPE_BOOKLIST = "booklist";
    String DATA_TYPE_IMAGELIST = "imageList";
    String DATA_TYPE_IMAGELIST_V2 = "magicList";
    String DATA_TYPE_VIDEO = "video";
    String DATA_TYPE_COUNTDOWN = "countDown";
    String DATA_TYPE_SEARCHBAR = "searchBar";


    //首页跳转
    int APP_TYPE_HOME = 1;
    /**
     * The integer page codes are not contiguous. Codes 6 and 8 to 11 are not defined here, and the
     * Box_ codes follow at 13 and 14.
     */
    int APP_TYPE_COLLEGE = 2;
    int APP_TYPE_MALL = 3;
    int APP_TYPE_NODE = 4;
    int APP_TYPE_BOOK = 5;
    int APP_TYPE_NICOBOX = 7;
    int APP_PERSON_CENTER = 12;

    int Box_APP_TYPE_course = 13;
    int Box_APP_TYPE_study = 14;

    int APP_TYPE_BLACK_CARD = 15;


    String DATA_TYPE_NICO_60S = "ngmmSixty";
    String DATA_TYPE_NICO_RADIO = "momRadioStation";
    String DATA_TYPE_LISTEN_WEEK_BOOK = "weekBook";

    //宝典 text
    String DATA_TYPE_FEED_WIKI = "parentingWikiFeed";

    //海景房banner
    String DATA_TYPE_seaView = "seaview";
    String DATA_TYPE_topBanner = "topBanner";


    //底部弹窗
    String DATA_TYPE_BOTTOM = "bottomWindow";

    String DATA_TYPE_FUSHI = "solidFoodsIndex";
    //底部
    String DATA_TYPE_BottomRecommend = "bottomRecommend";

    String DATA_TYPE_appGuideOpenMember = "appGuideOpenMember";
    String DATA_TYPE_appMemberSaveMoney = "appMemberSaveMoney";
    String DATA_TYPE_appCourseStudy = "appCourseStudy";//我的课程
    String DATA_TYPE_appMyOrder = "appMyOrder";
    String DATA_TYPE_memberLimitedTimeBuy = "memberLimitedTimeBuy";//会员页 限时购
    String DATA_TYPE_memberGoodsList = "memberGoodsList";//会员页 组合商品

    //会员权益页
    //会员优惠券
    String DATA_TYPE_memberCard = "memberCard";

    String DATA_TYPE_LIMIT_TIME_TO_BUY = "limitTimeToBuy";
    //拼团砍价
    String DATA_TYPE_GROUP = "groupbuyBargainList";

    //综合feed流
    String DATA_TYPE_BOTTOM_FEED_STREAM = "portalfeed";


    //会员权益tab
    String DATA_PAGE_MEMBER_RIGHTS_NAV = "memberRightsNav";

    //活动专题页配置
    String IMAGE_TYPE_PAGE = "PAGE";
    /**
     * These target type codes are written in upper case, unlike the camelCase module keys above.
     * Because they are plain strings, they must match the incoming values exactly.
     */
    String IMAGE_TYPE_KNOWLEDGE = "KNOWLEDGE";
    String IMAGE_TYPE_TOPIC = "TOPIC";
    String IMAGE_TYPE_ACTIVEGOODS="ACTIVEGOODS";

    String IMAGE_TYPE_GOODS="GOODS";
    String IMAGE_TYPE_COUPON="COUPON";

    String IMAGE_TYPE_COUPONPACK="COUPONPACK";


    String IMAGE_TYPE_POST="POST";



    String IMAGE_TYPE_DUIBALINK="DUIBALINK";

    String IMAGE_TYPE_LINK="LINK";


    //分栏
    String DATA_PAGE_COLUMN = "pageColumn";

    //拼团砍价弹幕
    String MALL_GROUP_BUY_BARRAGE = "barrage";
}
