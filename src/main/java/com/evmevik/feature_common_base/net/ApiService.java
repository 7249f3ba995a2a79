package com.evmevik.feature_common_base.net;

import com.evmevik.nettier.publish.response.ResponseEntry;

import java.util.Map;

import retrofit2.Call;

import zn.FieldMap;
import zn.FormEncoded;
import zn.GET;
import zn.HeaderMap;
import zn.PostRequest;
import zn.QueryMap;
import zn.Url;

public interface ApiService {
    // GET请求，使用动态 URL
    @GET
    Call<ResponseEntry<Map<Object, Object>>> fetchData(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> queryParams
    );

    // POST表单请求，使用动态 URL，通过 HeaderMap 配置请求头信息
    @FormEncoded
    @PostRequest
    Call<ResponseEntry<Map<Object, Object>>> postData(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @FieldMap Map<String, String> params
    );
}
