/*
 * Wraps the cmf MediaPlayer engine behind IPlayer: it forwards playback commands to the engine and
 * turns the engine's callbacks into numeric events for a single OnPlayStateListener. A constructor
 * creates the engine with a decoder type. setContext should come before setDataSource, because the
 * stored context is handed to the engine. init must run before playback so that the engine's
 * callbacks reach this object. Callbacks and data-source failures all go through notifyEvent,
 * which drops events while no listener is set.
 */
package com.letv.universal.playercore;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;

import com.lecloud.leutils.LeLog;
import com.letv.universal.iplay.IPlayer;
import com.letv.universal.iplay.OnPlayStateListener;
import com.letv.universal.notice.PlayObservable;
import com.letv.universal.play.util.PlayerParamsHelper;
import com.letvcloud.cmf.MediaPlayer;
import com.letvcloud.cmf.MediaPlayer.OnBufferingUpdateListener;
import com.letvcloud.cmf.MediaPlayer.OnCompletionListener;
import com.letvcloud.cmf.MediaPlayer.OnDecoderChangedListener;
import com.letvcloud.cmf.MediaPlayer.OnDownloadFinishedListener;
import com.letvcloud.cmf.MediaPlayer.OnErrorListener;
import com.letvcloud.cmf.MediaPlayer.OnInfoListener;
import com.letvcloud.cmf.MediaPlayer.OnLoadingStartListener;
import com.letvcloud.cmf.MediaPlayer.OnOverloadProtectedListener;
import com.letvcloud.cmf.MediaPlayer.OnPreparedListener;
import com.letvcloud.cmf.MediaPlayer.OnSeekCompleteListener;
import com.letvcloud.cmf.MediaPlayer.OnVideoSizeChangedListener;
import com.letvcloud.cmf.MediaSource;

import java.io.IOException;

