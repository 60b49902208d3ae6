/*
 * Declares the one method a source of local videos must offer; LocalVideoProvider implements it
 * and may return null.
 */
package me.cylavio.android.model;

import java.util.ArrayList;

public interface AbstructProvider
{
    public ArrayList<LocalVideo> getList();
}
