package com.brinora.utils;

/**
 * Where each request goes. The server's address is one setting, the system property
 * "matrimony.server.url"; each request code has its own path under it.
 */
public class UrlGenerator {

    public static final String SERVER_URL_PROPERTY = "matrimony.server.url";

    /** The base URL, ending in "/". */
    public static String getRetrofitBaseUrl(int requestCode) {
        String url = System.getProperty(SERVER_URL_PROPERTY, "http://localhost/");
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The session-monitoring SDK's collector: "collector" under the server's address, or null
     * while no server is set (the SDK then refuses to start).
     */
    public static String getCollectorUrl() {
        return System.getProperty(SERVER_URL_PROPERTY) == null ? null : getRetrofitBaseUrl(0) + "collector";
    }

    /** The chat socket's server: "chat/" under the server's address. */
    public static String getChatServerUrl() {
        return getRetrofitBaseUrl(0) + "chat/";
    }

    /** The path of a request code, relative to the base URL. */
    public static String getRetrofitRequestUrlForPost(int requestCode) {
        return "service/" + requestCode;
    }
}
