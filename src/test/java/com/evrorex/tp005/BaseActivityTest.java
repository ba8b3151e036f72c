/*
 * Checks how a screen handles a failed first request. This class has no StubServerRule, so no stub
 * server is started and the request that ClassfyPidActivity3 sends on launch cannot connect.
 */
package com.evrorex.tp005;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;

import com.evrorex.tp005.activity.ClassfyPidActivity3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void failedRequestClosesDialogAndToasts() throws Exception {
        // launch still waits for that failed request to end, and for any request its handling
        // starts, before the checks run.
        ClassfyPidActivity3 activity = StubServerRule.launch(ClassfyPidActivity3.class);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must exist but be closed once the failure is handled, and the latest
        // toast must carry the connection-failure text.
        assertNotNull(dialog);
        assertFalse(dialog.isShowing());
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
    }
}
