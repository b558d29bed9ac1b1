/*
 * Turns the ad-list reply into one ready ad on owner and tells the listener the outcome.
 * preProcess takes the first ad, reports it, records its ID with SdkManager, and loads its icon
 * and image through ImageCache. onSuccess then checks the image. Every failure path sets
 * owner.state to 4, and success sets it to 3 with ready true. While state is 5, preProcess and
 * onSuccess change nothing and do not call the listener. When the listener is null, only the state
 * changes.
 */
package com.renlara.sdk.other;

import android.accounts.NetworkErrorException;
import android.content.Context;

import com.renlara.sdk.AdStatusListener;

import java.io.IOException;

final class PrepareAdCallback extends RequestCallback<AdListResponse> {
    private final Context context;
    private final AdStatusListener listener;
    final InterstitialAdManager owner;

    PrepareAdCallback(InterstitialAdManager interstitialAdManager, AdStatusListener
            listener, Context context) {
        this.owner = interstitialAdManager;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final Object preProcess(AdListResponse info) {
        if (this.owner.state != 5) {
            if (info != null && info.list != null
                    && !info.list.isEmpty()) {
                // The ad is removed from the reply's list, so a list of three ads leaves two. An
                // empty or missing list leaves pendingAd as it was.
                this.owner.pendingAd = info.list.remove(0);
                EventRecord eventRecord = new EventRecord(
                        AnalyticsEvent.AD_FETCHED.code,
                        owner.pendingAd.trackingId);
                AdEventReporter.trackEvent(this.context, eventRecord,
                        this.owner.pendingAd.reportStyle);
                // The ID is recorded before any image loads, so it is kept even if loading fails.
                SdkManager.getInstance().recordAdId(
                        this.owner.pendingAd.id, false);
                // Each load may download and waits until it finishes; a failure gives null.
                owner.pendingAd.icon = ImageCache.getInstance().load(owner.pendingAd.iconUrl,
                        true);
                owner.pendingAd.image = ImageCache.getInstance().load(
                        owner.pendingAd.imageUrl, true);
                // AD_RES_DOWNLOADED is reported only when the image decoded; a missing icon does
                // not affect this.
                if (owner.pendingAd.image != null) {
                    eventRecord = new EventRecord(
                            AnalyticsEvent.AD_RES_DOWNLOADED.code,
                            owner.pendingAd.trackingId);
                    AdEventReporter.trackEvent(this.context, eventRecord, this.owner.pendingAd.reportStyle);
                }
            }
        }
        return null;
    }

    @Override
    public final void onError(Exception e) {
        this.owner.state = 4;
        if (this.listener != null) {
            // NetworkException and any other NetworkErrorException give code 5, DataParseException
            // gives 6, and other IOExceptions give 7. Everything else, RequestException included,
            // gives 10.
            if (e instanceof NetworkErrorException) {
                listener.onPrepareError(
                        AdErrorCode.NETWORK_DISCONNECTED.code,
                        AdErrorCode.NETWORK_DISCONNECTED.message);
                return;
            } else if (e instanceof DataParseException) {
                listener.onPrepareError(
                        AdErrorCode.PARSE_DATA_ERROR.code,
                        AdErrorCode.PARSE_DATA_ERROR.message);
                return;
            } else if (e instanceof IOException) {
                listener.onPrepareError(
                        AdErrorCode.NET_IO_ERROR.code,
                        AdErrorCode.NET_IO_ERROR.message);
                return;
            } else {
                listener.onPrepareError(
                        AdErrorCode.UNKOWN.code,
                        AdErrorCode.UNKOWN.message);
                return;
            }
        }
    }

    @Override
    public final void onResult(AdListResponse o, ResponsePacket content,
                               ErrorCode err) {
        // Any call here counts as a server error with code 8, whatever err holds.
        this.owner.state = 4;
        if (this.listener != null) {
            this.listener.onPrepareError(
                    AdErrorCode.RESPONSE_ERROR.code,
                    AdErrorCode.RESPONSE_ERROR.message);
        }
    }

    @Override
    public final void onSuccess(AdListResponse result) {
        if (this.owner.state != 5) {
            // The image alone decides success: an ad whose image failed to load gives NO_AD_DATA
            // even though an ad was fetched.
            if (this.owner.pendingAd != null
                    && owner.pendingAd.image != null) {
                this.owner.state = 3;
                this.owner.ready = true;
                if (this.listener != null) {
                    this.listener.onPrepareSuccess();
                }
                return;
            }
            this.owner.state = 4;
            if (this.listener != null) {
                this.listener.onPrepareError(
                        AdErrorCode.NO_AD_DATA.code,
                        AdErrorCode.NO_AD_DATA.message);
            }
        }
    }
}
