/*
 * Inflates R.layout.app_sns_reply_search_list_item into the row and points the parent's date,
 * reply, avatar and nick fields at views in that layout. It also makes a tap on the avatar open
 * the author's profile. Each constructor registers this view with its own notifier, and
 * onFinishInflate fires that notifier once after inflating, which runs onViewChanged.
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

public final class AppSnsReplaySearchListItemView_
    extends AppSnsReplaySearchListItemView
    implements HasViews, OnViewChangedListener
{

    private boolean _alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppSnsReplaySearchListItemView_(Context context) {
        super(context);
        init_();
    }

    public AppSnsReplaySearchListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Use create when building in code. It runs onFinishInflate so the child views exist before
     * bindData is called.
     */
    public static AppSnsReplaySearchListItemView create(Context context) {
        AppSnsReplaySearchListItemView_ instance_ = new AppSnsReplaySearchListItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation and view lookup to the first call.
        if (!_alreadyInflated_) {
            _alreadyInflated_ = true;
            inflate(getContext(), R.layout.app_sns_reply_search_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The swap and restore scope the static registration to this instance's notifier only.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field names and layout ids differ: dateText maps to timeText, replyText to contentText,
        // avatarImage to userImage, and nickText to userNameText. Keep both sides in step when
        // editing the layout.
        dateText = (TextView) hasViews.findViewById(R.id.timeText);
        replyText = (TextView) hasViews.findViewById(R.id.contentText);
        avatarImage = (ImageView) hasViews.findViewById(R.id.userImage);
        nickText = (TextView) hasViews.findViewById(R.id.userNameText);
        // If the layout has no userImage, no profile click is wired.
        if (avatarImage!= null) {
            avatarImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    AppSnsReplaySearchListItemView_.this.openMemberProfile();
                }

            });
        }
    }

}
