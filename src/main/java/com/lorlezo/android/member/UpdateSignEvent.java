/*
 * Empty marker posted after a sign-in succeeds and its total is stored.
 */
package com.lorlezo.android.member;

public class UpdateSignEvent {
}
