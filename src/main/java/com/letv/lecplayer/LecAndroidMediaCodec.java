/*
 * Wraps an Android MediaCodec video decoder, H.264 by default, behind a synchronous interface that
 * feeds one frame and pulls one output per call. Calls are expected in this order:
 * createMediaCodec, configMediaCodec, start, then repeated decode calls, with flush allowed
 * between them and stop to tear down. decode makes input timestamps relative to the smallest one
 * seen since start or flush, adds that base back on output, and records the outcome of each call
 * in the status bit field. A static counter caps how many instances may be configured at once on
 * one device model, and stop gives the slot back.
 */
package com.letv.lecplayer;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.SystemClock;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

@SuppressLint("NewApi")
public class LecAndroidMediaCodec {
	/**
	 * Null until createMediaCodec succeeds and again after stop; a creation failure is only
	 * printed, so configMediaCodec and start then return -1.
	 */
	private MediaCodec decoder;
	private String mime = "video/avc";
	private static final int TIMW_OUT_US = 10000;
	/**
	 * Filled by start and indexed by the buffer index that dequeueInputBuffer returns.
	 */
	private ByteBuffer[] inputBuffers = null;
	private ByteBuffer[] outputBuffers = null;
	private MediaFormat format = null;
	private Surface surface=null;
	private long startMs;
	private long presentationTime=-1;
	/**
	 * Timestamp base for decode; -1 means no frame has been seen since start or flush.
	 */
	private long first_pts=-1;
	/**
	 * Set once an end-of-stream buffer is queued; decode then stops feeding input but keeps
	 * draining output.
	 */
	boolean isEOS=false;
	/**
	 * Bit set of the flags below, cleared at the start of every decode call.
	 */
	private int status=0;
	private int height=0;
	private int width=0;
	/**
	 * Becomes true once the decoder reports a format change or an output buffer; flush asserts it.
	 */
	private Boolean canFlush=false;
	private boolean nagtive_pts =false;
	private final static String TAG = "LecAndroidMediaCodec";
	/**
	 * Distinct bits, so one decode call can report several at once, e.g. RETRY_INPUT|EOS = 12.
	 */
	private static final int GOT_PIC = 1;
	private static final int FORMAT_CHANGED = 2;
	private static final int EOS = 4;
	private static final int RETRY_INPUT = 8;
	private static final int DECODER_ERROR = 16;
	/**
	 * maxCount 0 means no limit; configMediaCodec sets it to 2 only on one device model, and Count
	 * is the number of slots held across the process.
	 */
	private static int maxCount=0;
	private static int Count=0;
	/**
	 * Marks that this instance holds one Count slot, so stop releases it at most once.
	 */
	private boolean counted=false;
	

	
	public void createMediaCodec(){
		try {
	    	decoder = MediaCodec.createDecoderByType(mime);
		} catch (IOException e) {
			e.printStackTrace();
	   } 
	}

	public void createMediaCodec(Surface surface){
		this.surface = surface;
		try {
	    	decoder = MediaCodec.createDecoderByType(mime);
		} catch (IOException e) {
			e.printStackTrace();
	   } 
	}
	
	/**
	 * Only stores the surface; configMediaCodec hands it to the decoder and decode checks it when
	 * releasing output.
	 */
	public void setSurface(Surface surface){
		this.surface = surface;
	}

	private static synchronized void addCount(){
		Count++;
	}
	private static synchronized void decCount(){
		Count--;
	}
	
	/**
	 * Returns 0 on success, -2 when a surface is set but no longer valid, and -1 when no decoder
	 * exists, the instance cap is reached or configure throws. sps and pps are raw NAL payloads;
	 * each gets the four-byte start code prepended and goes in as csd-0 and csd-1, so a 10-byte
	 * sps becomes a 14-byte buffer. If either is null, no codec-specific data is set.
	 */
	public synchronized int configMediaCodec(String MIME,byte[] sps, byte[] pps,int width, int height) { 
		if (this.surface!=null&&!this.surface.isValid()) {
			LogTool.e(TAG, "Surface Not Valid\n");
			return -2;
		}
		if (this.decoder == null) return -1;
		LogTool.d(TAG, "model is "+Build.MODEL);
		if(maxCount==0&&(Build.MODEL.equals("Letv X50 Air")))
			maxCount=2;
		if(maxCount>0){
			if(Count>=maxCount)
				return -1;
		}		
		// The slot taken here is given back only by stop.
		addCount();
		counted=true;
		MediaFormat format = MediaFormat.createVideoFormat(MIME, width, height);
		if(sps != null && pps != null) {  
			byte[] start_code = {0,0,0,1};
			byte[] p_sps=new byte[sps.length+start_code.length];
			byte[] p_pps=new byte[pps.length+start_code.length];			
			System.arraycopy(start_code, 0, p_sps, 0, 4);
			System.arraycopy(sps, 0, p_sps, 4, sps.length);			
			System.arraycopy(start_code, 0, p_pps, 0, 4);
			System.arraycopy(pps, 0, p_pps, 4, pps.length);
			LogTool.d(TAG, "sps:"+Arrays.toString(p_sps));
			LogTool.d(TAG, "pps:"+Arrays.toString(p_pps));
			
			ByteBuffer csd0 = ByteBuffer.wrap(p_sps);
			ByteBuffer csd1 = ByteBuffer.wrap(p_pps);
			format.setByteBuffer("csd-0", csd0);
			format.setByteBuffer("csd-1", csd1);
		}
		 
		LogTool.d(TAG, "currentSurface:" +this.surface);
		try {
			decoder.configure(format, this.surface, null, 0);
		} catch(Exception e) {
			e.printStackTrace();
			LogTool.e(TAG,"failed to set surface ret:"+e.getMessage());
			return -1;
		}
		
	    decoder.setVideoScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT);
		
