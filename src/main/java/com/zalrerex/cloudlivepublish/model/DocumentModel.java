/*
 * Fetches the server's office document list and a single document's pictures, and loads a document
 * from a link, turning each response into one callback outcome. The list and picture loads are
 * Retrofit calls stored in the inherited heartbeatCall and registered through addActiveCall before
 * being enqueued. The link load instead goes through an observer handed to ApiService. Failures
 * carry local codes: -10001 when no call was built or the body or parse result is missing, -10002
 * for read or network errors, and 10006 on the link path. Server codes and messages pass through
 * when the server sends them.
 */
package com.zalrerex.cloudlivepublish.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrerex.cloudlivepublish.http.ApiService;
import com.zalrerex.cloudlivepublish.http.BaseObserver;
import com.zalrerex.cloudlivepublish.model.bean.DocDataBean;
import com.zalrerex.cloudlivepublish.model.bean.DocDetailBean;
import com.zalrerex.cloudlivepublish.model.bean.PicturesBean;
import com.zalrerex.cloudlivepublish.model.gson.DocDetailGson;
import com.zalrerex.cloudlivepublish.model.gson.DocListGson;
import com.zalrerex.common.utils.LogUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文档model层实现
 */
public class DocumentModel extends BaseModel {
    static final String TAG = DocumentModel.class.getName();

