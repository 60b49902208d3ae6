package me.cylavio.android;

/**
 * Removes the listener's view from the listener's container. Both are read from the listener when
 * the task runs.
 */
class RemoveViewTask implements Runnable {
    final RemoveViewOnAnimationEnd listener;

    RemoveViewTask(RemoveViewOnAnimationEnd removeViewOnAnimationEnd) {
        this.listener = removeViewOnAnimationEnd;
    }

    @Override
    public void run() {
        this.listener.container.removeView(this.listener.view);
    }
}
