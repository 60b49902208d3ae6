/*
 * Runnable posted by startHeartAnimation. Each run adds one floating heart to the room.
 */
package me.cylavio.android;

class FloatingHeartTask implements Runnable {
    final AbstractLiveRoomActivity activity;

    FloatingHeartTask(AbstractLiveRoomActivity abstractLiveRoomActivity) {
        this.activity = abstractLiveRoomActivity;
    }

    @Override
    public void run() {
        this.activity.addFloatingHeart();
    }
}
