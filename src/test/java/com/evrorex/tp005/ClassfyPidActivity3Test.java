/*
 * Drives the category screen against the stub server. The @Rule starts the server before the
 * @Before step launches the activity and waits for its replies. The tests then read rows straight
 * from the list's adapter, tap rows and labelled controls, and check the Intent that each tap
 * starts. The last test calls onFinish by hand with a reply.
 */
package com.evrorex.tp005;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorex.tp005.activity.ClassfyPidActivity3;
import com.evrorex.tp005.activity.ProductActivity4;
import com.evrorex.tp005.activity.QiuGouActivity2;
import com.evrorex.tp005.activity.SearchActivity;
import com.evrorex.tp005.bean.ProductClassfyBean;
import com.evrorex21829ys.templte.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClassfyPidActivity3Test {
    @Rule
    public StubServerRule server = new StubServerRule();
    private ClassfyPidActivity3 activity;
    private ListView list;

    @Before
    public void launch() throws Exception {
        activity = StubServerRule.launch(ClassfyPidActivity3.class);
        list = activity.findViewById(R.id.refresh_lv);
    }

    /**
     * Builds the row view anew (null convertView) and reads its title_tv, so the text comes from
     * the adapter rather than from what is on screen.
     */
    private String name(int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)
                .findViewById(R.id.title_tv)).getText().toString();
    }

    @Test
    public void listsBuiltInRowsThenServerCategories() {
        // 13 is the row count that the built-in rows and the stub data's categories give together.
        // The first five titles are checked in order below.
        assertEquals(13, list.getAdapter().getCount());
        String[] names = {"店铺", "资讯", "商城", "求购", "供应"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], name(i));
        }
        ImageView icon = list.getAdapter().getView(1, null, list).findViewById(R.id.imgv);
        // getCreatedFromResId shows that row 1's icon was set from the zx211 drawable resource.
        assertEquals(R.drawable.zx211, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapOpensTheScreenOfTheModule() {
        // Row 2 opens ProductActivity4. Its catid and the serialized child list under "list" come
        // from the stub data; the list is checked through its second child's catname.
        list.performItemClick(null, 2, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductActivity4.class.getName(), intent.getComponent().getClassName());
        assertEquals("10", intent.getStringExtra("catid"));
        List<ProductClassfyBean> children =
                (List<ProductClassfyBean>) intent.getSerializableExtra("list");
        assertEquals("红茶", children.get(1).getCatname());

        // Row 3 opens QiuGouActivity2 instead, with mpid and catid extras and a catname equal to
        // the row's title.
        list.performItemClick(null, 3, 3);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(QiuGouActivity2.class.getName(), intent.getComponent().getClassName());
        assertEquals("6", intent.getStringExtra("mpid"));
        assertEquals("11", intent.getStringExtra("catid"));
        assertEquals("求购", intent.getStringExtra("catname"));
    }

    @Test
    public void controlsSearchIgnoreEmptyAdvertAndGoBack() {
        View root = activity.getWindow().getDecorView();
        // click looks under root for a shown TextView whose text matches exactly, taps it and runs
        // pending main-thread work. It fails the test when no shown view has that text.
        StubServerRule.click(root, "搜索");
        assertEquals(SearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        StubServerRule.click(root, "广告");
        // The advert control starts nothing here, so there is no next started activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        StubServerRule.click(root, "返回");
        // The back control finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortReplyKeepsTheList() {
        ListAdapter before = list.getAdapter();
        // Passes a success flag, an empty JSON array and the "list" tag. assertSame requires the
        // same adapter object to stay in place, not an equal new one, and it must still hold its
        // 13 rows.
        activity.onFinish(true, "[]", "list");
        assertSame(before, list.getAdapter());
        assertEquals(13, list.getAdapter().getCount());
    }
}
