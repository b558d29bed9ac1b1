/*
 * Wraps the caller's listener during prepare. Success resets the shared retry count and shows the
 * ad, PREPARED shows it, and PREPARING is forwarded. Any other error reloads until the count
 * reaches 3, then resets the count and forwards the error.
 */
package com.renlara.sdk.other;

import android.content.Context;

import com.renlara.sdk.AdStatusListener;

final class RetryPrepareCallback implements AdStatusListener {

    private final Context context;
    private final AdStatusListener listener;
    final InterstitialAdManager owner;

    RetryPrepareCallback(InterstitialAdManager manager, Context context,
                         AdStatusListener listener) {
        super();
        this.owner = manager;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onPrepareSuccess() {
        this.owner.retryCount = 0;
        this.owner.show(this.context, this.listener);
    }

    @Override
    public final void onPrepareError(int errCode, String errMsg) {
        if (errCode == AdErrorCode.PREPARED.code) {
            this.owner.show(this.context, this.listener);
        } else if (errCode == AdErrorCode.PREPARING.code) {
            if (this.listener != null) {
                this.listener.onPrepareError(
                        AdErrorCode.PREPARING.code,
                        AdErrorCode.PREPARING.message);
            }
        } else {
            // Example: the first load fails and retryCount becomes 1, so a second load runs; that
            // fails and the count becomes 2, so a third runs; if that also fails the count reaches
            // 3 and the error goes to the listener.
            this.owner.retryCount++;
            if (this.owner.retryCount < 3) {
                this.owner.loadAd(this.context, this);
                return;
            }
            this.owner.retryCount = 0;
            if (this.listener != null) {
                this.listener.onPrepareError(errCode, errMsg);
            }
        }
    }

}
