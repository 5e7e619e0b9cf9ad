/*
 * A four-column vertical grid of file paths or URLs. Each cell shows the decoded last path segment
 * as a name, plus the image itself or an icon for its file type. Tapping opens an image preview
 * for images and routes any other path through RouterManager, at most once per second.
 */
package com.ellatia.buyer.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.R;
import com.ellatia.common.ui.widgets.RoundCornerImageView;
import com.ellatia.common.utils.FileUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class SimpleImageRecyclerView extends RecyclerView {

    private Context mContext;
    private SimpleImageAdapter mAdapter;

    public SimpleImageRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleImageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleImageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        mAdapter = new SimpleImageAdapter(mContext);
        // Four columns, scrolling vertically.
        setLayoutManager(new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false));
        setAdapter(mAdapter);
    }

    /**
     * replaceData swaps the whole list, while addData appends to the current one.
     */
    public void replaceData(List<String> data) {
        if (mAdapter != null) {
            mAdapter.replaceAll(data);
        }
    }

    public void addData(List<String> data) {
        if (mAdapter != null) {
            mAdapter.addAll(data);
        }
    }

    public static class SimpleImageAdapter extends QuickRecyclerAdapter<String> {

        public SimpleImageAdapter(@NonNull Context context) {
            super(context, new int[]{R.layout.buyer_adapter_round_corner_image});
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String path, int position) {

            TextView tvName = (TextView) holder.getView(R.id.tv_name);

            try {
                // The name is the last "/" segment, URL-decoded as UTF-8; for example,
                // "docs/My%20File.pdf" shows "My File.pdf". A path made only of slashes splits
                // into an empty array and shows no name.
                String[] strings = StrUtils.noNullString(path).split("/");
                if (strings.length > 0) {
                    tvName.setText(URLDecoder.decode(strings[strings.length - 1]  , "UTF-8"));
                } else {
                    tvName.setText("");
                }
            } catch (Exception e) {
                tvName.setText("");
            }
            RoundCornerImageView ivImg = (RoundCornerImageView) holder.getView(R.id.image_view);
            // An empty path gets no image and no click handling.
            if (StrUtils.isNotEmpty(path)) {
                // The extension is mapped to a type name: IMAGE loads the file itself, and each
                // other listed type shows a fixed icon.
                if ("IMAGE".equals(FileUtils.getFileType(FileUtils.getFileExtension(path)))) {
                    ImageHelper.loadImage(mContext, path).into(ivImg);
                } else if ("DOC".equals(FileUtils.getFileType(FileUtils.getFileExtension(path)))) {
                    ivImg.setImageResource(com.ellatia.common.R.drawable.common_file_type_doc);
                } else if ("PDF".equals(FileUtils.getFileType(FileUtils.getFileExtension(path)))) {
                    ivImg.setImageResource(com.ellatia.common.R.drawable.common_file_type_pdf);
                } else if ("EXCEL".equals(FileUtils.getFileType(FileUtils.getFileExtension(path)))) {
                    ivImg.setImageResource(com.ellatia.common.R.drawable.common_file_type_excel);
                } else if ("TXT".equals(FileUtils.getFileType(FileUtils.getFileExtension(path)))) {
                    ivImg.setImageResource(com.ellatia.common.R.drawable.common_file_type_txt);
                } else if ("VIDEO".equals(FileUtils.getFileType(FileUtils.getFileExtension(path)))) {
                    ivImg.setImageResource(com.ellatia.common.R.drawable.common_file_type_video);
                } else if ("ZIP".equals(FileUtils.getFileType(FileUtils.getFileExtension(path)))) {
                    ivImg.setImageResource(com.ellatia.common.R.drawable.common_file_type_zip);
                }else if ("PPT".equals(FileUtils.getFileType(FileUtils.getFileExtension(path)))) {
                    ivImg.setImageResource(com.ellatia.common.R.drawable.common_file_type_ppt);
                }
                // Images open in the preview as a one-item list starting at index 0; other files
                // go to the router with the raw path.
                click(holder.itemView, unit -> {
                    if ("IMAGE".equals(FileUtils.getFileType(FileUtils.getFileExtension(path)))) {
                        List<String> list = new ArrayList<>();
                        list.add(path);
                        RouterManager.openImagePreview(mContext, list, 0);
                    } else {
                        RouterManager.open(mContext, path);
                    }
                });
            }
        }

        /**
         * Wraps RxView clicks with throttleFirst, so a repeated tap within one second is ignored.
         */
        private void click(View view, Consumer<Unit> consumer) {
            RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(consumer);
        }
    }
}
