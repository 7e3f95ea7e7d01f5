package com.ralvavan.niangaomama.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.ServerFiles;
import com.ralvavan.niangaomama.start.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.config.ApiUrls;
import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * A micro page opened by a link: the app asks for the page by its id and shows its components,
 * the courses' labels in their answer's colours.
 */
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
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        assertLabel(content, "新课", "#112233", "#445566");
        assertLabel(content, "热卖", "#778899", "#AABBCC");
        List<String> texts = MicroPages.textsScrolling(content, host);
        assertTrue(texts.toString(), texts.contains("周末专题") && texts.containsAll(MicroPages.ITEMS));
        assertFalse(AppHost.showsEmptyRefreshNotice(content));
    }

    /** A course's label shows on screen in the text and background colours of its answer. */
    private static void assertLabel(View page, String label, String color, String background) {
        ArrayList<View> found = new ArrayList<>();
        page.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        TextView view = (TextView) found.get(0);
        assertTrue(label, AppHost.onScreen(view));
        assertEquals(Color.parseColor(color), view.getCurrentTextColor());
        assertEquals(Color.parseColor(background), ((GradientDrawable) view.getBackground()).getColor().getDefaultColor());
    }
}
