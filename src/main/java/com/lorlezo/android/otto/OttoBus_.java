/*
 * Final subclass of OttoBus that adds no members or behaviour of its own.
 */
package com.lorlezo.android.otto;

public final class OttoBus_ extends OttoBus
{
}
