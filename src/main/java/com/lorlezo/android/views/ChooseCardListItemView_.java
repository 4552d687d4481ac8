/*
 * Card row class that callers obtain through create. Construction loads two text sizes from
 * dimension resources and registers for view callbacks, and the first onFinishInflate inflates
 * R.layout.card_list_item. onViewChanged then assigns the eight views and hooks the charge button
 * to openRechargeTerms.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseCardListItemView_
  extends ChooseCardListItemView
  implements HasViews, OnViewChangedListener
{
  private boolean inflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public ChooseCardListItemView_(Context context)
  {
    super(context);
    init_();
  }

  /**
   * Calls onFinishInflate directly because a view built in code is not inflated otherwise.
   */
  public static ChooseCardListItemView create(Context context)
  {
    ChooseCardListItemView_ view = new ChooseCardListItemView_(context);
    view.onFinishInflate();
    return view;
  }

  @Override
  public void onFinishInflate()
  {
    if (!this.inflated_)
    {
      // The flag is set before inflating, so only one copy of the layout is added.
      this.inflated_ = true;
      inflate(getContext(), R.layout.card_list_item, this);
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_()
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    Resources resources = getContext().getResources();
    // getDimension returns pixel values for the current display, read once per view while it is
    // constructed.
    this.bigTextSize = resources.getDimension(R.dimen.app_text_30_size);
    this.smallTextSize = resources.getDimension(R.dimen.app_text_18_size);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.chargeButton = hasViews.findViewById(R.id.chargeButton);
    this.cardPrice = ((TextView)hasViews.findViewById(R.id.cardPrice));
    this.checkedView = ((ImageView)hasViews.findViewById(R.id.checkedImage));
    // The card number view is found under the id cardId, while its field is named cardIdView.
    this.cardIdView = ((TextView)hasViews.findViewById(R.id.cardId));
    this.fen = ((TextView)hasViews.findViewById(R.id.fen));
    this.returnMoney = ((TextView)hasViews.findViewById(R.id.returnMoney));
    this.cardName = ((TextView)hasViews.findViewById(R.id.cardName));
    this.money = ((TextView)hasViews.findViewById(R.id.money));
    // Clicks reach openRechargeTerms only if the layout contains chargeButton.
    if (this.chargeButton != null) {
      this.chargeButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
            ChooseCardListItemView_.this.openRechargeTerms();
        }
      });
    }
  }
}
