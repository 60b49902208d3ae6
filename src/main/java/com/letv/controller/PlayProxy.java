/*
 * Drives playback requests for one player. setParameter turns a Bundle into the PlayProxyModel
 * held in proxyBean. requestAsync then stops any running worker and starts a VOD, single-live or
 * action worker chosen by the model's mode, keeping it in playWorker. Every worker reports through
 * the shared workerCallback, and saveMediaInfo copies the returned media data into the shared
 * PlayContext. Player events reach update and can restart the live worker with a time-shift seek.
 * startTimeShirt attaches a TimeShiftController to both the player's observable and obs.
 */
package com.letv.controller;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lecloud.dispatcher.cde.CDEHelper;
import com.lecloud.dispatcher.state.LiveStatusHeartBeats;
import com.lecloud.dispatcher.worker.ActionPlayWorker;
import com.lecloud.dispatcher.worker.BasePlayWorker;
import com.lecloud.dispatcher.worker.BaseWorkerRequestUseTime;
import com.lecloud.dispatcher.worker.DispacherCallback;
import com.lecloud.dispatcher.worker.LivePlayWorker;
import com.lecloud.dispatcher.worker.MediaInfo;
import com.lecloud.dispatcher.worker.VodPlayWorker;
import com.lecloud.entity.ActionInfo;
import com.lecloud.entity.LiveStatus;
import com.lecloud.entity.LiveStatusCallback;
import com.lecloud.entity.event.PlayError;
import com.lecloud.js.event.SdkPrividerJsContext;
import com.lecloud.js.event.SendJsEventHelper;
import com.lecloud.js.webview.JavaJsProxy;
import com.lecloud.leutils.LeLog;
import com.letv.controller.irtrack.IrTracker;
import com.letv.controller.interfacev1.OnTimeShirtListener;
import com.letv.controller.model.PlayProxyModel;
import com.letv.universal.iplay.IPlayProxy;
import com.letv.universal.iplay.ISplayer;
import com.letv.universal.notice.PlayObservable;
import com.letv.universal.notice.PlayProxyObservable;
import com.lecloud.volley.VolleyError;

import java.util.Observable;
import java.util.Observer;

@TargetApi(9)
public class PlayProxy implements IPlayProxy<PlayProxyModel>, Observer {
	private final boolean DEBUG_ACTION_STATUS = false;

	public static final String KEY_ADINFO = "adPlayInfo";
	public static final String KEY_ERROR_CODE = "errorCode";
	public static final String KEY_ERROR_MSG = "errorMessage";

	public static final String BUNDLE_KEY_VIDEOID = "videoId";
	public static final String BUNDLE_KEY_CAN_BE_DOWNLOAD = "canBeDownload";
	public static final String BUNDLE_KEY_USE_CDE = "useCde"; // 是否使用cde
	public static final String BUNDLE_KEY_SET_DURATION = "duration"; // 自定义duration
	public static final String BUNDLE_KEY_USERID = "userId"; // 用户信息

	/**
	 * setParameter and setVodParamer read the mode, live, VOD and action values from the request
	 * Bundle under these PLAY_* keys.
	 */
	public static final String PLAY_PARAMS = "proxyParams";
	public static final String PLAY_MODE = "playMode";
	public static final String PLAY_ISRTMP = "isrtmp";
	public static final String PLAY_ISLETV = "isletv";
	public static final String PLAY_STREAMID = "streamid";
	public static final String PLAY_LIVEID = "liveid";
	public static final String PLAY_USEHLS = "usehls";
	public static final String PLAY_UUID = "uuid";
	public static final String PLAY_VUID = "vuid";
	public static final String PLAY_USERKEY = "userkey";
	public static final String PLAY_PLAYNAME = "playname";
	public static final String PLAY_CHECK_CODE = "checkCode";
	public static final String PLAY_ACTIONID = "actionId";
	public static final String PLAY_CUSTOMERID = "customerId";
	public static final String PLAY_SERVICE_NUMBER = "serviceNumber";
	protected static final String TAG = "lecplayer";
	private ISplayer splayer;
	private Context context;
	/**
	 * Holds the current request parameters. setParameter replaces the whole object whenever a
	 * nonzero mode arrives, and each setPlayVideo* method falls back to it when handed null.
	 */
	PlayProxyModel proxyBean;
	PlayContext playContext;
	/**
	 * Holds the observers added through addCallback, plus the TimeShiftController once it exists.
	 * release removes all of them at once.
	 */
	PlayProxyObservable obs = new PlayProxyObservable();

