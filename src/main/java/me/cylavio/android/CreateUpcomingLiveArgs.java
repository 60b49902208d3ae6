/*
 * Empty class with no fields, accepted by the upcoming-live task's public constructor.
 */
package me.cylavio.android;

public class CreateUpcomingLiveArgs {
}
