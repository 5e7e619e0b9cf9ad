/*
 * Shows a list of entries with flag, name and a selection icon, letting several be picked at once.
 * list is what is displayed, while mEnSortModel is the caller-supplied selection list held by
 * reference, so adds and removes here are seen by the caller. getView marks a row as selected when
 * any selected entry has the same trimmed, non-empty unit. The section methods decide on which row
 * each alphabetical catalog letter appears.
 */
package com.ellatia.seller.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.language.MultiLanguages;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.common.model.EnSortModel;
import com.ellatia.seller.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EnSortAdapter extends android.widget.BaseAdapter implements SectionIndexer {

    private Context mContext;
    private List<EnSortModel> list;
    private String currentState = "";
    /**
     * Selected entries; getmEnSortModel returns this same list, not a copy.
     */
    private ArrayList<EnSortModel> mEnSortModel;

    private Locale locale;

    public ArrayList<EnSortModel> getmEnSortModel() {
        return mEnSortModel;
    }

    public EnSortAdapter(Context mContext, String currentState, ArrayList<EnSortModel> list, ArrayList<EnSortModel> mEnSortModel) {
        this.mContext = mContext;
        this.currentState = currentState;
        this.list = list;
        this.mEnSortModel = mEnSortModel;

        locale = MultiLanguages.getAppLanguage(mContext);

    }

    public void setCode(EnSortModel enSortModel, int position, AdapterView<?> parent, View view) {
        // getView rebinds the passed row view, which already reflects the new entry, and then the
        // icon is set explicitly without a full notifyDataSetChanged.
        this.mEnSortModel.add(enSortModel);
        ImageView iv_selection = (ImageView) getView(position, view, parent).findViewById(R.id.sort_list_selection);
        iv_selection.setImageResource(R.drawable.ic_product_specifications_image_selected);
    }

    public void setCodeData(List<EnSortModel> data) {
        this.mEnSortModel.clear();
        this.mEnSortModel.addAll(data);
        notifyDataSetChanged();
    }

    public void removeCode(int indexOf, int position, AdapterView<?> parent, View view) {
        // remove(int) drops the element at indexOf, which must be an index into mEnSortModel
        // rather than into the displayed list.
        this.mEnSortModel.remove(indexOf);
        ImageView iv_selection = (ImageView) getView(position, view, parent).findViewById(R.id.sort_list_selection);
        iv_selection.setImageResource(R.drawable.ic_product_specifications_image_unselected);
    }

    public void updateListView(List<EnSortModel> list) {
        // Stores the given list itself, so later changes to it show up on the next redraw.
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


    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder;
        final EnSortModel mContent = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.seller_item_en_sort_list, null);
            viewHolder.sortListCatalog = (TextView) view.findViewById(R.id.sort_list_catalog);
            viewHolder.sortListFlag = (ImageView) view.findViewById(R.id.sort_list_flag);
            viewHolder.sortListTitle = (TextView) view.findViewById(R.id.sort_list_title);
            viewHolder.sortListSelection = (ImageView) view.findViewById(R.id.sort_list_selection);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        int section = getSectionForPosition(position);
        // The catalog letter shows only on the first row of each section and is hidden for a
        // Russian app language; locale is read once at construction.
        if (position == getPositionForSection(section)) {
            if (LanguagesManager.equalsLanguage(locale, new Locale("ru"))) {
                viewHolder.sortListCatalog.setVisibility(View.GONE);
            } else {
                viewHolder.sortListCatalog.setVisibility(View.VISIBLE);
            }
            viewHolder.sortListCatalog.setText(mContent.getAlpha());
        } else {
            viewHolder.sortListCatalog.setVisibility(View.GONE);
        }

        ImageHelper.asBitmap(mContext, list.get(position).getFlag()).apply(new RequestOptions().
                format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(0)).into(viewHolder.sortListFlag);
        viewHolder.sortListTitle.setText(mContent.getName());


        boolean isPresent = false;
        // Matching is by trimmed unit, not by object: a selected unit " pcs " marks a row whose
        // unit is "pcs", and a blank selected unit never matches.
        for (int i = 0; i < mEnSortModel.size(); i++) {
            String unit = mEnSortModel.get(i).getUnit().trim();
            if (!TextUtils.isEmpty(unit.trim()) && unit.equals(mContent.getUnit().trim())) {
                isPresent = true;
                break;
            }
        }
        if (isPresent) {
            // Both branches set the icon, so a recycled view never keeps the previous row's state.
            viewHolder.sortListSelection.setImageResource(R.drawable.ic_product_specifications_image_selected);
        } else {
            viewHolder.sortListSelection.setImageResource(R.drawable.ic_product_specifications_image_unselected);
        }
        return view;
    }


    final static class ViewHolder {
        private TextView sortListCatalog;
        private ImageView sortListFlag;
        private TextView sortListTitle;
        private ImageView sortListSelection;
    }

    public int getSectionForPosition(int position) {
        // Returns the char value of the first alpha character; an empty alpha throws
        // StringIndexOutOfBoundsException.
        return list.get(position).getAlpha().charAt(0);
    }

    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getAlpha();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        // Returns -1 when no row's upper-cased initial equals the section, so getView then shows
        // no catalog letter for that row.
        return -1;
    }

    private String getAlpha(String str) {
        // Example: " delta" gives "D" and "9x" gives "#"; a blank string throws.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        // No section objects are supplied.
        return null;
    }

}
