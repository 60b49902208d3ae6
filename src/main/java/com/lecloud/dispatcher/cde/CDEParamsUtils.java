/*
 * Builds the query-style strings this package needs: the startup string for CmfHelper.init, a test
 * variant, and the live and vod parameters that CDEHelper.getUrl appends after an "&". In
 * developer mode it also creates a log file under external storage, or under the data directory
 * when nothing is mounted, and adds its path to the startup string.
 */
package com.lecloud.dispatcher.cde;

import android.content.Context;
import android.os.Environment;

import com.lecloud.LeConstants;
import com.lecloud.config.LeCloudPlayerConfig;

import java.io.File;

public class CDEParamsUtils {

    public static final String SSL_AUTH = "1";
    public static final String APP_ID = "600";
    public static final String DEFAULT_PORT = "6990";

    public static final String SCHEME_RTMP = "rtmp";
    public static final String SCHEME_HTTP = "http";

    /**
     * 生成CDE初始化参数
     */
    public static String genCdeInitParams() {
        // For example, it gives "port=6990&app_id=600&ostype=android&ssl_auth=S", where S is read
        // from LeCloudPlayerConfig.
        String cdeInitParams = "port=" + DEFAULT_PORT + "&app_id=" + APP_ID + "&ostype=android" + "&ssl_auth=" +
                LeCloudPlayerConfig.getInstance().getSSL_AUTH();
        String logRootStr = getCdeLogRoot();
        // 开发者模式下输出CDE日志文件
        if (LeCloudPlayerConfig.getInstance().isDeveloperMode() && logRootStr != null && logRootStr != "") {
            // log_size_capacity is 10240 * 1000 = 10240000, and these options are added only in
            // developer mode with a non-null log path.
            cdeInitParams += "&log_type=255" + "&log_file=" + logRootStr + "&log_size_capacity=" + 10240 * 1000;
        }
        return cdeInitParams;
    }

    public static String genCdeTestInitParams() {
        String initParams = "app_id=" + 9 + "&port=" + 26990 +
                "&term_id=2&app_channel=unknown&custid=test";
        return initParams;
    }

    public static String genLiveParams(String ap, String param, String timestamp) {
        // The timestamp argument fills uuid, ap fills liveid, and param fills both ch and custid.
        String params = "uuid=" + timestamp + "&p1=3&p2=32&p3=322&liveid=" + ap + "&ch=" + param
                + "&custid=" + param;
        return params;
    }

    public static String genVodParams(String ap, String param, String timestamp) {
        // Same as the live form except that ap goes into vid and ch gets the prefix "bcloud_".
        String params = "uuid=" + timestamp + "&p1=3&p2=32&p3=322&vid=" + ap + "&ch=bcloud_" + param
                + "&custid=" + param;
        return params;
    }

    /**
     * 获取 log保存的根目录
     */
    private static String getCdeLogRoot() {
        // The result is the storage directory plus "/Android/data/<package>/cde/cde.txt". Without
        // a context, the package name is missing and the path becomes
        // "/Android/data//cde/cde.txt".
        Context context = LeConstants.getContext();
        String end = "/Android/data/";
        String logRoot = end;
        if (context != null) {
            logRoot += context.getPackageName();
        }
        logRoot += File.separator + "cde" + File.separator;
        File file = null;
        String path = null;
        try {
            file = new File(getStorageDir(), logRoot);
            // The class lock stops two callers from racing on creating the directory and the file.
            synchronized (CDEParamsUtils.class) {
                if (!file.exists()) {
                    file.mkdirs();
                }
                file = new File(file.getAbsoluteFile() + "/cde.txt");
                if (!file.exists()) {
                    file.createNewFile();
                }
            }
            if (null != file) {
                path = file.getAbsolutePath();
            }
        } catch (Exception e) {
        }
        // Stays null if any step throws, and genCdeInitParams then leaves out the log options.
        return path;
    }

    private static File getStorageDir() {
        // External storage is used only when its state is MEDIA_MOUNTED.
        return (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) ? Environment
                .getExternalStorageDirectory() : Environment.getDataDirectory();
    }
}
