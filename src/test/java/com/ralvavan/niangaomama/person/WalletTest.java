/*
 * Checks that tapping the me tab's account amount opens MyWalletActivity, and that the records
 * served for the account list appear there. The test serves the info and list answers, launches
 * the app to MainHomeActivity, signs in and opens the me tab through MeTab. It then taps the
 * amount and follows the activity that the tap starts. cleanUp ends the activities and requests in
 * flight, signs out and restores the served files.
 */
package com.ralvavan.niangaomama.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
import java.util.stream.Collectors;

import app.dialog2.UserPrivacyDialog;

/** The account amount on the me page opens the wallet: the balance and the records of the server's list. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * A new ServerFiles for each test, restored in cleanUp.
     */
    private final ServerFiles server = new ServerFiles();

    @After
    public void cleanUp() throws Exception {
        AppHost.end();
        SignedInUser.signOut();
        server.restore();
    }

    @Test
    public void theWalletShowsTheRecordsOfItsList() throws Exception {
        TestBackend.get();
        // Both wallet answers are served before the app launches.
        server.serve("rebate/account/info", "{\"realAmount\":1250}");
        server.serve("rebate/account/list", "{\"data\":["
                + "{\"amount\":500,\"recordTypeTitle\":\"Invite reward\",\"recordTime\":\"1700000000000\",\"recordType\":1},"
                + "{\"amount\":300,\"recordTypeTitle\":\"Course share\",\"recordTime\":\"1700000500000\",\"recordType\":1}]}");
        MeTab.serve(server);
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        MeTab.signIn(host);
        MeTab.open(host, home);

        // the me page's account amount
        AppHost.tap(home.findViewById(R.id.tv_account_amount));
        Activity wallet = host.follow(5000);
        assertEquals("com.dorrotor.app.person.wallet.MyWalletActivity", wallet.getClass().getName());
        // Gives the wallet's requests time to be answered before its screen is read.
        host.idle(1500);
        AppHost.assertNoDeadControls(wallet.getWindow().getDecorView());

        List<String> texts = AppHost.visibleTexts(wallet.getWindow().getDecorView());
        // On failure the message shows both the texts on screen and the request paths, so a
        // missing record and a missing request can be told apart.
        assertTrue(texts + " " + TestBackend.get().requests().stream().map(r -> r.path).collect(Collectors.toList()),
                texts.contains("Invite reward") && texts.contains("Course share"));
    }
}
