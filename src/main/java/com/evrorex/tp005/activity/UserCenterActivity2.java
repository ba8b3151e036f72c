/*
 * Shows the user center screen in one of two states, logged out (ll0 with a login form) or logged
 * in (ll1 with profile details), chosen from the isLogion flag kept in IApplication. Login, the
 * site-address lookup and the version check all go through HttpFactory, and their replies come
 * back to onFinish, which tells them apart by thread name. A successful login copies the parsed
 * UserBean into IApplication and SPUtils, then isLogin rebuilds the views from those stored
 * values. Most menu buttons open another activity, and the ones routed through showDialog first
 * require a stored login.
 */
package com.evrorex.tp005.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.BaseActivity;
import com.evrorex.tp005.IApplication;
import com.evrorex.tp005.MCResource;
import com.evrorex.tp005.bean.UserBean;
import com.evrorex.tp005.network.HttpFactory;
import com.evrorex.tp005.util.ToolUtils;
import com.evrorex.wsc.util.SPUtils;
import com.evrorex21829ys.templte.R;

public class UserCenterActivity2 extends BaseActivity {
    /**
     * Shared resource lookup set in setContentView; initView resolves most view ids by name
     * through it, so it has to be set before that.
     */
    private static MCResource res;
    private TextView mForgetPswd;// 忘记密码
    /**
     * Login form inputs read by login; mPswd is emptied again after a successful login reply.
     */
    private EditText mPswd, mUserName;

    /**
     * url holds the site address with backslashes removed; it is set when the address dialog opens
     * and copied by that dialog's button.
     */
    private String username, password, url = null;// 用户名，密码
    private Intent mIntent;

    /**
     * Views are kept in static fields so the static isLogin and logoin can reach them without an
     * instance; they point at the views of the instance whose initView ran last, so logoin only
     * works after that.
     */
    private static TextView username_tv;//昵称
    private static TextView tv;
    private static TextView company_tv;//单位
    private static TextView qq_tv;    //qq
    private static TextView mail_tv;    //邮箱
    private static TextView mobile_tv;    //手机
    private static TextView userName_tv;//用户名
    private LinearLayout wykd;
    private static TextView type_tv;//企业性质  住址
    private static TextView truename_tv;//真实姓名
    private static TextView telephone_tv;//固定电话
    private static TextView address_tv;//邮箱地址
    private static TextView didian_tv;//所在地区
    private static ImageView top_logo_imgv;
    private static LinearLayout ll0;//未登录
    private static LinearLayout ll1;//已登录
    private static LinearLayout yidenglu_ll;//完善资料界面显示
    private static LinearLayout weidenglu_ll;//完善资料界面显示
    private static ImageView type_line;//企业性质的分割线
    private static ImageView didian_line;//所在地区的分割线
    private static ImageView address_line;//邮箱地址的分割线
    private static ImageView truename_line;//真实姓名的分割线
    private static ImageView telephone_line;//固定电话的分割线
    private static LinearLayout type_ll;//企业性质
    private static LinearLayout didian_ll;//所在地区
    private static LinearLayout address_ll;//邮箱地址
    private static LinearLayout truename_ll;//真实姓名
    private static LinearLayout telephone_ll;//固定电话
    private static LinearLayout rightlin;//已登录线
    private static LinearLayout ll2;//右侧头部
    /**
     * Created in initView; the login reply writes the login flag, user id and name into it, and
     * logout clears it.
     */
    private static SPUtils spn;
    private RelativeLayout rl_main_title;
    /**
     * mBean holds the UserBean parsed from the last successful login reply.
     */
    private UserBean mBean, mBean1;
    /**
     * Cached copy of the stored isLogion flag, read in initView and again after a login reply.
     */
    private boolean isLogion;
    private DisplayMetrics dm;
    private int screenWidth;
    private int screenHeigh;
    private float density;
    /**
     * Site address from the "1" reply with its first and last character removed; it stays empty
     * until that reply arrives, and the address dialog then shows an empty text.
     */
    private String wangzhi = "";

    @Override
    protected void setContentView() {
        res = MCResource.getInstance(this);
        setContentView(R.layout.usercenter5);
    }

