package com.ralvavan.niangaomama.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrotor.base_lib.utils.ParentingRouter;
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
 * A parenting theme (opened the way the web pages' bridge opens it) shows the server's name and
 * introduction of that theme.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentingThemesTest {

    private final ServerFiles server = new ServerFiles();

    @After
    public void removeData() throws Exception {
        server.restore();
    }

    @Test
    public void aThemeOpensItsDetailWithTheServersNameAndIntroduction() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("education/getThemeDetail", "{\"themeName\":\"宝宝辅食怎么添加\","
                + "\"image\":\"https://img.example.com/t32.png\",\"introduction\":\"从第一口米粉说起\"}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        int firstRequest = backend.requests().size();

        ParentingRouter.themeDetailRoute(32).navigation(home);
        Activity detail = host.follow(3000);
        host.idle(1500);

        assertEquals("ParentingThemeDetailActivity", detail.getClass().getSimpleName());
        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/education/getThemeDetail") && r.body.replace(" ", "").contains("\"themeId\":32")));
        List<String> texts = AppHost.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("宝宝辅食怎么添加"));
        assertTrue(texts.toString(), texts.contains("从第一口米粉说起"));
    }
}
