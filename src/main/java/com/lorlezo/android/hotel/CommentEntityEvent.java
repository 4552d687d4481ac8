package com.lorlezo.android.hotel;

/**
 * Has no fields, so only its type tells a receiver anything.
 */
public class CommentEntityEvent {

}
