package com.ralvavan.niangaomama.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.dorrotor.base_lib.jsbridge.NormalWebViewActivity;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.TestBackend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.dialog2.UserPrivacyDialog;

/**
 * A web link as the app opens it: the link skipper starts the web page, whose web view loads the
 * link; the page's script calls the app through its bridge by navigating to an ngmall:// address,
 * which the web view hands to its client, and the app opens the native page the call names.
 */
@RunWith(RobolectricTestRunner.class)
public class WebLinkBridgeTest {

    @After
    public void endTheApp() {
        AppHost.end();
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @Test
    public void aLinkOpensItsWebPageAndThePagesGoNativePageCallOpensTheSearchPage() throws Exception {
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        host.launchUntil(MainHomeActivity.class);

        String link = "https://h5.example.com/activity/sale.html";
        H5LinkSkipper.getInstance().dispatchUrl(link);
        Activity page = host.follow(5000);
        assertNotNull("the link's web page opens", page);
        assertEquals(NormalWebViewActivity.class, page.getClass());
        WebView webView = (WebView) ((NormalWebViewActivity) page).bridge.getWebView().viewOfWebView();
        assertEquals(link, webView.getUrl());
        host.idle(500);
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        // a page that is not the cart shows no cart row under its title
        assertFalse(AppHost.visibleTexts(page.getWindow().getDecorView()).contains("购物车"));
        // the web view's container is the refresh layout's content and takes the page below the title bar
        assertTrue(((View) webView.getParent()).getHeight() > 0
                && !AppHost.showsEmptyRefreshNotice(page.getWindow().getDecorView()));

        // what the page's script does: location.href = 'ngmall://goNativePage?params=...'
        String call = new JSONObject().put("androidParams",
                new JSONObject().put("target", "SearchPage").toString()).toString();
        boolean handled = shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, "ngmall://goNativePage?params=" + Uri.encode(call));
        assertTrue("the bridge takes the call instead of loading it", handled);

        Activity opened = host.follow(5000);
        assertNotNull("the page the call names opens", opened);
        assertEquals("SearchInitialActivity", opened.getClass().getSimpleName());
        assertEquals(1, opened.getIntent().getIntExtra("fromType", 0));
        host.idle(500);
        AppHost.assertNoDeadControls(opened.getWindow().getDecorView());
    }

    /**
     * The page's showBigImage call, whose picture list holds an empty entry before the tapped
     * picture, opens the preview at the tapped picture: its counter reads 2 of 2.
     */
    @Test
    public void thePagesShowBigImageCallOpensThePreviewAtTheTappedPicture() throws Exception {
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        host.launchUntil(MainHomeActivity.class);
        H5LinkSkipper.getInstance().dispatchUrl("https://h5.example.com/activity/sale.html");
        Activity page = host.follow(5000);
        WebView webView = (WebView) ((NormalWebViewActivity) page).bridge.getWebView().viewOfWebView();
        host.idle(500);

        // what the page's script does when a picture is tapped: location.href = 'ngmall://showBigImage?params=...'
        String call = new JSONObject().put("url", "b.png")
                .put("urls", new JSONArray().put("").put("a.png").put("b.png")).toString();
        assertTrue(shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, "ngmall://showBigImage?params=" + Uri.encode(call)));
        Activity preview = host.follow(5000);
        assertEquals("PreviewImageActivity", preview.getClass().getSimpleName());
        host.idle(1000);
        List<String> texts = AppHost.visibleTexts(preview.getWindow().getDecorView());
        assertEquals(texts.toString(), 2, texts.stream().filter("2"::equals).count());
        AppHost.assertNoDeadControls(preview.getWindow().getDecorView());
    }
}
