/*
 * Holds the camera tile of the video picker grid: its adapter and the view that ChooseVideoAdapter
 * sizes square and makes clickable.
 */
package me.cylavio.android;

import android.view.View;

class CameraViewHolder extends BaseViewHolder {

    final ChooseVideoAdapter adapter;
    View takePhotoView;

    public CameraViewHolder(ChooseVideoAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        takePhotoView = itemView.findViewById(R.id.iv_take_photo);
    }
}
