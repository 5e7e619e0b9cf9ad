/*
 * Lists country or region entries in an alphabetical ListView, showing each row's flag, name and
 * code and marking the row whose code matches selectCode. Rows are grouped by the first character
 * of getAlpha. getView asks getSectionForPosition for a row's section and shows the catalog letter
 * only when getPositionForSection returns that same row, hiding it for a Russian app language. A
 * click on a row title stores its code as the new selection, redraws the list and notifies the
 * OnSelectedListener.
 */
package com.ellatia.seller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.hjq.language.MultiLanguages;
import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.common.model.EnSortModel;
import com.ellatia.seller.R;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class CountryRegionAdapter extends android.widget.BaseAdapter implements SectionIndexer {

    private Context mContext;
    private List<EnSortModel> dataList = new ArrayList<>();
    private OnSelectedListener onSelectedListener;
    /**
     * Code of the selected entry; it starts from the constructor argument and changes on each
     * accepted title click.
     */
    private String selectCode;

    private Locale locale;


    public void repleceAll(List<EnSortModel> imageList) {
        dataList.clear();
        // ArrayList.addAll throws on a null list, so callers must pass a list, possibly an empty
        // one.
        dataList.addAll(imageList);
        notifyDataSetChanged();
    }

    public List<EnSortModel> getDataList() {
        return dataList;
    }

    public CountryRegionAdapter(Context mContext, String selectCode) {
        this.mContext = mContext;
        this.selectCode = selectCode;

        // The app language is read once here, so a later language change does not alter the
        // catalog rule until a new adapter is built.
        locale = MultiLanguages.getAppLanguage(mContext);

    }

    public int getCount() {
        return this.dataList.size();
    }

    public Object getItem(int position) {
        return dataList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final EnSortModel enSortModel = dataList.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.seller_adapter_country_region, null);
            viewHolder.sortListCatalog = (TextView) convertView.findViewById(R.id.sort_list_catalog);
            viewHolder.sortListFlag = (ImageView) convertView.findViewById(R.id.sort_list_flag);
            viewHolder.sortListTitle = (TextView) convertView.findViewById(R.id.sort_list_title);
            viewHolder.ivSelected = (ImageView) convertView.findViewById(R.id.iv_selected);
            viewHolder.tvCode = (TextView) convertView.findViewById(R.id.tv_code);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        int section = getSectionForPosition(position);
        // Example: rows with alpha A, B, B give sections 65, 66, 66, so the catalog letter shows
        // on rows 0 and 1 and is hidden on row 2.
        if (position == getPositionForSection(section)) {
            if (LanguagesManager.equalsLanguage(locale, new Locale("ru"))) {
                viewHolder.sortListCatalog.setVisibility(View.GONE);
            } else {
                viewHolder.sortListCatalog.setVisibility(View.VISIBLE);
            }
            viewHolder.sortListCatalog.setText(enSortModel.getAlpha());
        } else {
            viewHolder.sortListCatalog.setVisibility(View.GONE);
        }
        ImageHelper.loadImage(mContext, enSortModel.getFlag()).into(viewHolder.sortListFlag);
        viewHolder.sortListTitle.setText(enSortModel.getName());
        viewHolder.sortListTitle.setText(enSortModel.getName());
        viewHolder.tvCode.setText("" + enSortModel.getCode());

        if (StrUtils.equals(selectCode, enSortModel.getCode())) {
            viewHolder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivSelected.setVisibility(View.GONE);
        }

        // throttleFirst passes only the first click in each 500 ms window, so a quick double tap
        // selects once.
        RxView.clicks(viewHolder.sortListTitle).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                // The full redraw moves the tick to the newly selected row before the listener
                // hears about it.
                selectCode = enSortModel.getCode();
                notifyDataSetChanged();

                if (onSelectedListener != null) {
                    onSelectedListener.OnSelected(enSortModel);
                }
            }
        });

        return convertView;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    final static class ViewHolder {
        private TextView sortListCatalog;
        private ImageView sortListFlag;
        private TextView sortListTitle;
        private ImageView ivSelected;
        private TextView tvCode;
    }

    public int getSectionForPosition(int position) {
        // The section is the char value of alpha's first character, so an empty alpha throws
        // StringIndexOutOfBoundsException.
        return dataList.get(position).getAlpha().charAt(0);
    }

    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = dataList.get(i).getAlpha();
            char firstChar = sortStr.toUpperCase().charAt(0);
            // Returns the first index whose upper-cased initial equals the section; -1 means no
            // row starts that section.
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    private String getAlpha(String str) {
        // Example: " brazil" gives "B" and "1st" gives "#"; an empty or all-space string throws.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    public interface OnSelectedListener {
        void OnSelected(EnSortModel enSortModel);
    }
}
