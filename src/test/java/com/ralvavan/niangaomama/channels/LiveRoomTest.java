package com.ralvavan.niangaomama.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.LiveRouter;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.ServerFiles;
import com.ralvavan.niangaomama.start.SignedInUser;
import com.ralvavan.niangaomama.start.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import app.config.ApiUrls;
import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * The live list shows the server's rooms and a tap on a room that is live opens it (a signed-in
 * user: the list sends a guest to sign in first), where the room's coupon, claimed, shows its dialog
 * with its validity, whose 看直播 closes it.
 * A live room opened as the app opens it: the page asks the server for the room and shows its
 * data, its hot number, chat and input bar; the chat (the IM stand-in, which answers "not signed in")
 * does not take the page down; a tap on the shopping bag lists the room's goods, the course being
 * presented with its marker. The input bar opens
 * the chat input, whose 发送 sends (the IM stand-in ends the send) and closes it, as a tap above it does;
 * the bar's share opens the share sheet for a room without a cover. A live row whose anchor has no
 * signature shows no "null".
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    private final ServerFiles server = new ServerFiles();

    @After
    public void restoreServer() throws Exception {
        AppHost.end();
        server.restore();
        SignedInUser.signOut();
    }

    @Test
    public void theLiveListShowsBothRoomsAndATapOpensTheRoom() throws Exception {
        TestBackend.get();
        server.serve("live/list", "{\"currentPage\":1,\"pageSize\":10,\"totalNumber\":2,\"totalPage\":1,\"data\":["
                + "{\"liveId\":881,\"title\":\"宝宝辅食怎么做\",\"liveStatus\":2,\"hotValue\":120,"
                + "\"owner\":{\"userId\":\"9001\",\"nickname\":\"年糕老师\",\"signature\":\"营养师\"}},"
                + "{\"liveId\":882,\"title\":\"睡眠小课堂\",\"liveStatus\":1,\"subscribeNum\":30,"
                + "\"owner\":{\"userId\":\"9002\",\"nickname\":\"睡眠老师\",\"signature\":\"育儿师\"}}]}");
        server.serve("live/detail", "{\"liveId\":881,\"title\":\"宝宝辅食怎么做\",\"liveStatus\":2,\"hotValue\":120}");
        server.serve("live/getNewestCoupon", "{\"couponGroupId\":31,\"key\":\"k31\",\"liveCouponRecordId\":41,"
                + "\"couponName\":\"辅食满减券\",\"valueType\":1,\"value\":2000,\"couponTime\":\"2026-01-01 10:00:00\"}");
        server.serve("mall/card/coupon/fetch", "{\"valueType\":1,\"value\":2000,\"name\":\"辅食满减券\","
                + "\"orderLimitDesc\":\"满99可用\",\"goodsLimitDesc\":\"辅食商品可用\",\"fromTime\":\"2026.01.01\",\"endTime\":\"2026.01.31\"}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);

        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(5001);
        // The settings page's live entry (PersonSettingActivity) and a live/list link lead here.
        LiveRouter.buildLivePlayList().navigation(home);
        Activity list = host.follow(5000);
        assertNotNull("the live list opens", list);
        assertEquals("LiveListActivity", list.getClass().getSimpleName());
        host.idle(1500);

        RecyclerView rooms = list.findViewById(R.id.rvList);
        List<String> texts = AppHost.visibleTexts(rooms);
        assertTrue(texts.toString(), texts.contains("宝宝辅食怎么做"));
        assertTrue(texts.toString(), texts.contains("睡眠小课堂"));
        assertTrue(texts.toString(), texts.contains("看直播"));
        AppHost.assertNoDeadControls(list.getWindow().getDecorView());

        AppHost.tap(rooms.findViewHolderForAdapterPosition(0).itemView);
        Activity room = host.follow(5000);
        assertNotNull("the room opens", room);
        assertEquals("LivePlayActivity", room.getClass().getSimpleName());
        assertEquals(881L, room.getIntent().getLongExtra("liveId", 0));
        host.idle(1000);
        AppHost.assertNoDeadControls(room.getWindow().getDecorView());

        // the room's coupon, claimed, shows the coupon's dialog, whose 看直播 goes back to the room
        AppHost.tap(room.findViewById(R.id.robCoupons));
        host.idle(500);
        Dialog coupon = host.idleUntilDialog(5000);
        assertNotNull("the coupon's dialog shows", coupon);
        texts = AppHost.visibleTexts(coupon.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("20", "辅食满减券", "满99可用", "2026.01.01-2026.01.31", "使用券", "看直播")));
        AppHost.assertNoDeadControls(coupon.getWindow().getDecorView());
        AppHost.tap(coupon.findViewById(R.id.clickNo));
        assertFalse("看直播 closes it", coupon.isShowing());
    }

    @Test
    public void theLiveRoomShowsTheServersRoomWhileTheChatIsNotSignedIn() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("live/detail", "{\"liveId\":880,\"title\":\"辅食添加直播课\",\"liveStatus\":1,\"streamStatus\":0,"
                + "\"hotValue\":23456,\"liveGoodsNum\":3,\"chatroomId\":\"room-880\","
                + "\"owner\":{\"userId\":\"9001\",\"nickname\":\"年糕老师\",\"head\":\"\"}}");
        server.serve("live/chatroom/getUserSign", "\"usersig-visitor\"");
        // each goods with its picture, a large one as the server's are; nine more goods, without one, make a long list
        String picture = picture().getPath();
        StringBuilder more = new StringBuilder();
        for (int i = 73; i <= 81; i++) {
            more.append(",{\"goodsId\":").append(i).append(",\"goodsName\":\"辅食围兜").append(i).append("\",\"sellPrice\":990}");
        }
        server.serve("live/queryLiveGoodsList", "{\"knowledgeGoods\":[{\"goodsId\":61,\"title\":\"辅食添加课\",\"explainStatus\":1,"
                + "\"picture\":\"" + picture + "\",\"goodsName\":\"辅食添加全攻略\"}],\"mallGoods\":[{\"goodsId\":71,\"goodsName\":\"宝宝辅食碗\",\"sellPrice\":2900,"
                + "\"pictures\":[\"" + picture + "\"]},{\"goodsId\":72,\"goodsName\":\"硅胶软勺\",\"sellPrice\":1500,\"activityId\":5,\"startTime\":1700000000000,\"originPrice\":1990,\"pictures\":[\"" + picture + "\"]}" + more + "]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        int firstRequest = backend.requests().size();

        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // A live row of the live list leads here (the test above taps one).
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
        assertTrue("the chat is on screen", AppHost.onScreen(room.findViewById(R.id.recycler_chat)));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("公告")));
        assertTrue("the input bar is on screen", AppHost.onScreen(room.findViewById(R.id.ll_input)));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.path.equals("/live/chatroom/getUserSign")));
        assertFalse("the room stays open", room.isFinishing());
        AppHost.assertNoDeadControls(room.getWindow().getDecorView());

        // The shopping bag counts the room's goods; a tap lists them.
        assertTrue(texts.toString(), texts.contains("12"));
        AppHost.tap(room.findViewById(R.id.tv_shopingbag));
        host.idle(1000);
        DialogFragment goods = (DialogFragment) ((FragmentActivity) room).getSupportFragmentManager()
                .findFragmentByTag("liveGoodsListDialogFragment");
        List<String> goodsTexts = AppHost.visibleTexts(goods.getDialog().getWindow().getDecorView());
        assertTrue(goodsTexts.toString(), goodsTexts.contains("宝宝辅食碗"));
        assertTrue(goodsTexts.toString(), goodsTexts.contains("硅胶软勺"));
        // the goods in an activity shows its price and, struck through, its original price
        assertTrue(goodsTexts.toString(), goodsTexts.contains("¥15 19.9"));
        // the course being presented shows its title, its name and its marker
        assertTrue(goodsTexts.toString(), goodsTexts.contains("辅食添加课"));
        assertTrue(goodsTexts.toString(), goodsTexts.contains("辅食添加全攻略"));
        assertFalse(goodsTexts.toString(), goodsTexts.contains(picture));
        assertTrue("讲解中 shows", AppHost.onScreen(goods.getDialog().findViewById(R.id.iv_speaking)));
        // each goods' picture, a thumbnail beside its titles, leaves the whole list on screen
        RecyclerView list = goods.getView().findViewById(R.id.rv_goods_list);
        assertTrue("the course's and both goods' pictures show whole", host.idleUntil(() -> wholePictures(list) == 3, 3000));
        AppHost.assertNoDeadControls(goods.getDialog().getWindow().getDecorView());

        // twelve goods: the sheet stays short of the whole screen, and a swipe on the list brings
        // its last row on screen
        View sheet = goods.getDialog().getWindow().getDecorView();
        View share = room.findViewById(R.id.tv_share);
        int[] sheetAt = new int[2];
        int[] shareAt = new int[2];
        sheet.getLocationOnScreen(sheetAt);
        share.getLocationOnScreen(shareAt);
        assertTrue("the sheet leaves the room's bottom bar outside it: sheet " + sheetAt[1] + "+" + sheet.getHeight()
                + ", bar at " + shareAt[1], shareAt[1] >= sheetAt[1] + sheet.getHeight());
        int last = list.getAdapter().getItemCount() - 1;
        for (int i = 0; i < 6 && !(list.findViewHolderForAdapterPosition(last) != null
                && AppHost.onScreen(list.findViewHolderForAdapterPosition(last).itemView)); i++) {
            AppHost.swipeUp(sheet, list.getHeight() / 2);
            host.idle(300);
        }
        assertTrue("a swipe brings the last goods on screen", AppHost.visibleTexts(list).contains("辅食围兜81"));
        AppHost.assertNoDeadControls(sheet);

        // a tap on the room outside the sheet closes it (this host lays a dialog's window at the
        // screen's top, a device at its bottom: here the room's bottom bar lies outside it)
        AppHost.tap(room.findViewById(R.id.tv_share));
        host.idle(500);
        assertFalse("a tap outside the list closes the sheet", goods.isAdded());
    }

    private static int wholePictures(RecyclerView list) {
        int whole = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView picture = list.getChildAt(i).findViewById(R.id.iv_image);
            Rect shown = new Rect();
            whole += picture != null && picture.getDrawable() != null && AppHost.onScreen(picture)
                    && picture.getGlobalVisibleRect(shown) && shown.height() == picture.getHeight() ? 1 : 0;
        }
        return whole;
    }

    /** A goods picture of a phone photo's size, in a file the app loads as it does the server's. */
    private static File picture() throws Exception {
        File file = File.createTempFile("goods", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(720, 540, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void theChatInputSendsAndClosesByItsOutside() throws Exception {
        TestBackend.get();
        server.serve("live/detail", "{\"liveId\":880,\"title\":\"辅食添加直播课\",\"liveStatus\":1,\"streamStatus\":0,"
                + "\"hotValue\":12,\"chatroomId\":\"room-880\",\"owner\":{\"userId\":\"9001\",\"nickname\":\"年糕老师\",\"head\":\"\"}}");
        server.serve("live/chatroom/getUserSign", "\"usersig-5001\"");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);

        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(5001);
        // A live row of the live list leads here (the first test taps one).
        LiveRouter.buildLivePlay(880L).navigation(home);
        Activity room = host.follow(5000);
        assertEquals("LivePlayActivity", room.getClass().getSimpleName());
        host.idle(2000);

        // the input bar opens the chat input: its box and 发送 over the room
        AppHost.tap(room.findViewById(R.id.ll_input));
        host.idle(500);
        DialogFragment input = (DialogFragment) ((FragmentActivity) room).getSupportFragmentManager()
                .findFragmentByTag("mTextMsgInputDialog");
        View window = input.getDialog().getWindow().getDecorView();
        assertTrue(AppHost.visibleTexts(window).toString(), AppHost.visibleTexts(window).contains("发送"));
        AppHost.assertNoDeadControls(window);
        ((EditText) window.findViewById(R.id.et_input_message)).setText("宝宝几个月能吃南瓜");
        AppHost.tap(window.findViewById(R.id.confrim_btn));
        host.idle(500);
        assertFalse("the send closes it", input.isAdded());

        // opened again, a tap above the bar closes it
        AppHost.tap(room.findViewById(R.id.ll_input));
        host.idle(500);
        window = input.getDialog().getWindow().getDecorView();
        assertTrue("the bar's box is empty", ((EditText) window.findViewById(R.id.et_input_message)).getText().length() == 0);
        AppHost.tap(window.findViewById(R.id.rl_outside_view));
        host.idle(500);
        assertFalse("the outside closes it", input.isAdded());
        AppHost.assertNoDeadControls(room.getWindow().getDecorView());

        // the bar's share opens the share sheet, though the room has no cover
        AppHost.tap(room.findViewById(R.id.tv_share));
        Dialog share = host.idleUntilDialog(5000);
        assertNotNull("the share sheet shows", share);
        List<String> shareTexts = AppHost.visibleTexts(share.getWindow().getDecorView());
        assertTrue(shareTexts.toString(), shareTexts.containsAll(Arrays.asList("微信", "朋友圈")));
        AppHost.assertNoDeadControls(share.getWindow().getDecorView());
    }

    @Test
    public void aRoomWhoseAnchorHasNoSignatureListsNoNull() throws Exception {
        TestBackend.get();
        server.serve("live/list", "{\"currentPage\":1,\"pageSize\":10,\"totalNumber\":1,\"totalPage\":1,\"data\":["
                + "{\"liveId\":884,\"title\":\"辅食答疑\",\"liveStatus\":2,\"hotValue\":8,"
                + "\"owner\":{\"userId\":\"9004\",\"nickname\":\"辅食老师\"}}]}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);

        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        SignedInUser.signIn(5001);
        // The settings page's live entry leads here (the first test).
        LiveRouter.buildLivePlayList().navigation(home);
        Activity list = host.follow(5000);
        host.idle(1500);

        List<String> texts = AppHost.visibleTexts(list.findViewById(R.id.rvList));
        assertTrue(texts.toString(), texts.contains("辅食老师"));
        assertFalse(texts.toString(), texts.stream().anyMatch(t -> t.contains("null")));
        AppHost.assertNoDeadControls(list.getWindow().getDecorView());
    }

    @Test
    public void anEndedRoomOpenedByItsLinkShowsItsAnchor() throws Exception {
        TestBackend.get();
        server.serve("live/detail", "{\"liveId\":883,\"title\":\"辅食回顾\",\"liveStatus\":3,"
                + "\"owner\":{\"userId\":\"9003\",\"nickname\":\"辅食老师\",\"head\":\"\"}}");
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        SignedInUser.signIn(5001);
        // a deep link from outside the app, as a shared link opens it
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ralvavan://www.ralvavan.com/open?encodeUrl="
                + Uri.encode(ApiUrls.baseUrl() + "live/detail/883")));
        link.setClassName(RuntimeEnvironment.getApplication(), "com.ralvavan.niangaomama.deeplink.DeepLinkEntryActivity");
        AppHost host = new AppHost();
        host.start(link);
        Activity room = host.follow(8000);
        while (room != null && !room.getClass().getSimpleName().equals("LivePlayActivity")) {
            room = host.follow(8000);
        }
        assertNotNull("the ended room opens", room);
        host.idle(1500);

        List<String> texts = AppHost.visibleTexts(room.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("辅食老师"));
        AppHost.assertNoDeadControls(room.getWindow().getDecorView());
    }
}
