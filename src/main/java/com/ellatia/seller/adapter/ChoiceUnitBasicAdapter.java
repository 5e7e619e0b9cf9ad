/*
 * Shows unit choices in a RecyclerView with an optional header and footer, marking the entry whose
 * id equals the chosen unit id. getItemCount and getItemViewType together map adapter positions to
 * header, footer or data rows, and onBindViewHolder shifts the position back to a data index. A
 * click on a row title reports that unit's id and joined names to the ItemOnClickListener.
 * initUnitData must run before the first data row binds, and header and footer views are supplied
 * whole rather than inflated.
 */
package com.ellatia.seller.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.base.utils.StrUtils;
import com.ellatia.common.model.UserUnitList;
import com.ellatia.seller.R;

import java.util.ArrayList;
import java.util.List;

public class ChoiceUnitBasicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    // 声明 常量 ，判断不同类型
    public static final int TYPE_HEADER = 0; // 头 View
    public static final int TYPE_FOOTER = 1; // 底 View
    public static final int TYPE_NORMAL = 2; // 普通 View

    private Activity mContext; //上下文参数

    //判断type类型
    private int type = -1;

    private List<UserUnitList.Config> mDatas = new ArrayList<>();

    //回调定义()
    private ItemOnClickListener mItemOnClickListener;


    /**
     * Compared with each row's id during binding; because it is dereferenced there, a null value
     * throws once a data row binds.
     */
    private String unitId; //选择过的Id

    // 设置回调监听
    public void setOnClickListener(ItemOnClickListener listener) {
        this.mItemOnClickListener = listener;
    }


    //头布局 和 底布局（布局View）
    private View mHeaderView;
    private View mFooterView;

    public ChoiceUnitBasicAdapter(Activity context) {
        super();
        this.mContext = context;
    }

    public ChoiceUnitBasicAdapter(Activity context, int type) {
        this.mContext = context;
        this.type = type;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Signals an insert at position 0; the view itself is handed to a holder when that row is
        // created.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already includes the footer here, so count minus one is the footer's
        // position; for example, 3 items plus a footer notify index 3.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // On a grid, the header and footer span the whole row while data rows take one cell; other
        // layout managers keep their own sizing.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //头部和底部占满整行，普通 item 占据1个单元格
                    return getItemViewType(position) == TYPE_NORMAL ? 1 : gridManager.getSpanCount();
                }
            });
        }
    }

    /**
     * 需要重写的方法
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        // Position 0 is treated as the header only when a header view is set.
        if (mHeaderView != null && position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        // Example: a header, a footer and 3 items give 5 rows, where position 4 is the footer and
        // positions 1 to 3 are data.
        if (mFooterView != null) {
            if (position == getItemCount() - 1) {
                //最后一个,应该加载Footer
                return TYPE_FOOTER;
            }
        }
        return TYPE_NORMAL;
    }


    // 创建 ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the stored views, and every other type inflates a fresh
        // item layout.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ListHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ListHolder(mFooterView);
        }

        // 以下都不是
        View layout = null;
        layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.seller_item_choice_unit_basic, parent, false);
        ListHolder vh = new ListHolder(layout);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof ListHolder) {
                ListHolder cHodler = (ListHolder) holder;
                // Binding reads mDatas at position, offset by one when a header occupies position 0.
                final int index = mHeaderView != null ? position - 1 : position;
                // Joins getNameEn, getNameCn and getNameRu with no separator, each passed through
                // StrUtils.noNullString.
                cHodler.itemChoiceUnitBasicTitle.setText(String.format("%s%s%s",
                        StrUtils.noNullString(mDatas.get(index).getNameEn()),
                        StrUtils.noNullString(mDatas.get(index).getNameCn()),
                        StrUtils.noNullString(mDatas.get(index).getNameRu())));

                if (unitId.equals(mDatas.get(index).getId())) {
                    // The tick shows only on the row whose id equals unitId; other rows hide it so
                    // recycled holders do not keep a stale tick.
                    cHodler.itemChoiceUnitBasicChoice.setVisibility(View.VISIBLE);
                } else {
                    cHodler.itemChoiceUnitBasicChoice.setVisibility(View.GONE);
                }

                // Only the title is clickable, and index is captured, so the callback reads mDatas
                // at the position of the last bind.
                cHodler.itemChoiceUnitBasicTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mItemOnClickListener != null) {
                            mItemOnClickListener.onClickListener(mDatas.get(index).getId(),
                                    String.format("%s%s%s",
                                            StrUtils.noNullString(mDatas.get(index).getNameEn()),
                                            StrUtils.noNullString(mDatas.get(index).getNameCn()),
                                            StrUtils.noNullString(mDatas.get(index).getNameRu())));
                        }
                    }
                });
            }
        }
    }


    public void addAll(List<UserUnitList.Config> imageList) {
        // Appends the entries; a null list is ignored and triggers no refresh.
        if (imageList != null) {
            mDatas.addAll(imageList);
            notifyDataSetChanged();
        }
    }

    public void initUnitData(String unitId) {
        this.unitId = unitId;
    }

    public void replaceAll(List<UserUnitList.Config> imageList) {
        // Clears first, so a null list leaves the adapter empty, still followed by a refresh.
        mDatas.clear();
        if (imageList != null) {
            mDatas.addAll(imageList);
        }
        notifyDataSetChanged();
    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        // An empty list still reports one row when a header or footer is set, so that view stays visible.
        if (mDatas != null && mDatas.size() > 0) {
            if (mHeaderView == null && mFooterView == null) {
                return mDatas.size();
            } else {
                if (mHeaderView == null && mFooterView != null) {
                    return mDatas.size() + 1;
                } else if (mHeaderView != null && mFooterView == null) {
                    return mDatas.size() + 1;
                } else {
                    // Example: 3 items with both a header and a footer give 5 rows; with only one
                    // of them, 4.
                    return mDatas.size() + 2;
                }
            }
        } else {
            // With an empty list and both views set, the single row is position 0, which
            // getItemViewType reports as the header, so the footer is not shown.
            return (mHeaderView == null && mFooterView == null) ? 0 : 1;
        }
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    class ListHolder extends RecyclerView.ViewHolder {

        private TextView itemChoiceUnitBasicTitle;
        private ImageView itemChoiceUnitBasicChoice;


        private ListHolder(View view) {
            super(view);

            // Header and footer holders skip the lookups and keep null fields; onBindViewHolder
            // only touches those fields for data rows.
            if (view == mHeaderView) {
                return;
            }

            if (view == mFooterView) {
                return;
            }

            // 以下是其他正常的
            itemChoiceUnitBasicTitle = (TextView) view.findViewById(R.id.item_choice_unit_basic_title);
            itemChoiceUnitBasicChoice = (ImageView) view.findViewById(R.id.item_choice_unit_basic_choice);
        }
    }


    // define interface
    public interface ItemOnClickListener {
        void onClickListener(String idUrl, String codeUrl);
    }
}
