package com.ralvavan.niangaomama.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrotor.base_lib.utils.ARouterEx;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.start.AppHost;
import com.ralvavan.niangaomama.start.SignedInUser;
import com.ralvavan.niangaomama.start.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import app.dialog2.UserPrivacyDialog;
import standin.backend.BackendStandIn;

/** "My purchases" asks the server for the signed-in user's bought courses and shows them under "all courses". */
@RunWith(RobolectricTestRunner.class)
public class PurchasedCoursesTest {

    private Path list;
    private Path studyDays;

    @After
    public void cleanUp() throws Exception {
        Files.deleteIfExists(list);
        Files.deleteIfExists(studyDays);
        // the encrypted store outlives a test; leave no user behind
        SignedInUser.signOut();
    }

    @Test
    public void myPurchasesAsksForTheBoughtCoursesOfTheSignedInUser() throws Exception {
        BackendStandIn backend = TestBackend.get();
        list = TestBackend.data().resolve("education/course/pageQueryAllSubscriptions.json");
        Files.createDirectories(list.getParent());
        Files.write(list, ("{\"pageNumber\":1,\"pageSize\":20,\"totalNumber\":2,\"data\":["
                + "{\"courseId\":501,\"courseType\":2,\"title\":\"宝宝辅食二十讲\",\"periods\":20,\"hasLearnNum\":3},"
                + "{\"courseId\":502,\"courseType\":2,\"title\":\"亲子游戏专栏\",\"periods\":12,\"hasLearnNum\":0}]}")
                .getBytes("UTF-8"));
        // a user who has bought before (not a new user)
        studyDays = TestBackend.data().resolve("education/getStudyDays.json");
        Files.write(studyDays, "{\"studyDays\":5,\"isNew\":false}".getBytes("UTF-8"));
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // the user signs in (the sign-in itself is another job): the app keeps the id and token
        SignedInUser.signIn(77);
        int firstRequest = backend.requests().size();

        ARouterEx.Content.skipToNewPurchasedActivity().navigation(home);
        Activity page = host.follow(3000);
        assertNotNull("my purchases opens", page);
        assertEquals("NewPurHomeActivity", page.getClass().getSimpleName());
        host.idle(2000);

        // the signed-in user's purchases are asked for, page by page, and shown under "all courses"
        List<BackendStandIn.Request> requests = backend.requests();
        assertTrue(requests.subList(firstRequest, requests.size()).stream().anyMatch(r ->
                r.path.equals("/education/course/pageQueryAllSubscriptions") && r.body.replace(" ", "").contains("\"pageNo\":1")));
        List<String> texts = AppHost.visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("全部课程"));
    }
}
