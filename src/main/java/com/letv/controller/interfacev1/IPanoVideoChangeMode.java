/*
 * Lets outside callers switch panoramic video between VR and fisheye display modes.
 */
package com.letv.controller.interfacev1;

/**
 * vr全景和fisheye切换的接口，外部使用
 * {@link IPanoVideoChangeMode#switchPanoVideoMode(int)}
 */

public interface IPanoVideoChangeMode
{
    void switchPanoVideoMode(int mode);

}
