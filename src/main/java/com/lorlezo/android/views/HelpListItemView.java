/*
 * List row for one help entry: bindData writes the bean's question and answer into two text views,
 * which must already be bound.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.beans.HelpBean;

public class HelpListItemView extends LinearLayout {

	TextView questionText;
	TextView answerText;
	Context context;

	public HelpListItemView(Context context) {
		super(context);
		this.context = context;

	}

	public void bindData(HelpBean value) {
		questionText.setText("" + value.getHC_QUESTION());
		answerText.setText("" + value.getHC_ANSWER());
	}

}
