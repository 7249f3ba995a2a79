/*
 * Retrofit endpoints that take the full URL, headers and parameters on every call; both decode the
 * body into a ResponseEntry wrapping an untyped map.
 */
package com.evmevik.feature_common_base.net;

import com.evmevik.nettier.publish.response.ResponseEntry;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The Url argument replaces the base URL, and FormUrlEncoded makes postData send its params as a
 * form-encoded body.
 */
public interface ApiService {
    // GET请求，使用动态 URL
    @GET
    Call<ResponseEntry<Map<Object, Object>>> fetchData(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> queryParams
    );

    // POST表单请求，使用动态 URL，通过 HeaderMap 配置请求头信息
    @FormUrlEncoded
    @POST
    Call<ResponseEntry<Map<Object, Object>>> postData(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @FieldMap Map<String, String> params
    );
}
