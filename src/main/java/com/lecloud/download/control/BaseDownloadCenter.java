/*
 * Coordinates video downloads on top of a LeDownloadManager, which it expects in mDownloadMgr
 * before any delegating method runs. downloadVideo looks up an existing record by vu and,
 * depending on its numeric download state, reports it, resumes it, retries it or marks it for
 * dispatch. BaseDownloadCallback receives the rate list for a video, picks a rate and builds a
 * request URL. That URL goes through getDownloadUrl, which resolves a linkshell address via CDE
 * and fetches the final location on an AsyncTask. The result either records an already present
 * file in the database or queues a .temp download, and outcomes reach the manager's observers
 * through the response helpers.
 */
package com.lecloud.download.control;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.lecloud.common.plugin.DonwloadPlugin;
import com.lecloud.dispatcher.cde.CDEHelper;
import com.lecloud.dispatcher.play.entity.Video;
import com.lecloud.download.control.worker.DownloadVodWorker.DownloadVodCallback;
import com.lecloud.download.info.LeDownloadInfo;
import com.lecloud.download.observer.LeDownloadObserver;
import com.lecloud.js.webview.JavaJsProxy;
import com.lecloud.leutils.LeLog;
import com.lecloud.xutils.http.HttpHandler;

import java.io.File;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 下载管理类.
 * <p>
 * <b>类名称</b>：BaseDownloadCenter<br/>
 * <b>描述</b>：下载管理类<br/>
 */
@TargetApi(3)
public abstract class BaseDownloadCenter implements DonwloadPlugin {
    /**
     * 默认下载路径
     */
    public static String mDownloadSavePath = "/sdcard/LeCloud/downloadVedio/";
    private final String TAG = "DownloadControl";
    /**
     * 下载控制器
     */
    protected LeDownloadManager mDownloadMgr;
    /**
     * 下载监听器
     *
     */
    @Deprecated
    protected DownloadListener mDownloadListener;
    /**
     * Set by allowShowMsg together with the toast utility's own flag; nothing else in this class
     * reads it.
     */
    protected boolean isShowMsg;
    protected Context mContext;
    /**
     * 当前下载清晰度
     */
    protected String videoRateText;

    /**
     * Lazily created and cached by getJsProxy, which only touches it on the main looper, so no
     * locking guards it.
     */
    private JavaJsProxy jsProxy;
    /**
     * Volatile record of the most recent downloadVideo lookup. It is shared across calls and
     * overwritten on each valid request, under the instance monitor that also guards
     * dispatchWorker.
     */
    private volatile LeDownloadInfo info;

    /**
     * Stops the service by action name; setting the package scopes the intent to this app, which
     * newer Android versions require for service intents.
     */
    public static void destoryDownloadService(Context context) {
        Intent intent = new Intent();
        intent.setAction("Ledownload.service.action");
        intent.setPackage(context.getPackageName());
        context.stopService(intent);
        LeLog.d("BaseDownloadCenter", "stop download service");
    }

    /**
     * 设置缓存路径
     */
    public void setDownloadSavePath(String downloadSavePath) {
        // Writes the static field, so the new path applies to every instance and to later
        // file-path building in BaseDownloadCallback.
        mDownloadSavePath = downloadSavePath;
    }

    /**
     * 获取下载清晰度
     */
    final String getDownloadRateText() {
        // Never returns null, so callers can use the result directly as a map key; before any rate
        // is set the key is the empty string.
        if (videoRateText != null) {
            return videoRateText;
        }
        return "";
    }

    /**
     * 设置下载清晰度
     */
    @Override
    public void setDownloadRateText(final String videoRateText) {
        // Null or empty input is ignored and the previous rate stays in effect rather than being
        // cleared.
        if (!TextUtils.isEmpty(videoRateText)) {
            this.videoRateText = videoRateText;
        }
    }

    /**
     * 设置消息Toast
     *
     * @param isAllowShow boolean
     */
    public void allowShowMsg(boolean isAllowShow) {
        // Uses mContext to reach the toast utility, so the context must be set before this is
        // called.
        isShowMsg = isAllowShow;
        DownloadToastUtil.getInstances(mContext).allowShowMsg(isAllowShow);
    }

    /**
     * 下载视频
     *
     * @param userKey userKey
     * @param uuId    uuId
     * @param vuId    vuId
     */
    @Override
    public void downloadVideo(String userKey, String uuId, String vuId) {
        // Passes a null rate, so downloadVideo(LeDownloadInfo) keeps whatever rate was set
        // earlier.
        downloadVideo(userKey, uuId, vuId, null);
    }

