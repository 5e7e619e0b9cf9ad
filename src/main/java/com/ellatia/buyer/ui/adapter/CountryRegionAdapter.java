/*
 * Binds a ListView of EnSortModel entries, each row showing a flag, a name, an optional code and a
 * check icon on the row whose unit equals selectUnit. A letter header appears on the first row of
 * each alpha group. That row is found through the SectionIndexer methods, which use the first
 * character of getAlpha() as the section number. Headers are hidden when the app language is
 * Russian. Tapping a name makes that entry selected, redraws the list and notifies the listener;
 * repleceAll replaces the data.
 */
package com.ellatia.buyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.R;
import com.ellatia.common.model.EnSortModel;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class CountryRegionAdapter extends BaseAdapter implements SectionIndexer {

    private Context mContext;
    private List<EnSortModel> dataList = new ArrayList<>();
    /**
     * Holds the unit of the checked row; it starts as the constructor's defaultUnit and is
     * compared with each entry's getUnit().
     */
    private String selectUnit;
    private boolean showCode = false; //是否显示区号
    private OnSelectedListener onSelectedListener;

    public CountryRegionAdapter(Context context, String defaultUnit) {
        this.mContext = context;
        this.selectUnit = defaultUnit;
    }

    /**
     * Entries are copied into the adapter's own list, and the list is cleared first, so no old
     * rows remain.
     */
    public void repleceAll(List<EnSortModel> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so changes made through it skip notifyDataSetChanged.
     */
    public List<EnSortModel> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        final EnSortModel mContent = dataList.get(position);
        // Recycled rows reuse the holder kept in the view's tag, so every field below must be
        // reset on each bind.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.buyer_adapter_country_region, null);
            viewHolder.sortListCatalog = (TextView) view.findViewById(R.id.sort_list_catalog);
            viewHolder.sortListFlag = (ImageView) view.findViewById(R.id.sort_list_flag);
            viewHolder.sortListTitle = (TextView) view.findViewById(R.id.sort_list_title);
            viewHolder.sortListCode = (TextView) view.findViewById(R.id.sort_list_code);
            viewHolder.ivSelected = (ImageView) view.findViewById(R.id.iv_selected);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Locale locale = new Locale("ru");
        // The app language, not the entry, decides this: under Russian no row shows a header.
        if (LanguagesManager.equalsLanguage(mContext, locale)) {
            // 俄语隐藏字母
            viewHolder.sortListCatalog.setVisibility(View.GONE);
        } else {
            // 根据position获取分类的首字母的Char ascii值
            int section = getSectionForPosition(position);
            // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (position == getPositionForSection(section)) {
                // Example with alphas A, A, B: position 1 has section 65,
                // getPositionForSection(65) returns 0, so no header; position 2 has section 66,
                // which returns 2, so "B" is shown.
                viewHolder.sortListCatalog.setVisibility(View.VISIBLE);
                viewHolder.sortListCatalog.setText(mContent.getAlpha());
            } else {
                viewHolder.sortListCatalog.setVisibility(View.GONE);
            }
        }
        ImageHelper.loadImage(mContext, mContent.getFlag()).into(viewHolder.sortListFlag);
        viewHolder.sortListTitle.setText(mContent.getName());
        if (showCode) {
            viewHolder.sortListCode.setVisibility(View.VISIBLE);
            viewHolder.sortListCode.setText(mContent.getCode());
        } else {
            viewHolder.sortListCode.setVisibility(View.GONE);
        }
        // Reset to INVISIBLE first because a recycled row may still show the previous entry's
        // check.
        viewHolder.ivSelected.setVisibility(View.INVISIBLE);
        if (StrUtils.equals(selectUnit, mContent.getUnit())) {
            viewHolder.ivSelected.setVisibility(View.VISIBLE);
        }

        //防止快速重复点击
        RxView.clicks(viewHolder.sortListTitle)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        // Storing the tapped unit and redrawing makes every row re-compare against
                        // selectUnit, which moves the check to the tapped row.
                        selectUnit = mContent.getUnit();
                        notifyDataSetChanged();
                        if (onSelectedListener != null) {
                            onSelectedListener.OnSelected(mContent);
                        }
                    }
                });
        return view;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    static final class ViewHolder {
        private TextView sortListCatalog;
        private ImageView sortListFlag;
        private TextView sortListTitle;
        private TextView sortListCode;
        private ImageView ivSelected;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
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

    @Override
    public int getPositionForSection(int sectionIndex) {
        // A linear scan returns the first index whose uppercased alpha starts with the section's
        // character, or -1 if none does, and it runs once per bound row.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = dataList.get(i).getAlpha();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the raw char code of the alpha's first character, not uppercased here. A
        // header therefore only matches when that character is unchanged by toUpperCase, such as
        // 'A' or '#'.
        return dataList.get(position).getAlpha().charAt(0);
    }

    public void setShowCode(boolean showCode) {
        this.showCode = showCode;
        // Redraws every row so the code views are shown or hidden at once.
        notifyDataSetChanged();
    }

    public interface OnSelectedListener {
        void OnSelected(EnSortModel selectedModel);
    }
}
