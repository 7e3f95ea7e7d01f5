package com.ralvavan.niangaomama.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.ServerFiles;
import com.ralvavan.niangaomama.start.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.util.List;

import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * The "me" tab of the main home is a micro page that the server configures: the app asks for the
 * page of its type and shows the components the page lists.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    private final ServerFiles server = new ServerFiles();

    @After
    public void restoreData() throws Exception {
        AppHost.end();
        server.restore();
    }

    @Test
    public void theMeTabShowsTheComponentsOfTheServersMePage() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("goods/micro_page/app", "{\"id\":7,\"title\":\"me\",\"appType\":12,"
                + "\"pageData\":\"{\\\"list\\\":[{\\\"type\\\":\\\"appMyOrder\\\"},{\\\"type\\\":\\\"knowledgeList\\\","
                + "\\\"list\\\":[{\\\"id\\\":1,\\\"name\\\":\\\"绘本精读课\\\"},{\\\"id\\\":2,\\\"name\\\":\\\"儿歌律动课\\\"}]}]}\"}");
        // The example's "my" tab is the older me page, which asks a guest to sign in; "myMicro" is this one.
        String exampleTabs = new String(Files.readAllBytes(TestBackend.data().resolve("card/banner/index.json")), "UTF-8");
        server.serve("card/banner/index", exampleTabs.replace("\\\"my\\\"", "\\\"myMicro\\\""));
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        int firstRequest = backend.requests().size();

        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        ViewGroup bar = home.findViewById(R.id.ll_bottom_navigation_container);
        bar.getChildAt(3).performClick();
        host.idle(1500);

        assertEquals("tab_me_micro", home.tabController.currentTabKey);
        Fragment me = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("PersonMeMicroFragment")).findFirst().get();
        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/goods/micro_page/app") && r.body.replace(" ", "").contains("\"appType\":12")));
        List<String> texts = AppHost.visibleTexts(me.getView());
        assertTrue(texts.toString(), texts.contains("优惠券0张"));
        assertTrue(texts.toString(), texts.contains("绘本精读课") && texts.contains("儿歌律动课"));
        assertFalse(texts.toString(), AppHost.showsEmptyRefreshNotice(me.getView()));
    }
}
