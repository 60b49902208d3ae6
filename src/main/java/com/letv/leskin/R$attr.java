/*
 * Holds integer identifiers for custom view attributes. The same values appear in the R$styleable
 * arrays: the matProg_* entries make up the ProgressWheel group, and the rest make up the
 * RajawaliSurfaceView and RajawaliTextureView groups.
 */
package com.letv.leskin;

public final class R$attr {

	public static final int antiAliasingType = 2130771968;

	public static final int bitsAlpha = 2130771969;

	public static final int bitsBlue = 2130771970;

	public static final int bitsDepth = 2130771971;

	public static final int bitsGreen = 2130771972;

	public static final int bitsRed = 2130771973;

	public static final int frameRate = 2130771976;

	/**
	 * isTransparent is listed in the RajawaliSurfaceView array but not in the RajawaliTextureView
	 * array, so only the surface-view group carries it.
	 */
	public static final int isTransparent = 2130771979;

	public static final int matProg_barColor = 2130772045;

	public static final int matProg_barSpinCycleTime = 2130772049;

	public static final int matProg_barWidth = 2130772052;

	public static final int matProg_circleRadius = 2130772050;

	public static final int matProg_fillRadius = 2130772051;

	public static final int matProg_linearProgress = 2130772053;

	public static final int matProg_progressIndeterminate = 2130772044;

	public static final int matProg_rimColor = 2130772046;

	public static final int matProg_rimWidth = 2130772047;

	public static final int matProg_spinSpeed = 2130772048;

	public static final int multiSampleCount = 2130771980;

	public static final int renderMode = 2130771981;
}
