package com.ralvavan.niangaomama.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/**
 * The message centre from the me page: its title bar's settings control opens the message
 * settings, and "my assets" lists the server's asset messages, each row's name, time and content
 * apart, the unread one with its dot; its 清除未读 marks them read and the list reloads with no dot.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Holds the answers this test serves; cleanUp calls restore on it after each test.
     */
    private final ServerFiles server = new ServerFiles();

    @After
    public void cleanUp() throws Exception {
        // The session store is one per process, so each test must end the host and sign out here,
        // or the next test starts signed in.
        AppHost.end();
        SignedInUser.signOut();
        server.restore();
    }

    @Test
    public void theSettingsControlOpensTheSettingsAndMyAssetsShowTheServersMessages() throws Exception {
        TestBackend.get();
        // Both messages carry a time an hour back; the rows' time text is read from their own
        // views rather than predicted.
        long hourAgo = System.currentTimeMillis() - 3600_000L;
        server.serve("content/user/asset/message/list", "{\"totalPage\":1,\"data\":["
                + "{\"id\":11,\"messageType\":1,\"isRead\":0,\"createTime\":" + hourAgo + ",\"content\":\"2张优惠券明天过期\"},"
                + "{\"id\":12,\"messageType\":3,\"isRead\":1,\"createTime\":" + hourAgo + ",\"content\":\"返利12元已到账\"}]}");
        // An unread count of 1 matches the single message served with isRead 0 (id 11).
        server.serve("message/getAssetMessageInfo", "{\"unReadCount\":1}");
        server.serve("content/user/asset/message/UpdateRead", "true");
        MeTab.serve(server);
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        MeTab.signIn(host);
        MeTab.open(host, home);

        // the me page's message icon
        AppHost.tap(home.findViewById(R.id.iv_message_person_fragment_personal_home));
        Activity centre = host.follow(5000);
        host.idle(500);
        AppHost.assertNoDeadControls(centre.getWindow().getDecorView());
        // The centre is kept in hand because its assets entry is tapped after the settings page
        // has been checked.
        AppHost.tap(centre.findViewById(R.id.messages_common_title_setting));
        Activity settings = host.follow(5000);
        assertEquals("com.dorrotor.app.messages.setting.MessageSettingActivity", settings.getClass().getName());
        host.idle(500);
        AppHost.assertNoDeadControls(settings.getWindow().getDecorView());

        AppHost.tap(centre.findViewById(R.id.messages_activity_center_wealth));
        Activity assets = host.follow(5000);
        host.idle(1500);
        AppHost.assertNoDeadControls(assets.getWindow().getDecorView());
        RecyclerView list = assets.findViewById(R.id.messages_activity_assert_recycler);
        assertTrue(AppHost.onScreen(list));
        // The server sends no names, only messageType: type 1 must show as 优惠券过期提醒 and type 3 as
        // 账户收入提醒, in the server's order.
        String[][] rows = {{"优惠券过期提醒", "2张优惠券明天过期"}, {"账户收入提醒", "返利12元已到账"}};
        for (int i = 0; i < rows.length; i++) {
            View row = list.getChildAt(i);
            List<String> texts = AppHost.visibleTexts(row);
            TextView name = row.findViewById(R.id.messages_activity_wealth_item_name);
            TextView time = row.findViewById(R.id.messages_activity_wealth_item_time);
            TextView content = row.findViewById(R.id.messages_activity_wealth_item_content);
            // The time is taken from the row's time view, so the check holds whatever format the
            // app gives an hour-old time.
            assertTrue(texts.toString(), texts.contains(rows[i][0]) && texts.contains(rows[i][1])
                    && texts.contains(time.getText().toString()));
            // Name, time and content must not overlap on screen, checked pairwise on their window
            // rectangles.
            assertFalse(Rect.intersects(shown(name), shown(time)) || Rect.intersects(shown(name), shown(content))
                    || Rect.intersects(shown(time), shown(content)));
            // Only row 0, the message with isRead 0, shows the dot.
            assertEquals("the unread dot", i == 0, AppHost.onScreen(row.findViewById(R.id.messages_activity_wealth_item_icon_point)));
        }

        // 清除未读: the server marks all read, and the list asks again and shows them read
        server.serve("content/user/asset/message/list", "{\"totalPage\":1,\"data\":["
                + "{\"id\":11,\"messageType\":1,\"isRead\":1,\"createTime\":" + hourAgo + ",\"content\":\"2张优惠券明天过期\"},"
                + "{\"id\":12,\"messageType\":3,\"isRead\":1,\"createTime\":" + hourAgo + ",\"content\":\"返利12元已到账\"}]}");
        // The request count before the tap limits the search to requests sent after 清除未读.
        int before = TestBackend.get().requests().size();
        // On the assets page, the title bar control with this id is 清除未读.
        AppHost.tap(assets.findViewById(R.id.messages_common_title_setting));
        host.idle(2000);
        List<BackendStandIn.Request> sent = TestBackend.get().requests();
        assertTrue(sent.toString(), sent.subList(before, sent.size()).stream().anyMatch(r -> r.path.endsWith("/message/UpdateRead")));
        assertTrue(sent.toString(), sent.subList(before, sent.size()).stream().anyMatch(r -> r.path.endsWith("/message/list")));
        // The same RecyclerView children are read again, so the rows must be rebound after the
        // reload, not rebuilt elsewhere.
        for (int i = 0; i < rows.length; i++) {
            View row = list.getChildAt(i);
            assertTrue(AppHost.visibleTexts(row).toString(), AppHost.visibleTexts(row).contains(rows[i][1]));
            assertFalse("no unread dot", AppHost.onScreen(row.findViewById(R.id.messages_activity_wealth_item_icon_point)));
        }
        AppHost.assertNoDeadControls(assets.getWindow().getDecorView());
    }

    /**
     * Global visible rectangles are used so views under different parents compare in one
     * coordinate space.
     */
    private static Rect shown(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }
}
