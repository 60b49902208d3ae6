/*
 * Chooses recording parameters when the recorder asks for them. The preview size is the one whose
 * aspect ratio best matches the screen, and the FPS range is one that covers the activity's
 * desired range or comes nearest to it. Both choices are written into the passed CameraParams.
 */
package me.cylavio.android;

import android.hardware.Camera;

import com.letv.recorder.bean.CameraParams;
import com.letv.recorder.callback.VideoRecorderDeviceListener;

import java.util.List;

import me.cylavio.android.app.LetvLivePushActivity;

public class CameraDeviceListener implements VideoRecorderDeviceListener {

    final LetvLivePushActivity activity;

    public CameraDeviceListener(LetvLivePushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetPreviewSize(int num, List<Camera.Size> list, CameraParams cameraParams) {
        // Longer screen side over shorter side, to match the landscape camera sizes; a 1080x1920
        // portrait screen gives 1.778.
        float screen = (float) Math.max(ScreenUtil.getScreenWidth(activity), ScreenUtil.getScreenHeight(activity))
                / Math.min(ScreenUtil.getScreenWidth(activity), ScreenUtil.getScreenHeight(activity));
        // Far above any real ratio difference, so the first size in the width window always wins
        // its first comparison.
        float minRadio = 100.0F;
        //目标分辨率
        int target_width = 800;
        int target_height = 600;
        boolean isSupport = false;
        for (Camera.Size size : list) {
            if (size.width >= 800 && size.width <= 1000) {
                float radio = (float) (size.width) / size.height;
                // Strict less-than keeps the earliest size on a tie. With screen 1.778, 864x480
                // (ratio 1.8, diff 0.022) beats 960x720 (ratio 1.333, diff 0.444).
                if (Math.abs(radio - screen) < minRadio) {
                    minRadio = Math.abs(radio - screen);
                    isSupport = true;
                    target_width = size.width;
                    target_height = size.height;
                }
            }
        }

        if (!isSupport) {
            // No size had a width from 800 to 1000, so the first listed size is used; the list
            // must not be empty here.
            target_width = list.get(0).width;
            target_height = list.get(0).height;
        }

        cameraParams.setWidth(target_width);
        cameraParams.setHeight(target_height);
        Logger.debugFormatted("选择录制的视频宽为:%s,高：%s", target_width, target_height);
    }

    /**
     * FPS 为摄像机帧的最大值与最小值，选择合适的帧范围区间
     */
    @Override
    public void onSetFps(int num, List<int[]> fps, CameraParams cameraParams) {
        int[] target_fps = LetvLivePushActivity.getBitrateLevels();
        //判断是否存在包含范围
        boolean exists = false;
        for (int[] item : fps) {
            // The desired pair is kept as-is when some camera range contains it, that is, range
            // min <= desired min and desired max <= range max.
            if (item[0] <= LetvLivePushActivity.getBitrateLevels()[0] && LetvLivePushActivity.getBitrateLevels()[1] <= item[1]) {
                exists = true;
                break;
            }
        }

        if (!exists) {
            //不存在包含范围
            //验证左右边界
            int minTotalDistance = Integer.MAX_VALUE;
            // Otherwise the range with the smallest summed distance of both ends wins, the first
            // on a tie. Example: desired {15,24}; {7,15} scores 17 and {24,30} scores 15, so
            // {24,30} is chosen. An empty list leaves the desired pair.
            for (int[] item : fps) {
                int distance =
                        Math.abs(item[0] - LetvLivePushActivity.getBitrateLevels()[0]) + Math.abs
                                (item[1] - LetvLivePushActivity.getBitrateLevels()[1]);
                if (distance < minTotalDistance) {
                    minTotalDistance = distance;
                    target_fps = item;
                }
            }
        }

        Logger.debugFormatted("FPS min:%s max:%s", target_fps[0], target_fps[1]);
        cameraParams.setFps(target_fps);
    }
}
