/*
 * Package-private class that declares no fields or methods.
 */
package me.cylavio.android;

class EmptyHolder {
}
