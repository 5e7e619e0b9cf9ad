/*
 * Binds opportunity records into list rows that show product name, description, buyer info,
 * publish time and a four-column grid of attachments parsed from a JSON string list. Taps on the
 * row, on the grid or on a single attachment all go to the listener's onAcceptClick with the row's
 * opportunity. getItemViewType picks a code from the ITEM_TYPE enum, onCreateViewHolder maps that
 * code to the footer or row layout, and convert fills the rows. showFootView rewrites the footer
 * code kept on the enum constant, and that code decides the footer text when the footer holder is
 * created.
 */
package com.ellatia.seller.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.common.model.Opportunity;
import com.ellatia.common.ui.widgets.DividerItemDecoration;
import com.ellatia.common.ui.widgets.RoundCornerImageView;
import com.ellatia.common.utils.FileUtils;
import com.ellatia.common.utils.ScreenUtils;
import com.ellatia.seller.R;
import com.ellatia.seller.widgets.BuyerView;

import java.util.ArrayList;
import java.util.List;

public class OpportunityAdAdapter extends QuickRecyclerAdapter<Opportunity> {

    private boolean mHasShowDownloadActive;

    /**
     * Receives row taps; while it is null, every click and touch handler here does nothing.
     */
    private OppoOnItemClickListener mListener;

    /**
     * Footer view-type codes; ITEM_TYPE_FOOT starts at 9998, and showFootView switches it between
     * these two values.
     */
    private static final int TYPE_FOOT_LOADING_MORE = 9999;

    private static final int TYPE_FOOT_NORMAL = 9998;

    public OpportunityAdAdapter(Context context) {
        super(context, new int[] {
                R.layout.seller_item_opportunity_recmmon,
        });
    }

    /**
     * Row callbacks; the handlers in convert call onAcceptClick, passing the opportunity bound to
     * that row.
     */
    public interface OppoOnItemClickListener {
        void onChatClick(Opportunity item);

        void onIgnoreClick(Opportunity item, int position);

        void onAcceptClick(Opportunity item);
    }

