// Stand-in for a part of the push SDK that no registry serves: its debug log.
package com.baidu.frontia.base.a.a;

import android.util.Log;

public class a {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
