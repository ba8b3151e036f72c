/*
 * Tests the message list screen against the stub server, which picks messages by the userid saved
 * in IApplication before launch. The first page shows 10 messages. Scrolling to the end loads the
 * remaining 2, and a further load toasts that nothing is left and drops the footer.
 * Pull-to-refresh reloads the first page and restores the footer. Other tests stop and restart the
 * server to check that failed loads can be retried, and that a user with no messages sees the
 * empty view.
 */
package com.evrorex.tp005;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorex.stub.StubServer;
import com.evrorex.tp005.activity.XiaoXiActivity;
import com.evrorex.tp005.activity.XiaoXiDetailsActivity;
import com.evrorex.tp005.bean.ZixunBean;
import com.evrorex21829ys.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XiaoXiActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    private XiaoXiActivity activity;
    private ListView list;

    /**
     * The userid must be saved before launch, because the first request is sent while the activity
     * is set up.
     */
    private void launch(String userid) throws Exception {
        IApplication.getInstance().saveValue("userid", userid);
        activity = StubServerRule.launch(XiaoXiActivity.class);
        list = activity.findViewById(R.id.lv);
    }

    /**
     * The ListView wraps its adapter once it has header or footer views, so their count is taken
     * off to leave only the messages.
     */
    private int messages() {
        return list.getAdapter().getCount() - list.getHeaderViewsCount()
                - list.getFooterViewsCount();
    }

    /**
     * Positions include the header view at 0, so row 1 is the first message and row 12 the
     * twelfth.
     */
    private Intent open(int row) {
        list.performItemClick(null, row, row);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Starts from the top, then scrolls half a list height at a time until the last item shows,
     * which makes the screen load more. The cap of 20 steps ends the loop even if the list stops
     * moving. Finally it waits for the load's reply.
     */
    private void scrollToEnd() throws Exception {
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight() / 2);
        }
        shadowOf(Looper.getMainLooper()).idle();
        StubServerRule.awaitReplies(activity);
    }

    /**
     * Sends the list one touch event at x 50 and the given y, with down time and event time both
     * set to now.
     */
    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 50, y, 0));
    }

    /**
     * From the top of the list, drags from y 100 down to 700 in 50-pixel steps and lets go. The
     * 600-pixel pull starts a refresh, whose reply is then awaited.
     */
    private void pullToRefresh() throws Exception {
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        touch(MotionEvent.ACTION_DOWN, 100);
        for (int y = 150; y <= 700; y += 50) {
            touch(MotionEvent.ACTION_MOVE, y);
        }
        touch(MotionEvent.ACTION_UP, 700);
        StubServerRule.awaitReplies(activity);
    }

    @Test
    public void listsPagesLoadsMoreRefreshesAndOpensDetails() throws Exception {
        launch("1");
        assertEquals(10, messages());
        Intent details = open(1);
        assertEquals(XiaoXiDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("消息1", details.getStringExtra("title"));
        assertEquals("第1条消息的内容", details.getStringExtra("content"));
        assertEquals("2026-11-01", details.getStringExtra("addtime"));

        // The second load adds the remaining 2 messages, giving 12.
        scrollToEnd();
        assertEquals(12, messages());
        details = open(12);
        assertEquals("第12条消息的内容", details.getStringExtra("content"));
        assertEquals("2026-11-12", details.getStringExtra("addtime"));

        // A third load finds no more messages: it toasts, removes the footer and keeps the 12
        // rows.
        scrollToEnd();
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getFooterViewsCount());
        assertEquals(12, messages());

        // Refresh replaces the list with the first page again and adds the footer back.
        pullToRefresh();
        assertEquals(10, messages());
        assertEquals(1, list.getFooterViewsCount());
    }

    @Test
    public void failedLoadMoreAndRefreshEndSoTheUserCanTryAgain() throws Exception {
        launch("1");
        // With the server stopped the load-more request fails and toasts. The next scroll must
        // still start a load, which now succeeds.
        StubServer.stop();
        scrollToEnd();
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        StubServer.start(activity.getString(R.string.server_url));
        scrollToEnd();
        assertEquals(12, messages());
        // Position 11 counts the header, so it holds the eleventh message.
        assertEquals("消息11", ((ZixunBean) list.getItemAtPosition(11)).getTitle());

        StubServer.stop();
        // A failed refresh sets is_alert_request_dialog and puts the header's prompt text back, so
        // the user can pull again.
        pullToRefresh();
        assertTrue(activity.is_alert_request_dialog);
        assertEquals("下拉刷新", ((TextView) list.getChildAt(0)).getText().toString());
        StubServer.start(activity.getString(R.string.server_url));
        pullToRefresh();
        assertEquals(10, messages());
    }

    @Test
    public void userWithoutMessagesSeesTheEmptyView() throws Exception {
        // In the stub data user "2" has no messages. The list is hidden, the lin view shows
        // instead, and a toast reports that there is no data.
        launch("2");
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(activity.findViewById(R.id.lin).isShown());
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }
}
