/*
 * Declares the client's HTTP calls to one relative path, m/, as interface methods. Retrofit turns
 * each method into a request when it implements the interface. POST methods send the caller's map
 * as a form-encoded body through @FieldMap, and GET methods send it as URL query parameters
 * through @QueryMap. Every method shares the same path, so apart from the HTTP verb the caller's
 * map is the only request content, and whatever tells the server which operation to run has to
 * travel inside it. Each reply is decoded into HttpResult around a per-method payload type. Most
 * methods return a cold Flowable and two return a Call.
 */
package com.ellatia.common.feature.http;

import com.ellatia.base.entity.HttpResult;
import com.ellatia.common.entity.response.BuyerHomeConfig;
import com.ellatia.common.entity.response.BuyerInfo;
import com.ellatia.common.entity.response.Category;
import com.ellatia.common.entity.response.CollectProduct;
import com.ellatia.common.entity.response.FansPageData;
import com.ellatia.common.entity.response.FilterCategoryResponse;
import com.ellatia.common.entity.response.FollowSeller;
import com.ellatia.common.entity.response.FollowSellerResponse;
import com.ellatia.common.entity.response.ForeignInquiryDetail;
import com.ellatia.common.entity.response.ImTokenInfo;
import com.ellatia.common.entity.response.ImUserInfo;
import com.ellatia.common.entity.response.InviteFriendsResponse;
import com.ellatia.common.entity.response.OpenScreen;
import com.ellatia.common.entity.response.PageData;
import com.ellatia.common.entity.response.ProductDetailInfo;
import com.ellatia.common.entity.response.QuotationInfo;
import com.ellatia.common.entity.response.RecommendProductResponse;
import com.ellatia.common.entity.response.RecommendSeller;
import com.ellatia.common.entity.response.SearchProductResponse;
import com.ellatia.common.entity.response.ShopCategory;
import com.ellatia.common.entity.response.ShopDetailInfo;
import com.ellatia.common.entity.response.SubjectInfo;
import com.ellatia.common.entity.response.SysCategory;
import com.ellatia.common.entity.response.TikTokBean;
import com.ellatia.common.entity.response.Version;
import com.ellatia.common.model.AddProductInit;
import com.ellatia.common.model.AddProductRequest;
import com.ellatia.common.model.AddProductResponse;
import com.ellatia.common.model.CategoryResult;
import com.ellatia.common.model.CheckResultBeforeAddProduct;
import com.ellatia.common.model.CheckSysCate;
import com.ellatia.common.model.EnSortModel;
import com.ellatia.common.model.GetSysLabelResponse;
import com.ellatia.common.model.InquiryDetailsResponse;
import com.ellatia.common.model.InquiryList;
import com.ellatia.common.model.InquirySellerCount;
import com.ellatia.common.model.Opportunity;
import com.ellatia.common.model.OpportunityDetail;
import com.ellatia.common.model.Product;
import com.ellatia.common.model.ProductCapacityResponse;
import com.ellatia.common.model.ProductDetailDescResponse;
import com.ellatia.common.model.ProductList;
import com.ellatia.common.model.ProductPreviewResponse;
import com.ellatia.common.model.ResponsePagaData;
import com.ellatia.common.model.STSToken;
import com.ellatia.common.model.SellerShopData;
import com.ellatia.common.model.ShopBaseInfo;
import com.ellatia.common.model.ShopDetailInfoResponse;
import com.ellatia.common.model.ShopIdResponse;
import com.ellatia.common.model.SnapSTSToken;
import com.ellatia.common.model.StartShopRequest;
import com.ellatia.common.model.StoreShopDetailInfo;
import com.ellatia.common.model.TranslateResult;
import com.ellatia.common.model.UserUnitList;
import com.ellatia.common.model.ValidateResult;
import com.ellatia.common.model.ChatUser;
import com.ellatia.common.model.RedirectResult;
import com.ellatia.common.model.Visitor;
import com.ellatia.common.model.VisitorAndFansResult;
import com.ellatia.common.model.VisitorInfo;
import com.ellatia.common.model.getStoreMessageResponse;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 业务http请求接口
 */

public interface ApiService {