public class MediaPlayerPlus implements IPlayer, OnBufferingUpdateListener,
        OnCompletionListener, OnDecoderChangedListener,
        OnDownloadFinishedListener, OnErrorListener, OnInfoListener,
        OnLoadingStartListener, OnOverloadProtectedListener,
        OnPreparedListener, OnSeekCompleteListener,
        OnVideoSizeChangedListener{
    private OnPlayStateListener playStateListener;
    private static final long serialVersionUID = 8408369896693050488L;
    public static final String MEDIAPLAYER ="mediaplayerplus";//播放器的ID
    private static final String TAG = "MediaPlayerPlus";
    /**
     * Stays 0 unless the int constructor receives 1 or 2; it is read only when the engine is
     * created.
     */
    private int decoderType = 0;
    private MediaPlayer player;
    private Context context;

	public MediaPlayerPlus() {
		super();
		// Uses the field's default of 0, the same type the other constructor falls back to for an
		// unknown code.
		player = MediaPlayer.create(decoderType);
	}
    
    public MediaPlayerPlus (int decoderType){
	    // Only 0, 1 and 2 are copied; any other value, such as 7, leaves decoderType at 0, so the
	    // engine is created with type 0.
	    switch(decoderType){
		    case 0:
		    	this.decoderType = 0;
			    break;
		    case 1:
		    	this.decoderType = 1;
		    	break;
		    case 2:
		    	this.decoderType = 2;
		    	break;
		    default:
		    	break;
	    }
	    player = MediaPlayer.create(this.decoderType);
    }
       
    public void setContext(Context context) {
        this.context = context;
    }
	
	@Override
	public int prepareAsync() {
		if(player!=null){
			// The engine's result is not checked and 0 is always returned; readiness arrives later
			// as event 4 from onPrepared.
			player.prepareAsync();
		}
		
		return 0;
	}
	
	@Override
	public void stop(){
		if(player!=null){
			player.stop();
		}

    }

	@Override
	public void start(){
		if(player!=null){
			player.start();
		}
	}

	@Override
	public void pause() {
		if(player!=null){
			player.pause();
		}
	}

	@Override
	public int getVideoWidth() {
		return player!=null ? player.getVideoWidth() : 0;
	}

	@Override
	public int getVideoHeight() {
		return player!=null ? player.getVideoHeight() : 0;
	}

	@Override
	public boolean isPlaying() {
		return player!=null ? player.isPlaying() : false;
	}

	@Override
	public void seekTo(long msec) {
		if(player!=null){
			// The cast narrows the long to int, so offsets up to Integer.MAX_VALUE ms (about 24.8
			// days) pass unchanged and larger values wrap.
			player.seekTo((int) msec);
		}
	}
	
	/**
	 * 获得当前播放进度，仅在可获取进度的状态下有效，否则返回0
	 */
	@Override
	public long getCurrentPosition() {
		// Both position and duration read 0 whenever isPlayState rejects the engine state, so a
		// caller cannot tell "not readable yet" from a real zero.
		return (player!=null &&isPlayState()) ? player.getCurrentPosition() : 0;
	}

	@Override
	public long getDuration() {
		return (player!=null&&isPlayState()) ? player.getDuration() : 0;
	}
	
	private boolean isSystemMediaPlayer(){
		// Compares against 2, the same number as SYSTEM_PLAYER_DECODER; setDecoder refuses to
		// switch decoders in that case.
		return (player!=null) && (player.getDecoderType() == 2 );
	}
	
	/**
	 * 当前播放器的状态是否能获取播放进度的状态
	 * @return
	 */
	private boolean isPlayState(){
		boolean flag = false;
		   if (player != null) {
	            // States -1, 0, 5, 6 and 7 leave the flag false; any other state, such as 2 or 3,
	            // allows position and duration reads.
	            switch (player.getPlayerState()) {
	                case -1:
	                case 0:
	                case 5:
	                case 6:
	                case 7:
	                	break;
	                default:{
	                	flag = true;
	                }
	            }
	        }
		   return flag;
	}

	@Override
	public void release() {
		if(player!=null){
			player.release();
		}
	}

	@Override
	public void reset() {
		if(player!=null){
			player.reset();
		}
	}

	@Override
	public void setDataSource(String url) {
		if(player!=null){
			MediaSource source = new MediaSource();
	        source.setSource(url);//设置真实播放地址
	        source.setTransfer(false);//是否需要TS分片传输
	        source.setEncrypt(false);//是否加密传输
	        source.setOverLoadProtect(true);
	        try {
	            // context comes from setContext and is null if that was never called. Each of the
	            // four exceptions is printed and reported as event 102, the same code onError uses
	            // for most engine errors.
	            player.setDataSource(context, source);
	        } catch (IllegalStateException e) {
	            e.printStackTrace();
	            notifyEvent(102, null);
	        } catch (IllegalArgumentException e) {
	            e.printStackTrace();
	            notifyEvent(102, null);
	        } catch (SecurityException e) {
	            e.printStackTrace();
	            notifyEvent(102, null);
	        } catch (IOException e) {
	            e.printStackTrace();
	            notifyEvent(102, null);
	        }
		}
	}
	
    /**
     * value must be non-null. It reads the "url" key, and the "other" key when present; unlike the
     * String overload, it sets no transfer, encryption or overload-protection flags.
     */
    public void setDataSource(Bundle value) {
        if(player!=null){
            MediaSource source = new MediaSource();
            source.setSource(value.getString("url"));//设置真实播放地址
            String other = value.getString("other");
            // TextUtils.isEmpty treats both null and "" as absent, so setOther is skipped when the
            // key is missing.
            if(!TextUtils.isEmpty(other)){
                source.setOther(other);
            }
            try {
                player.setDataSource(context, source);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                notifyEvent(102, null);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                notifyEvent(102, null);
            } catch (SecurityException e) {
                e.printStackTrace();
                notifyEvent(102, null);
            } catch (IOException e) {
                e.printStackTrace();
                notifyEvent(102, null);
            }
        }
    }

	@Override
	public void setVolume(float leftVolume, float rightVolume) {
		if(player!=null){
			player.setVolume(leftVolume,rightVolume);
		}
	}

	@Override
	public void setOnPlayStateListener(OnPlayStateListener listener) {
		playStateListener = listener;
	}

	/**
	 * Unlike the other methods, this dereferences player without a null check. It registers this
	 * object for all eleven engine callbacks, which is what lets notifyEvent fire at all.
	 */
	@Override
	public void init() {
		player.setOnBufferingUpdateListener(this);
		player.setOnCompletionListener(this);
		player.setOnDecoderChangedListener(this);
		player.setOnDownloadFinishedListener(this);
		player.setOnErrorListener(this);
		player.setOnInfoListener(this);
		player.setOnLoadingStartListener(this);
		player.setOnPreparedListener(this);
		player.setOnSeekCompleteListener(this);
		player.setOnVideoSizeChangedListener(this);
		player.setOnOverloadProtectedListener(this);
	}
	
	@Override
	public String getPlayerId() {
		return MEDIAPLAYER;
	}

	@Override
	public void setParameter(String key, Bundle value) {
		
	}

	/**
	 * 获取当前缓存百分比
	 * @return 缓存百分比
	 */
	@Override
	public long getBufferPercentage() {
		return (player != null) ? player.getCachePercentage() : 0;
	}

	@Override
	public Object getAttribute() {
		return null;
	}

	@Override
	public PlayObservable getPlayObservable() {
		return null;
	}

	/**
	 * 将底层播放器状态转换为对外状态值，未映射的状态原样返回
	 */
	@Override
	public int getStatus() {
		// -1 comes back only when the engine is null; an engine state of -1 itself maps to 6.
		int status = -1;
		if (player != null) {
			status = player.getPlayerState();
			// Engine states 2 through 6 shift down by one (for example, 3 becomes 2), 0 stays 0,
			// and -1 becomes 6.
			switch (status) {
			case 0:
				status = 0;
				break;
			case 2:
				status = 1;
				break;
			case 3:
				status = 2;
				break;
			case 4:
				status = 3;
				break;
			case 5:
				status = 4;
				break;
			case 6:
				status = 5;
				break;
			case -1:
				status = 6;
				break;
			default:
				break;
			}
		}
		return status;
	}

	@Override
	public void setDisplay(Surface surfaceHolder) {
		if(player!=null){
			player.setSurface(surfaceHolder);
		}
	}

    private void notifyEvent(int what, Bundle value) {
        // Events raised before setOnPlayStateListener is called are dropped, not queued.
        if (playStateListener != null) {
            playStateListener.videoState(what, value);
        }
    }

    /**
     * 更新缓冲的进度
     */
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		LeLog.d(TAG, "onBufferingUpdate() arg1:" + percent);
	}

	/**
	 * 播放结束
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		LeLog.dPrint(TAG, "onCompletion()");
        notifyEvent(1, null);
	}
	
	/**
	 * 解码类型改变
	 */
	@Override
	public void onDecoderChanged(int decoder) {

	}

	@Override
	public void onDownloadFinished() {
	}

	@Override
	public boolean onError(MediaPlayer player , int what, String msg) {
		 LeLog.i(TAG, "onError() arg1" + what + ",arg2:" + msg);
	        // The codes listed here, plus 1, 100 and 200, become event 102; 201 becomes 100 and
	        // 202 becomes 101; any other code raises no event.
	        switch (what) {
		        case -2147483648:
		        case -1010:
		        case -1007:
		        case -1004:
		        case -110:
		        case 1:
		        case 100:
		            notifyEvent(102, null);
		            break;
		        case 200:
		            notifyEvent(102, null);
		            break;
		        case 201:
		            notifyEvent(100,null);
		            break;
		        case 202:
		            notifyEvent(101, null);
		            break;
		        default:
	        }
	        // Returns true for every code, including codes that raised no event.
	        return true;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, long extra) {
		LeLog.d(TAG,"onInfo() arg0:"+mp+",arg1:"+what+",arg2:"+extra);
        // Info 3 becomes event 2, 701 becomes event 5 and 702 becomes event 6; other codes are
        // only logged, and false is always returned.
        switch(what){
            case 3:
                notifyEvent(2, null);
                break;
            case 701:
                notifyEvent(5, null);
                break;
            case 702:
                notifyEvent(6, null);
                break;
        }
        return false;
    }
	
	/**
	 * 开始加载
	 */
	@Override
	public void onLoadingStart(MediaPlayer mp) {
		LeLog.d(TAG,"onLoadingStart()");
	}

	/**
	 * 准备完成
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
        notifyEvent(4, null);
	}

	 /**
     * 拖动进度完成
     */
	@Override
	public void onSeekComplete(MediaPlayer mp) {
		 LeLog.d(TAG,"onSeekComplete()");
        notifyEvent(3, null);
	}

	/**
	 * 视频大小改变会调用此方法
	 * 可以根据视频的高度刷新界面大小显示
	 */
	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		Bundle value = new Bundle();
		// The bundle's state of 0 matches the event code, followed by the new width and height.
		value.putInt("state", 0);
		value.putInt("width", width);
		value.putInt("height", height);
		notifyEvent(0, value);
	}
	
	/**
	 * 暂停缓冲 返回true则成功进入suspend状态，返回false则缓冲未停止。
	 */
	@Override
	public boolean suspend() {
		// Returns the engine's verdict; false also covers a null engine.
		return player != null ? player.suspend() : false;
	}

	/**
	 * 恢复继续缓冲
	 */
	@Override
	public void regain() {
		if(player != null){
			player.resume();
		}
	}

	/**
	 * 过载保护上报
	 */
	@Override
	public boolean onOverloadProtected(int code) {
		 LeLog.d(TAG,"onOverloadProtected() arg0:"+code);
		// Only code 444 raises event 105, with state and errorCode also set to 105, and returns
		// false; every other code returns true without an event.
		switch (code) {
		case 444:
			Bundle value = new Bundle();
			value.putInt("state", 105);
			value.putInt("errorCode", 105);
			value.putString("errorMsg", "过载保护");
			notifyEvent(105, value);
			return false;
		}
		return true;
	}


    /**
     * 设置首次缓存时间
     * @param presize
     */
    public void setCachePreSize(int presize){
        if(player != null){
            player.setCachePreSize(presize);
        }
    }

    /**
     * 设置缓存最大时间
     * @param maxSize
     */
    public void setCacheMaxSize(int maxSize){
        if(player != null){
            player.setCacheMaxSize(maxSize);
        }
    }

    /**
     * 设置开始缓存和重新缓存的时间
     * @param start
     * @param restart
     */
    public void setCacheWatermark(int start,int restart){
        if(player != null){
            // Arguments keep the order they arrive in; PlayerParamsHelper.setWaterMark passes
            // bufferMark as start and startBuffer as restart.
            player.setCacheWatermark(start,restart);
        }
    }

    public void setMaxDelayTime(int time){
        if(player != null){
            player.setMaxDelayTime(time);
        }
    }

    public void notifySurfaceChange(){
        if(player != null){
            player.notifySurfaceChanged();
        }
    }

    public void setDecoder(int decoder){
        // Does nothing on an engine whose decoder type is 2. Any value other than HARDWARE_DECODER
        // or SOFTWARE_DECODER is ignored, and the decoderType field is never updated here.
        if(player != null && (!isSystemMediaPlayer())){
            if(decoder == PlayerParamsHelper.HARDWARE_DECODER) {
                player.setDecoderType(0);
            }else if(decoder == PlayerParamsHelper.SOFTWARE_DECODER) {
                player.setDecoderType(1);
            }
        }
    }

    public void setLogLevel(int level){
        if(player != null){
            player.setLogLevel(level);
        }
    }
}
