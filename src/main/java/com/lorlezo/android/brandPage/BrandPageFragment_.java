/*
 * Fragment subclass that reads its arguments into inherited fields, keeps the view returned by the
 * parent's onCreateView, and binds six views and a click handler before calling
 * initBrandPageFragment. onCreate makes this fragment's notifier current, registers the fragment,
 * injects arguments, then restores the previous notifier. onViewCreated later fires that notifier,
 * which runs onViewChanged. Instances come from builder(); its FragmentBuilder_ puts pageBean,
 * isEqualCity and isLocationSuccess into the argument Bundle that injectFragmentArguments_ reads
 * back.
 */
package com.lorlezo.android.brandPage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.lorlezo.android.R;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BrandPageFragment_ extends BrandPageFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier has to be current while init_ registers the fragment, and restoring the
        // old one keeps later registrations off it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Arguments are injected before super.onCreate, so the parent's onCreate already sees
        // pageBean and both flags.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups at those times
        // yield null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference releases the destroyed view hierarchy while the fragment object
        // lives on.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // A key is read only when present, so a missing key keeps the field's current value.
            // The stored pageBean has to be a BrandBean for the cast.
            if (args_.containsKey("pageBean")) {
                this.pageBean = ((BrandBean) args_.get("pageBean"));
            }
            if (args_.containsKey("isEqualCity")) {
                this.isEqualCity = args_.getBoolean("isEqualCity");
            }
            if (args_.containsKey("isLocationSuccess")) {
                this.isLocationSuccess = args_.getBoolean("isLocationSuccess");
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BrandPageFragment_.FragmentBuilder_ builder() {
        return new BrandPageFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageRoom = ((ImageView) hasViews.findViewById(R.id.imageRoom));
        logoImage = ((ImageView) hasViews.findViewById(R.id.logoImage));
        brandText = ((TextView) hasViews.findViewById(R.id.brandText));
        subheadText = ((TextView) hasViews.findViewById(R.id.subheadText));
        summaryText = ((TextView) hasViews.findViewById(R.id.summaryText));
        booking = ((TextView) hasViews.findViewById(R.id.booking));
        {
            View view = hasViews.findViewById(R.id.booking);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BrandPageFragment_.this.booking();
                    }
                });
            }
        }
        // Runs after every view and the click listener are bound; a view missing from the layout
        // leaves its field null.
        initBrandPageFragment();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<BrandPageFragment_.FragmentBuilder_, BrandPageFragment> {

        @Override
        public BrandPageFragment build() {
            BrandPageFragment_ fragment_ = new BrandPageFragment_();
            // args is the Bundle filled by the chained setters below, as in
            // builder().pageBean(b).isEqualCity(true).build().
            fragment_.setArguments(args);
            return fragment_;
        }

        public BrandPageFragment_.FragmentBuilder_ pageBean(BrandBean pageBean) {
            return super.arg("pageBean", pageBean);
        }

        public BrandPageFragment_.FragmentBuilder_ isEqualCity(boolean isEqualCity) {
            return super.arg("isEqualCity", isEqualCity);
        }

        public BrandPageFragment_.FragmentBuilder_ isLocationSuccess(boolean isLocationSuccess) {
            return super.arg("isLocationSuccess", isLocationSuccess);
        }
    }

}
