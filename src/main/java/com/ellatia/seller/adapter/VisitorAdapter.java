/*
 * Lists visitor records through VisitorView and opens a details screen when a row is tapped. The
 * status field, set from outside, chooses the screen: 0 opens the visitor details route, and any
 * other value, including the default 1, opens the fans details route.
 */
package com.ellatia.seller.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.common.model.Visitor;
import com.ellatia.seller.R;
import com.ellatia.seller.widgets.VisitorView;

public class VisitorAdapter extends QuickRecyclerAdapter<Visitor> {
    private int status = 1;

    public VisitorAdapter(Context context) {
        super(context, new int[]{
                R.layout.seller_item_visitor,
        });
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder holder, final Visitor datum, int position) {
        VisitorView visitorView = (VisitorView) holder.getView(R.id.vv_visitor_info);
        visitorView.setVisitor(datum);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without a unionid do nothing when tapped. Both routes pass unionid and id
                // as query parameters appended to the route string as they are; for example,
                // unionid u1 and id 7 give ?unionid=u1&id=7.
                if (!TextUtils.isEmpty(datum.getUnionid())) {
                    if (status == 0) {
                        RouterManager.open(mContext, "adnur://seller/VisitorDetailsActivity" + "?unionid=" + datum.getUnionid() + "&id=" + datum.getId());
                    } else {
                        RouterManager.open(mContext, "adnur://seller/FansDetailsActivity" + "?unionid=" + datum.getUnionid() + "&id=" + datum.getId());
                    }

                }
            }
        });
    }
}
