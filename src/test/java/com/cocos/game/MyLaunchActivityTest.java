/*
 * Tests the launcher activity under Robolectric by starting it from the manifest's launcher
 * intent, the way Android does. The helpers read the consent dialog and the HTML in its WebView
 * through shadows, press dialog buttons and drain the main looper. The tests then check the stored
 * preferences, whether the activity finishes, and which activity it started next. They seed and
 * read the same preferences file that the activity writes consent to, so earlier launches can be
 * simulated.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyLaunchActivityTest {
    /**
     * This is the file the activity records consent in, which lets a test pre-seed it or check
     * that it stays empty.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("PlayerPrefs", Activity.MODE_PRIVATE);

    /** Starts the app as Android does, from the manifest's launcher intent. */
    private MyLaunchActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.cocos.game");
        // This fails early if the manifest's launcher entry stops pointing at the launcher
        // activity, rather than quietly testing a class that Android would not start.
        assertEquals(MyLaunchActivity.class.getName(), intent.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, so the consent notice is
        // already showing when this returns.
        return Robolectric.buildActivity(MyLaunchActivity.class, intent).setup().get();
    }

    private static AlertDialog dialog() {
        // After a link switches dialogs, the latest dialog is the new one, and the isShowing check
        // stops a dismissed dialog from being mistaken for the current one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static WebView webView(AlertDialog dialog) {
        // This returns the view set on the dialog, which the tests expect to be the same WebView
        // as it moves between dialogs.
        return (WebView) shadowOf(dialog).getView();
    }

    private static String html(AlertDialog dialog) {
        // Only content loaded with loadDataWithBaseURL is seen here; a URL passed to loadUrl would
        // not appear.
        return shadowOf(webView(dialog)).getLastLoadDataWithBaseURL().data;
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Draining the looper runs work the click handler posted, so dismissals, new dialogs and
        // started activities are in place before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity consumes the intent it returns, so a second call for the same
        // start yields null.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsTheConsentNotice() {
        launch();
        AlertDialog notice = dialog();
        assertEquals("提示", shadowOf(notice).getTitle());
        assertFalse(shadowOf(notice).isCancelable());
        assertTrue(html(notice).contains(">《用户协议》</a>"));
        assertTrue(html(notice).contains(">《隐私政策》</a>"));
        assertEquals("utf-8", shadowOf(webView(notice)).getLastLoadDataWithBaseURL().encoding);
        assertEquals("拒绝", notice.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        assertEquals("同意", notice.getButton(AlertDialog.BUTTON_POSITIVE).getText());
    }

    @Test
    public void agreeStoresConsentAndStartsTheGame() {
        MyLaunchActivity activity = launch();
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(prefs.getBoolean("PrivacyAcceptedKey", false));
        assertEquals("com.cocos.game.AppActivity", started(activity));
    }

    @Test
    public void refuseFinishesStoresNothingAndTheNextLaunchAsksAgain() {
        MyLaunchActivity activity = launch();
        AlertDialog first = dialog();
        press(first, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertNull(started(activity));
        // Refusing must write nothing at all, not even a stored false.
        assertTrue(prefs.getAll().isEmpty());

        launch();
        assertEquals("提示", shadowOf(dialog()).getTitle());
        // The relaunch builds a fresh notice rather than reusing the one from the refused launch.
        assertNotSame(first, dialog());
    }

    @Test
    public void consentStoredByAnEarlierLaunchGoesStraightToTheGame() {
        prefs.edit().putBoolean("PrivacyAcceptedKey", true).commit();
        MyLaunchActivity activity = launch();
        // Null here means no dialog was shown at any point in this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("com.cocos.game.AppActivity", started(activity));
    }

    @Test
    public void eitherLinkOpensThePolicyAndBackGivesAWorkingNotice() {
        MyLaunchActivity activity = launch();
        AlertDialog notice = dialog();
        WebView webView = webView(notice);
        String privacyUrl = "https://www.publisher.example/archives/PrivacyAgreement";
        assertTrue(html(notice).contains("<a href=\"" + privacyUrl + "\">《隐私政策》</a>"));
        // The client is called with the request a tap on the link would produce; returning true
        // means the app handled the URL itself instead of the WebView navigating away.
        assertTrue(shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, Launch.request(Uri.parse(privacyUrl))));
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog policy = dialog();
        assertFalse(notice.isShowing());
        assertEquals("隐私协议", shadowOf(policy).getTitle());
        // The policy text is shown in the same WebView, moved over from the notice.
        assertSame(webView, webView(policy));
        assertTrue(html(policy).startsWith("更新日期："));
        assertTrue(html(policy).contains("十、如何联系我们"));

        press(policy, AlertDialog.BUTTON_NEUTRAL);
        AlertDialog back = dialog();
        assertEquals("提示", shadowOf(back).getTitle());
        assertSame(webView, webView(back));
        assertTrue(html(back).contains("《隐私政策》"));
        // Exactly one dialog is still showing, so the policy dialog was dismissed rather than left
        // stacked under the notice.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        press(back, AlertDialog.BUTTON_POSITIVE);
        assertEquals("com.cocos.game.AppActivity", started(activity));
    }

    @Test
    public void permissionResultActsOnlyOnItsRequestCode() {
        String[] storage = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        MyLaunchActivity granted = launch();
        // With request code 1, a grant starts the game and finishes, a denial finishes without
        // starting anything, and empty arrays also finish.
        granted.onRequestPermissionsResult(1, storage, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("com.cocos.game.AppActivity", started(granted));
        assertTrue(granted.isFinishing());

        MyLaunchActivity denied = launch();
        denied.onRequestPermissionsResult(1, storage, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(denied.isFinishing());
        assertNull(started(denied));

        MyLaunchActivity empty = launch();
        empty.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(empty.isFinishing());

        MyLaunchActivity other = launch();
        // Any other request code is ignored, so the activity stays open and starts nothing.
        other.onRequestPermissionsResult(2, storage, new int[] {PackageManager.PERMISSION_GRANTED});
        assertFalse(other.isFinishing());
        assertNull(started(other));
    }

    @Test
    public void theGameScreenOpens() {
        MyLaunchActivity launcher = launch();
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        Intent game = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(),
                launcher.getPackageManager().resolveActivity(game, 0).activityInfo.name);
        // The game screen is built from the very intent the launcher sent.
        Activity screen = Robolectric.buildActivity(AppActivity.class, game).setup().get();
        assertFalse(screen.isFinishing());
    }
}