    /**
     * 下载视频
     *
     * @param userKey  userKey
     * @param uuId     uuId
     * @param vuId     vuId
     * @param rateText rateText
     */
    @Deprecated
    public void downloadVideo(String userKey, String uuId, String vuId,
                              final String rateText) {
        // Wraps the loose arguments into a fresh record used only for lookup and creation; the
        // manager decides whether it becomes the stored record.
        LeDownloadInfo infoT = new LeDownloadInfo();
        infoT.setUserKey(userKey);
        infoT.setUu(uuId);
        infoT.setVu(vuId);
        infoT.setRateText(rateText);
        downloadVideo(infoT);
    }

    /**
     * 下载控制. <br/>
     *
     * @param infoT
     */
    public synchronized void downloadVideo(final LeDownloadInfo infoT) {
        // A null argument is reported to observers with a null info rather than thrown.
        if (infoT == null) {
            responseError(null, "参数不正确 infoT = null");
        } else if (infoT.getUu() != null && infoT.getVu() != null) {
            // Only a non-null rate overrides the stored one, and setDownloadRateText also skips an
            // empty string.
            if (infoT.getRateText() != null) {
                setDownloadRateText(infoT.getRateText());
            }
            // The vu is the lookup key, so two requests with the same vu but different uu share
            // one record.
            info = mDownloadMgr.findDownloadInfo(infoT.getVu());
            if (info == null) {
                info = mDownloadMgr.createDownloadInfo(infoT);
                // A newly created record is announced and then falls through the if-chain to
                // dispatchWorker, which marks it as dispatching.
                responseInit(info, "已经加入下载队列,等待调度");
            } else if (info != null) {
                final String fileName = info.getFileName();
                // Each listed state returns early, so only a new record or an unlisted state value
                // reaches dispatchWorker below.
                switch (info.getDownloadState()) {
                    // Already queued or running: the task is not restarted, observers just get a
                    // start notification.
                    case 0:
                    case 1:
                        DownloadToastUtil.getInstances(mContext).showToast(fileName + " 已经在下载任务中");
                        LeLog.d(TAG, "This task is exsited in downloading queue.");
                        responseStart(info);
                        return;
                    // Resumes the existing transfer in the manager instead of dispatching again.
                    case 2:
                        mDownloadMgr.resumeDownload(info);
                        LeLog.dPrint(TAG, "downloadVideo resume last download task");
                        return;
                    // Finished file: reported as success again without any network work.
                    case 3:
                        DownloadToastUtil.getInstances(mContext).showToast(fileName + " 已经下载完成");
                        responseSuccess(info);
                        return;
                    // Both of these values go through retryDownload, which re-dispatches only when
                    // the manager's returned record has a retry count of zero.
                    case 4:
                    case 6:
                        retryDownload(info);
                        return;
                    // State set by BaseDownloadCallback.canBeDownload when the video is not
                    // downloadable; a repeat request only shows a toast.
                    case 7:
                        DownloadToastUtil.getInstances(mContext).showToast("没有权限下载该视频");
                        return;
                    // State 8 is the value dispatchWorker sets; re-announcing here keeps a second
                    // request from dispatching the same record twice.
                    case 5:
                    case 8:
                        responseInit(info, "以前加入过下载队列，还在等待调度");
                        return;
                }
            }
            dispatchWorker(info);
        } else {
            LeLog.ePrint(TAG, "传入的参数错误。当前传入的UU：" + infoT.getUu()
                    + ",vu：" + infoT.getVu());
            responseError(infoT, "参数不正确.UU=" + infoT.getUu()
                    + ";VU=" + infoT.getVu());
            return;
        }

    }

    /**
     * 将下载信息标记为调度中（状态 8）并更新到数据库；若上次调度尚未结束则不再重复调度.
     *
     * @param infoT 下载信息.
     */
    protected synchronized void dispatchWorker(final LeDownloadInfo infoT) {
        if (infoT.getDownloadState() == 8) {
            LeLog.ePrint(TAG, "上次请求还在调度中，这次不在进行调度。VU:" + infoT.getVu());
            DownloadToastUtil.getInstances(mContext).showToast("上次调度还没有结束，这次不再进行调度");
            return;
        } else {
            // Persisting the marker before returning means a later downloadVideo call for the same
            // vu takes the early-return path in the switch.
            infoT.setDownloadState(8);
            mDownloadMgr.updateDownloadData(infoT);
        }
    }

