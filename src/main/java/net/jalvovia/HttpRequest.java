/*
 * Sends one HTTP call and delivers its parsed result. execute gathers the parameters through
 * getSignedParams and buildParams: game or uid values, device values, and an is_encode flag, with
 * the business values encrypted into a single request_data field. It signs them, then enqueues a
 * POST form or a GET URL on the shared OkHttp client. OkHttp's callback reaches handleResponse,
 * which parses the body through parseResponse and parseBody into T, using the type argument of a
 * subclass. It then posts success or failure to the ResponseCallback via ThreadUtils.post. logTag
 * and logger are static and overwritten by every construction, so they always name the most
 * recently created request.
 */
package net.jalvovia;

import android.content.Context;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.maintainer.DeviceIds;
import app.maintainer.Logger;
import app.maintainer.ThreadUtils;
import app.maintainer.VersionFormatterKt;
import crypto.Codec;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 基础请求类
 *
 * @param <T> 泛型
 */
public class HttpRequest<T> {
    /**
     * Set only by parseBody when the reply has a "status" key, and kept across calls. A reply
     * without that key reuses the previous value, which starts at 0.
     */
    public int statusCode;
    public final RequestParams<T> requestParams;
    public final Context context;
    public final Gson gson;

    public static Logger.LogTag logger;
    public final ResponseCallback<T> callback;
    public static String logTag;


