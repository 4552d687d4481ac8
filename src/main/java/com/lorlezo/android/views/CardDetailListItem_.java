/*
 * Upgrade row that callers obtain ready to use. Construction registers for view callbacks, and the
 * first onFinishInflate inflates R.layout.card_detail_list_item. onViewChanged then fills the view
 * fields and connects clicks on updateMoney, updateIntegral and the rights view to the three
 * dialog methods of CardDetailListItem. The rights view has no field and is used only to attach
 * its listener.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardDetailListItem_
  extends CardDetailListItem
  implements HasViews, OnViewChangedListener
{
  private boolean inflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public CardDetailListItem_(Context context)
  {
    super(context);
    init_();
  }

  /**
   * Inflates at once so the returned item has its views and click handlers before bind is called.
   */
  public static CardDetailListItem create(Context context)
  {
    CardDetailListItem_ item = new CardDetailListItem_(context);
    item.onFinishInflate();
    return item;
  }

  @Override
  public void onFinishInflate()
  {
    // Inflation and the view lookup happen only on the first call.
    if (!this.inflated_)
    {
      this.inflated_ = true;
      inflate(getContext(), R.layout.card_detail_list_item, this);
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_()
  {
    // Registration targets this item's notifier while it is current; the previous notifier is
    // restored so other views keep theirs.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.updateIntegral = ((TextView)hasViews.findViewById(R.id.updateIntegral));
    this.cardName = ((TextView)hasViews.findViewById(R.id.cardName));
    this.price = ((TextView)hasViews.findViewById(R.id.price));
    this.image = ((ImageView)hasViews.findViewById(R.id.image));
    this.updateMoney = ((TextView)hasViews.findViewById(R.id.updateMoney));
    this.type = ((TextView)hasViews.findViewById(R.id.type));
    // findViewById returns null for an id missing from the layout, so a listener is attached only
    // where the view exists.
    if (this.updateMoney != null) {
      this.updateMoney.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
            CardDetailListItem_.this.showCashUpgradeDialog();
        }
      });
    }
    if (this.updateIntegral != null) {
      this.updateIntegral.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
            CardDetailListItem_.this.showIntegralUpgradeDialog();
        }
      });
    }
    // The rights view is looked up only to receive a click listener.
    View rightsView = hasViews.findViewById(R.id.rights);
    if (rightsView != null) {
      rightsView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
            CardDetailListItem_.this.showRightsDialog();
        }
      });
    }
  }
}
