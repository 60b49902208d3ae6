/*
 * Has the same title, users, has_more and rank fields as CelebrityGenerous, under a separate type
 * name.
 */
package me.cylavio.android.model;

public class CelebrityLiveHost extends CelebrityGenerous {
}
