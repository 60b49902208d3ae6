/*
 * Base for list items that have a title, a subtitle, a selection flag and one listener.
 */
package me.cylavio.android;

public abstract class ListItemBase {
    
    public void setListener(ListItemListener listener) {
        // Setting the same listener again is ignored, so onAttached fires once for each new
        // non-null listener.
        if (this.listener != listener) {
            this.listener = listener;
            
            if (this.listener != null) {
                this.listener.onAttached(this);
            }
        }
    }
    
    ListItemListener listener;
    CharSequence title;
    CharSequence subtitle;
    boolean selected = false;
}
