/*
 * Singleton set of installed package names, which reloadInstalled refills from PackageManager.
 */
package com.renlara.sdk.other;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.HashSet;

/**
 * 本机已安装应用的包名。
 */
final class InstallManager {
    private static InstallManager instance;
    private final HashSet<String> installed = new HashSet<String>();

    private InstallManager() {
    }

    static synchronized InstallManager getInstance() {
        if (instance == null) {
            instance = new InstallManager();
        }
        return instance;
    }

    /**
     * Synchronized, so the clear and the refill happen as one step for any caller that holds the
     * same lock.
     */
    final synchronized void reloadInstalled(Context context) {
        this.installed.clear();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            this.installed.add(info.packageName);
        }
    }
}
