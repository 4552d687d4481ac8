/*
 * Extends the pay-way dialog fragment: it loads the arguments, supplies a fallback layout and
 * binds views and click handlers. onCreate registers the fragment with its own notifier and reads
 * the arguments. onCreateView uses the parent's view or, if there is none, inflates
 * dialog_payway_select. onViewCreated triggers onViewChanged, which binds the two text fields,
 * hooks three clickable views to choosePayWay, cancel and pay, and finally calls afterViews. The
 * builder only wraps the collected arguments into a new instance.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.WebPayWayItemBean;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebPayWayDialogSelectFragment_ extends WebPayWayDialogSelectFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public WebPayWayDialogSelectFragment_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        // Making this fragment's notifier current sends the registration in init_ to it; restoring
        // the previous notifier afterwards leaves the global current notifier as it was before.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public View findViewById(int i)
    {
        if (contentView_ == null)
        {
            return null;
        } else
        {
            return contentView_.findViewById(i);
        }
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        // A null from the parent means it built no view, so the default dialog layout is inflated
        // against the container without attaching to it.
        if (contentView_ == null)
        {
            contentView_ = layoutinflater.inflate(R.layout.dialog_payway_select, viewgroup, false);
        }
        return contentView_;
    }

    public void onDestroyView()
    {
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasviews)
    {
        // These lookups go through findViewById, which searches the view stored by onCreateView;
        // an id missing from the layout leaves its field null.
        payWayName = (TextView)hasviews.findViewById(R.id.payWayName);
        payPrice = (TextView)hasviews.findViewById(R.id.payPrice);
        View choosePayWayView = hasviews.findViewById(R.id.choosePayWay);
        // Each listener is attached only when its view exists in the layout.
        if (choosePayWayView != null)
        {
            choosePayWayView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    choosePayWay();
                }

            });
        }
        View cancelView = hasviews.findViewById(R.id.cancel);
        if (cancelView != null)
        {
            cancelView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    cancel();
                }

            });
        }
        View payView = hasviews.findViewById(R.id.pay);
        if (payView != null)
        {
            payView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    pay();
                }

            });
        }
        // Runs last, so the fields bound above and the arguments read during onCreate are already
        // set when it runs.
        afterViews();
    }

    private void loadArguments()
    {
        Bundle bundle = getArguments();
        // Each value is read only when its key is present; an absent key leaves the field as it
        // was. payWayItemBean comes back as a Serializable and is cast to WebPayWayItemBean.
        if (bundle != null)
        {
            if (bundle.containsKey("orderID"))
            {
                orderId = bundle.getString("orderID");
            }
            if (bundle.containsKey("needPayPrice"))
            {
                needPayPrice = bundle.getString("needPayPrice");
            }
            if (bundle.containsKey("payWay"))
            {
                payWay = bundle.getString("payWay");
            }
            if (bundle.containsKey("subject"))
            {
                subject = bundle.getString("subject");
            }
            if (bundle.containsKey("body"))
            {
                body = bundle.getString("body");
            }
            if (bundle.containsKey("payWayItemBean"))
            {
                payWayItemBean = (WebPayWayItemBean)bundle.getSerializable("payWayItemBean");
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, WebPayWayDialogSelectFragment>
    {

        /**
         * Attaches the builder's argument bundle to a new instance, and loadArguments reads it
         * back during onCreate.
         */
        public WebPayWayDialogSelectFragment build()
        {
            WebPayWayDialogSelectFragment_ webpaywaydialogselectfragment_ = new WebPayWayDialogSelectFragment_();
            webpaywaydialogselectfragment_.setArguments(args);
            return webpaywaydialogselectfragment_;
        }

        public FragmentBuilder_()
        {
        }
    }


}
