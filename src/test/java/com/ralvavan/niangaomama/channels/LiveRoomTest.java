package com.ralvavan.niangaomama.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrotor.base_lib.utils.LiveRouter;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.ServerFiles;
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
 * A live room opened as the app opens it: the page asks the server for the room and shows its
 * data; the chat (the IM stand-in, which answers "not signed in") does not take the page down.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    private final ServerFiles server = new ServerFiles();

    @After
    public void restoreServer() throws Exception {
        server.restore();
    }

    @Test
    public void theLiveRoomShowsTheServersRoomWhileTheChatIsNotSignedIn() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("live/detail", "{\"liveId\":880,\"title\":\"辅食添加直播课\",\"liveStatus\":1,\"streamStatus\":0,"
                + "\"hotValue\":23456,\"liveGoodsNum\":2,\"chatroomId\":\"room-880\","
                + "\"owner\":{\"userId\":\"9001\",\"nickname\":\"年糕老师\",\"head\":\"\"}}");
        server.serve("live/chatroom/getUserSign", "\"usersig-visitor\"");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        int firstRequest = backend.requests().size();

        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        LiveRouter.buildLivePlay(880L).navigation(home);
        Activity room = host.follow(5000);
        assertNotNull("the live room opens", room);
        assertEquals("LivePlayActivity", room.getClass().getSimpleName());
        host.idle(2000);

        List<BackendStandIn.Request> requests = backend.requests();
        requests = requests.subList(firstRequest, requests.size());
        assertTrue(requests.toString(), requests.stream().anyMatch(r ->
                r.path.equals("/live/detail") && r.body.contains("880")));
        List<String> texts = AppHost.visibleTexts(room.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("2.3w"));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.path.equals("/live/chatroom/getUserSign")));
        assertFalse("the room stays open", room.isFinishing());
    }
}
