/*
 * Declares no members, so only Java's implicit no-argument constructor exists.
 */
package com.lorlezo.android.otto;

public class LogOutButtonClickedEvent {
}
