/*
 * Extends the brand fragment with view lookup, click wiring and argument loading, and adds a
 * builder that packs the arguments. onCreate registers this fragment as a view listener and
 * onCreateView records the view it returns. onViewCreated then fires the notifier, which calls
 * onViewChanged to bind the button, text and divider. findViewById only finds views between
 * onCreateView and onDestroyView and returns null outside that window.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MelsatorBrandFragment_ extends MelsatorBrandFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public MelsatorBrandFragment_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        // Makes this fragment's notifier the current one so the registration inside init_ lands on
        // it; the previous notifier is put back after super.onCreate.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    /**
     * Searches only inside the view returned from onCreateView; before that or after onDestroyView
     * it returns null, so onViewChanged would then leave its fields null.
     */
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
        return contentView_;
    }

    public void onDestroyView()
    {
        contentView_ = null;
        super.onDestroyView();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasviews)
    {
        bookingButton = (Button)hasviews.findViewById(R.id.booking);
        brandSummary = (TextView)hasviews.findViewById(R.id.brandSummary);
        divider = hasviews.findViewById(R.id.line);
        // The click listener is set only when the layout has a view with the booking id; each
        // click then calls booking().
        if (bookingButton != null)
        {
            bookingButton.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    booking();
                }

            });
        }
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    private void loadArguments()
    {
        Bundle bundle = getArguments();
        // Arguments are optional: with no bundle or a missing key, the flag keeps its current
        // value, which is false by default.
        if (bundle != null)
        {
            if (bundle.containsKey("isEqualCity"))
            {
                equalCity = bundle.getBoolean("isEqualCity");
            }
            if (bundle.containsKey("isLocationSuccess"))
            {
                locationSuccess = bundle.getBoolean("isLocationSuccess");
            }
        }
    }

    /**
     * Each setter stores a flag under the key loadArguments reads; for example, equalCity(true)
     * puts isEqualCity=true, which becomes equalCity during onCreate.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MelsatorBrandFragment>
    {

        public MelsatorBrandFragment build()
        {
            MelsatorBrandFragment_ zhotelsbrandfragment_ = new MelsatorBrandFragment_();
            zhotelsbrandfragment_.setArguments(args);
            return zhotelsbrandfragment_;
        }

        public FragmentBuilder_ equalCity(boolean flag)
        {
            args.putBoolean("isEqualCity", flag);
            return this;
        }

        public FragmentBuilder_ locationSuccess(boolean flag)
        {
            args.putBoolean("isLocationSuccess", flag);
            return this;
        }

        public FragmentBuilder_()
        {
        }
    }


}
