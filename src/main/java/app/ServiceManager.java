/*
 * Hands out Retrofit proxies for the app's HTTP API interfaces from one static instance reached
 * through getInstance. Many getters build a dedicated Retrofit on a fixed ApiUrls base URL with
 * the HttpClientProvider client, a Gson converter and an RxJava2 call adapter, then keep the proxy
 * in a field so later calls reuse it. The other getters go through createService, which lazily
 * builds one shared Retrofit on knowledgeApiUrl and calls create on it for every request without
 * storing the proxy. A few getters only forward to another getter and so share its stored proxy.
 * clearInstance drops the manager, so the next getInstance starts with every cache empty and
 * rebuilds proxies against whatever ApiUrls returns at that time.
 */
package app;

import app.api.AccountApi;
import app.api.AdPopupApi;
import app.api.BabyInfoApi;
import app.api.CartApi;
import app.api.ChildRearingApi;
import app.api.CommentApi;
import app.api.ContentApi;
import app.api.CourseApi;
import app.api.CouponApi;
import app.api.CrashFileApi;
import app.api.CreditApi;
import app.api.CustomerServiceApi;
import app.api.DistributionApi;
import app.api.EarlyLearningApi;
import app.api.EducationApi;
import app.api.EvaluationApi;
import app.api.FeedApi;
import app.api.FeedStreamApi;
import app.api.FeedbackApi;
import app.api.FileUploadApi;
import app.api.FollowApi;
import app.api.FreeCourseApi;
import app.api.GoodsApi;
import app.api.KnowApi;
import app.api.LiveApi;
import app.api.MemberApi;
import app.api.MessageApi;
import app.api.MessageApi2;
import app.api.ParentChildApi;
import app.api.PayApi;
import app.api.PersonalCenterApi;
import app.api.PostApi;
import app.api.PreSaleApi;
import app.api.SearchApi;
import app.api.SearchWordApi;
import app.api.ShortLinkApi;
import app.api.TagApi;
import app.api.TagListApi;
import app.api.TopicApi;
import app.api.TradeApi;
import app.api.UserApi;
import app.api.AlneFenService;
import app.api.CardService;
import app.api.CommentService;
import app.api.CourseService;
import app.api.EducationService;
import app.api.FeedStreamService;
import app.api.FindService;
import app.api.GrowthService;
import app.api.HbService;
import app.api.KnowledgeApi;
import app.api.LearnService;
import app.api.LikeService;
import app.api.MallService;
import app.api.MessageService;
import app.api.OrderService;
import app.api.ParentChannelApi;
import app.api.ParentChildService;
import app.api.PersonalApi;
import app.api.PostService;
import app.api.RankingService;
import app.api.RecommendService;
import app.api.ReportService;
import app.api.SearchService;
import app.api.ShortLinkService;
import app.api.SyneTroService;
import app.api.TopicService;
import app.api.UploadService;
import app.api.UserInfoService;
import app.api.UserService;
import app.api.MenuService;
import app.api.ProfileService;
import app.config.ApiUrls;
import app.net.HttpClientProvider;

