/*
 * Process-wide singleton that reports whether a package is installed by asking the PackageManager
 * for its info.
 */
package me.cylavio.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInstallChecker {

    private static final Object lock = new Object();
    private static AppInstallChecker instance;
    private final Context context;

    public static AppInstallChecker getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                // Only the application context is kept, and once the instance exists the context
                // of later calls is ignored.
                instance = new AppInstallChecker(context.getApplicationContext());
            }
            return instance;
        }
    }

    private AppInstallChecker(Context context) {
        this.context = context;
    }

    public boolean isPackageInstalled(String packageName) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package throws NameNotFoundException; it is printed and the method returns
            // false.
            e.printStackTrace();
        }
        return info != null;
    }
}