    /**
     * Retrofit builds the form body from the map's entries and turns each value into text. When
     * the request is built, it rejects a null map, a null key or a null value with an
     * IllegalArgumentException. The payload is declared as Object, so nothing here gives the reply
     * data a typed shape, and callers have to inspect it themselves.
     */
    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> login(@FieldMap Map<String, Object> map);

    /**
     * Calling a Flowable method sends nothing. The request goes out when the Flowable is
     * subscribed, and each further subscription sends it again. That matters for any POST whose
     * effect on the server should happen only once.
     */
    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> logout(@FieldMap Map<String, Object> map);

    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> createNewProductType(@FieldMap Map<String, Object> map);
    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> operateTask(@FieldMap Map<String, Object> map);

    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> resetPwd(@FieldMap Map<String, Object> map);

    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> modifyBuyerInfo(@FieldMap Map<String, Object> map);

    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> changeAccountType(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("m/")
    Flowable<HttpResult<String>> getDefaultHeadPic(@FieldMap Map<String, Object> map);

    /**
     * Unlike the Object-typed POSTs around it, this one decodes the reply data into
     * CheckResultBeforeAddProduct. Renaming or retyping that model's fields therefore changes what
     * is read from the response.
     */
    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<CheckResultBeforeAddProduct>> checkBeforeAddProduct(@FieldMap Map<String, Object> map);

    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> syncProducts(@FieldMap Map<String, Object> map);

    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> addOrUpdateProduct(@FieldMap Map<String, Object> map);

    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> addOrUpdateProductDraft(@FieldMap Map<String, Object> map);

    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> modifyShopInfo(@FieldMap Map<String, Object> map);

    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> clearFootprint(@FieldMap Map<String, Object> map);

    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> clearSearchHistory(@FieldMap Map<String, Object> map);

    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> delProductType(@FieldMap Map<String, Object> map);

    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> renameTypeName(@FieldMap Map<String, Object> map);

    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> modifyTypeSort(@FieldMap Map<String, Object> map);

    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> batchUpdateProdCate(@FieldMap Map<String, Object> map);

    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> batchUpdateFreight(@FieldMap Map<String, Object> map);

    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> batchUpdateDeliveryTime(@FieldMap Map<String, Object> map);

    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> moveProductsInType(@FieldMap Map<String, Object> map);

    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> updateProductStatus(@FieldMap Map<String, Object> map);

    /**
     * Same form-encoded POST shape as the methods above. The map must hold every field the server
     * needs, because there is no path segment or query string to carry any of them.
     */
    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> reply(@FieldMap Map<String, Object> map);


    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> postShopMessage(@FieldMap Map<String, Object> map);

    /**
     * A GET puts every map entry into the URL query string, percent-encoded by Retrofit, so many
     * or long values lengthen the URL instead of filling a body. The reply is decoded into
     * getStoreMessageResponse.
     */
    @GET("m/")
    Flowable<HttpResult<getStoreMessageResponse>> getShopMessage(@QueryMap Map<String, Object> map);


    @FormUrlEncoded
    @POST("m/")
    Flowable<HttpResult<Object>> shelveProductDraft(@FieldMap Map<String, Object> map);

    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> updateStore(@FieldMap Map<String, Object> map);

    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> updateShopInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("m/")
    Flowable<HttpResult<Object>> startStore(@FieldMap Map<String, Object> map);

    /**
     * The reply data is decoded into the StartShopRequest model, so that class must match the
     * fields this reply carries.
     */
    @GET("m/")
    Flowable<HttpResult<StartShopRequest>> initOpenStore(@QueryMap Map<String, Object> map);

    @GET("m/")
    Flowable<HttpResult<Object>> loadProductTypes(@QueryMap Map<String, Object> map);

    @GET("m/")
    Flowable<HttpResult<Object>> loadProductListByType(@QueryMap Map<String, Object> map);

    @GET("m/")
    Flowable<HttpResult<Object>> checkAccount(@QueryMap Map<String, Object> map);

    @GET("m/")
    Flowable<HttpResult<Object>> checkLogin(@QueryMap Map<String, Object> map);

    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> getAuthCode(@FieldMap Map<String, Object> map);

    @GET("m/")
    Flowable<HttpResult<Object>> checkAuthCode(@QueryMap Map<String, Object> map);

    /**
     * Returns a plain Retrofit Call instead of a Flowable. The caller can run it on the current
     * thread with execute() or in the background with enqueue(). One Call instance can be executed
     * only once, and clone() gives a fresh one for a retry.
     */
    @GET("m/")
    Call<HttpResult<STSToken>> getOssSTSToken(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("m/")
    Flowable<HttpResult<Object>> register(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("m/")
    Flowable<HttpResult<Object>> modifyForeignShopInfo(@FieldMap Map<String, Object> map);

    @GET("m/")
    Flowable<HttpResult<Object>> getAddress(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<RecommendProductResponse>> getShopProductList(@QueryMap Map<String, Object> map);

    @GET("m/")
    Flowable<HttpResult<ShopDetailInfoResponse.ShopContact>> getShopContactInfo(@QueryMap Map<String, Object> map);

    @GET("m/")
    Flowable<HttpResult<CategoryResult>> searchSysCategory(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<ProductPreviewResponse>> getProductPreview(@QueryMap Map<String, Object> params);

    /**
     * Retrofit hands the full generic type, List with its element type, to the response converter.
     * That lets the elements be built as GetSysLabelResponse.
     */
    @GET("m/")
    Flowable<HttpResult<List<GetSysLabelResponse>>> getSysLabels(@QueryMap Map<String, Object> params);

    /**
     * The list elements are typed only as Object, so each entry's structure is left to the caller
     * to read.
     */
    @GET("m/")
    Flowable<HttpResult<List<Object>>> getProductCount(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<AddProductInit>> getAddProductInit(@QueryMap Map<String, Object> params);


    /**
     * The payload is declared as the concrete ArrayList rather than List, so callers get a mutable
     * list type without copying.
     */
    @GET("m/")
    Flowable<HttpResult<ArrayList<EnSortModel>>> getCountryCodes(@QueryMap Map<String, Object> params);

    /**
     * Sent as a form-encoded POST, so its fields travel in the request body rather than the URL.
     */
    @FormUrlEncoded
    @POST("m/")
    Flowable<HttpResult<Object>> getUpdateCountry(@FieldMap Map<String, Object> map);


    /**
     * Being form-encoded, this request carries only text fields and has no multipart part. Any
     * picture reference in the map has to be sent as a string value.
     */
    @FormUrlEncoded
    @POST("m/")
    Flowable<HttpResult<AddProductResponse>> uploadGetWaterMarkPic(@FieldMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<ProductDetailInfo>> getProductDetail(@QueryMap Map<String, Object> map);

    @GET("m/")
    Flowable<HttpResult<ProductDetailDescResponse>> getProductDetailDesc(@QueryMap Map<String, Object> map);


    @GET("m/")
    Flowable<HttpResult<ProductPreviewResponse>> getProductDetailPreview(@QueryMap Map<String, Object> map);

    @GET("m/")
    Flowable<HttpResult<CheckSysCate>> checkSysCate(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<VisitorAndFansResult>> checkNewVisitor(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<SellerShopData>> requestShopData(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<Version>> checkVersion(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<OpenScreen>> getOpenScreen(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<TranslateResult>> translate(@QueryMap Map<String, Object> params);

    /**
     * The payload is a raw Map, so key and value types are unchecked. Callers must cast entries
     * themselves, and the map class and number types they get depend on the response converter.
     */
    @GET("m/")
    Flowable<HttpResult<Map>> quickTranslate(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<BuyerHomeConfig>> getBuyerHomeConfig(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<List<SysCategory>>> getCategoryList(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("m/")
    Flowable<HttpResult<Object>> markCategoryUnsuitable(@FieldMap Map<String, Object> map);

    @GET("m/")
    Flowable<HttpResult<FilterCategoryResponse>> getFilterCategoryList(@QueryMap Map<String, Object> map);

    @GET("m/")
    Flowable<HttpResult<List<Category>>> getSubCategoryList(@QueryMap Map<String, Object> map);


    /**
     * Uses the imported com.ellatia.common.model.Product. getSubjectProductList and
     * getSendProductList instead name com.ellatia.common.entity.response.Product in full. These
     * are two distinct classes, so a page from one method cannot be passed where the other's
     * element type is expected.
     */
    @GET("m/")
    Flowable<HttpResult<PageData<Product>>> getProductList(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<List<String>>> getSearchHistory(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("m/")
    Flowable<HttpResult<Object>> collectProduct(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("m/")
    Flowable<HttpResult<Object>> followStore(@FieldMap Map<String, Object> map);

    /**
     * Returns a ShopIdResponse model rather than a bare value, so the reply data has to be an
     * object matching that class.
     */
    @GET("m/")
    Flowable<HttpResult<ShopIdResponse>> getShopId(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<ShopDetailInfo>> getShopDetail(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<StoreShopDetailInfo>> getShopDetailInfo(@QueryMap Map<String, Object> params);

    /**
     * Like getOssSTSToken, this returns a Call that can be executed synchronously or enqueued, but
     * its payload is SnapSTSToken. Each Call object is single-use.
     */
    @GET("m/")
    Call<HttpResult<SnapSTSToken>> getSnapOssSTSToken(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<ShopBaseInfo>> getShopBaseInfo(@QueryMap Map<String, Object> params);

    /**
     * Paged through the same PageData wrapper as getProductList, with ShopCategory as the element
     * type.
     */
    @GET("m/")
    Flowable<HttpResult<PageData<ShopCategory>>> getShopCategoryList(@QueryMap Map<String, Object> map);

    @GET("m/")
    Flowable<HttpResult<InviteFriendsResponse>> getInviteFriends(@QueryMap Map<String, Object> map);

    @GET("m/")
    Flowable<HttpResult<AddProductRequest>> getProduct(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<SearchProductResponse>> getSearchProductResult(@QueryMap Map<String, Object> params);

    /**
     * Shares the FollowSellerResponse payload with getFollowSellerList, so a change to that model
     * affects how both replies are read.
     */
    @GET("m/")
    Flowable<HttpResult<FollowSellerResponse>> getSearchSellerResult(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<ImTokenInfo>> getIMToken(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<RecommendProductResponse>> getRecommendProductList(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<ProductCapacityResponse>> getProductCapacity(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<List<RecommendSeller>>> getRecommendSeller(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<FollowSellerResponse>> getFollowSellerList(@QueryMap Map<String, Object> params);

    /**
     * getBuyerInfo also decodes into BuyerInfo, so both replies must fit that one model.
     */
    @GET("m/")
    Flowable<HttpResult<BuyerInfo>> getAccountInfo(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<PageData<QuotationInfo>>> getQuotationList(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<InquiryList>> getInquiryList(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<PageData<CollectProduct>>> getCollectedProductList(@QueryMap Map<String, Object> params);

    /**
     * Paged through FansPageData rather than PageData, so the paging fields a caller reads come
     * from a different wrapper class than most list calls here.
     */
    @GET("m/")
    Flowable<HttpResult<FansPageData<Visitor>>> getVisitorsList(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<InquiryDetailsResponse>> getInquiryDesc(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<UserUnitList>> getUserUnitList(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<ImUserInfo>> getIMTargetAcc(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<BuyerInfo>> getBuyerInfo(@QueryMap Map<String, Object> params);

    /**
     * Decodes a single QuotationInfo, the same element type that getQuotationList returns inside
     * PageData.
     */
    @GET("m/")
    Flowable<HttpResult<QuotationInfo>> getQuotationDetail(@QueryMap Map<String, Object> params);

    /**
     * Form-encoded POST with an untyped Object payload, like the other write-style calls around
     * it.
     */
    @FormUrlEncoded
    @POST("m/")
    Flowable<HttpResult<Object>> closeQuotation(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("m/")
    Flowable<HttpResult<Object>> submitQuote(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("m/")
    Flowable<HttpResult<Object>> requestForQuotes(@FieldMap Map<String, Object> map);

    @GET("m/")
    Flowable<HttpResult<ForeignInquiryDetail>> getInquiryInfo(@QueryMap Map<String, Object> params);

    /**
     * The payload is declared as String. Its subscriber receives the reply data as text rather
     * than a model.
     */
    @FormUrlEncoded
    @POST("m/")
    Flowable<HttpResult<String>> sendInquiry(@FieldMap Map<String, Object> map);

    @GET("m/")
    Flowable<HttpResult<VisitorInfo>> getVisitorInfo(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<InquirySellerCount>> inquirySellerCount(@QueryMap Map<String, Object> params);

    @GET("m/")
    Flowable<HttpResult<ProductList>> getForeignTradeProductList(@QueryMap Map<String, Object> map);

    /**
     * ForeignInquiryDetail serves as the page element here, as the single payload of
     * getBuyerInquiryDetail, and as the payload of getInquiryInfo. That one class has to fit all
     * three replies.
     */
    @GET("m/")
    Flowable<HttpResult<PageData<ForeignInquiryDetail>>> getBuyerInquiryList(@QueryMap Map<String, Object> map);

    @GET("m/")
    Flowable<HttpResult<ForeignInquiryDetail>> getBuyerInquiryDetail(@QueryMap Map<String, Object> map);

    /**********************************************主题*********************************************/
    @GET("m/")
    Flowable<HttpResult<SubjectInfo>> getSubjectInitInfo(@QueryMap Map<String, Object> map);

    /**
     * Names com.ellatia.common.entity.response.Product in full because the simple name Product is
     * already taken by the imported model class.
     */
    @GET("m/")
    Flowable<HttpResult<PageData<com.ellatia.common.entity.response.Product>>> getSubjectProductList(@QueryMap Map<String, Object> map);

    @GET("m/")
    Flowable<HttpResult<PageData<FollowSeller>>> getSubjectSellerList(@QueryMap Map<String, Object> map);

    /**
     * The payload is a List of TikTokBean, with its element type kept for the converter through
     * Retrofit's generic handling.
     */
    @GET("m/")
    Flowable<HttpResult<List<TikTokBean>>> getTikTokVideoList(@QueryMap Map<String, Object> map);

    @GET("m/")
    Flowable<HttpResult<Object>> getShareInfo(@QueryMap Map<String, Object> map);


    /**
     * Uses the same fully qualified Product page type as getSubjectProductList, so the two replies
     * share one element class.
     */
    @GET("m/")
    Flowable<HttpResult<PageData<com.ellatia.common.entity.response.Product>>> getSendProductList(@QueryMap Map<String, Object> map);


    @GET("m/")
    Flowable<HttpResult<ValidateResult>> validateOpportunity(@QueryMap Map<String,Object> params);

    @GET("m/")
    Flowable<HttpResult<ChatUser>> getChatUserIMInfo(@QueryMap Map<String, Object> params);

    /**
     * The payload is the nested Redirect class inside RedirectResult, not RedirectResult itself.
     */
    @GET("m/")
    Flowable<HttpResult<RedirectResult.Redirect>> getBidTimesLeft(@QueryMap Map<String, Object> params);

    /**
     * Paged through ResponsePagaData, while queryMyOpportunity pages the same Opportunity type
     * through PageData. The two lists expose their paging fields through different wrapper
     * classes.
     */
    @GET("m/")
    Flowable<HttpResult<ResponsePagaData<Opportunity>>> queryOpportunityList(@QueryMap Map<String, Object> map);

    @GET("m/")
    Flowable<HttpResult<OpportunityDetail>> queryOpportunityDetail(@QueryMap Map<String ,Object> params);

    @GET("m/")
    Flowable<HttpResult<PageData<Opportunity>>> queryMyOpportunity(@QueryMap Map<String, Object> map);


    /**
     * Raw Map payload like quickTranslate's, so entries are untyped and must be cast by the
     * caller.
     */
    @GET("m/")
    Flowable<HttpResult<Map>> getSeoConfig(@QueryMap Map<String,Object> params);

    /**
     * Form-encoded POST with an Object payload. As with every Flowable here, the request is sent
     * on each subscription.
     */
    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> callPhone(@FieldMap Map<String, Object> map);

    /**
     * Same request shape as callPhone: the map becomes the form body, and null keys or values make
     * Retrofit throw when the request is built.
     */
    @POST("m/")
    @FormUrlEncoded
    Flowable<HttpResult<Object>> receivePhone(@FieldMap Map<String, Object> map);
}
