// Stand-in for a part of the push SDK that no registry serves: the push manager, which records
// the bind state and builds the result text that the listener gets.
package com.baidu.android.pushservice.e;

import org.json.JSONException;
import org.json.JSONObject;

public class d {
    String userId;
    String channelId;
    boolean bound;

    /** Records a bind. */
    void d(String userId, String channelId) {
        a(userId, channelId, true);
    }

    /** Records the bind state. */
    void a(String userId, String channelId, boolean bound) {
        this.userId = userId;
        this.channelId = channelId;
        this.bound = bound;
    }

    /** The result as JSON, holding the values that are given. */
    static String buildResult(d manager, int errorCode, String requestId, String channelId,
                              String userId, String appId, String errorMsg, int type) {
        try {
            JSONObject result = new JSONObject().put("error_code", errorCode)
                    .putOpt("request_id", requestId).putOpt("channel_id", channelId)
                    .putOpt("user_id", userId).putOpt("app_id", appId)
                    .putOpt("error_msg", errorMsg).put("type", type);
            return result.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
