/*
 * One settings menu row showing an icon and a title, and on the version row the installed version
 * name. The generated MoreSettingListItemView_ inflates the layout and fills the @ViewById fields
 * before bind is called.
 */
package com.lorlezo.android.myInfo;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.tools.Tools;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.more_list_item)
public class MoreSettingListItemView extends LinearLayout {

	private Context context;
	@ViewById
	TextView	title, versionNo;
	@ViewById
	ImageView	titleImage, moreImage;

	public MoreSettingListItemView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Sets only icon and title, leaving the arrow and version views as the layout or a previous
	 * bind left them.
	 */
	public void bind(MoreListItemBean bean) {
		titleImage.setImageResource(bean.getImgId());
		title.setText(bean.getTitle());
	}

	public void bind(MoreListItemBean bean, int id) {
		titleImage.setImageResource(bean.getImgId());
		title.setText(bean.getTitle());

		// Both views are reset on every bind because rows are recycled. Without the reset, a row
		// reused after row 3 would keep the version text.
		ViewUtils.setGone(moreImage, false);
		ViewUtils.setGone(versionNo, true);
		// num 3 flips both visibility calls and shows the installed version name from the stored
		// context.
		if (bean.getNum() == 3) {
			ViewUtils.setGone(moreImage, true);
			ViewUtils.setGone(versionNo, false);
			String version = Tools.getVersionName(context);
			versionNo.setText(version);
		}
	}

}
