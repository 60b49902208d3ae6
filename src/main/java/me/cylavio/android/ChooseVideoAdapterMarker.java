package me.cylavio.android;

/**
 * Marker type that selects the public constructor of {@link ChooseVideoAdapter}.
 */
public class ChooseVideoAdapterMarker {
}
