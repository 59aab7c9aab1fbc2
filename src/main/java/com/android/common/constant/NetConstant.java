package com.android.common.constant;

/**
 * Server addresses and network settings. Every address derives from one server root, read from
 * the system property "yswb.server" (default http://127.0.0.1:8910/), so a run or a test can point
 * the app at another server.
 */
public class NetConstant {

    /**
     * Read once, when the class is first loaded: set the property before anything touches
     * NetConstant, because later changes are ignored.
     */
    private static final String SERVER = withSlash(System.getProperty("yswb.server", "http://127.0.0.1:8910/"));

    /**
     * Timeouts in milliseconds (RetrofitHelper passes them with TimeUnit.MILLISECONDS).
     */
    public static final int CONNECT_TIMEOUT = 20000;
    /**
     * 20 s to connect, 30 s to read.
     */
    public static final int READ_TIMEOUT = 30000;

    /**
     * API base: ApiService paths start at the server root ("/api/..." or "api/...").
     */
    public static final String URL_DEV = SERVER;
    /**
     * Image upload base (RetrofitHelper.getInstance(true)); relative image paths are also resolved
     * against it.
     */
    public static final String NEW_BASE_DEV_PICTURE = SERVER;
    /**
     * H5 pages live under "h5/": callers append "customer", "evaluation", "pro/detail/..." and so on.
     */
    public static final String H5_URL = SERVER + "h5/";
    public static final String PRODUCT_DETAIL_URL = H5_URL;
    /**
     * Bases of the WeChat (api.weixin.qq.com) and QQ (graph.qq.com) open APIs that LoginPresenter calls by
     * full URL ("sns/...", "user/get_user_info"): from the same setting, like every other address.
     */
    public static final String WX_API_URL = SERVER;
    public static final String QQ_API_URL = SERVER;

    /**
     * Text shown when a request fails for lack of a connection.
     */
    public static final String ERROR_NET = "网络连接失败，请检查网络后重试";

    // Retrofit needs a base URL ending in "/".
    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
