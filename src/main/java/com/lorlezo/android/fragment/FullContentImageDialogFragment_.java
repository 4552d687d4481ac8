/*
 * Binds FullContentImageDialogFragment. onCreate reads the image URL from the "picUrl" argument,
 * and onCreateView inflates the dialog layout. Once the view is created, onViewChanged looks up
 * fullImage, wires the cancel view to close and starts loadImage. showMessage is routed through a
 * main-looper handler.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlezo.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FullContentImageDialogFragment_
    extends FullContentImageDialogFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to this fragment's notifier while it is swapped in; the
        // previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The inherited onCreateView returns null, so the layout is inflated here without
        // attaching it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.full_content_image_dialog, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Bound before the loadImage call below, which loads into it.
        fullImage = ((ImageView) finder.findViewById(R.id.fullImage));
        View view_cancel = finder.findViewById(R.id.cancel);
        if (view_cancel!= null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FullContentImageDialogFragment_.this.close();
                }

            }
            );
        }
        // Runs after each view creation, so the image loads again whenever the view is recreated.
        loadImage();
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            // Without a picUrl argument, imageUrl stays null and loadImage does nothing.
            if (args.containsKey("picUrl")) {
                imageUrl = args.getString("picUrl");
            }
        }
    }

    // the dialog is always shown on the main thread
    @Override
    public void showMessage(final String message) {
        // Posting means the alert appears on a later pass of the main loop, even when this is
        // called from the main thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                FullContentImageDialogFragment_.super.showMessage(message);
            }

        }
        );
    }

    /**
     * Builds a FullContentImageDialogFragment_ with the collected arguments, which loadArguments
     * reads in onCreate.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FullContentImageDialogFragment>
    {


        @Override
        public FullContentImageDialogFragment build() {
            FullContentImageDialogFragment_ fragment_ = new FullContentImageDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
