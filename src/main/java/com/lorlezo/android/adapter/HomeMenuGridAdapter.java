/*
 * Fills the home menu grid with one cell per AppHomeButtonBean, showing its picture, its title and
 * a title colour taken from the bean. Cells are recycled through a GridViewHolder kept in each
 * view's tag, so only the first use of a view inflates the layout and looks up its children. All
 * binding runs inside one try block, so a bad value is printed and the cell is returned partly
 * bound rather than breaking the list.
 */
package com.lorlezo.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.AppHomeButtonBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeMenuGridAdapter extends BaseAdapter
{

    private List<AppHomeButtonBean> buttons;

    private Context context;

    private LayoutInflater inflater;

    public HomeMenuGridAdapter(Context context, List<AppHomeButtonBean> buttons)
    {
        super();
        this.context = context;
        this.buttons = buttons;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return buttons.size();
    }

    @Override
    public Object getItem(int position)
    {
        return buttons.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent)
    {
        GridViewHolder holder;
        try
        {

            if (converView != null)
            {
                holder = (GridViewHolder) converView.getTag();
            }
            else
            {
                converView = inflater.inflate(
                        R.layout.layout_menu_gridview_homepage, null);
                holder = new GridViewHolder();
                holder.pic = (ImageView) converView.findViewById(R.id.menuImageView);
                holder.title = (TextView) converView.findViewById(R.id.title);
                // Storing the holder as the tag lets a recycled view skip the findViewById lookups
                // on later calls.
                converView.setTag(holder);
            }
            AppHomeButtonBean bean = buttons.get(position);
            String pic = bean.getHB_PIC_PATH();
            String title = bean.getHB_TITLE();
            // Picasso loads the picture asynchronously into the cached ImageView, with no
            // placeholder or error drawable given here.
            Picasso.with(context).load(pic).into(holder.pic);
            holder.title.setText(title);
            // colour is given as "r,g,b"
            if(!TextUtils.isEmpty(bean.getHB_COLOR())) {
            	// For "102,51,0" the split gives three parts and the title colour becomes
            	// Color.rgb(102,51,0); fewer than three parts, or a part such as " 51" with a
            	// space, throws, and the catch below prints it.
            	String[] color = bean.getHB_COLOR().split(",");
            	holder.title.setTextColor(Color.rgb(Integer.valueOf(color[0]),Integer.valueOf(color[1]),Integer.valueOf(color[2])));
            }else{
            	// An empty or null colour falls back to the grey 102,102,102.
            	holder.title.setTextColor(Color.rgb(102,102,102));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return converView;
    }

    private class GridViewHolder
    {
        ImageView pic;

        TextView title;

        public ImageView getPic()
        {
            return pic;
        }

        public void setPic(ImageView pic)
        {
            this.pic = pic;
        }

        public TextView getTitle()
        {
            return title;
        }

        public void setTitle(TextView title)
        {
            this.title = title;
        }

    }

}
