package com.ralvavan.niangaomama.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.base.BaseApplication;
import com.google.android.material.appbar.AppBarLayout;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.FushiRouter;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.fushi.home.food.widget.FoodMenuNowLinearLayout;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.ServerFiles;
import com.ralvavan.niangaomama.start.SignedInUser;
import com.ralvavan.niangaomama.start.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.dialog2.UserPrivacyDialog;
import instrument.PreferenceUtil;
import com.dorrotor.base_lib.smallvideo.SmallVideoViewContainer;
import dyp.com.library.nico.view.NicoVideoView;
import dyp.com.library.nico.view.hierachy.impl.control.landscape.NicoVideoLandscapeControlView;
import dyp.com.library.nico.view.hierachy.impl.control.portrait.NicoVideoAbsPortraitControlView;
import standin.backend.BackendStandIn;

/**
 * Complementary food: a recipe opened as the channel's menu items open it shows the recipe the
 * server gives for its id (a picture-only header shows no play button), and a signed-in user's
 * favourite tap sends the collect request, its recommended goods show their names and prices and
 * open their goods page, and its cart icon lists the recipe's goods, each opening its goods page; a recipe whose answer can't be read shows the error page,
 * whose reload asks again and whose back leaves, and one the server doesn't have its notice and back; a video recipe plays, pauses and goes full screen by its
 * controls and shows its ingredients and steps; the
 * channel's home shows the baby card and today's dishes of its answer (the meal of the hour as the
 * now card, whose tap opens its recipe), its categories page the
 * server's tags, and a tag its recipes, one of which opens; the encyclopedia (the new wiki's micro
 * page) shows its wiki feed's nodes, and a node's book opens its category.
 */
@RunWith(RobolectricTestRunner.class)
public class FuShiRecipeTest {

    private final ServerFiles server = new ServerFiles();

    @After
    public void restoreServer() throws Exception {
        AppHost.end();
        server.restore();
        SignedInUser.signOut();
        BaseApplication.getInstance().getUserLiveData().saveBabyInfo(null);
        // the person's choice to play on mobile data outlives a test: forget it, as on a fresh install
        PreferenceUtil.getSharedPreferences(RuntimeEnvironment.getApplication(), "video_4g", 0).edit().clear().commit();
    }

    private static final String RECIPE = "{\"id\":4021,\"title\":\"南瓜小米粥\",\"subTitle\":\"8月龄+\","
            + "\"isCollect\":false,\"ingredients\":[{\"type\":1,\"name\":\"南瓜\"},{\"type\":1,\"name\":\"小米\","
            + "\"goodsVos\":[{\"goodsId\":71,\"goodsName\":\"有机小米\",\"sellPrice\":1290,\"canAddCart\":1}]}],"
            + "\"steps\":[],\"tags\":[],\"ageTags\":[]}";

