/*
 * Shows the signed-in user's profile page: portrait, nickname, signature, six medal images and a
 * three-row menu, and lets the user replace the portrait. When the user is logged in at first view
 * creation, or an UpdateLogInEvent reports a login, it starts the podin and member requests. The
 * member result then starts the medal request, so those two are chained. Every result comes back
 * through onDataLoaded and is handled by the runtime type of the parser object. A new portrait
 * goes from the dialog to the camera or album, then to CropImageActivity, and is uploaded as
 * Base64. A successful upload posts ChangeMyInfoSuccessEvent, which this fragment receives itself
 * and answers by reloading member info.
 */
package com.lorlezo.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.common.android.util.ToastUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.ChangeMyInfoActivity_;
import com.lorlezo.android.activity.CropImageActivity;
import com.lorlezo.android.activity.MyMedalListActivity_;
import com.lorlezo.android.activity.MyTaskActivity_;
import com.lorlezo.android.activity.PeopleSns2Activity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.adapter.FaXianListAdapter;
import com.lorlezo.android.beans.MoreListItemBean;
import com.lorlezo.android.beans.MyGridItemBean;
import com.lorlezo.android.beans.MyMedalBean;
import com.lorlezo.android.beans.MyPodinBean;
import com.lorlezo.android.beans.SnsMemberBean;
import com.lorlezo.android.otto.ChangeMyInfoSuccessEvent;
import com.lorlezo.android.otto.UpdateLogInEvent;
import com.lorlezo.android.parsers.AppGetMemberParser;
import com.lorlezo.android.parsers.BetMobileImgParser;
import com.lorlezo.android.parsers.MyMedalParser;
import com.lorlezo.android.parsers.MyPodinParser;
import com.lorlezo.android.parsers.UploadMobileImgParser;
import com.lorlezo.android.request.AppGetMemberRequest;
import com.lorlezo.android.request.MyMedalRequest;
import com.lorlezo.android.request.MyPodinRequest;
import com.lorlezo.android.request.UploadMobileImgRequest;
import com.lorlezo.android.tools.BitmapTools;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

public class MyHomeInfoFragment extends BaseFragment {
    HeadView headView;

    ImageView portraitView;

    TextView nickText;

    TextView signText;

    ImageView medalImage1;

    ImageView medalImage2;

    ImageView medalImage3;

    ImageView medalImage4;

    ImageView medalImage5;

    ImageView medalImage6;

    ListView listView;

    FaXianListAdapter menuAdapter;

    LoginStateNew loginState;

    /**
     * Replaced by each podin result; only its first entry is used, to cache the user's name and
     * phone.
     */
    private ArrayList<MyPodinBean> podinBeans;
    /**
     * Starts as an empty list so layoutMedal can pass a list before medals arrive; later replaced
     * by the parser's list, which may be null.
     */
    private ArrayList<MyMedalBean> medalBeans = new ArrayList<>();

    private String nick = "";

    /**
     * Kept across onCreateView calls so the layout is inflated, the menu built and the data
     * requested once per fragment instance rather than once per view creation.
     */
    private View rootView;

    private ArrayList<MyGridItemBean> gridItems = new ArrayList<>();

    private ArrayList<MoreListItemBean> menuItems = new ArrayList<>();

    /**
     * Parallel to menuIcons by index: the user sees these titles, but onMenuItemClick tells the
     * rows apart by their icon ids.
     */
    private String[] menuTitles = new String[]{
            "我的任务", "我的动态", "修改个人资料"};


    /**
     * onCreateView loops over this array's length and reads menuTitles at the same index, so
     * menuTitles needs at least as many entries.
     */
    private int[] menuIcons = new int[]{
            R.drawable.icon_info_1, R.drawable.icon_info_2, R.drawable.icon_info_3};

