/*
 * Shows one bargain group with its title, its picture and a nested ListView of its hotels. Tapping
 * the picture posts a BargainPicEvent carrying the bound group, which the fragment handles.
 * Tapping a hotel opens PodHotelNewDetailActivity_ with that hotel's code.
 */
package com.lorlezo.android.bargain;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodHotelNewDetailActivity_;
import com.lorlezo.android.tools.LayoutParamsTool;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_bargain_hotel_list_item)
public class BargainListItemView extends RelativeLayout {
    @ViewById
    TextView title;
    @ViewById
    RoundedImageView imageView;
    @ViewById
    ListView listView;

    private Context context;
    private BargainListBean bargainListBean;

    public BargainListItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BargainListBean bargainList) {
        // The bean is stored so that the click handler posts the group currently bound, since the
        // view is reused for other rows.
        this.bargainListBean = bargainList;
        String image =bargainList.getImage();
        List<BargainHotelBean> bargainPriceHotels = bargainList.getBargainPriceHotels();

        title.setText(bargainList.getTitle());

        // A new hotel adapter is made on every bind and filled before setAdapter, because its
        // update method does not notify.
        BargainHotelAdapter bargainHotelAdapter = new BargainHotelAdapter();
        bargainHotelAdapter.updateHotelListAdapter(bargainPriceHotels);
        listView.setAdapter(bargainHotelAdapter);

        //当加载列表结束，设置高度在进行适配，不然会只显示当前手机可以显示的条数
        LayoutParamsTool.setListViewHeight(listView);

        // A null or empty image falls back to the banner_default drawable.
        String pictureUrl = context.getResources().getString(R.string.Picture_url) + image;
        if (!TextUtils.isEmpty(image)) {
            Picasso.with(context).load(pictureUrl).placeholder(R.drawable.banner_default).error(R.drawable.banner_default).into(imageView);
        } else {
            Picasso.with(context).load(R.drawable.banner_default).into(imageView);
        }
    }

    @Click
    void imageView() {
        EventBus.getDefault().post(new BargainPicEvent(bargainListBean));
    }

    @ItemClick
    void listViewItemClicked(BargainHotelBean hotelBean) {
        PodHotelNewDetailActivity_.intent(context).hotelCode(hotelBean.getHotelCode()).start();
    }
}
