// Stand-in for a part of the push SDK that no registry serves: the network check.
package com.baidu.frontia.base.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class a {

    /** Whether the ConnectivityManager reports a connected network. */
    public static boolean b(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
