package com.evrorex.tp005;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrorex.stub.StubServer;
import com.evrorex.tp005.network.HttpRequest;
import com.evrorex21829ys.templte.R;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Runs the stub server for a test; helps a test wait for replies and tap labelled controls. */
public class StubServerRule extends ExternalResource {

    @Override
    protected void before() throws Exception {
        StubServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
    }

    @Override
    protected void after() {
        StubServer.stop();
    }

    /** Launches the screen and waits for its replies. */
    public static <T extends BaseActivity> T launch(Class<T> screen) throws InterruptedException {
        // setupActivity takes the screen through create, start and resume. Requests started there
        // still need awaitReplies.
        T activity = Robolectric.setupActivity(screen);
        awaitReplies(activity);
        return activity;
    }

    /** Waits until the screen's requests, and those that their replies start, have answered. */
    public static void awaitReplies(BaseActivity activity) throws InterruptedException {
        HttpRequest request;
        // idle() runs the reply callbacks, which may start a follow-up request and replace
        // activity.request. The loop repeats until a pass leaves the request unchanged, and it
        // ends at once when no request was ever started.
        do {
            request = activity.request;
            if (request != null) {
                request.join(10000);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (activity.request != request);
    }

    /** Taps the shown view whose text is the given one. */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertTrue("no view shows " + text, view != null);
        view.performClick();
        // Idling lets work posted by the click run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // isShown skips hidden views with the same label, such as a hidden login form. The first
        // match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
