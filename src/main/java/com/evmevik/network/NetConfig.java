/*
 * Holds the network settings that BaseVMRequest copies into its static constants when that class
 * loads. Instances come from the nested Builder: its constructor reads ids, keys, the base URL,
 * the token and the sign key from PayApi.INSTANCE and fills fixed defaults for the server host and
 * the paths. Setters override some of these, and build copies every field into a new NetConfig
 * through the static setters. All fields stay public and writable after build.
 */
package com.evmevik.network;

public class NetConfig {
    /**
     * BaseVMRequest reads these through the getters, once, into static final constants, so writes
     * made after it loads do not reach requests.
     */
    public String appId;
    public String appKey;
    public String channelId;
    public String baseUrl;
    public String gameId;
    public String extraParam;
    public String clientSecret;
    public String payAppId;
    public String payAppKey;
    public String bankCardListPath;
    public String delBankCardPath;
    public String cityPath;
    public String token;
    public String logPath;
    public String signKey;
    public String cancelPath;
    public boolean debugMode;
    public String serverHost;

    /**
     * Only appId, appKey, gameId, debugMode and serverHost have fluent setters; the other fields
     * are public and may be assigned directly before build.
     */
    public static class Builder {
        public String appId;
        public String appKey;
        public String channelId;
        public String baseUrl;
        public String gameId;
        public String extraParam;
        public String clientSecret;
        public String payAppId;
        public String payAppKey;
        public String bankCardListPath;
        public String delBankCardPath;
        public String cityPath;
        public String token;
        public String logPath;
        public String cancelPath;
        public boolean debugMode;
        public String serverHost;
        public String signKey;

        /**
         * PayApi's values are copied when the builder is constructed; later changes on PayApi do
         * not update an existing builder.
         */
        public Builder() {
            this.appId = PayApi.INSTANCE.getAppId();
            this.appKey = PayApi.INSTANCE.getAppKey();
            this.channelId = PayApi.INSTANCE.getChannelId();
            this.baseUrl = PayApi.INSTANCE.getBaseUrl();
            this.gameId = PayApi.INSTANCE.getGameId();
            this.payAppId = PayApi.INSTANCE.getPayAppId();
            this.payAppKey = PayApi.INSTANCE.getPayAppKey();
            this.serverHost = "http://203.0.113.1:8019";
            // extraParam and clientSecret start as empty strings, not null.
            this.extraParam = "";
            this.clientSecret = "";
            // These paths are appended to a base URL by the request Builder, not stored as full
            // URLs.
            this.bankCardListPath = "/api/pay/pay/get_bank_card_list";
            this.delBankCardPath = "/api/pay/pay/del_bank_card";
            this.cityPath = "/api/pay/pay/get_city";
            this.token = PayApi.INSTANCE.getToken();
            this.signKey = PayApi.INSTANCE.getSignKey();
            // BaseVMRequest compares each request path with this value; a match sends uid in place
            // of the game fields.
            this.logPath = "/log";
            this.cancelPath = "/api/pay/pay/cancel";
            // Debug mode is off unless setDebugMode(true) is called.
            this.debugMode = false;
        }

        public Builder setServerHost(String serverHost) {
            this.serverHost = serverHost;
            return this;
        }


        /**
         * Each call creates a fresh NetConfig and copies all eighteen builder fields, so one
         * builder can produce several independent configs, and later builder changes do not touch
         * configs already built.
         */
        public NetConfig build() {
            NetConfig config = new NetConfig();
            NetConfig.setAppId(config, appId);
            NetConfig.setAppKey(config, appKey);
            NetConfig.setChannelId(config, channelId);
            NetConfig.setBaseUrl(config, baseUrl);
            NetConfig.setServerHost(config, serverHost);
            NetConfig.setGameId(config, gameId);
            NetConfig.setExtraParam(config, extraParam);
            NetConfig.setClientSecret(config, clientSecret);
            NetConfig.setPayAppId(config, payAppId);
            NetConfig.setPayAppKey(config, payAppKey);
            NetConfig.setBankCardListPath(config, bankCardListPath);
            NetConfig.setDelBankCardPath(config, delBankCardPath);
            NetConfig.setCityPath(config, cityPath);
            NetConfig.setToken(config, token);
            NetConfig.setSignKey(config, signKey);
            NetConfig.setLogPath(config, logPath);
            NetConfig.setCancelPath(config, cancelPath);
            NetConfig.setDebugMode(config, debugMode);
            return config;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setGameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

    }

