/*
 * Robolectric tests that build an i with a manager, a bind flag, a user id, a channel id and a
 * recording listener, call its a method with an error code and a reply map, then check three
 * things: the manager's fields, the records added to the shared store during the test, and the
 * single report the listener got, parsed as JSON.
 */
package com.baidu.android.pushservice.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindResultTest {
    private final d manager = new d();
    /**
     * Read at construction; JUnit makes a new instance per test, so each test sees only records
     * added after this point in the shared store.
     */
    private final int recordsBefore = com.baidu.android.pushservice.db.a.a().records.size();
    private final List<Object[]> reports = new ArrayList<>();
    /**
     * Tags each call with the method it came through, d as bind and b as unbind, keeping code and
     * result.
     */
    private final a listener = new a() {
        @Override
        public void d(int errorCode, String result) {
            reports.add(new Object[]{"bind", errorCode, result});
        }

        @Override
        public void b(int errorCode, String result) {
            reports.add(new Object[]{"unbind", errorCode, result});
        }
    };

    /** The records that the store kept during the test. */
    private List<String> store() {
        List<String[]> all = com.baidu.android.pushservice.db.a.a().records;
        List<String> kept = new ArrayList<>();
        // Each kept record prints as its first and second elements joined by a slash, such as
        // user1/channel1.
        for (String[] record : all.subList(recordsBefore, all.size())) {
            kept.add(record[0] + "/" + record[1]);
        }
        return kept;
    }

    private JSONObject report(String kind, int errorCode) throws Exception {
        // Each test expects exactly one report.
        assertEquals(1, reports.size());
        assertEquals(kind, reports.get(0)[0]);
        assertEquals(errorCode, reports.get(0)[1]);
        return new JSONObject((String) reports.get(0)[2]);
    }

    @Test
    public void bindIsRecordedAndReported() throws Exception {
        new i(manager, true, "user1", "channel1", listener).a(0, new HashMap<>());

        assertTrue(manager.bound);
        assertEquals("user1", manager.userId);
        assertEquals("[user1/channel1]", store().toString());
        JSONObject result = report("bind", 0);
        assertEquals("channel1", result.getString("channel_id"));
        assertEquals("user1", result.getString("user_id"));
        assertFalse(result.has("error_msg"));
    }

    @Test
    public void unbindIsRecordedAndReported() throws Exception {
        // Calls manager.d with the same ids before the unbind so the test starts from that state.
        manager.d("user1", "channel1");
        new i(manager, false, "user1", "channel1", listener).a(0, null);

        assertFalse(manager.bound);
        assertNull(manager.userId);
        assertEquals("channel1", manager.channelId);
        assertTrue(store().isEmpty());
        assertEquals(0, report("unbind", 0).getInt("error_code"));
    }

    @Test
    public void errorIsReportedAndNotRecorded() throws Exception {
        // A non-zero code with an error_msg reply; the test expects no record and the message
        // echoed in the report.
        HashMap<String, String> reply = new HashMap<>();
        reply.put("error_msg", "method not allowed");
        new i(manager, true, "user1", "channel1", listener).a(30602, reply);

        assertFalse(manager.bound);
        assertTrue(store().isEmpty());
        assertEquals("method not allowed", report("bind", 30602).getString("error_msg"));
    }

    @Test
    public void withoutListenerOnlyRecords() {
        // With a null listener the test expects no exception and the record still kept.
        new i(manager, true, "user2", "channel2", null).a(0, new HashMap<>());

        assertTrue(manager.bound);
        assertEquals("[user2/channel2]", store().toString());
    }
}
