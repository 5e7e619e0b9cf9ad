/*
 * Binds request-for-quotation rows: product name, description, bid count, creation time, a
 * horizontal strip of up to three attachment thumbnails, a status label and one action button.
 * Status "2" shows completed with a republish action; any other status shows pending with a close
 * action. Both actions go through the OperationListener given to setOperationListener. A row tap
 * opens RFQ detail by subject id. Attachments come from fileUrl, a JSON array of strings, and are
 * drawn by the nested SimpleImageAdapter as a thumbnail or a file-type icon.
 */
package com.ellatia.buyer.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.base.utils.GsonUtils;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.R;
import com.ellatia.buyer.ui.activity.mine.MyRFQDetailActivity;
import com.ellatia.common.entity.response.QuotationInfo;
import com.ellatia.common.ui.widgets.RoundCornerImageView;
import com.ellatia.common.utils.FileUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class MyRFQAdapter extends QuickRecyclerAdapter<QuotationInfo> {
    /**
     * Null until it is set; while it is null, taps on the action button do nothing.
     */
    private OperationListener operationListener = null;

    public MyRFQAdapter(Context context) {
        super(context, new int[]{R.layout.buyer_adapter_my_rfq});
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, QuotationInfo item, int pos) {
        // The bid count falls back to "0" when it is null, and a count of 5 shows "5".
        holder.setText(R.id.title, StrUtils.noNullString(item.getProdName()))
                .setText(R.id.desc, StrUtils.noNullString(item.getDesc()))
                .setText(R.id.received_numb, item.getBidNum() != null ? item.getBidNum() + "" : "0")
                .setText(R.id.create_time, StrUtils.noNullString(item.getCreateTime()));
        RecyclerView pictureList = holder.getView(R.id.picture);
        AppCompatTextView actionButton = holder.getView(R.id.button);


        if (item != null) {
            if (StrUtils.isNotEmpty(item.getFileUrl())) {
                // fileUrl holds a JSON array such as ["a.jpg","b.pdf"]. The TypeToken keeps the
                // List<String> element type, which erasure would otherwise lose. Gson throws
                // JsonSyntaxException on malformed JSON.
                List<String> images = GsonUtils.getGson().fromJson(item.getFileUrl(),
                        new TypeToken<List<String>>() {
                        }.getType());
                // An empty array hides the strip, the same way a missing fileUrl does.
                if (images != null && images.size() > 0) {
                    pictureList.setVisibility(View.VISIBLE);
                    // A new layout manager and adapter are set on every bind, so a recycled row
                    // never shows the previous item's attachments.
                    pictureList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    SimpleImageAdapter imageAdapter = new SimpleImageAdapter(mContext);
                    pictureList.setAdapter(imageAdapter);
                    // Shows at most three attachments: five paths show the first three, two show
                    // both. subList is a view on the parsed list.
                    int count = Math.min(3, images.size());
                    imageAdapter.replaceAll(images.subList(0, count));
                } else {
                    pictureList.setVisibility(View.GONE);
                }
            } else {
                pictureList.setVisibility(View.GONE);
            }

            // Compared as a string with "2" as the receiver, so a null status falls to the pending
            // branch.
            if ("2".equals(item.getStatus())) {
                holder.setText(R.id.states, R.string.buyer_completed);
                actionButton.setText(R.string.buyer_republish);
                actionButton.setVisibility(View.VISIBLE);
                // Each bind adds a subscription on the button, throttled to one tap per second,
                // and the callback receives the item bound here.
                RxView.clicks(actionButton)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Unit>() {
                            @Override
                            public void accept(Unit unit) throws Throwable {
                                if (operationListener != null) {
                                    operationListener.republish(item);
                                }
                            }
                        });
            } else {
                holder.setText(R.id.states, R.string.buyer_pending);
                actionButton.setText(R.string.buyer_close);
                actionButton.setVisibility(View.VISIBLE);
                RxView.clicks(actionButton)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Unit>() {
                            @Override
                            public void accept(Unit unit) throws Throwable {
                                if (operationListener != null) {
                                    operationListener.close(item);
                                }
                            }
                        });
            }

            // Opens detail by subject id; a null id is passed on as an empty string.
            RxView.clicks(holder.itemView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) throws Throwable {
                            MyRFQDetailActivity.startActivity(mContext,
                                    StrUtils
                                            .noNullString(
                                                    item.getSubjectId()
                                            )
                            );
                        }
                    });
        }
    }

    /**
     * An inner class, so each instance holds a reference to the enclosing MyRFQAdapter. A new
     * instance is created on each bind of a row that has attachments.
     */
    public class SimpleImageAdapter extends QuickRecyclerAdapter<String> {
        public SimpleImageAdapter(Context context) {
            super(context, new int[]{R.layout.buyer_adapter_round_corner_image_large});
        }

        @Override
        protected void convert(BaseViewHolder holder, String path, int pos) {
            RoundCornerImageView iv_pic = holder.getView(R.id.image_view);
            if (StrUtils.isNotEmpty(path)) {
                // The category of the path's extension decides what is drawn. "IMAGE" loads the
                // file itself, each other listed category sets a fixed icon, and an unlisted
                // category leaves the view unchanged.
                if ("IMAGE".equals(FileUtils.getFileType(FileUtils.getFileExtension(path)))) {
                    ImageHelper.loadImage(mContext, path).into(iv_pic);
                } else if ("DOC".equals(FileUtils.getFileType(FileUtils.getFileExtension(path)))) {
                    iv_pic.setImageResource(com.ellatia.common.R.drawable.common_file_type_doc);
                } else if ("PDF".equals(FileUtils.getFileType(FileUtils.getFileExtension(path)))) {
                    iv_pic.setImageResource(com.ellatia.common.R.drawable.common_file_type_pdf);
                } else if ("EXCEL".equals(FileUtils.getFileType(FileUtils.getFileExtension(path)))) {
                    iv_pic.setImageResource(com.ellatia.common.R.drawable.common_file_type_excel);
                } else if ("TXT".equals(FileUtils.getFileType(FileUtils.getFileExtension(path)))) {
                    iv_pic.setImageResource(com.ellatia.common.R.drawable.common_file_type_txt);
                } else if ("VIDEO".equals(FileUtils.getFileType(FileUtils.getFileExtension(path)))) {
                    iv_pic.setImageResource(com.ellatia.common.R.drawable.common_file_type_video);
                } else if ("ZIP".equals(FileUtils.getFileType(FileUtils.getFileExtension(path)))) {
                    iv_pic.setImageResource(com.ellatia.common.R.drawable.common_file_type_zip);
                } else if ("PPT".equals(FileUtils.getFileType(FileUtils.getFileExtension(path)))) {
                    iv_pic.setImageResource(com.ellatia.common.R.drawable.common_file_type_ppt);
                }
            }
        }

        /**
         * Subscribes the given consumer to clicks on v, letting through at most one click per
         * second.
         */
        private void click(View v, Consumer<Unit> consumer) {
            RxView.clicks(v)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(consumer);
        }
    }

    /**
     * Callbacks for the row's action button: close is called for pending rows and republish for
     * completed ones, each with the bound item.
     */
    public interface OperationListener {
        void close(QuotationInfo bean);

        void republish(QuotationInfo bean);
    }
}