    /**
     * The result arrives in onDataLoaded as a MyPodinParser. The host activity must be a
     * PodinnActivity, or the cast throws.
     */
    private void loadPodinData() {
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        showProgressDialog();
        // The request is set on the shared WebServiceUtil instance before execute, so the order of
        // these two calls matters.
        webServiceUtil.setRequest(new MyPodinRequest((PodinnActivity) getActivity(), this));
        webServiceUtil.execute((Void) null);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events still reach the fragment while
        // its view is detached.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The same page name is passed to onPageStart and onPageEnd so the analytics library can
        // pair the two calls.
        MobclickAgent.onPageStart("MyHomeInfoFragemnt");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyHomeInfoFragemnt");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any throwable from unregistering is swallowed so that onDestroy always completes.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable ignored) {

        }
    }


    /**
     * EventBus calls this on the main thread. A logout event does nothing here, so the previous
     * profile stays on screen.
     */
    public void onEventMainThread(UpdateLogInEvent event) {
        Log.e("devlog", "IFragment UpdateLogInEvent");
        if (event.isLoggedIn()) {
            loadPodinData();
            reloadMemberInfo();
        }
    }

    /**
     * Fired after a profile edit and after a successful portrait upload, so both refresh the
     * portrait, nickname, signature and medals.
     */
    public void onEventMainThread(ChangeMyInfoSuccessEvent event) {
        Log.e("devlog", "IFragment ChangeMyInfoSuccessEvent");
        reloadMemberInfo();
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates the view and fills menuItems; later calls reuse rootView,
        // which keeps the menu from being added twice.
        if (rootView == null) {
            Log.e("devlog", "IFragment onCreateView");
            rootView = inflater.inflate(R.layout.fragment_my_home_info, null, false);
            for (int i = 0; i < menuIcons.length; i++) {
                MoreListItemBean item = new MoreListItemBean();
                item.setImgId(menuIcons[i]);
                item.setText(menuTitles[i]);
                menuItems.add(item);
            }

            if (loginState.isLoggedIn()) {
                loadPodinData();
                reloadMemberInfo();
            }
        }

        // A reused rootView may still sit in an earlier container, and Android refuses to add a
        // view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Needs headView, listView and menuAdapter set, and runs after onCreateView has filled
     * menuItems; the height fix comes after setData so the adapter already holds the rows.
     */
    void initView() {
        Log.e("devlog", "initMyHomeInfoFragment");
        headView.showTel();
        headView.setTitle("个人资料");

        listView.setAdapter(menuAdapter);
        menuAdapter.setData(menuItems);

        setListViewHeightBasedOnChildren(listView);
    }

    /**
     * Fixes the list's height to show every row at once. Example: three rows of 48 px with a 1 px
     * divider give 144 + 2 × 1 = 146 px. With an empty adapter the result is minus one divider
     * height.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // Passing 0 for both measure specs is UNSPECIFIED, so each row reports its natural
            // height without width limits.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }


    /**
     * Started only from the member-info branch of onDataLoaded; the MyMedalParser branch closes
     * the progress dialog opened by the member and medal requests.
     */
    protected void loadMedals() {
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        showProgressDialog();
        webServiceUtil.setRequest(new MyMedalRequest((PodinnActivity) getActivity(), this));
        webServiceUtil.execute((Void) null);
    }

    // 查询会员信息
    private void loadMemberInfo() {
        showProgressDialog();
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        webServiceUtil.setRequest(new AppGetMemberRequest((PodinnActivity) getActivity(), "", this));
        webServiceUtil.execute((Void) null);
    }

    // 重新加载会员信息
    private void reloadMemberInfo() {
        loadMemberInfo();
    }

    // 上传头像
    private void uploadHeadImage(String file) {
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        webServiceUtil.setRequest(new UploadMobileImgRequest((PodinnActivity) getActivity(), file, this));
        webServiceUtil.execute((Void) null);
    }

    /**
     * Each request returns its parser object here, and the instanceof chain picks the handler for
     * each type.
     */
    @Override
    public void onDataLoaded(Object data) {
        super.onDataLoaded(data);
        if (data instanceof MyPodinParser) {
            MyPodinParser myPodinParser = (MyPodinParser) data;
            podinBeans = new ArrayList<>();
            podinBeans = myPodinParser.getMypodnBeanlist();

            // Refers to the same object as myPodinParser, so index 0 below is the same entry as
            // podinBeans.get(0).
            MyPodinParser myPodinParser1 = (MyPodinParser) data;
            if (!podinBeans.isEmpty()) {
            SharedPreferences.Editor editor = ((PodinnActivity) getActivity()).getPodShared().edit();
            MyPodinBean myPodinBean = myPodinParser1.getMypodnBeanlist().get(0);
            // Values are stored Base64-encoded from the platform default charset, and
            // Base64.DEFAULT adds line breaks, so readers of these preferences must Base64-decode
            // them.
            editor.putString("userName", Base64.encodeToString(myPodinBean.getName().getBytes(), Base64.DEFAULT));
            editor.putString("userPhone", Base64.encodeToString(myPodinBean.getMobile().getBytes(), Base64.DEFAULT));
            editor.commit();
            }

        } else if (data instanceof AppGetMemberParser) {
            SnsMemberBean bean = ((AppGetMemberParser)data).getBean();
            // An empty picture URL loads the default portrait drawable instead of leaving an old
            // image in place.
            if (!TextUtils.isEmpty(bean.getPicUrl())) {
                Picasso.with(getActivity())
                        .load(bean.getPicUrl())
                        .fit()
                        .placeholder(R.drawable.icon_i_portrait)
                        .error(R.drawable.icon_i_portrait)
                        .into(portraitView);
            } else {
                Picasso.with(getActivity())
                        .load(R.drawable.icon_i_portrait)
                        .into(portraitView);
            }
            nickText.setText(bean.getSM_NICK());
            signText.setText(bean.getSM_SIGN());
            // Nickname and signature are cached with the same Base64 encoding as the name and
            // phone.
            SharedPreferences.Editor editor = ((PodinnActivity) getActivity()).getPodShared().edit();
            editor.putString("nick", Base64.encodeToString(bean.getSM_NICK().getBytes(),Base64.DEFAULT));
            editor.putString("sign", Base64.encodeToString(bean.getSM_SIGN().getBytes(),Base64.DEFAULT));
            editor.commit();

            // Medals are requested only after member info arrives, so member and medal loading
            // always run in that order.
            loadMedals();
        } else if (data instanceof MyMedalParser) {
            hideProgressDialog();
            medalBeans = ((MyMedalParser) data).getBeans();
            // There are exactly six medal views, so any other count, or a null list, leaves all
            // medal images unchanged.
            if (medalBeans == null || medalBeans.size() != 6) {
                return;
            }

            loadMedalImage(medalBeans.get(0), medalImage1);
            loadMedalImage(medalBeans.get(1), medalImage2);
            loadMedalImage(medalBeans.get(2), medalImage3);
            loadMedalImage(medalBeans.get(3), medalImage4);
            loadMedalImage(medalBeans.get(4), medalImage5);
            loadMedalImage(medalBeans.get(5), medalImage6);

        } else if (data instanceof UploadMobileImgParser) {
            // The upload outcome is read from the parser's toString. A non-empty value shows
            // "Avatar uploaded" and posts the event that reloads member info here.
            if (!TextUtils.isEmpty(data.toString())) {
                ToastUtil.showToast(getActivity(), "上传头像成功");
                Log.e("devlog", "head image path: " + data.toString());

                EventBus.getDefault().post(new ChangeMyInfoSuccessEvent());
            }
        } else if (data instanceof BetMobileImgParser) {
            String betImagePath = data.toString();
            if (betImagePath.startsWith("OK") ) {
                if (!TextUtils.isEmpty(betImagePath.substring(2))) {
                    Picasso.with(getActivity())
                            .load(betImagePath.substring(2))
                            .fit()
                            .placeholder(R.drawable.icon_i_portrait)
                            .error(R.drawable.icon_i_portrait)
                            .into(portraitView);
                }
                Log.e("devlog", "head image path: " + data.toString());
            }
            else if(betImagePath.startsWith("NO")){
                portraitView.setImageResource(R.drawable.icon_i_portrait);
            }

        }
    }


    /**
     * Earned medals show SM_PIC_PATH and unearned ones SM_PIC_PATH2; an empty path leaves the view
     * untouched.
     */
    private void loadMedalImage(MyMedalBean medalBean, ImageView image) {
        if (medalBean.isHasGet()) {

            if (!TextUtils.isEmpty(medalBean.getSM_PIC_PATH()))
                Picasso.with(getActivity())
                        .load(medalBean.getSM_PIC_PATH())
                        .fit()
                        .placeholder(R.drawable.icon_honor_default)
                        .error(R.drawable.icon_honor_default)
                        .into(image);
        }
        else {
            if (!TextUtils.isEmpty(medalBean.getSM_PIC_PATH2()))
                Picasso.with(getActivity())
                        .load(medalBean.getSM_PIC_PATH2())
                        .fit()
                        .placeholder(R.drawable.icon_honor_default)
                        .error(R.drawable.icon_honor_default)
                        .into(image);
        }
    }

    /**
     * Passes whatever medalBeans currently holds, which is the empty list if medals have not
     * loaded yet.
     */
    void layoutMedal() {
        MyMedalListActivity_.intentBuilder(this)
                .medals(medalBeans)
                .start();
        transitionForward();
    }

    /**
     * Rows are matched by icon id, not position, so reordering the arrays keeps working as long as
     * each title stays paired with its icon.
     */
    void onMenuItemClick(MoreListItemBean item) {
        Log.e("devlog", "bean: " + item.getText());
        if (item.getImgId() == R.drawable.icon_info_1) {
            MyTaskActivity_.intent(MyHomeInfoFragment.this)
                    .start();
            transitionForward();
        } else if (item.getImgId() == R.drawable.icon_info_2) {
            PeopleSns2Activity_.intentBuilder(MyHomeInfoFragment.this)
                    .isMy(true)
                    .start();
            transitionForward();
        }
        else if (item.getImgId() == R.drawable.icon_info_3) {
            ChangeMyInfoActivity_.intentFor(MyHomeInfoFragment.this).start();
            transitionForward();
        }
    }

    /**
     * Index 0 is the album and index 1 the camera; the click handler relies on this order.
     */
    private String[] photoOptions = new String[]{"相册", "拍照"};

    void showPhotoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(photoOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The camera writes the full image to head.jpg in the external storage root
                // (request 2), and the album picker returns a content URI (request 1). Both paths
                // go on to the crop step with request 4.
                if (which == 1) {
                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "head.jpg")));
                    startActivityForResult(openCameraIntent, 2);
                } else {
                    Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
                    openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(openAlbumIntent, 1);
                }
            }
        });
        builder.show();
    }

    /**
     * Reads the bitmap from the "data" extra, shows it and uploads it as Base64; it does nothing
     * if the intent has no extras.
     */
    private void setPicToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            portraitView.setImageBitmap(photo);
            uploadHeadImage(BitmapTools.bitmapToBase64(photo));

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled or failed result skips every case, but the super call below still runs for
        // all results.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                // 如果是直接从相册获取
                case 1: {
                    Uri uri = data.getData();
                    // Resolves the picked content URI to a file path through the DATA column. A
                    // null cursor shows a toast that the device model can't fetch pictures from
                    // the cloud.
                    Cursor cursor = getActivity().managedQuery(uri,
                            new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    if (cursor != null) {
                        int column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        // Only the first row is read, since a single picked image gives one row.
                        cursor.moveToFirst();
                        String img_path = cursor.getString(column_index);
                        Intent cropintent = new Intent(getActivity(), CropImageActivity.class);
                        cropintent.putExtra("imathPath", img_path);
                        startActivityForResult(cropintent, 4);
                    } else {
                        ToastUtil.showToast(getActivity(), Build.MODEL + "不支持从云获取图片");
                    }
                }
                break;
                // 如果是调用相机拍照时
                case 2: {
                    Intent cropintent = new Intent(getActivity(), CropImageActivity.class);
                    // Uses the same path as the camera's EXTRA_OUTPUT, so the crop screen opens
                    // the photo just taken.
                    cropintent.putExtra("imathPath", Environment.getExternalStorageDirectory() + "/head.jpg");
                    startActivityForResult(cropintent, 4);
                }
                break;
                case 3: {
                    if (data != null) {
                        setPicToView(data);
                    }
                }
                break;
                case 4: {
                    // CropImageActivity returns the cropped file path under "cropImagePath"; it is
                    // decoded, shown at once and then uploaded.
                    String photoPath = data.getStringExtra("cropImagePath");
                    Bitmap photo = BitmapFactory.decodeFile(photoPath);
                    portraitView.setImageBitmap(photo);
                    uploadHeadImage(BitmapTools.bitmapToBase64(photo));
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
