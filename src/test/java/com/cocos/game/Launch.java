/*
 * The start command, not a test: runs the app as Android does, with Robolectric as its host. It
 * resolves the launcher intent from the manifest, starts that activity and prints its screen, then
 * does each action of the comma-separated property "actions" and prints the screen again: a dialog
 * button's label presses it, a link's text taps it in the WebView, "relaunch" starts the app anew
 * with its preferences kept. An activity that another one starts is started and printed too.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Launch {
    private Activity activity;

    @Test
    public void run() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.cocos.game");
        start(intent);
        for (String action : System.getProperty("actions", "").split(",")) {
            if (action.isEmpty()) {
                continue;
            }
            System.out.println("> " + action);
            if (action.equals("relaunch")) {
                start(intent);
                continue;
            }
            if (!press(action) && !tap(action)) {
                System.out.println("no button or link " + action);
            }
            follow();
        }
    }

    /** Starts the activity the intent names, then any that it starts in turn, printing each. */
    private void start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        activity = Robolectric.buildActivity(type, intent).setup().get();
        follow();
    }

    private void follow() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            start(next);
            return;
        }
        System.out.println("[" + activity.getClass().getSimpleName() + (activity.isFinishing() ? ", finished]" : "]"));
        print(activity.getWindow().getDecorView());
        for (AlertDialog dialog : dialogs()) {
            System.out.println("-- dialog");
            print(dialog.getWindow().getDecorView());
        }
    }

    /** The dialogs of the current activity that still show; here all are AlertDialogs. */
    private List<AlertDialog> dialogs() {
        List<AlertDialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && ((ContextWrapper) dialog.getContext()).getBaseContext() == activity) {
                shown.add((AlertDialog) dialog);
            }
        }
        return shown;
    }

    private void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println("web: " + html((WebView) view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof Button) {
            System.out.println("button: " + ((Button) view).getText());
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
    }

    private static String html(WebView webView) {
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    private boolean press(String label) {
        for (AlertDialog dialog : dialogs()) {
            ArrayList<View> found = new ArrayList<>();
            dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
            for (View view : found) {
                if (view instanceof Button && view.isShown()) {
                    return view.performClick();
                }
            }
        }
        return false;
    }

    /** Taps a link as a WebView does: the app's WebViewClient may take it, else the view loads it. */
    private boolean tap(String text) {
        for (AlertDialog dialog : dialogs()) {
            WebView webView = (WebView) shadowOf(dialog).getView();
            Matcher link = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(text) + "</a>")
                    .matcher(html(webView));
            if (link.find()) {
                Uri url = Uri.parse(link.group(1));
                WebViewClient client = shadowOf(webView).getWebViewClient();
                if (client == null || !client.shouldOverrideUrlLoading(webView, request(url))) {
                    System.out.println("the web view loads " + url);
                    webView.loadUrl(url.toString());
                }
                return true;
            }
        }
        return false;
    }

    /** The request a WebView hands its client for a tap on a link in the main frame. */
    static WebResourceRequest request(Uri url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return url; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
