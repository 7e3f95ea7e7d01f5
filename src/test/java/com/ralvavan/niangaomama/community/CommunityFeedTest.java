package com.ralvavan.niangaomama.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
 * opens on its picked feed, which lists the server's posts; tapping a post opens its detail (for a
 * signed-in user: the detail's route asks for one).
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityFeedTest {

    private static final String TAB_SETTING = "{\"id\":1,\"status\":1,\"value\":\"{\\\"data\\\":{\\\"data\\\":{\\\"andriod\\\":"
            + "[{\\\"appName\\\":\\\"ralvavan\\\",\\\"versionData\\\":[{\\\"version\\\":\\\"1.0.0\\\",\\\"tabData\\\":["
            + "{\\\"tabName\\\":\\\"index\\\",\\\"text\\\":\\\"首页\\\"},{\\\"tabName\\\":\\\"community\\\",\\\"text\\\":\\\"社区\\\"},"
            + "{\\\"tabName\\\":\\\"my\\\",\\\"text\\\":\\\"我的\\\"}]}]}]}}}\"}";

    private final ServerFiles server = new ServerFiles();

    @After
    public void restoreFiles() throws Exception {
        AppHost.end();
        SignedInUser.signOut();
        server.restore();
    }

    private static View clickableAncestor(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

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

    @Test
    public void theCommunityTabListsTheServersPostsAndATapOpensThePost() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("card/banner/index", TAB_SETTING);
        server.serve("course/getTagList", "[]");
        server.serve("post/getTopicPins", "[]");
        server.serve("content/getPostList", "{\"currentPage\":1,\"pageSize\":60,\"totalNumber\":2,\"totalPage\":1,\"data\":["
                + "{\"postId\":501,\"postType\":2,\"authorId\":7,\"authorName\":\"小雨妈妈\",\"title\":\"宝宝第一次走路\",\"likeNum\":4},"
                + "{\"postId\":502,\"postType\":2,\"authorId\":8,\"authorName\":\"乐乐爸爸\",\"title\":\"辅食怎么做\",\"likeNum\":1}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        int firstRequest = backend.requests().size();

        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(1001);
        ViewGroup bar = home.findViewById(R.id.ll_bottom_navigation_container);
        bar.getChildAt(1).performClick();
        host.idle(2000);

        assertEquals("tab_community", home.tabController.currentTabKey);
        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream()
                .anyMatch(r -> r.path.equals("/content/getPostList")));
        View screen = home.getWindow().getDecorView();
        List<String> texts = AppHost.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("宝宝第一次走路"));
        assertTrue(texts.toString(), texts.contains("辅食怎么做"));

        clickableAncestor(findText(screen, "辅食怎么做")).performClick();
        Activity detail = host.follow(3000);

        assertNotNull("the post's detail opens", detail);
        assertEquals("mall.dorrotor.com.home.post.article.index.view.ArticleDetailActivity", detail.getClass().getName());
        assertEquals(502L, detail.getIntent().getLongExtra("postId", 0));
    }
}
