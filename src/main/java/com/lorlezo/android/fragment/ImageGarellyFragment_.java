/*
 * Wraps the image fragment so it can be created with an image URL and have its view wired up
 * automatically. builder().imageUrl(...).build() stores the URL in the arguments Bundle, and
 * onCreate reads it back into imageUrl. onCreateView supplies the root view, and onViewCreated
 * then fires onViewChanged, which binds the ImageView and calls loadImage. The arguments must
 * therefore be set before onCreate, and loadImage runs only once the view exists.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlezo.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImageGarellyFragment_
    extends ImageGarellyFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view for the current view lifecycle. It is null before onCreateView and after
     * onDestroyView, and findViewById returns null in those windows.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ adds to whichever notifier is current. So this
        // fragment's own notifier is made current around init_ and the parent's onCreate, and the
        // previous one is put back afterwards.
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
        // Inflates fragment_image_garelly only when the parent class supplies no view.
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_image_garelly, container, false);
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

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        image = ((ImageView) finder.findViewById(R.id.image));
        loadImage();
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("imageUrl")) {
                imageUrl = args.getString("imageUrl");
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ImageGarellyFragment>
    {


        @Override
        public ImageGarellyFragment build() {
            ImageGarellyFragment_ fragment_ = new ImageGarellyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ imageUrl(String imageUrl) {
            args.putString("imageUrl", imageUrl);
            return this;
        }

    }

}
