/*
 * Feeds a grid with one cell per AppHomeOtoDetailBean in the list it is given, each cell showing
 * the bean's picture and title. getView inflates the cell layout only when no recycled view is
 * offered, keeps the two child views in a GridViewHolder stored as the view's tag, and rebinds
 * them for every position. The list is held by reference, so its current size decides getCount.
 */
package com.lorlezo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.AppHomeOtoDetailBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeGridViewAdapter extends BaseAdapter {

	private List<AppHomeOtoDetailBean> beans;
	private LayoutInflater inflater;
	private Context context;

	public HomeGridViewAdapter(Context context, List<AppHomeOtoDetailBean> beans) {
		super();
		this.beans = beans;
		this.context = context;
		// The inflater is made once here and reused for every new cell.
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder = null;
		if (convertView == null) {
			holder = new GridViewHolder();
			convertView = inflater
					.inflate(
							R.layout.layout_pic_menu_gridview_homepage, null);
			holder.pic = (ImageView) convertView.findViewById(R.id.pic);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		AppHomeOtoDetailBean bean = beans.get(position);
        // Picasso loads the picture asynchronously into the recycled ImageView, and the same
        // default drawable shows while loading and when the load fails.
        Picasso.with(context).load(bean.getHOD_PIC_PATH()).placeholder(R.drawable.banner_oto_default).error(R.drawable.banner_oto_default).into(holder.pic);
		String title = bean.getHOD_TITLE();
		holder.title.setText(title);
		return convertView;
	}
	
	class GridViewHolder {
		ImageView pic;
		TextView title;

		public ImageView getPic() {
			return pic;
		}

		public void setPic(ImageView pic) {
			this.pic = pic;
		}

		public TextView getTitle() {
			return title;
		}

		public void setTitle(TextView title) {
			this.title = title;
		}

	}
}
