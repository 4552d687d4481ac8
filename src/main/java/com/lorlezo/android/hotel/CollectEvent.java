/*
 * Empty class with no fields; an instance conveys only its type.
 */
package com.lorlezo.android.hotel;

public class CollectEvent {

}
