/*
 * A process-wide singleton holds one Retrofit instance and a map from each service interface to
 * the proxy built for it. getServiceFactory creates the singleton lazily with double-checked
 * locking. Every typed getter routes through create, which fills the map on the first request, so
 * repeated calls return the same proxy. clear only drops the singleton reference, so the next
 * getServiceFactory call builds a new Retrofit, reads ApiUrls.apiHost() again and starts with an
 * empty map.
 */
package com.dorrotor.base_lib.net;

import com.dorrotor.base_lib.net.service.AccountBindService;
import com.dorrotor.base_lib.net.service.AccountService;
import com.dorrotor.base_lib.net.service.AdService;
import com.dorrotor.base_lib.net.service.AppService;
import com.dorrotor.base_lib.net.service.BabyInfoService;
import com.dorrotor.base_lib.net.service.CommentService;
import com.dorrotor.base_lib.net.service.CommonService;
import com.dorrotor.base_lib.net.service.PayService;
import com.dorrotor.base_lib.net.service.EvaluationService;
import com.dorrotor.base_lib.net.service.CreditService;
import com.dorrotor.base_lib.net.service.ChildRearingService;
import com.dorrotor.base_lib.net.service.ContentSearchService;
import com.dorrotor.base_lib.net.service.ContentTagService;
import com.dorrotor.base_lib.net.service.CouponService;
import com.dorrotor.base_lib.net.service.DistributionService;
import com.dorrotor.base_lib.net.service.EducationService;
import com.dorrotor.base_lib.net.service.FeedService;
import com.dorrotor.base_lib.net.service.FollowerService;
import com.dorrotor.base_lib.net.service.FreeCourseService;
import com.dorrotor.base_lib.net.service.GoodsService;
import com.dorrotor.base_lib.net.service.KnowledgeService;
import com.dorrotor.base_lib.net.service.LearnService;
import com.dorrotor.base_lib.net.service.LiveService;
import com.dorrotor.base_lib.net.service.MathService;
import com.dorrotor.base_lib.net.service.MemberService;
import com.dorrotor.base_lib.net.service.MessageService;
import com.dorrotor.base_lib.net.service.MessageServiceV2;
import com.dorrotor.base_lib.net.service.ParentChildService;
import com.dorrotor.base_lib.net.service.ParentingService;
import com.dorrotor.base_lib.net.service.PersonalCenterService;
import com.dorrotor.base_lib.net.service.PostService;
import com.dorrotor.base_lib.net.service.SearchService;
import com.dorrotor.base_lib.net.service.ShopCartService;
import com.dorrotor.base_lib.net.service.ShortService;
import com.dorrotor.base_lib.net.service.TagService;
import com.dorrotor.base_lib.net.service.TopicService;
import com.dorrotor.base_lib.net.service.UploadService;
import com.dorrotor.base_lib.net.service.UserService;

import java.util.HashMap;
import java.util.Map;

