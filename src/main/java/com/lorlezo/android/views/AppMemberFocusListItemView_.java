/*
 * Inflates R.layout.app_member_focus_list_item into the row, assigns the parent's five view fields
 * by id, and wires two click targets. Tapping the status label posts an unfollow event, and
 * tapping the follow layout posts a follow event, both through the parent's post methods. Each
 * constructor registers this view on its own notifier before any inflation. The single inflation
 * in onFinishInflate then triggers onViewChanged.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppMemberFocusListItemView_
    extends AppMemberFocusListItemView
    implements HasViews, OnViewChangedListener
{

    private boolean _alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppMemberFocusListItemView_(Context context) {
        super(context);
        init_();
    }

    public AppMemberFocusListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * When the view is built in code, create runs the inflation. When it is inflated from XML with
     * attributes, the platform calls onFinishInflate instead.
     */
    public static AppMemberFocusListItemView create(Context context) {
        AppMemberFocusListItemView_ instance_ = new AppMemberFocusListItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        // The guard keeps repeated onFinishInflate calls from inflating and binding a second time.
        if (!_alreadyInflated_) {
            _alreadyInflated_ = true;
            inflate(getContext(), R.layout.app_member_focus_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped in only for the registration, so the static call targets this
        // instance's notifier without changing the one seen by other code.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        focusLayout = hasViews.findViewById(R.id.focusLayout);
        nickText = (TextView) hasViews.findViewById(R.id.nickText);
        signText = (TextView) hasViews.findViewById(R.id.signText);
        allReadyFocusedText = (TextView) hasViews.findViewById(R.id.allReadyFocusedText);
        userImage = (ImageView) hasViews.findViewById(R.id.userImage);
        // findViewById returns null when the layout lacks the id, so a listener is attached only
        // to views that exist.
        if (allReadyFocusedText!= null) {
            allReadyFocusedText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    AppMemberFocusListItemView_.this.postUnFocusEvent();
                }

            });
        }
        if (focusLayout!= null) {
            focusLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    AppMemberFocusListItemView_.this.postFocusEvent();
                }

            });
        }
    }

}
