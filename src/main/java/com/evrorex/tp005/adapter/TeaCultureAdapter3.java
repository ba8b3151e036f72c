/*
 * Adapts a list of ZixunBean to rows inflated from item_tea_culture3, writing each bean's title
 * and addtime into title_tv and time_tv. Row ids are just positions, and the list is held by
 * reference, so changes to it show once the list view is told the data changed.
 */
package com.evrorex.tp005.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrorex.tp005.bean.ZixunBean;
import com.evrorex21829ys.templte.R;

import java.util.List;

/**
 * Rows of messages: title and time. A null list shows as empty.
 */
public class TeaCultureAdapter3 extends BaseAdapter {
    private List<ZixunBean> list;
    private LayoutInflater inflater;

    public TeaCultureAdapter3(List<ZixunBean> list, Context context) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; new ones inflate against parent without attaching, so the list
        // view adds them itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tea_culture3, parent, false);
        }
        ZixunBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.title_tv)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.time_tv)).setText(bean.getAddtime());
        return convertView;
    }
}
