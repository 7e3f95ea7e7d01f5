package com.ralvavan.niangaomama.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.ServerFiles;
import com.ralvavan.niangaomama.start.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.config.ApiUrls;
import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/** A micro page opened by a link: the app asks for the page by its id and shows its components. */
@RunWith(RobolectricTestRunner.class)
public class MicroPageLinkTest {

    private final ServerFiles server = new ServerFiles();

    @After
    public void restoreData() throws Exception {
        AppHost.end();
        server.restore();
    }

    @Test
    public void aLinkedMicroPageShowsItsComponentsItems() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("goods/micro_page/query", MicroPages.page(5, 1, "周末专题"));
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ralvavan://www.ralvavan.com/open?encodeUrl="
                + Uri.encode(ApiUrls.baseUrl() + "/page/5")));
        link.setClassName(RuntimeEnvironment.getApplication(), "com.ralvavan.niangaomama.deeplink.DeepLinkEntryActivity");
        AppHost host = new AppHost();
        host.start(link);
        Activity page = host.follow(8000);
        while (page != null && !page.getClass().getSimpleName().equals("NormalSyneTroActivity")) {
            page = host.follow(8000);
        }
        host.idle(1500);

        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("/goods/micro_page/query")
                && r.body.replace(" ", "").contains("\"id\":5")));
        View content = page.findViewById(android.R.id.content);
        List<String> texts = MicroPages.textsScrolling(content, host);
        assertTrue(texts.toString(), texts.contains("周末专题") && texts.containsAll(MicroPages.ITEMS));
        assertFalse(AppHost.showsEmptyRefreshNotice(content));
    }
}
