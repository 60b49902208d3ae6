/*
 * Single-thread request queue. enqueue starts a worker thread on demand and adds tasks to a
 * bounded queue. cancelAll drops pending tasks and clears the running flag that tasks check before
 * calling back. terminate stops the loop, so the next enqueue starts a new thread.
 */
package com.letv.recorder.request;

import com.letv.recorder.util.LeLog;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 异步网络请求队列，启动线程来处理网络请求
 *
 */
public final class RequestQueue2 {
	private Thread worker;
	/**
	 * Capacity is 50; add throws IllegalStateException once the queue is full.
	 */
	LinkedBlockingQueue<RequestTask> queue = new LinkedBlockingQueue<>(50);
	private volatile boolean running = true;
	volatile boolean looping = true;

	public RequestQueue2() {
		this.running = true;
		this.looping = true;
	}

	public final void enqueue(RequestTask task) {
		if (this.worker == null) {
			LeLog.w("添加新任务，重新开启新的网络请求");
			this.looping = true;
			this.worker = new Thread(new QueueWorker(this));
			this.worker.setName("httpThread");
			this.worker.start();
		}

		// The worker holds this lock while it runs a task, so enqueue and cancelAll wait for the
		// current task to finish.
		synchronized (this.queue) {
			this.running = true;
			this.queue.add(task);
		}
	}

	public final boolean isRunning() {
		return this.running;
	}

	public final void cancelAll() {
		this.running = false;

		synchronized (this.queue) {
			this.queue.clear();
		}

	}

	public final void terminate() {
		this.looping = false;
		this.worker = null;
	}
}