    /**
     * 加载文档列表
     *
     * @param callback 回调接口
     */
    public void loadOfficeDocumentList(String cid, final LoadDocumentListCallback callback) {
        // Overwrites the shared heartbeatCall, so a later load on this model replaces the
        // reference to this request.
        heartbeatCall = ApiService.loadDocumentList(cid,2);
        if (heartbeatCall == null) {
            // Unlike the response handlers, this path calls the callback without a null check, so
            // a caller must pass one.
            callback.onDataLoadFail(-10001, "加载失败");
            return;
        }
        addActiveCall(heartbeatCall);
        heartbeatCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Removed before the null-callback check so the call leaves the active set even
                // when nobody listens.
                removeActiveCall(call);

                if (callback == null) {
                    return;
                }

                try {
                    ResponseBody body = response.body();
                    if (body == null) {
                        callback.onDataLoadFail(-10001, "加载失败");
                        return;
                    }
                    // string() reads the whole body and can throw IOException, which is reported
                    // below as -10002.
                    String data = body.string();
                    LogUtils.d(TAG, data);
                    DocListGson gson = DocListGson.objectFromData(data);

                    if (gson == null) {
                        callback.onDataLoadFail(-10001, "加载失败");
                        return;
                    }

                    // Success needs code 0 and a non-null list; an empty list is reported as
                    // onDataNotAvailable rather than as a failure.
                    if (gson.code == 0 && gson.data != null) {
                        if (gson.data == null || gson.data.isEmpty()) {
                            callback.onDataNotAvailable();
                            return;
                        }
                        callback.onDataLoaded(gson.data);
                        return;
                    }

                    if (gson.code != 0 && !TextUtils.isEmpty(gson.msg)) {
                        callback.onDataLoadFail(gson.code, gson.msg);
                        return;
                    }
                    // Reached for a nonzero code with an empty message, or for code 0 with null
                    // data, e.g. code 0 and data null ends as onDataLoadFail(0, generic message).
                    callback.onDataLoadFail(gson.code, "加载失败");
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onDataLoadFail(-10002, "加载失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    LogUtils.d(t.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A call cancelled through the model reports nothing to the callback.
                if (call.isCanceled()) {
                    return;
                }
                removeActiveCall(call);

                if (callback == null) {
                    return;
                }
                callback.onDataLoadFail(-10002, "加载失败");
            }
        });
    }

    /**
     * 加载文档图片
     *
     * @param docId    文档Id
     * @param callback 回调接口
     */
    public void loadDocument(String docId, final LoadDocumentCallback callback) {
        // Shares heartbeatCall with the list load; a null call is reported at once as -10001.
        heartbeatCall = ApiService.loadDocument(docId);
        if (heartbeatCall == null) {
            if (callback != null) {
                callback.onDataLoadFail(-10001, "加载失败");
            }
            return;

        }
        addActiveCall(heartbeatCall);
        heartbeatCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (callback == null) {
                    return;
                }

                try {
                    ResponseBody body = response.body();
                    if (body == null) {
                        callback.onDataLoadFail(-10001, "加载失败");
                        return;
                    }
                    String data = body.string();

                    DocDetailGson gson = DocDetailGson.objectFromData(data);

                    if (gson == null) {
                        callback.onDataLoadFail(-10001, "加载失败");
                        return;
                    }

                    // A success code with null data, or a nonzero code with an empty message,
                    // ends as a generic failure carrying the server code.
                    if (gson.code == 0 && gson.data != null) {
                        callback.onDataLoaded(gson.data);
                        return;
                    }

                    if (gson.code != 0 && !TextUtils.isEmpty(gson.msg)) {
                        callback.onDataLoadFail(gson.code, gson.msg);
                        return;
                    }
                    callback.onDataLoadFail(gson.code, "加载失败");
                } catch (IOException e) {
                    e.printStackTrace();

                    LogUtils.d(e.getMessage());

                    callback.onDataLoadFail(-10002, "加载失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Cancelled calls end silently; any other network failure becomes -10002.
                if (call.isCanceled()) {
                    return;
                }
                removeActiveCall(call);

                if (callback != null) {
                    callback.onDataLoadFail(-10002, "加载失败");
                }
            }
        });
    }

    /**
     * 根据文档链接加载文档
     *
     * @param url      文档链接
     * @param callback 回调接口
     */
    public void loadDocumentByUrl(String url, final LoadDocumentCallback callback) {
        // Unlike the other two loads, this request is neither stored in heartbeatCall nor
        // registered as an active call.
        ApiService.loadDocumentByUrl(url, new BaseObserver<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (callback != null) {
                    // Any stream error is forwarded as code 10006 with the exception's text as the
                    // message.
                    callback.onDataLoadFail(10006, e.toString());
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                super.onNext(value);

                if (callback == null) {
                    return;
                }
                // A null body ends the request without any callback.
                if (value != null) {
                    try {
                        String result = value.string();

                        if (TextUtils.isEmpty(result)) {
                            callback.onDataLoadFail(10006, "请求失败");
                            return;
                        }

                        JSONObject resultObj = new JSONObject(result);

                        // A missing code counts as -1, so a body without one fails, e.g. a body
                        // holding only msg "x" yields onDataLoadFail(-1, "x"); a missing msg falls
                        // back to the generic request-failed text.
                        int code = resultObj.optInt("code", -1);
                        if (code != 0) {
                            String msg = resultObj.optString("msg", "请求失败");
                            callback.onDataLoadFail(code, msg);
                            return;
                        }

                        DocDetailBean docDetailBean = new DocDetailBean();
                        // The data field is read as text and re-parsed as an array; if it is
                        // absent, the empty string makes JSONArray throw, which the catch below
                        // reports as 10006.
                        JSONArray picJsonArray = new JSONArray(resultObj.optString("data", ""));
                        // docId is taken from the top level of the response, not from data, and
                        // defaults to "-1".
                        docDetailBean.id = resultObj.optString("docId", "-1");
                        // The anonymous TypeToken subclass keeps the List<PicturesBean> element
                        // type that Gson needs to build typed list entries.
                        Type listType = new TypeToken<List<PicturesBean>>() {
                        }.getType();
                        docDetailBean.pictures = new Gson().fromJson(picJsonArray.toString(), listType);
                        callback.onDataLoaded(docDetailBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onDataLoadFail(10006, e.toString());
                        }
                    }
                }
            }
        });
    }

    /**
     * Each completed, non-cancelled list request ends in one of these: a non-empty list, an empty
     * result, or a failure code with message.
     */
    public interface LoadDocumentListCallback {
        void onDataLoaded(List<DocDataBean> list);

        void onDataNotAvailable();

        void onDataLoadFail(int code, String msg);
    }

    /**
     * Fed by both loadDocument and loadDocumentByUrl; a failure carries -10001 or -10002 from
     * loadDocument, 10006 from the link load, or a server code from either.
     */
    public interface LoadDocumentCallback {
        void onDataLoaded(DocDetailBean detail);

        void onDataLoadFail(int code, String msg);
    }


}
