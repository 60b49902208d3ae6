/*
 * Groups attribute IDs from R$attr into arrays for Context.obtainStyledAttributes, with index
 * constants into the returned TypedArray. Each array lists its attribute IDs in ascending order,
 * and each index constant is the position of the matching R$attr value. For example,
 * ProgressWheel_matProg_barColor is 1 because ProgressWheel[1] is 2130772045, the value of
 * R$attr.matProg_barColor.
 */
package com.letv.leskin;

public final class R$styleable {

	/**
	 * The index constants below are declared in name order, not index order. What each one encodes
	 * is its position in this array, not where it is declared.
	 */
	public static final int[] ProgressWheel = new int[] { 2130772044, 2130772045, 2130772046, 2130772047, 2130772048,
			2130772049, 2130772050, 2130772051, 2130772052, 2130772053 };

	public static final int ProgressWheel_matProg_barColor = 1;

	public static final int ProgressWheel_matProg_barSpinCycleTime = 5;

	public static final int ProgressWheel_matProg_barWidth = 8;

	public static final int ProgressWheel_matProg_circleRadius = 6;

	public static final int ProgressWheel_matProg_fillRadius = 7;

	public static final int ProgressWheel_matProg_linearProgress = 9;

	public static final int ProgressWheel_matProg_progressIndeterminate = 0;

	public static final int ProgressWheel_matProg_rimColor = 2;

	public static final int ProgressWheel_matProg_rimWidth = 3;

	public static final int ProgressWheel_matProg_spinSpeed = 4;

	public static final int[] RajawaliSurfaceView = new int[] { 2130771968, 2130771969, 2130771970, 2130771971,
			2130771972, 2130771973, 2130771976, 2130771979, 2130771980, 2130771981 };

	public static final int RajawaliSurfaceView_antiAliasingType = 0;

	public static final int RajawaliSurfaceView_bitsAlpha = 1;

	public static final int RajawaliSurfaceView_bitsBlue = 2;

	public static final int RajawaliSurfaceView_bitsDepth = 3;

	public static final int RajawaliSurfaceView_bitsGreen = 4;

	public static final int RajawaliSurfaceView_bitsRed = 5;

	public static final int RajawaliSurfaceView_frameRate = 6;

	public static final int RajawaliSurfaceView_isTransparent = 7;

	public static final int RajawaliSurfaceView_multiSampleCount = 8;

	public static final int RajawaliSurfaceView_renderMode = 9;

	/**
	 * RajawaliTextureView is RajawaliSurfaceView without 2130771979, the isTransparent attribute,
	 * so from that point on its indexes shift down by one. multiSampleCount is 7 here but 8 in the
	 * surface-view group, so the two sets of index constants cannot be swapped.
	 */
	public static final int[] RajawaliTextureView = new int[] { 2130771968, 2130771969, 2130771970, 2130771971,
			2130771972, 2130771973, 2130771976, 2130771980, 2130771981 };

	public static final int RajawaliTextureView_antiAliasingType = 0;

	public static final int RajawaliTextureView_bitsAlpha = 1;

	public static final int RajawaliTextureView_bitsBlue = 2;

	public static final int RajawaliTextureView_bitsDepth = 3;

	public static final int RajawaliTextureView_bitsGreen = 4;

	public static final int RajawaliTextureView_bitsRed = 5;

	public static final int RajawaliTextureView_frameRate = 6;

	public static final int RajawaliTextureView_multiSampleCount = 7;

	public static final int RajawaliTextureView_renderMode = 8;
}