	/**
	 * One callback instance is registered with every worker this proxy creates, so results from
	 * VOD, live and action workers all come back to this proxy.
	 */
	private DispacherCallback workerCallback = new ProxyDispatcherCallback(this);
	/**
	 * The only active worker. Each request replaces it, and stop destroys the old one first.
	 */
	BaseWorkerRequestUseTime playWorker;
	/**
	 * Time-shift offset in seconds handed to workers. It is set from player seek events, by
	 * saveMediaInfo, and recomputed on a definition change.
	 */
	long seekTime;
	LiveStatusHeartBeats liveStatusHeartBeats;
	/**
	 * Created once by startTimeShirt and reused on later starts.
	 */
	private TimeShiftController timeShirt;
	private JavaJsProxy jsProxy;
	SendJsEventHelper sendJsEventHelper;
	private SdkPrividerJsContext sdkPrividerJsContext;
	/**
	 * Created lazily by the first registerIRtracker call and then shared for every id registered.
	 */
	private IrTracker irtrackProxy;

	/**
	 * sendJsEventHelper and sdkPrividerJsContext may stay null here, and every later use of them
	 * checks for null first.
	 */
	public PlayProxy(ISplayer splayer, PlayContext playContext) {
		LeLog.d(TAG, "PlayProxy() 创建播放代理");
		this.splayer = splayer;
		this.playContext = playContext;
		context = playContext.getContext();
		proxyBean = createPlayProxyModel();
		jsProxy = playContext.getJsProxy();
		sendJsEventHelper = playContext.getSendJsEventHelper();
		if (sendJsEventHelper != null) {
			// The CDE version is passed to the JS event helper once, at construction.
			sendJsEventHelper.setCDEversion(CDEHelper.newInstance(context).getCDEVersion());
		}

		if (jsProxy != null) {
			sdkPrividerJsContext = jsProxy.getSdkPrividerJsContext();
		}
	}

	protected void setSeekTime(long seekTime) {
		this.seekTime = seekTime;
	}

	/**
	 * Copies server media info into the PlayContext. The IR tracker is registered only when the
	 * player proxy is in use, and the live timing fields are set only for live or action child
	 * live requests.
	 */
	public void saveMediaInfo(MediaInfo mBean, PlayProxyModel proxyBean, PlayContext context) {
		// 设置视频标题
		if (proxyBean.isVod() || (proxyBean.isActionLive() && !proxyBean.isActionChildLive())
				|| (proxyBean.isLive() && !proxyBean.isActionChildLive())) {
			// Action child lives keep their existing title; VOD, action live and plain live take
			// the title from the server.
			context.setVideoTitle(mBean.getVideoTitle());
		}
		if (context.isUsePlayerProxy() && mBean != null) {
			if (proxyBean.isVod()) {
				// VOD tracking uses "bcloud" plus the video id. A plain live registers both liveId
				// and streamId when each is non-empty, so it can register two ids.
				registerIRtracker("bcloud" + mBean.getVideoId());
			} else if (proxyBean.isActionLive()) {
				registerIRtracker(proxyBean.getActionId());
			} else if (proxyBean.isLive() && !proxyBean.isActionChildLive()) {
				if (!TextUtils.isEmpty(proxyBean.getLiveId())) {
					registerIRtracker(proxyBean.getLiveId());
				}

				if (!TextUtils.isEmpty(proxyBean.getStreamId())) {
					registerIRtracker(proxyBean.getStreamId());
				}
			}
		}
		/* 如果服务器数据返回直播有关数据 */
		if (proxyBean.isLive() || proxyBean.isActionChildLive()) {
			// 设置是否时移
			context.setTimeShift(mBean.getAbTimeShift());
			// 设置直播开始时间
			if (mBean.getLiveBeginTime() > 0) {
				context.setLiveBeginTime(mBean.getLiveBeginTime());
			}
			// 设置直播结束时间
			if (mBean.getLiveEndTime() > 0) {
				context.setLiveEndTime(mBean.getLiveEndTime());
			}
			// 设置直播初始同步时间
			if (mBean.isNotifyCurrentLiveTime()) {
				// The server time stored in the context is used here before it is refreshed below,
				// so this order matters. Example: begin 1,000,000 ms and server 1,060,000 ms give
				// (−60,000)/1000 = −60, so seekTime = −50.
				setSeekTime((int) (10 + (context.getLiveBeginTime() - context.getServerTime()) / 1000));
				// The current live time is moved ahead by the same 10 seconds that were added to
				// seekTime.
				context.setCurrentLiveTime(Long.valueOf(mBean.getCurrentLiveTime() + 10 * 1000));
			}

			// Server time only moves forward; an older value from the server is ignored.
			if (mBean.getServerTime() > context.getServerTime()) {
				context.setServerTime(mBean.getServerTime());
			}
		}
		context.setCanBeDownload(mBean.isCanBeDownload());
		// 设置coverConfig
		context.setCoverConfig(mBean.getCoverConfig());
	}

