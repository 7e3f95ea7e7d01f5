package com.ralvavan.niangaomama.person;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dorrotor.app.init.AppServerDataManager;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.ServerFiles;
import com.ralvavan.niangaomama.start.SignedInUser;
import com.ralvavan.niangaomama.start.TestBackend;

import java.nio.file.Files;

/**
 * The main home's "me" tab as the server sets it up: the tab setting names the micro me page
 * ("myMicro"), whose page lists the order component (the account amount leads to the wallet); the
 * user's name comes with the user info that a sign-in fetches, the baby line with the user's baby.
 */
public final class MeTab {

    public static final String NAME = "豆豆妈";

    private MeTab() {
    }

    /** The server's answers, before the app starts. */
    public static void serve(ServerFiles server) throws Exception {
        server.serve("goods/micro_page/app", "{\"id\":7,\"title\":\"me\",\"appType\":12,"
                + "\"pageData\":\"{\\\"list\\\":[{\\\"type\\\":\\\"appMyOrder\\\"}]}\"}");
        String exampleTabs = new String(Files.readAllBytes(TestBackend.data().resolve("card/banner/index.json")), "UTF-8");
        server.serve("card/banner/index", exampleTabs.replace("\\\"my\\\"", "\\\"myMicro\\\""));
        server.serve("education/common/baby/getUserBabyInfo", "{\"currentBabyId\":11,\"babyList\":["
                + "{\"babyId\":11,\"babyName\":\"Doudou\",\"phase\":1,\"babyBirthday\":\"2024-03-01\",\"ageDesc\":\"1岁2个月\"}]}");
        server.serve("content/user/info", "{\"userId\":4242,\"userName\":\"" + NAME + "\"}");
    }

    /** Signs in as the phone sign-in does: the session, then the user info it fetches (name and avatar). */
    public static void signIn(AppHost host) {
        SignedInUser.signIn(4242);
        AppServerDataManager.INSTANCE.userInfoObservable().subscribe();
        host.idle(500);
    }

    /**
     * Taps the tab's button in the bottom bar and, once the page has loaded, checks that a finger
     * can use each of its controls.
     */
    public static void open(AppHost host, MainHomeActivity home) {
        ViewGroup bar = home.findViewById(R.id.ll_bottom_navigation_container);
        AppHost.tap(bar.getChildAt(bar.getChildCount() - 1));
        host.idle(1500);
        AppHost.assertNoDeadControls(home.getWindow().getDecorView());
    }

    /** The me page's settings icon opens the settings, whose controls a finger can each use. */
    public static Activity openSettings(AppHost host, MainHomeActivity home) throws ClassNotFoundException {
        AppHost.tap(home.findViewById(R.id.iv_setting_person_fragment_personal_home));
        Activity settings = host.follow(5000);
        host.idle(500);
        AppHost.assertNoDeadControls(settings.getWindow().getDecorView());
        return settings;
    }

    /** Taps a settings row, as a person scrolls the list to it, and starts the page it asks for (or null). */
    public static Activity tapSettingsRow(AppHost host, Activity settings, int row) throws ClassNotFoundException {
        View view = settings.findViewById(row);
        ScrollView list = (ScrollView) view.getParent().getParent();
        list.scrollTo(0, view.getTop());
        host.idle(100);
        AppHost.tap(view);
        Activity page = host.follow(3000);
        host.idle(500);
        return page;
    }
}
