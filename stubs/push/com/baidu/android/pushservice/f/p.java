// Stand-in for a part of the push SDK that no registry serves: the statistics sender. The
// statistics server is not rebuilt; a send is recorded instead.
package com.baidu.android.pushservice.f;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

class p {
    Context context;
    /** A send is pending. */
    boolean sendPending;
    final List<Boolean> sent = new ArrayList<>();

    static void send(p sender, boolean flag) {
        sender.sent.add(flag);
    }
}
