/*
 * Tests open the topic detail from a clicked push and open the topic list through TopicRouter.
 * Topic, post list and topic list answers are served first. The push test signs in after launch,
 * starts the intent PushEntry returns, and checks that both the topic and post list requests name
 * topic 33 and that the served texts show. The list test recreates the activity and checks that
 * the new instance requests hot topics again. cleanUp ends the host, signs out and restores files.
 */
package com.ralvavan.niangaomama.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dorrotor.base_lib.utils.TopicRouter;
import com.ralvavan.niangaomama.MainHomeActivity;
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
 * A clicked push naming a topic (ralvavan://...?to=topicdetail&topicid=N) opens, after the splash
 * and the main home, the topic's page (for a signed-in user: its route asks for one) with the
 * server's topic and the topic's posts.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailPushTest {

    /**
     * A fresh instance per test; restore undoes its serve calls.
     */
    private final ServerFiles server = new ServerFiles();

    @After
    public void cleanUp() throws Exception {
        AppHost.end();
        SignedInUser.signOut();
        server.restore();
    }

    @Test
    public void aTopicPushOpensTheTopicWithItsPosts() throws Exception {
        BackendStandIn backend = TestBackend.get();
        // participateNum 120 is expected to show as "120人参与讨论".
        server.serve("content/topic/detail", "{\"topicId\":33,\"topicName\":\"宝宝睡眠\",\"introduction\":\"聊聊哄睡的办法\","
                + "\"participateNum\":120}");
        // Two posts for topic 33; both titles must show on the topic page.
        server.serve("post/getPostList", "{\"currentPage\":1,\"pageSize\":20,\"totalNumber\":2,\"totalPage\":1,\"data\":["
                + "{\"postId\":601,\"postType\":2,\"authorId\":9,\"authorName\":\"安安妈妈\",\"title\":\"十分钟哄睡\",\"likeNum\":2},"
                + "{\"postId\":602,\"postType\":2,\"authorId\":10,\"authorName\":\"乐乐爸爸\",\"title\":\"午睡不哭\",\"likeNum\":1}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(1001);
        // Counted after sign-in, so only requests caused by the push and the topic page are
        // checked.
        int firstRequest = backend.requests().size();

        Intent asked = PushEntry.screenAskedForAfterMainHome(host, "ralvavan://www.ralvavan.com/open?to=topicdetail&topicid=33");
        assertNotNull("the push's page is asked for", asked);
        // host.start starts the intent that PushEntry returned without starting.
        Activity topic = host.start(asked);
        assertEquals("mall.dorrotor.com.home.topic.detail.TopicDetailActivity", topic.getClass().getName());
        host.idle(2000);

        List<BackendStandIn.Request> requests = backend.requests().subList(firstRequest, backend.requests().size());
        // Both the topic request and the post list request must carry topicId 33; spaces are
        // removed before matching.
        assertTrue(requests.toString(), requests.stream().anyMatch(r ->
                r.path.equals("/content/topic/detail") && r.body.replace(" ", "").contains("\"topicId\":33")));
        assertTrue(requests.toString(), requests.stream().anyMatch(r ->
                r.path.equals("/post/getPostList") && r.body.replace(" ", "").contains("\"topicId\":33")));
        List<String> texts = AppHost.visibleTexts(topic.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("宝宝睡眠"));
        assertTrue(texts.toString(), texts.contains("120人参与讨论"));
        assertTrue(texts.toString(), texts.contains("十分钟哄睡") && texts.contains("午睡不哭"));
        AppHost.assertNoDeadControls(topic.getWindow().getDecorView());
    }

    @Test
    public void theTopicListMadeAnewStillAsksForItsHotTopicsOnItsFirstTab() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("content/queryTopicList", "{\"currentPage\":1,\"totalNumber\":2,\"data\":["
                + "{\"topicId\":33,\"topicName\":\"宝宝睡眠\",\"participateNum\":120},"
                + "{\"topicId\":34,\"topicName\":\"辅食添加\",\"participateNum\":80}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);

        // a web page's bridge call for all topics (JsNavigationBridge.onOpen) leads here
        TopicRouter.buildTopicListRoute().navigation(home);
        // Waits up to 3000 ms for the list activity; a null result fails the next assertion.
        Activity topics = host.follow(3000);
        assertNotNull("the topic list opens", topics);
        assertEquals("mall.dorrotor.com.home.topic.list.TopicListActivity", topics.getClass().getName());
        host.idle(1500);
        List<String> shown = AppHost.visibleTexts(topics.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("宝宝睡眠") && shown.contains("辅食添加"));

        // a turn of the device makes the list anew: its first tab (热门) asks again for the hot topics
        int beforeTurn = backend.requests().size();
        // recreate returns the new activity, and topics is reassigned so the checks below look at
        // the new window.
        topics = host.recreate();
        host.idle(1500);
        List<BackendStandIn.Request> requests = backend.requests().subList(beforeTurn, backend.requests().size());
        assertTrue(requests.toString(), requests.stream().anyMatch(r ->
                r.path.equals("/content/queryTopicList") && r.body.replace(" ", "").contains("\"orderType\":2")));
        AppHost.assertNoDeadControls(topics.getWindow().getDecorView());
    }
}
