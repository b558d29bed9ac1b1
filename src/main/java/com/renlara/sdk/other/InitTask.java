/*
 * Runs SdkManager.start with the Context it was built with, so init can queue startup on
 * TaskExecutor; run returns null.
 */
package com.renlara.sdk.other;

import android.content.Context;

/**
 * 异步执行 SDK 启动。
 */
final class InitTask extends BackgroundTask {

    final SdkManager owner;
    private final Context context;

    InitTask(SdkManager manager, Context ctx) {
        super();
        this.owner = manager;
        this.context = ctx;
    }

    @Override
    public final Object run(Object... objects) {
        this.owner.start(this.context);
        return null;
    }

}
