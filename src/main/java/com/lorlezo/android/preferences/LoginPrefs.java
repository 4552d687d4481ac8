package com.lorlezo.android.preferences;

/**
 * Empty marker interface naming the login preference group, with no members.
 */
public interface LoginPrefs {}
