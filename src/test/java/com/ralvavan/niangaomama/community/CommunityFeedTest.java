/*
 * Robolectric tests drive the app from its main home into the community tab and onward. Each test
 * registers canned server answers on its own ServerFiles before the screen that needs them loads.
 * openCommunity is the shared path: it serves the tab setting, tag list, topic pins and post list,
 * accepts the privacy agreement, launches the main home, signs in, taps the second bottom tab and
 * dismisses the first-visit tip. Tests then find a view by its shown text, climb to the nearest
 * view with a click listener, tap it and follow the activity that starts. After each test the host
 * ends, the user is signed out and served files are restored, so nothing carries over to the next
 * test.
 */
package com.ralvavan.niangaomama.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvavan.niangaomama.MainHomeActivity;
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

import java.util.List;

import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * The community tab of the main home (shown when the server's tab setting lists "community")
 * opens on its picked feed, which lists the server's posts and topic pins; tapping a pin opens its
 * topic, a post its detail (for a signed-in user: the routes ask for one), the post button the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityFeedTest {

    /**
     * Answer for the banner endpoint: its value field is a string of escaped JSON that lists three
     * tabs, with community in the middle, which is why openCommunity taps bottom bar child 1.
     */
    private static final String TAB_SETTING = "{\"id\":1,\"status\":1,\"value\":\"{\\\"data\\\":{\\\"data\\\":{\\\"andriod\\\":"
            + "[{\\\"appName\\\":\\\"ralvavan\\\",\\\"versionData\\\":[{\\\"version\\\":\\\"1.0.0\\\",\\\"tabData\\\":["
            + "{\\\"tabName\\\":\\\"index\\\",\\\"text\\\":\\\"首页\\\"},{\\\"tabName\\\":\\\"community\\\",\\\"text\\\":\\\"社区\\\"},"
            + "{\\\"tabName\\\":\\\"my\\\",\\\"text\\\":\\\"我的\\\"}]}]}]}}}\"}";

    /**
     * One instance per test; restore in the After method undoes the serve calls this test made.
     */
    private final ServerFiles server = new ServerFiles();

    /**
     * JUnit runs this after a failed assertion too, so a failing test still leaves the user signed
     * out and the files restored.
     */
    @After
    public void restoreFiles() throws Exception {
        AppHost.end();
        SignedInUser.signOut();
        server.restore();
    }

    /**
     * Walks up through parents until it finds a view with a click listener, because the matched
     * text is usually a child of the row that takes the tap. Returns null when the input is null
     * or no ancestor has a listener.
     */
    private static View clickableAncestor(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /**
     * Depth-first search in child order that returns the first TextView whose trimmed text equals
     * text exactly. The visibility check runs before the recursion, so a hidden view hides its
     * whole subtree. Only each view's own visibility flag is checked, not whether it lies on
     * screen.
     */
    private static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the community tab of a signed-in user's main home, with the two posts and two topic pins. */
    private MainHomeActivity openCommunity(AppHost host) throws Exception {
        // Endpoint paths are given without a leading slash, while recorded requests carry one (for
        // example "/content/getPostList").
        server.serve("card/banner/index", TAB_SETTING);
        server.serve("course/getTagList", "[]");
        // Two pins, topics 33 and 34; the first test taps the second pin and expects 34 as the
        // topic intent's topicId.
        server.serve("post/getTopicPins", "[{\"row\":1,\"topicId\":33,\"topicName\":\"宝宝睡眠\",\"participateNum\":120},"
                + "{\"row\":2,\"topicId\":34,\"topicName\":\"辅食添加\",\"participateNum\":8}]");
        // One page holding two posts; post 502 is the one tapped later and checked as the detail's
        // postId.
        server.serve("content/getPostList", "{\"currentPage\":1,\"pageSize\":60,\"totalNumber\":2,\"totalPage\":1,\"data\":["
                + "{\"postId\":501,\"postType\":2,\"authorId\":7,\"authorName\":\"小雨妈妈\",\"title\":\"宝宝第一次走路\",\"likeNum\":4},"
                + "{\"postId\":502,\"postType\":2,\"authorId\":8,\"authorName\":\"乐乐爸爸\",\"title\":\"辅食怎么做\",\"likeNum\":1}]}");
        // Records the privacy agreement as accepted before launch, the same step every test in
        // these files takes before it launches the main home.
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // Sign-in happens after launch and before the tab tap; the class comment notes that the
        // detail routes ask for a signed-in user.
        SignedInUser.signIn(1001);
        ViewGroup bar = home.findViewById(R.id.ll_bottom_navigation_container);
        // Index 1 follows the tab setting's order: index, community, my.
        AppHost.tap(bar.getChildAt(1));
        // Gives the feed's requests and list time to settle before the tip is looked up.
        host.idle(2000);
        // a first visit's tip points at the post button until the person taps it away
        AppHost.tap(home.findViewById(R.id.iv_post_tip));
        // Runs only after the tip is gone, so the check covers the feed as the person will use it.
        AppHost.assertNoDeadControls(home.getWindow().getDecorView());
        return home;
    }

    @Test
    public void theCommunityTabListsTheServersPostsAndPinsAndATapOpensThem() throws Exception {
        BackendStandIn backend = TestBackend.get();
        // Requests recorded before this point belong to earlier setup; the test looks only at the
        // sublist that starts at this count.
        int firstRequest = backend.requests().size();
        AppHost host = new AppHost();
        MainHomeActivity home = openCommunity(host);

        // The key confirms that the tap switched tabs, which a request check alone would not show.
        assertEquals("tab_community", home.tabController.currentTabKey);
        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream()
                .anyMatch(r -> r.path.equals("/content/getPostList")));
        View screen = home.getWindow().getDecorView();
        List<String> texts = AppHost.visibleTexts(screen);
        for (String seen : new String[] {"宝宝第一次走路", "辅食怎么做", "宝宝睡眠", "辅食添加"}) {
            assertTrue(texts.toString(), texts.contains(seen));
        }

        // a pin opens its topic
        AppHost.tap(clickableAncestor(findText(screen, "辅食添加")));
        // Waits up to 3000 ms for the next started activity; a null result means none started.
        Activity topic = host.follow(3000);
        assertNotNull("the pin's topic opens", topic);
        assertEquals("mall.dorrotor.com.home.topic.detail.TopicDetailActivity", topic.getClass().getName());
        // The served topicId 34 must reach the intent as a long extra; the default 0 would fail
        // the check.
        assertEquals(34L, topic.getIntent().getLongExtra("topicId", 0));
        host.idle(1500);
        AppHost.assertNoDeadControls(topic.getWindow().getDecorView());
        // back on the feed, a post opens its detail
        AppHost.tap(topic.findViewById(R.id.iv_titleBar_back));
        // screen still refers to the feed's decor view, so once the topic finishes, the next
        // lookup runs on the feed.
        assertTrue(topic.isFinishing());

        AppHost.tap(clickableAncestor(findText(screen, "辅食怎么做")));
        Activity detail = host.follow(3000);

        assertNotNull("the post's detail opens", detail);
        assertEquals("mall.dorrotor.com.home.post.article.index.view.ArticleDetailActivity", detail.getClass().getName());
        // Traced from the second served post, postId 502.
        assertEquals(502L, detail.getIntent().getLongExtra("postId", 0));
        host.idle(1500);
        AppHost.assertNoDeadControls(detail.getWindow().getDecorView());
    }

    /** The 发现 tab's featured topics (names, no introductions) show as one sideways row, its first topic's name once. */
    @Test
    public void theFindTabShowsItsFeaturedTopicsOnceByName() throws Exception {
        TestBackend.get();
        // Served before openCommunity, so the answer is ready when the 发现 tab loads.
        server.serve("find/queryTopicList", "{\"data\":[{\"topicId\":41,\"topicName\":\"睡前故事\",\"participateNum\":3},"
                + "{\"topicId\":42,\"topicName\":\"亲子游戏\",\"participateNum\":5},{\"topicId\":43,\"topicName\":\"宝宝辅食\",\"participateNum\":7}]}");
        AppHost host = new AppHost();
        MainHomeActivity home = openCommunity(host);
        View screen = home.getWindow().getDecorView();

        // The 发现 label is found by its text within the community screen.
        AppHost.tap(clickableAncestor(findText(screen, "发现")));
        host.idle(2000);
        List<String> texts = AppHost.visibleTexts(screen);
        // The first topic's name must appear exactly once among the visible texts; a count of 2
        // means the row is drawn twice.
        assertEquals(texts.toString(), 1, texts.stream().filter("睡前故事"::equals).count());
        AppHost.assertNoDeadControls(screen);
    }

    @Test
    public void thePostButtonOpensTheGallery() throws Exception {
        TestBackend.get();
        // Both forbidden checks answer false before the post button is tapped.
        server.serve("user/userIsForbidden", "false");
        server.serve("content/user/isforbidden", "false");
        AppHost host = new AppHost();
        MainHomeActivity home = openCommunity(host);
        // the person has let the app read pictures before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        AppHost.tap(home.findViewById(R.id.iv_post));
        host.idle(1000);
        // The first followed activity is the post release screen; the second follow waits for the
        // gallery it starts.
        Activity release = host.follow(5000);
        assertNotNull("the post release opens", release);
        Activity gallery = host.follow(5000);
        assertNotNull("the gallery opens", gallery);
        assertEquals("com.dorrotor.app.post.gallery.index.GalleryActivity", gallery.getClass().getName());
        host.idle(1000);
        AppHost.assertNoDeadControls(gallery.getWindow().getDecorView());
    }
}
