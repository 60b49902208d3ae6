/*
 * Worker loop that polls the owner's queue and runs each task under the queue lock until looping
 * is cleared.
 */
package com.letv.recorder.request;

import com.letv.recorder.util.LeLog;

/**
 * 请求任务队列的工作组件
 *
 */
final class QueueWorker implements Runnable {
	final RequestQueue2 owner;
	private RequestTask task;

	QueueWorker(RequestQueue2 owner) {
		this.owner = owner;
	}

	public final void run() {
		while (this.owner.looping) {
			synchronized (this.owner.queue) {
				// poll does not block, so an empty queue makes the loop spin and check looping
				// again.
				this.task = this.owner.queue.poll();
				if (this.task != null) {
					this.task.execute();
				}
			}
		}

		LeLog.d("停止网络线程的运行");
	}
}
