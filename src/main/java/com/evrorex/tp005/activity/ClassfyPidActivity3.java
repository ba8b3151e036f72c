/*
 * Shows a list of content categories and opens the screen for the module that a tapped category
 * belongs to. processLogic sends the "list" request. onFinish parses the JSON reply into mList,
 * puts two local entries at its front (店铺 with module id 1 and 资讯 with module id 2) and binds a
 * new ClassfyAdapter to refresh_lv. The adapter and the item click handler both index mList by
 * position, so a row's position is its list index. setOnClickListener uses refresh_lv, which
 * initView assigns, so initView must run first.
 */
package com.evrorex.tp005.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.BaseActivity;
import com.evrorex.tp005.IApplication;
import com.evrorex.tp005.MCResource;
import com.evrorex.tp005.adapter.ClassfyTwoAdapter;
import com.evrorex.tp005.bean.ClassBean;
import com.evrorex.tp005.bean.ProductClassfyBean;
import com.evrorex.tp005.network.HttpFactory;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex21829ys.templte.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassfyPidActivity3 extends BaseActivity {
    private MCResource res;
    private Button main_menu;
    private View view;
    protected String title;
    private TextView title_tv;
    private ClassfyAdapter mTOPAdapter;
    private ClassBean ggbean;
    private MainpageActivity1.ClassfyAdapter1 mTOPAdapter1;
    private ClassfyTwoAdapter adapter;
    /**
     * Shared by the click handler and the adapter, which counts and reads this field rather than
     * its own list, so replacing mList in onFinish changes what the rows show.
     */
    private List<ProductClassfyBean> mList = new ArrayList<ProductClassfyBean>();
    private String pid = "";
    protected String moudelid = null;
    private List<ProductClassfyBean> mList1, mList2,mbastList;
    private int currentIndex = 0;
    private String mpid = "";
    private String catname = null;
    private String catid;
    private String url = "";
    private int selected = -1;
    private ListView refresh_lv, refresh_lv2;
    private MyGridView mgv;
	private String[] tabNames={"热门店铺","新闻资讯"};
	private String [] groups;
	private Boolean mark=true;
	private DisplayImageOptions options;// DisplayImageOptions是用于设置图片显示的类
	private DisplayMetrics dm;
	private float density;
	private int screenWidth;// 显示宽度
	private int screenHeigh;// 显示高度
	@Override
    protected void setContentView() {
        res = MCResource.getInstance(this);
        setContentView(R.layout.activity_arealist2);
    }
    @Override
    protected void initView() {
        // Must be assigned before setOnClickListener registers the click handler and before
        // onFinish sets the adapter.
        refresh_lv = this.findViewById(R.id.refresh_lv);
        pid = "8";
        options = new DisplayImageOptions.Builder()
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
        .cacheInMemory(true)// 启用内存缓存
        .cacheOnDisc(true)// 启用外存缓存
        .bitmapConfig(Bitmap.Config.RGB_565)// RGB_565比ARGB_8888图片质量稍差一些，而内存耗用只有一半
        .displayer(new FadeInBitmapDisplayer(300))// 图片加载好后渐入的动画时间
        .build();
        // screenWidth and screenHeigh are raw pixel sizes of the default display, and density is
        // the resources' scale factor, for example 2.0 on a 320 dpi screen.
        dm = new DisplayMetrics();
        // 获取默认显示对象
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = getResources().getDisplayMetrics().density;// 获取分辨率的密度
        screenWidth = dm.widthPixels;
        Log.d("屏幕宽", "" + screenWidth);
        screenHeigh = dm.heightPixels;// 显示高度
        Log.d("屏幕高", "" + screenHeigh);
    }

    @Override
    protected void setOnClickListener() {
        // position indexes mList directly, so positions 0 and 1 are the local 店铺 and 资讯 entries
        // and the server items start at 2.
        refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // moudelid must be non-null, because equals is called on it to choose the target
                // screen.
                moudelid = mList.get(position).getModuleid();
                mpid = mList.get(position).getCatid();
                catname = mList.get(position).getCatname();
                // Each branch matches one module id string and starts a different activity with
                // mpid and catid extras. Ids outside these branches start nothing, so the tap is
                // ignored.
                if (moudelid.equals("16")) {
                    // Only module 16 also sends sub-categories: the item's cat JSON string is
                    // parsed into mList2 and put into a Bundle under "list" as a Serializable.
                    mList2 = new ArrayList<>();
                    mList2 = JSON.parseArray(mList.get(position).getCat(),
                            ProductClassfyBean.class);
                    Intent mIntent = new Intent(ClassfyPidActivity3.this, ProductActivity4.class);
                    mIntent.putExtra("mpid", moudelid);
                    mIntent.putExtra("catid", mpid);
                    mIntent.putExtra("isfirst", "1");
                    // The catname extra is a fixed label for the module, not the tapped item's own
                    // catname.
                    mIntent.putExtra("catname", "商城");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) mList2);
                    mIntent.putExtras(bundle);

                    startActivity(mIntent);
                } else if (moudelid.equals("6")) {
                    Intent mIntent = new Intent(ClassfyPidActivity3.this, QiuGouActivity2.class);
                    mIntent.putExtra("mpid", moudelid);
                    mIntent.putExtra("catid", mpid);
                    mIntent.putExtra("catname", "求购");

                    startActivity(mIntent);
                } else if (moudelid.equals("5")) {
                    Intent mIntent = new Intent(ClassfyPidActivity3.this, GongYingActivity.class);
                    mIntent.putExtra("mpid", moudelid);
                    mIntent.putExtra("catid", mpid);
                    mIntent.putExtra("catname", "供应");

                    startActivity(mIntent);
                } else if (moudelid.equals("1")) {
                    // This branch uses the key cat_name instead of catname, so the receiving
                    // screen must read that key.
                    Intent mIntent = new Intent(ClassfyPidActivity3.this, DianPuActivity1.class);
                    mIntent.putExtra("mpid", moudelid);
                    mIntent.putExtra("catid", mpid);
                    mIntent.putExtra("cat_name", "店铺");

                    startActivity(mIntent);
                } else if (moudelid.equals("2")) {
                    Intent mIntent = new Intent(ClassfyPidActivity3.this, TeaCultureActivity2.class);
                    mIntent.putExtra("mpid", moudelid);
                    mIntent.putExtra("catid", mpid);
                    mIntent.putExtra("catname", "资讯");

                    startActivity(mIntent);
                } else if (moudelid.equals("7")) {
                    Intent mIntent = new Intent(ClassfyPidActivity3.this, HangQingActivity2.class);
                    mIntent.putExtra("mpid", moudelid);
                    mIntent.putExtra("catid", mpid);
                    mIntent.putExtra("catname", "行情");

                    startActivity(mIntent);
                } else if (moudelid.equals("8")) {
                    Intent mIntent = new Intent(ClassfyPidActivity3.this, ZhanHuiActivity2.class);
                    mIntent.putExtra("mpid", moudelid);
                    mIntent.putExtra("catid", mpid);
                    mIntent.putExtra("catname", "展会");

                    startActivity(mIntent);
                } else if (moudelid.equals("22")) {
                    Intent mIntent = new Intent(ClassfyPidActivity3.this, ZhaoShangActivity2.class);
                    mIntent.putExtra("mpid", moudelid);
                    mIntent.putExtra("catid", mpid);
                    mIntent.putExtra("catname", "招商");

                    startActivity(mIntent);
                } else if (moudelid.equals("13")) {
                    Intent mIntent = new Intent(ClassfyPidActivity3.this, PinPaiActivity2.class);
                    mIntent.putExtra("mpid", moudelid);
                    mIntent.putExtra("catid", mpid);
                    mIntent.putExtra("catname", "品牌");

                    startActivity(mIntent);
                } else if (moudelid.equals("9")) {
                    Intent mIntent = new Intent(ClassfyPidActivity3.this, RenCaiActivity2.class);
                    mIntent.putExtra("mpid", moudelid);
                    mIntent.putExtra("catid", mpid);
                    mIntent.putExtra("catname", "人才");

                    startActivity(mIntent);
                } else if (moudelid.equals("12")) {
                    Intent mIntent = new Intent(ClassfyPidActivity3.this, TuKuActivity2.class);
                    mIntent.putExtra("mpid", moudelid);
                    mIntent.putExtra("catid", mpid);
                    mIntent.putExtra("catname", "图库");

                    startActivity(mIntent);
                }

            }
        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The image loader belongs to the application object, so this clears the memory cache for
        // every screen that uses it, not just this one.
        IApplication.getInstance().imageLoader.clearMemoryCache();
    }
    @Override
    protected void processLogic() {
        // request is not declared in this class and comes from BaseActivity. The thread name
        // "list" passed here is what onFinish matches to handle the reply.
        request = HttpFactory.getClass(ClassfyPidActivity3.this, this, "sybt2", "list");
        request.setDebug(true);

    }


    public void goBack(View v) {
        finish();
    }

    @Override
    public void onFinish(boolean ok, String jsonStr, String threadName) {
        // After the base class handles the callback, only a successful reply for the "list" thread
        // is processed. Failures and other thread names leave the list unchanged.
        super.onFinish(ok, jsonStr, threadName);
        if (ok) {
            if (threadName.equals("list")) {
            	// Replies of six characters or fewer count as empty and keep the previous list and
            	// adapter. For example, "[]" (two characters) is skipped, while any array with one
            	// real object is longer than that.
            	if (jsonStr.length()>6) {
            		 mList = JSON.parseArray(jsonStr, ProductClassfyBean.class);
            		 // The two local entries carry only a name and a module id. getView gives
            		 // positions 0 and 1 fixed icons, and the click handler routes them to modules
            		 // 1 and 2.
            		 ProductClassfyBean shopEntry = new ProductClassfyBean();
                     shopEntry.setName("店铺");
                     shopEntry.setModuleid("1");
                     mList.add(0,shopEntry);
                     ProductClassfyBean newsEntry = new ProductClassfyBean();
                     newsEntry.setName("资讯");
                     newsEntry.setModuleid("2");
                     mList.add(1,newsEntry);
                     // A new adapter is built on each successful reply, so the list view rebinds
                     // to the current mList.
                     mTOPAdapter = new ClassfyAdapter(mList, this);
                     refresh_lv.setAdapter(mTOPAdapter);
				}

            }

        }

    }
    public void search(View v) {
        Intent mIntent = new Intent(ClassfyPidActivity3.this, SearchActivity.class);
        startActivity(mIntent);
    }
    public void goGG(View view) {
        // TextUtils.isEmpty is true for null or zero length, so the web page opens only when url
        // holds text.
        if (!TextUtils.isEmpty(url)) {
            Intent mIntent = new Intent(ClassfyPidActivity3.this, UrlWebActivity4.class);
            mIntent.putExtra("id", url);
            startActivity(mIntent);
        }
    }

    /**
     * Row adapter for refresh_lv. The constructor stores list, but the row count and row beans
     * come from the outer mList.
     */
    public class ClassfyAdapter extends BaseAdapter {
        private Context context;

        private List<ProductClassfyBean> list;
        private LayoutInflater inflater;
        private ProductClassfyBean bean,bean1;

        public ClassfyAdapter(List<ProductClassfyBean> list,
                              Context context) {
            super();
            this.list = list;
            this.context = context;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Counts the outer mList, not this.list. The two are the same object when the adapter
            // is built in onFinish.
            return mList == null ? 0 : mList.size();

        }

        @Override
        public Object getItem(int arg0) {
            // Returns the position itself rather than the bean, so code that needs the data reads
            // mList by index.
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is not reused, so every call inflates a new row.
            View  myview= inflater.inflate(R.layout.item_main_grid4_2, null);
            TextView title_tv= myview.findViewById(R.id.title_tv);
            ImageView img= myview.findViewById(R.id.img);
            ImageView imgv= myview.findViewById(R.id.imgv);
            ImageView line= myview.findViewById(R.id.line);
            MyGridView gv= myview.findViewById(R.id.gv);
            bean = mList.get(position);
            // Positions 0 and 1 are the local entries, which have no logo, so they get bundled
            // drawables. Every later row loads its logo URL through the shared image loader.
            if (position==0) {
            	imgv.setImageResource(R.drawable.tubdianpu);
			}else if (position==1) {
				imgv.setImageResource(R.drawable.zx211);
			}else{
				 IApplication.getInstance().imageLoader.displayImage(bean.getLogo(),imgv);
			}
            title_tv.setText(bean.getName());
            
            return myview;
        }
    }
}
