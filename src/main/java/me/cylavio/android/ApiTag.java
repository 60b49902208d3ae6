/*
 * Lets a callback ask its listener whether results should still be delivered.
 */
package me.cylavio.android;

public interface ApiTag {

  boolean isAuthenticated();
}
