/*
 * Subclass of MyInfoFragment that fills in its injected beans, looks up its views by id and
 * attaches click listeners that forward to the parent's handler methods. onCreate makes a private
 * OnViewChangedNotifier current while init_ registers this fragment with it and fetches the three
 * beans. onViewCreated later fires that notifier, which calls onViewChanged to bind fields, wire
 * clicks and finally run initMyInfoFragment. findViewById searches contentView_, captured in
 * onCreateView, and onDestroyView clears every view field so the next view creation rebinds them.
 * FragmentBuilder_ creates instances with an arguments bundle attached.
 */
package com.lorlezo.android.myInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.config.BasicInfo_;
import com.lorlezo.android.custom.CustomSwipeRefresh;
import com.lorlezo.android.login.LoginSkippingWay_;
import com.lorlezo.android.login.LoginState_;

import java.util.Map;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass that injects beans, binds views and wires click handlers.
 */
public final class MyInfoFragment_
    extends MyInfoFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; onCreate makes it current so the registration in init_ lands here,
     * and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The view returned by the parent's onCreateView, which is its cached rootView; it is the only
     * tree findViewById searches.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier for init_ and super.onCreate, then restores the
        // previous notifier so the swap does not outlast this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Beans are assigned before super.onCreate, so the parent's onCreate and every later
        // callback can use them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null when no view exists, which is before onCreateView or after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the parent's result so findViewById and onViewChanged work against the same tree
        // the fragment displays.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed view tree. onViewChanged reassigns all of them when a
        // new view is created, and the click-listener null checks then skip any id the layout
        // lacks.
        contentView_ = null;
        swipeRefreshLayout = null;
        logOutLayout = null;
        logInLayout = null;
        titleImage = null;
        photoImage = null;
        nickText = null;
        explainButton = null;
        conditionText = null;
        progressBarText = null;
        explainLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Adds this fragment to the notifier made current in onCreate, so onViewChanged runs when
        // that notifier fires.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each bean is fetched with the hosting activity as its context.
        loginState = LoginState_.getInstance_(getActivity());
        basicInfo = BasicInfo_.getInstance_(getActivity());
        loginSkippingWay = LoginSkippingWay_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after the parent's view exists, so the lookups in onViewChanged search a real
        // tree.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating instances; call build() on the result to get a fragment with its
     * arguments set.
     */
    public static MyInfoFragment_.FragmentBuilder_ builder() {
        return new MyInfoFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is bound from the content view by id; if the layout has no such id, the field
        // stays null.
        swipeRefreshLayout = ((CustomSwipeRefresh) hasViews.findViewById(R.id.swipeRefreshLayout));
        logOutLayout = hasViews.findViewById(R.id.logOutLayout);
        logInLayout = hasViews.findViewById(R.id.logInLayout);
        titleImage = ((ImageView) hasViews.findViewById(R.id.titleImage));
        photoImage = ((ImageView) hasViews.findViewById(R.id.photoImage));
        nickText = ((TextView) hasViews.findViewById(R.id.nickText));
        explainButton = ((TextView) hasViews.findViewById(R.id.explainButton));
        conditionText = ((TextView) hasViews.findViewById(R.id.conditionText));
        progressBarText = ((ProgressBar) hasViews.findViewById(R.id.progressBarText));
        explainLayout = ((LinearLayout) hasViews.findViewById(R.id.explainLayout));
        // Buttons with no field are looked up as locals only so listeners can be attached to them.
        View view_loginButton = hasViews.findViewById(R.id.loginButton);
        View view_settingButton = hasViews.findViewById(R.id.settingButton);
        View view_integralButton = hasViews.findViewById(R.id.integralButton);
        View view_walletButton = hasViews.findViewById(R.id.walletButton);
        View view_couponButton = hasViews.findViewById(R.id.couponButton);
        View view_hotelButton = hasViews.findViewById(R.id.hotelButton);
        View view_shopButton = hasViews.findViewById(R.id.shopButton);
        View view_rechargeButton = hasViews.findViewById(R.id.rechargeButton);
        View view_tourismButton = hasViews.findViewById(R.id.tourismButton);
        View view_fareButton = hasViews.findViewById(R.id.fareButton);
        View view_collectButton = hasViews.findViewById(R.id.collectButton);
        View view_reviewButton = hasViews.findViewById(R.id.reviewButton);
        View view_invoiceButton = hasViews.findViewById(R.id.invoiceButton);
        View view_shareButton = hasViews.findViewById(R.id.shareButton);
        View view_handbookBtn = hasViews.findViewById(R.id.handbookBtn);
        // Each listener is attached only when its view exists and forwards to the same-named
        // @Click method in MyInfoFragment; a missing view leaves that action unwired.
        if (view_loginButton!= null) {
            view_loginButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInfoFragment_.this.loginButton();
                }

            }
            );
        }
        // explainButton, explainLayout, nickText and photoImage reuse their bound fields instead
        // of a second lookup.
        if (explainButton!= null) {
            explainButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInfoFragment_.this.explainButton();
                }

            }
            );
        }
        if (explainLayout!= null) {
            explainLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInfoFragment_.this.explainLayout();
                }

            }
            );
        }
        if (view_settingButton!= null) {
            view_settingButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInfoFragment_.this.settingButton();
                }

            }
            );
        }
        if (view_integralButton!= null) {
            view_integralButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInfoFragment_.this.integralButton();
                }

            }
            );
        }
        if (view_walletButton!= null) {
            view_walletButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInfoFragment_.this.walletButton();
                }

            }
            );
        }
        if (view_couponButton!= null) {
            view_couponButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInfoFragment_.this.couponButton();
                }

            }
            );
        }
        if (view_hotelButton!= null) {
            view_hotelButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInfoFragment_.this.hotelButton();
                }

            }
            );
        }
        if (view_shopButton!= null) {
            view_shopButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInfoFragment_.this.shopButton();
                }

            }
            );
        }
        if (view_rechargeButton!= null) {
            view_rechargeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInfoFragment_.this.rechargeButton();
                }

            }
            );
        }
        if (view_tourismButton!= null) {
            view_tourismButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInfoFragment_.this.tourismButton();
                }

            }
            );
        }
        if (view_fareButton!= null) {
            view_fareButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInfoFragment_.this.fareButton();
                }

            }
            );
        }
        if (view_collectButton!= null) {
            view_collectButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInfoFragment_.this.collectButton();
                }

            }
            );
        }
        if (view_reviewButton!= null) {
            view_reviewButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInfoFragment_.this.reviewButton();
                }

            }
            );
        }
        if (view_invoiceButton!= null) {
            view_invoiceButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInfoFragment_.this.invoiceButton();
                }

            }
            );
        }
        if (view_shareButton!= null) {
            view_shareButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInfoFragment_.this.shareButton();
                }

            }
            );
        }
        if (nickText!= null) {
            nickText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInfoFragment_.this.nickText();
                }

            }
            );
        }
        if (photoImage!= null) {
            photoImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInfoFragment_.this.photoImage();
                }

            }
            );
        }
        if (view_handbookBtn!= null) {
            view_handbookBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInfoFragment_.this.handbookBtn();
                }

            }
            );
        }
        // Runs last, after all fields and listeners are in place, because initMyInfoFragment sets
        // the refresh listener and calls updateMemberInfo, both of which use bound views.
        initMyInfoFragment();
    }

    /**
     * Typed as a builder of MyInfoFragment but always constructs MyInfoFragment_, so bean
     * injection and view binding take place.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MyInfoFragment_.FragmentBuilder_, MyInfoFragment>
    {


        @Override
        public MyInfoFragment build() {
            MyInfoFragment_ fragment_ = new MyInfoFragment_();
            // args is the bundle collected through the FragmentBuilder base class; it is attached
            // before the fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
