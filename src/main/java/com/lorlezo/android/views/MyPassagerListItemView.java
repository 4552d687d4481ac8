/*
 * A row for a saved contact, with two modes. In edit mode bind shows the choose area and marks the
 * contact whose MCU_ID equals the given id; otherwise it shows edit and delete controls. Edit
 * opens ModifyMypassagerActivity_ with the contact's fields and the whole list. Delete asks for
 * confirmation in a PodinnDialog, then sends a delete request through WebServiceUtil. The context
 * must be a PodinnActivity, since the constructor casts it.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.activity.ModifyMypassagerActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.beans.FavoretecontactsBean;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.request.DeleteFavoritecontactRequest;
import com.lorlezo.android.webservice.WebServiceUtil;

import java.util.ArrayList;

/**
 * 常旅客
 */
public class MyPassagerListItemView extends LinearLayout {
	TextView nameText;
	TextView phoneText;
	View editDeleteLayout;
	View chooseLayout;
	View checkedImage;
	private Context context;
	/**
	 * bind sets contact and contacts, and the click handlers read them, so bind must run before
	 * any edit or delete click.
	 */
	private FavoretecontactsBean contact;
	private ArrayList<FavoretecontactsBean> contacts;
	private PodinnActivity activity;

	public MyPassagerListItemView(Context context) {
		super(context);
		this.context = context;
		this.activity = (PodinnActivity) context;
	}

	public void bind(FavoretecontactsBean contact,
			ArrayList<FavoretecontactsBean> contacts, boolean editMode,
			String id) {
		this.contact = contact;
		this.contacts = contacts;
		nameText.setText(contact.getMCU_USERNAME());
		phoneText.setText(contact.getMCU_MOBILE());
		if (editMode) {
			ViewVisibilityUtil.setGone(editDeleteLayout, true);
			ViewVisibilityUtil.setGone(chooseLayout, false);
			// id must be non-null. A match passes false to setInvisible for the checked image, and
			// any other contact passes true.
			if (id.equals(contact.getMCU_ID())) {
				ViewVisibilityUtil.setInvisible(checkedImage, false);
			} else {
				ViewVisibilityUtil.setInvisible(checkedImage, true);
			}
		} else {
			ViewVisibilityUtil.setGone(editDeleteLayout, false);
			ViewVisibilityUtil.setGone(chooseLayout, true);
		}
	}

	void openEditor() {
		ModifyMypassagerActivity_
				.createIntentBuilder(context)
				.id(contact.getMCU_ID())
				.userName(contact.getMCU_USERNAME())
				.email(contact.getMCU_EMAIL())
				.mobile(contact.getMCU_MOBILE())
				.myPassagersBeans(contacts)
				.start();
		((PodinnActivity) context).transitionForward();
	}

	void confirmDelete() {
		final PodinnDialog dialog = new PodinnDialog(activity);
		dialog.setTitle("温馨提示");
		dialog.setMessage("是否删除该联系人", 0);
		dialog.setCancel("取消");
		dialog.setConfirm("确定", new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the confirm button triggers deleteContact, which runs before the dialog is
				// dismissed.
				deleteContact();
				dialog.dismissDialog();
			}
		});
		dialog.showDialog();
	}

	private void deleteContact() {
		// The progress dialog is shown first; then the request is set on the instance from
		// getInstance, and execute is called with a null Void argument.
		WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
		activity.showProgressDialog();
		webServiceUtil.setRequest(new DeleteFavoritecontactRequest(activity,
				this.contact.getMCU_ID()));
		webServiceUtil.execute((Void) null);
	}
}
