/*
 * Subclass that ties BannerFragment to its argument, service and layout. onCreate reads the
 * serialized BannerBean and gets loginState before the parent's onCreate runs. After the view is
 * created, onViewChanged finds bannerImage, attaches the click handler and starts the image load.
 * builder().banner(...) stores the bean under the key that readArguments reads.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.BannerBean;
import com.lorlezo.android.tools.LoginStateNew_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BannerFragment_ extends BannerFragment
        implements HasViews, OnViewChangedListener {

    private View contentView;
    private final OnViewChangedNotifier viewBindingHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in so the registration in injectServices attaches to
        // it, then the previous notifier is put back.
        OnViewChangedNotifier previousBindingHelper = OnViewChangedNotifier.replaceNotifier(viewBindingHelper);
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousBindingHelper);
    }

    @Override
    public View findViewById(int id) {
        // Returns null outside the time between onCreateView and onDestroyView.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // BannerFragment does not override onCreateView, and Fragment's default returns null, so
        // the layout is inflated below.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // attachToRoot is false because the fragment manager adds the view to the container
            // itself.
            contentView = inflater.inflate(R.layout.fragment_banner, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Clearing the field makes findViewById return null until the next onCreateView.
        contentView = null;
        super.onDestroyView();
    }

    private void injectServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
        loginState = LoginStateNew_.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this object, which binds the image and loads it.
        viewBindingHelper.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        bannerImage = (ImageView) finder.findViewById(R.id.bannerImage);
        if (bannerImage != null) {
            bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBannerClick();
                }
            });
        }
        // Runs after bannerImage is assigned. loadBannerImage reads banner without a null check,
        // so the bean must be supplied through the builder.
        loadBannerImage();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key leaves banner null.
            if (args.containsKey("bannerBean")) {
                banner = (BannerBean) args.getSerializable("bannerBean");
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, BannerFragment> {
        @Override
        public BannerFragment build() {
            BannerFragment_ fragment_ = new BannerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ banner(BannerBean banner) {
            // The bean is stored as Serializable under the key that readArguments reads.
            args.putSerializable("bannerBean", banner);
            return this;
        }
    }
}
