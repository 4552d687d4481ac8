/*
 * Subclass of BargainListItemView that inflates its row layout once, binds the title, rounded
 * image and list views into inherited fields, and routes their clicks to imageView() and
 * listViewItemClicked. The constructor only registers this view with its own notifier.
 * onFinishInflate inflates the layout and fires that notifier, which runs onViewChanged. Code that
 * creates the view should call build(context), because the plain constructor does not inflate.
 */
package com.lorlezo.android.bargain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import com.lorlezo.android.R;
import com.makeramen.roundedimageview.RoundedImageView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BargainListItemView_ extends BargainListItemView implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Keeps inflation and binding to one run even if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    public BargainListItemView_(Context context) {
        super(context);
        init_();
    }

    public static BargainListItemView build(Context context) {
        BargainListItemView_ instance = new BargainListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_bargain_hotel_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier current just long enough to register the listener on it, then
        // restores whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = ((TextView) hasViews.findViewById(R.id.title));
        imageView = ((RoundedImageView) hasViews.findViewById(R.id.imageView));
        listView = ((ListView) hasViews.findViewById(R.id.listView));
        {
            View view = hasViews.findViewById(R.id.imageView);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BargainListItemView_.this.imageView();
                    }
                });
            }
        }
        {
            AdapterView<?> view = ((AdapterView<?> ) hasViews.findViewById(R.id.listView));
            if (view!= null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Passes the adapter item at the clicked position cast to
                        // BargainHotelBean, so the list's adapter has to hold BargainHotelBean
                        // items.
                        BargainListItemView_.this.listViewItemClicked(((BargainHotelBean) parent.getAdapter().getItem(position)));
                    }
                });
            }
        }
    }

}
