// Stand-in for DSBridge-Android (wendu.dsbridge; not served by any registry):
// only the members this app calls.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A WebView that lets the page's dsBridge.js call the methods of registered Java objects.
 * The page calls {@code _dsbridge.call("namespace.method", "{\"data\":arg,\"_dscbstub\":cbName}")};
 * the method must be annotated {@link JavascriptInterface} and take {@code (Object)} (its return
 * value goes back at once) or {@code (Object, CompletionHandler)} (the handler's value goes to the
 * page's callback {@code window[cbName]} later).
 */
public class DWebView extends WebView {
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Only _dsbridge is bound here; DSBridge also registers its built-in _dsb namespace (dsinit,
     * hasNativeMethod, returnValue, closePage), so such page calls get code -1 in this stub.
     */
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return callNative(methodName, argStr);
            }
        }, "_dsbridge");
    }

    /** Exposes the object's @JavascriptInterface methods to the page under the namespace (null: none). */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    private String callNative(String methodName, String argStr) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", -1);
            int dot = methodName.lastIndexOf('.');
            String namespace = dot < 0 ? "" : methodName.substring(0, dot);
            String name = methodName.substring(dot + 1);
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) {
                return result.toString();
            }
            JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            Object data = args.opt("data");
            if (data == JSONObject.NULL) {
                data = null;
            }
            final String callback = args.optString("_dscbstub", null);

            Method async = findMethod(target, name, Object.class, CompletionHandler.class);
            if (async != null) {
                async.invoke(target, data, new CompletionHandler<Object>() {
                    @Override
                    public void complete(Object retValue) {
                        if (callback != null) {
                            callJsCallback(callback, retValue);
                        }
                    }
                });
                result.put("code", 0);
                return result.toString();
            }
            Method sync = findMethod(target, name, Object.class);
            if (sync != null) {
                Object ret = sync.invoke(target, data);
                result.put("code", 0);
                result.put("data", ret == null ? JSONObject.NULL : ret);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    private static Method findMethod(Object target, String name, Class<?>... parameterTypes) {
        try {
            Method method = target.getClass().getMethod(name, parameterTypes);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private void callJsCallback(String callback, Object retValue) {
        String data;
        try {
            data = new JSONObject().put("data", retValue == null ? JSONObject.NULL : retValue).toString();
        } catch (JSONException e) {
            return;
        }
        // The callback is always deleted after one call; in DSBridge it stays while
        // setProgressData sends partial values.
        final String script = "try{window['" + callback + "'](" + data + ".data);delete window['"
                + callback + "'];}catch(e){}";
        // Page calls arrive on the JavaBridge thread; the WebView is driven from the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }
}
