/*
 * Declares an empty package-private class with no fields or methods.
 */
package me.cylavio.android;

class EmptyHolder3
{
}
