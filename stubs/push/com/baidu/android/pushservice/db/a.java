// Stand-in for a part of the push SDK that no registry serves: the store of bind records.
package com.baidu.android.pushservice.db;

import java.util.ArrayList;
import java.util.List;

public class a {
    private static final a STORE = new a();
    public final List<String[]> records = new ArrayList<>();

    public static a a() {
        return STORE;
    }

    /** Keeps one bind record. */
    public synchronized void a(String userId, String channelId) {
        records.add(new String[]{userId, channelId});
    }
}
