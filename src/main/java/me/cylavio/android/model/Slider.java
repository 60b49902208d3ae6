/*
 * Describes one slider entry: a cover image address, a reference id, a type string, and a target
 * object whose type T is chosen by the caller.
 */
package me.cylavio.android.model;

public class Slider<T> {

    /**
     * These are type strings for slider_type, but setSliderType stores any string without checking
     * it against them.
     */
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_PLAYLIST = "playlist";
    public static final String TYPE_EVENT = "event";

    private String cover_slider;

    private long reference_id;

    private String slider_type;

    /**
     * Its type comes from whoever declares Slider<T>, not from slider_type.
     */
    private T target_obj;

    public String getSliderType() {
        return slider_type;
    }

    public void setSliderType(String type) {
        slider_type = type;
    }

    public T getTargetObj() {
        return target_obj;
    }

    public void setTargetObj(T obj) {
        target_obj = obj;
    }

    public long getReferenceId() {
        return reference_id;
    }

    public void setReferenceId(long reference_id) {
        this.reference_id = reference_id;
    }

    public String getCoverSlider() {
        return cover_slider;
    }

    public void setCoverSlider(String url) {
        this.cover_slider = url;
    }
}
