/*
 * Shows one inquiry, identified by the inquiry number passed in the launch intent. doAction asks
 * the view model for the detail. The detailInfo observer fills every field, sets the read and
 * reply status, and shows the attached file lists when present. It also wires up buttons for
 * opening the product, starting a chat and translating the seller's reply. A second observer on
 * translateContent swaps the translate button for the translated text.
 */
package com.ellatia.buyer.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.utils.GsonUtils;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.R;
import com.ellatia.buyer.databinding.BuyerActivityInquiryDetailBinding;
import com.ellatia.buyer.view_model.MyInquiryDetailViewModel;
import com.ellatia.common.entity.response.ForeignInquiryDetail;
import com.ellatia.im.RIMManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MyInquiryDetailActivity extends BaseActivity<BuyerActivityInquiryDetailBinding> {

    /**
     * The same key is written by startActivity and read back in getExtras.
     */
    public static final String KEY_INQUIRY_NO = "inquiryNo";

    private MyInquiryDetailViewModel mViewModel;
    private String inquiryNo;

    public static void startActivity(Context context, String inquiryNo) {
        Intent intent = new Intent(context, MyInquiryDetailActivity.class);
        intent.putExtra(KEY_INQUIRY_NO, inquiryNo);
        context.startActivity(intent);
    }

    @Override
    protected void getExtras(Bundle bundle) {
        // A missing extra becomes an empty string, which is passed unchanged to
        // requestInquiryDetail.
        inquiryNo = bundle.getString(KEY_INQUIRY_NO,"");
    }
    @Override
    protected BuyerActivityInquiryDetailBinding initActivityBinding() {
        return BuyerActivityInquiryDetailBinding.inflate(getLayoutInflater());
    }



    @Override
    protected void initViews() {

        // Assigned before the observers and listeners that dereference it.
        mViewModel = getActivityScopeViewModel(MyInquiryDetailViewModel.class);

        observeViewModel();

        addListeners();
    }


    private void observeViewModel() {
        mViewModel.detailInfo.observe(mActivity, new Observer<ForeignInquiryDetail>() {
            @Override
            public void onChanged(ForeignInquiryDetail detail) {
                // A null detail leaves every view as it was.
                if (detail != null) {
                    // The line reads as the buyer_to string directly followed by the shop name. A
                    // null shop name is replaced through noNullString.
                    mBinding.factoryName.setText(String.format("%s%s", getString(R.string.buyer_to), StrUtils.noNullString(detail.getShopName())));
                    mBinding.productName.setText(StrUtils.noNullString(detail.getProdName()));
                    mBinding.productPrice.setText(StrUtils.noNullString(detail.getProdPrice()));
                    mBinding.reqContent.setText(StrUtils.noNullString(detail.getContent()));//询价内容
                    mBinding.quantity.setText(StrUtils.noNullString(detail.getQuantity()));//数量
                    mBinding.email.setText(StrUtils.noNullString(detail.getEmail()));
                    mBinding.mobileNumber.setText(StrUtils.noNullString(detail.getMobile()));
                    mBinding.shipTo.setText(StrUtils.noNullString(detail.getShipTo()));
                    mBinding.inquiryNumb.setText(StrUtils.noNullString(detail.getInquiryNo()));
                    mBinding.sendTime.setText(StrUtils.noNullString(detail.getCreateTime()));

                    // An empty picture URL skips loading, so the image view keeps whatever it
                    // showed before.
                    if (StrUtils.isNotEmpty(detail.getProdPic())) {
                        ImageHelper.loadImage(mActivity, detail.getProdPic(), mBinding.productPic);
                    }

                    // 卖家是否已读
                    if (StrUtils.equals("1", detail.getSellerRead())) {
                        // Only the exact string "1" counts as read. Any other value, including
                        // null, shows the unread text.
                        mBinding.readStatus.setText(getString(R.string.buyer_read));
                    } else {
                        mBinding.readStatus.setText(getString(R.string.buyer_unread));
                    }

                    // 卖家是否已回复
                    if (StrUtils.equals("1", detail.getStatus())) {
                        // An exact "1" status shows the replied text and icon. Every other value
                        // shows the waiting text and icon.
                        mBinding.replyTips.setText(getString(R.string.buyer_supplier_has_replied));
                        mBinding.replyTipsPic.setImageResource(R.drawable.buyer_tips_replied);
                    } else {
                        mBinding.replyTips.setText(getString(R.string.buyer_waiting_for_supplier));
                        mBinding.replyTipsPic.setImageResource(R.drawable.buyer_tips_waiting);
                    }

                    // 显示询价文件
                    if (StrUtils.isNotEmpty(detail.getFileUrl())) {
                        // fileUrl is parsed as a JSON array of strings. For example, an array of
                        // two URLs fills rvPics with two entries, while an empty array or a JSON
                        // null hides rvPics.
                        List<String> images = GsonUtils.getGson().fromJson(detail.getFileUrl(), new TypeToken<List<String>>() {
                        }.getType());
                        if (images != null && images.size() > 0) {
                            mBinding.rvPics.setVisibility(View.VISIBLE);
                            mBinding.rvPics.replaceData(images);
                        }else{
                            mBinding.rvPics.setVisibility(View.GONE);
                        }
                    }else{
                        mBinding.rvPics.setVisibility(View.GONE);
                    }


                    // 显示回复内容信息
                    if (StrUtils.isNotEmpty(detail.getSellerReply())) {
                        // The reply section, including its files and the translate button, is
                        // shown only when the reply text is non-empty.
                        mBinding.sellerReplyContainer.setVisibility(View.VISIBLE);
                        mBinding.replyContent.setText(detail.getSellerReply());

                        // 显示回复文件
                        if (StrUtils.isNotEmpty(detail.getReplyFile())) {
                            // replyFile uses the same JSON string-array format as fileUrl and
                            // follows the same show-or-hide rule for rvReplyPic.
                            List<String> images = GsonUtils.getGson().fromJson(detail.getReplyFile(), new TypeToken<List<String>>() {
                            }.getType());
                            if (images != null && images.size() > 0) {
                                mBinding.rvReplyPic.setVisibility(View.VISIBLE);
                                mBinding.rvReplyPic.replaceData(images);
                            }else{
                                mBinding.rvReplyPic.setVisibility(View.GONE);
                            }
                        }else{
                            mBinding.rvReplyPic.setVisibility(View.GONE);
                        }

                        // The click handler captures this detail, so translation always uses the
                        // reply text from the most recent detail received.
                        click(mBinding.translate, new Function1<Unit, Unit>() {
                            @Override
                            public Unit invoke(Unit unit) {
                                // 翻译回复内容
                                mViewModel.requestTranslate(mActivity, detail.getSellerReply());
                                return null;
                            }
                        });

                    } else {
                        mBinding.sellerReplyContainer.setVisibility(View.GONE);
                    }


                    // The product id is appended to the route's query string, so tapping the
                    // product block opens that product's detail page.
                    click(mBinding.productInfoContainer, new Function1<Unit, Unit>() {
                        @Override
                        public Unit invoke(Unit unit) {
                            RouterManager.open(mActivity, "adnur://BuyerProductDetail?productId=" + detail.getProdId());
                            return null;
                        }
                    });

                    // 点击立即沟通
                    click(mBinding.chatNow, new Function1<Unit, Unit>() {
                        // Chat is opened with the shop id taken from the detail captured when this
                        // listener was set.
                        @Override
                        public Unit invoke(Unit unit) {
                            // 跳转到聊天界面
                            RIMManager.get().gotoChat(mActivity, detail.getShopId(), "2");
                            return null;
                        }
                    });
                }
            }
        });

        // A non-empty translation hides the translate button and shows the text. An empty or null
        // value brings the button back and hides the translation view.
        mViewModel.translateContent.observe(mActivity, new Observer<String>() {
            @Override
            public void onChanged(String translated) {
                if (StrUtils.isNotEmpty(translated)) {
                    mBinding.translate.setVisibility(View.GONE);
                    mBinding.replyTranslate.setVisibility(View.VISIBLE);
                    mBinding.replyTranslate.setText(translated);
                } else {
                    mBinding.translate.setVisibility(View.VISIBLE);
                    mBinding.replyTranslate.setVisibility(View.GONE);
                }
            }
        });
    }

    private void addListeners() {
        click(mBinding.back, unit -> {
            finish();
            return null;
        });

    }

    @Override
    protected void doAction() {
        // The fetch uses the inquiry number read in getExtras.
        mViewModel.requestInquiryDetail(inquiryNo);
    }
}
