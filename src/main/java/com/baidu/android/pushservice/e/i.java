/*
 * Callback for a bind or unbind request that updates d and then reports to the optional listener.
 * On success, a bind passes userId and channelId to manager.d and to db.a, while an unbind calls
 * manager.a with a null first argument and false. On failure, only error_msg is read from
 * responseData. The listener then gets one result string, through d for a bind and b for an
 * unbind.
 */
package com.baidu.android.pushservice.e;

import java.util.HashMap;

class i implements l {

    final d manager;
    final boolean bind;
    final String userId;
    final String channelId;
    final a listener;

    i(d manager, boolean bind, String userId, String channelId, a listener) {
        this.manager = manager;
        this.bind = bind;
        this.userId = userId;
        this.channelId = channelId;
        this.listener = listener;
    }

    @Override
    public void a(int errorCode, HashMap<String, String> responseData) {
        String errorMsg = null;
        if (errorCode == 0) {
            if (bind) {
                // On a successful bind, the values are handed to the manager and also written
                // through db.a.
                manager.d(userId, channelId);
                com.baidu.android.pushservice.db.a.a().a(userId, channelId);

            } else {
                manager.a(null, channelId, false);
            }
        } else {
            // 失败时取返回的错误信息
            errorMsg = responseData.get("error_msg");
        }
        if (listener != null) {
            // errorMsg is still null here when errorCode is 0.
            String result =
                    d.buildResult(manager, errorCode, null,
                    channelId, userId, null, errorMsg,
                    -1);
            if (bind) {
                listener.d(errorCode, result);
            } else {
                listener.b(errorCode, result);
            }
        }
    }
}