	/**
	 * Overridable factory; setParameter also calls it to build a fresh model for each new mode.
	 */
	public PlayProxyModel createPlayProxyModel() {
		return new PlayProxyModel();
	}

	@Override
	public void addCallback(Observer o) {
		obs.addObserver(o);
	}

	@Override
	public void removeCallback(Observer o) {
		LeLog.d(TAG, "removeCallback()");
		obs.deleteObserver(o);
	}

	/**
	 * Destroys the worker but keeps the playWorker reference, so getPlayWorker still returns it.
	 */
	@Override
	public void stop() {
		LeLog.d(TAG, "播放代理 stop()");
		if (playWorker != null)
			playWorker.destory();
	}

	/**
	 * Clears observers and stops the time-shift and heartbeat helpers; it does not touch
	 * playWorker, so stop must be called separately.
	 */
	@Override
	public void release() {
		LeLog.d(TAG, "播放代理 release()");
		obs.deleteObservers();
		if (timeShirt != null) {
			timeShirt.stop();
		}
		if (liveStatusHeartBeats != null) {
			liveStatusHeartBeats.destory();
			liveStatusHeartBeats = null;
		}
	}

	/**
	 * Zeroing the time shift makes requestByDefination take the plain definition path afterwards.
	 */
	@Override
	public void reset() {
		if (playContext != null) {
			playContext.setTimeShift(0L);
		}
	}

	/**
	 * 按指定码率播放视频，时移模式下带上当前时移位置
	 */
	@Override
	public void requestByDefination(String definition) {
		if (playWorker != null) {
			if (playWorker instanceof BasePlayWorker) {
				LeLog.d(TAG, "requestByDefination() 码率请求:" + definition);
				// Time-shift mode needs a nonzero shift and a controller with a server date. The
				// worker checks the new definition first, then the stream restarts at the current
				// shifted position.
				if (playContext.getTimeShift() != 0 && timeShirt != null && timeShirt.getServerDate() != null) {
					((LivePlayWorker) playWorker).checkState(definition);
					// The seek is negative seconds behind server time. For example, server
					// 12:00:00 and current position 11:58:30 differ by 90,000 ms, giving seekTime
					// −90.
					seekTime = -((timeShirt.getServerDate().getTime() - timeShirt.getCurPosDate().getTime()) / 1000);
					LeLog.d(TAG, "requestByDefination() 时移模式->切换码率:" + definition + ",seekTime:" + seekTime);
					((BasePlayWorker) playWorker).playVideoByDefinition(definition, (int) seekTime);
				} else {
					((BasePlayWorker) playWorker).playVideoByDefinition(definition);
				}
			}
		}
	}

	/**
	 * getParameter returns the same proxyBean, so this edits the shared model in place. It forces
	 * mode 4101 (live in setParameter) and then starts a live worker after stopping the old one.
	 */
	public void switchMultLive(String liveId, boolean usehls) {
		LeLog.d(TAG, "switchMultLive() 活动直播请求");
		stop();
		// 如果是单个活动直播则动态组装参数
		PlayProxyModel proxyBean = getParameter();
		proxyBean.setLiveId(liveId);
		proxyBean.setUseHls(usehls);
		proxyBean.setLetv(this.proxyBean.isLetv());
		proxyBean.setCateMode(4101);
		setPlayVideoLive(proxyBean);
	}

