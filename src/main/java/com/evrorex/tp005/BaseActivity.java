package com.evrorex.tp005;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import com.evrorex.tp005.network.HttpRequest;

/**
 * Base of the screens: builds the screen in four steps, shows a progress dialog while a request
 * runs and receives the replies of the requests it starts.
 */
public abstract class BaseActivity extends Activity implements HttpRequest.OnRequestListener {
    protected HttpRequest request;
    /** Whether the next request shows the progress dialog; pull gestures turn it off. */
    protected boolean is_alert_request_dialog = true;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses run in this order: the layout is set before initView looks up views, and
        // listeners are attached before processLogic may start requests.
        setContentView();
        initView();
        setOnClickListener();
        processLogic();
    }

    protected abstract void setContentView();

    protected abstract void initView();

    protected abstract void setOnClickListener();

    protected abstract void processLogic();

    @Override
    public void onRequestStart() {
        // At most one dialog shows, even when requests overlap.
        if (is_alert_request_dialog && (dialog == null || !dialog.isShowing())) {
            dialog = ProgressDialog.show(this, null, "加载中...");
        }
    }

    @Override
    public void onFinish(boolean success, String respond, String threadName) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Failures get a toast here; subclasses that override keep it only by calling super.
        if (!success) {
            alertToast("网络连接失败");
        }
    }

    public void alertToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