import com.dorrotor.base_lib.net.service.DalveRixService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceManager {
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed manager; being public, it can also be read or reassigned directly.
     */
    public static volatile ServiceManager singleton = null;

    /**
     * Shared Retrofit behind createService, built on first use against knowledgeApiUrl; the
     * getters that keep their own fields never read it and build separate instances.
     */
    public Retrofit retrofit;

    /**
     * Filled by getCustomerServiceApi on first call and null until then; each field below caches
     * the proxy of its declared type for one getter, whatever the field is called.
     */
    private CustomerServiceApi mealService;
    /**
     * Filled by getCommunityService.
     */
    private BabyInfoApi communityService;
    /**
     * Filled by getAlbumService, and through it by getAccountApi.
     */
    private AccountApi albumService;
    /**
     * Filled by getBabyService, and through it by getAdPopupApi.
     */
    private AdPopupApi sleepService;
    /**
     * Filled by getDalveRixService.
     */
    private DalveRixService dalveRixService;
    /**
     * Filled by getLiveService.
     */
    private EarlyLearningApi liveService;
    /**
     * Filled by getScheduleService.
     */
    private MemberApi menuService;
    /**
     * Filled by getReviewService.
     */
    private EvaluationApi reviewService;
    /**
     * Filled by getSearchApi.
     */
    private SearchApi momentService;
    /**
     * Filled by getThemeService.
     */
    private ContentApi themeService;
    /**
     * Filled by getPayApi.
     */
    private PayApi growthService;
    /**
     * Filled by getExpertService.
     */
    private CouponApi expertService;
    /**
     * Filled by getMessageApi; public, but null when read directly before that getter has run.
     */
    public MessageApi bannerService;
    /**
     * Filled by getFileUploadApi; public, but null until that getter has run.
     */
    public FileUploadApi discoveryService;
    /**
     * Filled by getUserApi.
     */
    private UserApi searchService;
    /**
     * Filled by getTopicApi; public, but null until that getter has run.
     */
    public TopicApi accountService;
    /**
     * Filled by getParentChildApi.
     */
    private ParentChildApi courseService;
    /**
     * Filled by getVideoService.
     */
    private CommentApi videoService;
    /**
     * Filled by getCollectionService.
     */
    private CourseApi rankService;
    /**
     * Filled by getRankService.
     */
    private LiveApi rankingService;
    /**
     * Filled by getAddressService.
     */
    private GoodsApi addressService;
    /**
     * Filled by getPayService.
     */
    private EducationApi payService;
    /**
     * Filled by getNoticeService.
     */
    private FeedApi noticeService;
    /**
     * Filled by getMomentService; public, but null until that getter has run.
     */
    public FeedbackApi draftService;
    /**
     * Filled by getPersonalCenterApi.
     */
    private PersonalCenterApi profileService;
    /**
     * Filled by getShopService.
     */
    private CrashFileApi shopService;
    /**
     * Filled by getMissionService.
     */
    private DistributionApi missionService;
    /**
     * Filled by getShortLinkApi.
     */
    private ShortLinkApi orderService;
    /**
     * Filled by getTagListApi.
     */
    private TagListApi userService;
    /**
     * Filled by getCartApi; public, but null until that getter has run.
     */
    public CartApi musicService;
    /**
     * Filled by getPostApi; public, but null until that getter has run.
     */
    public PostApi homeService;
    /**
     * Filled by getRecipeService.
     */
    private TagApi recipeService;
    /**
     * Filled by getToolService, and through it by getFollowApi.
     */
    private FollowApi toolService;
    /**
     * Filled by getFeedbackService.
     */
    private CreditApi feedbackService;
    /**
     * Filled by getSleepService; public, but null until that getter has run.
     */
    public ChildRearingApi sleepTrackService;
    /**
     * Filled by getPlanService.
     */
    private SearchWordApi planService;
    /**
     * Filled by getChatService.
     */
    private FreeCourseApi chatService;
    /**
     * Filled by getKnowApi; public, but null until that getter has run.
     */
    public KnowApi channelService;
    /**
     * Filled by getFeedStreamApi.
     */
    private FeedStreamApi scheduleService;
    /**
     * Filled by getTrackService; public, but null until that getter has run.
     */
    public MessageApi2 trackService;
    /**
     * Filled by getReadingService.
     */
    private PreSaleApi readingService;
    /**
     * Filled by getTradeApi.
     */
    private TradeApi collectionService;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check under the class lock stops two threads that both saw null from each creating a
     * manager.
     */
    public static ServiceManager getInstance() {
        if (singleton == null) {
            synchronized (ServiceManager.class) {
                if (singleton == null) {
                    singleton = new ServiceManager();
                }
            }
        }
        return singleton;
    }

    /**
     * Only drops the static reference: managers and proxies already handed out keep working, and
     * the next getInstance creates a manager whose fields are all empty, so every proxy is rebuilt
     * with the ApiUrls values current at that time.
     */
    public static void clearInstance() {
        singleton = null;
    }

    /**
     * Pattern shared by every caching getter: on the first call build a Retrofit with this base
     * URL, the HttpClientProvider client, Gson conversion and RxJava2 call adaptation, create the
     * proxy and store it; later calls return the stored proxy.
     */
    public MessageApi2 getTrackService() {
        if (trackService == null) {
            // Retrofit.Builder.baseUrl throws IllegalArgumentException when the URL's path does
            // not end in a slash, so the ApiUrls value must keep its trailing slash; if building
            // throws, the field stays null and the next call tries again.
            trackService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.contentApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(MessageApi2.class);
        }
        return trackService;
    }

    /**
     * MessageApi and MessageApi2 both use contentApiUrl but come from separate Retrofit instances,
     * so their caches are independent of each other.
     */
    public MessageApi getMessageApi() {
        if (bannerService == null) {
            bannerService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.contentApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(MessageApi.class);
        }
        return bannerService;
    }

    /**
     * Served from knowledgeApiUrl, the same host createService uses, yet it builds its own
     * Retrofit instead of going through the shared one.
     */
    public ParentChildApi getParentChildApi(){
        if (courseService == null) {
            courseService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.knowledgeApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ParentChildApi.class);
        }
        return courseService;
    }

    /**
     * KnowApi on contentApiUrl; once built, the proxy is reachable both here and through the
     * public channelService field.
     */
    public KnowApi getKnowApi() {
        if (channelService == null) {
            channelService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.contentApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(KnowApi.class);
        }
        return channelService;
    }

    /**
     * The only interface on payApiUrl; its proxy is kept in growthService.
     */
    public PayApi getPayApi() {
        if (growthService == null) {
            growthService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.payApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(PayApi.class);
        }
        return growthService;
    }

    /**
     * Each contentApiUrl getter builds a separate Retrofit, so the host settings are repeated per
     * interface rather than shared.
     */
    public PersonalCenterApi getPersonalCenterApi() {
        if (profileService == null) {
            profileService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.contentApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(PersonalCenterApi.class);
        }
        return profileService;
    }

    /**
     * The only interface on portalFeedUrl; FeedStreamService from getFeedStreamService is a
     * different interface sent to knowledgeApiUrl through createService.
     */
    public FeedStreamApi getFeedStreamApi() {
        if (scheduleService == null) {
            scheduleService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.portalFeedUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(FeedStreamApi.class);
        }
        return scheduleService;
    }

    /**
     * Adds the call adapter before the converter; Retrofit keeps those two kinds in separate
     * lists, so their order relative to each other does not change behaviour.
     */
    public PostApi getPostApi(){
        if(homeService == null){
            homeService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.contentApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(PostApi.class);
        }
        return homeService;
    }

    /**
     * The only interface on protectUrl.
     */
    public CustomerServiceApi getCustomerServiceApi() {
        if (mealService == null) {
            mealService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.protectUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(CustomerServiceApi.class);
        }
        return mealService;
    }

    /**
     * SearchApi goes to searchApiUrl, while getSearchService returns the separate SearchService
     * interface from the shared knowledgeApiUrl Retrofit.
     */
    public SearchApi getSearchApi(){
        if(momentService == null){
            momentService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.searchApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(SearchApi.class);
        }
        return momentService;
    }

    /**
     * The only interface on cartApiUrl; the proxy is also visible through the public musicService
     * field.
     */
    public CartApi getCartApi(){
        if(musicService == null){
            musicService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.cartApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(CartApi.class);
        }
        return musicService;
    }

    /**
     * ShortLinkApi uses shortUrl; ShortLinkService from getShortLinkService is a different
     * interface on knowledgeApiUrl.
     */
    public ShortLinkApi getShortLinkApi(){
        if(orderService == null){
            orderService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.shortUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ShortLinkApi.class);
        }
        return orderService;
    }

    /**
     * DalveRixService comes from base_lib, not app.api, but is built the same way on
     * knowledgeApiUrl.
     */
    public DalveRixService getDalveRixService() {
        // Stored like the app.api proxies, so repeated calls return the same instance until
        // clearInstance replaces the manager.
        if (dalveRixService == null) {
            dalveRixService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.knowledgeApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(DalveRixService.class);
        }
        return dalveRixService;
    }

    /**
     * TagListApi and TagApi (from getRecipeService) share contentApiUrl but are cached in separate
     * fields.
     */
    public TagListApi getTagListApi() {
        if (userService == null) {
            userService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.contentApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(TagListApi.class);
        }
        return userService;
    }

    /**
     * TopicApi is cached here on contentApiUrl; TopicService from getTopicService is a separate
     * interface on knowledgeApiUrl and is not cached.
     */
    public TopicApi getTopicApi() {
        if (accountService == null) {
            accountService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.contentApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(TopicApi.class);
        }
        return accountService;
    }

    /**
     * The only interface on tradeApiUrl.
     */
    public TradeApi getTradeApi() {
        if (collectionService == null) {
            collectionService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.tradeApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(TradeApi.class);
        }
        return collectionService;
    }

    /**
     * The only interface on nodeWebApiUrl; UploadService from getUploadService is separate and
     * goes through createService.
     */
    public FileUploadApi getFileUploadApi() {
        if (discoveryService == null) {
            discoveryService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.nodeWebApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(FileUploadApi.class);
        }
        return discoveryService;
    }

    /**
     * UserApi is cached on contentApiUrl; UserService and UserInfoService come from createService
     * on knowledgeApiUrl instead.
     */
    public UserApi getUserApi() {
        if (searchService == null) {
            searchService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.contentApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(UserApi.class);
        }
        return searchService;
    }

    /**
     * Generic entry point for interfaces without a dedicated field: the first call builds the
     * shared Retrofit, and every call, the first included, passes cls to retrofit.create. The
     * proxy is not stored here, so a caller wanting one instance must keep it itself.
     */
    public <T> T createService(Class<T> cls) {
        // Once built, the shared Retrofit keeps its base URL and client for the life of this
        // manager, even if ApiUrls would now return something else.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiUrls.knowledgeApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        // cls must be an interface; Retrofit.create rejects anything else with
        // IllegalArgumentException.
        return retrofit.create(cls);
    }


    /**
     * The only interface on accountApiUrl; getAccountApi forwards here, so both methods return the
     * same cached proxy.
     */
    public AccountApi getAlbumService() {
        if (albumService == null) {
            albumService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.accountApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(AccountApi.class);
        }
        return albumService;
    }


    /**
     * AdPopupApi on cardApiUrl, also returned by getAdPopupApi; CouponApi and PreSaleApi share
     * this host but each has its own Retrofit and field.
     */
    public AdPopupApi getBabyService() {
        if (sleepService == null) {
            sleepService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.cardApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(AdPopupApi.class);
        }
        return sleepService;
    }

    /**
     * BabyInfoApi is served from contentApiUrl and kept in communityService.
     */
    public BabyInfoApi getCommunityService() {
        if (communityService == null) {
            communityService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.contentApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(BabyInfoApi.class);
        }
        return communityService;
    }


    /**
     * CouponApi, the second cardApiUrl interface.
     */
    public CouponApi getExpertService() {
        if (expertService == null) {
            expertService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.cardApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(CouponApi.class);
        }
        return expertService;
    }

    /**
     * PreSaleApi, the third cardApiUrl interface.
     */
    public PreSaleApi getReadingService() {
        if (readingService == null) {
            readingService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.cardApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(PreSaleApi.class);
        }
        return readingService;
    }

    /**
     * ChildRearingApi on knowledgeApiUrl with its own Retrofit; the proxy is also public as
     * sleepTrackService.
     */
    public ChildRearingApi getSleepService() {
        if (sleepTrackService == null) {
            sleepTrackService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.knowledgeApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ChildRearingApi.class);
        }
        return sleepTrackService;
    }

    /**
     * CommentApi on contentApiUrl; CommentService from getCommentService is a different interface
     * on knowledgeApiUrl.
     */
    public CommentApi getVideoService() {
        if (videoService == null) {
            videoService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.contentApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(CommentApi.class);
        }
        return videoService;
    }

    /**
     * SearchWordApi is served from contentApiUrl, not from searchApiUrl like SearchApi.
     */
    public SearchWordApi getPlanService() {
        if (planService == null) {
            planService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.contentApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(SearchWordApi.class);
        }
        return planService;
    }

    /**
     * TagApi on contentApiUrl, kept in recipeService.
     */
    public TagApi getRecipeService() {
        if (recipeService == null) {
            recipeService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.contentApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(TagApi.class);
        }
        return recipeService;
    }

    /**
     * The only interface on buyerShowUrl; the proxy built here is a CrashFileApi.
     */
    public CrashFileApi getShopService() {
        if (shopService == null) {
            shopService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.buyerShowUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(CrashFileApi.class);
        }
        return shopService;
    }

    /**
     * CreditApi on scoreApiUrl, the only interface on that host.
     */
    public CreditApi getFeedbackService() {
        if (feedbackService == null) {
            feedbackService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.scoreApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(CreditApi.class);
        }
        return feedbackService;
    }

    /**
     * DistributionApi on distUrl, the only interface on that host.
     */
    public DistributionApi getMissionService() {
        if (missionService == null) {
            missionService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.distUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(DistributionApi.class);
        }
        return missionService;
    }

    /**
     * Caches an EducationApi proxy on knowledgeApiUrl; getEducationApi reaches the same interface
     * and host through createService, but returns a proxy from the shared Retrofit rather than
     * this cached one.
     */
    public EducationApi getPayService() {
        if (payService == null) {
            payService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.knowledgeApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(EducationApi.class);
        }
        return payService;
    }

    /**
     * EvaluationApi on learningApiUrl, a host shared only with EarlyLearningApi from
     * getLiveService.
     */
    public EvaluationApi getReviewService() {
        if (reviewService == null) {
            reviewService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.learningApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(EvaluationApi.class);
        }
        return reviewService;
    }

    /**
     * FeedApi on contentApiUrl; unrelated to FeedStreamApi, which uses portalFeedUrl.
     */
    public FeedApi getNoticeService() {
        if (noticeService == null) {
            noticeService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.contentApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(FeedApi.class);
        }
        return noticeService;
    }


    /**
     * FeedbackApi on contentApiUrl, kept in the public draftService field.
     */
    public FeedbackApi getMomentService() {
        if (draftService == null) {
            draftService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.contentApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(FeedbackApi.class);
        }
        return draftService;
    }


    /**
     * FollowApi on contentApiUrl; getFollowApi forwards here and shares this proxy.
     */
    public FollowApi getToolService() {
        if (toolService == null) {
            toolService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.contentApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(FollowApi.class);
        }
        return toolService;
    }

    /**
     * FreeCourseApi on knowledgeApiUrl with its own Retrofit.
     */
    public FreeCourseApi getChatService() {
        if (chatService == null) {
            chatService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.knowledgeApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(FreeCourseApi.class);
        }
        return chatService;
    }

    /**
     * The only interface on goodsApiUrl; the proxy built here is a GoodsApi.
     */
    public GoodsApi getAddressService() {
        if (addressService == null) {
            addressService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.goodsApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(GoodsApi.class);
        }
        return addressService;
    }

    /**
     * ContentApi is served from knowledgeApiUrl, not from contentApiUrl.
     */
    public ContentApi getThemeService() {
        if (themeService == null) {
            themeService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.knowledgeApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ContentApi.class);
        }
        return themeService;
    }

    /**
     * EarlyLearningApi on learningApiUrl; LiveApi is the interface on liveApiUrl, returned by
     * getRankService.
     */
    public EarlyLearningApi getLiveService() {
        if (liveService == null) {
            liveService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.learningApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(EarlyLearningApi.class);
        }
        return liveService;
    }

    /**
     * The only interface on liveApiUrl; RankingService from getRankingService is a separate
     * interface on knowledgeApiUrl.
     */
    public LiveApi getRankService() {
        if (rankingService == null) {
            rankingService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.liveApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(LiveApi.class);
        }
        return rankingService;
    }

    /**
     * Caches a CourseApi proxy on knowledgeApiUrl; getCourseApi reaches the same interface and
     * host through createService, returning a proxy from the shared Retrofit instead of this
     * cached one.
     */
    public CourseApi getCollectionService() {
        if (rankService == null) {
            rankService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.knowledgeApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(CourseApi.class);
        }
        return rankService;
    }

    /**
     * MemberApi on memberApiUrl, the only interface on that host; MenuService from getMenuService
     * is unrelated and goes through createService.
     */
    public MemberApi getScheduleService() {
        if (menuService == null) {
            menuService = new Retrofit.Builder()
                    .baseUrl(ApiUrls.memberApiUrl())
                    .client(HttpClientProvider.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(MemberApi.class);
        }
        return menuService;
    }

    /**
     * Alias of getAlbumService; both return the proxy cached in albumService.
     */
    public AccountApi getAccountApi() {
        return getAlbumService();
    }

    /**
     * Alias of getBabyService, sharing the AdPopupApi proxy held in sleepService.
     */
    public AdPopupApi getAdPopupApi() {
        return getBabyService();
    }

    /**
     * Each createService wrapper below goes to knowledgeApiUrl through the shared Retrofit and
     * stores nothing, so every call asks retrofit.create again.
     */
    public AlneFenService getAlneFenService() {
        return createService(AlneFenService.class);
    }

    public CardService getCardService() {
        return createService(CardService.class);
    }

    public CommentService getCommentService() {
        return createService(CommentService.class);
    }

    /**
     * Separate from the CourseApi proxy that getCollectionService caches.
     */
    public CourseApi getCourseApi() {
        return createService(CourseApi.class);
    }

    /**
     * Unrelated to the courseService field, which caches ParentChildApi.
     */
    public CourseService getCourseService() {
        return createService(CourseService.class);
    }

    /**
     * Separate from the EducationApi proxy that getPayService caches.
     */
    public EducationApi getEducationApi() {
        return createService(EducationApi.class);
    }

    public EducationService getEducationService() {
        return createService(EducationService.class);
    }

    public FeedStreamService getFeedStreamService() {
        return createService(FeedStreamService.class);
    }

    public FindService getFindService() {
        return createService(FindService.class);
    }

    /**
     * Forwards to getToolService rather than createService, so it uses contentApiUrl and the
     * cached proxy.
     */
    public FollowApi getFollowApi() {
        return getToolService();
    }

    /**
     * Unrelated to the growthService field, which caches PayApi.
     */
    public GrowthService getGrowthService() {
        return createService(GrowthService.class);
    }

    public HbService getHbService() {
        return createService(HbService.class);
    }

    public KnowledgeApi getKnowledgeApi() {
        return createService(KnowledgeApi.class);
    }

    public LearnService getLearnService() {
        return createService(LearnService.class);
    }

    public LikeService getLikeService() {
        return createService(LikeService.class);
    }

    public MallService getMallService() {
        return createService(MallService.class);
    }

    /**
     * MessageService goes to knowledgeApiUrl, unlike MessageApi and MessageApi2 on contentApiUrl.
     */
    public MessageService getMessageService() {
        return createService(MessageService.class);
    }

    /**
     * Unrelated to the orderService field, which caches ShortLinkApi.
     */
    public OrderService getOrderService() {
        return createService(OrderService.class);
    }

    public ParentChannelApi getParentChannelApi() {
        return createService(ParentChannelApi.class);
    }

    /**
     * ParentChildService is separate from ParentChildApi, which getParentChildApi caches on the
     * same host.
     */
    public ParentChildService getParentChildService() {
        return createService(ParentChildService.class);
    }

    public PersonalApi getPersonalApi() {
        return createService(PersonalApi.class);
    }

    /**
     * PostService on knowledgeApiUrl differs from PostApi, which getPostApi serves from
     * contentApiUrl.
     */
    public PostService getPostService() {
        return createService(PostService.class);
    }

    /**
     * Unrelated to the rankingService field, which caches LiveApi.
     */
    public RankingService getRankingService() {
        return createService(RankingService.class);
    }

    public RecommendService getRecommendService() {
        return createService(RecommendService.class);
    }

    public ReportService getReportService() {
        return createService(ReportService.class);
    }

    /**
     * Unrelated to the searchService field, which caches UserApi.
     */
    public SearchService getSearchService() {
        return createService(SearchService.class);
    }

    public ShortLinkService getShortLinkService() {
        return createService(ShortLinkService.class);
    }

    public SyneTroService getSyneTroService() {
        return createService(SyneTroService.class);
    }

    public TopicService getTopicService() {
        return createService(TopicService.class);
    }

    public UploadService getUploadService() {
        return createService(UploadService.class);
    }

    public UserInfoService getUserInfoService() {
        return createService(UserInfoService.class);
    }

    /**
     * Unrelated to the userService field, which caches TagListApi.
     */
    public UserService getUserService() {
        return createService(UserService.class);
    }

    /**
     * Unrelated to the menuService field, which caches MemberApi.
     */
    public MenuService getMenuService() {
        return createService(MenuService.class);
    }

    /**
     * Unrelated to the profileService field, which caches PersonalCenterApi.
     */
    public ProfileService getProfileService() {
        return createService(ProfileService.class);
    }
}
