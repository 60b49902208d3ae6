package me.cylavio.android;

/**
* Marker parameter type for the public constructors of {@link EndTimeSpinnerListener} and
* {@link StartTimeSpinnerListener}
*/
public class ConstructorMarker {

}
