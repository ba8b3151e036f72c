package com.baidu.android.pushservice.e;

import java.util.HashMap;

class i implements l {

    final d e;
    final boolean a_4;
    final String b;
    final String c;
    final a d_3;

    i(d m, boolean bind, String u, String ch, a listener) {
        this.e = m;
        this.a_4 = bind;
        this.b = u;
        this.c = ch;
        this.d_3 = listener;
    }

    @Override
    public void a(int errorCode, HashMap<String, String> responseData) {
        String errorMsg = null;
        // A zero error code is the only success path; responseData is read only on failure.
        if (errorCode == 0) {
            if (a_4) {
                // On a successful bind, the values are handed to e and also written through db.a.
                e.d(b, c);
                com.baidu.android.pushservice.db.a.a().a(b, c);

            } else {
                e.a(null, c, false);
            }
        } else {
            // 失败时取返回的错误信息
            errorMsg = responseData.get("error_msg");
        }
        // The listener is optional; without one the result is only applied, never reported.
        if (d_3 != null) {
            String str =
                    d.access$3600(e, errorCode, null,
                    c, b, null, errorMsg,
                    -1);
            // The same flag that chose the success action also picks which listener callback gets
            // the result.
            if (a_4) {
                d_3.d(errorCode, str);
            } else {
                d_3.b(errorCode, str);
            }
        }
    }
}
