/*
 * A centred version-update dialog that shows the update text and a download button.
 * setDownloadInfo, and optionally setListener, must be called before the view is bound, because
 * bindView copies content into the TextView only once. A click creates or reuses the download
 * manager from the hosting activity, starts the APK download with a title and description, locks
 * the button, and then notifies the listener.
 */
package com.common.yswb.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.common.BaseActivity;
import com.android.common.basedialog.BaseCentDailog;
import com.android.common.utils.AppDownloadManger;
import com.common.yswb.R;

/**
 * 版本更新框类.
 */

public class UploadApkDialog extends BaseCentDailog {

    /**
     * 下载按钮监听.
     */
    public interface DownloadStartListener {
        void onDownloadStart();
    }

    UploadApkDialog.DownloadStartListener listener;

    private TextView downloadButton;
    private TextView contentView;

    /**
     * 下载地址
     */
    private String apkUrl;

    /**
     * 更新内容
     */
    String content;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_upload_apk;
    }

    /**
     * Public so a caller can supply its own manager; when it is left null, one is created on the
     * first click and kept for later clicks.
     */
    public AppDownloadManger downloadManager;

    @Override
    public void bindView(View v) {
        downloadButton = (TextView) v.findViewById(R.id.tv_download);
        contentView = (TextView) v.findViewById(R.id.tv_content);

        // The text is read only here, so calling setDownloadInfo after binding changes the
        // download description but not the text shown.
        contentView.setText(content);

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadManager == null) {
                    // The host activity is cast to BaseActivity, which throws ClassCastException
                    // if the dialog is shown from any other activity type.
                    downloadManager = new AppDownloadManger((BaseActivity) getActivity());
                }
                // A null or empty content falls back to the built-in description, so the download
                // always gets some text.
                downloadManager.downloadApk(apkUrl, "示例更新包",
                        TextUtils.isEmpty(content) || content == null ? "示例业主端新功能更新了！！！" : content);
                downloadButton.setText("通知栏下载中,请稍后...");
                // Disabling clicks after the first tap keeps a second tap from starting another
                // download; the button is never re-enabled in this class.
                downloadButton.setClickable(false);
                if (listener != null) {
                    listener.onDownloadStart();
                }
            }
        });
    }

    public void setListener(UploadApkDialog.DownloadStartListener listener) {
        this.listener = listener;
    }

    public void setDownloadInfo(String apkUrl, String content) {
        this.apkUrl = apkUrl;
        this.content = content;
    }
}
