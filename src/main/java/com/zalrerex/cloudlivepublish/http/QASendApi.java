/*
 * Retrofit interface that POSTs a form-encoded action, access token, content and reply id to the
 * live interaction endpoint.
 */
package com.zalrerex.cloudlivepublish.http;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface QASendApi {
    @POST("/live/interaction.php")
    @FormUrlEncoded
    Call<ResponseBody> call(@Field("action") String action, @Field("access_token") String accessToken, @Field("content") String content, @Field("replyId") String replyId);
}
