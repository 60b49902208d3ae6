/*
 * Empty package-private class with no members or behaviour.
 */
package me.cylavio.android;

class EmptyHolder2 {}
