/*
 * MediaPlayer completion callback that passes each end-of-playback event to the owner's
 * onPlaybackCompleted, without passing on the player itself.
 */
package com.wellevio.app001common_bear;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final Activity_Common_main004 owner;

    PlaybackCompletionListener(Activity_Common_main004 owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        this.owner.onPlaybackCompleted();
    }
}
