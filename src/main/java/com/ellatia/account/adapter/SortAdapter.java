/*
 * Lists entries by name and code and shows a letter header only on the first row of each letter
 * group. getView asks getSectionForPosition for the row's letter and shows the header only when
 * getPositionForSection returns that same row. The list is read on every call.
 */
package com.ellatia.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ellatia.account.R;
import com.ellatia.common.model.EnSortModel;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter  extends BaseAdapter implements SectionIndexer {
    /**
     * Holds the caller's list itself, not a copy. It must be non-null before the adapter is
     * queried, because every method dereferences it.
     */
    private List<EnSortModel> list = null;
    private Context mContext;

    public SortAdapter(Context mContext, List<EnSortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Swaps in the new list by reference, so later edits the caller makes to it show at the next
     * rebind.
     */
    public void updateListView(ArrayList<EnSortModel> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        final EnSortModel mContent = list.get(position);
        // Child views are looked up once per new row and kept on the tag; recycled rows reuse
        // them.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.account_item_sort_listview, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.tvCode = (TextView) view.findViewById(R.id.number);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        int section = getSectionForPosition(position);

        // With alphas B, C, C, position 2 gets section 67, whose first row is 1, so its header is
        // hidden.
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getAlpha());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(this.list.get(position).getName());
        viewHolder.tvCode.setText(this.list.get(position).getCode());
        return view;
    }

    public int getSectionForPosition(int position) {
        return list.get(position).getAlpha().charAt(0);
    }

    /**
     * Returns -1 when no row matches, and no position can equal that, so the header stays hidden.
     * A row whose alpha starts with a lowercase letter never matches its own section, because only
     * this side uppercases.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getAlpha();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    private String getAlpha(String _str) {
        String str_ret = _str.trim();
        String str = str_ret.substring(0, 1).toUpperCase();
        if (str.matches("[A-Z]")) {
            return str;
        }
        return "#";
    }

    public Object[] getSections() {
        return null;
    }

    static final class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        TextView tvCode;
    }
}
