// Stand-in for a part of the push SDK that no registry serves: the push server's reply to a
// request.
package com.baidu.android.pushservice.e;

import java.util.HashMap;

interface l {
    void a(int errorCode, HashMap<String, String> responseData);
}