    /**
     * requestParams must be non-null, because its callback is read right away. Keeping only the
     * application context avoids holding an Activity for the lifetime of the call.
     */
    public HttpRequest(Context context, RequestParams<T> requestParams, String requestName) {
        logTag = "http_" + requestName;
        logger = new Logger.LogTag(logTag);

        this.requestParams = requestParams;
        gson = new Gson();
        callback = requestParams.callback;

        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * 根据RequestParams与是否加密参数，组装最终参数
     */
    public final TreeMap<String, String> buildParams(Map<String, String> params) {

        final TreeMap<String, String> finalParams = new TreeMap<>();

        // When the path string set on RequestParams equals the configured uidPath, only the client
        // id is added, as "uid". Every other path gets the pay SDK and game fields instead.
        if (requestParams != null && !TextUtils.isEmpty(requestParams.encrypt) && requestParams.encrypt.equals(uidPath)) {
            if (!TextUtils.isEmpty(requestParams.clientId)) {
                params.put("uid", requestParams.clientId);
            }
        } else {
            addGameParams(params);
        }

        // 获取设备参数
        addDeviceParams(finalParams);

        if (shouldEncode()) {
            addEncodeFlag(params);
            if (!TextUtils.isEmpty(encryptJsonParams(params))) {
                finalParams.put("request_data", encryptJsonParams(params));
            }
        } else {
            finalParams.putAll(params);
        }
        return finalParams;
    }

    /**
     * Called on the map before it is encrypted, so the flag ends up inside the encrypted payload
     * rather than beside it.
     */
    public static void addEncodeFlag(Map<String, String> params) {
        params.put("is_encode", "1");
    }

    /**
     * 添加设备参数
     *
     * @param params 请求参数列表。
     */
    public final void addDeviceParams(Map<String, String> params) {
        // Without a context no device field is added at all, including clientid, even though
        // clientid does not need a context.
        if (context == null) {
            return;
        }

        String androidVer = String.valueOf(DeviceIds.getOsVersion());
        if (!TextUtils.isEmpty(androidVer)) {
            params.put("osver", androidVer);
        }

        String language = DeviceIds.getLanguage(context);
        params.put("planguage", language);

        String network = DeviceIds.getNetworkType(context);
        params.put("network_type", network);

        String countryCode = DeviceIds.getCountry(context);
        params.put("country", countryCode);

        String model = DeviceIds.getModel();
        params.put("mod", model);

        String brand = DeviceIds.getBrand();
        params.put("brd", brand);

        if (requestParams != null && !TextUtils.isEmpty(requestParams.clientId)) {
            params.put("clientid", requestParams.clientId);
        }

        String gaid = DeviceIds.getGaid();
        if (!TextUtils.isEmpty(gaid)) {
            params.put("gaid", gaid);
        }

        String sid = DeviceIds.getSid();
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);

            // Java's % keeps the sign of the dividend, hence the abs. For example, a hash of -1234
            // gives -34, which becomes 34, so bucket is always between 0 and 99.
            params.put("bucket",
                    String.valueOf(Math.abs(sid.hashCode() % 100))
            );
        }
    }


    /**
     * 添加游戏参数
     *
     * @param params 请求参数列表。
     */
    public final void addGameParams(Map<String, String> params) {
        // These three version fields are added even when the context is null; only the app fields
        // below need it.
        params.put("pay_sdk_anm", "pay_sdk");
        params.put("pay_sdk_ver_name", "4.3.18");
        params.put("pay_sdk_ver_code", VersionFormatterKt.toVersionCode("4.3.18"));

        if (context == null) {
            return;
        }

        String gameName = DeviceIds.getAppName(context);
        if (!TextUtils.isEmpty(gameName)) {
            params.put("game_name", gameName);
        }

        String gamePkg = DeviceIds.getPackageName(context);
        if (!TextUtils.isEmpty(gamePkg)) {
            params.put("game_pkg", gamePkg);
        }

        String cName = DeviceIds.getVersionName(context);
        if (!TextUtils.isEmpty(cName)) {
            params.put("game_ver_name", cName);
        }

        String cCode = String.valueOf(DeviceIds.getVersionCode(context));

        if (!TextUtils.isEmpty(cCode)) {
            params.put("game_ver_code", cCode);
        }
    }


    /**
     * These values are read from the AppConfig singleton once, when the class is initialized.
     * Later changes to the config do not reach them. buildParams compares uidPath against the
     * request path.
     */
    public static final String appKey = AppConfig.getInstance().getAppKey();

    public static final String appSecret = AppConfig.getInstance().getAppSecret();

    public static final String apiDomain = AppConfig.getInstance().getApiDomain();

    public static final String apiPath = AppConfig.getInstance().getApiPath();

    public static final String signKey = AppConfig.getInstance().getSignKey();

    public static final String signSecret = AppConfig.getInstance().getSignSecret();

    public static final String payVersion = AppConfig.getInstance().getPayVersion();

    public static final String payName = AppConfig.getInstance().getPayName();

    public static final String payChannel = AppConfig.getInstance().getPayChannel();

    public static final String payCurrency = AppConfig.getInstance().getPayCurrency();

    public static final String payStatus = AppConfig.getInstance().getPayStatus();

    public static final String payMerchant = AppConfig.getInstance().getPayMerchant();

    public static final String payOrder = AppConfig.getInstance().getPayOrder();

    public static final String payToken = AppConfig.getInstance().getPayToken();

    public static final String payNonce = AppConfig.getInstance().getPayNonce();

    public static final String payTimestamp = AppConfig.getInstance().getPayTimestamp();

    public static final String uidPath = AppConfig.getInstance().getUidPath();


    /**
     * 组装并处理最终请求参数
     */
    public final Map<String, String> getSignedParams() {
        Map<String, String> finalParams = buildParams(requestParams.params);
        Map<String, String> signedParams = com.base.paysdk.pay.util.RequestParams.signParams(finalParams);
        // Debug builds log the full URL and every signed parameter.
        if (Logger.isDebug()) {
            Log.w(logTag, requestParams.baseUrl + requestParams.encrypt);
            Log.w(logTag, "param ->" + Arrays.toString(signedParams.entrySet().toArray()));
        }
        return signedParams;
    }

    /*是否加密参数，若返回false不加密*/
    public boolean shouldEncode() {
        return true;
    }

    /**
     * Overridable hook that encryptJsonParams uses for the serialized JSON.
     */
    public String encrypt(String s) {
        return Codec.encrypt(s);
    }

    /*对参数加密*/
    public final String encryptJsonParams(Map<String, String> params) {
        try {
            JSONObject object = new JSONObject();

            Set<Map.Entry<String, String>> entrySet = params.entrySet();

            Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();

            while (iterator.hasNext()) {

                Map.Entry<String, String> next = iterator.next();

                String key = next.getKey();
                String value = next.getValue();

                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    object.put(key, value);
                }
            }
            return encrypt(object.toString());
        } catch (Exception t) {
            return null;
        }
    }

    /**
     * Static forwarders used by the anonymous OkHttp callback in execute.
     */
    public static void notifyFailure(HttpRequest<?> request, IOException ex) {
        request.dispatchFailure(ex);
    }

    public static void notifyResponse(HttpRequest<?> request, Response response) {
        request.handleResponse(response);
    }

    /**
     * Runs on the thread ThreadUtils.post targets. An exception thrown by the callback is logged
     * and does not propagate.
     */
    public final void deliverFailure(IOException ex) {
        try {
            callback.onFailure(ex, this);
        } catch (Exception t) {
            Logger.error(logger, "network onFailure exception=" + t.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * The cast to T is unchecked, so a wrong result type fails inside the callback rather than
     * here. The last argument is true only when OkHttp served the response from its cache. In
     * debug builds a callback exception is rethrown so it is not hidden.
     */
    public final void deliverSuccess(Object result, Response response) {
        try {
            callback.onSuccess((T) result, this, response.cacheResponse() != null);
        } catch (Exception t) {
            Logger.error(logger, "network response exception=" + t.getMessage());
            t.printStackTrace();

            if (Logger.isDebug()) {
                throw t;
            }
        }
    }

    /**
     * A non-successful HTTP status reaches the callback as onFailure with both the exception and
     * the request null, so callbacks must accept nulls.
     */
    public final void deliverEmpty() {
        if (callback == null) {
            return;
        }
        callback.onFailure(null, null);
    }

    public final void deliverException(Exception ex) {
        try {
            callback.onFailure(ex, this);
        } catch (Exception t) {
            Logger.error(logger, "network response exception=" + t.getMessage());

            if (Logger.isDebug()) {
                throw t;
            }
        }
    }

    /**
     * 请求失败后，IOException
     */
    public final void dispatchFailure(final IOException ex) {
        if (callback == null) {
            return;
        }
        ThreadUtils.post(() -> deliverFailure(ex));
    }

    /**
     * 请求成功回调，接口错误码回调，json解析，errorCode Error
     */
    public final void handleResponse(Response response) {
        try {
            if (response.isSuccessful()) {
                final T responseObject = parseResponse(response);
                if (callback == null) {
                    return;
                }
                ThreadUtils.post(() -> deliverSuccess(responseObject, response));
            } else {
                ThreadUtils.post(this::deliverEmpty);
            }
        } catch (Exception ex) {
            Logger.error(logger, "network response exception=" + ex.getMessage());
            if (callback == null) {
                return;
            }
            final Exception exception = ex;
            ThreadUtils.post(() -> deliverException(exception));
        } finally {
            if (response != null) {
                final ResponseBody body = response.body();
                if (body != null) {
                    body.close();
                }
            }
        }
    }

    /**
     * 解析Body
     */
    public final T parseResponse(Response response) throws Exception {
        if (response == null) {
            return null;
        }

        ResponseBody body = response.body();

        if (body == null) {
            return null;
        }
        byte[] bodyBytes = body.bytes();
        if (bodyBytes == null) {
            return null;
        }

        String responseBody = null;
        try {
            responseBody = new String(bodyBytes, com.base.paysdk.pay.util.RequestParams.getCharset(response));

            Logger.debug(logger, responseBody);
            return parseBody(responseBody);
        } catch (Error err) {
            err.printStackTrace();
            return null;
        }
    }

    /**
     * Json解析方式
     */
    public T parseBody(String json) {
        try {
            JsonObject rootObj = JsonParser.parseString(json).getAsJsonObject();
            if (rootObj.has("status")) {
                statusCode = rootObj.get("status").getAsInt();
                if (statusCode != 1) {
                    return gson.fromJson(json, getResultClass());
                }
            }

            JsonElement s = rootObj;
            if (rootObj.has("data")) {
                s = rootObj.get("data");
            }

            if (s != null && !s.isJsonNull() && statusCode == 1) {

                if (s.isJsonObject()) {
                    return gson.fromJson(s, getResultClass());
                }
                if (shouldEncode()) {
                    // A JSON string primitive is decrypted as its raw text; any other non-object
                    // element is decrypted from its JSON text form.
                    String res = Codec.decrypt(s.isJsonPrimitive() ? s.getAsString() : s.toString());
                    if (!TextUtils.isEmpty(res)) {
                        return gson.fromJson(res, getResultClass());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return null;
    }

    /**
     * Only works when this object's class directly extends HttpRequest with a concrete class
     * argument, e.g. a subclass of HttpRequest<Foo>. On a plain HttpRequest the superclass is
     * Object, and the cast throws ClassCastException.
     */
    public Class<T> getResultClass() {
        Type genericSuperclass = getClass().getGenericSuperclass();
        if (genericSuperclass != null) {
            return (Class<T>) ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
        }
        return null;
    }

    public void execute() {
        // In a non-debug build the process is killed if a debugger is attached, before any request
        // is built.
        if (!Logger.isDebug() && Debug.isDebuggerConnected()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        try {

            Map<String, String> finalParams = getSignedParams();

            final Request.Builder builder = new Request.Builder();

            // The URL is baseUrl followed by the string stored by setPath. A GET replaces it below
            // with one that also carries the parameters.
            builder.url(requestParams.baseUrl + requestParams.encrypt);

            // Tagging with this lets the Call or Request be matched back to this HttpRequest.
            builder.tag(this);

            final FormBody.Builder postBodyBuilder = new FormBody.Builder();

            final Iterator<Map.Entry<String, String>> iterator = finalParams.entrySet().iterator();


            // A null method counts as not GET, so it is sent as a POST form; entries with a null
            // key or value are skipped.
            if (!"GET".equals(requestParams.method)) {
                while (iterator.hasNext()) {
                    final Map.Entry<String, String> sorted = iterator.next();
                    if (sorted.getValue() == null || sorted.getKey() == null) {
                        continue;
                    }
                    // 将参数放入请求体
                    postBodyBuilder.add(sorted.getKey(), String.valueOf(sorted.getValue()));
                }
                builder.post(postBodyBuilder.build());
            } else {
                builder.url(com.base.paysdk.pay.util.RequestParams.buildUrl(requestParams.baseUrl, requestParams.encrypt, finalParams));
            }

            // Forces a network fetch, so results are never served only from cache.
            builder.cacheControl(CacheControl.FORCE_NETWORK);

            final Request request = builder.build();

            // enqueue returns at once; OkHttp runs these callbacks on its own threads, and they
            // hand off to handleResponse or dispatchFailure.
            HttpClient.getClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    HttpRequest.notifyFailure(HttpRequest.this, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    HttpRequest.notifyResponse(HttpRequest.this, response);
                }
            });
        } catch (Exception ex) {
            // Any failure while building or enqueuing is reported as a failure with a null
            // exception.
            dispatchFailure(null);
        }
    }
}
