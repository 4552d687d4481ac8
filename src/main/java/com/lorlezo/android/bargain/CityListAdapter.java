/*
 * Shows a list of CityBean entries in a RecyclerView and highlights the row whose position equals
 * the stored index. Each tap is posted on the default EventBus as a CityListEvent carrying that
 * row's position. onBindViewHolder saves the position as the row view's tag, and the single shared
 * click listener reads it back. updateCityListAdapter swaps in a new list and a new highlighted
 * index, then redraws every row.
 */
package com.lorlezo.android.bargain;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlezo.android.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.MyViewHolder> implements View.OnClickListener {
    private Context context;
    private List<CityBean> city;
    /**
     * Position of the highlighted row. A value that matches no position, such as -1, leaves every
     * row in the normal style.
     */
    private int index;

    public CityListAdapter(Context context, List<CityBean> city, int index) {
        this.context = context;
        this.city = city;
        this.index = index;
    }

    /**
     * Replaces the list reference and the highlight together. notifyDataSetChanged reports no
     * per-item changes, so every visible row is rebound.
     */
    public void updateCityListAdapter(List<CityBean> city, int index) {
        this.city = city;
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bargain_city_list, null);
        // The adapter itself is the listener for every row. It identifies the tapped row only
        // through the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CityBean bean = city.get(position);
        // A city named "全国" is shown with the label "精选". Every other entry shows its own name.
        // getCityName must not be null here.
        if (bean.getCityName().equals("全国")) {
            holder.title.setText("精选");
        } else {
            holder.title.setText(bean.getCityName());
        }
        // Both branches set the text colour and the background, because recycled holders can still
        // carry the highlight from another position.
        if (index == position) {
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.main_color));
            holder.view.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_gradual_main_color));
        } else {
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.gray_999999));
            holder.view.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_white));
        }
        // The tag has to be reset on every bind because recycled views move between positions.
        // onClick casts it back to Integer.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return city.size();
    }

    @Override
    public void onClick(View v) {
        // Subscribers read the tapped position through getPosition and may pass it back as the new
        // index.
        EventBus.getDefault().post(new CityListEvent((Integer) v.getTag()));
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final View view;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            view = itemView.findViewById(R.id.view);
        }
    }
}