    /**
     * 仅在主线程中返回缓存的 JavaJsProxy，其他线程返回 null
     */
    protected JavaJsProxy getJsProxy() {
        JavaJsProxy proxy = null;
        // Comparing loopers is how the main-thread check works; the proxy is built with a null
        // first argument and the stored context on first use.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (jsProxy == null) {
                jsProxy = new JavaJsProxy(null, mContext);
            }
            proxy = jsProxy;
        }
        return proxy;
    }

    /**
     * 获取下载列表
     *
     * @return 下载列表LeDownloadInfo
     */
    public List<LeDownloadInfo> getDownloadInfoList() {
        return mDownloadMgr.getDownloadInfoList();
    }

    /**
     * 获取当前数据库中下载列表记录的个数
     *
     * @return int
     */
    public int getDownloadInfoSize() {
        return mDownloadMgr.getDownloadInfoSize();
    }

    /**
     * Forwards the concurrency limit to the manager; any bounds checking happens there.
     */
    public void setMaxDownloadThread(int maxDownloadThread) {
        mDownloadMgr.setMaxDownloadThread(maxDownloadThread);
    }

    /**
     * 功能描述：恢复下载
     *
     * @param infoT LeDownloadInfo
     */
    public void resumeDownload(LeDownloadInfo infoT) {
        mDownloadMgr.resumeDownload(infoT);
    }

    /**
     * 暂停单个下载任务
     *
     * @param downloadInfo LeDownloadInfo
     */
    public void stopDownload(LeDownloadInfo downloadInfo) {
        mDownloadMgr.stopDownload(downloadInfo);
    }

    /**
     * 重新下载
     *
     * @param infoT LeDownloadInfo
     */
    public void retryDownload(LeDownloadInfo infoT) {
        // The manager returns the record to re-dispatch; a null result or missing uu or vu ends
        // the retry silently.
        LeDownloadInfo info = mDownloadMgr.retryDownload(infoT);
        // A non-zero retry count also stops here, so only a record whose count is zero is
        // re-announced and dispatched.
        if (info == null || info.getUu() == null
                || info.getVu() == null || info.getRetryCount() != 0) {
            return;
        }
        // Observers receive the caller's object while dispatch uses the manager's returned record;
        // the two may differ.
        responseInit(infoT, "链接失效，重新请求调度下载");
        DownloadToastUtil.getInstances(mContext).showToast("链接失效，重新调度下载视频");
        dispatchWorker(info);
    }

    /**
     * 暂停所有下载任务
     */
    public void stopAllDownload() {
        mDownloadMgr.stopAllDownload();
    }

    /**
     * 取消下载任务
     *
     * @param infoT   LeDownloadInfo
     * @param isclean 是否清理掉当前文件
     */
    public void cancelDownload(LeDownloadInfo infoT,
                               boolean isclean) {
        mDownloadMgr.cancelDownload(infoT, isclean);
    }

    /**
     * 查找下载信息
     *
     * @param vu vu
     * @return 下载建档LeDownloadInfo
     */
    public LeDownloadInfo findDownloadInfo(String vu) {
        return mDownloadMgr.findDownloadInfo(vu);
    }

    /**
     * 查找文件
     */
    @Override
    public String getDownloadFilePath(String vu) {
        LeDownloadInfo info = findDownloadInfo(vu);
        if (info != null) {
            return info.getFileSavePath();
        }
        return null;
    }

    /**
     * 功能描述：查询文件是否下载完毕
     */
    @Override
    public boolean isDownloadCompleted(String vu) {
        return mDownloadMgr.isDownloadCompleted(vu);
    }

    /**
     * 备份下载信息
     */
    public void backupDownloadInfoList() {
        mDownloadMgr.backupDownloadInfoList();
    }

    public void registerDownloadObserver(LeDownloadObserver observer) {
        mDownloadMgr.registerDownloadObserver(observer);
    }

    public void unregisterDownloadObserver(LeDownloadObserver observer) {
        mDownloadMgr.unregisterDownloadObserver(observer);
    }

    /**
     * 通过CDE获取linkshell地址，异步请求下载地址并通过回调返回
     *
     * @param url
     * @param downloadCallback
     * @return 始终为 null，结果通过 downloadCallback 返回
     */
    protected String getDownloadUrl(final String url, final DownloadCallback downloadCallback, final LeDownloadInfo info) {
        // The linkshell conversion runs on the calling thread; only the HTTP request below is
        // moved off it.
        final String linkShellUrl = CDEHelper.newInstance(mContext).getLinkShellUrl(url);
        LeLog.dPrint(TAG, "download linkshellUrl:" + linkShellUrl);
        // AsyncTask runs doInBackground on a worker thread and onPostExecute on the main thread,
        // so callbacks and observer notifications below run on the main thread.
        new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(
                    String... params) {
                // Blocks on network I/O; requestDownloadUrl returns null on any failure, which
                // onPostExecute treats as an error.
                return requestDownloadUrl(linkShellUrl);
            }

            @Override
            protected void onPostExecute(final String downloadUrl) {
                LeLog.dPrint(TAG, "DownloadUrl:" + downloadUrl);
                // Success needs both a non-empty address and a callback; a null callback is
                // handled exactly like a failed request.
                if (!TextUtils.isEmpty(downloadUrl) && downloadCallback != null) {
                    downloadCallback.onDownloadUrlSuccess(downloadUrl);
                } else {
                    // Marks the record with state 6 and persists it, so a later downloadVideo for
                    // the same vu goes through retryDownload.
                    info.setDownloadState(6);
                    mDownloadMgr.updateDownloadData(info);
                    responseError(info, "linkShell 获取到的地址，请求下载地址失败 url:" + linkShellUrl);
                }
            }

        }
                .execute(null, null, null);
        // The address is only delivered asynchronously through the callback, so this return value
        // carries nothing.
        return null;
    }

    /**
     * 监听是否失败
     *
     * @param msg
     */
    final void responseError(LeDownloadInfo info, final String msg) {
        LeLog.d("hua", "错误消息" + msg);
        List<LeDownloadObserver> observers = mDownloadMgr.getDownloadObserver();
        if (observers != null) {
            // Each observer gets the message prefixed with "responseError", so a message "x"
            // arrives as "responseErrorx".
            for (final LeDownloadObserver observer : observers) {

                observer.onDownloadFailed(info, "responseError" + msg);
            }
        }
    }

    /**
     * Callback for one record's rate lookup. canBeDownload must run before getVideoInfo, because
     * getVideoInfo does nothing until download has been set to true.
     */
    @SuppressLint("NewApi")
    @TargetApi(9)
    public static class BaseDownloadCallback implements
            DownloadVodCallback {
        final BaseDownloadCenter center;
        LeDownloadInfo mdownloadInfo;
        /**
         * Starts false, so a getVideoInfo that arrives without a prior positive canBeDownload is
         * dropped.
         */
        private boolean download;


        public BaseDownloadCallback(BaseDownloadCenter center, LeDownloadInfo downloadInfo) {
            this.center = center;
            download = false;
            mdownloadInfo = downloadInfo;
        }

        /**
         * 判断是否影片是否可下载.
         *
         * @param allowDowmload true为可用下载.
         */
        @Override
        public void canBeDownload(final boolean allowDowmload) {
            // A refusal persists state 7, which makes later downloadVideo calls only show the
            // no-permission toast.
            this.download = allowDowmload;
            if (!allowDowmload) {
                LeLog.ePrint(center.TAG, "This vedio is not allow Download!");
                mdownloadInfo.setDownloadState(7);
                center.mDownloadMgr.updateDownloadData(mdownloadInfo);
                center.responseError(mdownloadInfo, "该视频没有下载权限");
            }
        }

        @Override
        public void onError() {
            // Persists state 6 so the record is retried rather than re-dispatched on the next
            // request.
            mdownloadInfo.setDownloadState(6);
            LeLog.ePrint(center.TAG, "请求下载地址失败!");
            center.mDownloadMgr.updateDownloadData(mdownloadInfo);
            center.responseError(mdownloadInfo, "请求下载地址失败");
        }


        @Override
        public void getVideoInfo(final LinkedHashMap<String, Video> videoList, final String fileName, String rateText) {
            // Returns without notifying observers; the refusal was already reported by
            // canBeDownload.
            if (!download) {
                LeLog.ePrint(center.TAG,
                        "getVideoInfo 当前视频没有权限下载 ... ");
                return;
            }
            String downLoadUrl = null;
            // Rate names are collected in the map's insertion order and sent to both the
            // deprecated listener and the observers before any rate is chosen.
            LinkedList<String> videoSettings = new LinkedList<String>();
            for (Map.Entry<String, Video> entry : videoList.entrySet()) {
                String key = entry.getKey();
                videoSettings.add(key);
            }
            if (center.mDownloadListener != null) {
                center.mDownloadListener.onGetVideoInfoRate(mdownloadInfo, videoSettings);
            }
            center.responseGetVideoInfo(mdownloadInfo, videoSettings);
            // Rate choice order: the center's stored rate, then the rateText argument, then the
            // first map entry. Example: stored "" and argument "720p" present in the map picks
            // "720p".
            String rateTextStr = center.getDownloadRateText();
            Video videoRate = null;
            if (videoList.get(rateTextStr) != null) {
                videoRate = videoList.get(rateTextStr);
                downLoadUrl = videoRate.getMain_url();
            }
            if (TextUtils.isEmpty(downLoadUrl)) {
                if (rateText != null) {
                    if (videoList.get(rateText) != null) {
                        videoRate = videoList.get(rateText);
                        downLoadUrl = videoRate.getMain_url();
                    }
                    // rateTextStr takes the argument even when it is absent from the map; the
                    // fallback below then overwrites it with the first key.
                    rateTextStr = rateText;
                }
                // 仍无可用地址时退回到第一个清晰度
                if (TextUtils.isEmpty(downLoadUrl)) {
                    // The loop body runs at most once; an empty map leaves the URL null and leads
                    // to onError.
                    for (Map.Entry<String, Video> entry : videoList.entrySet()) {
                        rateTextStr = entry.getKey();
                        videoRate = videoList.get(rateTextStr);
                        downLoadUrl = videoRate.getMain_url();
                        break;
                    }
                }
            }
            // Also catches a chosen rate whose main URL is empty, not just a missing rate.
            if (TextUtils.isEmpty(downLoadUrl)) {
                onError();
                return;
            }
            mdownloadInfo.setRateText(rateTextStr);
            // Any address not starting with "http" is treated as Base64 text and decoded as UTF-8
            // before use.
            if (!downLoadUrl.startsWith("http")) {
                byte[] decodedPUrl = Base64.decode(downLoadUrl, Base64.DEFAULT);
                String pUrl = new String(decodedPUrl, Charset.forName("UTF-8"));
                downLoadUrl = pUrl;
            }
            // The query suffix assumes the address already has a query string, since it starts
            // with '&'.
            downLoadUrl = downLoadUrl + "&format=1&expect=3";
            LeLog.d(center.TAG, "gpc parse url:" + downLoadUrl);
            center.getDownloadUrl(downLoadUrl, new DownloadCallback() {
                /**
                 * 请求完下载地址回调操作
                 *
                 * @param downloadUrl 下载地址以GPC格式结尾
                 */
                @Override
                public void onDownloadUrlSuccess(String downloadUrl) {

                    // File name order: the name from the lookup, then the record's stored name,
                    // then the current time in milliseconds.
                    String downloadFileName = fileName;
                    if (TextUtils.isEmpty(fileName)) {
                        if (mdownloadInfo.getFileName() != null) {
                            downloadFileName = mdownloadInfo.getFileName();
                        } else {
                            downloadFileName = String.valueOf(System.currentTimeMillis());
                        }
                    }
                    mdownloadInfo.setFileName(downloadFileName);
                    // Percent-encoding keeps characters such as '/' in the name from adding path
                    // segments to the save path.
                    String resultFileName = Uri.encode(downloadFileName);
                    StringBuilder strb = new StringBuilder(DownloadSaasCenter.mDownloadSavePath)
                            .append(resultFileName);
                    mdownloadInfo.setDownloadUrl(downloadUrl);
                    // A length of 0 counts as absent, so an existing empty file is downloaded
                    // again rather than reused.
                    long currentTime = center.isExsitDownloadFile(strb);
                    // An existing file is treated as complete: its length becomes both the total
                    // length and the progress, and the record is stored as success without
                    // downloading.
                    if (currentTime != 0) {
                        LeLog.d(center.TAG, "The vide file is exsited,synchronized DB.");
                        mdownloadInfo.setFileLength(currentTime);
                        mdownloadInfo.setProgress(currentTime);
                        mdownloadInfo.setState(HttpHandler.State.SUCCESS);
                        mdownloadInfo.setFileSavePath(strb.toString());
                        LeDownloadManager mDLM = LeDownloadService.getDownloadManager(center.mContext);
                        mDLM.exsitDownloadFileUpdateDB(mdownloadInfo);
                    } else {
                        // The download is written to a .temp path, so a finished file check on the
                        // plain name only matches once the .temp name is no longer in use.
                        strb.append(".temp");
                        mdownloadInfo.setFileSavePath(strb.toString());
                        LeDownloadManager mDLM = LeDownloadService.getDownloadManager(center.mContext);
                        mDLM.addDownload(mdownloadInfo);
                        // Observers are told the task is waiting only after the manager has
                        // accepted it.
                        center.responseWait(mdownloadInfo);
                    }
                }
            }, mdownloadInfo);

        }

    }

    final void responseGetVideoInfo(
            final LeDownloadInfo info, final List<String> videoSettings) {
        List<LeDownloadObserver> observers = mDownloadMgr.getDownloadObserver();
        if (observers != null) {
            for (final LeDownloadObserver observer : observers) {
                observer.onGetVideoInfoRate(info, videoSettings);
            }
        }
    }

    final void responseWait(LeDownloadInfo info) {
        List<LeDownloadObserver> observers = mDownloadMgr.getDownloadObserver();
        if (observers != null) {
            for (final LeDownloadObserver observer : observers) {
                observer.onDownloadWait(info);
            }
        }
    }

    private void responseStart(LeDownloadInfo info) {
        List<LeDownloadObserver> observers = mDownloadMgr.getDownloadObserver();
        if (observers != null) {
            for (final LeDownloadObserver observer : observers) {
                observer.onDownloadStart(info);
            }
        }
    }

    /**
     * 监听是否等待
     *
     * @param msg
     */
    public void responseInit(LeDownloadInfo info, final String msg) {
        // Public, unlike the other response helpers, so callers outside the class can also send
        // init messages to every registered observer.
        List<LeDownloadObserver> observers = mDownloadMgr.getDownloadObserver();
        if (observers != null) {
            for (final LeDownloadObserver observer : observers) {
                observer.onDownloadInit(info, msg);
            }
        }
    }

    private void responseSuccess(LeDownloadInfo info) {
        List<LeDownloadObserver> observers = mDownloadMgr.getDownloadObserver();
        if (observers != null) {
            for (final LeDownloadObserver observer : observers) {
                observer.onDownloadSuccess(info);
            }
        }
    }

    /**
     * 发送带LINKSHELL的下载地址，获得下载连接
     *
     * @param url
     * @return 下载地址
     */
    final String requestDownloadUrl(String url) {
        // A new client is created per call and shut down in finally, so no connection is kept
        // between requests.
        HttpClient client = new DefaultHttpClient();
        try {
            HttpResponse response = client.execute(new HttpGet(url));
            if (response.getStatusLine().getStatusCode() == 200) {
                String content = EntityUtils.toString(response.getEntity());
                LeLog.dPrint(TAG, "requestDownloadUrl 返回值:" + content);
                JSONObject jsonObject = new JSONObject(content);
                // Only the first node's "location" is used. An empty array makes opt(0) null, so
                // the following call throws, the exception is caught below, and the method returns
                // null.
                JSONArray optJSONArray = jsonObject.optJSONArray("nodelist");
                if (optJSONArray != null) {
                    JSONObject item = (JSONObject) optJSONArray.opt(0);
                    return item.optString("location");
                }

            } else {
                LeLog.ePrint(TAG, "requestDownloadUrl failed." + "调度地址:" + url);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            client.getConnectionManager().shutdown();
        }
        return null;
    }

    /**
     * 功能描述：判断文件是否存在
     *
     * @param strb
     * @return 文件存在时返回文件长度，否则返回 0
     */
    protected long isExsitDownloadFile(StringBuilder strb) {
        File f = new File(strb.toString());
        // Directories and missing paths both yield 0, which callers read as no file.
        if (f.isFile() && f.exists()) {
            return f.length();
        }
        return 0;
    }

    @Deprecated
    public void setOnDownloadListener(DownloadListener listener) {
        this.mDownloadListener = listener;
    }

    /**
     * Older single-callback interface replaced by observers; getVideoInfo still calls it when set,
     * before notifying the observers.
     */
    public static interface DownloadListener {
        public void onGetVideoInfoRate(LeDownloadInfo infoT, List<String> videoSettings);
    }
}
