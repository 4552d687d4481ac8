/*
 * Drives the personal page: a grid of twelve shortcuts, the user's name and phone, an avatar that
 * can be picked, cropped and uploaded, and a logout flow. Each server call goes through the shared
 * WebServiceUtil, which is given a request carrying this fragment and then executed. handleResult
 * tells the replies apart by type: a String drives the logout dialog, MyPodinParser carries
 * profile data, and UploadMobileImgParser and BetMobileImgParser handle the avatar. Profile data
 * is saved in shared preferences under userName and userPhone, and showUserInfo reads those keys
 * back. A login event on the EventBus reloads the profile and the avatar.
 */
package com.lorlezo.android.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.android.util.ToastUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.ChangeMyPassWordActivity_;
import com.lorlezo.android.activity.MyCashListActivity_;
import com.lorlezo.android.activity.MyCollectionListActivity_;
import com.lorlezo.android.activity.MyCommentsListActivity_;
import com.lorlezo.android.activity.MyFenListActivity_;
import com.lorlezo.android.activity.MyMemberCardListActivity_;
import com.lorlezo.android.activity.MyMessageListActivity_;
import com.lorlezo.android.activity.MyMoneyListActivity_;
import com.lorlezo.android.activity.MyOrdersListActivity_;
import com.lorlezo.android.activity.MyPassagersListActivity_;
import com.lorlezo.android.activity.MySelfPriceListActivity_;
import com.lorlezo.android.activity.MyVoucherListActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.adapter.MyGridAdapter;
import com.lorlezo.android.beans.MyGridItemBean;
import com.lorlezo.android.beans.MyPodinBean;
import com.lorlezo.android.config.AlipayOpenPlatfrom;
import com.lorlezo.android.otto.LogOutEvent;
import com.lorlezo.android.otto.UpdateLogInEvent;
import com.lorlezo.android.parsers.BetMobileImgParser;
import com.lorlezo.android.parsers.MyPodinParser;
import com.lorlezo.android.parsers.UploadMobileImgParser;
import com.lorlezo.android.photocrop.BasePhotoCropFragment;
import com.lorlezo.android.photocrop.CropHelper;
import com.lorlezo.android.photocrop.CropParams;
import com.lorlezo.android.request.BetMobileImgRequest;
import com.lorlezo.android.request.CanceledRequest;
import com.lorlezo.android.request.MyPodinRequest;
import com.lorlezo.android.request.UploadMobileImgRequest;
import com.lorlezo.android.tools.BitmapTools;
import com.lorlezo.android.tools.LoginState;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceLogin;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class IFragment extends BasePhotoCropFragment {

	GridView gridView;

	HeadView headView;

    TextView nameView;

    TextView phoneView;

    ImageView avatarView;

	MyGridAdapter gridAdapter;

	LoginStateNew loginState;
	private ArrayList<MyPodinBean> podinBeans;
	private View rootView;

	private ArrayList<MyGridItemBean> gridItems = new ArrayList<MyGridItemBean>();

	/**
	 * Titles and icons are parallel arrays of equal length, paired by index when the grid is
	 * built. The icon id alone later decides which screen onGridItemClick opens, so each icon must
	 * stay distinct.
	 */
	private String[] gridTitles = { "我的订单", "我的会员卡", "我的收藏", "我的余额", "我的积分", "我的返现金", "我的优惠券", "我的特权券", "我的消息", "我的评价", "常用旅客", "密码修改" };

	private int[] gridIcons = { R.drawable.icon_i_order, R.drawable.icon_i_card, R.drawable.icon_i_collection, R.drawable.icon_i_balance, R.drawable.icon_i_integral, R.drawable.icon_i_cashback, R.drawable.icon_i_coupons, R.drawable.icon_i_privilege,
			R.drawable.icon_i_message, R.drawable.icon_i_comments, R.drawable.icon_i_passenger, R.drawable.icon_i_password };

	/**
	 * Shows the loading indicator; handleResult hides it when any reply comes back.
	 */
	private void loadMyPodin() {
		WebServiceUtil util = WebServiceUtil.getInstance();
		showLoading();
		util.setRequest(new MyPodinRequest((PodinnActivity) getActivity(), this));
		util.execute((Void) null);
	}

	@Override
	public void onCropCancel() {

	}

	@Override
	public void onCropFailed(String path) {

	}

	/**
	 * Its uri is both where the camera writes the photo and what onPhotoCropped decodes.
	 */
	CropParams cropParams = new CropParams();

	@Override
	public CropParams getCropParams() {
		return cropParams;
	}

	@Override
	public void onPhotoCropped(Uri uri) {
		// The bitmap is read from cropParams.uri rather than from the uri argument. It is shown at
		// once, then sent as Base64 text.
		Bitmap bitmap = CropHelper.decodeUriAsBitmap(getActivity(), cropParams.uri);
		avatarView.setImageBitmap(bitmap);
        uploadAvatar(BitmapTools.bitmapToBase64(bitmap));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so login events reach the fragment for
		// its whole lifetime, even while its view is gone.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Any error from unregistering is swallowed, so onDestroy always finishes.
			EventBus.getDefault().unregister(this);
		} catch (Throwable e) {

		}
	}

	public void onEventMainThread(UpdateLogInEvent logInEvent) {
        Log.e("paul", "IFragment UpdateLogInEvent");
		// Only a login reloads data; an event whose isLogin is false is ignored here.
		if (logInEvent.isLogin()) {
			loadMyPodin();
            loadAvatar();
		}
	}

	void initView() {
        Log.e("paul", "initIFragment");
		headView.setTitle("我的布丁");
		headView.showTel();
		gridView.setAdapter(gridAdapter);
		gridAdapter.setData(gridItems);
		// With an Alipay login the cached values are skipped and left to showPodinInfo, which
		// shows them masked.
		if (!AlipayOpenPlatfrom.isAlipayLogin) {
            showUserInfo();
		}
	}

    private void showUserInfo() {
        // Empty strings are shown when nothing has been saved under these keys yet.
        SharedPreferences shared = ((PodinnActivity) getActivity()).getPodShared();
        String userName = shared.getString("userName", "");
        String userPhone = shared.getString("userPhone", "");
        nameView.setText(userName);
        phoneView.setText(userPhone);
    }
 @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and its grid items are built only on the first call, so items are never
        // appended twice. Later calls reuse the tree after detaching it from its old parent.
        if (rootView == null) {
            Log.e("paul", "IFragment onCreateView");
        	rootView = inflater.inflate(R.layout.fragment_i, null);
            for (int i=0;i<gridIcons.length;i++) {
                MyGridItemBean item = new MyGridItemBean();
                item.setImgId(gridIcons[i]);
                item.setText(gridTitles[i]);
				gridItems.add(item);
            }
            // Profile and avatar requests go out only for a logged-in user; otherwise they wait
            // for an UpdateLogInEvent.
            if (loginState.isLogin()) {
                loadMyPodin();
                loadAvatar();
            }
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null){
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void showPodinInfo(ArrayList<MyPodinBean> podinBeans) {
        // Only the first bean is used, so a non-null list must hold at least one entry.
        if (podinBeans != null) {
            String phone = podinBeans.get(0).getPM_MOBILE();
            podinBeans.get(0).getPM_EMAIL();
            String name = podinBeans.get(0).getPM_NAME();
            if (AlipayOpenPlatfrom.isAlipayLogin) {
                // Keeps the first three and last four characters with exactly four stars between
                // them, so 12345678901 becomes 123****8901. The phone needs at least four
                // characters.
                phoneView.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
                if (TextUtils.isEmpty(name)) {
                    nameView.setVisibility(View.GONE);
                } else {
                    StringBuilder sb = new StringBuilder();
                    // One star is added per character after the first, so a three-character name
                    // shows its first character followed by two stars.
                    for (int i = 1; i < name.length(); i++) {
                        sb.append("*");
                    }
                    nameView.setText(name.substring(0,1) + sb);
                }
            } else {
                phoneView.setText(phone);
                if (TextUtils.isEmpty(name)) {
                    nameView.setVisibility(View.GONE);
                } else {
                    nameView.setText(name);
                }
            }
        }
    }

    @Override
	public void handleResult(Object indata) {
        super.handleResult(indata);
        hideLoading();
		if (indata instanceof String) {
            final String result = (String) indata;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("温馨提示：");
            // Not cancelable, so the dialog closes only through its button, which is where
            // LogOutEvent is posted.
            builder.setCancelable(false);
            // Only an "OK" reply clears the Alipay flag, logs out locally and runs WebServiceLogin
            // with a callback that does nothing. Any other string gives a dialog with a title but
            // no message.
            if (result.equals("OK")) {
				AlipayOpenPlatfrom.isAlipayLogin = false;
                loginState.logout();
                WebServiceLogin util = WebServiceLogin.getInstance();
                util.setNotify(new WebServiceLogin.Notify() {

                    @Override
                    public void onLogin(String result) {
                    }
                });
                util.execute((Void) null);
				builder.setMessage("注销成功");
            }
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Posted for every String reply once the button is pressed, whether or not the
                    // reply was "OK".
                    EventBus.getDefault().post(new LogOutEvent());
                    LoginState.setLoginName(getActivity(), null);
                }
            });
            builder.show();

        }else if(indata instanceof MyPodinParser){
            MyPodinParser parser=(MyPodinParser)indata;
            podinBeans = new ArrayList<MyPodinBean>();
            podinBeans = parser.getMypodnBeanlist();
            showPodinInfo(podinBeans);
            MyPodinParser parser2=(MyPodinParser)indata;
            PodinnActivity activity = (PodinnActivity) getActivity();
            // Saving the name and phone here is what lets showUserInfo fill the page later without
            // a request.
            SharedPreferences.Editor editor = activity.getPodShared().edit();
            MyPodinBean bean = parser2.getMypodnBeanlist().get(0);
            editor.putString("userName",bean.getPM_NAME());
            editor.putString("userPhone",bean.getPM_MOBILE());
            editor.commit();
        } else if (indata instanceof UploadMobileImgParser){
            UploadMobileImgParser parser = (UploadMobileImgParser) indata;
            // Any non-empty parser text counts as a successful upload.
            if (!TextUtils.isEmpty(parser.toString())) {
                ToastUtil.show(getActivity(), "上传头像成功");
                Log.e("paul", "head image path: " + parser.toString());
            }
        } else if (indata instanceof BetMobileImgParser){
            BetMobileImgParser parser = (BetMobileImgParser) indata;
            String url = parser.toString();
            // The text is a status prefix followed by the image address. "OK" with a non-empty
            // address loads it through Picasso, showing the default portrait while loading or on
            // error. "NO" shows the default portrait, and anything else leaves the avatar
            // unchanged.
            if (url.startsWith("OK")) {
                if (!TextUtils.isEmpty(url.substring(2))) {
                    Picasso.with(getActivity()).load(url.substring(2)).fit().placeholder(R.drawable.icon_i_portrait)
                            .error(R.drawable.icon_i_portrait).into(avatarView);
                }
                Log.e("paul", "head image path: " + parser.toString());
            } else if (url.startsWith("NO")) {
                avatarView.setImageResource(R.drawable.icon_i_portrait);
            }
        }
	}

	/**
	 * Reached from the confirm button of showLogoutDialog; the loading indicator stays up until
	 * handleResult runs.
	 */
	protected void requestLogout() {
		WebServiceUtil util = WebServiceUtil.getInstance();
		showLoading();
		util.setRequest(new CanceledRequest((PodinnActivity) getActivity(), this));
		util.execute((Void) null);
	}

    /**
     * Unlike the profile and logout requests, this one shows no loading indicator.
     */
    private void loadAvatar() {
        WebServiceUtil util = WebServiceUtil.getInstance();
        util.setRequest(new BetMobileImgRequest((PodinnActivity) getActivity(), this));
        util.execute((Void) null);
    }

    /**
     * text is the Base64 image built in onPhotoCropped.
     */
    private void uploadAvatar(String text){
        WebServiceUtil util = WebServiceUtil.getInstance();
        util.setRequest(new UploadMobileImgRequest((PodinnActivity) getActivity(), text, this));
        util.execute((Void) null);
    }

	/**
	 * Asks for confirmation. Only the positive button sends the cancel request; the negative one
	 * just closes the dialog.
	 */
	void showLogoutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("温馨提示：");
		builder.setMessage("您是否要注销吗？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				requestLogout();
			}
		});
		builder.setNegativeButton("否", null);
		builder.show();
	}

    void showPickPhotoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(pickOptions, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Index 1 is "拍照" in pickOptions and opens the camera; any other choice opens the
				// gallery, so the option order must match these branches.
				if (which == 1) {
					Intent cameraIntent = CropHelper.buildCaptureIntent(cropParams.uri);
					startActivityForResult(cameraIntent, 128);
				} else {
					Intent photoIntent = CropHelper.buildGalleryIntent(cropParams);
					startActivityForResult(photoIntent, 127);
				}
			}
		});
		builder.show();
	}

    /**
     * Each tile is matched by its icon id; an id with no branch does nothing.
     */
    void onGridItemClick(MyGridItemBean tag) {
        if (tag.getImgId() ==  R.drawable.icon_i_order){ // 我的订单
            MyOrdersListActivity_.intent( IFragment.this).start();
        }else if(tag.getImgId() ==  R.drawable.icon_i_privilege){// 我的特权券
            MySelfPriceListActivity_.intent(IFragment.this).start();
        } else if(tag.getImgId() ==  R.drawable.icon_i_coupons){ // 我的优惠券
			MyVoucherListActivity_.intent(IFragment.this).start();
        } else if(tag.getImgId() ==  R.drawable.icon_i_collection){// 我的收藏
            MyCollectionListActivity_.intent( IFragment.this).start();
        } else if(tag.getImgId() ==  R.drawable.icon_i_card){// 我的会员卡
            MyMemberCardListActivity_.intent( IFragment.this).start();
        }  else if(tag.getImgId() ==  R.drawable.icon_i_integral){// 我的积分
            MyFenListActivity_.intent( IFragment.this).start();
        }else if(tag.getImgId() ==  R.drawable.icon_i_balance){ // 我的余额
            MyMoneyListActivity_.intent( IFragment.this).start();
        } else if(tag.getImgId() ==  R.drawable.icon_i_password){// 密码修改
			ChangeMyPassWordActivity_.intent( IFragment.this).start();
        }else if(tag.getImgId() ==  R.drawable.icon_i_message){// 我的消息
			MyMessageListActivity_.intent( IFragment.this).start();
        }else if(tag.getImgId() == R.drawable.icon_i_comments){// 我的评价
            MyCommentsListActivity_.intent( IFragment.this).start();
        } else if (tag.getImgId() == R.drawable.icon_i_cashback) {//我的返现金
            MyCashListActivity_.intent( IFragment.this).start();
        } else if (tag.getImgId() == R.drawable.icon_i_passenger) {//常用旅客
			MyPassagersListActivity_.intent(IFragment.this).start();
        }
    }

    // 拍照裁剪选项
    private String[] pickOptions = {"相册", "拍照"};

}
