/*
 * One row of the find list: a thumbnail and a title taken from a link bean, plus a share button
 * that posts the bound bean on EventBus.
 */
package com.lorlezo.android.find;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.homePage.AppHomeLinkBean;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.find_list_item_view)
public class FindListItemView extends RelativeLayout {

    private Context context;
    @ViewById
    ImageView imageView;
    @ViewById
    TextView title;
    @ViewById
    TextView read;
    @ViewById
    TextView praise;
    @ViewById
    TextView share;

    private AppHomeLinkBean bean;
    private Activity activity;

    public FindListItemView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Called on every reuse, so the stored bean always matches the row on screen, and a share tap
     * sends the current row's bean.
     */
    public void bind(AppHomeLinkBean bean, Activity activity) {
        this.bean = bean;
        this.activity = activity;
        String url = bean.getImage();
        // An empty image path skips the network load and shows the default banner drawable
        // directly. That drawable is also the placeholder and the error image.
        if (!TextUtils.isEmpty(url)) {
            url = getResources().getString(R.string.Picture_url) + url;
            Picasso.with(context).load(url)
                    .placeholder(R.drawable.banner_default)
                    .fit().error(R.drawable.banner_default)
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.banner_default);
        }
        title.setText(bean.getPageDetailName());
    }

    @Click
    void share() {
        EventBus.getDefault().post(new FindShareEvent(bean));
    }
}
