/*
 * Drives the app from the privacy agreement to the early-education home and taps a course, with a
 * served answer for each path its pages ask for. The course list marks both courses unlocked and
 * the audition path answers 0. The test then checks that the dialog shown is an
 * UpperLimitAuditionDialog with its limit text, unlock button and on-screen icon, and that the
 * unlock button opens a new activity and dismisses the dialog. removeData resets the host, the
 * served answers and the sign-in after the test.
 */
package com.ralvavan.niangaomama.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.dorrotor.base_lib.utils.LearnRouter;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.mall.ListPagesTest;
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

import app.dialog2.UpperLimitAuditionDialog;
import app.dialog2.UserPrivacyDialog;

/**
 * An early-education course with a video, for a user who has not bought the courses and whose
 * auditions the server says are used up: tapping it shows the lock (UpperLimitAuditionDialog), its
 * text, icon and 解锁课程 button, which leads to the payment confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class AuditionLimitTest {

    private final ServerFiles server = new ServerFiles();

    /**
     * JUnit runs this after every test, even a failing one. The host is ended first, then the
     * served answers are restored and the user is signed out, so nothing carries into the next
     * test.
     */
    @After
    public void removeData() throws Exception {
        AppHost.end();
        server.restore();
        SignedInUser.signOut();
    }

    @Test
    public void aCourseWhoseAuditionsAreUsedUpShowsTheLockAndItsUnlockButton() throws Exception {
        // Called for its effect only; the returned backend is never used in this test.
        TestBackend.get();
        server.serve("earlylearning/checkUserStatus", "false");
        server.serve("earlylearning/learning/index", "{\"isBuy\":1,\"identity\":1,\"isRightBaby\":1,"
                + "\"phaseDesc\":\"1岁2个月\",\"babyInfo\":{\"babyId\":5,\"babyName\":\"小米\"}}");
        // Both courses carry isLock 0 and containsVideo 1, so nothing in the list itself marks the
        // course as locked. Any lock has to follow from the audition answer served below.
        server.serve("earlylearning/learning/courses", "{\"isBuy\":0,\"isLastMonth\":0,\"phaseMonths\":[1],\"history\":["
                + "{\"subjects\":[{\"subjectId\":9,\"subjectName\":\"语言启蒙\",\"courses\":["
                + "{\"courseId\":901,\"courseName\":\"认识小动物\",\"isLock\":0,\"containsVideo\":1,\"phase\":1},"
                + "{\"courseId\":902,\"courseName\":\"儿歌拍手\",\"isLock\":0,\"containsVideo\":1,\"phase\":1}]}]}]}");
        server.serve("earlylearning/learning/courses/evaluation/v2", "[]");
        server.serve("learn/getAskList", "[]");
        // The audition answer of 0 is what the class comment calls auditions used up.
        server.serve("earlylearning/authority/audition", "0");
        // The privacy agreement is accepted before the AppHost is created and the home is
        // launched.
        new UserPrivacyDialog(RuntimeEnvironment.getApplication(), null, 0).handleAgreement(true, 0, false);
        AppHost host = new AppHost();
        MainHomeActivity home = host.launchUntil(MainHomeActivity.class);
        // the early-education links (a push or web page's education/zaojiaoindex) lead here
        LearnRouter.buildEceHome(null, 2, -1).navigation(home);
        // The early-education page opened by the route. The idle after it gives its course list
        // time to appear before the tap.
        Activity ece = host.follow(3000);
        host.idle(2500);

        AppHost.tap(ListPagesTest.find(ece.getWindow().getDecorView(), "认识小动物"));
        host.idle(1000);
        // instanceof is also false for null, so a missing dialog fails here with "null" as the
        // message.
        Dialog lock = host.idleUntilDialog(5000);
        assertTrue(String.valueOf(lock), lock instanceof UpperLimitAuditionDialog);
        View window = lock.getWindow().getDecorView();
        List<String> texts = AppHost.visibleTexts(window);
        // The visible texts are the failure message, so a mismatch shows what was on screen.
        assertTrue(texts.toString(), texts.contains("每个用户最多只能试听4节，您已达到试听上限，购买解锁后可以继续学习哦！"));
        assertTrue(texts.toString(), texts.contains("解锁课程"));
        assertTrue(AppHost.onScreen(lock.findViewById(R.id.iv_icon)));
        // Checked on the dialog's own window, not on the activity behind it.
        AppHost.assertNoDeadControls(window);

        // The unlock tap must do two things: open an activity, which assertNotNull checks on
        // follow's result, and close the dialog.
        AppHost.tap(ListPagesTest.find(window, "解锁课程"));
        Activity payment = host.follow(3000);
        assertNotNull("the payment confirmation opens", payment);
        assertFalse(lock.isShowing());
        host.idle(1000);
        AppHost.assertNoDeadControls(payment.getWindow().getDecorView());
    }
}
