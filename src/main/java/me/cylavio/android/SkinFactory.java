/*
 * Configures a fresh UIPlayContext (pano flag, build type, resolution 2000) and builds the given
 * skin with it; V4PlaySkin instances also get layout params 16, 9 before building.
 */
package me.cylavio.android;

import com.letv.skin.BaseSkin;
import com.letv.skin.interfacev1.IActionCallback;
import com.letv.skin.utils.UIPlayContext;
import com.letv.skin.v4.V4PlaySkin;

// 创建皮肤的工厂类
public class SkinFactory {
    public static BaseSkin buildSkin(BaseSkin skin, int type, boolean isPano) {
        UIPlayContext context = new UIPlayContext();
        context.isPanoVideo = isPano;
        context.setSkinBuildType(type);
        context.setScreenResolution(2000);
        if (skin instanceof V4PlaySkin) {
            ((V4PlaySkin) skin).changeLayoutParams(16, 9);
        }
        skin.build(context);

        return skin;
    }

    /**
     * Same as buildSkin but also installs the action callback and activity id; the skin must be a
     * V4PlaySkin because the callback is set through a cast.
     */
    public static BaseSkin buildSkinWithCallback(BaseSkin skin, int type, String activityId,
                                                 IActionCallback callback, boolean isPano) {
        ((V4PlaySkin) skin).setIActionCallback(callback);
        UIPlayContext context = new UIPlayContext();
        context.isPanoVideo = isPano;
        context.setSkinBuildType(type);
        context.setScreenResolution(2000);
        if (skin instanceof V4PlaySkin) {
            ((V4PlaySkin) skin).changeLayoutParams(16, 9);
        }
        context.setActivityId(activityId);
        skin.build(context);

        return skin;
    }
}