	public void switchMultLive(String liveId) {
		boolean usehls = true;
		// An ended live is always switched to HLS; otherwise the current HLS setting is kept. This
		// requires the action info to contain liveId.
		if (playContext.getActionInfo().getLiveInfoById(liveId).isEnd()) {
			getParameter().setUseHls(usehls);
		} else {
			usehls = getParameter().isUseHls();
		}
		switchMultLive(liveId, usehls);
	}

	@Override
	public void requestAsync() {
		LeLog.d(TAG, "requestAsync() 播放代理发起请求");
		// Observers get state 4030 before the old worker is stopped.
		obs.notifyObserverState(4030);
		stop();
		LeLog.clearLogCate();
		playContext.onRequestStart();
		// 如果是单个点播则动态组装参数
		if (proxyBean.isVod()) {
			setPlayVideoVod(proxyBean);
		} else if (proxyBean.isLive() || proxyBean.isActionChildLive()) {
			setPlayVideoLive(proxyBean);
		}
		else if (proxyBean.isActionLive()) {
			setPlayVideoMultiLive(proxyBean);
		}
	}

	/**
	 * Overridable hook that builds and starts the VOD worker. It also registers the shared
	 * callback on it.
	 */
	public BaseWorkerRequestUseTime startPlayWorker(Context context, JavaJsProxy proxy, PlayProxyModel proxyBean,
			DispacherCallback callback) {
		VodPlayWorker worker = new VodPlayWorker(context.getApplicationContext(), proxy);
		worker.playVideo(proxyBean.getUuid(), proxyBean.getVuid(), proxyBean.getUserkey(), proxyBean.getCheckCode(),
				proxyBean.getPlayName(), proxyBean.getBusinessline(), proxyBean.getCustomerid());
		worker.registerCallback(callback);
		return worker;
	}

	/**
	 * 设置点播请求
	 */
	public void setPlayVideoVod(PlayProxyModel proxyBean) {
		BaseWorkerRequestUseTime worker = null;
		if (null == proxyBean) {
			proxyBean = this.proxyBean;
		}
		// 设置点播模式
		if (sdkPrividerJsContext != null) {
			sdkPrividerJsContext.setVodMode(true);
		}
		worker = startPlayWorker(context, jsProxy, proxyBean, workerCallback);
		// playWorker must be set before setAD, so stop can destroy this worker later.
		playWorker = worker;
		worker.setAD(playContext.isaUrlCheck());

		if (sendJsEventHelper != null) {
			sendJsEventHelper.init("vod", proxyBean.getUuid(), proxyBean.getVuid(), null, null, null);
		}
	}

	/**
	 * 设置单个live请求
	 */
	public void setPlayVideoLive(PlayProxyModel proxyBean) {
		LeLog.d(TAG, "setPlayVideoLive() 直播业务请求");
		if (null == proxyBean) {
			proxyBean = this.proxyBean;
		}
		ActionInfo mActionInfo = playContext.getActionInfo();
		// The live worker gets the context's action info so that action lives can be resolved.
		LivePlayWorker playWorker = new LivePlayWorker(context.getApplicationContext(), jsProxy, mActionInfo);
		playWorker.registerCallback(workerCallback);
		// When coming from an action request, the ad request time and ad joint are copied to the
		// new live worker. This must happen before playWorker is replaced below.
		if (this.playWorker instanceof ActionPlayWorker) {
			int adjoint = this.playWorker.getAdJoint();
			playWorker.setRequestAdTime(this.playWorker.getAdRequestUseTime());
			playWorker.setAdJoint(adjoint);
		}
		this.playWorker = playWorker;
		playWorker.playVideo(proxyBean.getLiveId(), proxyBean.getStreamId(), proxyBean.isUseHls(), proxyBean.isLetv(),
				proxyBean.getBusinessline(), proxyBean.getCustomerid());

		// During a time-shift seek the JS event session is not re-initialised, so reporting
		// continues across the restart.
		if (!playContext.isTimeShirtSeeking()) {
			if (sendJsEventHelper != null) {
				sendJsEventHelper.init("live", null, null, proxyBean.getLiveId(), proxyBean.getStreamId(), null);
			}
		}
	}

