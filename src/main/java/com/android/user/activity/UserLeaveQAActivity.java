/*
 * Shows a web page in a DWebView, taking its url and title bar text from the intent extras "url"
 * and "title". The activity registers itself as the page's JavaScript object, so the page can call
 * askQuestion and goToKnowledgeDetail, which open other screens through ARouter. Both the title
 * bar back button and the hardware back key step back through the web history first and finish the
 * activity only when there is none. onDestroy detaches and destroys the web view and clears the
 * field.
 */
package com.android.user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseActivity;
import com.android.common.net.BasePresenter;
import com.android.common.utils.DkLogUtils;
import com.android.common.widget.titlebar.BackClickListener;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.user.R;
import com.android.user.R2;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

@Route(path = "/user/UserLeaveQAActivity")
public class UserLeaveQAActivity extends BaseActivity {

    @BindView(R2.id.tv_toolbar_center)
    TextView tvTitle;

    public DWebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_leave_qa;
    }

    @Override
    protected void initData(Bundle bundle) {
        try {
            // The web view is looked up here rather than bound, and it must be set before the rest
            // of the try block uses it.
            webView = (DWebView) findViewById(R.id.webview);
            // The empty onReceivedTitle means the page's own title never replaces the title taken
            // from the intent.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                }
            });
            String url = getIntent().getStringExtra("url");
            String title = getIntent().getStringExtra("title");
            // Remote WebView debugging is enabled only when the installed app is built debuggable.
            DWebView.setWebContentsDebuggingEnabled(
                    (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            TitleBarBuilder.with(this).setOnBackClickListener(new BackClickListener() {
                @Override
                public void onBackClick() {
                    goBackOrFinish();
                }
            }).setTitle(title).build();

            // Passing null as the namespace exposes the @JavascriptInterface methods without a
            // prefix, and registering before loadUrl lets the page call them as soon as it loads.
            webView.addJavascriptObject(this, null);
            webView.loadUrl(url);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    @Override
    public BasePresenter getPresenter() {
        return null;
    }


    @JavascriptInterface
    public void askQuestion(Object arg,CompletionHandler<String> handler) {
        ARouter.getInstance().build("/user/UserAddQuestionActivity").navigation();
    }

    @JavascriptInterface
    public void goToKnowledgeDetail(Object arg,CompletionHandler<String> handler) {
        DkLogUtils.i("knowledgeId="+arg);
        // Appending "" turns any arg into a string, so 42 becomes "42" and null becomes "null".
        ARouter.getInstance().build("/user/QusetionAnswerDetailActivity").withString("questionId",arg+"").navigation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            ViewParent parent = webView.getParent();
            // The view is removed from its parent before destroy() so it is no longer attached
            // when it is torn down.
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only when the page has history; otherwise the default handling
        // closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The title bar back click and the back key share this method.
     */
    private void goBackOrFinish() {
        if (webView.canGoBack()){
            webView.goBack();
        } else {
            finish();
        }
    }
}
