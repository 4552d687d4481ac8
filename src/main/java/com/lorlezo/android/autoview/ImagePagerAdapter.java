/*
 * Turns a list of home banner beans into pager pages, loading each bean's picture into an inflated
 * banner layout with Picasso and showing a default drawable while loading or on error. A tap logs
 * an analytics event. If the login flag given at construction is false it then opens the login
 * screen; otherwise it routes by the bean's link to a web, hotel detail or hotel list screen. The
 * recycling base class hands reused views to getView, and the holder kept in each view's tag
 * spares repeated lookups.
 */
package com.lorlezo.android.autoview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodHotelDetailActivity_;
import com.lorlezo.android.activity.PodHotelHttpShowActivity_;
import com.lorlezo.android.activity.PodHotelListActivity_;
import com.lorlezo.android.activity.PodHotelLogInActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.beans.AppHomeAdBean;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImagePagerAdapter extends RecyclingPagerAdapter {

    private Context context;
    private List<AppHomeAdBean> items;

    private boolean infiniteLoop;
    private int count;
    private boolean loggedIn;

    /**
     * Every tap branch casts this context to PodinnActivity for its transition, and count is taken
     * from the list size once here.
     */
    public ImagePagerAdapter(Context context, List<AppHomeAdBean> items, boolean logged) {
        this.context = context;
        this.items = items;
        this.loggedIn = logged;
        this.count = items.size();
        this.infiniteLoop = false;
    }

    /**
     * Reports Integer.MAX_VALUE when infiniteLoop is on, otherwise the size taken at construction;
     * getView uses position directly as an index into items.
     */
    @Override
    public int getCount() {
        // Infinite loop
        return infiniteLoop ? Integer.MAX_VALUE : count;
    }


    @Override
    public View getView(final int position, View view, ViewGroup container) {
        ViewHolder holder;
        // A null view means the recycler had none to reuse, so a fresh layout is inflated and its
        // ImageView stored in the tag for later binds.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_viewpager_item, null);
            holder.imageView = (ImageView) view.findViewById(R.id.ivBanner);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        AppHomeAdBean itemBean = items.get(position);
        Picasso.with(context).load(itemBean.getSA_PIC_PATH()).placeholder(R.drawable.banner_default).error(R.drawable.banner_default).into(holder.imageView);

        // A new listener is set on every bind, replacing one left on a reused view, so a tap acts
        // on the position the view now shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "EventId_HomeCycleImageClick");
                try {
                    if (!loggedIn) {
                        PodHotelLogInActivity_.intentBuilder(context).start();
                        ((PodinnActivity)context).transitionForward();
                    } else {
                        AppHomeAdBean bean = items.get(position);
                        String link = bean.getSA_LINK();
                        if (!TextUtils.isEmpty(link)) {
                            // The first letter of a non-http link selects the target screen
                            String customsActivitytype = link.substring(0, 1);
                            if (link.startsWith("http")) {
                                PodHotelHttpShowActivity_.createIntent(context)
                                        .link(link)
                                        .title(bean.getSA_ALT())
                                        .start();
                                ((PodinnActivity)context).transitionForward();
                            } else {
                                // For "h:123" the first letter is h and group 1 is "123", so hotel
                                // detail opens with id 123. A link with no letter-colon match, a
                                // first letter f, or a letter other than h, s, y or z does
                                // nothing.
                                Pattern p = Pattern.compile("[a-zA-Z]:(.+)");
                                Matcher m = p.matcher(link);
                                if (m.find() && !"f".equalsIgnoreCase(customsActivitytype)) {
                                    if ("h".equalsIgnoreCase(customsActivitytype)) {
                                        PodHotelDetailActivity_.createIntentBuilder(context)
                                                .hotelId(m.group(1))
                                                .start();
                                        ((PodinnActivity)context).transitionForward();
                                    } else if ("s".equalsIgnoreCase(customsActivitytype)) {
                                        // Both s and y open the same hotel list screen, and the
                                        // text after the colon is not passed on.
                                        PodHotelListActivity_.intentBuilder(context)
                                                .start();
                                        ((PodinnActivity)context).transitionForward();
                                    } else if ("y".equalsIgnoreCase(customsActivitytype)) {
                                        PodHotelListActivity_.intentBuilder(context)
                                                .start();
                                        ((PodinnActivity)context).transitionForward();
                                    } else if ("z".equalsIgnoreCase(customsActivitytype)) {
                                        // For z the web screen gets the text after the colon as
                                        // its link and the code letter, in whichever case it was
                                        // written, as the link type.
                                        PodHotelHttpShowActivity_.createIntent(context)
                                                .link(m.group(1))
                                                .title(bean.getSA_ALT())
                                                .linkType(customsActivitytype)
                                                .start();
                                        ((PodinnActivity)context).transitionForward();
                                    }
                                }
                            }
                        }
                    }
                }catch (Exception e) {
                    // Any exception in the tap handling, such as a failed cast of the context, is
                    // printed and swallowed, so a screen already started stays open.
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    /**
     * @param infiniteLoop the infiniteLoop to set
     */
    public ImagePagerAdapter setInfiniteLoop(boolean infiniteLoop) {
        // Returns this so the call can be chained after the constructor.
        this.infiniteLoop = infiniteLoop;
        return this;
    }

    private static class ViewHolder {
        ImageView imageView;
    }


}