import app.api.TradeApi;
import app.config.ApiUrls;
import app.net.HttpClientProvider;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services against the API host ApiUrls gives for the current environment,
 * with the shared HTTP client, Gson and RxJava2. Each service is built once and cached until
 * {@link #clear()}; the base URL is read when the first service is built.
 */
public class ServiceFactory {

    /**
     * Read outside the lock in getServiceFactory and written under the class lock; volatile makes
     * a write from one thread visible to that unlocked read in another.
     */
    private static volatile ServiceFactory instance;

    /**
     * One Retrofit per factory instance, fixed at construction, so changing the host takes clear()
     * followed by a new lookup.
     */
    private final Retrofit retrofit;
    /**
     * A cache of built proxies keyed by interface class. It is a plain HashMap, so every access
     * goes through the synchronized create.
     */
    private final Map<Class<?>, Object> services = new HashMap<>();

    private ServiceFactory() {
        // Retrofit's builder rejects a base URL whose path does not end in '/', so
        // ApiUrls.apiHost() must return one. Any exception here propagates out of
        // getServiceFactory and leaves instance null, so the next call tries again.
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.apiHost())
                .client(HttpClientProvider.getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ServiceFactory getServiceFactory() {
        // The first check runs without the lock, so calls after creation never take it; the second
        // check inside the lock stops two threads that both saw null from building two factories.
        if (instance == null) {
            synchronized (ServiceFactory.class) {
                if (instance == null) {
                    instance = new ServiceFactory();
                }
            }
        }
        return instance;
    }

    /**
     * An alias of getServiceFactory that returns the same singleton.
     */
    public static ServiceFactory getInstance() {
        return getServiceFactory();
    }

    /** Drops every built service, so the next call rebuilds them (for example after an environment switch). */
    public static void clear() {
        // Takes the same lock as creation, so clearing cannot interleave with the inner
        // check-and-assign. Factories and proxies already handed out stay usable and keep their
        // old base URL.
        synchronized (ServiceFactory.class) {
            instance = null;
        }
    }

    /**
     * Looks up the current singleton on every call, so after clear() it reaches the rebuilt
     * factory.
     */
    public static EducationService education() {
        return getServiceFactory().getEducationService();
    }

    /**
     * synchronized guards the HashMap and its check-then-put, so two threads asking for the same
     * interface get one proxy. The cast holds because each entry is stored under the class it was
     * built from. retrofit.create throws IllegalArgumentException for a class that is not an
     * interface, and nothing is cached in that case.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T create(Class<T> service) {
        Object cached = services.get(service);
        if (cached == null) {
            cached = retrofit.create(service);
            services.put(service, cached);
        }
        return (T) cached;
    }

    /**
     * Each typed getter below calls create with the class of its own return type; the first call
     * builds the proxy, and later calls return the cached one.
     */
    public AccountBindService getAccountBindService() {
        return create(AccountBindService.class);
    }

    public AccountService getAccountService() {
        return create(AccountService.class);
    }

    /**
     * Uses the same AccountService key as getAccountService, so both getters return one shared
     * proxy.
     */
    public AccountService getAlbumService() {
        return create(AccountService.class);
    }

    public AdService getAdService() {
        return create(AdService.class);
    }

    public AppService getAppService() {
        return create(AppService.class);
    }

    public BabyInfoService getBabyInfoService() {
        return create(BabyInfoService.class);
    }

    /**
     * Shares the cached BabyInfoService proxy with getBabyInfoService.
     */
    public BabyInfoService getCommunityService() {
        return create(BabyInfoService.class);
    }

    /**
     * Returns the CouponService proxy, cached under CouponService.class.
     */
    public CouponService getCardService() {
        return create(CouponService.class);
    }

    public ChildRearingService getChildRearingService() {
        return create(ChildRearingService.class);
    }

    public CommentService getCommentService() {
        return create(CommentService.class);
    }

    public CommonService getCommonService() {
        return create(CommonService.class);
    }

    public ContentSearchService getContentSearchService() {
        return create(ContentSearchService.class);
    }

    public ContentTagService getContentTagService() {
        return create(ContentTagService.class);
    }

    public CreditService getCreditService() {
        return create(CreditService.class);
    }

    public DistributionService getDistributionService() {
        return create(DistributionService.class);
    }

    public EducationService getEducationService() {
        return create(EducationService.class);
    }

    /**
     * Shares the cached MathService proxy with getMathService.
     */
    public MathService getEnglishService() {
        return create(MathService.class);
    }

    public EvaluationService getEvaluationService() {
        return create(EvaluationService.class);
    }

    public FeedService getFeedService() {
        return create(FeedService.class);
    }

    public FollowerService getFollowerService() {
        return create(FollowerService.class);
    }

    public FreeCourseService getFreeCourseService() {
        return create(FreeCourseService.class);
    }

    public GoodsService getGoodsService() {
        return create(GoodsService.class);
    }

    public KnowledgeService getKnowledgeService() {
        return create(KnowledgeService.class);
    }

    /** Any service interface, built against the same base URL. */
    public <T> T getKnowledgeService(Class<T> service) {
        return create(service);
    }

    public LearnService getLearnService() {
        return create(LearnService.class);
    }

    public LiveService getLiveService() {
        return create(LiveService.class);
    }

    public MathService getMathService() {
        return create(MathService.class);
    }

    public MemberService getMemberService() {
        return create(MemberService.class);
    }

    public MessageService getMessageService() {
        return create(MessageService.class);
    }

    public MessageServiceV2 getMessageServiceV2() {
        return create(MessageServiceV2.class);
    }

    public ParentChildService getParentChildService() {
        return create(ParentChildService.class);
    }

    public ParentingService getParentingService() {
        return create(ParentingService.class);
    }

    public PayService getPayService() {
        return create(PayService.class);
    }

    public PersonalCenterService getPersonalCenterService() {
        return create(PersonalCenterService.class);
    }

    public PostService getPostService() {
        return create(PostService.class);
    }

    public SearchService getSearchService() {
        return create(SearchService.class);
    }

    public ShopCartService getShopCartService() {
        return create(ShopCartService.class);
    }

    public ShortService getShortService() {
        return create(ShortService.class);
    }

    public TagService getTagService() {
        return create(TagService.class);
    }

    public TopicService getTopicService() {
        return create(TopicService.class);
    }

    /**
     * TradeApi comes from another package but is built on the same Retrofit, so it uses the same
     * host, HTTP client and converters as the other services.
     */
    public TradeApi getTradeService() {
        return create(TradeApi.class);
    }

    public UploadService getUploadService() {
        return create(UploadService.class);
    }

    public UserService getUserService() {
        return create(UserService.class);
    }
}
