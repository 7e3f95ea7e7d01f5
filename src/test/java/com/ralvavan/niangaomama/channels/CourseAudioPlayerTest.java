package com.ralvavan.niangaomama.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.ILoreLauncher;
import com.dorrotor.base_lib.service.INgmmPlayerService;
import com.dorrotor.base_lib.utils.ParentChildRouter;
import com.dorrotor.base_lib.utils.ParentingRouter;
import com.dorrotor.lib.audioplayer.databinding.NgmmPlayerAudioListExpandPlayerDialogBinding;
import com.dorrotor.lib.audioplayer.client.notification.NotificationConstants;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.server.AudioNotificationService;
import com.dorrotor.lib.audioplayer.server.AudioPlayerStub;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerView;
import com.dorrotor.lib.audioplayer.widget.expand.AudioListExpandActivity;
import com.dorrotor.lib.audioplayer.widget.expand.AudioListExpandFragment;
import com.dorrotor.lib.audioplayer.widget.playing.AudioPlayingActivity;
import com.dorrotor.lib.audioplayer.widget.playing.audioplay2.AudioPlayingActivity2;
import com.dorrotor.lib.audioplayer.widget.playing.audioplay2.widget.AudioPlayControlView;
import com.dorrotor.niangaomama.parenting.channel.knowledge_detail.ParentChannelDetailActivity;
import com.ralvavan.android.flutterx.channel.MethodPlayYuErBaiKeNodeAudioHandler;
import com.dorrotor.parentchild.bedtime.BedTimeStoryDetailActivity;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.audio.notification.AudioNotificationBuilder;
import app.dialog2.UserPrivacyDialog;
import audio.player.AudioPlayerClient;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import standin.backend.BackendStandIn;