	/**
	 * 设置活动直播(action)的请求
	 */
	public void setPlayVideoMultiLive(PlayProxyModel proxyBean) {
		LeLog.d(TAG, "setPlayVideoMultiLive() 活动直播请求参数设置");
		if (null == proxyBean) {
			proxyBean = this.proxyBean;
		}
		// 跟服务器交互
		ActionPlayWorker mPlayWorker = new ActionPlayWorker(context.getApplicationContext(), workerCallback, jsProxy);
		mPlayWorker.playVideoByActionId(proxyBean.getActionId(), proxyBean.getBusinessline(), proxyBean.getCustomerid());
		mPlayWorker.setAD(playContext.isaUrlCheck());
		playWorker = mPlayWorker;

		if (sendJsEventHelper != null) {
			sendJsEventHelper.init("live", null, null, null, null, proxyBean.getActionId());
		}
	}

	@Override
	public PlayProxyModel getParameter() {
		return proxyBean;
	}

	/**
	 * 设置点播参数
	 */
	public void setVodParamer(PlayProxyModel ppm, Bundle playBundle, PlayContext context) {
		String uuid = playBundle.getString(PLAY_UUID);
		String vuid = playBundle.getString(PLAY_VUID);
		ppm.setUuid(uuid);
		ppm.setVuid(vuid);
		ppm.setUserkey(playBundle.getString(PLAY_USERKEY));
		ppm.setCheckCode(playBundle.getString(PLAY_CHECK_CODE));
		ppm.setPlayName(playBundle.getString(PLAY_PLAYNAME));
		// Business line defaults to "101" for VOD when the service number is missing or empty.
		ppm.setBusinessline(TextUtils.isEmpty(playBundle.getString(PLAY_SERVICE_NUMBER)) ? "101"
				: playBundle.getString(PLAY_SERVICE_NUMBER));
		ppm.setCustomerid(playBundle.getString(PLAY_CUSTOMERID));
	}

	@Override
	public void setParameter(Bundle bundle) {
		LeLog.d(TAG, "setParameter() 设置播放代理请求参数");
		// A missing mode reads as 0, which leaves the current model untouched.
		int mode = bundle.getInt(PLAY_MODE);
		if (mode != 0) {
			proxyBean = createPlayProxyModel();
			proxyBean.setMode(mode);

			switch (mode) {
			case 4101:// 直播
				proxyBean.setLiveId(bundle.getString(PLAY_LIVEID));
				proxyBean.setStreamId(bundle.getString(PLAY_STREAMID));
				break;
			case 4100:// 点播
				String vuid = bundle.getString(PLAY_VUID);
				if (proxyBean.getVuid() != null && !proxyBean.getVuid().isEmpty()) {
					if (vuid != proxyBean.getUuid()) {
						playContext.setPlayingAd(true);
					} else {
						playContext.setPlayingAd(false);
					}
				}
				// Clears any playing-ad flag before the VOD parameters are copied.
				checkResumeAd();
				setVodParamer(proxyBean, bundle, playContext);
				break;

			case 4102:// 活动

				checkResumeAd();

				proxyBean.setActionId(bundle.getString(PLAY_ACTIONID));

				// Action requests default the business line to "100".
				String serviceNum = TextUtils.isEmpty(bundle.getString(PLAY_SERVICE_NUMBER)) ? "100"
						: bundle.getString(PLAY_SERVICE_NUMBER);

				proxyBean.setBusinessline(serviceNum);
				proxyBean.setCustomerid(bundle.getString(PLAY_CUSTOMERID));
				break;

			default:
				break;
			}
			// HLS and letv flags are read for every nonzero mode and default to false when absent.
			proxyBean.setUseHls(bundle.getBoolean(PLAY_USEHLS));
			proxyBean.setLetv(bundle.getBoolean(PLAY_ISLETV));
		}
	}

	public BaseWorkerRequestUseTime getPlayWorker() {
		return playWorker;
	}

	/**
	 * Only clears the flag; no ad player is touched here.
	 */
	private void checkResumeAd() {
		// 之前在播放广告则恢复
		if (playContext.isPlayingAd()) {
			LeLog.d(TAG, "checkResumeAd() 之前广告处于播放状态，准备恢复");
			playContext.setPlayingAd(false);
		}
	}