    @Test
    public void aRecipeShowsTheServersRecipeAndASignedInFavouriteSendsTheCollectRequest() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("solidfoods/recipe/queryRecipeById", RECIPE);
        server.serve("education/101/childRearing/usercollection/addItem", "true");
        server.serve("cart/query/itemnumber", "2");
        server.serve("solidfoods/recipe/queryRecommendGoods", "[{\"id\":81,\"name\":\"宝宝米粉\",\"sellPrice\":3900,\"activityId\":5},"
                + "{\"id\":82,\"name\":\"辅食剪刀\",\"sellPrice\":1900,\"activityId\":5}]");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);

        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(5001);
        // A dish of the recipe home's day menu leads here (FoodMenuNowLinearLayout).
        FushiRouter.recipeDetailPostcard(4021L, "南瓜粥").navigation(home);
        int firstRequest = backend.requests().size();
        Activity page = host.follow(5000);
        assertEquals("FuShiDetailActivity", page.getClass().getSimpleName());
        host.idle(1500);
        List<String> texts = AppHost.visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("南瓜小米粥"));
        // a picture-only header plays nothing, so it shows no play button
        assertFalse("no play button", AppHost.onScreen(page.findViewById(R.id.iv_play)));
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        AppHost.tap(page.findViewById(R.id.iv_collect_widget_detail_toolbar));
        host.idle(1500);

        List<BackendStandIn.Request> requests = backend.requests();
        requests = requests.subList(firstRequest, requests.size());
        assertTrue(requests.toString(), requests.stream().anyMatch(r ->
                r.path.equals("/solidfoods/recipe/queryRecipeById") && r.body.contains("4021")));
        assertTrue(requests.toString(), requests.stream().anyMatch(r ->
                r.path.equals("/education/101/childRearing/usercollection/addItem") && r.body.contains("4021")));
        assertEquals("no sign-in page opens", null, host.follow(500));
        assertTrue("the favourite is marked", page.findViewById(R.id.iv_collect_widget_detail_toolbar).isSelected());

        // swiped up to the recommended goods below the recipe (the header folds away), they show
        // their names, and one opens its goods page
        AppBarLayout header = page.findViewById(R.id.appBarLayout);
        header.setExpanded(false, false);
        RecyclerView content = page.findViewById(R.id.content);
        content.scrollToPosition(content.getAdapter().getItemCount() - 1);
        host.idle(500);
        List<String> recommended = AppHost.visibleTexts(content);
        assertTrue(recommended.toString(), recommended.contains("宝宝米粉") && recommended.contains("辅食剪刀"));
        assertTrue(recommended.toString(), recommended.stream().anyMatch(t -> t.startsWith("￥39")));
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        AppHost.tap(textView(content, "宝宝米粉"));
        Activity recommendedGoods = host.follow(5000);
        assertNotNull("the goods page opens", recommendedGoods);
        String url = recommendedGoods.getIntent().getStringExtra("url");
        assertTrue(url, url.contains("goods/81?activityId=5"));
        content.scrollToPosition(0);
        header.setExpanded(true, false);
        host.idle(300);

        // the cart icon lists the recipe's goods, each opening its goods page, under the cart's count
        AppHost.tap(page.findViewById(R.id.ivShopcar));
        host.idle(1000);
        View goods = host.idleUntilDialog(5000).getWindow().getDecorView();
        assertTrue(AppHost.visibleTexts(goods).toString(), AppHost.visibleTexts(goods).contains("有机小米"));
        assertTrue(AppHost.visibleTexts(goods).toString(), AppHost.visibleTexts(goods).contains("2"));
        AppHost.assertNoDeadControls(goods);
        // its cart add, the goods having two sizes, opens the size dialog
        server.serve("goods/detail", "{\"id\":71,\"status\":1,\"stock\":10,\"sellPrice\":1290,\"goodsPropVos\":[{\"propName\":\"规格\","
                + "\"optionNames\":[\"500g\",\"1kg\"],\"optionSize\":2}],\"skus\":[{\"id\":1,\"goodsId\":71,\"optionCode\":\"500g\","
                + "\"stock\":5,\"price\":1290},{\"id\":2,\"goodsId\":71,\"optionCode\":\"1kg\",\"stock\":5,\"price\":2290}]}");
        server.serve("goods/micro_page/isNewUser", "false");
        AppHost.tap(goods.findViewById(R.id.touchIvAdd2Car));
        host.idle(1000);
        View sizes = host.idleUntilDialog(5000).getWindow().getDecorView();
        assertTrue(AppHost.visibleTexts(sizes).toString(), AppHost.visibleTexts(sizes).contains("1kg"));
        AppHost.assertNoDeadControls(sizes);
        // a size's tap selects it, the goods' answer having no price map
        AppHost.tap(textView(sizes, "1kg"));
        host.idle(300);
        assertTrue(AppHost.visibleTexts(sizes).toString(), AppHost.visibleTexts(sizes).contains("已选择: 1kg"));
        AppHost.tap(sizes.findViewById(R.id.iv_close));
        host.idle(500);
        AppHost.tap(textView(goods, "有机小米"));
        assertNotNull("the goods page opens", host.follow(5000));
    }

    /** The recipe page opened from the main home as a dish of the day menu opens it, the server answering the recipe so. */
    private Activity openTheRecipeAnswered(AppHost host, String answer) throws Exception {
        server.serve("solidfoods/recipe/queryRecipeById", answer);
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        FushiRouter.recipeDetailPostcard(4021L, "南瓜粥").navigation(home);
        Activity page = host.follow(5000);
        host.idle(1500);
        return page;
    }

    @Test
    public void aRecipeWhoseAnswerCantBeReadShowsTheErrorPageWhoseReloadAsksAgainAndWhoseBackLeaves() throws Exception {
        BackendStandIn backend = TestBackend.get();
        AppHost host = new AppHost();
        Activity page = openTheRecipeAnswered(host, "[]");
        View reload = page.findViewById(R.id.tv_reload);
        View back = page.findViewById(R.id.iv_back_base_multi_pager_error);
        assertTrue("the error page's reload shows", AppHost.onScreen(reload));
        assertTrue("the error page's back shows", AppHost.onScreen(back));
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());

        int asked = backend.requests().size();
        AppHost.tap(reload);
        host.idle(1500);
        assertTrue("the reload asks again", backend.requests().subList(asked, backend.requests().size()).stream()
                .anyMatch(r -> r.path.equals("/solidfoods/recipe/queryRecipeById")));
        assertTrue("the error page stays", AppHost.onScreen(back));
        AppHost.tap(back);
        assertTrue("the back leaves the recipe", page.isFinishing());
    }

    @Test
    public void aRecipeMadeAnewByATurnAsksForTheSameRecipe() throws Exception {
        BackendStandIn backend = TestBackend.get();
        AppHost host = new AppHost();
        openTheRecipeAnswered(host, RECIPE);
        int asked = backend.requests().size();
        Activity page = host.recreate();
        host.idle(1500);
        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(asked, requests.size()).stream().anyMatch(r ->
                r.path.equals("/solidfoods/recipe/queryRecipeById") && r.body.contains("4021")));
        assertTrue(AppHost.visibleTexts(page.getWindow().getDecorView()).contains("南瓜小米粥"));
    }

    @Test
    public void aRecipeTheServerDoesntHaveShowsItsNoticeAndABackThatLeaves() throws Exception {
        TestBackend.get();
        AppHost host = new AppHost();
        Activity page = openTheRecipeAnswered(host, "null");
        assertTrue(AppHost.visibleTexts(page.getWindow().getDecorView()).contains("文章暂时找不到了"));
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        AppHost.tap(page.findViewById(R.id.iv_back_base_multi_pager_empty));
        assertTrue("the back leaves the recipe", page.isFinishing());
    }

    @Test
    public void aCartAddOfGoodsWithOneSizeAndAOneLevelCategoryAddsItAndSaysSo() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("cart/query/itemnumber", "2");
        server.serve("goods/detail", "{\"id\":71,\"status\":1,\"stock\":10,\"sellPrice\":1290,\"categoryName\":\"辅食\","
                + "\"categoryId\":12,\"goodsMallVO\":{\"id\":1},\"skus\":[{\"id\":1,\"goodsId\":71,\"optionCode\":\"500g\",\"stock\":5,\"price\":1290}]}");
        server.serve("goods/micro_page/isNewUser", "false");
        server.serve("cart/add", "3");
        AppHost host = new AppHost();
        Activity page = openTheRecipeAnswered(host, RECIPE);
        SignedInUser.signIn(5001);
        AppHost.tap(page.findViewById(R.id.ivShopcar));
        host.idle(1000);
        View goods = host.idleUntilDialog(5000).getWindow().getDecorView();
        int asked = backend.requests().size();
        AppHost.tap(goods.findViewById(R.id.touchIvAdd2Car));
        host.idle(1500);
        List<BackendStandIn.Request> requests = backend.requests();
        List<String> paths = requests.subList(asked, requests.size()).stream().map(r -> r.path).collect(Collectors.toList());
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        // after the add, the cart's count is asked again for its badge
        assertTrue(paths.toString(), paths.contains("/cart/add")
                && paths.subList(paths.indexOf("/cart/add"), paths.size()).contains("/cart/query/itemnumber"));
    }

    @Test
    public void aVideoRecipeShowsItsIngredientsAndStepsAndPlaysWithItsControls() throws Exception {
        TestBackend.get();
        server.serve("solidfoods/recipe/queryRecipeById", "{\"id\":4022,\"title\":\"胡萝卜软饭\",\"contentId\":\"vid-4022\","
                + "\"contentWidth\":16,\"contentHeight\":9,\"isCollect\":false,"
                + "\"ingredients\":[{\"type\":1,\"name\":\"胡萝卜\"},{\"type\":1,\"name\":\"大米\"}],"
                + "\"steps\":[{\"title\":\"1\",\"content\":\"胡萝卜切丁\"},{\"title\":\"2\",\"content\":\"和米同煮\"}],"
                + "\"tags\":[],\"ageTags\":[]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);

        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // A dish of the recipe home's day menu leads here (FoodMenuNowLinearLayout).
        FushiRouter.recipeDetailPostcard(4022L, "胡萝卜软饭").navigation(home);
        Activity page = host.follow(5000);
        assertEquals("FuShiDetailActivity", page.getClass().getSimpleName());
        host.idle(1500);
        // on mobile data (the test device's) the video waits for the person to go on, clear of the page's bar
        NicoVideoView video = page.findViewById(R.id.videoView);
        View goOn = video.findViewById(R.id.btn_unavailable_continue);
        host.idleUntilShown(goOn, 3000);
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        AppHost.tap(goOn);
        host.idle(500);
        assertEquals("the video plays", 2, video.getCurrentState());

        // a tap on the video pauses it and shows its controls; their play button plays it again
        AppHost.tap(video);
        host.idle(1100); // the play button takes one tap a second
        assertEquals("the video pauses", 5, video.getCurrentState());
        List<String> texts = AppHost.visibleTexts(page.getWindow().getDecorView());
        assertTrue("the paused page shows the title: " + texts, texts.contains("胡萝卜软饭"));
        NicoVideoAbsPortraitControlView controls = AppHost.find(video, NicoVideoAbsPortraitControlView.class);
        assertTrue("play", AppHost.onScreen(controls.statusView));
        assertTrue("seek", AppHost.onScreen(controls.seekBar));
        assertTrue("full screen", AppHost.onScreen(controls.fullscreenView));
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        AppHost.tap(controls.statusView);
        host.idle(500);
        assertEquals("the video plays again", 2, video.getCurrentState());
        // full screen shows the landscape controls, whose back leaves it
        AppHost.tap(controls.fullscreenView);
        host.idle(500);
        NicoVideoLandscapeControlView landscape = AppHost.find(page.getWindow().getDecorView(), NicoVideoLandscapeControlView.class);
        assertTrue("the full-screen controls show", landscape != null && AppHost.onScreen(landscape.backButton));
        // enterFullScreen lays the player over the page by design: the page's controls lie under it (how many of the
        // ingredients' items are laid out by then varies), and nothing else is dead
        List<String> dead = AppHost.deadControls(page.getWindow().getDecorView());
        assertTrue(dead.toString(), dead.contains("AppCompatImageView iv_back_widget_detail_toolbar: lies under AppCompatImageView landscape_back"));
        assertTrue(dead.toString(), dead.stream().allMatch(d -> d.contains(": lies under ")));
        AppHost.tap(landscape.backButton);
        host.idle(500);
        assertFalse("full screen is left", AppHost.onScreen(landscape));

        // below the video the person scrolls to the ingredients and then the steps
        RecyclerView list = page.findViewById(R.id.content);
        list.scrollToPosition(1);
        host.idle(300);
        texts = AppHost.visibleTexts(list);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("胡萝卜", "大米")));
        // swiped further up, the header folds away and the steps come into view
        ((AppBarLayout) page.findViewById(R.id.appBarLayout)).setExpanded(false, false);
        list.scrollToPosition(3);
        host.idle(300);
        texts = AppHost.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("胡萝卜切丁"));
        // with the header folded the playing video floats in a small window; a tap on it brings the header back
        SmallVideoViewContainer small = AppHost.find(page.getWindow().getDecorView(), SmallVideoViewContainer.class);
        assertTrue("the small window shows", small != null && AppHost.onScreen(small.findViewById(R.id.img_close)));
        // (the folded header's own controls lie under its toolbar, which is the page's, not the small window's)
        dead = AppHost.deadControls(page.getWindow().getDecorView());
        assertTrue(dead.toString(), dead.stream().noneMatch(d -> d.contains(" container:") || d.contains(" img_close:")));
        AppHost.tap(small.findViewById(R.id.container));
        host.idle(500);
        assertFalse("the small window is left", AppHost.onScreen(small));
    }

    /**
     * The recipe home's answer: the baby card and today's two meals. The meals lie three and six
     * hours from now, so neither is the meal of the hour (FoodMenuItemHolder shows that one as a
     * larger card, which pushed the second meal off the test's screen when run near 07:30).
     */
    static String solidFoodsHome() {
        return solidFoodsHome(3 * 3600000L);
    }

    /** The recipe home's answer, its first meal the given time from now (0: the meal of the hour). */
    static String solidFoodsHome(long firstMeal) {
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
        long now = System.currentTimeMillis();
        String day = "{\"calendarTypeDesc\":\"day\",\"detailList\":[]}";
        String today = "{\"bossTalk\":\"今天多吃蔬菜\",\"detailList\":["
                + "{\"time\":\"" + time.format(now + firstMeal) + "\",\"timeDesc\":\"早餐\",\"calendarDetailList\":[{\"id\":4021,\"title\":\"南瓜小米粥\"}]},"
                + "{\"time\":\"" + time.format(now + 6 * 3600000L) + "\",\"timeDesc\":\"午餐\",\"calendarDetailList\":[{\"id\":4022,\"title\":\"胡萝卜软饭\"}]}]}";
        return "{\"userInfo\":{\"babyId\":77,\"babyName\":\"小米\",\"ageDesc\":\"8个月\","
                + "\"phase\":1,\"birthDay\":1600000000000,\"tips\":\"可以吃块状食物了\"},"
                + "\"calendarList\":[" + day + "," + day + "," + day + "," + today + "," + day + "],"
                + "\"relaList\":[]}";
    }

    @Test
    public void theRecipeHomeShowsTheBabyCardAndTodaysDishes() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("education/solidFoodsHome", solidFoodsHome());
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        BabyInfo baby = new BabyInfo();
        baby.setBabyId(77);
        baby.setBabyName("小米");
        baby.setPhase(1);
        BaseApplication.getInstance().getUserLiveData().saveBabyInfo(baby);
        int firstRequest = backend.requests().size();

        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // The micro page's complementary-food card (MicroFuShiAdapter) leads here.
        FushiRouter.dalveRixPostcard().navigation(home);
        Activity page = host.follow(5000);
        assertNotNull("the recipe home opens", page);
        assertEquals("DalveRixActivity", page.getClass().getSimpleName());
        host.idle(2000);

        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/education/solidFoodsHome")));
        RecyclerView list = page.findViewById(R.id.recyclerView);
        assertTrue("the list has its height", list.getHeight() > 0);
        List<String> texts = AppHost.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("可以吃块状食物了"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("小米") && t.contains("8个月")));
        assertTrue(texts.toString(), texts.contains("今天多吃蔬菜"));
        assertTrue(texts.toString(), texts.contains("南瓜小米粥"));
        assertTrue(texts.toString(), texts.contains("胡萝卜软饭"));
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
    }

    @Test
    public void theMealOfTheHourShowsAsTheNowCardWhoseTapOpensItsRecipe() throws Exception {
        TestBackend.get();
        server.serve("education/solidFoodsHome", solidFoodsHome(0));
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        BabyInfo baby = new BabyInfo();
        baby.setBabyId(77);
        baby.setPhase(1);
        BaseApplication.getInstance().getUserLiveData().saveBabyInfo(baby);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // The micro page's complementary-food card (MicroFuShiAdapter) leads here.
        FushiRouter.dalveRixPostcard().navigation(home);
        Activity page = host.follow(5000);
        host.idle(2000);

        View now = AppHost.find(page.findViewById(R.id.recyclerView), FoodMenuNowLinearLayout.class);
        assertTrue("the now card shows", now != null && AppHost.onScreen(now));
        assertTrue(AppHost.visibleTexts(now).toString(), AppHost.visibleTexts(now).contains("南瓜小米粥"));
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        AppHost.tap(now);
        Activity recipe = host.follow(5000);
        assertEquals("FuShiDetailActivity", recipe.getClass().getSimpleName());
        assertEquals(4021L, recipe.getIntent().getLongExtra("recipeId", 0));
    }

    @Test
    public void theFoodEncyclopediaShowsItsWikiFeedAndANodesBookOpensItsCategory() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("goods/micro_page/app", "{\"id\":9,\"title\":\"育儿百科\",\"appType\":4,"
                + "\"pageData\":\"{\\\"list\\\":[{\\\"type\\\":\\\"parentingWikiFeed\\\"}]}\"}");
        server.serve("education/103/parentingwiki/feed/pageQuery", "{\"currentPage\":1,\"totalPage\":1,\"totalNumber\":2,\"data\":["
                + "{\"nodeId\":501,\"nodeTitle\":\"宝宝发烧怎么办\",\"categoryId\":61,\"bookName\":\"发热护理\"},"
                + "{\"nodeId\":502,\"nodeTitle\":\"宝宝咳嗽怎么办\",\"categoryId\":62,\"bookName\":\"呼吸道护理\"}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        int firstRequest = backend.requests().size();

        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // A children-know link (H5LinkSkipper) leads here.
        FushiRouter.childrenKnowPostcard().navigation(home);
        Activity page = host.follow(5000);
        assertNotNull("the encyclopedia opens", page);
        assertEquals("ChildrenKnowActivity", page.getClass().getSimpleName());
        host.idle(2000);

        List<BackendStandIn.Request> requests = backend.requests();
        requests = requests.subList(firstRequest, requests.size());
        assertTrue(requests.toString(), requests.stream().anyMatch(r ->
                r.path.equals("/goods/micro_page/app") && r.body.replace(" ", "").contains("\"appType\":4")));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.path.equals("/education/103/parentingwiki/feed/pageQuery")));
        RecyclerView list = page.findViewById(R.id.rv_list);
        assertTrue("the page's list is on screen", AppHost.onScreen(list));
        List<String> texts = AppHost.visibleTexts(list);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("宝宝发烧怎么办", "发热护理", "宝宝咳嗽怎么办", "呼吸道护理")));
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());

        AppHost.tap(textView(list, "发热护理"));
        Activity category = host.follow(5000);
        assertNotNull("the book's category opens", category);
        assertEquals("nico://flutter.page/yuerbaike_category?categoryId=61", category.getIntent().getStringExtra("initialRoute"));
        host.idle(500);
        AppHost.assertNoDeadControls(category.getWindow().getDecorView());
    }

    @Test
    public void theEncyclopediaMadeAnewByATurnKeepsItsBack() throws Exception {
        TestBackend.get();
        server.serve("goods/micro_page/app", "{\"id\":9,\"title\":\"育儿百科\",\"appType\":4,\"pageData\":\"{\\\"list\\\":[]}\"}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        FushiRouter.childrenKnowPostcard().navigation(host.launchUntil(MainHomeActivity.class));
        host.follow(5000);
        host.idle(1500);
        Activity page = host.recreate();
        host.idle(1500);
        View back = page.findViewById(R.id.ivBack);
        assertTrue("the back shows", AppHost.onScreen(back));
        AppHost.tap(back);
        assertTrue("the back leaves", page.isFinishing());
    }

    /** The text view showing the given text in a view tree, or null. */
    public static TextView textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theRecipeCategoriesShowTheServersTagsAndATagItsRecipes() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("solidfoods/getTagCategoryList", "{\"tagCategoryList\":[{\"id\":7,\"name\":\"常见辅食\",\"tagList\":["
                + "{\"tagId\":71,\"tagName\":\"粥\"},{\"tagId\":72,\"tagName\":\"饭\"}]}]}");
        server.serve("solidfoods/newTag/list", "{\"currentPage\":1,\"totalPage\":1,\"totalNumber\":2,\"ageTag\":true,\"data\":["
                + "{\"id\":4021,\"title\":\"南瓜小米粥\"},{\"id\":4023,\"title\":\"小米粥\"}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);

        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // The recipe home's cook-book card (CookBookHolder) leads here.
        FushiRouter.foodKindPostcard().navigation(home);
        Activity page = host.follow(5000);
        assertEquals("FoodKindActivity", page.getClass().getSimpleName());
        host.idle(1500);

        RecyclerView list = page.findViewById(R.id.fushi_activity_food_kind_recycler);
        assertTrue("the list has its height", list.isShown() && list.getHeight() > 0);
        List<String> texts = AppHost.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("粥"));
        assertTrue(texts.toString(), texts.contains("饭"));
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());

        // A tag opens its recipe list, and a recipe there opens the recipe.
        AppHost.tap(textView(list, "粥"));
        Activity tagList = host.follow(5000);
        assertEquals("TagListActivity", tagList.getClass().getSimpleName());
        host.idle(1500);
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r ->
                r.path.equals("/solidfoods/newTag/list") && r.body.replace(" ", "").contains("\"tagId\":71")));
        RecyclerView recipes = tagList.findViewById(R.id.recyclerView);
        assertTrue("the recipe list is on screen", AppHost.onScreen(recipes));
        texts = AppHost.visibleTexts(recipes);
        assertTrue(texts.toString(), texts.contains("南瓜小米粥"));
        assertTrue(texts.toString(), texts.contains("小米粥"));
        AppHost.assertNoDeadControls(tagList.getWindow().getDecorView());
        AppHost.tap(textView(recipes, "小米粥"));
        Activity recipe = host.follow(5000);
        assertEquals("FuShiDetailActivity", recipe.getClass().getSimpleName());
        assertEquals(4023L, recipe.getIntent().getLongExtra("recipeId", 0));
        host.idle(1000);
        AppHost.assertNoDeadControls(recipe.getWindow().getDecorView());
    }
    @Test
    public void aTagsRecipesMadeAnewByATurnAskForTheSameTag() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("solidfoods/newTag/list", "{\"currentPage\":1,\"totalPage\":1,\"totalNumber\":1,\"data\":[{\"id\":4021,\"title\":\"南瓜小米粥\"}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        // A tag of the recipe categories leads here.
        FushiRouter.tagListPostcard(71L, "粥").navigation(host.launchUntil(MainHomeActivity.class));
        host.follow(5000);
        host.idle(1500);
        int asked = backend.requests().size();
        Activity page = host.recreate();
        host.idle(1500);
        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(asked, requests.size()).stream().anyMatch(r ->
                r.path.equals("/solidfoods/newTag/list") && r.body.replace(" ", "").contains("\"tagId\":71")));
        assertTrue(AppHost.visibleTexts(page.findViewById(R.id.recyclerView)).contains("南瓜小米粥"));
    }

    @Test
    public void anEmptyCategoryListShowsTheEmptyNotice() throws Exception {
        TestBackend.get();
        server.serve("solidfoods/getTagCategoryList", "{\"tagCategoryList\":[]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);

        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        FushiRouter.foodKindPostcard().navigation(home);
        Activity page = host.follow(5000);
        host.idle(1500);

        // FoodKindActivity's showNetError shows the base's empty page (base_pager_status_empty)
        List<String> texts = AppHost.visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("暂无内容"));
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
    }
}
