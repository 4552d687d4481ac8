/*
 * Row view for one stored-value record, filled by bind from a StoreValueRecordsBean. The @ViewById
 * text views are set by the generated subclass after inflation and are null before that.
 */
package com.lorlezo.android.member;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import com.lorlezo.android.beans.MemberCardDetailBean.ResultBean.StoreValueRecordsBean;

@EViewGroup(R.layout.my_expenses_list_item)
public class ExpensesListItemView extends RelativeLayout {

	@ViewById
	TextView cardIdText;
	@ViewById
	TextView timeText;
	@ViewById
	TextView DescText;
	@ViewById
	TextView fenText;
	@ViewById
	TextView orderId;


	Context context;

	public ExpensesListItemView(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(StoreValueRecordsBean bean) {

		// The card number is shown after a fixed label.
		cardIdText.setText("卡号：" + bean.getCardId());
		timeText.setText(bean.getCreateDate());
		String account_type = bean.getAccount_type();
		// A null account type or remark is written out as empty text.
		if (account_type != null) {
			DescText.setText(account_type);
		} else {
			DescText.setText("");
		}
		String remark = bean.getRemark();
		if (remark != null) {
			orderId.setText(remark);
		} else {
			orderId.setText("");
		}
		// The amount string is shown exactly as it came in, with no formatting.
		String amount = bean.getAmount();
		fenText.setText(amount);
	}
}
