/*
 * Shows one ad over a dimmed backdrop and reports what the user does with it. onCreate builds the
 * views in code from the AdInfo carried by the Intent and reports AD_DISPLAY_START. onClick either
 * reports AD_SCREEN_CLOSED and finishes, or reports AD_CLICK and hands the ad to
 * AdDownloadManager. Every report goes through track, which tags it with the ad's trackingId and
 * reportStyle.
 */
package com.renlara.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renlara.sdk.other.AdEventReporter;
import com.renlara.sdk.other.AdInfo;
import com.renlara.sdk.other.AnalyticsEvent;
import com.renlara.sdk.other.AdDownloadManager;
import com.renlara.sdk.other.EventRecord;

/**
 * 插屏广告窗口：显示广告图片，点击图片下载推广的应用，关闭按钮关闭窗口。
 */
public class RenlaraPopupActivity extends Activity implements View.OnClickListener {
    private AdInfo info;
    private ImageView adImage;
    private Button closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching Intent must carry an AdInfo under this key, because the image, the click
        // handling and every report read this.info.
        this.info = getIntent().getParcelableExtra("com.renlara.extra.adDetailInfo");
        FrameLayout layout = new FrameLayout(this);
        // ARGB colour with alpha 0x99, so the screen below shows through a dark veil.
        layout.setBackgroundColor(0x99000000);
        this.adImage = new ImageView(this);
        this.adImage.setImageBitmap(this.info.image);
        this.adImage.setOnClickListener(this);
        layout.addView(this.adImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        this.closeButton = new Button(this);
        this.closeButton.setText("关闭");
        this.closeButton.setTextColor(Color.WHITE);
        this.closeButton.setOnClickListener(this);
        layout.addView(this.closeButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        setContentView(layout);
        this.track(AnalyticsEvent.AD_DISPLAY_START);
    }

    @Override
    public void onClick(View v) {
        if (v == this.closeButton) {
            this.track(AnalyticsEvent.AD_SCREEN_CLOSED);
            finish();
        } else {
            // Only the image and the close button have this listener, so any other view here is
            // the image.
            this.track(AnalyticsEvent.AD_CLICK);
            AdDownloadManager.getInstance().startDownload(this, this.info);
        }
    }

    private void track(AnalyticsEvent event) {
        AdEventReporter.trackEvent(this, new EventRecord(event.code, this.info.trackingId),
                this.info.reportStyle);
    }
}
