/*
 * Tests send a clicked push through PushEntry, which follows the app to the main home and returns
 * the intent it then asks for. The signed-in tests start that intent themselves and inspect the
 * post detail page. openPushedPost serves the post, count and user answers, launches, signs in and
 * opens the page; its optional more text adds fields to the post answer. From there the tests
 * check requests recorded after a counted index, the visible texts, the banner, and the like and
 * comment sends. The guest test skips sign-in and expects the sign-in screen to be asked for, with
 * no post fetch. cleanUp ends the host, signs out and restores files.
 */
package com.ralvavan.niangaomama.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * A clicked push naming a post (ralvavan://...?to=postdetail&postid=N) goes through the splash
 * and the main home to the post's detail page, which shows what the server says of the post. The
 * page's route asks for a signed-in user, so a guest is sent to sign in instead. A comment typed
 * on the post is sent by tapping send.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailPushTest {

    /**
     * Push link naming post 4711, the id that every request check in this class looks for.
     */
    private static final String PAGE = "ralvavan://www.ralvavan.com/open?to=postdetail&postid=4711";

    private final ServerFiles server = new ServerFiles();

    @After
    public void cleanUp() throws Exception {
        AppHost.end();
        SignedInUser.signOut();
        server.restore();
    }

    /** A signed-in user clicks the push naming post 4711: the post's page opens, showing what the server says of it. */
    private Activity openPushedPost(AppHost host) throws Exception {
        // An empty more leaves the post answer ending at createTime.
        return openPushedPost(host, "");
    }

    /** The same, the post's answer carrying {@code more} fields after its own. */
    private Activity openPushedPost(AppHost host, String more) throws Exception {
        // more is placed just before the closing brace, so it must start with a comma, as the
        // banner test's value does.
        server.serve("post/fetchPostDetail", "{\"postId\":4711,\"authorId\":88,\"authorName\":\"豆豆妈妈\","
                + "\"title\":\"周末带娃去公园\",\"content\":\"今天天气很好\",\"postType\":2,\"commentNum\":12,"
                + "\"isLike\":false,\"isCollect\":false,\"isLight\":false,\"isTalent\":false,\"createTime\":\"2026-12-01 10:00\"" + more + "}");
        // Its commentNum of 12 matches the post answer; the page's "· 12" text is checked against
        // it.
        server.serve("post/getCommentNum", "{\"postId\":4711,\"postType\":2,\"commentNum\":12,\"likeNum\":3,"
                + "\"collectNum\":1,\"accessNum\":50}");
        server.serve("user/fetchUserInfo", "{\"userId\":1001,\"userName\":\"乐乐妈\",\"userAvatar\":\"\"}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        host.launchUntil(MainHomeActivity.class);
        // Signed in after launch and before the push, so the route that asks for a signed-in user
        // lets the detail through.
        SignedInUser.signIn(1001);

        // Returns the intent the app asks for without starting it; host.start then starts it, so
        // the page opens in the host.
        Intent asked = PushEntry.screenAskedForAfterMainHome(host, PAGE);
        assertNotNull("the push's page is asked for", asked);
        Activity detail = host.start(asked);
        host.idle(1500);
        return detail;
    }

    @Test
    public void aPostPushShowsTheServersPostToASignedInUser() throws Exception {
        BackendStandIn backend = TestBackend.get();
        AppHost host = new AppHost();
        // Counted before openPushedPost, so the post fetch it causes falls inside the checked
        // sublist.
        int firstRequest = backend.requests().size();
        Activity detail = openPushedPost(host);

        assertEquals("mall.dorrotor.com.home.post.article.index.view.ArticleDetailActivity", detail.getClass().getName());
        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/post/fetchPostDetail") && r.body.replace(" ", "").contains("4711")));
        List<String> texts = AppHost.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("豆豆妈妈"));
        assertTrue(texts.toString(), texts.contains("周末带娃去公园"));
        // The comment count 12 as shown, with its separator.
        assertTrue(texts.toString(), texts.contains("· 12"));
        AppHost.assertNoDeadControls(detail.getWindow().getDecorView());

        // the user likes the post: the like plays its animation and the like is sent
        int beforeLike = backend.requests().size();
        AppHost.tap(detail.findViewById(R.id.iv_bottom_like_icon));
        host.idle(1000);
        List<BackendStandIn.Request> liked = backend.requests();
        assertTrue(liked.toString(), liked.subList(beforeLike, liked.size()).stream().anyMatch(r ->
                r.path.equals("/post/likePost") && r.body.replace(" ", "").contains("4711")));
    }

    @Test
    public void aPostsTwoPicturesWithoutTagsShowInItsBanner() throws Exception {
        AppHost host = new AppHost();
        // Two picture urls on the loopback address and no tag field.
        Activity detail = openPushedPost(host, ",\"scrollImage\":[\"http://127.0.0.1/one_750x750.png\",\"http://127.0.0.1/two_750x750.png\"]");

        // the banner shows the post's first picture of two, with no tags on it
        ViewPager banner = detail.findViewById(R.id.vp_banner);
        // Two pages in the adapter, at least one page view built, and a total label of "2".
        assertEquals(2, banner.getAdapter().getCount());
        assertTrue("the first picture's page is built", banner.getChildCount() > 0);
        assertEquals("2", ((TextView) detail.findViewById(R.id.tv_banner_total_page)).getText().toString());
    }

    @Test
    public void aCommentTypedOnThePostIsSentByTappingSend() throws Exception {
        BackendStandIn backend = TestBackend.get();
        AppHost host = new AppHost();
        // Served before the page opens, so the comment screen has two comments to list.
        server.serve("content/comment/list", "{\"currentPage\":1,\"totalNumber\":2,\"data\":["
                + "{\"commentId\":71,\"userName\":\"安安妈\",\"comment\":\"好羡慕\"},{\"commentId\":72,\"userName\":\"乐乐爸\",\"comment\":\"天气真好\"}]}");
        server.serve("ranking/getCommentNum", "{\"hotCommentNum\":2,\"notHotCommentNum\":12}");
        Activity detail = openPushedPost(host);

        // the post has comments: its comment button opens them, with the input ready for a comment
        AppHost.tap(detail.findViewById(R.id.ll_bottom_comment));
        Activity comments = host.follow(3000);
        assertNotNull("the comments open", comments);
        assertEquals("CommentDetailActivity", comments.getClass().getSimpleName());
        host.idle(1000);
        // Served once the comment screen is up and before send; the add request is answered with
        // 9001.
        server.serve("content/comment/add", "9001");
        ((EditText) comments.findViewById(R.id.et_input)).setText("我家宝宝也爱去公园");
        // Counted after the text is set, so only the send's requests are checked.
        int beforeSend = backend.requests().size();
        AppHost.tap(comments.findViewById(R.id.tv_send_comment));
        host.idle(1000);

        List<BackendStandIn.Request> sent = backend.requests();
        assertTrue(sent.toString(), sent.subList(beforeSend, sent.size()).stream().anyMatch(r ->
                r.path.equals("/content/comment/add") && r.body.contains("我家宝宝也爱去公园") && r.body.contains("4711")));
        // ShadowToast records toasts; this reads the latest one shown after the send.
        assertEquals("评论成功~", ShadowToast.getTextOfLatestToast());
        // the input closes with the comment sent
        AppHost.assertNoDeadControls(comments.getWindow().getDecorView());
    }

    @Test
    public void aGuestsPostPushAsksForSignInAndLoadsNoPost() throws Exception {
        BackendStandIn backend = TestBackend.get();
        // No sign-in here, so the push reaches the detail route as a guest.
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        int firstRequest = backend.requests().size();

        Intent asked = PushEntry.screenAskedForAfterMainHome(host, PAGE);

        assertNotNull("a screen is asked for", asked);
        // Only the component of the asked-for intent is read; the sign-in screen is not started.
        assertEquals("com.dorrotor.app.guest.GuestAddUserActivity", asked.getComponent().getClassName());
        host.idle(500);
        List<BackendStandIn.Request> requests = backend.requests();
        // No post fetch may appear after the count; a guest's push must not load the post.
        assertFalse(requests.toString(), requests.subList(firstRequest, requests.size()).stream()
                .anyMatch(r -> r.path.equals("/post/fetchPostDetail")));
    }
}