    @Override
    protected void initView() {
        spn = new SPUtils(this);
        userName_tv = findViewById(R.id.userName_tv);
        top_logo_imgv = findViewById(res.getViewId("top_logo_imgv"));
        username_tv = findViewById(res.getViewId("username_tv"));
        mPswd = findViewById(res.getViewId("et_login_pswd"));
        mUserName = findViewById(res.getViewId("et_login_username"));
        tv = findViewById(res.getViewId("tv_login_forget_password"));
        company_tv = findViewById(res.getViewId("company_tv"));
        qq_tv = findViewById(res.getViewId("qq_tv"));
        address_tv = findViewById(res.getViewId("address_tv"));//邮箱地址
        truename_tv = findViewById(res.getViewId("truename_tv"));//真实姓名
        mobile_tv = findViewById(res.getViewId("mobile_tv"));
        type_tv = findViewById(res.getViewId("type_tv"));//企业性质
        mail_tv = findViewById(res.getViewId("mail_tv"));
        didian_tv = findViewById(res.getViewId("didian_tv"));//所在地区
        telephone_tv = findViewById(res.getViewId("telephone_tv"));//固定电话
        type_line = findViewById(res.getViewId("type_line"));//企业性质
        didian_line = findViewById(res.getViewId("didian_line"));//所在地区
        address_line = findViewById(res.getViewId("address_line"));//邮箱地址
        truename_line = findViewById(res.getViewId("truename_line"));//真实姓名
        telephone_line = findViewById(res.getViewId("telephone_line"));//固定电话
        type_ll = findViewById(res.getViewId("type_ll"));//企业性质
        didian_ll = findViewById(res.getViewId("didian_ll"));//所在地区
        address_ll = findViewById(res.getViewId("address_ll"));//邮箱地址
        truename_ll = findViewById(res.getViewId("truename_ll"));//真实姓名
        telephone_ll = findViewById(res.getViewId("telephone_ll"));//固定电话
        rightlin = findViewById(res.getViewId("rightlin"));
        ll2 = findViewById(res.getViewId("ll2"));
        rl_main_title = findViewById(res.getViewId("rl_main_title"));
        weidenglu_ll = findViewById(res.getViewId("weidenglu_ll"));
        yidenglu_ll = findViewById(res.getViewId("yidenglu_ll"));
        ll0 = findViewById(res.getViewId("ll0"));
        wykd = findViewById(res.getViewId("wykd"));
        ll1 = findViewById(res.getViewId("ll1"));
        // Reads the stored login flag and lets isLogin fill the texts; the block below repeats its
        // visibility choices and, when all four required profile fields are filled, also hides
        // wykd, which isLogin never touches.
        isLogion = IApplication.getInstance().getBooleanValue("isLogion");
        isLogin(isLogion);
        if (isLogion) {
            ll1.setVisibility(View.VISIBLE);
            ll0.setVisibility(View.GONE);
            if (TextUtils.isEmpty(IApplication.getInstance().getStrValue("company"))
                    || TextUtils.isEmpty(IApplication.getInstance().getStrValue("email"))
                    || TextUtils.isEmpty(IApplication.getInstance().getStrValue("mobile"))
                    || TextUtils.isEmpty(IApplication.getInstance().getStrValue("qq"))) {
                weidenglu_ll.setVisibility(View.VISIBLE);
                yidenglu_ll.setVisibility(View.GONE);
            } else {
                yidenglu_ll.setVisibility(View.VISIBLE);
                wykd.setVisibility(View.GONE);
                weidenglu_ll.setVisibility(View.GONE);
            }
        } else {
            ll0.setVisibility(View.VISIBLE);
            ll1.setVisibility(View.GONE);
        }
        dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);//获取屏幕分辨率信息
        density = getResources().getDisplayMetrics().density;//获取屏幕像素密度比
        System.out.println("屏幕像素密度比= " + density);
        screenWidth = dm.widthPixels;
        Log.d("屏幕宽", screenWidth + "");
        screenHeigh = dm.heightPixels;
        Log.d("屏幕高", screenHeigh + "");
        if (density == 1) {
        }
    }

    /**
     * Switches between the logged-out and logged-in layouts and fills the logged-in one from
     * values stored in IApplication. The profile counts as complete only when company, email,
     * mobile and qq are all non-empty; then those four are shown as stored, and address, type,
     * areaname, truename and telephone fall back to the placeholder 未填写 when empty. An incomplete
     * profile shows weidenglu_ll instead and leaves the detail texts as they were.
     */
    private static void isLogin(Boolean b) {
        if (b) {
            ll1.setVisibility(View.VISIBLE);
            ll0.setVisibility(View.GONE);
            username_tv.setText(IApplication.getInstance().getStrValue("username"));
            userName_tv.setText(IApplication.getInstance().getStrValue("username"));
            if (TextUtils.isEmpty(IApplication.getInstance().getStrValue("company"))
                    || TextUtils.isEmpty(IApplication.getInstance().getStrValue("email"))
                    || TextUtils.isEmpty(IApplication.getInstance().getStrValue("mobile"))
                    || TextUtils.isEmpty(IApplication.getInstance().getStrValue("qq"))) {
                weidenglu_ll.setVisibility(View.VISIBLE);
                yidenglu_ll.setVisibility(View.GONE);
            } else {
                yidenglu_ll.setVisibility(View.VISIBLE);
                weidenglu_ll.setVisibility(View.GONE);
                company_tv.setText(IApplication.getInstance().getStrValue("company"));
                qq_tv.setText(IApplication.getInstance().getStrValue("qq"));
                mail_tv.setText(IApplication.getInstance().getStrValue("email"));
                mobile_tv.setText(IApplication.getInstance().getStrValue("mobile"));
                if (TextUtils.isEmpty(IApplication.getInstance().getStrValue("address")) || IApplication.getInstance().getStrValue("address").equals(null)) {
                    address_tv.setText("未填写");
                } else {
                    address_tv.setText(IApplication.getInstance().getStrValue("address"));
                }
                if (TextUtils.isEmpty(IApplication.getInstance().getStrValue("type")) || IApplication.getInstance().getStrValue("type").equals(null)) {
                    type_tv.setText("未填写");
                } else {
                    type_tv.setText(IApplication.getInstance().getStrValue("type"));
                }
                if (TextUtils.isEmpty(IApplication.getInstance().getStrValue("areaname")) || IApplication.getInstance().getStrValue("areaname").equals(null)) {
                    didian_tv.setText("未填写");
                } else {
                    didian_tv.setText(IApplication.getInstance().getStrValue("areaname"));
                }
                if (TextUtils.isEmpty(IApplication.getInstance().getStrValue("truename")) || IApplication.getInstance().getStrValue("truename").equals(null)) {
                    truename_tv.setText("未填写");
                } else {
                    truename_tv.setText(IApplication.getInstance().getStrValue("truename"));
                }
                if (TextUtils.isEmpty(IApplication.getInstance().getStrValue("telephone")) || IApplication.getInstance().getStrValue("telephone").equals(null)) {
                    telephone_tv.setText("未填写");
                } else {
                    telephone_tv.setText(IApplication.getInstance().getStrValue("telephone"));
                }
            }
        } else {
            ll0.setVisibility(View.VISIBLE);
            ll1.setVisibility(View.GONE);
        }
    }

    @Override
    protected void processLogic() {
        // Asks for the site address under thread name "1"; onFinish trims the reply into wangzhi,
        // which the address dialog shows later.
        request = HttpFactory.getWangZhi(this, this, "login_view", "1");
        request.setDebug(true);
    }

    /**
     * Lets other screens switch this one to the logged-in view; it reads whatever IApplication
     * holds, so the user values must be saved first, and initView must have run so the static
     * views are set.
     */
    public static void logoin() {
        isLogin(true);
    }

    @Override
    protected void setOnClickListener() {

    }

    public void goBack(View v) {
        finish();
    }

    /**
     * 完善个人资料
     *
     * @param v
     */
    public void toXiuGai(View v) {
        // Unlike the handlers that call showDialog, this one starts its screen without checking
        // the stored login flag.
        startActivity(new Intent(this, XiuGaiActivity.class));
    }

    public void toYouHuiQuan(View v) {
        startActivity(new Intent(this, YouHuiQuanActivity1.class));
    }

    public void xiaoxi(View v) {
        startActivity(new Intent(this, XiaoXiActivity.class));
    }

    public void register(View v) {
        startActivity(new Intent(this, RegisterPhoneActivity.class));
    }

    @Override
    public void onFinish(boolean success, String respond, String threadName) {
        super.onFinish(success, respond, threadName);
        if (success) {
            // Any non-empty reply to the version check is treated as meaning no update is
            // available.
            if ("version".equals(threadName)) {
                if (!TextUtils.isEmpty(respond)) {
                    alertToast("已是最新版本");
                }

            } else if ("1".equals(threadName)) {

                // A reply of 6 characters or fewer leaves wangzhi as it was; longer ones lose
                // their first and last character, e.g. a 9-character reply made of abcdefg wrapped
                // in double quotes becomes abcdefg.
                if (respond.length() > 6) {
                    wangzhi = respond.substring(1, respond.length() - 1);
                    System.out.println("wangzhi=" + wangzhi);
                }
            } else if ("login".equals(threadName)) {
                // Replies -1 and -2 mean a failed login; any other reply is parsed as a UserBean
                // JSON object.
                if (!respond.equals("-1") && !respond.equals("-2")) {
                    mBean = new UserBean();
                    mBean = JSON.parseObject(respond, UserBean.class);
                    // Login state is written to both SPUtils and IApplication; isLogin and
                    // showDialog read only the IApplication copies.
                    spn.setIslogin("1");
                    spn.setUser_id(mBean.getUserid());
                    spn.setUsername(mBean.getUsername());
                    IApplication.getInstance().saveValue("isLogion", true);
                    IApplication.getInstance().saveValue("userid", mBean.getUserid());
                    IApplication.getInstance().saveValue("username", mBean.getUsername());
                    IApplication.getInstance().saveValue("truename", mBean.getTruename());
                    IApplication.getInstance().saveValue("company", mBean.getCompany());
                    // The registration time is stored formatted as yyyy-MM-dd, not as received.
                    String times = ToolUtils.formatTime(mBean.getRegtime(), "yyyy-MM-dd");
                    IApplication.getInstance().saveValue("regtime", times);
                    IApplication.getInstance().saveValue("type", mBean.getType());
                    IApplication.getInstance().saveValue("address", mBean.getAddress());
                    IApplication.getInstance().saveValue("email", mBean.getEmail());
                    IApplication.getInstance().saveValue("mobile", mBean.getMobile());
                    IApplication.getInstance().saveValue("gender", mBean.getGender());
                    IApplication.getInstance().saveValue("telephone", mBean.getTelephone());
                    IApplication.getInstance().saveValue("qq", mBean.getQq());
                    IApplication.getInstance().saveValue("areaname", mBean.getAreaname());
                    // Re-reading the flag just saved as true makes isLogin fill the logged-in
                    // views from the values stored above.
                    isLogion = IApplication.getInstance().getBooleanValue("isLogion");
                    isLogin(isLogion);
                    // Clears the password field and the password once login succeeds.
                    mPswd.setText("");
                    password = "";
                    ll1.setVisibility(View.VISIBLE);
                    ll0.setVisibility(View.GONE);
                } else {
                    alertToast("登录失败，请检查用户名或密码是否错误");
                }
            }
        }
    }

    public void changePswd(View v) {
        showDialog(ChangePasswordActivity.class);
    }

    public void findPswd(View v) {

        startActivity(new Intent(this, ForgetpasswordActivity.class));
    }

    public void changeEmail(View v) {
        showDialog(ChangeEmailActivity.class);
    }

    public void changeUserName(View v) {
        showDialog(ChangeUserNameActivity.class);
    }

    public void manageAddress(View v) {
        showDialog(ManagerAddressActivity.class);
    }

    public void order(View v) {
        showDialog(OrderListActivity.class);
    }

    public void daifukuan(View v) {
        showDialog(OrderListActivity1.class);
    }

    public void daishouhuo(View v) {
        showDialog(OrderListActivity2.class);
    }

    public void daipinjia(View v) {
        showDialog(OrderListActivity3.class);
    }

    public void fanxiu(View v) {
        showDialog(OrderListActivity4.class);
    }

    public void wangzhan(View v) {
        showDialog1();
    }

    public void collection(View v) {
        mIntent = new Intent(this, CollectionActivity.class);
        startActivity(mIntent);
    }

    public void history(View v) {
        showDialog(HistoryActivity.class);
    }

    public void forgetPassword(View v) {
        showDialog(ForgetpasswordActivity.class);
    }

    public void clearCache(View v) {
        alertToast("缓存已清空");
    }

    public void feedbackAdvise(View v) {
        mIntent = new Intent(this, AdviceFedback.class);
        startActivity(mIntent);
    }

    public void goAbout(View v) {
        mIntent = new Intent(this, AboutUs.class);
        startActivity(mIntent);
    }

    public void shopcar(View v) {
        mIntent = new Intent(this, ShopCar.class);
        startActivity(mIntent);
    }

    public void more(View v) {
        mIntent = new Intent(this, MoreActivity.class);
        startActivity(mIntent);
    }

    public void update(View v) {
        // The reply comes back to onFinish under the thread name "version".
        request = HttpFactory.getNewVersion(this, this, "123", "version");
        request.setDebug(true);
    }

    public void logout(View v) {
        //退出登陆清除用户信息和积分信息
        IApplication.getInstance().saveValue("isLogion", false);
        // Only the login flag, userid, Integration and userbean are reset here; username, company
        // and the other profile values stay stored until the next login overwrites them.
        IApplication.getInstance().saveValue("userid", "");
        IApplication.getInstance().saveValue("Integration", "");
        IApplication.getInstance().saveValue("userbean", null);
        isLogin(false);
        spn.clear(this);
        ll0.setVisibility(View.VISIBLE);
        ll1.setVisibility(View.GONE);
    }

    /**
     * 选中相关消息，未登录给出提示框
     *
     * @param cla
     */
    private void showDialog(Class cla) {
        // Reads the stored flag on each call, so a login made on another screen takes effect
        // without reopening this one; 是 opens LoginActivity and 否 only dismisses the prompt.
        if (IApplication.getInstance().getBooleanValue("isLogion")) {
            Intent intent = new Intent();
            intent.setClass(this, cla);
            startActivity(intent);
        } else {
            ToolUtils.showInfoDialog(this, "尚未登录,请先登录", "提示", "是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(UserCenterActivity2.this, LoginActivity.class));
                }
            }, "否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Builds the site-address dialog from the dialog_main_exit layout: the text shows wangzhi with
     * its backslashes removed, the button copies that text to the clipboard and closes the dialog,
     * and cancel_lin only closes it.
     */
    private void showDialog1() {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        // 一定要在setContentView之前调用，否则会出现异常
        window.setContentView(res.getLayoutId("dialog_main_exit"));

        TextView content = window.findViewById(res
                .getViewId("dialog_txt"));
        System.out.println("wangzhi=" + wangzhi);
        // Removes every backslash, e.g. a\/b becomes a/b; url keeps this value so the copy button
        // puts the same text on the clipboard.
        url = wangzhi.replace("\\", "");
        System.out.println("url=" + url);
        content.setText(url);
        TextView ok = window.findViewById(res
                .getViewId("dialog_btn"));
        ok.setText("复制网址");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 从API11开始android推荐使用android.content.ClipboardManager
                // 为了兼容哦低版本我们这里使用旧版的android.text.ClipboardManager，虽然提示deprecated，但不影响使用。
                @SuppressWarnings("deprecation")
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cmb.setText(url);
                dlg.cancel();
            }
        });
        LinearLayout cancel = window
                .findViewById(res.getViewId("cancel_lin"));
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.cancel();

            }
        });
    }

    /**
     * Opens ShopCar without a login check, the same screen the shopcar handler starts.
     */
    public void displayClassfy(View v) {
        Intent intent = new Intent();
        intent.setClass(this, ShopCar.class);
        startActivity(intent);
    }

    /**
     * 登陆
     *
     * @param v
     */
    public void login(View v) {
        // Both inputs are trimmed first; the password must then be 5 to 20 characters long, e.g. a
        // 4-character password gets the 请正确输入密码 toast and no request is sent.
        username = mUserName.getText().toString().trim();
        password = mPswd.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            alertToast("请输入账号");
        } else if (password.length() > 20 || password.length() < 5) {
            alertToast("请正确输入密码");
        } else {
            // The reply comes back to onFinish under the thread name "login", which stores the
            // user or shows the failure toast.
            request = HttpFactory.login(this, this, username, password, "login");
            request.setDebug(true);
        }
    }

    /**
     * Percent-encodes only characters above 255: characters 0 to 255 are copied unchanged, and
     * every other character becomes its UTF-8 bytes written as %XX in upper-case hex. For example
     * 中 has the UTF-8 bytes E4 B8 AD and is appended as %E4%B8%AD.
     */
    public String Utf8URLencode(String text) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= 0 && c <= 255) {
                result.append(c);

            } else {
                // If getBytes throws, b stays empty and that character is left out of the result.
                byte[] b = new byte[0];
                try {
                    b = Character.toString(c).getBytes("UTF-8");
                } catch (Exception ex) {
                }
                for (int j = 0; j < b.length; j++) {
                    int k = b[j];
                    // Java bytes are signed, so adding 256 maps e.g. -28 back to 228, which is
                    // printed as E4.
                    if (k < 0)
                        k += 256;
                    result.append("%" + Integer.toHexString(k).toUpperCase());
                }
            }
        }
        return result.toString();
    }
}