    /**
     * Each getter returns its field as it stands now, including null where a field was never set
     * or was cleared.
     */
    public boolean isDebugMode() {
        return debugMode;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getSignKey() {
        return signKey;
    }

    public String getGameId() {
        return gameId;
    }

    public String getServerHost() {
        return serverHost;
    }

    public String getPayAppId() {
        return payAppId;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getBankCardListPath() {
        return bankCardListPath;
    }

    public String getDelBankCardPath() {
        return delBankCardPath;
    }

    public String getPayAppKey() {
        return payAppKey;
    }

    public String getCityPath() {
        return cityPath;
    }

    public String getToken() {
        return token;
    }

    public String getLogPath() {
        return logPath;
    }

    public String getCancelPath() {
        return cancelPath;
    }

    /**
     * Each static setter writes one field of the given config and returns the value written; a
     * null config throws NullPointerException.
     */
    public static String setAppId(NetConfig netConfig, String appId) {
        netConfig.appId = appId;
        return appId;
    }

    public static String setAppKey(NetConfig netConfig, String appKey) {
        netConfig.appKey = appKey;
        return appKey;
    }

    public static String setChannelId(NetConfig netConfig, String channelId) {
        netConfig.channelId = channelId;
        return channelId;
    }

    public static String setBaseUrl(NetConfig netConfig, String baseUrl) {
        netConfig.baseUrl = baseUrl;
        return baseUrl;
    }

    public static String setServerHost(NetConfig netConfig, String serverHost) {
        netConfig.serverHost = serverHost;
        return serverHost;
    }

    public static String setGameId(NetConfig netConfig, String gameId) {
        netConfig.gameId = gameId;
        return gameId;
    }

    public static String setExtraParam(NetConfig netConfig, String extraParam) {
        netConfig.extraParam = extraParam;
        return extraParam;
    }

    public static String setClientSecret(NetConfig netConfig, String clientSecret) {
        netConfig.clientSecret = clientSecret;
        return clientSecret;
    }

    public static String setPayAppId(NetConfig netConfig, String payAppId) {
        netConfig.payAppId = payAppId;
        return payAppId;
    }

    public static String setPayAppKey(NetConfig netConfig, String payAppKey) {
        netConfig.payAppKey = payAppKey;
        return payAppKey;
    }

    public static String setBankCardListPath(NetConfig netConfig, String bankCardListPath) {
        netConfig.bankCardListPath = bankCardListPath;
        return bankCardListPath;
    }

    public static String setDelBankCardPath(NetConfig netConfig, String delBankCardPath) {
        netConfig.delBankCardPath = delBankCardPath;
        return delBankCardPath;
    }

    public static String setCityPath(NetConfig netConfig, String cityPath) {
        netConfig.cityPath = cityPath;
        return cityPath;
    }

    public static String setToken(NetConfig netConfig, String token) {
        netConfig.token = token;
        return token;
    }

    public static String setSignKey(NetConfig netConfig, String signKey) {
        netConfig.signKey = signKey;
        return signKey;
    }

    public static String setCancelPath(NetConfig netConfig, String cancelPath) {
        netConfig.cancelPath = cancelPath;
        return cancelPath;
    }

    public static String setLogPath(NetConfig netConfig, String logPath) {
        netConfig.logPath = logPath;
        return logPath;
    }

    public static boolean setDebugMode(NetConfig netConfig, boolean debugMode) {
        netConfig.debugMode = debugMode;
        return debugMode;
    }
}
