/*
 * Marker type with no fields; its class alone identifies the event.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class UpdateFriendListEvent implements Serializable {
}
