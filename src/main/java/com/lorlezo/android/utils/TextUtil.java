/*
 * Puts HTML-formatted text into a TextView and treats a null string as empty.
 */
package com.lorlezo.android.utils;

import android.text.Html;
import android.widget.TextView;

public class TextUtil {

	/** 显示 HTML 文本 */
	public static void setText(TextView textView, String html) {
		textView.setText(html == null ? "" : Html.fromHtml(html));
	}
}
