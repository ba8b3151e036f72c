/*
 * Shows the logged-in user's messages in a pull-to-refresh list fetched page by page for the
 * stored userid. The first page is requested in processLogic and again on every pull-down with
 * thread name "list", and its reply replaces the list and its adapter; pulling up asks for the
 * next page as "more" and appends to the same list. onFinish ties both kinds of reply to the list
 * view's refresh and load-more states and rolls the page back when a "more" request fails. Tapping
 * a row opens XiaoXiDetailsActivity with that message's title, content and time.
 */
package com.evrorex.tp005.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.BaseActivity;
import com.evrorex.tp005.IApplication;
import com.evrorex.tp005.MCResource;
import com.evrorex.tp005.adapter.TeaCultureAdapter3;
import com.evrorex.tp005.bean.ZixunBean;
import com.evrorex.tp005.network.HttpFactory;
import com.evrorex.tp005.view.LikeNeteasePull2RefreshListView;
import com.evrorex21829ys.templte.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息
 * <p>
 * Message list with pull-to-refresh and load-more; items open XiaoXiDetailsActivity.
 */
public class XiaoXiActivity extends BaseActivity {
    private MCResource res;
    private LikeNeteasePull2RefreshListView lv;
    /**
     * Backs the adapter; it is replaced on each "list" reply and appended to on each "more" reply.
     */
    private List<ZixunBean> mList;
    /**
     * page goes up on load-more and back to 0 on refresh; the requests below send it with
     * pagesize, and the thread name separates the "list" and "more" requests.
     */
    private int page = 0;// 当前页数
    private int pagesize = 10;// 每页条数
    private TeaCultureAdapter3 adapter;
    /**
     * Read once in initView from IApplication and sent with every page request.
     */
    private String userid = "";
    private LinearLayout lin;

    @Override
    protected void setContentView() {
        res = MCResource.getInstance(this);
        setContentView(R.layout.activity_tea_culture3);
    }

    @Override
    protected void initView() {
        lv = findViewById(res.getViewId("lv"));
        lin = findViewById(res.getViewId("lin"));
        lv.setOnRefreshListener(new LikeNeteasePull2RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the request dialog from showing during pull gestures; onFinish sets it
                // back to true when the reply, or the failure, arrives.
                is_alert_request_dialog = false;
                page = 0;
                refreshList();// 刷新列表的方法
                // Load-more stays off until the "list" reply decides whether a full page came
                // back.
                lv.setCanLoadMore(false);
            }
        });
        // 上拉加载更多的监听
        lv.setOnLoadListener(new LikeNeteasePull2RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 在这个方法里面去异步加载更多的数据，加载完了之后，在调用lv.onLoadMoreComplete()这个发法
                is_alert_request_dialog = false;
                // The page is raised before the request is sent; a failed "more" request lowers it
                // again in onFinish.
                page++;
                loadMoreList();// 加载跟多的列表的方法
            }
        });

        userid = IApplication.getInstance().getStrValue("userid");
    }

    @Override
    protected void setOnClickListener() {

        // 消息详情
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // List positions run one ahead of mList indices, e.g. position 1 opens
                // mList.get(0).
                ZixunBean bean = mList.get(position - 1);
                Intent i = new Intent();
                i.setClass(XiaoXiActivity.this, XiaoXiDetailsActivity.class);
                i.putExtra("title", bean.getTitle());
                i.putExtra("content", bean.getContent());
                i.putExtra("addtime", bean.getAddtime());
                startActivity(i);
            }
        });
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        page = 0;// 重置为第一页
        request = HttpFactory.getXiaoXi(this, this,
                "zhanneixin", userid, page, pagesize, "list");
        System.out.println("request=====" + request);
        request.setDebug(true);
    }

    /**
     * 加载更多
     */
    private void loadMoreList() {
        request = HttpFactory.getXiaoXi(this, this,
                "zhanneixin", userid, page, pagesize, "more");

        System.out.println("request=====" + request);

        request.setDebug(true);
    }

    @Override
    protected void processLogic() {
        // The first page is fetched as a "list" request, the same path a pull-down takes.
        refreshList();
    }

    @Override
    public void onFinish(boolean success, String respond, String threadName) {
        super.onFinish(success, respond, threadName);
        if (success) {
            if (threadName.equals("list")) {
                // Replies of 6 characters or fewer count as no data and leave mList as it was
                // before the adapter is rebuilt from it.
                if (respond.length() > 6) {
                    mList = JSON.parseArray(respond, ZixunBean.class);
                    if (mList.size() > 0) {
                        lv.setVisibility(View.VISIBLE);// 列表可视
                        lin.setVisibility(View.GONE);
                        // More than 9 items means a full page of 10 came back, so more may exist;
                        // e.g. 10 items enable load-more and 7 do not.
                        if (mList.size() > 9) {
                            lv.setCanLoadMore(true);// 可以加载更多
                        } else {
                            lv.setCanLoadMore(false);// 不可加载更多
                        }
                    } else {
                        lv.setVisibility(View.GONE);
                        lin.setVisibility(View.VISIBLE);
                    }
                } else {
                    lv.setVisibility(View.GONE);
                    lin.setVisibility(View.VISIBLE);
                    alertToast("暂无数据");
                }
                // A new adapter is built on every "list" reply, so items appended by earlier
                // load-more replies are dropped along with the old list.
                adapter = new TeaCultureAdapter3(mList, this);
                lv.setAdapter(adapter);
                lv.onRefreshComplete();// 下拉刷新完成
            } else if ("more".equals(threadName)) {
                if (respond.length() > 6) {
                    try {
                        // Load-more items copy itemid, title, content and addtime. mList must
                        // already exist from a "list" reply.
                        JSONArray array = new JSONArray(respond);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jo = (JSONObject) array.get(i);
                            ZixunBean bean = new ZixunBean();
                            bean.setItemid(jo.getString("itemid"));
                            bean.setTitle(jo.getString("title"));
                            bean.setContent(jo.getString("content"));
                            bean.setAddtime(jo.getString("addtime"));
                            mList.add(bean);
                        }
                        lv.onLoadMoreComplete();// 加载更多完成
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        alertToast("没有更多数据");
                        lv.setCanLoadMore(false);// 不可加载更多
                        lv.onLoadMoreComplete();// 加载更多完成
                    }
                } else {
                    alertToast("没有更多数据");
                    lv.setCanLoadMore(false);// 不可加载更多
                    lv.onLoadMoreComplete();// 加载更多完成
                }
                lv.onLoadMoreComplete();// 加载更多完成
            }
        } else if ("more".equals(threadName)) {
            page--;// 失败的页下次重新加载
            lv.onLoadMoreComplete();
        } else {
            // A failed "list" request only ends the pull-down state; the list already shown stays
            // as it is.
            lv.onRefreshComplete();
        }
        is_alert_request_dialog = true;
    }

    public void goBack(View v) {
        finish();
    }
}
