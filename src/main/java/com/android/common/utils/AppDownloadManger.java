/*
 * Downloads an APK with the system DownloadManager into the app's external downloads folder,
 * reports its progress and opens the package installer once it finishes. The constructor registers
 * a completion receiver. resume adds a content observer whose every change queries the current
 * request and passes the byte counts to the update listener. When the completion broadcast
 * arrives, the finished id is stored. On Android 8+ the install-from-unknown-sources permission is
 * checked first, and the installer is opened only when it is granted. resume and onPause are meant
 * to be paired with the host's lifecycle, since onPause removes both the observer and the
 * receiver.
 */
package com.android.common.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.android.common.BaseActivity;

import java.io.File;

/**
 * 版本升级
 */

public class AppDownloadManger {
    public static final String TAG = "AppDownloadManager";
    public static final int REQUEST_PERMISSION_TAG = 0x11;

    private DownloadManager mDownloadManager;
    /**
     * mReqId is the id returned by the latest enqueue, and completeDownLoadId is the id from the
     * last completion broadcast. The install goes ahead only when the two are equal.
     */
    private long mReqId, completeDownLoadId;

    private DownloadChangeObserver mDownLoadChangeObserver;
    private DownloadReceiver mDownloadReceiver;
    /**
     * Keeps resume from registering the receiver a second time after the constructor has already
     * done so; onPause clears it.
     */
    private boolean mReceiverRegistered;
    private FragmentActivity mActivity;

    public AppDownloadManger() {

    }

    public AppDownloadManger(BaseActivity appCompatActivity) {
        this.mActivity = appCompatActivity;
        mDownloadManager = (DownloadManager) this.mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        // new Handler() binds to the looper of the constructing thread, so onChange and the
        // progress callback run on that thread.
        mDownLoadChangeObserver = new DownloadChangeObserver(new Handler());
        mDownloadReceiver = new DownloadReceiver();
        // The receiver is registered here rather than only in resume, so a completion broadcast is
        // caught even before resume is first called.
        appCompatActivity.registerReceiver(mDownloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        mReceiverRegistered = true;

    }

    /**
     * 安装apk
     */
    private void installApk(Context context) {
        Intent install = new Intent();
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setAction(Intent.ACTION_VIEW);
        // Completion broadcasts come for any download of this app; a mismatch, such as -1 when the
        // extra was missing, skips the install without notice.
        if (completeDownLoadId == mReqId) {
            Uri downloadFileUri = null;
            // Below API 23 the DownloadManager content Uri is used, on API 23 a file Uri built
            // from the stored local path, and from API 24 a FileProvider Uri for the fixed
            // download path.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                downloadFileUri = mDownloadManager.getUriForDownloadedFile(completeDownLoadId);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                downloadFileUri = Uri.fromFile(queryDownloadedApk(context, completeDownLoadId));
            } else {
                // Android 版本号大于等于24时,通过FileProvider获取apk的Uri
                downloadFileUri = FileProvider.getUriForFile(context, "com.common.yswb.fileProvider", new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "com.common.yswb.apk"));
                // Gives the installer temporary access to the FileProvider Uri; without this flag
                // it cannot read the file.
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            install.setDataAndType(downloadFileUri,
                    "application/vnd.android.package-archive");
            context.startActivity(install);
        }
    }

    /**
     * Returns the local file of a successful download, or null when the id is -1, the cursor is
     * null or empty, or no local Uri is recorded. Because of the status filter, pending or failed
     * downloads also give null.
     */
    public static File queryDownloadedApk(Context context, long downloadId) {
        DownloadManager downloader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        File targetapkfile = null;
        if (downloadId != -1) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor cur = downloader.query(query);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(uriString)) {
                        targetapkfile = new File(Uri.parse(uriString).getPath());
                    }
                }
                cur.close();
            }
        }
        return targetapkfile;
    }

    public void resume() {
        if (mActivity != null) {
            // The observer watches all of this app's downloads, but updateView always queries
            // mReqId. It is registered again on every resume and removed in onPause.
            mActivity.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, mDownLoadChangeObserver);
            if (!mReceiverRegistered) {
                mActivity.registerReceiver(mDownloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                mReceiverRegistered = true;
            }
        }
    }

    /**
     * 查询下载进度
     */
    private void updateView() {
        // The slots hold bytes so far, total bytes and status. They stay 0 when no row is found,
        // so the listener then gets 0 and 0; the status is read but not passed on.
        int[] bytesAndStatus = new int[]{0, 0, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(mReqId);
        Cursor c = null;
        try {
            c = mDownloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                //已经下载文件大小
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                //下载文件的总大小
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                //下载状态
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        if (mUpdateListener != null)
            mUpdateListener.update(bytesAndStatus[0], bytesAndStatus[1]);
        Log.i(TAG, "下载进度：" + bytesAndStatus[0] + "/" + bytesAndStatus[1]);
    }

    class DownloadChangeObserver extends ContentObserver {
        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            updateView();
        }


    }


    class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stores -1 when the broadcast carries no id.
            completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (mActivity != null) {
                checkInstallUnSourceApk(mActivity);
            }
        }
    }

    public void checkInstallUnSourceApk(FragmentActivity activity) {
        if (activity != null){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Without this permission the settings screen opens with REQUEST_PERMISSION_TAG
                // and nothing is installed. To continue, checkInstallUnSourceApk has to be called
                // again, for example from the activity's result handling.
                boolean hasInstallPermission = activity.getPackageManager().canRequestPackageInstalls();
                if (!hasInstallPermission) {
                    Uri packageURI = Uri.parse("package:" + activity.getPackageName());
//注意这个是8.0新API
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    activity.startActivityForResult(intent, REQUEST_PERMISSION_TAG);
                    return;
                }
            }
            installApk(activity);
        }
    }


    public interface AndroidOInstallPermissionListener {
        void permissionSuccess();

        void permissionFail();

    }

    public void downloadApk(String url, String title, String description) {
        // The name is fixed, so any earlier file is deleted first. This lets the new download land
        // at the same path that installApk reads on API 24 and later.
        final File file = new File(mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "com.common.yswb.apk");
        if (file != null && file.exists()) {
            file.delete();
        }

        //设置下载链接
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        //设置下载显示文字
        request.setTitle(title);
        request.setDescription(description);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        //下载的保存目录
        request.setDestinationInExternalFilesDir(mActivity, Environment.DIRECTORY_DOWNLOADS, "com.common.yswb.apk");
        //设置下载的文件类型
        request.setMimeType("application/vnd.android.package-archive");
        //提交下载
        mReqId = mDownloadManager.enqueue(request);
    }

    public void cancel() {
        // Removes the download with the last enqueued id.
        mDownloadManager.remove(mReqId);
    }

    private OnUpdateListener mUpdateListener;

    public void setUpdateListener(OnUpdateListener updateListener) {
        mUpdateListener = updateListener;
    }

    //更新的回调
    public interface OnUpdateListener {
        /**
         * now and total are the byte counts read from the cursor as int.
         */
        void update(int now, int total);
    }

    /**
     * Unregisters without checking the flag. It should therefore follow the constructor or resume,
     * because Android throws IllegalArgumentException when a receiver that is not registered is
     * unregistered.
     */
    public void onPause() {
        if (mActivity != null) {
            mActivity.getContentResolver().unregisterContentObserver(mDownLoadChangeObserver);
            mActivity.unregisterReceiver(mDownloadReceiver);
            mReceiverRegistered = false;
        }
    }

}
