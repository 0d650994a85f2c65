// Stand-in for the game engine's helper class: the app holds a field of this type only.
package com.chartboost.sdk.CBint;

public class b {
}
