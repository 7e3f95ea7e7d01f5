package com.ralvavan.niangaomama.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorrotor.alnefen.learn.state3.SeriesLevel3Activity;
import com.dorrotor.app.messages.MessageCenterModel;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.model.LearnModel;
import com.dorrotor.base_lib.net.req.learn.JoinSignActivityReq;
import com.dorrotor.base_lib.net.req.message.AssetMessageUpdateReadReq;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.LoginRouter;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.SeriesRouter;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.niangaomama.learn.v2.music.playing.LearnMusicPlayingActivity;
import com.dorrotor.niangaomama.parenting.home.h5.ParentingH5HomeFragment;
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

import java.util.List;

import api.CourseApi;
import api.CreditApi;
import api.FollowReadApi;
import api.MemberApi;
import app.comment4.CommentManager;
import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * Base code every part rests on, from the app's start against the backend stand-in: a signed-in
 * start whose answers carry no data, the signed-in state after the app's phone sign-in and after
 * log out, the H5 pages' host, and the ids ARouter hands to the pages it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseStateTest {

    private final ServerFiles server = new ServerFiles();

    @After
    public void cleanUp() throws Exception {
        AppHost.end();
        server.restore();
        SignedInUser.signOut();
    }

    private static AppHost startHome() throws Exception {
        TestBackend.get();
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        return new AppHost();
    }

    /** The body of the last request since from whose path ends with the given one. */
    private static String sent(BackendStandIn backend, int from, String path) {
        List<BackendStandIn.Request> all = backend.requests();
        return all.subList(from, all.size()).stream().filter(r -> r.path.endsWith(path))
                .map(r -> r.body.replace(" ", "")).reduce((a, b) -> b).orElse(null);
    }

    @Test
    public void aSignedInUsersStartWithTheExampleDataReachesTheMainHome() throws Exception {
        BackendStandIn backend = TestBackend.get();
        SignedInUser.signIn(5150);
        AppHost host = startHome();
        int first = backend.requests().size();

        // the example data answers the signed-in user's start-up requests with no data
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);

        assertNotNull(home);
        assertNotNull("the user's info is asked", sent(backend, first, "/content/user/info"));
    }

    @Test
    public void afterThePhoneSignInBothStoresHoldTheUserAndLogOutSignsBothOut() throws Exception {
        BackendStandIn backend = TestBackend.get();
        server.serve("account/login", "{\"userId\":4321,\"accessToken\":\"tk-4321\"}");
        AppHost host = startHome();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        assertFalse(LoginUtils.isLogin());

        LoginRouter.buildGuestPhoneLogin().navigation(home);
        Activity page = host.follow(5000);
        ((EditText) page.findViewById(R.id.et_account)).setText("13912345678");
        ((EditText) page.findViewById(R.id.et_code)).setText("123456");
        ((CheckBox) page.findViewById(R.id.checkbox)).setChecked(true);
        page.findViewById(R.id.btn_login).performClick();
        host.idle(1500);

        assertTrue(LoginUtils.isLogin());
        assertEquals(4321L, LoginUtils.getUserId());
        int first = backend.requests().size();
        MessageCenterModel.INSTANCE.readAssetMessage(new AssetMessageUpdateReadReq()).subscribe(ok -> { }, e -> { });
        host.idle(800);
        String markRead = sent(backend, first, "/content/user/asset/message/UpdateRead");
        assertTrue(String.valueOf(markRead), markRead != null && markRead.contains("\"userId\":4321"));

        // settings → 退出登录 clears the user's data once the server has logged out
        UserPrefs.clearUserData(home);
        assertFalse(UserPrefs.isLogin());
        assertFalse(LoginUtils.isLogin());

        // a token the server no longer accepts clears the login through LoginUtils
        SignedInUser.signIn(4321);
        assertTrue(LoginUtils.isLogin());
        RxHelper.handleErrorCode(11991019, true);
        assertFalse(LoginUtils.isLogin());
        assertFalse(UserPrefs.isLogin());
    }

    @Test
    public void theHomeTabsPageIsOnTheStandInsHost() throws Exception {
        BackendStandIn backend = TestBackend.get();
        MainHomeActivity home = startHome().launchUntil(MainHomeActivity.class);

        ParentingH5HomeFragment tab = (ParentingH5HomeFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ParentingH5HomeFragment).findFirst().get();

        assertTrue(tab.url, tab.url.startsWith(backend.baseUrl()));
    }

    @Test
    public void seriesLevel3AndTheMusicPlayerReceiveTheIdsTheirRoutesCarry() throws Exception {
        AppHost host = startHome();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);

        SeriesRouter.seriesLevel3WithBg(11, 22, 33, "assembling_blocks", 0).navigation(home);
        SeriesLevel3Activity level3 = (SeriesLevel3Activity) host.follow(5000);
        assertEquals(11, level3.alneFenId);
        assertEquals(22, level3.courseId);
        assertEquals(33, level3.relaId);

        LearnRouter.buildMusicPlaying(44, "c-55", false).navigation(home);
        LearnMusicPlayingActivity player = (LearnMusicPlayingActivity) host.follow(5000);
        assertEquals(44, player.relaId);
        assertEquals("c-55", player.contentId);
    }

    @Test
    public void requestsCarryTheValuesTheirCallersPass() throws Exception {
        BackendStandIn backend = TestBackend.get();
        AppHost host = startHome();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        int first = backend.requests().size();

        // as the wallet list, parenting tips, radio, a top-level comment, a read-along album,
        // joining a challenge and the bought course's credit ask
        MemberApi.queryChargeList(9, 2, 10, 1).subscribe(ok -> { }, e -> { });
        CourseApi.fetchChildcareNodeList(3, 50, 2).subscribe(ok -> { }, e -> { });
        CourseApi.fetchNicoRadioNodeList(4, 50, 1).subscribe(ok -> { }, e -> { });
        PostDetailBean post = new PostDetailBean();
        post.setPostId(700L);
        post.setPostType(1);
        new CommentManager(home, post).addComment("好", null, null, 700L, 1, new CommentManager.CommentAddCallback() {
            @Override
            public void onSuccess(long commentId) {
            }

            @Override
            public void doInFail(String msg) {
            }
        });
        FollowReadApi.getInstance().fetchFollowReadCategoryList(600, null, "followRead", 20, 1, 1).subscribe(ok -> { }, e -> { });
        LearnModel.newInstance().joinActivity(new JoinSignActivityReq(808)).subscribe(ok -> { }, e -> { });
        CreditApi.queryTradeCredit(5501, 77).subscribe(ok -> { }, e -> { });
        host.idle(1500);

        assertBody(sent(backend, first, "/rebate/account/list"), "\"userId\":9", "\"pageNumber\":2", "\"pageSize\":10", "\"inOutType\":1");
        assertBody(sent(backend, first, "/fetchChildcareNodeList"), "\"currentPage\":3", "\"pageSize\":50", "\"courseType\":2");
        assertBody(sent(backend, first, "/fetchNicoRadioNodeList"), "\"currentPage\":4", "\"pageSize\":50", "\"courseType\":1");
        assertBody(sent(backend, first, "/content/comment/add"), "\"postId\":700", "\"comment\":\"好\"");
        assertBody(sent(backend, first, "getFollowReadRelaList"), "\"courseId\":600", "\"pageSize\":20", "\"currentPage\":1");
        assertBody(sent(backend, first, "/joinSignActivity"), "\"activityId\":808");
        assertBody(sent(backend, first, "queryTradeCreditVal"), "\"tradeId\":5501", "\"userId\":77");
    }

    private static void assertBody(String body, String... parts) {
        assertNotNull("the request is sent", body);
        for (String part : parts) {
            assertTrue(body, body.contains(part));
        }
    }
}
