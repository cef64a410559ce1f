/*
 * Adapts a list of List_grid amounts into TextView cells for a grid and highlights the cell at the
 * selected position; changeState moves the highlight and redraws.
 */
package com.altebex.xinbandeng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altebex.xinbandeng.entity.List_grid;

import java.util.List;

/**
 * 借款金额表格：每格显示一个金额，选中的一格换色
 */
public class GridViewAdapter extends BaseAdapter {
    private Context context;
    private List<List_grid> list;
    /**
     * Starts at 0, so the first cell is highlighted before any changeState call; a position
     * outside the list highlights nothing.
     */
    private int selected = 0;

    public GridViewAdapter(Context context, List<List_grid> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
        // Reuses convertView as a TextView, so both colours are set on every call; otherwise a
        // recycled cell would keep a stale highlight. An id of "500" reads "500元".
        TextView cell = convertView == null ? new TextView(context) : (TextView) convertView;
        cell.setText(list.get(position).getId() + "元");
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 24, 0, 24);
        cell.setBackgroundColor(Color.parseColor(position == selected ? "#518FD1" : "#EEEEEE"));
        cell.setTextColor(Color.parseColor(position == selected ? "#FFFFFF" : "#333333"));
        return cell;
    }

    public void changeState(int position) {
        selected = position;
        notifyDataSetChanged();
    }
}
