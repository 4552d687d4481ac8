/*
 * Event type with no fields, so only its class carries meaning.
 */
package com.lorlezo.android.bargain;

/**
 * 更新砍价列表
 */
public class UpdateBargainListEvent {
    public UpdateBargainListEvent() {
    }
}
