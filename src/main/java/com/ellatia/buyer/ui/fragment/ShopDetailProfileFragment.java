/*
 * Shows a shop's profile page from a ShopDetailInfo stored in the fragment arguments. getExtras
 * reads the shop back, and initViews sets up two horizontal picture lists. doAction then fills
 * four sections in order: header media and description, business details, certification pictures
 * and contact info. Each loader ends with its section container visible only when at least one row
 * inside it has data, so a section with no data disappears as a whole. When the arguments held no
 * shop, nothing is loaded and the layout keeps its inflated state.
 */
package com.ellatia.buyer.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.ui.mvvm.BaseFragment;
import com.ellatia.base.utils.GsonUtils;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.R;
import com.ellatia.buyer.databinding.BuyerFragmentShopDetailProfileBinding;
import com.ellatia.buyer.ui.adapter.ShopProfileHeaderPicAdapter;
import com.ellatia.buyer.ui.adapter.SimplePictureAdapter;
import com.ellatia.common.entity.response.DetailBannerBean;
import com.ellatia.common.entity.response.ShopDetailInfo;
import com.ellatia.common.entity.response.SimplePicture;
import com.ellatia.common.entity.response.SysCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ShopDetailProfileFragment extends BaseFragment<BuyerFragmentShopDetailProfileBinding> {

    /**
     * Assigned only in getExtras from the arguments; it stays null when the key is absent, and
     * doAction then loads nothing.
     */
    private ShopDetailInfo shopInfo;
    private ShopProfileHeaderPicAdapter profileHeaderPicAdapter;
    private SimplePictureAdapter certificationAdapter;
    /**
     * Bundle key shared by getInstance and getExtras; the two must use the same key or getExtras
     * reads null and the page stays unfilled.
     */
    private static final String KEY_SHOP_DETAIL = "shopDetail";

    /**
     * The shop is stored as a Serializable in the arguments rather than a field, so getExtras can
     * read it again when the system re-creates the fragment through the empty constructor.
     */
    public static ShopDetailProfileFragment getInstance(ShopDetailInfo shopInfo) {
        ShopDetailProfileFragment fragment = new ShopDetailProfileFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_SHOP_DETAIL, shopInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public so the system can recreate the fragment; callers go through getInstance so the
     * arguments are always set.
     */
    public ShopDetailProfileFragment() {

    }

    @Override
    protected BuyerFragmentShopDetailProfileBinding initFragmentBinding(LayoutInflater inflater, ViewGroup container) {
        return BuyerFragmentShopDetailProfileBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        // The adapters are created here and only filled later by the loaders, so the loaders
        // depend on initViews having run before doAction.
        mBinding.rvCertification.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        certificationAdapter = new SimplePictureAdapter(mActivity);
        mBinding.rvCertification.setAdapter(certificationAdapter);

        mBinding.rvPics.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        profileHeaderPicAdapter = new ShopProfileHeaderPicAdapter(mActivity);
        mBinding.rvPics.setAdapter(profileHeaderPicAdapter);
    }

    @Override
    protected void doAction() {
        if (null != shopInfo) {
            loadShopHeader(shopInfo);
            loadBusinessInfo(shopInfo);
            loadCertificationPic(shopInfo);
            loadContactInfo(shopInfo);
        }
    }

    //加载店铺头部信息
    private void loadShopHeader(@NonNull ShopDetailInfo shopInfo) {
        // Hidden first; either a non-empty outline or at least one banner item makes it visible
        // again, so it stays gone only when both are missing.
        mBinding.shopHeaderContainer.setVisibility(View.GONE);
        //加载描述
        if (StrUtils.isNotEmpty(shopInfo.getOutline())) {
            mBinding.shopHeaderContainer.setVisibility(View.VISIBLE);
            mBinding.shopDesc.setVisibility(View.VISIBLE);
            mBinding.shopDesc.setText(shopInfo.getOutline());
        } else {
            mBinding.shopDesc.setVisibility(View.GONE);
        }
        //加载视频和图片
        ShopDetailInfo.ShopPicture shopPicture = shopInfo.getShopPicture();
        if (null != shopPicture) {
            List<DetailBannerBean> bannerList = new ArrayList<>();
            //加载视频
            if (!TextUtils.isEmpty(shopPicture.getVideo())) {
                DetailBannerBean videoBean = new DetailBannerBean();
                // A video becomes a banner item that shows a still image. url is the video URL
                // plus a query asking for a JPEG snapshot frame, subUrl keeps the plain video URL,
                // and type 1 marks it as video, while pictures below use type 0.
                videoBean.setUrl(shopPicture.getVideo() + "?x-oss-process=video/snapshot,t_1000,f_jpg,w_600,m_fast");
                videoBean.setSubUrl(shopPicture.getVideo());
                videoBean.setType(1);
                videoBean.setTitle("");
                bannerList.add(videoBean);
            }
            //加载图片
            List<String> pictureList = new ArrayList<>();
            if (StrUtils.isNotEmpty(shopPicture.getPiclaOthers())) {
                // piclaOthers is one comma-separated string of URLs. For example, "a.jpg,b.jpg"
                // yields two picture items placed after the video item, if there is one.
                // String.split drops trailing empty segments.
                pictureList.addAll(Arrays.asList(shopPicture.getPiclaOthers().split(",")));
                if (pictureList.size() > 0) {
                    for (int i = 0; i < pictureList.size(); i++) {
                        DetailBannerBean pictureBean = new DetailBannerBean();
                        pictureBean.setUrl(pictureList.get(i));
                        pictureBean.setType(0);
                        bannerList.add(pictureBean);
                    }
                }
            }
            // The preview gets only pictureList, without the video, while the adapter positions
            // count the video too. The adapter maps the clicked position to the picture index
            // before this callback is called.
            profileHeaderPicAdapter.setImagePreview(position -> RouterManager.openImagePreview(mActivity, pictureList, position));
            //视频和图片
            if (bannerList.size() > 0) {
                mBinding.shopHeaderContainer.setVisibility(View.VISIBLE);
                mBinding.rvPics.setVisibility(View.VISIBLE);
                // The adapter is replaced only when there is something to show; with an empty list
                // it keeps its earlier items and only the list view is hidden.
                profileHeaderPicAdapter.replaceAll(bannerList);
            } else {
                mBinding.rvPics.setVisibility(View.GONE);
            }

        } else {
            mBinding.rvPics.setVisibility(View.GONE);
        }

    }

    //加载商铺业务信息
    private void loadBusinessInfo(@NonNull ShopDetailInfo shopInfo) {
        ShopDetailInfo.ShopBusinessInfo businessInfo = shopInfo.getShopBusinessInfo();
        // Same pattern as the header: the details block starts hidden, and each non-empty field
        // turns it back on together with its own row. When businessInfo is null, only the block is
        // hidden and the rows are left as they were.
        mBinding.businessDetailsContainer.setVisibility(View.GONE);
        if (null != businessInfo) {
            //开店年份
            if (StrUtils.isNotEmpty(businessInfo.getBuildTime())) {
                mBinding.businessDetailsContainer.setVisibility(View.VISIBLE);
                mBinding.yearEstablishedContainer.setVisibility(View.VISIBLE);
                mBinding.yearEstablished.setText(businessInfo.getBuildTime());
            } else {
                mBinding.yearEstablishedContainer.setVisibility(View.GONE);
            }
            //经营模式：mgrType 为 2 时批发分销，否则厂家
            if (StrUtils.isNotEmpty(businessInfo.getMgrType())) {
                mBinding.businessDetailsContainer.setVisibility(View.VISIBLE);
                mBinding.businessTypeContainer.setVisibility(View.VISIBLE);
                // Any non-empty value other than "2", for example "1", shows the manufacturer
                // label; an empty value hides the row instead.
                mBinding.businessType.setText(getString(StrUtils.equals("2", businessInfo.getMgrType()) ? R.string.buyer_wholesale_distribution : R.string.buyer_manufacturer));
            } else {
                mBinding.businessTypeContainer.setVisibility(View.GONE);
            }
            //员工数量
            if (StrUtils.isNotEmpty(businessInfo.getEmployeeNum())) {
                mBinding.businessDetailsContainer.setVisibility(View.VISIBLE);
                mBinding.numberOfEmployeesContainer.setVisibility(View.VISIBLE);
                mBinding.numberOfEmployees.setText(businessInfo.getEmployeeNum());
            } else {
                mBinding.numberOfEmployeesContainer.setVisibility(View.GONE);
            }
            //经营范围：多个
            List<SysCategory> sysCates = businessInfo.getSysCates();
            if (null != sysCates && sysCates.size() > 0) {
                StringBuilder cateBuilder = new StringBuilder();
                for (SysCategory cate : sysCates) {
                    // Each category's getN() is followed by ", ", and the last two characters are
                    // cut after the loop. For example, categories A and B build "A, B, ", which
                    // becomes "A, B".
                    cateBuilder.append(cate.getN()).append(", ");
                }
                if (cateBuilder.length() > 0) {
                    cateBuilder.setLength(cateBuilder.length() - 2);
                    mBinding.businessDetailsContainer.setVisibility(View.VISIBLE);
                    mBinding.businessRangeContainer.setVisibility(View.VISIBLE);
                    mBinding.businessRange.setText(cateBuilder.toString());
                } else {
                    mBinding.businessRangeContainer.setVisibility(View.GONE);
                }
            } else {
                mBinding.businessRangeContainer.setVisibility(View.GONE);
            }
            //主销产品
            if (StrUtils.isNotEmpty(businessInfo.getMainSell())) {
                mBinding.businessDetailsContainer.setVisibility(View.VISIBLE);
                mBinding.mainProductsContainer.setVisibility(View.VISIBLE);
                mBinding.mainProducts.setText(businessInfo.getMainSell());
            } else {
                mBinding.mainProductsContainer.setVisibility(View.GONE);
            }
            //品牌名称
            if (StrUtils.isNotEmpty(businessInfo.getMainBrand())) {
                mBinding.businessDetailsContainer.setVisibility(View.VISIBLE);
                mBinding.brandNameContainer.setVisibility(View.VISIBLE);
                mBinding.brandName.setText(businessInfo.getMainBrand());
            } else {
                mBinding.brandNameContainer.setVisibility(View.GONE);
            }
            //ODM/OEM：oemProduction 为 1 时支持，否则不支持
            if (StrUtils.isNotEmpty(businessInfo.getOemProduction())) {
                mBinding.businessDetailsContainer.setVisibility(View.VISIBLE);
                mBinding.odmOemContainer.setVisibility(View.VISIBLE);
                // Any non-empty value other than "1" reads as not supported; an empty value hides
                // the row rather than showing no support.
                mBinding.odmOem.setText(getString(StrUtils.equals("1", businessInfo.getOemProduction()) ? R.string.buyer_support : R.string.buyer_no_support));
            } else {
                mBinding.odmOemContainer.setVisibility(View.GONE);
            }

        }
    }

    //加载资质图片
    private void loadCertificationPic(@NonNull ShopDetailInfo shopInfo) {
        // The business licence, when present, is added first, so the adapter shows it before the
        // parsed qualification pictures.
        List<SimplePicture> pictureList = new ArrayList<>();
        //营业执照
        if (StrUtils.isNotEmpty(shopInfo.getBusinessCope())) {
            SimplePicture businessPic = new SimplePicture();
            businessPic.setUrl(shopInfo.getBusinessCope());
            businessPic.setName(getString(R.string.buyer_business_license));
            pictureList.add(businessPic);
        }
        //其他经营资质
        if (StrUtils.isNotEmpty(shopInfo.getQualificationPics())) {
            try {
                // qualificationPics holds a JSON array of SimplePicture objects, parsed with Gson.
                // A parse error is caught and printed, leaving only the licence (if any) in the
                // list, so bad JSON never stops the other sections from loading.
                List<SimplePicture> otherPictures = GsonUtils.getGson().fromJson(shopInfo.getQualificationPics(),
                        new TypeToken<List<SimplePicture>>() {
                        }.getType());
                if (null != otherPictures && otherPictures.size() > 0) {
                    pictureList.addAll(otherPictures);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This section is not hidden up front; both branches set its visibility, and the adapter
        // is replaced only when there are pictures.
        if (pictureList.size() > 0) {
            mBinding.certificationContainer.setVisibility(View.VISIBLE);
            certificationAdapter.replaceAll(pictureList);
        } else {
            mBinding.certificationContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Not marked NonNull like the other loaders, but it is only called from doAction after the
     * null check.
     */
    private void loadContactInfo(ShopDetailInfo shopInfo) {
        ShopDetailInfo.ShopContactInfo contactInfo = shopInfo.getShopContact();
        mBinding.contactContainer.setVisibility(View.GONE);
        if (null != contactInfo) {
            //姓名
            if (LanguagesManager.equalsLanguage(mActivity, Locale.CHINA)) {
                if (StrUtils.isNotEmpty(contactInfo.getSellerName())) {
                    mBinding.contactContainer.setVisibility(View.VISIBLE);
                    mBinding.nameContainer.setVisibility(View.VISIBLE);
                    mBinding.name.setText(contactInfo.getSellerName());
                } else {
                    mBinding.nameContainer.setVisibility(View.GONE);
                }
            } else {
                if (StrUtils.isNotEmpty(contactInfo.getSellerNameI18n())) {
                    mBinding.contactContainer.setVisibility(View.VISIBLE);
                    mBinding.nameContainer.setVisibility(View.VISIBLE);
                    mBinding.name.setText(contactInfo.getSellerNameI18n());
                } else {
                    mBinding.nameContainer.setVisibility(View.GONE);
                }
            }
            //手机号码
            if (StrUtils.isNotEmpty(contactInfo.getSellerPhone())) {
                mBinding.contactContainer.setVisibility(View.VISIBLE);
                mBinding.mobileNumberContainer.setVisibility(View.VISIBLE);
                // A country code is joined to the number with a space; for example, "+1" and
                // "5550100" show as "+1 5550100". Without a country code, only the number is
                // shown.
                if (StrUtils.isNotEmpty(contactInfo.getPhoneCountry())) {
                    mBinding.mobileNumber.setText(contactInfo.getPhoneCountry() + " " + contactInfo.getSellerPhone());
                } else {
                    mBinding.mobileNumber.setText(contactInfo.getSellerPhone());
                }
            } else {
                mBinding.mobileNumberContainer.setVisibility(View.GONE);
            }
            //邮箱
            if (StrUtils.isNotEmpty(contactInfo.getEmail())) {
                mBinding.contactContainer.setVisibility(View.VISIBLE);
                mBinding.emailContainer.setVisibility(View.VISIBLE);
                mBinding.email.setText(contactInfo.getEmail());
            } else {
                mBinding.emailContainer.setVisibility(View.GONE);
            }
            //WhatsApp
            if (StrUtils.isNotEmpty(contactInfo.getWhatsApp())) {
                mBinding.contactContainer.setVisibility(View.VISIBLE);
                mBinding.whatsAppContainer.setVisibility(View.VISIBLE);
                mBinding.whatsApp.setText(contactInfo.getWhatsApp());
            } else {
                mBinding.whatsAppContainer.setVisibility(View.GONE);
            }
            //WeChat
            if (StrUtils.isNotEmpty(contactInfo.getWechat())) {
                mBinding.contactContainer.setVisibility(View.VISIBLE);
                mBinding.wechatContainer.setVisibility(View.VISIBLE);
                mBinding.wechat.setText(contactInfo.getWechat());
            } else {
                mBinding.wechatContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void getExtras(Bundle extras) {
        // Casts back the Serializable stored by getInstance; a missing key gives null, which
        // doAction checks before loading.
        shopInfo = (ShopDetailInfo) extras.getSerializable(KEY_SHOP_DETAIL);
    }
}
