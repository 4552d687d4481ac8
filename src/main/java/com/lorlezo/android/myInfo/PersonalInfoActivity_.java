/*
 * Wires up PersonalInfoActivity at runtime through AndroidAnnotations. onCreate first injects the
 * title and link extras. Setting the content view then fires a view-changed notification that
 * binds the views, hooks up the back button and runs the init hook. The static intent(...)
 * factories return IntentBuilder_, which writes the same extra keys that injectExtras_ reads, so
 * values a caller passes to title(...) and link(...) arrive as the title and link fields. Extras
 * are read again whenever setIntent replaces the intent.
 */
package com.lorlezo.android.myInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalInfoActivity_
    extends PersonalInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by the writers (IntentBuilder_.title and link) and the reader
     * (injectExtras_); if one side is renamed, the values no longer arrive.
     */
    public final static String TITLE_EXTRA = "title";
    public final static String LINK_EXTRA = "link";
    /**
     * Notifier owned by this instance: each setContentView overload fires it, and onCreate makes
     * it the current notifier so that init_ registers this activity on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier stays current while init_ and super.onCreate run, so the
        // listener registration lands on it; the previous notifier is restored afterwards. Extras
        // are injected before super.onCreate, so title and link are already set when
        // setContentView below triggers onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The notifier has already been swapped back, but the setContentView overrides still
        // notify this instance's own notifier, which in turn calls onViewChanged.
        setContentView(R.layout.activity_web_primeval);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Only delegates to the Activity lookup; onViewChanged reaches this method through the
     * HasViews interface.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifies only after the super call, so the views exist when onViewChanged looks them up.
        // Replacing the content again rebinds the fields and reruns the init hook.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry points for opening this screen, for example intent(context).title(t).link(url) and
     * then startForResult(code). The Fragment overloads let the result go back to that fragment.
     */
    public static PersonalInfoActivity_.IntentBuilder_ intent(Context context) {
        return new PersonalInfoActivity_.IntentBuilder_(context);
    }

    public static PersonalInfoActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new PersonalInfoActivity_.IntentBuilder_(fragment);
    }

    public static PersonalInfoActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PersonalInfoActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, only the first back press (repeat count 0) is routed to onBackPressed
        // by hand; the event goes on to super in every case.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null for an id the layout lacks; only the back view is null-checked
        // before use.
        titleText = ((TextView) hasViews.findViewById(R.id.titleText));
        webView = ((WebView) hasViews.findViewById(R.id.webView));
        share = hasViews.findViewById(R.id.share);
        {
            View view = hasViews.findViewById(R.id.back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PersonalInfoActivity_.this.back();
                    }

                }
                );
            }
        }
        // Runs last, after every view field is assigned and the back listener is attached; the
        // extras were already injected during onCreate.
        initPrintInvoiceActivity();
    }

    /**
     * An absent key leaves its field unchanged, and a null Bundle skips injection entirely.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(LINK_EXTRA)) {
                link = extras_.getString(LINK_EXTRA);
            }
        }
    }

    /**
     * Reads the extras from the new intent again; this override does not rebind views or rerun the
     * init hook.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PersonalInfoActivity_.IntentBuilder_>
    {

        /**
         * The constructor used decides which of these is set; both stay null for the Context
         * constructor, and at most one is ever set.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PersonalInfoActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The context passed up is the fragment's host activity at the moment the builder is
            // created.
            super(fragment.getActivity(), PersonalInfoActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PersonalInfoActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, then an Activity
            // context. A non-Activity context starts the screen with no result, so requestCode is
            // ignored on that path. Launch options are passed to the platform fragment and plain
            // context calls only on Jelly Bean and later, and never on the support fragment path.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

        public PersonalInfoActivity_.IntentBuilder_ title(String title) {
            // Both setters store their value under the keys injectExtras_ reads, so title("x")
            // ends up in the title field.
            return super.extra(TITLE_EXTRA, title);
        }

        public PersonalInfoActivity_.IntentBuilder_ link(String link) {
            return super.extra(LINK_EXTRA, link);
        }

    }

}
