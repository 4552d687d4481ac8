/*
 * Empty Serializable type with no fields, so only its class carries meaning.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class CardUpdateOrderBean implements Serializable {
}
