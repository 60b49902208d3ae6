/*
 * Java front for the native player library: each public method forwards to a matching native
 * method, and the native side reports events back through postEventFromNative to the registered
 * callback. The static block loads the library and runs native setup when the class is
 * initialized, before any instance can be used. The integer constants are shared codes with the
 * native side: parameter keys for setParameter and getParameter, event ids delivered to the
 * callback, status codes from getStatus, seek flags and log level bits. isStart and isStop are the
 * only playback state kept in Java.
 */
package com.letv.lecplayer;

import android.view.Surface;

public class LecPlayer {
	private int playerId;
	//Common parameters
	public final static int lec_player_parameter_precache_ms=0;
	public final static int lec_player_parameter_cache_watermark_ms=1;
	public final static int lec_player_parameter_element=2;
	public final static int lec_player_parameter_decoder_software=3;
	public final int lec_player_parameter_max_cache_ms=4;
	public final static int lec_player_parameter_window_changed=5;
	public final static int lec_player_parameter_start_auto=6;
	public final static int lec_player_parameter_loop_play=7;
	public static final int lec_player_parameter_mem_protect=8;
	public static final int lec_player_parameter_max_delay_ms=9;
	public static final int lec_player_parameter_rtsp_prefer_tcp=10;
	//Statistics
	public final static int lec_player_parameter_statis_fps=100;
	public final static int lec_player_parameter_statis_download_speed=101;
	//param
	public final static int lec_player_parameter_version=300;
	public final static int lec_player_parameter_log_level=301;
	public final static int lec_player_parameter_http_port=302;
	//event
	public final static int lec_player_event_prepareDone=0;
	public final static int lec_player_event_eos=1;
	public final static int lec_player_event_video_size=2;
	public final static int lec_player_event_firs_pic=3;
	public final static int lec_player_event_buffering_start=4;
	public final static int lec_player_event_buffering_end=5;
	public static final int lec_player_event_seek_completely = 6;
	public static final int lec_player_event_try_soft_decoder = 7;
	public static final int lec_player_event_buffering_update = 8;
	public static final int lec_player_event_network_finished = 9;
	//seek flag
	public static final int SEEK_FLAG_PRE = 0;
	public static final int SEEK_FLAG_NXT = 1;
	
	public final static int lec_player_event_error_unknown=200;
	public final static int lec_player_event_error_prepare=201;
	public final static int lec_player_event_error_decoder=202;
	public final static int lec_player_event_error_output=203;
	
	/**
	 * Values returned by getStatus.
	 */
	public final static int lec_player_status_init=0;
	public final static int lec_player_status_prepared=1;
	public final static int lec_player_status_playing=2;
	public final static int lec_player_status_paused=3;
	public final static int lec_player_status_stoped=4;
	public final static int lec_player_status_eos=5;
	public final static int lec_player_status_error=6;
	
	/**
	 * One bit per level, so levels combine with OR, e.g. WARNING|ERROR = 12.
	 */
	public static final int LOG_LEVEL_DEBUG = (1<<0);
	public static final int LOG_LEVEL_INFO = (1<<1);
	public static final int LOG_LEVEL_WARNING = (1<<2);
	public static final int LOG_LEVEL_ERROR = (1<<3);
	public static final int LOG_LEVEL_FATAL = (1<<4);
	
	private static final String TAG ="LECPlayer";
	private LecPlayer.PlayerCallback callback=null;
	long mNativeConetxt;
	private boolean isStop=false;
	private boolean isStart=false;
	
	
    /**
     * Receives each event that postEventFromNative forwards; obj carries whatever data the native
     * side attaches to that event.
     */
    public interface  PlayerCallback {
    	public void callback(int event_id, Object obj);
    }
    
    /**
     * Only one callback is kept; a new call replaces the old one and null stops delivery.
     */
    public void setCallback(PlayerCallback call){
    	callback=call;
    }

    /**
     * Called from native code to deliver a player event to the registered callback.
     */
    public void postEventFromNative(int what, Object obj)
    {
    	// The event is logged even when no callback is set, in which case it is dropped.
    	LogTool.d(TAG,"callback event:"+what);
    	if(callback!=null)
    		callback.callback(what, obj);

    }
    
    public static String get_version(){
    	return _getVersion();
    }
    
    public void create(){
    	_create();
    }
    
    public void release(){
    	_release();
    }
    
    public void start(){
    	_start();
    	// Set after the native call returns and never cleared in this class, so it tells whether
    	// start was ever called, not whether playback is running.
    	isStart=true;
    }
    
    
    public void set_volume(float volume){
    	_set_volume(volume);
    }
    
    public void stop(){
    	_stop();
    	// Like isStart, set once and never cleared here.
    	isStop=true;
    }
    
    public void set_opt(String name,String value){
    	_setOpt(name,value);
    }
 
    
    public int prepare(){
    	// Returns the native result unchanged.
    	return _prepare();
    }
    
    public void setSurface(Surface surface){
    	_setSurface(surface);  
    }
    
    public void setUrl(String url){
    	_setUrl(url);
    }
    
    public void setParameter(int key,int value1,int value2){
    	_setParameter(key,value1,value2);
    }
    
    public boolean isStop(){
    	return isStop;
    }
    
    public boolean isStart(){
    	return isStart;
    }
    
    public void setNavieListener(){
    	_setNavieListener();
    }
    
    public void seek(long time_ms, int seek_flags){
    	_seek(time_ms, seek_flags);
    }
    
    public long getCacheDuration(){
    	return _getCacheDuration();
    }
    
    public long getDuration(){
    	return _getDuration();
    }
    
    public long getPosition(){
    	return _getPosition();
    }
    public long getParameter(int key){
    	return _getParameter(key);
    }
    public void pause(){
    	_pause();
    }
    
    /**
     * flag is passed to native as forceFlag.
     */
    public int suspend(int flag){
    	return _suspend(flag);
    }
    
    public int getStatus(){
    	int ret = _getStatus();
    	return ret;
    }


    
    // JNI interface methods
    private native int _create();
    private native int _create(LecAndroidMediaCodec codec);
    private native int _prepare();
    private native int _start();
    private native void _pause();
    private native void _seek(long time_ms,  int seek_flags);
    private native int _suspend(int forceFlag);
    private native void _stop();
    private native void _release();
    private native void _setSurface(Surface surface);
    private native void _setUrl(String url);
    private native int _set_volume(float volume);
    private native long _getDuration();
    private native long _getPosition();
    private native long _getCacheDuration();
    private native int _getStatus();
    private native long _getParameter(int key);
    private native void _setOpt(String name,String value);
    private native void _setParameter(int key,int value1,int value2);
    private native void _setNavieListener();
    private static native String _getVersion();
    private static native void _native_setup();
    /**
     * Package-visible so LogTool can route every log line through the native logger.
     */
    static native void print_native(int level,String tag,String log);




    static {
        // Every native method above needs the library loaded first, and _native_setup runs once
        // per class load before any instance method can be called.
        System.loadLibrary("lecplayer");
        _native_setup();
    }
   

}
