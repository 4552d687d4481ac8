/*
 * Subclass of HomePageFragment that supplies its view lookup, argument reading, helper instances
 * and click wiring. onCreate installs its own OnViewChangedNotifier while init_ registers the
 * fragment, reads the isFromHomePage argument and obtains the login and location helpers; the
 * previous notifier is put back afterwards. After onViewCreated the notifier calls onViewChanged,
 * which looks up views in rootView, attaches the open* click handlers and finally calls
 * initHomePage. FragmentBuilder_ creates instances that carry the argument bundle.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.tools.MyLocationNew_;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomePageFragment_
    extends HomePageFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Kept apart from the superclass's private rootView; it holds what super.onCreateView returned
     * so findViewById can search it, and is cleared in onDestroyView.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier in around init_ makes registerOnViewChangedListener bind this
        // fragment to its own notifier; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate so loginState and locationHelper exist before any
        // superclass code uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
        // Both helpers are obtained through getInstance_ with the host activity as argument.
        loginState = LoginStateNew_.getInstance_(getActivity());
        locationHelper = MyLocationNew_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so views and listeners are bound only once the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id gives null; the click listeners below are attached only when their view is
        // found.
        logOutLayout = hasViews.findViewById(R.id.logOutLayout);
        photoImage = ((ImageView) hasViews.findViewById(R.id.myPhotoImage));
        logInLayout = hasViews.findViewById(R.id.logInLayout);
        userNameText = ((TextView) hasViews.findViewById(R.id.userName));
        cardBgImage = ((ImageView) hasViews.findViewById(R.id.cardBgImage));
        nickNameText = ((TextView) hasViews.findViewById(R.id.nickNameText));
        signImage = ((ImageView) hasViews.findViewById(R.id.signImage));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        userPhoneText = ((TextView) hasViews.findViewById(R.id.userPhone));
        {
            View view = hasViews.findViewById(R.id.cardInfoLayout);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        openMemberCards();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.loginButton);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        openLogin();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.bookHotel);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        openBookHotels();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.activityButton);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        openPromotion();
                    }

                });
            }
        }
        // The portrait reuses the photoImage field found above instead of a second lookup.
        if (photoImage!= null) {
            photoImage.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    openMyInfo();
                }

            });
        }
        {
            View view = hasViews.findViewById(R.id.bookHourNightHotel);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        openHourRoom();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.signButton);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        openSign();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.registerButton);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        openRegister();
                    }

                });
            }
        }
        // Called last so initHomePage sees every bound view and helper; it runs each time the view
        // is created.
        initHomePage();
    }

    private void injectArguments() {
        Bundle args_ = this.getArguments();
        if (args_!= null) {
            // Without the key, fromHomePage keeps its default of false.
            if (args_.containsKey("isFromHomePage")) {
                fromHomePage = args_.getBoolean("isFromHomePage");
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, HomePageFragment>
    {


        @Override
        public HomePageFragment build() {
            // The arguments set here are read back by injectArguments during onCreate.
            HomePageFragment_ fragment_ = new HomePageFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stores the flag under the same key that injectArguments reads.
         */
        public FragmentBuilder_ fromHomePage(boolean fromHomePage) {
            args.putBoolean("isFromHomePage", fromHomePage);
            return this;
        }

    }

}
