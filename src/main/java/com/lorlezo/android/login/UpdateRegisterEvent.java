/*
 * Empty marker event that ScanRegisteredActivity posts after successful registration.
 */
package com.lorlezo.android.login;

public class UpdateRegisterEvent {
}
