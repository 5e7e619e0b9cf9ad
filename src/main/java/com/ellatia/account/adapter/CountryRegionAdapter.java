/*
 * Drives a picker list in which each row shows a flag, a name and a code. A letter header appears
 * on the first row of each alphabet group, and a check mark appears on the row whose code equals
 * selectCode. Rows arrive through repleceAll, and getView uses the two section methods to decide
 * whether a header shows. A throttled tap on a name stores that row's code as the new selection,
 * redraws the list and passes the row to the registered listener.
 */
package com.ellatia.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.hjq.language.MultiLanguages;
import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.account.R;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.common.model.EnSortModel;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * @description 列表adpater
 */
public class CountryRegionAdapter extends BaseAdapter implements SectionIndexer  {

    /**
     * The adapter's own list of rows; repleceAll refills it in place and does not swap in the
     * caller's list.
     */
    private List<EnSortModel> dataList = new ArrayList<>();
    private Context mContext;

    /**
     * Read only once, at construction, so a later change of app language does not reach an adapter
     * that already exists.
     */
    private Locale locale;
    /**
     * Code of the checked row; it starts as the caller's value and is overwritten by each accepted
     * tap.
     */
    private String selectCode;

    public CountryRegionAdapter(Context context, String selectCode){
        this.mContext = context;
        this.selectCode = selectCode;
        locale = MultiLanguages.getAppLanguage(mContext);
    }

    public void repleceAll(List<EnSortModel> list){
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so edits made through it show only after a
     * notifyDataSetChanged call.
     */
    public List<EnSortModel> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        return this.dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final EnSortModel mContent =  dataList.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.account_adapter_country_region,null);
            holder.sortListCatalog = (TextView) convertView.findViewById(R.id.sort_list_catalog);
            holder.sortListFlag = (ImageView) convertView.findViewById(R.id.sort_list_flag);
            holder.sortListTitle = (TextView) convertView.findViewById(R.id.sort_list_title);
            holder.ivSelected = (ImageView) convertView.findViewById(R.id.iv_selected);
            holder.tvCode = (TextView) convertView.findViewById(R.id.tv_code);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The header shows only on the first row with this row's letter. With alphas A, A, B,
        // position 1 maps to section 65, whose first row is 0, so its header hides; position 2
        // maps to B and is its own first row.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            // Under Russian, headers stay hidden even at the start of a group, though their text
            // is still set.
            if(LanguagesManager.equalsLanguage(locale, new Locale("ru"))){
                holder.sortListCatalog.setVisibility(View.GONE);
            }else{
                holder.sortListCatalog.setVisibility(View.VISIBLE);
            }
            holder.sortListCatalog.setText(mContent.getAlpha());
        }else{
            holder.sortListCatalog.setVisibility(View.GONE);
        }
        ImageHelper.loadImage(mContext, mContent.getFlag()).into(holder.sortListFlag);
        holder.sortListTitle.setText(this.dataList.get(position).getName());

        holder.sortListTitle.setText(this.dataList.get(position).getName());
        holder.tvCode.setText(mContent.getCode()+"");
        // Each bind recomputes the check mark from selectCode, so a recycled row never keeps the
        // mark of the item it showed before.
        if(StrUtils.equals(selectCode, mContent.getCode())){
            holder.ivSelected.setVisibility(View.VISIBLE);
        }else{
            holder.ivSelected.setVisibility(View.GONE);
        }
        // throttleFirst lets through only the first tap in each 500 ms window, so a double tap
        // reports one selection.
        RxView.clicks(holder.sortListTitle).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                // The selection is stored and the list redrawn before the listener runs, so the
                // check mark already shows the new choice when the listener is called.
                selectCode = mContent.getCode();
                notifyDataSetChanged();
                if(null != onSelectedListener){
                    onSelectedListener.OnSelected(mContent);
                }
            }
        });
        return convertView;
    }

    private OnSelectedListener onSelectedListener;
    public void setOnSelectedListener (OnSelectedListener listener){
        onSelectedListener = listener;
    }
    public interface  OnSelectedListener{
        public void OnSelected(EnSortModel item);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the first character of the row's alpha as its char code, with case unchanged; an
        // empty alpha throws StringIndexOutOfBoundsException.
        return this.dataList.get(position).getAlpha().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans in order for the first row whose uppercased alpha starts with section, and returns
        // -1 when none matches. Since no position equals -1, getView then hides the header; an
        // alpha that starts with a lowercase letter never matches its own section.
        for (int i = 0; i < getCount(); i++) {
            String sortStr =  this.dataList.get(i).getAlpha();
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

    static final class ViewHolder {
        private TextView sortListCatalog;
        private ImageView sortListFlag;
        private TextView sortListTitle;
        private ImageView ivSelected;
        private TextView tvCode;
    }
}
