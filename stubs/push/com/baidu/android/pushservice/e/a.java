// Stand-in for a part of the push SDK that no registry serves: the app's push listener, which
// the SDK's caller hands in.
package com.baidu.android.pushservice.e;

public interface a {
    /** Takes a bind result. */
    void d(int errorCode, String result);

    /** Takes an unbind result. */
    void b(int errorCode, String result);
}
