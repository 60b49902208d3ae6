/*
 * Wraps a single Ucloud in a holder object with a getter and setter.
 */
package me.cylavio.android.model;

public class UcloudResult {

    private Ucloud ucloud;

    public Ucloud getUcloud() {
        return ucloud;
    }

    public void setUcloud(Ucloud ucloud) {
        this.ucloud = ucloud;
    }
    
}
