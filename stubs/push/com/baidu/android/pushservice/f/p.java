// Stand-in for a part of the push SDK that no registry serves: the statistics sender. The
// statistics server is not rebuilt; a send is recorded instead.
package com.baidu.android.pushservice.f;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

class p {
    Context a_4;
    /** A send is pending. */
    boolean c_3;
    final List<Boolean> sent = new ArrayList<>();

    static void access$3500(p sender, boolean flag) {
        sender.sent.add(flag);
    }
}
