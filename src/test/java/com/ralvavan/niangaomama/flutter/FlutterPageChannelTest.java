/*
 * Opens the settings page, a Flutter page, from the main home and takes the handler its engine
 * registered for the app's method channel. Each test calls that handler directly with the method
 * name and arguments Dart would send, and checks the answer through a Reply or checks the page,
 * dialog or audio state that follows. Services are bound as on a device for the whole class and
 * the backend is started once; after each test the host is ended, the served files are restored
 * and the user is signed out. Where an answer or page may come later, the tests idle in short
 * rounds up to a fixed limit and then assert.
 */
package com.ralvavan.niangaomama.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.FlutterRouter;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.ralvavan.android.flutterx.page.FlutterRealFragment;
import com.ralvavan.niangaomama.mall.ListPagesTest;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.ServerFiles;
import com.ralvavan.niangaomama.start.SignedInUser;
import com.ralvavan.niangaomama.start.TestBackend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import audio.player.AudioPlayerClient;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * A Flutter page as the app opens it (the settings page from the main home): the calls its Dart
 * side makes on the app channel reach the app's handlers. The Flutter engine is a stand-in that
 * runs no Dart, so the test makes the calls Dart would make.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterPageChannelTest {

    /**
     * Runs once before any test; device-style service binding is switched off again in the class
     * teardown.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppHost.bindServicesAsADevice(true);
        // Only the call's effect of starting the backend is wanted, since no test in this class
        // reads its request log.
        TestBackend.get();
    }

    @AfterClass
    public static void stopBindingServices() {
        AppHost.bindServicesAsADevice(false);
    }

    /**
     * Created fresh for each test, and restoreServer undoes whatever that test served.
     */
    private final ServerFiles server = new ServerFiles();

    @After
    public void restoreServer() throws Exception {
        AppHost.end();
        server.restore();
        SignedInUser.signOut();
    }

    /** What the channel answered. */
    private static final class Reply implements MethodChannel.Result {
        /**
         * value holds a success result and error holds 'code: message' or 'not implemented'.
         * answered is set by all three callbacks, so a success with a null result still counts as
         * an answer.
         */
        Object value;
        String error;
        boolean answered;

        @Override
        public void success(Object result) {
            value = result;
            answered = true;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            // The code and message are joined with ': ', so code 'E1' with message 'no user' gives
            // 'E1: no user'.
            error = errorCode + ": " + errorMessage;
            answered = true;
        }

        @Override
        public void notImplemented() {
            error = "not implemented";
            answered = true;
        }
    }

    /**
     * Needs a fresh host. The settings page must open and show no dead controls before its channel
     * is returned.
     */
    private static MethodChannel.MethodCallHandler openSettingsPageChannel(AppHost host) throws Exception {
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // A Flutter page's goNativePage "Page_SettingPage" leads here (PageNavigationHandler, signed in).
        FlutterRouter.INSTANCE.buildSettingPage().navigation(home);
        Activity page = host.follow(5000);
        assertNotNull("the settings page opens", page);
        host.idle(300);
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        // The handler registered under the app channel's name is cast to a MethodCallHandler; if
        // it is some other handler type, the cast fails the test.
        return (MethodChannel.MethodCallHandler) pageChannels(page).getMessageHandler("com.ralvavan.niangaomama/app");
    }

    /** The channels the Flutter page's engine holds. */
    private static DartExecutor pageChannels(Activity page) {
        // The page must be a FragmentActivity holding a FlutterRealFragment under the tag
        // 'flutter_fragment'. Otherwise a cast fails, or the lookup returns null and the next line
        // throws.
        FlutterRealFragment fragment = (FlutterRealFragment) ((FragmentActivity) page)
                .getSupportFragmentManager().findFragmentByTag("flutter_fragment");
        return fragment.getFlutterEngine().getDartExecutor();
    }

    @Test
    public void getAppInfoAnswersWithTheAppsVersionAndTheSignedInUser() throws Exception {
        AppHost host = new AppHost();
        MethodChannel.MethodCallHandler channel = openSettingsPageChannel(host);
        // The user signs in after the page is already open, so the answer must reflect the user
        // signed in at the time of the call.
        SignedInUser.signIn(5001);
        Reply reply = new Reply();
        channel.onMethodCall(new MethodCall("getAppInfo", null), reply);
        // Idles at most 50 rounds of 100 and stops as soon as the reply has a value or an error; a
        // success carrying null would keep the loop running to its limit.
        for (int i = 0; i < 50 && reply.value == null && reply.error == null; i++) {
            host.idle(100);
        }
        assertEquals(null, reply.error);
        // The answer must be a JSONObject, not a Map, or the cast fails.
        JSONObject info = (JSONObject) reply.value;
        assertEquals(AppUtils.getAppVersionName(host.current()), info.getString("clientVersion"));
        assertEquals(5001L, info.getLong("userId"));
        // The access token must be the one SignedInUser gives user 5001.
        assertEquals("token-5001", info.getString("accessToken"));
    }

    @Test
    public void userlogoutAnswersTheCallAndClosesThePage() throws Exception {
        AppHost host = new AppHost();
        MethodChannel.MethodCallHandler channel = openSettingsPageChannel(host);
        SignedInUser.signIn(5001);
        // The page is held before the call so that isFinishing is checked on the settings page
        // itself, whatever host.current() returns afterwards.
        Activity page = host.current();
        Reply reply = new Reply();
        channel.onMethodCall(new MethodCall("userlogout", null), reply);
        // Waits until the page is finishing or the limit runs out; the assertion after it reports
        // the failure if the limit is reached.
        host.idleUntil(page::isFinishing, 5000);
        assertTrue("the page closes", page.isFinishing());
        // answered is checked rather than value, since a logout may be answered with a null
        // success.
        assertTrue("the Dart call gets its answer", reply.answered);
        assertEquals(null, reply.error);
    }

    @Test
    public void goNativePageOpensTheNativePageItNames() throws Exception {
        AppHost host = new AppHost();
        MethodChannel.MethodCallHandler channel = openSettingsPageChannel(host);
        // The reply is thrown away, because only the page that opens is checked.
        channel.onMethodCall(new MethodCall("goNativePage", Collections.singletonMap("page", "Page_Search")), new Reply());
        Activity opened = host.follow(5000);
        assertNotNull("the search page opens", opened);
        assertEquals("SearchInitialActivity", opened.getClass().getSimpleName());
        // getIntExtra falls back to 0 when the extra is missing, so a 1 shows the handler put the
        // extra in.
        assertEquals(1, opened.getIntent().getIntExtra("fromType", 0));
        host.idle(1000);
        AppHost.assertNoDeadControls(opened.getWindow().getDecorView());
    }

    /**
     * Page_PreviewImage opens the image preview: the pager takes the page, the counter and 保存
     * below it; a picture that isn't there shows the error state's notice, and once it is there a
     * tap on the notice loads it.
     */
    @Test
    public void goNativePagePreviewImageShowsTheCounterSaveAndTheErrorNotice() throws Exception {
        AppHost host = new AppHost();
        MethodChannel.MethodCallHandler channel = openSettingsPageChannel(host);
        // The path lies in a new temporary directory and the file is not created yet, so the
        // preview's first load fails and the error notice shows.
        Path picture = Files.createTempDirectory("preview").resolve("picture.png");
        Map<String, Object> args = new HashMap<>();
        args.put("page", "Page_PreviewImage");
        args.put("image", picture.toString());
        channel.onMethodCall(new MethodCall("goNativePage", args), new Reply());
        Activity preview = host.follow(5000);
        assertNotNull("the preview opens", preview);
        assertEquals("PreviewImageActivity", preview.getClass().getSimpleName());
        host.idle(1500);
        View page = preview.getWindow().getDecorView();
        List<String> texts = AppHost.visibleTexts(page);
        assertTrue(texts.toString(), texts.contains("保存") && texts.contains("加载失败，点击重试"));
        // Exactly two visible texts equal '1', so a third '1' anywhere on screen fails this check
        // too.
        assertEquals(texts.toString(), 2, texts.stream().filter("1"::equals).count());
        AppHost.assertNoDeadControls(page);

        // Copying a drawable from the project creates the missing picture at the same path; the
        // source path is relative to the directory the tests run from.
        Files.copy(Paths.get("src/main/res/drawable/base_back.png"), picture);
        // Tapping the notice retries the load, which now finds the file, so the notice should be
        // gone afterwards.
        AppHost.tap(ListPagesTest.find(page, "加载失败，点击重试"));
        host.idle(1500);
        assertFalse(AppHost.visibleTexts(page).toString(), AppHost.visibleTexts(page).contains("加载失败，点击重试"));
        assertTrue(AppHost.onScreen(preview.findViewById(R.id.photoView)));
        AppHost.assertNoDeadControls(page);
    }

    @Test
    public void playYuerBaikeNodeAudioLeavesTheNodesAudioPlayingAndTellsTheAudioListener() throws Exception {
        // The answer's contentId matches the node's childRearingAudio below.
        server.serve("education/common/video/getSourcePlayAuth", "{\"contentId\":\"vid-node-31\",\"playAuth\":\"auth-31\"}");
        AppHost host = new AppHost();
        MethodChannel.MethodCallHandler channel = openSettingsPageChannel(host);
        // This is the handler on the same engine for the audio event channel; listening on it with
        // a collecting sink plays the part of Dart's listener.
        EventChannel.StreamHandler audioEvents = (EventChannel.StreamHandler) pageChannels(host.current())
                .getMessageHandler("com.ralvavan.niangaomama/event.audio");
        List<JSONObject> events = new ArrayList<>();
        // Only success events are kept, each cast to a JSONObject; errors and end-of-stream are
        // ignored.
        audioEvents.onListen(null, new EventChannel.EventSink() {
            @Override
            public void success(Object event) {
                events.add((JSONObject) event);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
            }

            @Override
            public void endOfStream() {
            }
        });
        // Clears any event sent when the listener attached, so the list holds only what the play
        // call causes.
        events.clear();
        // The duration is sent as the string '120', not as a number.
        JSONObject node = new JSONObject().put("nodeId", 31).put("title", "宝宝发烧怎么办")
                .put("childRearingAudio", "vid-node-31").put("childRearingAudioDuration", "120");
        channel.onMethodCall(new MethodCall("playYuerBaikeNodeAudio", node), new Reply());
        host.idle(1000);

        Reply reply = new Reply();
        // The reply is read with no idle in between, so getPlayAudio has to answer within the call
        // itself.
        channel.onMethodCall(new MethodCall("getPlayAudio", null), reply);
        assertEquals(null, reply.error);
        JSONObject audio = ((JSONObject) reply.value).getJSONObject("audioInfo");
        assertEquals("宝宝发烧怎么办", audio.getString("name"));
        assertTrue("the node's audio plays", AudioPlayerClient.getInstance().isPlaying());
        assertTrue("the listener hears the change", events.size() > 0);
        // Only the last event has to name the node, so events sent earlier in the change may carry
        // other data.
        assertEquals("宝宝发烧怎么办", events.get(events.size() - 1).getJSONObject("audioInfo").getString("name"));
    }

    @Test
    public void baikeDetailShareWithTheDefaultCoverShowsTheShareDialog() throws Exception {
        AppHost host = new AppHost();
        MethodChannel.MethodCallHandler channel = openSettingsPageChannel(host);
        // Only the node's id and title are passed, with no cover.
        channel.onMethodCall(new MethodCall("baike_detail_share",
                new JSONObject().put("nodeId", 31).put("title", "宝宝发烧怎么办")), new Reply());
        // Idles up to 30 rounds of 100 until the shown dialog is a ShareDialog; any other dialog
        // does not end the wait.
        for (int i = 0; i < 30 && !(AppHost.shownDialog() instanceof ShareDialog); i++) {
            host.idle(100);
        }
        assertTrue("the share dialog shows", AppHost.shownDialog() instanceof ShareDialog);
        List<String> texts = AppHost.visibleTexts(AppHost.shownDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("复制链接"));
        AppHost.assertNoDeadControls(AppHost.shownDialog().getWindow().getDecorView());
    }
}
