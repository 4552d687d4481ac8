/*
 * Feeds a grid of home-page menu buttons, one cell per AppHomeLinkBean, showing its image and
 * pageDetailName. getView reuses recycled cells through a GridViewHolder stored as the view tag,
 * so each cell is inflated and searched only once. It then loads the image with Picasso.
 */
package com.lorlezo.android.homePage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeMenuGridAdapter extends BaseAdapter {

    private  final LayoutInflater inflater;
    private Context context;
    /**
     * Kept by reference, not copied; it must be non-null, since getCount and getView read it
     * directly.
     */
    private List<AppHomeLinkBean> appHomeButtonBeans;

    public HomeMenuGridAdapter(Context context, List<AppHomeLinkBean> appHomeButtons) {
        this.context = context;
        appHomeButtonBeans= appHomeButtons;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        return appHomeButtonBeans.size() ;
    }

    @Override
    public AppHomeLinkBean getItem(int position) {
        return appHomeButtonBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            GridViewHolder holder;

            if (convertView == null) {
                // Inflated without a parent, so the layout root's own layout parameters are not
                // applied.
                convertView = inflater.inflate(R.layout.layout_menu_gridview_homepage, null);
                holder = new GridViewHolder();
                holder.pic = (ImageView) convertView.findViewById(R.id.menuImageView);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                convertView.setTag(holder);
            } else {
                holder = (GridViewHolder) convertView.getTag();
            }


            AppHomeLinkBean bean = appHomeButtonBeans.get(position);

            // Both branches go through Picasso, so a recycled ImageView's earlier pending load is
            // replaced rather than finishing into the wrong cell.
            if(!TextUtils.isEmpty(bean.getImage())){
                // Example: image abc.png becomes the Picture_url resource followed by abc.png; the
                // portrait icon shows while loading and on error.
                String url = context.getString(R.string.Picture_url)+bean.getImage();
                Picasso.with(context).load(url).
                        placeholder(R.drawable.icon_i_portrait).
                        error(R.drawable.icon_i_portrait).into(holder.pic);
            }else {
                Picasso.with(context).load(R.drawable.icon_i_portrait).into(holder.pic);
            }



            String pageDetailName  =bean.getPageDetailName();
            holder.title.setText(pageDetailName);

        }catch (Exception e){
            // Any failure while binding is only printed, and the cell is returned as far as it
            // got.
            e.printStackTrace();
        }




        return convertView;
    }

    /**
     * Attached with setTag to each new cell; getView casts the tag back to this type, so reused
     * cells must come from this adapter's own layout.
     */
    private class GridViewHolder {
        ImageView pic;
        TextView title;
    }


}
