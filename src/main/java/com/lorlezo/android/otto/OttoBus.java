/*
 * Subclass of Otto's Bus whose no-argument constructor relies on the Bus defaults.
 */
package com.lorlezo.android.otto;

import com.squareup.otto.Bus;

public class OttoBus extends Bus
{

    public OttoBus()
    {
    }
}
