/*
 * Inflates R.layout.app_sns_search_list_item2 into the row, assigns the parent's eight view fields
 * by id, and makes a tap on the content image call openImageGallery. Each constructor registers
 * this view on its own notifier before inflation. onFinishInflate inflates once and fires the
 * notifier, which calls onViewChanged to do the lookups and click wiring.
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

public final class AppSnsSearchListItemView2_
    extends AppSnsSearchListItemView2
    implements HasViews, OnViewChangedListener
{

    private boolean _alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppSnsSearchListItemView2_(Context context) {
        super(context);
        init_();
    }

    public AppSnsSearchListItemView2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Building in code needs this factory, because the constructor alone leaves the child fields
     * null until onFinishInflate runs.
     */
    public static AppSnsSearchListItemView2 create(Context context) {
        AppSnsSearchListItemView2_ instance_ = new AppSnsSearchListItemView2_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        // The flag ensures the layout is inflated and the fields assigned only once per instance.
        if (!_alreadyInflated_) {
            _alreadyInflated_ = true;
            inflate(getContext(), R.layout.app_sns_search_list_item2, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is installed just long enough for the static registration, then
        // the previous notifier is restored.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Several fields read ids with other names: titleText is addressText, shareCountText is
        // goodText, replyCountText is commentText, and dateText is timeText. Keep these in step
        // with the layout.
        titleText = (TextView) hasViews.findViewById(R.id.addressText);
        avatarImage = (ImageView) hasViews.findViewById(R.id.userImage);
        contentImage = (ImageView) hasViews.findViewById(R.id.contentImage);
        nickText = (TextView) hasViews.findViewById(R.id.userNameText);
        contentText = (TextView) hasViews.findViewById(R.id.contentText);
        shareCountText = (TextView) hasViews.findViewById(R.id.goodText);
        dateText = (TextView) hasViews.findViewById(R.id.timeText);
        replyCountText = (TextView) hasViews.findViewById(R.id.commentText);
        // No click is wired if the layout lacks contentImage.
        if (contentImage!= null) {
            contentImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    AppSnsSearchListItemView2_.this.openImageGallery();
                }

            });
        }
    }

}
