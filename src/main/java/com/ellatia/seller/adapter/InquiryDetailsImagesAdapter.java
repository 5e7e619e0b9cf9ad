/*
 * Shows an inquiry's attachments as thumbnails with file names. Each entry is a URL or path. Its
 * extension decides whether the picture itself is loaded or a file-type icon is shown. The decoded
 * file name appears beneath it. Taps are reported by position to an optional listener, and addData
 * replaces the whole list.
 */
package com.ellatia.seller.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.common.ui.widgets.RoundCornerImageView;
import com.ellatia.common.utils.FileUtils;
import com.ellatia.common.utils.ScreenUtils;
import com.ellatia.seller.R;

import java.net.URLDecoder;
import java.util.List;

public class InquiryDetailsImagesAdapter extends RecyclerView.Adapter<InquiryDetailsImagesAdapter.InquiryDetailsViewHolder> {



    /**
     * Held by reference: addData clears and refills this same list, so the list passed to the
     * constructor changes too.
     */
    private List<String> data;
    private Context mContext;

    public InquiryDetailsImagesAdapter(List<String> data, Context context) {

        this.data = data;
        this.mContext = context;
    }

    /**
     * Caches the thumbnail and name views so binding does not search the layout again.
     */
    static class InquiryDetailsViewHolder extends RecyclerView.ViewHolder {
        private RoundCornerImageView ivimage;
        private TextView tvName;


        InquiryDetailsViewHolder(View itemView) {
            super(itemView);
            ivimage = itemView.findViewById(R.id.ivimage);
            tvName = itemView.findViewById(R.id.tv_name);
        }




    }

   /**
    * Optional; while unset, item taps do nothing.
    */
   private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }




    @NonNull
    @Override
    public InquiryDetailsImagesAdapter.InquiryDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seller_item_inquiry_details_images, parent, false);
        InquiryDetailsImagesAdapter.InquiryDetailsViewHolder viewHolder = new InquiryDetailsImagesAdapter.InquiryDetailsViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull InquiryDetailsImagesAdapter.InquiryDetailsViewHolder holder, int position) {
        // Splitting on a literal dot takes the last segment as the extension, so
        // "a/report.final.pdf" gives "pdf". A string with no dot gives one part and leaves the
        // extension empty.
        String item = data.get(position);
        String[] parts = item.split("\\.");
        String t = "";
        if (parts.length > 1) {
             t = parts[parts.length - 1];
        }
        // 按文件类型加载图片或图标
        holder.ivimage.setImageDrawable(null);
        // Both views are cleared first because rows are recycled; an entry without an extension
        // stays blank rather than showing an earlier item's file.
        holder.tvName.setText("");
        if (!TextUtils.isEmpty(t)) {
            // FileUtils.getFileType maps the extension to a category name; a category with no
            // branch here leaves the image empty.
            if (FileUtils.getFileType(t).equals("IMAGE")){


                // Images load from the full entry with 4 dp rounded corners; the default head
                // image shows while loading and on error.
                ImageHelper.loadImage(mContext, item, holder.ivimage, R.drawable.img_head_default, R.drawable.img_head_default, (int) ScreenUtils.dpToPx(4));
            }else if (FileUtils.getFileType(t).equals("PDF")){
                holder.ivimage.setImageResource(com.ellatia.common.R.drawable.common_file_type_pdf);

            }else if (FileUtils.getFileType(t).equals("TXT")){
                holder.ivimage.setImageResource(com.ellatia.common.R.drawable.common_file_type_txt);

            }else if (FileUtils.getFileType(t).equals("PPT")){
                holder.ivimage.setImageResource(com.ellatia.common.R.drawable.common_file_type_ppt);

            }else if (FileUtils.getFileType(t).equals("VIDEO")){
                holder.ivimage.setImageResource(com.ellatia.common.R.drawable.common_file_type_video);

            }else if (FileUtils.getFileType(t).equals("DOC")){
                holder.ivimage.setImageResource(com.ellatia.common.R.drawable.common_file_type_doc);

            }else if (FileUtils.getFileType(t).equals("EXCEL")){
                holder.ivimage.setImageResource(com.ellatia.common.R.drawable.common_file_type_excel);

            }else if (FileUtils.getFileType(t).equals("ZIP")){
                holder.ivimage.setImageResource(com.ellatia.common.R.drawable.common_file_type_zip);

            }else if (FileUtils.getFileType(t).equals("PPT")){
                holder.ivimage.setImageResource(com.ellatia.common.R.drawable.common_file_type_ppt);

            }

            try {
                // The name is URL-decoded, so "%20" shows as a space. If decoding fails, the
                // undecoded name is shown.
                holder.tvName.setText(URLDecoder.decode(FileUtils.urlToPictureName(item), "UTF-8"));
            } catch (Exception e) {
                holder.tvName.setText(FileUtils.urlToPictureName(item));
            }

        }


        // The position is captured when the row binds, so the listener receives the index the row
        // had at that time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return data == null ? 0 : data.size();
    }


    /**
     * Null or empty input is ignored, so this cannot clear the list; otherwise the old entries are
     * replaced and the whole view refreshes.
     */
    public void addData(List<String> product) {
        if (product == null || product.size() <= 0) {
            return;
        }
        data.clear();
        data.addAll(product);
        notifyDataSetChanged();
    }


}
