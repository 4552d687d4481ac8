package com.melsator.util;

/**
 * 放弃进入智控（取消选择房间或退出扫码）。
 */
public class ExitEvent {
}
