/*
 * Lists the room's scenes in a swipeable list and lets the user run, delete, add or edit them. The
 * scene and equipment lists come from the launching intent; a swipe menu runs or deletes a scene
 * through SceneApi, and item taps and the add button open ScenceAddActivity. Every SceneApi
 * request is built from the HostInfo preferences with an MD5 signature over phone, unit, house and
 * login date. A successful run or delete posts a RefreshEvent, which this activity receives and
 * answers by reloading the list into the same modeList the adapter shows.
 */
package com.melsator.activty;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.common.android.util.ToastUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodinnActivity;
import com.melsator.adapter.ModeAdapter;
import com.melsator.api.SceneApi;
import com.melsator.bean.EquimentBean;
import com.melsator.bean.ModeBean;
import com.melsator.event.RefreshEvent;
import com.melsator.util.DeviceUtil;
import com.melsator.util.Md5Util;
import com.melsator.view.swipe.SwipeMenu;
import com.melsator.view.swipe.SwipeMenuCreator;
import com.melsator.view.swipe.SwipeMenuItem;
import com.melsator.view.swipe.SwipeMenuListView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScenceActivity extends PodinnActivity implements OnClickListener, OnItemClickListener {

	private SwipeMenuListView listView;
	private ModeAdapter adapter;

	private ImageView backButton;
	private TextView addButton;
	/**
	 * Replaced in onCreate by the list from the intent before the adapter is built, so the adapter
	 * and the callbacks all work on that one list object.
	 */
	private List<ModeBean> modeList = new ArrayList<ModeBean>();
	private List<EquimentBean> equipmentList = new ArrayList<EquimentBean>();
	/**
	 * Row of the scene last sent for deletion; deleteCallback removes this index from modeList on
	 * success.
	 */
	private int selectedPosition = -1;
    /**
     * Maps a scene id reported by getCurrentScene to the toggle that checkCallback checks for it.
     */
    private Map<String, View> toggleButtons = new HashMap<String, View>();

	private SceneApi.ResultCallback sendCallback = new SceneApi.ResultCallback(){

		@Override
		public void onResult(final String data) {
			if(data != null) {
				if("".equals(data)){
					Toast.makeText(getApplicationContext(), "请连接酒店wifi重试,萌萌哒!", Toast.LENGTH_LONG).show();
				}else {
					Toast.makeText(getApplicationContext(), data, Toast.LENGTH_LONG).show();
					SharedPreferences preferences = getSharedPreferences("HostInfo", MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("isFromScan", "");
					editor.commit();
				}
			}
		}
	};

	/**
	 * Handles the run-scene reply. "success" triggers a refresh, any other non-empty text is shown
	 * as a toast, and null or empty is ignored.
	 */
	private SceneApi.SaveCallback controlCallback = new SceneApi.SaveCallback(){

		@Override
		public void onResult(String data) {
			if(data != null && !"".equals(data)) {
				if("success".equals(data)){
					EventBus.getDefault().post(new RefreshEvent());
				}else{
					Toast.makeText(getApplicationContext(), data, Toast.LENGTH_LONG).show();
				}
			}
		}
	};

	private SceneApi.DeleteCallback deleteCallback = new SceneApi.DeleteCallback(){

		@Override
		public void onResult(String data) {
			// Only a "success" reply removes the row locally and asks for a refresh; any other
			// text is shown to the user.
			if(data != null && !"".equals(data)) {
				if("success".equals(data)){
					modeList.remove(selectedPosition);
					adapter.notifyDataSetChanged();
					EventBus.getDefault().post(new RefreshEvent());
				}else{
					Toast.makeText(getApplicationContext(), data, Toast.LENGTH_LONG).show();
				}
			}
		}
	};

    private SceneApi.CheckCallback checkCallback = new SceneApi.CheckCallback(){

        @Override
        public void onResult(String data) {
            // A null reply clears isFromScan in HostInfo. A non-empty reply is treated as the
            // current scene id and checks the matching toggle, if there is one.
            if(data == null){
                SharedPreferences preferences = getSharedPreferences("HostInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("isFromScan", "");
                editor.commit();
            }else if(!"".equals(data)){
               if(toggleButtons.containsKey(data)){
                   ToggleButton toggleButton = (ToggleButton)toggleButtons.get(data);
                   toggleButton.setChecked(true);
               }
            }
        }
    };

	/**
	 * Builds two 60 dp actions for each row. Their order fixes the menu indexes used in
	 * onMenuItemClick: 0 for the yellow item and 1 for delete.
	 */
	SwipeMenuCreator menuCreator = new SwipeMenuCreator() {

		@Override
		public void create(SwipeMenu menu) {
			SwipeMenuItem openItem = new SwipeMenuItem(ScenceActivity.this);
			openItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0xC1,0x00)));
			openItem.setWidth(dpToPx(60));
			openItem.setTitle("置顶");
			openItem.setTitleSize(16);
			openItem.setTitleColor(Color.WHITE);
			SwipeMenuItem deleteItem = new SwipeMenuItem(ScenceActivity.this);
			deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x38,0x24)));
			deleteItem.setWidth(dpToPx(60));
			deleteItem.setTitle("删除");
			deleteItem.setTitleSize(16);
			deleteItem.setTitleColor(Color.WHITE);
			menu.addMenuItem(openItem);
			menu.addMenuItem(deleteItem);
		}
	};

	/**
	 * EventBus calls this on the main thread for every RefreshEvent, including those posted by
	 * this screen's own callbacks.
	 */
	public void onEventMainThread(RefreshEvent event) {
		refreshList();
	}

	@Override
	public void onDataLoaded(Object data) {
		super.onDataLoaded(data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.melsator_scence_layout);

		// Registered before any request is sent, so RefreshEvents are received from the start;
		// onDestroy unregisters.
		EventBus.getDefault().register(this);
		// Unchecked casts: the extras are expected to hold serializable lists of EquimentBean and
		// ModeBean.
		equipmentList = (List<EquimentBean>)getIntent().getSerializableExtra("allList");
		modeList = (List<ModeBean>)getIntent().getSerializableExtra("mList");


		initListView();

        loadScenes();
	}



	/**
	 * Copies a non-null scene list into modeList in place instead of replacing it, so the adapter
	 * keeps showing the same list. A null result leaves the list unchanged.
	 */
	private SceneApi.ModeListCallback modeListCallback = new SceneApi.ModeListCallback(){
		@Override
		public void onResult(List<ModeBean> data) {
			if (data != null) {
				modeList.clear();
				modeList.addAll(data);
				adapter.notifyDataSetChanged();
			}
		}
	};

	private void initListView() {
		listView = (SwipeMenuListView) findViewById(R.id.listView);
		listView.setMenuCreator(menuCreator);
		listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// Index 0 runs the scene and index 1 deletes it; the position maps directly into
				// modeList.
				switch(index){
					case 0:
							executeScene(modeList.get(position).getId());
						break;
					case 1:
                            deleteScene(modeList.get(position).getId());
						    selectedPosition = position;
						break;
				}
			}
		});
		adapter = new ModeAdapter(this, modeList);
		listView.setAdapter(adapter);

		backButton = (ImageView)findViewById(R.id.backBt);
		backButton.setOnClickListener(this);
		addButton = (TextView)findViewById(R.id.addBt);
		addButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			EventBus.getDefault().unregister(this);
		}catch (Throwable e){}
	}

	private void executeScene(String sceneId){
		SharedPreferences preferences = getSharedPreferences("HostInfo", MODE_PRIVATE);
		String phone = preferences.getString("phone", "12345678901");
		String token = preferences.getString("token","");
		String unitNo = preferences.getString("unitNo","");
		String houseNo = preferences.getString("houseNo","");
        String loginDate = preferences.getString("loginDate","");
		// The signature is the MD5 of phone, unitNo, houseNo and loginDate joined with no
		// separator. For example, phone "12345678901", unitNo "A", houseNo "101" and no saved
		// loginDate hash the string "12345678901A101". Missing preferences fall back to the
		// default phone and empty strings.
		SceneApi.controlScene(phone,unitNo,houseNo,loginDate,Md5Util.md5(phone + unitNo + houseNo + loginDate),token, DeviceUtil.getDeviceId(this), sceneId, controlCallback);
	}


	private void deleteScene(String sceneId){
		SharedPreferences preferences = getSharedPreferences("HostInfo", MODE_PRIVATE);
		String phone = preferences.getString("phone", "12345678901");
        String token = preferences.getString("token","");
        String unitNo = preferences.getString("unitNo","");
        String houseNo = preferences.getString("houseNo","");
        String loginDate = preferences.getString("loginDate","");
		// Uses the same credentials and signature as executeScene; the reply goes to
		// deleteCallback.
		SceneApi.deleteScene(phone,unitNo,houseNo,loginDate,Md5Util.md5(phone + unitNo + houseNo + loginDate),token, DeviceUtil.getDeviceId(this), sceneId, deleteCallback);
	}

    private void loadScenes(){
        final Map<String,View> toggleButtons = new HashMap<String, View>();
        SharedPreferences preferences = getSharedPreferences("HostInfo", MODE_PRIVATE);
        String phone = preferences.getString("phone", "12345678901");
        String token = preferences.getString("token","");
        String unitnumber = preferences.getString("unitNo","");
        String houseNo = preferences.getString("houseNo","");
        String loginDate = preferences.getString("loginDate","");
        // getCurrentScene takes the token before loginDate, unlike controlScene and deleteScene,
        // so argument order has to follow each SceneApi method.
        SceneApi.getCurrentScene(phone,unitnumber,houseNo,token,loginDate, Md5Util.md5(phone + unitnumber + houseNo + loginDate),DeviceUtil.getDeviceId(this),checkCallback);
    }


	private int dpToPx(int dp) {
		// Converts using the screen density and truncates the result: 60 dp at density 1.5 gives
		// 90 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.backBt:
				finish();
				break;
			// Opens the scene editor with only the equipment list and no scene id.
			case R.id.addBt:
				Intent intent = new Intent(this, ScenceAddActivity.class);
				intent.putExtra("allList", (Serializable) equipmentList);
				startActivity(intent);
				break;
		}
	}

	private void refreshList(){
		SharedPreferences preferences = getSharedPreferences("HostInfo", MODE_PRIVATE);
		String phone = preferences.getString("phone", "12345678901");
		String token = preferences.getString("token","");
		String unitNo = preferences.getString("unitNo","");
		String houseNo = preferences.getString("houseNo","");
        String loginDate = preferences.getString("loginDate","");
		// Passes an empty string in the fifth slot; the reply refills the list through
		// modeListCallback.
		SceneApi.getModeList(this, phone, unitNo,houseNo,"",loginDate, Md5Util.md5(phone + unitNo + houseNo + loginDate), token, DeviceUtil.getDeviceId(this), modeListCallback);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ModeBean modeBean =  modeList.get(position);
		// System scenes are not opened in the editor; only a toast is shown.
		if(modeBean.isSystem()){
			ToastUtil.show(this,"系统自定义场景，不能删除");
		}else{
			Intent intent = new Intent(this, ScenceAddActivity.class);
			intent.putExtra("allList", (Serializable) equipmentList);
			// Passes the scene's id and name to the editor along with the equipment list.
			intent.putExtra("scenceId",modeBean.getId());
			intent.putExtra("scenceName",modeBean.getName());
			startActivity(intent);
		}
	}
}
