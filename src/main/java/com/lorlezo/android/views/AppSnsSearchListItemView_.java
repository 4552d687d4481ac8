/*
 * Inflates R.layout.app_sns_search_list_item into the row, assigns the parent's eight view fields
 * by id, and routes content-image taps to openImageGallery. Each constructor registers this view
 * on its own notifier. onFinishInflate then inflates once and fires that notifier, which runs
 * onViewChanged to look up views and attach the listener.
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

public final class AppSnsSearchListItemView_
    extends AppSnsSearchListItemView
    implements HasViews, OnViewChangedListener
{

    private boolean _alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppSnsSearchListItemView_(Context context) {
        super(context);
        init_();
    }

    public AppSnsSearchListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Use create rather than the constructor when building in code, so the views are inflated and
     * assigned before bindData.
     */
    public static AppSnsSearchListItemView create(Context context) {
        AppSnsSearchListItemView_ instance_ = new AppSnsSearchListItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        // Without this flag, a second onFinishInflate call would inflate the layout again into the
        // same row.
        if (!_alreadyInflated_) {
            _alreadyInflated_ = true;
            inflate(getContext(), R.layout.app_sns_search_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The register call works on whichever notifier is current, so this one is swapped in and
        // the previous one restored afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids do not match the field names: replyCountText is commentText, titleText is
        // addressText, and shareCountText is goodText.
        replyCountText = (TextView) hasViews.findViewById(R.id.commentText);
        dateText = (TextView) hasViews.findViewById(R.id.timeText);
        titleText = (TextView) hasViews.findViewById(R.id.addressText);
        nickText = (TextView) hasViews.findViewById(R.id.userNameText);
        contentText = (TextView) hasViews.findViewById(R.id.contentText);
        shareCountText = (TextView) hasViews.findViewById(R.id.goodText);
        contentImage = (ImageView) hasViews.findViewById(R.id.contentImage);
        avatarImage = (ImageView) hasViews.findViewById(R.id.userImage);
        // The listener is attached only when contentImage exists in the layout.
        if (contentImage!= null) {
            contentImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    AppSnsSearchListItemView_.this.openImageGallery();
                }

            });
        }
    }

}
