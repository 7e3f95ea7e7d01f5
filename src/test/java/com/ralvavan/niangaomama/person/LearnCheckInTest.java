package com.ralvavan.niangaomama.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.service.post.PostReleaseParams;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.ServerFiles;
import com.ralvavan.niangaomama.start.SignedInUser;
import com.ralvavan.niangaomama.start.TestBackend;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import app.dialog2.UserPrivacyDialog;

/**
 * A signed-in user checks in a learning course (the course page's check-in): a picture picked in
 * the gallery through the add-picture tile and the typed text go out, and once the server answers,
 * the success step shows the check-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnCheckInTest {

    private final ServerFiles server = new ServerFiles();
    private File picture;
    private PostImage image;
    private Runnable restoreWeChat;

    @After
    public void cleanUp() throws Exception {
        if (restoreWeChat != null) {
            restoreWeChat.run();
        }
        AppHost.end();
        SignedInUser.signOut();
        server.restore();
        if (picture != null) {
            Files.deleteIfExists(picture.toPath());
        }
        PublishPostTest.DeviceMediaStore.emptyAlbum();
        if (image != null && image.getUploadLocalPath() != null) {
            Files.deleteIfExists(new File(image.getUploadLocalPath()).toPath()); // the app's compressed copy
        }
    }

    @Test
    public void theSuccessStepShowsAfterTheCheckInAnswer() throws Exception {
        AppHost host = startSignedIn("http://img.example.com/p/2.png");
        server.serve("earlylearning/sign/sign", "{\"postId\":77,\"isSign\":1}");

        picture = PublishPostTest.DeviceMediaStore.holdsOnePicture("stacking.png");
        // as the course page starts its check-in, with no picture yet
        new PostReleaseParams.Builder().courseId(5).courseTitle("Stacking cups").ability("Hand and eye")
                .postImageList(new ArrayList<>()).learnSignType(1).build().learnSignPost();
        Activity page = host.follow(5000);
        assertEquals("com.dorrotor.app.post.learn.SignFormalActivity", page.getClass().getName());
        host.idle(500);
        // the page as it opens (the success step later lies over the sign view, which the code
        // leaves VISIBLE beneath it)
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());

        // the add-picture tile opens the gallery; the picture tapped there and confirmed comes back
        image = PublishPostTest.pickAPicture(host, page, ((RecyclerView) page.findViewById(R.id.post_learn_sign_formal_img_recycler)).getChildAt(0));

        ((EditText) page.findViewById(R.id.post_learn_sign_formal_edit)).setText("She stacked three cups");
        AppHost.tap(page.findViewById(R.id.post_learn_sign_formal_sign_submit));
        host.idle(3000);

        View success = page.findViewById(R.id.post_learn_sign_formal_result);
        List<String> texts = AppHost.visibleTexts(success);
        assertTrue(TestBackend.get().requests().stream().map(r -> r.path).collect(Collectors.toList()).toString(),
                success.getVisibility() == View.VISIBLE && success.getHeight() > 0);
        assertTrue(texts.toString(), texts.contains("Stacking cups") && texts.contains("She stacked three cups"));
        assertTrue(TestBackend.get().requests().stream().anyMatch(r -> r.path.endsWith("/earlylearning/sign/sign")
                && r.body.contains("http://img.example.com/p/2.png")));
    }

    /**
     * A link holding "horizontal" opens the landscape web page, whose web view loads it; the page's
     * certificate call (fetchEarlyCertificate) with type 1 opens the entry certificate, closed by its
     * close, whose share labels are dark and whose 微信好友 hands WeChat the captured certificate, drawn (native
     * graphics: a captured picture holds what was drawn); with type 2 the 100-day certificate, its parent's name,
     * words and date dark, closed by its close; with type 6 the month certificate, whose poster is
     * drawn, closed by its close; its check-in call (goNativeSocialDaka) opens the social check-in, whose 打卡 sends the
     * picked picture and the typed text and shows the result card, whose back leads back to the page;
     * its log-share call opens the share dialog, whose 发帖 opens 我的记录, whose 保存图片 saves the card's content.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLandscapePagesCheckInCallOpensTheCheckInWhoseSubmitSends() throws Exception {
        AppHost host = startSignedIn("http://img.example.com/p/3.png");
        server.serve("content/community/post/create", "78");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");

        // what the page's web view was given to load before it resumes (each resume then loads the page's resume call)
        List<String> loaded = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityStarted(Activity a) {
                WebView w = AppHost.find(a.getWindow().getDecorView(), WebView.class);
                loaded.add(w == null ? null : shadowOf(w).getLastLoadedUrl());
            }
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        String link = "https://h5.example.com/learn/horizontal/game.html";
        H5LinkSkipper.getInstance().dispatchUrl(link);
        Activity land = host.follow(5000);
        assertEquals("LearnLandWebCommonActivity", land.getClass().getSimpleName());
        WebView web = AppHost.find(land.getWindow().getDecorView(), WebView.class);
        assertEquals(Collections.singletonList(link), loaded);
        host.idle(500);
        assertTrue("the page's container has a height", ((View) web.getParent()).getHeight() > 0);
        AppHost.assertNoDeadControls(land.getWindow().getDecorView());

        // the page's certificate call (fetchEarlyCertificate) with type 1 opens the entry certificate, which its close shuts
        String certificate = new JSONObject().put("achieveType", 1).put("achieveTime", 1700000000000L).put("babyName", "Mia").toString();
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ngmall://fetchEarlyCertificate?params=" + Uri.encode(certificate)));
        Dialog enter = host.idleUntilDialog(3000);
        assertTrue(AppHost.visibleTexts(enter.getWindow().getDecorView()).toString(),
                AppHost.visibleTexts(enter.getWindow().getDecorView()).containsAll(Arrays.asList("Mia家长:", "微信好友", "朋友圈")));
        assertDark("the share labels are dark on the bar's white", AppHost.find(enter.findViewById(R.id.base_learn_land_share_items_wx), TextView.class));
        AppHost.assertNoDeadControls(enter.getWindow().getDecorView());
        AppHost.tap(enter.findViewById(R.id.learn_land_certificate_share_enter_container_close_container));
        assertFalse(enter.isShowing());

        // opened again, its 微信好友 hands WeChat the captured certificate (the name and time on their card) and closes it
        List<BaseReq> toWeChat = recordWeChatRequests();
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ngmall://fetchEarlyCertificate?params=" + Uri.encode(certificate)));
        enter = host.idleUntilDialog(3000);
        View captured = enter.findViewById(R.id.learn_land_certificate_share_enter_container);
        assertTrue(AppHost.visibleTexts(captured).toString(), AppHost.visibleTexts(captured).contains("Mia家长:"));
        String capturedSize = captured.getWidth() + "x" + captured.getHeight();
        AppHost.tap(enter.findViewById(R.id.base_learn_land_share_items_wx));
        host.idleUntil(() -> !toWeChat.isEmpty(), 3000);
        assertFalse(enter.isShowing());
        SendMessageToWX.Req req = (SendMessageToWX.Req) toWeChat.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        byte[] sharedPicture = ((WXImageObject) req.message.mediaObject).imageData;
        Bitmap shared = BitmapFactory.decodeByteArray(sharedPicture, 0, sharedPicture.length);
        assertEquals("WeChat gets the certificate's card", capturedSize, shared.getWidth() + "x" + shared.getHeight());
        assertTrue("the card's name and time are drawn on its white", colours(shared) > 1);

        // with type 2 it opens the 100-day certificate, whose parent's name, words and date are dark on its white; its close shuts it
        String joined = new JSONObject().put("achieveType", 2).put("achieveTime", 1700000000000L).put("babyName", "Mia").toString();
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ngmall://fetchEarlyCertificate?params=" + Uri.encode(joined)));
        Dialog started = host.idleUntilDialog(3000);
        assertTrue(AppHost.visibleTexts(started.getWindow().getDecorView()).toString(),
                AppHost.visibleTexts(started.getWindow().getDecorView()).contains("Mia家长"));
        assertDark("the parent's name is dark", started.findViewById(R.id.learn_land_certificate_share_title));
        assertDark("the words are dark", started.findViewById(R.id.learn_land_certificate_share_desc));
        assertDark("the date is dark", started.findViewById(R.id.learn_land_certificate_share_date));
        AppHost.assertNoDeadControls(started.getWindow().getDecorView());
        AppHost.tap(started.findViewById(R.id.learn_land_certificate_share_close_container));
        assertFalse(started.isShowing());

        // its certificate call with type 6 opens the month certificate's poster, which its close shuts
        String month = new JSONObject().put("achieveType", 6).put("achieveTime", 1700000000000L).put("babyName", "Mia")
                .put("monthPhase", 12).toString();
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ngmall://fetchEarlyCertificate?params=" + Uri.encode(month)));
        Dialog medal = host.idleUntilDialog(3000);
        ImageView poster = medal.findViewById(R.id.iv_poster);
        assertTrue("the poster shows", AppHost.onScreen(poster) && poster.getDrawable() != null);
        // its picture (the one both shares send) holds the certificate, not one plain colour
        assertTrue("the month poster's picture is more than one colour", colours(((BitmapDrawable) poster.getDrawable()).getBitmap()) > 1);
        assertTrue(AppHost.visibleTexts(medal.getWindow().getDecorView()).toString(),
                AppHost.visibleTexts(medal.getWindow().getDecorView()).containsAll(Arrays.asList("微信好友", "朋友圈")));
        AppHost.assertNoDeadControls(medal.getWindow().getDecorView());
        AppHost.tap(medal.findViewById(R.id.iv_close));
        assertFalse(medal.isShowing());

        // what the page's script does: location.href = 'ngmall://goNativeSocialDaka?params=...'
        String call = new JSONObject().put("type", 0).put("courseId", 5).put("title", "Stacking cups").put("topicId", 9).toString();
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ngmall://goNativeSocialDaka?params=" + Uri.encode(call)));
        Activity page = host.follow(5000);
        assertEquals("LearnSignSocialActivity", page.getClass().getSimpleName());
        host.idle(500);
        List<String> texts = AppHost.visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Stacking cups") && texts.contains("打卡"));
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());

        picture = PublishPostTest.DeviceMediaStore.holdsOnePicture("cups.png");
        image = PublishPostTest.pickAPicture(host, page, ((RecyclerView) page.findViewById(R.id.post_learn_sign_content_social_img_list)).getChildAt(0));
        ((EditText) page.findViewById(R.id.post_learn_sign_content_social_content_edit)).setText("Three cups");
        AppHost.tap(page.findViewById(R.id.post_learn_activity_sign_base_post));
        host.idle(3000);
        assertTrue(TestBackend.get().requests().toString(), TestBackend.get().requests().stream().anyMatch(r ->
                r.path.equals("/content/community/post/create") && r.body.contains("Three cups") && r.body.contains("3.png")));

        // the result card shows the check-in and its shares; its back closes the check-in, back to the landscape page
        View card = page.findViewById(R.id.post_learn_activity_sign_base_result);
        texts = AppHost.visibleTexts(card);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Three cups", "微信好友", "朋友圈", "保存图片")));
        AppHost.assertNoDeadControls(card);
        AppHost.tap(page.findViewById(R.id.post_learn_sign_result_base_back));
        host.idle(300);
        assertTrue(page.isFinishing());
        assertEquals(land, host.current());
        assertTrue("the page's web container shows again", AppHost.onScreen((View) web.getParent()));

        // the page's log-share call (fetchEarlyLogShare) opens the share dialog once its cover loads; its 发帖 opens the
        // check-in as 我的记录 (ShareHelper.onViewRecord), whose 保存图片 puts the card's content in the album
        String log = new JSONObject().put("frontCover", picture.toURI().toString()).put("postID", 78).put("recordNum", 2)
                .put("contentAttText", "Three cups").toString();
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ngmall://fetchEarlyLogShare?params=" + Uri.encode(log)));
        Dialog share = host.idleUntilDialog(5000);
        AppHost.assertNoDeadControls(share.getWindow().getDecorView());
        AppHost.tap(share.findViewById(R.id.base_learn_land_share_items_hb));
        Activity record = host.follow(5000);
        assertEquals("LearnSignSocialResultActivity", record.getClass().getSimpleName());
        host.idle(500);
        texts = AppHost.visibleTexts(record.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("我的记录", "Three cups", "保存图片")));
        AppHost.assertNoDeadControls(record.getWindow().getDecorView());
        View content = record.findViewById(R.id.post_learn_sign_result_base_content_container);
        assertTrue("the card's content is the container found", content.isShown() && content.getHeight() > 0);
        AppHost.tap(record.findViewById(R.id.post_learn_sign_result_base_share_item_bc));
        host.idleUntil(() -> !PublishPostTest.DeviceMediaStore.saved.isEmpty(), 3000);
        File saved = PublishPostTest.DeviceMediaStore.saved.get(0);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), size);
        assertEquals("the album holds the card's content", content.getWidth() + "x" + content.getHeight(), size.outWidth + "x" + size.outHeight);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    /** A text is opaque and dark (as on a white card). */
    private static void assertDark(String what, TextView text) {
        int colour = text.getCurrentTextColor();
        assertTrue(what + ": #" + Integer.toHexString(colour), Color.alpha(colour) == 0xff && Color.red(colour) < 0x80);
    }

    /** How many colours the picture holds (a blank capture holds one). */
    private static long colours(Bitmap picture) {
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        return Arrays.stream(pixels).distinct().count();
    }

    /**
     * Records what the app's WeChat service sends through WeChat's API, each request still going on to
     * WeChat's SDK (which finds no WeChat here); the test's end puts the API back.
     */
    private List<BaseReq> recordWeChatRequests() throws Exception {
        IWXService service = ARouter.getInstance().navigation(IWXService.class);
        Field api = service.getClass().getDeclaredField("wxapi");
        api.setAccessible(true);
        IWXAPI real = (IWXAPI) api.get(service);
        List<BaseReq> sent = new ArrayList<>();
        api.set(service, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                sent.add((BaseReq) args[0]);
            }
            try {
                return method.invoke(real, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }));
        restoreWeChat = () -> {
            try {
                api.set(service, real);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        };
        return sent;
    }

    /** After agreeing, the app started and a user signed in; pictures upload to the given address. */
    private AppHost startSignedIn(String uploaded) throws Exception {
        TestBackend.get();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server.serve("upload/uploadImage", "{\"url\":\"" + uploaded + "\"}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(4242);
        return host;
    }
}