	/* 开启时移 */
	final void startTimeShirt() {
		// Runs only for non-VOD requests with a nonzero time shift through the player proxy. The
		// controller takes its begin and server times once, at creation; later calls only restart
		// it.
		if (playContext.isUsePlayerProxy() && !getParameter().isVod() && playContext.getTimeShift() != 0) {
			LeLog.d(TAG, "startTimeShirt() 时移模式开启");
			if (timeShirt == null) {
				timeShirt = new TimeShiftController(playContext.getLiveBeginTime(), playContext.getServerTime(),
						playContext);
				// 如果播放器支持时移回调则设置监听
				if (splayer != null) {
					if (splayer instanceof OnTimeShirtListener) {
						setTimeshirtListener((OnTimeShirtListener) splayer);
					}
					// The controller observes both player events and this proxy's obs events.
					splayer.getPlayObservable().addObserver(timeShirt);
				}
				obs.addObserver(timeShirt);
			}
			timeShirt.start();
		}
	}

	/**
	 * Expects timeShirt to exist already; startTimeShirt calls it only after creating one.
	 */
	public void setTimeshirtListener(OnTimeShirtListener listener) {
		timeShirt.setListener(listener);
	}

	/**
	 * Only events from a PlayObservable are passed to handlePlayEvent.
	 */
	@Override
	public void update(Observable obs, Object arg) {
		/* 接收播放器消息 */
		Bundle bundle = (Bundle) arg;
		if (obs instanceof PlayObservable) {
			handlePlayEvent(bundle);
		}
	}

	/**
	 * 时移发起请求
	 * @param seekTime
	 */
	public void requestTimeShirtAsync(long seekTime) {
		// Stores the seek, stops the worker, then restarts with HLS forced: through switchMultLive
		// for an action child live, or directly for a plain live. Other modes stay stopped.
		LeLog.d(TAG, "requestTimeShirtAsync() 发送时移请求,时移时间:" + seekTime);
		LeLog.dPrint(TAG, "发送时移请求,时移时间:" + seekTime);
		this.seekTime = seekTime;
		stop();

		if (proxyBean.isActionChildLive()) {
			switchMultLive(proxyBean.getLiveId(), true);
		} else if (proxyBean.isLive()) {
			proxyBean.setUseHls(true);
			setPlayVideoLive(proxyBean);
		}
	}

	/**
	 * Polls the action live's status once a second: a change to one of the watched statuses is
	 * passed on as a warning (4004) with the status as its code, and the live's end (3) as the
	 * error an ended live gives.
	 */
	private void startWatch(String id, String liveid, Integer... i) {
		if (TextUtils.isEmpty(id)) {
			return;
		}
		if (liveStatusHeartBeats != null) {
			liveStatusHeartBeats.destory();
		}
		liveStatusHeartBeats = new LiveStatusHeartBeats(id, liveid, playContext.getJsProxy(), new LiveStatusCallback() {
			@Override
			public void onSuccess(LiveStatus status) {
				if (status.getStatus() == 3) {
					workerCallback.onPlayError(new PlayError(54, "直播已结束"));
				} else {
					workerCallback.onPlayWarning(status.getStatus(), "live status");
				}
			}

			@Override
			public void onFail(VolleyError error) {
			}
		});
		liveStatusHeartBeats.addWatch(i);
		liveStatusHeartBeats.start();
	}

	private void handlePlayEvent(Bundle bundle) {
		int state = bundle.getInt("state");
		switch (state) {
		// State 250 refreshes the JS uuid, which only BasePlayWorker instances support.
		case 250:
			if (playWorker != null) {
				if (playWorker instanceof BasePlayWorker) {
					((BasePlayWorker) playWorker).refreshJsUUid();
				}
			}
			break;
		case 2:
			startWatch(getParameter().getActionId(), getParameter().getLiveId(), 0, 3, 1, 2);
			break;
		case 4215:
			// 请求时移
			requestTimeShirtAsync(bundle.getLong(String.valueOf(4215)));
			break;
		default:
			break;
		}
	}

	/* 创建并注册IR统计代理 */
	private void registerIRtracker(String videoId) {
		// A tracker subscribes to the player's observable only when splayer is a LetvPlayer. Each
		// call registers one more video id on the shared tracker.
		if (irtrackProxy == null) {
			irtrackProxy = new IrTracker(playContext.getContext(), splayer);
			if (splayer instanceof LetvPlayer) {
				((LetvPlayer) splayer).getPlayObservable().addObserver(irtrackProxy);
			}
		}
		irtrackProxy.register(videoId);
	}
}
