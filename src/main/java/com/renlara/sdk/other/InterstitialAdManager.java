/*
 * Singleton that drives the popup ad through the state field. prepare wraps the caller's listener
 * in RetryPrepareCallback, and tryPrepare rejects the request while an ad is loading, is already
 * prepared, or the ad switch is off. loadAd sets state 2 before AdManager starts fetching. show
 * launches the popup only in state 3 and reports every other state as an error. retryCount is
 * shared with RetryPrepareCallback, and this class never sets state 3 or a non-null pendingAd
 * itself.
 */
package com.renlara.sdk.other;

import android.content.Context;
import android.content.Intent;

import com.renlara.sdk.AdStatusListener;
import com.renlara.sdk.RenlaraPopupActivity;

public final class InterstitialAdManager {

    private static InterstitialAdManager instance;

    boolean ready;
    private AdStatusListener listener;
    volatile int state = 1;   // 1 idle, 2 preparing, 3 prepared, 4 failed
    int retryCount;
    AdInfo pendingAd;

    private InterstitialAdManager() {
    }

    public static synchronized InterstitialAdManager getInstance() {
        if (instance == null)
            instance = new InterstitialAdManager();
        return instance;
    }

    /**
     * Starts loading an ad unless one is already loading or prepared.
     */
    private synchronized void tryPrepare(Context context, AdStatusListener callback) {

        // The checks run in order: a load in progress wins over a prepared ad, and the switch is
        // consulted only when neither applies. State 3 with no pendingAd falls through and loads
        // again.
        if (this.state == 2) {
            if (callback == null)
                return;
            callback.onPrepareError(AdErrorCode.PREPARING.code, AdErrorCode.PREPARING.message);
            return;
        } else if (this.state == 3 && this.pendingAd != null) {
            if (callback == null)
                return;
            callback.onPrepareError(AdErrorCode.PREPARED.code, AdErrorCode.PREPARED.message);
            return;
        } else if (SdkManager.getInstance().getSwitchConfig().switchEnabled == 0) {
            if (callback == null)
                return;
            callback.onPrepareError(AdErrorCode.AD_SWITCH_CLOSE.code,
                    AdErrorCode.AD_SWITCH_CLOSE.message);
            return;
        }

        this.loadAd(context, callback);
    }

    /**
     * Package-visible so that RetryPrepareCallback can reload without going through tryPrepare's
     * checks. Setting state 2 first makes concurrent prepare and show calls report PREPARING.
     */
    final synchronized void loadAd(Context context, AdStatusListener callback) {

        // download ad resources
        this.state = 2;
        AdManager.loadAd(context, new PrepareAdCallback(this,
                callback, context));
    }

    /**
     * Clears ready and reruns SdkManager.init. That method skips its one-time setup after the
     * first call but registers its receivers again.
     */
    public final synchronized void reset(Context context) {
        this.ready = false;
        SdkManager.getInstance().init(context);
    }

    /**
     * Shows an ad.
     *
     * @param cb {@link AdStatusListener} object.
     */
    public final synchronized void show(Context context, AdStatusListener cb) {

        // Unlike tryPrepare, show checks the switch first. In state 3 the popup is started before
        // onPrepareSuccess, and any state other than 2 or 3 reports UNPREPARED.
        if (SdkManager.getInstance().getSwitchConfig().switchEnabled == 0) {
            if (cb == null)
                return;
            cb.onPrepareError(AdErrorCode.AD_SWITCH_CLOSE.code, AdErrorCode.AD_SWITCH_CLOSE.message);
        } else if (this.state == 3) {
            this.showPendingAd(context);
            if (cb == null)
                return;
            cb.onPrepareSuccess();
        } else if (this.state == 2) {
            if (cb == null)
                return;
            cb.onPrepareError(AdErrorCode.PREPARING.code, AdErrorCode.PREPARING.message);
        } else {
            if (cb == null)
                return;
            cb.onPrepareError(AdErrorCode.UNPREPARED.code, AdErrorCode.UNPREPARED.message);
        }
    }

    /**
     * Sets the AD status listener.
     *
     * @param listener AdStatusListener object.
     */
    public final void setListener(AdStatusListener listener) {
        this.listener = listener;
    }

    public final void clearReady() {
        this.ready = false;
    }

    /**
     * Because of the retry wrapper, a PREPARED reply from tryPrepare turns into show, so calling
     * prepare on an already loaded ad displays it.
     */
    public final synchronized void prepare(Context context,
                                           AdStatusListener callback) {
        this.tryPrepare(context,
                new RetryPrepareCallback(this, context, callback));
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final AdStatusListener getListener() {
        return this.listener;
    }

    private synchronized void showPendingAd(Context context) {
        // A state of 5 also suppresses the launch. pendingAd is cleared after launching so one ad
        // opens at most once, and the state returns to 1 even when nothing was launched.
        if (this.pendingAd != null && this.state != 5) {
            final Intent intent = new Intent(context,
                    RenlaraPopupActivity.class);
            // NEW_TASK is required because the context passed in may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("com.renlara.extra.adDetailInfo", this.pendingAd);
            context.startActivity(intent);
            this.pendingAd = null;
        }
        this.state = 1;
    }
}
