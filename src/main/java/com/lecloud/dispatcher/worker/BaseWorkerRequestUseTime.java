/*
 * Holds timing data and lifecycle flags shared by workers. Each start method or field records a
 * timestamp, and the matching done method turns it into elapsed milliseconds. Once set, the
 * destroyed flag lets subclasses drop late callbacks. isAd gates ad requests and defaults to true.
 */
package com.lecloud.dispatcher.worker;

/**
 * worker 请求耗时
 */
public abstract class BaseWorkerRequestUseTime {
	protected long startRequestMeiziTime;
	protected long requestMeiziTime;
	protected long startRequestDispacherTime;
	protected long requestDispacherTime;
	private boolean destory;
	private long startRequestAdTime;
	protected int adJoint;
	protected long requestAdTime;
	protected static final int ADJOINT_STATUS_PINJIE = 1;
	protected static final int ADJOINT_STATUS_NO = 0;
	private boolean isAd = true;// 默认有广告

	public boolean isDestoryed() {
		return destory;
	}

	public void destory() {
		destory = true;
	}

	public long getRequestDispacherTime() {
		return requestDispacherTime;
	}

	public void startRequestAd() {
		this.startRequestAdTime = System.currentTimeMillis();
	}

	public long getAdRequestUseTime() {
		return requestAdTime;
	}

	public void setRequestAdTime(long requestAdTime) {
		this.requestAdTime = requestAdTime;
	}

	public int getAdJoint() {
		return adJoint;
	}

	public void setAdJoint(int adJoint) {
		this.adJoint = adJoint;
	}

	public void setAD(boolean isAd) {
		this.isAd = isAd;
	}

	public boolean getAd() {
		return this.isAd;
	}

	/**
	 * Elapsed time since startRequestMeiziTime, which subclasses set; if it was never set, the
	 * start is 0 and the result is the current epoch time.
	 */
	public void requestMeiziDone() {
		this.requestMeiziTime = System.currentTimeMillis() - startRequestMeiziTime;
	}

	public long getRequestMeiziTime() {
		return requestMeiziTime;
	}

	/**
	 * Elapsed time since the last startRequestAd; without that call, the start is 0 and the result
	 * equals the current epoch time.
	 */
	public void playAdDone() {
		this.requestAdTime = System.currentTimeMillis() - startRequestAdTime;
	}
}
