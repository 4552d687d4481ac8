/*
 * Final subclass of ReplyAdapter that adds no members.
 */
package com.lorlezo.android.adapter;

public final class ReplyAdapter_
    extends ReplyAdapter
{

}
