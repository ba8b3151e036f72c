/*
 * Test entry that drives the real app under Robolectric: each LAUNCHER activity is built through
 * setup, StubServerRule waits for the requests it started, and the visible view tree is printed as
 * text. Every launcher activity must extend BaseActivity, or the cast before awaitReplies throws
 * ClassCastException.
 */
package com.evrorex.tp005;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric is the app's host here. With the stub server running, it launches each
 * LAUNCHER activity that the package manager finds, lets its replies arrive and prints what the
 * screen shows. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * JUnit runs the stub server around the test as a rule; the field must be public for JUnit to
     * accept it.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0)) {
            Intent intent = new Intent(main).setClassName(info.activityInfo.packageName,
                    info.activityInfo.name);
            // setup() drives create, start, resume and making visible, so onCreate's four steps,
            // and any request processLogic starts, run here.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent)
                    .setup().get();
            StubServerRule.awaitReplies((BaseActivity) activity);
            System.out.println("==== " + info.activityInfo.name);
            print(activity.getWindow().getDecorView(), "");
        }
    }

    private static void print(View view, String indent) {
        // Hidden views and all their children are skipped.
        if (!view.isShown()) {
            return;
        }
        // Checked before TextView because EditText is a TextView; fields print their hint in
        // brackets instead of their text.
        if (view instanceof EditText) {
            System.out.println(indent + "[" + ((EditText) view).getHint() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            // Indent grows only below groups with a positive id, so wrappers without an id don't
            // deepen it.
            print(((ViewGroup) view).getChildAt(i), indent + (view.getId() > 0 ? "  " : ""));
        }
    }
}
