/*
 * One row of the card list, showing a card's type, number, points and balance. In the number mode,
 * bind shows a check mark only on the card whose number matches. In the flag mode, bind hides the
 * price and check mark and can show a recharge button. That button opens a RechargeTermsPopWindow
 * for the bound card.
 */
package com.lorlezo.android.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.views.ViewUtils;
import com.lorlezo.android.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.card_list_item)
public class CardListItemView extends LinearLayout {

	Context context;

	public CardListItemView(Context context) {
		super(context);
		this.context = context;
	}

	@ViewById
	TextView cardName;

	@ViewById
	TextView cardId;

	@ViewById
	TextView cardPrice;

	@ViewById
	TextView fen;

	@ViewById
	TextView money;

	@ViewById
	TextView returnMoney;

	@ViewById
	View chargeButton;

	@ViewById
	ImageView checkedImage;
	/**
	 * Set only by the boolean bind, the mode in which the recharge button can be shown; the
	 * number-based bind leaves it unchanged.
	 */
	private CardListBean cardsBean;

	public void bind(CardListBean cardsBean, String pmsCardNo) {
		cardName.setText(cardsBean.getCardTypeDescription());
		cardId.setText("卡号：" + cardsBean.getPmsCardNo());
		fen.setText(cardsBean.getPoint());
		money.setText(cardsBean.getBalance());
		returnMoney.setText("0");
		
		// pmsCardNo must be non-null here; the adapter uses this overload only when it holds a
		// number.
		if (pmsCardNo.equals(cardsBean.getPmsCardNo())) {
			ViewUtils.setInvisible(checkedImage, false);
		} else {
			ViewUtils.setInvisible(checkedImage, true);
		}
	}

	public void bind(CardListBean cardsBean, boolean con) {
		this.cardsBean = cardsBean;
		cardName.setText(cardsBean.getCardTypeDescription());
		cardId.setText("卡号：" + cardsBean.getPmsCardNo());
		fen.setText(cardsBean.getPoint());
		money.setText(cardsBean.getBalance());
		returnMoney.setText("0");

		ViewUtils.setGone(cardPrice, true);
		ViewUtils.setGone(checkedImage, true);

		if (con) {
			ViewUtils.setGone(chargeButton, false);
		}
	}

	@Click
	void chargeButton() {
		new RechargeTermsPopWindow(context, cardsBean);
		
	}
}