	    return 0;
	}
	
	/**
	 * Starts the codec and caches its buffer arrays for decode, then resets the timestamp base and
	 * end-of-stream state so a restarted decoder begins a fresh timeline; returns -1 with no
	 * decoder or on failure.
	 */
	public synchronized int start(){		
		if(decoder==null){
			LogTool.e(TAG,"no decoder created");
			return -1;
		}
		startMs = SystemClock.elapsedRealtime();
		LogTool.d(TAG,"decoder start");
		try {
			decoder.start();
			inputBuffers = decoder.getInputBuffers();
			outputBuffers = decoder.getOutputBuffers();
		} catch (Exception e) {
			e.printStackTrace();
			LogTool.e(TAG, "start error\n");
			return -1;
		}
		if (inputBuffers == null || outputBuffers == null) {
			LogTool.e(TAG, "Can't get buffers");
			return -1;
		}
		first_pts=-1;
		isEOS=false;
		return 0;	
	}
	
	/**
	 * Feeds one access unit and drains at most one output buffer; null data queues an
	 * end-of-stream marker instead. render 0 sends the picture to the surface, any other value
	 * drops it. Returns the picture's pts in the caller's timebase when a picture came out and 0
	 * in every other case (no output, format change, end of stream, exception), so callers read
	 * status to tell them apart.
	 */
	public synchronized long decode(byte[] data,long pts,int render) {
		int len=-1;
		status=0;

		if(first_pts==-1) first_pts=pts;
		if(pts<first_pts) first_pts=pts;
		try{
			if(!isEOS){
				int index=decoder.dequeueInputBuffer(TIMW_OUT_US);
				if(index >=0){
					if (data==null){
						decoder.queueInputBuffer(index, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
						isEOS=true;
					}else{
						ByteBuffer inputBuffer = inputBuffers[index];
						inputBuffer.clear();
						inputBuffer.put(data);
						len=data.length;
						if(pts>=0)
							nagtive_pts =false;
						
						// Example: first_pts 5000 and pts 5040 queue 40, and the matching output
						// returns 40 + 5000 = 5040.
						presentationTime = pts-first_pts;
						decoder.queueInputBuffer(index, 0, len, presentationTime, 0);
					}
				}
				else{
					LogTool.d(TAG, "dequeueInputBuffer timeout");
					// No input slot within the timeout, so this data was not queued.
					status |= RETRY_INPUT;
				}
			}

			MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
			int outIndex = decoder.dequeueOutputBuffer(bufferInfo,TIMW_OUT_US);
			boolean gotPic=false;
	    	switch (outIndex) {
	    	case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
	    		try{
	        	format=decoder.getOutputFormat();
	    		}catch(Exception e){
	    			LogTool.d(TAG, "couldn't get output format");
	    		}
	        	LogTool.d(TAG, "New format " + format);
	        	height=format.getInteger("height");
	        	width=format.getInteger("width");
	    		status |=FORMAT_CHANGED;
	    		canFlush=true;
	    		// Returns before the end-of-stream check; the new width and height stay in the
	    		// fields.
	    		return 0;
	    	case MediaCodec.INFO_TRY_AGAIN_LATER:
	    		LogTool.d(TAG, "dequeueOutputBuffer timed out!");
	    		break;
	        case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
	        	LogTool.d(TAG,"INFO_OUTPUT_BUFFERS_CHANGED");
	            decoder.getOutputBuffers();
	            break;
	    	default:
	    		if (outIndex<0) {
	    			LogTool.e(TAG,"dequeueOutputBuffer error!" +outIndex);
	    			break;
	    		}
	    		// A real output buffer: it is released with the render flag true only when render
	    		// is 0, and its pts is returned below.
	    		canFlush=true;
	    		gotPic=true;
				if (surface==null || !this.surface.isValid()) {
					LogTool.e(TAG, "render failed");
					decoder.releaseOutputBuffer(outIndex, render==0);
				}  else decoder.releaseOutputBuffer(outIndex, render==0);
	    		break;
	    	}
	    	
	    	// A fresh BufferInfo keeps flags 0 unless dequeueOutputBuffer filled it for a real
	    	// buffer.
	    	if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
	            LogTool.d(TAG, "OutputBuffer BUFFER_FLAG_END_OF_STREAM");
	            status |= EOS;
	            return 0;
	    	}
	    	
	    	if(gotPic){
	    		status|=GOT_PIC;
	            return (first_pts!=-1)?(bufferInfo.presentationTimeUs+first_pts):bufferInfo.presentationTimeUs;
	
	    	}
	    	
		}   catch(Exception e) {
			e.printStackTrace();
			status |= DECODER_ERROR;
			return 0;
		}
		return 0;

	}
	
	@SuppressLint("Assert")
	public synchronized void flush() {
		if(decoder!=null){
			assert(canFlush):"decoder Can't be flush now";
			decoder.flush();
		};
		first_pts=-1;
		isEOS=false;
	}
	
	/**
	 * Stops and releases the codec and frees the instance slot; a stop failure is printed but
	 * release still runs. Afterwards decoder is null, so create and configure are needed before
	 * reuse.
	 */
	public synchronized void stop(){
		LogTool.d(TAG,"decoder stop");
		if(decoder!=null){
			LogTool.d(TAG,"decoder stop");
			try {
				decoder.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
			LogTool.d(TAG,"release");
			decoder.release();
			LogTool.d(TAG,"release out");
			decoder=null;
			surface=null;
			if(counted){
				decCount();
				counted=false;
			}
		}
	}
	

}
