/*
 * Unit of work that the queue worker thread runs synchronously.
 */
package com.letv.recorder.request;

/**
 * 定义了请求任务组件
 *
 */
public interface RequestTask {
	void execute();
}
