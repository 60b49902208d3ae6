/*
 * Turns substance player callbacks into LetvPlayer play-listener notifications 4211 to 4213.
 * Completion clears the playing-ad flag and, when a play proxy is in use, tells the proxy's play
 * worker that the ad is done.
 */
package com.letv.controller;

import android.os.Bundle;

import com.letv.controller.interfacev1.OnSubstanceListener;

class SubstanceEventListener implements OnSubstanceListener {
    SubstanceEventListener(LetvPlayer player) {
        this.player = player;
    }

    final LetvPlayer player;

    @Override
    public void onStartPlay() {
        this.player.notifyPlayListener(4211, null);
    }

    @Override
    public void onPlayComplete() {
        this.player.playContext.setPlayingAd(false);
        this.player.notifyPlayListener(4212, null);
        if (this.player.usesPlayProxy()) {
            ((PlayProxy) this.player.playProxy).getPlayWorker().playAdDone();
        }

    }

    @Override
    public void onPlaying(int currentPosition) {
        // keep the play context in sync with the substance player's position
        if (this.player.substancePlayer instanceof SubstancePlayer) {
            this.player.playContext.setPlayPosition(((SubstancePlayer) this.player.substancePlayer).getCurrentPosition());
        }

        Bundle bundle = new Bundle();
        bundle.putInt("state", 4213);
        // The position is sent under the key "4213", matching the state number, alongside the
        // "state" entry.
        bundle.putInt(String.valueOf(4213), currentPosition);
        this.player.notifyPlayListener(4213, bundle);

    }

    @Override
    public void onPlayPrepared() {

    }
}
