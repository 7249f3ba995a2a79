/*
 * Builds, signs and sends one HTTP request through a shared OkHttp client, then parses the reply
 * into T and reports it to a ResponseListener on the main thread. execute calls buildSignedParams,
 * which adds game and device fields, encrypts the caller's parameters into request_data when
 * isEncrypted holds, and signs the result; the map goes out as a form body, or as a query string
 * for GET. OkHttp's callback passes the reply to handleResponse, which parses it with parseBody
 * and parseJson and closes the body. requestTag and logTag are static, so every new request
 * overwrites them for all instances.
 */
package com.evmevik.network;

import android.content.Context;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evmevik.pay.log.XEncode;
import com.evmevik.pay.util.HttpSettingUtil;
import com.evmevik.util.AppUtils;
import com.evmevik.util.LogUtil;
import com.evmevik.util.ThreadManager;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class BaseVMRequest<T> {
    public static String requestTag;
    public int status;
    public static LogUtil.Tag logTag;
    public final ResponseListener<T> listener;
    public final Builder<T> builder;
    public final Gson gson;
    public final Context context;

    /**
     * Each of these is read once when the class initialises, so later changes to the held config
     * do not reach them.
     */
    public static final String appId = ConfigHolder.getNetConfig().getAppId();
    public static final String appKey = ConfigHolder.getNetConfig().getAppKey();
    public static final String channelId = ConfigHolder.getNetConfig().getChannelId();
    public static final String baseUrl = ConfigHolder.getNetConfig().getBaseUrl();
    public static final String serverHost = ConfigHolder.getNetConfig().getServerHost();
    public static final String gameId = ConfigHolder.getNetConfig().getGameId();
    public static final String extraParam = ConfigHolder.getNetConfig().getExtraParam();
    public static final String clientSecret = ConfigHolder.getNetConfig().getClientSecret();
    public static final String payAppId = ConfigHolder.getNetConfig().getPayAppId();
    public static final String payAppKey = ConfigHolder.getNetConfig().getPayAppKey();
    public static final String bankCardListPath = ConfigHolder.getNetConfig().getBankCardListPath();
    public static final String delBankCardPath = ConfigHolder.getNetConfig().getDelBankCardPath();

    static {
        ConfigHolder.getNetConfig().getCityPath();
    }

    public static final String token = ConfigHolder.getNetConfig().getToken();
    public static final String cancelPath = ConfigHolder.getNetConfig().getCancelPath();
    public static final String signKey = ConfigHolder.getNetConfig().getSignKey();
    public static final String logPath = ConfigHolder.getNetConfig().getLogPath();


    /**
     * Subclasses return false to send parameters unencrypted; true here also lets parseJson
     * decrypt non-object data.
     */
    public boolean isEncrypted() {
        return true;
    }

    /**
     * builder must not be null, since its listener is read here. Only the application context is
     * kept; a null context stays null, which turns addDeviceInfo into a no-op and limits
     * addGameInfo to the SDK fields.
     */
    public BaseVMRequest(Context context, Builder<T> builder, String tag) {
        requestTag = "http_" + tag;
        logTag = new LogUtil.Tag(requestTag);
        this.builder = builder;
        this.gson = new Gson();
        this.listener = builder.listener;
        this.context = context != null ? context.getApplicationContext() : null;
    }

    /**
     * Called from the OkHttp callback in execute, off the main thread; both targets move listener
     * calls to the main thread themselves.
     */
    public static void dispatchFailure(BaseVMRequest request, IOException e) {
        request.postFailure(e);
    }

    public static void dispatchResponse(BaseVMRequest request, Response response) {
        request.handleResponse(response);
    }

    /**
     * Written into the caller's map before encryption, so the flag travels inside request_data,
     * not as its own field.
     */
    public static void addEncodeFlag(Map<String, String> params) {
        params.put("is_encode", "1");
    }

    /**
     * An exception thrown by the listener is logged, not rethrown.
     */
    private void notifyFailure(IOException e) {
        try {
            listener.onError(e, this);
        } catch (Exception e1) {
            LogUtil.logError(logTag, "network onFailure exception=" + e1.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The last argument tells the listener whether OkHttp attached a cached response. A listener
     * exception is rethrown only in debug mode; otherwise it is logged.
     */
    private void notifySuccess(T data, Response response) {
        try {
            listener.onSuccess(data, this, response.cacheResponse() != null);
        } catch (Exception e) {
            LogUtil.logError(logTag, "network response exception=" + e.getMessage());
            e.printStackTrace();
            if (LogUtil.isDebugMode()) {
                throw e;
            }
        }
    }

    /**
     * Used for non-2xx replies: the listener gets onError with both the exception and the request
     * null, so listeners must accept both nulls.
     */
    private void notifyEmpty() {
        if (listener == null) {
            return;
        }
        listener.onError(null, null);
    }

    /**
     * Reports a parse failure; as in notifySuccess, a listener exception escapes only in debug
     * mode.
     */
    private void notifyError(Exception e) {
        try {
            listener.onError(e, this);
        } catch (Exception e1) {
            LogUtil.logError(logTag, "network response exception=" + e1.getMessage());
            if (LogUtil.isDebugMode()) {
                throw e1;
            }
        }
    }

    /**
     * Device fields go into the outgoing map unencrypted. osver, clientid, gaid and sid are added
     * only when non-empty. bucket is derived from sid: its hash modulo 100 lies in -99..99 and abs
     * maps that to 0..99, so a hash of -1234 gives -34 and bucket 34.
     */
    public final void addDeviceInfo(Map<String, String> params) {

        if (context == null) {
            return;
        }

        String version = String.valueOf(AppUtils.getOsVersion());
        if (!TextUtils.isEmpty(version)) {
            params.put("osver", version);
        }

        params.put("planguage", AppUtils.getLanguage(context));
        params.put("network_type", AppUtils.getNetworkType(context));
        params.put("country", AppUtils.getCountry(context));
        params.put("mod", AppUtils.getModel());
        params.put("brd", AppUtils.getBrand());
        if (builder != null && !TextUtils.isEmpty(builder.clientId)) {
            params.put("clientid", builder.clientId);
        }
        String gaid = AppUtils.getGaid();
        if (!TextUtils.isEmpty(gaid)) {
            params.put("gaid", gaid);
        }
        String sid = AppUtils.getSid();
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
            params.put("bucket", String.valueOf(Math.abs(sid.hashCode() % 100)));
        }
    }

    /**
     * The three SDK fields are added even without a context; the game fields need a context and
     * are skipped when empty.
     */
    public final void addGameInfo(Map<String, String> params) {
        params.put("pay_sdk_anm", "pay_sdk");
        params.put("pay_sdk_ver_name", "1.2.4");
        params.put("pay_sdk_ver_code", String.valueOf(124L));

        if (context == null) {
            return;
        }

        String game_name = AppUtils.getAppName(context);
        if (!TextUtils.isEmpty(game_name)) {
            params.put("game_name", game_name);
        }

        String game_pkg = AppUtils.getPackageName(context);
        if (!TextUtils.isEmpty(game_pkg)) {
            params.put("game_pkg", game_pkg);
        }

        String game_ver_name = AppUtils.getVersionName(context);
        if (!TextUtils.isEmpty(game_ver_name)) {
            params.put("game_ver_name", game_ver_name);
        }

        String game_ver_code = String.valueOf(AppUtils.getVersionCode(context));
        if (!TextUtils.isEmpty(game_ver_code)) {
            params.put("game_ver_code", game_ver_code);
        }
    }

    /**
     * Returns a TreeMap, so parameters come out in key order. The caller's params map is changed:
     * the game fields or uid, and the encode flag, are written into it, while device fields go
     * straight into the result. Without encryption, the caller's entries are copied last and
     * replace device fields with the same key. With a path equal to logPath and clientId "u1",
     * uid=u1 is added in place of the game fields.
     */
    public final TreeMap<String, String> buildParams(Map<String, String> params) {
        TreeMap<String, String> hashMap = new TreeMap<>();

        // Log requests carry the uid instead of the game info
        boolean gameOrder = builder == null || TextUtils.isEmpty(builder.path) || !builder.path.equals(logPath);

        if (gameOrder) {
            addGameInfo(params);
        } else if (!TextUtils.isEmpty(builder.clientId)) {
            params.put("uid", builder.clientId);
        }

        addDeviceInfo(hashMap);

        if (isEncrypted()) {
            addEncodeFlag(params);
            // A null or empty encoding leaves request_data out, so the request carries only the
            // device fields.
            if (!TextUtils.isEmpty(encodeRequestData(params))) {
                hashMap.put("request_data", encodeRequestData(params));
            }
        } else {
            hashMap.putAll(params);
        }
        return hashMap;
    }

    /**
     * If builder.params is null, buildParams throws, and execute turns that into
     * postFailure(null). Debug mode logs the URL and every signed parameter.
     */
    public final Map<String, String> buildSignedParams() {
        Map<String, String> params = HttpSettingUtil.signParams(buildParams(builder.params));
        if (LogUtil.isDebugMode()) {
            Log.w(requestTag, builder.baseUrl + builder.path);
            Log.w(requestTag, "param ->" + Arrays.toString(params.entrySet().toArray()));
        }
        return params;
    }

    /**
     * Overridable hook that sets how request_data is encrypted.
     */
    public String encode(String data) {
        return XEncode.encrypt(data);
    }

    /**
     * Entries with an empty or null key or value are dropped before serialising, so {a=1, b=""}
     * encodes only {"a":"1"}. Any exception gives null.
     */
    public final String encodeRequestData(Map<String, String> params) {
        try {
            JSONObject json = new JSONObject();

            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    json.put(key, value);
                }
            }
            return encode(json.toString());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Without a listener nothing is scheduled. The exception is null when execute failed before
     * sending.
     */
    public final void postFailure(IOException e) {
        if (listener == null) {
            return;
        }
        ThreadManager.runOnMainThread(() -> notifyFailure(e));
    }

    /**
     * A 2xx reply is parsed on the OkHttp thread and delivered through onSuccess; other statuses
     * go to notifyEmpty, which checks for a missing listener itself. Parse exceptions go to
     * notifyError. The finally closes the body on every path; parseBody has already read it in
     * full, so the scheduled calls touch only the Response object.
     */
    public final void handleResponse(Response response) {
        try {
            if (response.isSuccessful()) {
                T data = parseBody(response);
                if (listener != null) {
                    ThreadManager.runOnMainThread(() -> notifySuccess(data, response));
                }
            } else {
                ThreadManager.runOnMainThread(this::notifyEmpty);
            }
        } catch (Exception e) {
            LogUtil.logError(logTag, "network response exception=" + e.getMessage());
            if (listener != null) {
                ThreadManager.runOnMainThread(() -> notifyError(e));
            }
        } finally {
            if (response != null && response.body() != null) {
                response.body().close();
            }
        }
    }

    /**
     * Returns null for a missing response or body. The bytes are decoded with the charset
     * HttpSettingUtil picks for this response. Errors thrown while decoding or parsing are printed
     * and give null, while exceptions pass up to handleResponse.
     */
    public final T parseBody(Response response) throws Exception {
        if (response == null) {
            return null;
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return null;
        }
        byte[] bytes = responseBody.bytes();
        if (bytes == null) {
            return null;
        }
        try {
            String str = new String(bytes, HttpSettingUtil.getResponseCharset(response));
            LogUtil.logDebug(logTag, str);
            return parseJson(str);
        } catch (Error e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * status is an instance field, and a reply without a status keeps its earlier value, 0 on a
     * fresh request, so such a reply gives null. Any status other than 1 maps the whole reply to
     * T, for example {"status":0,"msg":"x"}. With status 1, data is used (or the root if data is
     * absent): a JSON object maps directly, and anything else is decrypted when encryption is on,
     * so {"status":1,"data":"abc"} parses the decrypted text of "abc".
     */
    public T parseJson(String json) {
        try {
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            JsonElement response = root;
            if (root.has("status")) {
                status = root.get("status").getAsInt();
                if (status != 1) {
                    return gson.fromJson(json, getResponseType());
                }
            }

            if (status == 1) {
                if (root.has("data")) {
                    response = root.get("data");
                }
                if (response == null || response.isJsonNull()) {
                    return null;
                }

                if (response.isJsonObject()) {
                    return gson.fromJson(response, getResponseType());
                }

                if (isEncrypted()) {
                    // A string is decrypted as its raw text; arrays, numbers and other values are
                    // decrypted from their JSON text.
                    String decrypt = XEncode.decrypt(response.isJsonPrimitive() ? response.getAsString() : response.toString());
                    if (!TextUtils.isEmpty(decrypt)) {
                        return gson.fromJson(decrypt, getResponseType());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Wrapping makes every parse exception reach handleResponse and, from there, onError.
            throw new RuntimeException(e);
        }
        // Null data or an empty decryption result give null, and the listener still gets
        // onSuccess; a parse failure reaches handleResponse and the listener's onError.
        return null;
    }

    /**
     * Resolves T from the subclass declaration: a class declared as extends BaseVMRequest<User>
     * yields User.class.
     */
    public Class<T> getResponseType() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass != null) {
            // Works only when the direct superclass is parameterised with a class. Otherwise the
            // cast throws, which parseJson passes on as a parse failure.
            return (Class<T>) ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return null;
    }

    /**
     * Sends asynchronously and returns at once; results arrive through the listener. Outside debug
     * mode, an attached debugger ends the process before anything is built. Any exception while
     * building the request becomes postFailure(null), so onError gets a null exception.
     */
    public void execute() {
        if (!LogUtil.isDebugMode() && Debug.isDebuggerConnected()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        try {
            Map<String, String> params = buildSignedParams();
            Request.Builder builder = new Request.Builder();
            // This URL holds for POST; for GET it is replaced below by one that carries the params
            // as a query string.
            builder.url(this.builder.baseUrl + this.builder.path);
            builder.tag(this);
            FormBody.Builder formData;
            Iterator<Map.Entry<String, String>> iterator;

            formData = new FormBody.Builder();
            iterator = params.entrySet().iterator();

            // Any method other than exactly "GET", including null, sends a POST form.
            if (!"GET".equals(this.builder.method)) {

                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();

                    // Entries with a null key or value are left out of the form.
                    if (next.getValue() != null && next.getKey() != null) {
                        formData.add(next.getKey(), String.valueOf(next.getValue()));
                    }
                }

                builder.post(formData.build());

            } else {
                String url = HttpSettingUtil.buildUrl(this.builder.baseUrl, this.builder.path, params);
                builder.url(url);
            }
            // The request always goes to the network and skips OkHttp's cache.
            builder.cacheControl(CacheControl.FORCE_NETWORK);
            Request request = builder.build();

            OkHttpSingleton
                    .getClient()
                    .newCall(request)
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(@NotNull Call call, @NotNull IOException e) {
                            dispatchFailure(BaseVMRequest.this, e);
                        }

                        @Override
                        public void onResponse(@NotNull Call call, @NotNull Response response) {
                            dispatchResponse(BaseVMRequest.this, response);
                        }
                    });
        } catch (Exception e) {
            postFailure(null);
        }
    }
}
