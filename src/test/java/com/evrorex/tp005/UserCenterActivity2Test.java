/*
 * Exercises the user center screen against the stub server. The tests log in through the form and
 * check which layout shows, what is written to IApplication and to the "sp_user" preferences, and
 * what logout clears. They also check the toasts for bad input and failed logins, and the login
 * prompt that guards menu entries. Other tests cover the site-address dialog and its clipboard
 * copy, the update and cache toasts, and Utf8URLencode. Each test gets a freshly launched activity
 * and its decor view from @Before, so click can search the whole window.
 */
package com.evrorex.tp005;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evrorex.tp005.activity.LoginActivity;
import com.evrorex.tp005.activity.OrderListActivity2;
import com.evrorex.tp005.activity.UserCenterActivity2;
import com.evrorex.tp005.activity.XiaoXiActivity;
import com.evrorex.tp005.network.HttpRequest;
import com.evrorex21829ys.templte.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserCenterActivity2Test {
    @Rule
    public StubServerRule server = new StubServerRule();
    private UserCenterActivity2 activity;
    private View root;

    @Before
    public void launch() throws Exception {
        activity = StubServerRule.launch(UserCenterActivity2.class);
        root = activity.getWindow().getDecorView();
    }

    /**
     * Fills both fields and taps the login control. click only runs main-thread work, so
     * awaitReplies then joins the request, which runs on its own thread, for up to 10 seconds. It
     * repeats while the reply's handling starts another request.
     */
    private void login(String username, String password) throws Exception {
        ((EditText) activity.findViewById(R.id.et_login_username)).setText(username);
        ((EditText) activity.findViewById(R.id.et_login_pswd)).setText(password);
        StubServerRule.click(root, "登录");
        StubServerRule.awaitReplies(activity);
    }

    /**
     * Reads the current text of the TextView with the given id.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Class name of the activity the screen started most recently; it fails with a
     * NullPointerException when nothing was started.
     */
    private String nextStarted() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loginShowsAndSavesTheProfileAndLogoutShowsTheForm() throws Exception {
        // In the stub data this account has a complete profile, so the logged-in layout replaces
        // the form.
        login("zhangsan", "123456");

        assertTrue(activity.findViewById(R.id.yidenglu_ll).isShown());
        assertFalse(activity.findViewById(R.id.ll0).isShown());
        assertEquals("zhangsan", text(R.id.username_tv));
        assertEquals("茶叶有限公司", text(R.id.company_tv));
        assertEquals("未填写", text(R.id.address_tv));
        // Login must also store userid and regtime in IApplication and persist user_id in
        // "sp_user". Logout must reverse all of this.
        IApplication app = IApplication.getInstance();
        assertEquals("1", app.getStrValue("userid"));
        assertEquals("2026-01-01", app.getStrValue("regtime"));
        assertEquals("1", activity.getSharedPreferences("sp_user", Context.MODE_PRIVATE)
                .getString("user_id", null));

        StubServerRule.click(root, "退出登录");

        assertTrue(activity.findViewById(R.id.ll0).isShown());
        assertFalse(app.getBooleanValue("isLogion"));
        // Logout empties the whole "sp_user" file, not just user_id.
        assertTrue(activity.getSharedPreferences("sp_user", Context.MODE_PRIVATE)
                .getAll().isEmpty());
    }

    @Test
    public void incompleteProfileShowsThePrompt() throws Exception {
        // This account logs in, but its profile leads to the weidenglu_ll prompt instead of the
        // profile layout.
        login("lisi", "abcdef");

        assertTrue(activity.findViewById(R.id.weidenglu_ll).isShown());
        assertFalse(activity.findViewById(R.id.yidenglu_ll).isShown());
    }

    @Test
    public void wrongPasswordToasts() throws Exception {
        // For a known user with another password the stub answers "-2". The screen must show the
        // failure toast and leave isLogion false.
        login("zhangsan", "wrong1");
        assertEquals("登录失败，请检查用户名或密码是否错误", ShadowToast.getTextOfLatestToast());
        assertFalse(IApplication.getInstance().getBooleanValue("isLogion"));
    }

    @Test
    public void badInputToastsWithoutRequest() throws Exception {
        // Records the request from launch. An empty username and a four-character password must
        // each toast without sending anything, so activity.request stays the same object. In that
        // case awaitReplies returns after one pass.
        HttpRequest started = activity.request;
        login("", "123456");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        login("zhangsan", "1234");
        assertEquals("请正确输入密码", ShadowToast.getTextOfLatestToast());
        assertSame(started, activity.request);
    }

    @Test
    public void gatedEntryAsksToLoginFirst() {
        // Not logged in, a gated entry shows an AlertDialog instead of opening its screen. Its
        // positive button then starts LoginActivity.
        StubServerRule.click(root, "待收货");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("尚未登录,请先登录", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work queued by the button click before the started activity is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void menuEntriesOpenTheirScreensWhenLoggedIn() throws Exception {
        // After a successful login the same entries open OrderListActivity2 and XiaoXiActivity
        // directly.
        login("zhangsan", "123456");
        StubServerRule.click(root, "待收货");
        assertEquals(OrderListActivity2.class.getName(), nextStarted());
        StubServerRule.click(root, "消息");
        assertEquals(XiaoXiActivity.class.getName(), nextStarted());
    }

    @Test
    public void addressDialogShowsAndCopiesTheSiteAddress() {
        StubServerRule.click(root, "网址");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("http://shop.example/",
                ((TextView) dialog.findViewById(R.id.dialog_txt)).getText().toString());

        // The search starts from the dialog's own decor view. Copying puts the shown address on
        // the clipboard and closes the dialog.
        StubServerRule.click(dialog, "复制网址");

        ClipboardManager clipboard =
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://shop.example/", clipboard.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void updateAndClearCacheToast() throws Exception {
        // The update check sends a request, so its toast appears only after awaitReplies. Clearing
        // the cache toasts at once.
        StubServerRule.click(root, "检查更新");
        StubServerRule.awaitReplies(activity);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        StubServerRule.click(root, "清除缓存");
        assertEquals("缓存已清空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void utf8UrlEncodeKeepsAsciiAndEncodesOthers() {
        // ASCII, the space included, passes unchanged, while the one CJK character becomes its
        // three UTF-8 bytes, each percent-encoded: E4, B8, AD.
        assertEquals("a b%E4%B8%AD", activity.Utf8URLencode("a b中"));
    }
}
