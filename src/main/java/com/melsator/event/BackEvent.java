package com.melsator.event;

/**
 * 离开智控主界面。
 */
public class BackEvent {
}
