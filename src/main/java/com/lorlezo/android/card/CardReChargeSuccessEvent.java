/*
 * Empty event posted when a card recharge is confirmed; it carries no data.
 */
package com.lorlezo.android.card;

public class CardReChargeSuccessEvent {
}
