/*
 * Runnable that sets the owner's player volume back to full on both channels.
 */
package me.cylavio.android;

class UnmuteTask implements Runnable {
    final PlayerController owner;

    UnmuteTask(PlayerController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.player.setVolume(1f, 1f);
    }
}
