/*
 * Draws watermarks over the video container from the PlayContext's cover config. When media info
 * arrives (state 4005), it creates or clears the Watermark view and adds one mark per configured
 * entry. On first render (state 2) it shows the marks. Events from observables other than
 * PlayObservable are ignored.
 */
package com.letv.controller;

import android.os.Bundle;

import com.lecloud.entity.CoverConfig;
import com.lecloud.entity.WaterConfig;
import com.lecloud.leutils.LeLog;
import com.letv.universal.notice.PlayObservable;
import com.letv.universal.widget.Watermark;

import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class WatermarkObserver implements Observer {
    private PlayContext playContext;
    private Watermark watermark;

    public WatermarkObserver(PlayContext playContext) {
        this.playContext = playContext;
    }

    @Override
    public void update(Observable observable, Object data) {
        // data must be a Bundle or the cast throws; a missing "state" reads as 0, which matches no
        // case.
        Bundle bundle = (Bundle)data;
        int state = bundle.getInt("state");
        if(observable instanceof PlayObservable) {
            this.handleWatermarkEvent(state, bundle);
        }

    }

    private void handleWatermarkEvent(int state, Bundle bundle) {
        switch(state) {
            case 2:
                // A first render that arrives before any media info with watermarks finds no
                // Watermark and only logs.
                if(this.watermark != null) {
                    this.watermark.show();
                }

                LeLog.d("PlayWatermark", "MEDIA_EVENT_FIRST_RENDER");
                break;
            case 4005:
                CoverConfig coverConfig = this.playContext.getCoverConfig();
                if(coverConfig != null) {
                    List waterMarks = coverConfig.getWaterMarks();
                    if(waterMarks != null && waterMarks.size() > 0) {
                        // The Watermark is created once and then reused; later media info removes
                        // the earlier marks before adding the new list, so marks do not build up
                        // across refreshes.
                        if(this.watermark == null) {
                            this.watermark = new Watermark(this.playContext.getContext(), this.playContext.getVideoContainer());
                        } else {
                            this.watermark.remove();
                        }

                        Iterator iterator = waterMarks.iterator();

                        while(iterator.hasNext()) {
                            WaterConfig config = (WaterConfig)iterator.next();
                            // The position defaults to 1 when getPos does not parse as an integer;
                            // for example "3" gives 3, while "top" or null gives 1.
                            int position = 1;

                            try {
                                position = Integer.valueOf(config.getPos()).intValue();
                            } catch (Exception e) {
                                LeLog.dPrint("PlayWatermark", "wartermark position is error!");
                            }

                            String picUrl = config.getPicUrl();
                            this.watermark.addWatermark(position, picUrl);
                        }
                    }
                }
        }

    }
}