/**
 * A course audio as the app starts it from a link (a mom-radio item): the audio player's lore
 * launcher loads the item from the server, hands it to the audio service the app bound at start
 * (AudioPlayerService), which asks for the play authorisation and plays it in the player
 * stand-in, and the playing page opens showing the item's title; its play button pauses it.
 * While it plays, the page's speed popup sets the speed chosen and a comment's like is sent, and
 * the bedtime stories page shows the mini player with the item; a story's row there plays the
 * story. A parenting-channel
 * audio's mini player opens the older playing page from its title, whose controls and list work by
 * finger and which shows no share for it. A two-item course list plays its next and previous item,
 * from the playing page and from the player notification.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseAudioPlayerTest {

    private final ServerFiles server = new ServerFiles();

    @BeforeClass
    public static void bindServicesAsADeviceDoes() throws Exception {
        AppHost.bindServicesAsADevice(true);
        TestBackend.get();
    }

    @AfterClass
    public static void stopBindingServices() {
        AppHost.bindServicesAsADevice(false);
    }

    @After
    public void restoreServer() throws Exception {
        AppHost.end();
        server.restore();
        SignedInUser.signOut();
        // The audio service outlives a test in this JVM: release what it played, as signing out does.
        ARouter.getInstance().navigation(INgmmPlayerService.class).releaseAudioPlayer();
    }

    private static boolean waitFor(AppHost host, java.util.function.BooleanSupplier condition) {
        return host.idleUntil(condition, 6000);
    }

    /** Serves one radio item and its play authorisation, as the tests below play it. */
    private void serveRadioAudio() throws Exception {
        server.serve("member/fetchNicoRadioDetail", "{\"relaId\":3620,\"sourceId\":39219,\"courseId\":77,"
                + "\"courseTitle\":\"妈妈电台\",\"title\":\"宝宝夜醒怎么办\",\"contentId\":\"vid-3620\",\"duration\":\"05:00\"}");
        server.serve("education/common/video/getSourcePlayAuth", "{\"contentId\":\"vid-3620\",\"playAuth\":\"auth-3620\"}");
    }

    /** Starts the app and plays the radio item from its link, as H5LinkSkipper does; the playing page opens. */
    private Activity playRadioLink(AppHost host) throws Exception {
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        ILoreLauncher launcher = (ILoreLauncher) ARouter.getInstance().build("/ngmmplayer/lore/launcher").navigation();
        assertTrue(launcher.launch("https://m.app.example/knowledge/momRadio/detail?relaId=3620&sourceId=39219"));
        Activity page = host.follow(5000);
        assertTrue("the audio service plays the item", waitFor(host, AudioPlayerClient.getInstance()::isPlaying));
        return page;
    }

    @Test
    public void aRadioLinkPlaysTheCourseAudioInThePlayerServiceAndThePageShowsItsTitle() throws Exception {
        BackendStandIn backend = TestBackend.get();
        serveRadioAudio();
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        int firstRequest = backend.requests().size();

        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // What the app's link handler (H5LinkSkipper.dispatchLink) does with a link: hand it to the
        // audio player's lore launcher, found by its route.
        ILoreLauncher launcher = (ILoreLauncher) ARouter.getInstance().build("/ngmmplayer/lore/launcher").navigation();
        assertTrue("the launcher takes the radio link",
                launcher.launch("https://m.app.example/knowledge/momRadio/detail?relaId=3620&sourceId=39219"));
        Activity page = host.follow(5000);

        assertNotNull("the playing page opens", page);
        assertEquals("AudioPlayingActivity2", page.getClass().getSimpleName());
        AudioPlayerClient client = AudioPlayerClient.getInstance();
        assertTrue("the audio service plays the item", waitFor(host, client::isPlaying));
        assertEquals("宝宝夜醒怎么办", AudioPlayerStub.getInstance().currentAudio.getName());
        List<BackendStandIn.Request> requests = backend.requests();
        requests = requests.subList(firstRequest, requests.size());
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.path.equals("/member/fetchNicoRadioDetail")
                && r.body.contains("3620") && r.body.contains("39219")));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.path.endsWith("/getSourcePlayAuth")
                && r.body.contains("vid-3620")));
        host.idle(500);
        List<String> texts = AppHost.visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("宝宝夜醒怎么办")));

        AppHost.assertNoDeadControls(page.getWindow().getDecorView());
        // a finger pauses it on the playing page
        AudioPlayControlView control = AppHost.find(page.getWindow().getDecorView(), AudioPlayControlView.class);
        AppHost.tap(control.playButton);
        assertTrue("the player pauses", waitFor(host, () -> !client.isPlaying()));
        assertFalse(client.isPlaying());
    }

    @Test
    public void aTwoItemCourseListPlaysNextAndPreviousOnThePlayingPage() throws Exception {
        // the page builds itself from the audio playing when it is created (a device's start of it takes longer than the player's)
        AppHost host = playTheFirstOfATwoItemCourseList();
        Activity page = host.follow(5000);
        assertEquals("AudioPlayingActivity2", page.getClass().getSimpleName());
        host.idle(500);
        AppHost.assertNoDeadControls(page.getWindow().getDecorView());

        AudioPlayControlView control = AppHost.find(page.getWindow().getDecorView(), AudioPlayControlView.class);
        AppHost.tap(control.nextButton);
        assertTrue("next plays the second", waitFor(host, () -> playing("第二课")));
        AppHost.tap(control.previousButton);
        assertTrue("previous plays the first again", waitFor(host, () -> playing("第一课")));
    }

    @Test
    public void theNotificationsNextAndPreviousButtonsMoveThroughATwoItemCourseList() throws Exception {
        AppHost host = playTheFirstOfATwoItemCourseList();

        // the player notification's next and previous buttons start the notification service with
        // the intent AudioNotificationBuilder puts behind them, as the system does on a tap
        notificationButton(NotificationConstants.ACTION_AUDIO_NEXT);
        assertTrue("the notification's next plays the second", waitFor(host, () -> playing("第二课")));
        notificationButton(NotificationConstants.ACTION_AUDIO_PREV);
        assertTrue("the notification's previous plays the first again", waitFor(host, () -> playing("第一课")));
    }

    /** After agreeing, from the main home: a two-item course list's first item, launched as its link does, plays; the host it runs in. */
    private AppHost playTheFirstOfATwoItemCourseList() throws Exception {
        TestBackend.get();
        server.serve("knowledge/commodityRelation/getCommodityRelation", "{\"id\":901,\"name\":\"第一课\",\"goodsId\":90,"
                + "\"goodsName\":\"睡眠课\",\"goodsType\":2,\"type\":2,\"isBuy\":true,\"contentId\":\"vid-901\","
                + "\"createTime\":\"0\",\"publishDate\":\"0\",\"updateTime\":\"0\",\"sourceId\":9010,\"duration\":\"300\"}");
        server.serve("knowledge/source/getPlaylist", "{\"goodsId\":90,\"goodsName\":\"睡眠课\",\"goodsType\":2,\"data\":["
                + "{\"id\":901,\"name\":\"第一课\",\"contentId\":\"vid-901\",\"duration\":\"300\",\"type\":2,\"sourceId\":9010},"
                + "{\"id\":902,\"name\":\"第二课\",\"contentId\":\"vid-902\",\"duration\":\"300\",\"type\":2,\"sourceId\":9020}]}");
        server.serve("knowledge/source/getSourcePlayAuth", "{\"playAuth\":\"auth-90\"}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        host.launchUntil(MainHomeActivity.class);
        ILoreLauncher launcher = (ILoreLauncher) ARouter.getInstance().build("/ngmmplayer/lore/launcher").navigation();
        assertTrue(launcher.launch("https://m.app.example/knowledge/detail/item?goodsId=90&relationId=901"));
        assertTrue("the first item plays", waitFor(host, () -> playing("第一课")));
        return host;
    }

    /** Sends what the player notification's button of the given action sends to its service. */
    private static void notificationButton(String action) {
        PendingIntent button = new AudioNotificationBuilder(RuntimeEnvironment.getApplication(),
                NotificationConstants.NOTIFY_ID_AUDIO).createPendingIntent(action);
        Robolectric.buildService(AudioNotificationService.class, shadowOf(button).getSavedIntent())
                .create().startCommand(0, 1);
    }

    private static boolean playing(String name) {
        AudioBean audio = AudioPlayerStub.getInstance().currentAudio;
        return audio != null && name.equals(audio.getName()) && AudioPlayerClient.getInstance().isPlaying();
    }

    @Test
    public void theSpeedPopupOpensFromThePlayingPageAndAChosenSpeedPlays() throws Exception {
        BackendStandIn backend = TestBackend.get();
        serveRadioAudio();
        server.serve("education/5/comment/pageQueryComment", "{\"currentPage\":1,\"totalNumber\":2,\"data\":["
                + "{\"commentId\":71,\"userId\":9,\"userName\":\"果果妈\",\"comment\":\"听完睡得很好\",\"likeNum\":3},"
                + "{\"commentId\":72,\"userId\":8,\"userName\":\"乐乐爸\",\"comment\":\"收藏了\"}]}");
        server.serve("education/5/comment/praiseComment", "true");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        Activity page = playRadioLink(host);
        host.idle(500);

        AudioPlayControlView control = AppHost.find(page.getWindow().getDecorView(), AudioPlayControlView.class);
        assertNotNull("the playing page shows its controls", control);
        // No comment box lies over the page until input starts, so the first touch reaches the control.
        assertFalse(AppHost.onScreen(page.findViewById(R.id.view_input_view)));
        AppHost.tap(control.speedView);
        host.idle(300);
        assertTrue("the speed popup shows", control.speedPopup.isShowing());
        List<String> speeds = AppHost.visibleTexts(control.speedSelectView);
        assertTrue(speeds.toString(), speeds.contains("1.5倍速"));
        AppHost.assertNoDeadControls(control.speedSelectView.getRootView());

        ViewGroup rows = control.speedSelectView.itemContainer;
        AppHost.tap(rows.getChildAt(3));
        host.idle(300);
        assertEquals(1.5f, AudioPlayerStub.getInstance().getSpeed(), 0f);
        assertFalse("the popup closes", control.speedPopup.isShowing());

        // a signed-in user's tap on a comment's like sends it and counts it
        SignedInUser.signIn(4242);
        View like = page.findViewById(R.id.ll_comment_like_area);
        host.swipeUntilShown(page, like);
        List<String> texts = AppHost.visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("果果妈") && texts.contains("听完睡得很好") && texts.contains("3"));
        // scrolled up, the description's cover passes under the page's fixed title bar, as designed
        assertEquals("[AppCompatImageView iv_audio_desc_cover: lies under AppCompatTextView tv_title]",
                AppHost.deadControls(page.getWindow().getDecorView()).toString());
        int firstRequest = backend.requests().size();
        AppHost.tap(like);
        assertTrue("the like is sent", waitFor(host, () -> backend.requests().subList(firstRequest, backend.requests().size()).stream().anyMatch(r ->
                r.path.equals("/education/5/comment/praiseComment") && r.body.replace(" ", "").contains("\"serverId\":71"))));
        assertTrue(AppHost.visibleTexts(like).toString(), AppHost.visibleTexts(like).contains("4"));
    }

    @Test
    public void aRadioItemWhoseTopicTheServerLacksStillShowsThePlayingPage() throws Exception {
        TestBackend.get();
        serveRadioAudio();
        server.serve("member/fetchNicoRadioDetail", "{\"relaId\":3620,\"sourceId\":39219,\"courseId\":77,\"topicId\":55,"
                + "\"courseTitle\":\"妈妈电台\",\"title\":\"宝宝夜醒怎么办\",\"contentId\":\"vid-3620\",\"duration\":\"05:00\"}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        Activity page = playRadioLink(host);
        host.idle(1000);
        // the topic's answer is empty, so its load fails; the page's list still shows, not a status page
        RecyclerView list = ((AudioPlayingActivity2) page).playFragment.recyclerView;
        assertTrue("the playing page's list shows", AppHost.onScreen(list));
    }

    @Test
    public void aLikeTheServerRefusesOnTheSecondCommentShowsItUnlikedAgain() throws Exception {
        TestBackend.get();
        serveRadioAudio();
        server.serve("education/5/comment/pageQueryComment", "{\"currentPage\":1,\"totalNumber\":2,\"data\":["
                + "{\"commentId\":71,\"userId\":9,\"userName\":\"果果妈\",\"comment\":\"听完睡得很好\",\"likeNum\":3},"
                + "{\"commentId\":72,\"userId\":8,\"userName\":\"乐乐爸\",\"comment\":\"收藏了\"}]}");
        server.serve("education/5/comment/praiseComment", "false");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        Activity page = playRadioLink(host);
        host.idle(500);
        SignedInUser.signIn(4242);
        host.swipeUntilShown(page, page.findViewById(R.id.ll_comment_like_area));
        View like = commentRow(page, "乐乐爸").findViewById(R.id.ll_comment_like_area);
        host.swipeUntilShown(page, like);
        AppHost.tap(like);
        host.idle(1000);
        assertFalse("the refused like shows unliked again",
                commentRow(page, "乐乐爸").findViewById(R.id.iv_component_comment_floor_like_icon).isSelected());
    }

    /** The comment row showing the given user's name. */
    private static View commentRow(Activity page, String name) {
        View view = find(page.getWindow().getDecorView(), R.id.tv_user_name, name);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void theBedtimeStoriesPageShowsTheMiniPlayerWhileAudioPlaysAndAStoryPlaysFromItsRow() throws Exception {
        BackendStandIn backend = TestBackend.get();
        serveRadioAudio();
        server.serve("parentChild/queryRecommendStoryList", "{\"dataList\":["
                + "{\"relaId\":81,\"sourceId\":810,\"title\":\"小熊睡觉了\",\"contentId\":\"vid-81\",\"duration\":\"300\"},"
                + "{\"relaId\":82,\"sourceId\":820,\"title\":\"月亮船\",\"contentId\":\"vid-82\",\"duration\":\"240\"}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        Activity playing = playRadioLink(host);

        // the parent-child tab's bedtime "see all" leads here (ParentChildTabTest taps it)
        ParentChildRouter.buildBedtimeStoryPostcard().navigation(playing);
        Activity bedtime = host.follow(5000);
        assertNotNull("the bedtime stories page opens", bedtime);
        assertEquals("BedTimeStoryDetailActivity", bedtime.getClass().getSimpleName());
        host.idle(1000);
        AudioListPlayerView player = ((BedTimeStoryDetailActivity) bedtime).audioPlayerView;
        assertNotNull("the mini player is there", player);
        List<String> texts = AppHost.visibleTexts(player);
        assertTrue(texts.toString(), texts.contains("宝宝夜醒怎么办"));
        AppHost.assertNoDeadControls(bedtime.getWindow().getDecorView());

        // a story's row plays it
        int firstRequest = backend.requests().size();
        View bear = ((ViewGroup) find(bedtime.findViewById(R.id.rv_bedtime_story_recyclerview), R.id.title, "小熊睡觉了").getParent())
                .findViewById(R.id.audio_root);
        AppHost.tap(bear);
        assertTrue("the story plays", waitFor(host, () -> AudioPlayerStub.getInstance().currentAudio != null
                && "小熊睡觉了".equals(AudioPlayerStub.getInstance().currentAudio.getName()) && AudioPlayerClient.getInstance().isPlaying()));
        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.toString(), requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.endsWith("/getSourcePlayAuth") && r.body.contains("vid-81")));
        host.idle(500);
        assertTrue(AppHost.visibleTexts(player).toString(), AppHost.visibleTexts(player).contains("小熊睡觉了"));
    }

    @Test
    public void aParentingChannelAudiosMiniPlayerTitleOpensTheOlderPlayingPage() throws Exception {
        TestBackend.get();
        server.serve("parentChannel/getNodeDetail", "{\"nodeId\":61,\"title\":\"宝宝发烧怎么办\","
                + "\"childRearingAudio\":\"aud-61\",\"childRearingAudioDuration\":\"300\"}");
        server.serve("education/common/video/getSourcePlayAuth", "{\"contentId\":\"aud-61\",\"playAuth\":\"auth-61\"}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // the encyclopedia's Flutter page plays a node's audio through its channel (FlutterPageChannelTest calls it)
        MethodPlayYuErBaiKeNodeAudioHandler.INSTANCE.onMethodCall(home, new MethodCall("playYuerBaikeNodeAudio",
                new JSONObject().put("nodeId", 61).put("title", "宝宝发烧怎么办").put("childRearingAudio", "aud-61")
                        .put("childRearingAudioDuration", "300")), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
            }

            @Override
            public void notImplemented() {
            }
        });
        AudioPlayerClient client = AudioPlayerClient.getInstance();
        assertTrue("the audio plays", waitFor(host, client::isPlaying));
        // and its entry (ParentingThemesTest opens one) shows the mini player
        ParentingRouter.channelDetailRoute(61).navigation(home);
        Activity entry = host.follow(5000);
        host.idle(1000);
        AudioListPlayerView player = ((ParentChannelDetailActivity) entry).audioPlayerView;
        assertTrue("the mini player shows", waitFor(host, () -> AppHost.onScreen(player)));

        AppHost.tap(player.binding.info);
        Activity playing = host.follow(5000);
        assertNotNull("the playing page opens", playing);
        assertEquals(AudioPlayingActivity.class, playing.getClass());
        host.idle(500);
        View page = playing.getWindow().getDecorView();
        assertTrue(AppHost.visibleTexts(page).toString(), AppHost.visibleTexts(page).contains("倍速"));
        AppHost.assertNoDeadControls(page);
        AudioPlayingActivity older = (AudioPlayingActivity) playing;
        AppHost.tap(older.playButton);
        assertTrue("its play pauses", waitFor(host, () -> !client.isPlaying()));
        AppHost.tap(older.speedView);
        host.idle(300);
        assertTrue("the speed popup shows", older.speedPopup.isShowing());
        AppHost.tap(older.speedSelectView.itemContainer.getChildAt(3));
        host.idle(300);
        assertFalse("a speed closes it", older.speedPopup.isShowing());
        // neither share would share this audio, so neither shows
        assertFalse(AppHost.onScreen(older.titleShareButton) || AppHost.onScreen(older.freeShareButton));

        // its list: the play mode, the column and the close work by finger
        AppHost.tap(older.listButton);
        Activity list = host.follow(5000);
        assertEquals(AudioListExpandActivity.class, list.getClass());
        host.idle(500);
        AppHost.assertNoDeadControls(list.getWindow().getDecorView());
        NgmmPlayerAudioListExpandPlayerDialogBinding expand = ((AudioListExpandFragment) ((FragmentActivity) list)
                .getSupportFragmentManager().findFragmentById(R.id.fl_content_audio_list_expand_root)).binding;
        assertTrue(AppHost.visibleTexts(expand.getRoot()).toString(), AppHost.visibleTexts(expand.getRoot()).contains("宝宝发烧怎么办"));
        String mode = expand.tvPlaymode.getText().toString();
        AppHost.tap(expand.llPlaymode);
        assertNotEquals("the play mode changes", mode, expand.tvPlaymode.getText().toString());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // a start left from before
        }
        AppHost.tap(expand.llDialogAudioListExpandColumn);
        host.idle(500);
        assertNotNull("the column opens its course", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AppHost.tap(expand.ivDialogAudioListExpandClose);
        assertTrue("the close closes the list", list.isFinishing());
        AppHost.tap(older.backButton);
        assertTrue("back closes the page", playing.isFinishing());
    }

    /** The text view of the given id showing the given text in a view tree. */
    private static View find(View view, int id, String text) {
        if (view instanceof TextView && view.getId() == id && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
