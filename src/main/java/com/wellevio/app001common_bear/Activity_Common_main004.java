/*
 * Creates a MediaPlayer for guide_music when the service is created and starts it, starts it again
 * each time PlaybackCompletionListener reports the end, and stops and releases it in onDestroy;
 * onBind returns null, so the service can't be bound.
 */
package com.wellevio.app001common_bear;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * 背景音乐服务: plays the track from its start until the service is stopped.
 */
public class Activity_Common_main004 extends Service {

	MediaPlayer player;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		player = MediaPlayer.create(this, R.raw.guide_music);
		player.setOnCompletionListener(new PlaybackCompletionListener(this));
		player.start();
	}

	//播放完毕,从头再放
	void onPlaybackCompleted() {
		player.start();
	}

	@Override
	public void onDestroy() {
		player.stop();
		player.release();
		super.onDestroy();
	}
}