    public void setOppoItemClickListener(OppoOnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Codes double as RecyclerView view types. The code field is not final, so the footer code
     * lives on a single constant that is shared by every instance of this adapter in the process.
     */
    private enum ITEM_TYPE {
        ITEM_TYPE_BUY(1),
        ITEM_TYPE_FOOT(9998);
        private int code;

        ITEM_TYPE(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * true selects the loading footer (9999) and false the end-of-list footer (9998); the new code
     * takes effect the next time getItemViewType is asked for the footer's position.
     */
    public void showFootView(boolean show) {
        if (show) {
            ITEM_TYPE.ITEM_TYPE_FOOT.code = TYPE_FOOT_LOADING_MORE;
        } else {
            ITEM_TYPE.ITEM_TYPE_FOOT.code = TYPE_FOOT_NORMAL;
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Returns the footer code only when the position equals getItemCount(); every other
        // position gets code 1 and an opportunity row. With 3 items, positions 0 to 2 all return
        // 1.
        if (position == getItemCount()) {
            return ITEM_TYPE.ITEM_TYPE_FOOT.getCode();
        } else {
            return ITEM_TYPE.ITEM_TYPE_BUY.getCode();
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders are pooled by view type, and the footer's view type is its current code, so a
        // holder made for 9998 is not reused for 9999. For that reason the footer text is set
        // once, here, when the holder is created, rather than on bind.
        if (viewType == ITEM_TYPE.ITEM_TYPE_FOOT.getCode()) {
            View view = mInflater.inflate(R.layout.seller_item_recycleview_footer, parent, false);
            TextView footText = (TextView) view.findViewById(R.id.tv_item_recycleview_foot);
            if (ITEM_TYPE.ITEM_TYPE_FOOT.getCode() == TYPE_FOOT_LOADING_MORE) {
                footText.setText("加载中...");
            } else {
                footText.setText("哎呀，没有啦");
            }

            return new BaseViewHolder(view);
        } else {
            return new BaseViewHolder(mInflater.inflate(R.layout.seller_item_opportunity_recmmon,
                    parent, false));
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, final Opportunity item, final int position) {
        holder.setTag(R.id.ll_opportunity_buyer, item);
        holder.setText(R.id.tv_item_oppor_name, item.getProdName());
        holder.setText(R.id.tv_item_oppor_recmmon_desc, item.getDesc());
        BuyerView buyerView = (BuyerView) holder.getView(R.id.bv_opportunity_recmmon_buyer);
        //显示内容
        buyerView.setBuyerInfo(item.getBuyerInfo(), true);
        buyerView.setPubTime("" + item.getCreateTime(), true);
        holder.setTextColor(R.id.tv_item_oppor_recmmon_desc,
                mContext.getResources().getColor(com.ellatia.common.R.color.color_2F2F2F));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onAcceptClick(item);
                }
            }
        });
        final RecyclerView imageList = (RecyclerView) holder.getView(R.id.ifl_opportunity_recmmon_images);
        List<String> imageData = new ArrayList<>();
        // fileUrl holds a JSON array of strings. A null fileUrl gives a null list and hides the
        // grid, and so does an empty array; text that is not a JSON array makes Gson throw. For
        // example, ["a.jpg","b.pdf"] gives two cells.
        List<String> urls = new Gson().fromJson(item.getFileUrl(), new TypeToken<List<String>>() {
        }.getType());
        if (null != urls && urls.size() > 0) {
            imageData.addAll(urls);
            imageList.setVisibility(View.VISIBLE);
            imageList.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
            imageList.addItemDecoration(new DividerItemDecoration(mContext, 0, (int) ScreenUtils.dpToPx(5)));
            imageList.setHasFixedSize(true);
            imageList.setNestedScrollingEnabled(false);
            imageList.setFocusableInTouchMode(false);
            imageList.setFocusable(false);
            imageList.requestFocus();
            // Inner adapter with one cell per attachment URL; its holder and position parameters
            // shadow the outer ones, while item still refers to the row's opportunity.
            QuickRecyclerAdapter<String> adapter = new QuickRecyclerAdapter<String>(mContext, new int[]{R.layout.seller_view_round_image}) {
                @Override
                protected void convert(BaseViewHolder holder, String content, int position) {
                    RoundCornerImageView imageView = (RoundCornerImageView) holder.getView(R.id.touched_round_image_view);
                    View viewName =  holder.getView(R.id.tv_name);
                    viewName.setVisibility(View.GONE);
                    // The thumbnail URL is built for every file but is loaded only when the
                    // extension maps to IMAGE. DOC, PDF, EXCEL, TXT, VIDEO, ZIP and PPT get a
                    // fixed icon, and any other type sets no image.
                    String imageUrl=ImageHelper.makeThumbImageUrl(content, ImageHelper.getThumbResizeWidth(mContext));
                    if ("IMAGE".equals(FileUtils.getFileType(FileUtils.getFileExtension(content)))) {

                        ImageHelper.loadImage(mContext, imageUrl).into(imageView);
                    } else if ("DOC".equals(FileUtils.getFileType(FileUtils.getFileExtension(content)))) {
                        imageView.setImageResource(com.ellatia.common.R.drawable.common_file_type_doc);
                    } else if ("PDF".equals(FileUtils.getFileType(FileUtils.getFileExtension(content)))) {
                        imageView.setImageResource(com.ellatia.common.R.drawable.common_file_type_pdf);
                    } else if ("EXCEL".equals(FileUtils.getFileType(FileUtils.getFileExtension(content)))) {
                        imageView.setImageResource(com.ellatia.common.R.drawable.common_file_type_excel);
                    } else if ("TXT".equals(FileUtils.getFileType(FileUtils.getFileExtension(content)))) {
                        imageView.setImageResource(com.ellatia.common.R.drawable.common_file_type_txt);
                    } else if ("VIDEO".equals(FileUtils.getFileType(FileUtils.getFileExtension(content)))) {
                        imageView.setImageResource(com.ellatia.common.R.drawable.common_file_type_video);
                    } else if ("ZIP".equals(FileUtils.getFileType(FileUtils.getFileExtension(content)))) {
                        imageView.setImageResource(com.ellatia.common.R.drawable.common_file_type_zip);
                    } else if ("PPT".equals(FileUtils.getFileType(FileUtils.getFileExtension(content)))) {
                        imageView.setImageResource(com.ellatia.common.R.drawable.common_file_type_ppt);
                    }
                    // Tapping one attachment reports the row's opportunity, not the file that was
                    // tapped.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != mListener) {
                                mListener.onAcceptClick(item);
                            }
                        }
                    });
                }
            };
            imageList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onAcceptClick(item);
                    }
                }
            });
            // When a finger lifts over the grid and its view id is nonzero, this reports the
            // opportunity; returning false leaves the event to the grid's normal touch handling.
            imageList.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP && v.getId() != 0) {
                    if (null != mListener) {
                        mListener.onAcceptClick(item);
                    }
                }
                return false;
            });

            imageList.setAdapter(adapter);
            adapter.replaceAll(imageData);
        } else {
            imageList.setVisibility(View.GONE);
        }
    }
    /**
     * Inserts the item at the given index, shifting later items down by one, then redraws the
     * whole list; an index outside 0 to size makes the list throw.
     */
    public void setData(int position, Opportunity datum) {
        mData.add(position, datum);
        notifyDataSetChanged();
    }
}
