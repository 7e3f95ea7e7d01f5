package com.ralvavan.niangaomama.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrotor.base_lib.utils.FushiRouter;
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
 * Complementary food: a recipe opened as the channel's menu items open it shows the recipe the
 * server gives for its id.
 */
@RunWith(RobolectricTestRunner.class)
public class FuShiRecipeTest {

    private final ServerFiles server = new ServerFiles();

    @After
    public void restoreServer() throws Exception {
        server.restore();
    }

    @Test
    public void aRecipeDetailShowsTheServersRecipe() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("solidfoods/recipe/queryRecipeById", "{\"id\":4021,\"title\":\"南瓜小米粥\",\"subTitle\":\"8月龄+\","
                + "\"isCollect\":false,\"ingredients\":[{\"type\":1,\"name\":\"南瓜\"}],"
                + "\"steps\":[],\"tags\":[],\"ageTags\":[]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        int firstRequest = backend.requests().size();

        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        FushiRouter.recipeDetailPostcard(4021L, "南瓜粥").navigation(home);
        Activity page = host.follow(5000);
        assertNotNull("the recipe page opens", page);
        assertEquals("FuShiDetailActivity", page.getClass().getSimpleName());
        host.idle(1500);

        List<BackendStandIn.Request> requests = backend.requests();
        requests = requests.subList(firstRequest, requests.size());
        assertTrue(requests.toString(), requests.stream().anyMatch(r ->
                r.path.equals("/solidfoods/recipe/queryRecipeById") && r.body.contains("4021")));
        List<String> texts = AppHost.visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("南瓜小米粥"));
    }
}
