/*
 * Sets up the app process at start. The push SDK starts in every process. The player configuration
 * and proxy start only in the main process, which is found by matching the package name to this
 * process's name. Logging is switched by the debug flag, and then a token refresh is requested.
 */
package me.cylavio.android.app;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.lecloud.config.LeCloudPlayerConfig;
import com.letv.proxy.LeCloudProxy;

import java.util.List;

import me.cylavio.android.AppInfo;
import me.cylavio.android.Logger;
import me.cylavio.android.TokenRefresher;

public class YiShowApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppInfo appInfo = AppInfo.getInstance(this);
        // The name is needed to pick the main process below; it is null when this pid is not
        // listed.
        String processName = getProcessName(this, android.os.Process.myPid());
        // 极光推送
        JPushInterface.init(this);
        JPushInterface.setDebugMode(appInfo.isDebug());
        // A null process name never equals the package name, so player setup is skipped then.
        if (getApplicationInfo().packageName.equals(processName)) {
            LeCloudPlayerConfig.getInstance()
                    .setPrintSdcardLog(appInfo.isDebug()).setIsApp()
                    .setUseLiveToVod(true);
            LeCloudProxy.init(getApplicationContext());
        }
        Logger.setEnabled(appInfo.isDebug());
        TokenRefresher.getInstance(this).refreshToken();
    }

    /**
     * Finds the name by matching pid among the running processes. It returns null when the list is
     * null or has no match.
     */
    private static String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt
                .getSystemService(ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

}
