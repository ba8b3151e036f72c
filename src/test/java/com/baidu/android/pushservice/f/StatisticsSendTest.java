/*
 * Robolectric tests that run a q over a p with sendPending set, first under the default shadowed
 * connectivity and then with the active network shadowed as disconnected Wi-Fi, checking p's sent
 * list and sendPending afterwards.
 */
package com.baidu.android.pushservice.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StatisticsSendTest {
    private final p sender = new p();

    /**
     * Runs before each test; JUnit gives each test a fresh sender.
     */
    @Before
    public void pendingSend() {
        sender.context = RuntimeEnvironment.getApplication();
        sender.sendPending = true;
    }

    @Test
    public void sendsAndClearsPendingWhenNetworkIsUp() {
        new q(sender, true).run();

        assertEquals(Collections.singletonList(true), sender.sent);
        assertFalse(sender.sendPending);
    }

    @Test
    public void keepsPendingWhenNetworkIsDown() {
        ConnectivityManager manager = (ConnectivityManager) sender.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the active network with a disconnected Wi-Fi entry, so the run finds no usable
        // connection.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                false, NetworkInfo.State.DISCONNECTED));

        new q(sender, true).run();

        assertTrue(sender.sent.isEmpty());
        assertTrue(sender.sendPending);
    }
}
