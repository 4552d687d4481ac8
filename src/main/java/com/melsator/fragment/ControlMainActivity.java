/*
 * Drives the room-control screen. It picks a room either from a scanned JSON payload or from a
 * room list passed in the intent. It then fetches that room's init data through SceneApi and turns
 * the returned equipment into pager fragments and a scene grid. EventBus events restart parts of
 * this flow: a login update requests rooms again, a refresh event requests modes again, and a
 * message event enters a given room. Fields carry the state between steps, and the "HostInfo"
 * preferences carry phone, unit, house and login date from enterRoom to requestModes.
 */
package com.melsator.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodHotelLogInActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.otto.UpdateLogInEvent;
import com.melsator.adapter.SceneGridAdapter;
import com.melsator.activty.ControlMoreActivity;
import com.melsator.activty.MipcaActivityCapture;
import com.melsator.activty.PodControl;
import com.melsator.activty.VoiceActivity;
import com.melsator.event.BackEvent;
import com.melsator.event.RefreshEvent;
import com.melsator.bean.EquimentBean;
import com.melsator.bean.InitDataBean;
import com.melsator.bean.ModeBean;
import com.melsator.bean.ParamBean;
import com.melsator.bean.RoomBean;
import com.melsator.api.SceneApi;
import com.melsator.util.DeviceUtil;
import com.melsator.util.ExitEvent;
import com.melsator.util.MessageEvent;
import com.melsator.util.Md5Util;
import com.melsator.util.RoomDialog;
import com.melsator.util.SceneDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick switch on view id serves every toolbar button. The activity registers with EventBus
 * in onCreate and unregisters in onDestroy, so the onEventMainThread handlers only fire between
 * those two calls.
 */
public class ControlMainActivity extends PodinnActivity implements
		View.OnClickListener {
	private ViewPager topPager;
	private ViewPager bottomPager;

	private RelativeLayout loginLayout;
	private TextView loginButton;

	private FirstFragment firstFragment;
	private SecondFragment secondFragment;
	private ThirdFragment thirdFragment;
	private SharedPreferences prefs;
	private boolean loggedIn;

	private String scanResult;
	private SceneDialog sceneDialog;
	private TextView sceneButton;
	/**
	 * Pages shared by both pager adapters. onInitData fills it with the fragments for equipment
	 * ids "1", "3" and "5" in the order they first appear in the server list, so page order
	 * follows that list. showRoomEntry instead fills it with three fresh placeholder fragments
	 * when no room list was passed.
	 */
	List<Fragment> fragments;
	private TextView titleText;
	private ImageView backButton;
	private ImageView voiceButton;
	private ImageView addButton;
	private ImageView arrowButton;
	private ImageButton menuButton;

	private RadioButton indicator1;
	private RadioButton indicator2;
	private RadioButton indicator3;

	private ImageView backgroundLeft;

	private ImageView backgroundRight;

	private String rcuIp;

	private RoomDialog roomDialog;
	/**
	 * One-based copy of the selected pager page, set by both page-change listeners and sent to
	 * VoiceActivity as "index"; page 0 gives 1 and page 2 gives 3.
	 */
	private int pageIndex = 1;
	// 房间列表
	private List<RoomBean> rooms = new ArrayList<RoomBean>();
	/**
	 * Keyed by param code joined to equipment id; for example, code "temp" on equipment "A1" gives
	 * key "tempA1". onInitData does not clear either map, so entries from earlier loads stay
	 * alongside new ones.
	 */
	private Map<String, String> paramKeys = new HashMap<String, String>();
	private Map<String, String> paramValues = new HashMap<String, String>();
	private List<EquimentBean> lightList = new ArrayList<EquimentBean>();
	private List<EquimentBean> equipmentList = new ArrayList<EquimentBean>();
	private List<ModeBean> sceneModes = new ArrayList<ModeBean>();

	/**
	 * These ids stay empty until onInitData meets equipment with id "6", "1" or "3" respectively.
	 */
	private String serviceEquipmentId = "";
	private String firstEquipmentId = "";
	private String thirdEquipmentId = "";

	/** true表示为Tv场景，false则其他 **/
	private boolean tvMode = true;
	/**
	 * Filled only from the first equipment with id "5" in an init load; later id "5" entries reuse
	 * these values.
	 */
	private String sceneEquipmentId = "";
	private String brightnessKey = "";
	private String openKey = "";

	/**
	 * The exact list instance given to the grid adapter, so it is always changed in place and
	 * followed by notifyDataSetChanged rather than replaced.
	 */
	private List<ModeBean> displayedModes = new ArrayList<ModeBean>();

	private SceneGridAdapter sceneGridAdapter;
	private GridView sceneGrid;

	private boolean isDoor = false;
	private boolean arrowExpanded = false;

	/**
	 * Shared by both adapters' finishUpdate, so it holds the current item of whichever pager
	 * updated last.
	 */
	int lastPage = -1;

	/**
	 * Set when placeholder fragments were installed, so that the next onInitData empties the list
	 * before adding the real fragments.
	 */
	private boolean resetFragments = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhotel_fragment);
		// A non-empty scan string takes the JSON path in handleScanResult; otherwise the room list
		// extra is used.
		scanResult = getIntent().getStringExtra("scanStr");
		topPager = (ViewPager) findViewById(R.id.viewpager);
		bottomPager = (ViewPager) findViewById(R.id.viewpagerG);

		// Registering before any request starts means a RefreshEvent, UpdateLogInEvent or
		// MessageEvent posted during loading is not missed.
		de.greenrobot.event.EventBus.getDefault().register(this);

		firstFragment = new FirstFragment();
		secondFragment = new SecondFragment();
		thirdFragment = new ThirdFragment();
		fragments = new ArrayList<Fragment>();

		// prefs must be assigned before initViews, because initViews reads "isLogin" from it.
		prefs = getSharedPreferences("MyZSFirst_3.0.0", MODE_PRIVATE);

		// initViews has to run before showRoomEntry or handleScanResult, since those paths touch
		// titleText, the pagers and loginLayout.
		initViews();

		if (null == scanResult || "".equals(scanResult)) {
			// The extra may be absent, leaving rooms null; showRoomEntry handles that case with
			// placeholder fragments.
			rooms = (List<RoomBean>) getIntent().getSerializableExtra("list");
			showRoomEntry();
		} else {
			handleScanResult(scanResult);
		}
	}

	public void onEventMainThread(UpdateLogInEvent event) {
		// The login prompt stays visible only when the user is not logged in and no rooms are
		// known.
		loggedIn = prefs.getBoolean("isLogin", false);
		if (!loggedIn && (rooms == null || rooms.size() < 1)) {
			loginLayout.setVisibility(View.VISIBLE);
		} else {
			loginLayout.setVisibility(View.GONE);
		}
		// Rooms are requested again whatever the login state; the result arrives in roomsCallback.
		requestRooms();
	}

	/**
	 * 重新请求模式列表.
	 * 
	 * @param event
	 */
	public void onEventMainThread(RefreshEvent event) {
		requestModes();
	}

	/**
	 * Chooses one of three paths. A null list installs placeholder fragments in the bottom pager.
	 * More than two rooms shows a picker dialog. Exactly two rooms enters the one at index 1. For
	 * example, three rooms open the dialog, while two rooms call enterRoom(rooms.get(1)). Zero or
	 * one room does nothing.
	 */
	private void showRoomEntry() {
		if (rooms == null) {
			fragments.clear();
			fragments.add(new FirstFragment());
			fragments.add(new SecondFragment());
			fragments.add(new ThirdFragment());
			setupBottomPager();
			resetFragments = true;
		} else if (rooms.size() > 2) {
			roomDialog = new RoomDialog(this,
					R.style.CustomDialogTheme, rooms);
			roomDialog.show();
			// With outside touches disabled, the dialog closes only through cancel, and cancelling
			// posts ExitEvent.
			roomDialog.setCanceledOnTouchOutside(false);
			roomDialog
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							de.greenrobot.event.EventBus.getDefault().post(new ExitEvent());
						}
					});
		} else if (rooms.size() >= 2) {
			enterRoom(rooms.get(1));
		}
	}

	/** 进入一个房间：扫电视码或请求房间的设备. */
	private void enterRoom(RoomBean room) {
			// Points PodControl at the room's unit IP and saves login date and phone before
			// branching, so both branches start with these stored. The else branch rewrites login
			// date but not phone.
			SharedPreferences.Editor editor = getSharedPreferences("HostInfo",
					MODE_PRIVATE).edit();
			PodControl.getInstance().setDeviceId(room.getUnitIp());
			editor.putString("loginDate", room.getLoginDate());
			editor.putString("phone", room.getPhone());
			editor.commit();

			// A solution flag of "2" opens the capture screen with isTv set and request code 1
			// instead of loading equipment.
			if ("2".equals(room.getSolutionFlag())) {
				Intent openCameraIntent = new Intent();
				openCameraIntent.putExtra("isTv", true);
				openCameraIntent.setClass(ControlMainActivity.this,
						MipcaActivityCapture.class);
				openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(openCameraIntent, 1);
			} else {

				titleText.setText("欢迎入住" + room.getHouseNo());

				// Unit, house and end date are stored here so that requestModes can rebuild the
				// same request values later.
				SharedPreferences.Editor infoEditor = getSharedPreferences(
						"HostInfo", MODE_PRIVATE).edit();
				infoEditor.putString("loginDate", room.getLoginDate());
				infoEditor.putString("unitNo", room.getUnitNo());
				infoEditor.putString("houseNo", room.getHouseNo());
				infoEditor.putString("endDate", room.getEndDate());
				infoEditor.commit();
				// The sign is the MD5 of phone + unitNo + houseNo + loginDate, the same
				// concatenation order requestModes uses.
				String sign = Md5Util.md5(room.getPhone() + room.getUnitNo()
						+ room.getHouseNo() + room.getLoginDate());

				// initDataCallback.onInitData dismisses this dialog.
				showProgressDialog();
				SceneApi.fetchInitData(this, room.getPhone(),
						room.getUnitNo(), room.getHouseNo(),
						room.getEndDate(), room.getLoginDate(), sign,
						room.getToken(), DeviceUtil.getDeviceId(this),
						initDataCallback);
			}
	}

	/**
	 * 消息事件.
	 * 
	 * @param event
	 */
	public void onEventMainThread(MessageEvent event) {
		// Enters the room carried by the event through the same path as a direct selection.
		enterRoom(event.getRoom());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Any error from unregistering is caught and ignored, so destroy continues.
		try {
			de.greenrobot.event.EventBus.getDefault().unregister(this);
		} catch (Throwable e) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void setupBottomPager() {
		// Each call builds a new adapter that reads the current fragments list.
		BottomPagerAdapter adapter = new BottomPagerAdapter(
				getSupportFragmentManager());
		bottomPager.setAdapter(adapter);
	}

	private void setupTopPager() {
		TopPagerAdapter adapter = new TopPagerAdapter(getSupportFragmentManager());
		topPager.setAdapter(adapter);
	}

	private void startBackgroundAnimation() {
		// Right image fades out while left fades in, 5 s per cycle, restarting up to 10000 times,
		// giving a repeating cross-fade between the two backgrounds.
		AlphaAnimation out = new AlphaAnimation(1.0f, 0.0f);
		out.setDuration(5000);
		out.setRepeatMode(Animation.RESTART);
		out.setRepeatCount(10000);

		AlphaAnimation in = new AlphaAnimation(0.0f, 1.0f);
		in.setDuration(5000);
		in.setRepeatMode(Animation.RESTART);
		in.setRepeatCount(10000);

		backgroundRight.startAnimation(out);
		backgroundLeft.startAnimation(in);
	}

	public void initViews() {
		sceneButton = (TextView) findViewById(R.id.senceBtn);
		sceneButton.setOnClickListener(this);
		loginLayout = (RelativeLayout) findViewById(R.id.loginLayout);
		loginButton = (TextView) findViewById(R.id.loginBt);
		loginButton.setOnClickListener(this);

		backgroundLeft = (ImageView) findViewById(R.id.imageBgL);
		backgroundRight = (ImageView) findViewById(R.id.imageBgR);

		startBackgroundAnimation();

		indicator1 = (RadioButton) findViewById(R.id.indator1);
		indicator2 = (RadioButton) findViewById(R.id.indator2);
		indicator3 = (RadioButton) findViewById(R.id.indator3);
		// First dot starts selected, matching the initial pageIndex of 1.
		indicator1.setButtonDrawable(R.drawable.ic_point_s);
		indicator2.setButtonDrawable(R.drawable.ic_point);
		indicator3.setButtonDrawable(R.drawable.ic_point);
		// Both pager listeners map pages 0, 1 and 2 to the selected dot and to pageIndex 1, 2 and
		// 3; any higher page leaves them unchanged.
		bottomPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageSelected(int arg0) {
				switch (arg0) {
				case 0:
					indicator1.setButtonDrawable(R.drawable.ic_point_s);
					indicator2.setButtonDrawable(R.drawable.ic_point);
					indicator3.setButtonDrawable(R.drawable.ic_point);
					pageIndex = 1;
					break;
				case 1:
					indicator1.setButtonDrawable(R.drawable.ic_point);
					indicator2.setButtonDrawable(R.drawable.ic_point_s);
					indicator3.setButtonDrawable(R.drawable.ic_point);
					pageIndex = 2;
					break;
				case 2:
					indicator1.setButtonDrawable(R.drawable.ic_point);
					indicator2.setButtonDrawable(R.drawable.ic_point);
					indicator3.setButtonDrawable(R.drawable.ic_point_s);
					pageIndex = 3;
					break;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
		});
		topPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageSelected(int arg0) {
				switch (arg0) {
				case 0:
					indicator1.setButtonDrawable(R.drawable.ic_point_s);
					indicator2.setButtonDrawable(R.drawable.ic_point);
					indicator3.setButtonDrawable(R.drawable.ic_point);
					pageIndex = 1;
					break;
				case 1:
					indicator1.setButtonDrawable(R.drawable.ic_point);
					indicator2.setButtonDrawable(R.drawable.ic_point_s);
					indicator3.setButtonDrawable(R.drawable.ic_point);
					pageIndex = 2;
					break;
				case 2:
					indicator1.setButtonDrawable(R.drawable.ic_point);
					indicator2.setButtonDrawable(R.drawable.ic_point);
					indicator3.setButtonDrawable(R.drawable.ic_point_s);
					pageIndex = 3;
					break;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
		});

		titleText = (TextView) findViewById(R.id.title);
		backButton = (ImageView) findViewById(R.id.backBt);
		addButton = (ImageView) findViewById(R.id.addBt);
		voiceButton = (ImageView) findViewById(R.id.voiceBt);
		arrowButton = (ImageView) findViewById(R.id.arrowBt);
		menuButton = (ImageButton) findViewById(R.id.menuBt);
		sceneGrid = (GridView) findViewById(R.id.scenceGrid);

		sceneGridAdapter = new SceneGridAdapter(this, displayedModes);
		sceneGrid.setAdapter(sceneGridAdapter);
		// The scene dialog is created on the first grid tap, and updateScenes pushes the current
		// data into it before the tap is forwarded.
		sceneGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (sceneDialog == null) {
					sceneDialog = new SceneDialog(ControlMainActivity.this, R.style.ScenceDialogTheme);
					updateScenes();
				}
				sceneDialog.onItemClick(parent, view, position, id);
			}
		});

		menuButton.setOnClickListener(this);
		arrowButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		voiceButton.setOnClickListener(this);

		// Unlike the UpdateLogInEvent handler, this check ignores the room list and looks at the
		// login flag alone.
		loggedIn = prefs.getBoolean("isLogin", false);
		if (!loggedIn) {
			loginLayout.setVisibility(View.VISIBLE);
		} else {
			loginLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows at most seven scene modes plus a trailing "more" entry. For example, ten modes give
	 * the first seven and "more" for eight items, three modes give four items, and none give just
	 * "more". An existing dialog receives the equipment list, the full mode list and the displayed
	 * subset.
	 */
	private void updateScenes() {
		// 更新场景列表
		if (sceneModes != null) {
			displayedModes.clear();
			ModeBean more = new ModeBean();
			more.setName("更多");
			if (sceneModes.size() > 7) {
				displayedModes.addAll(sceneModes.subList(0, 7));
				displayedModes.add(more);
			} else {
				displayedModes.addAll(sceneModes);
				displayedModes.add(more);
			}
			sceneGridAdapter.notifyDataSetChanged();
			if (null != sceneDialog) {
				sceneDialog.setData(equipmentList, sceneModes,displayedModes);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBt:
			// BackEvent is posted before finish so that listeners hear of the exit.
			de.greenrobot.event.EventBus.getDefault().post(new BackEvent());
			finish();
			break;
		case R.id.voiceBt:
			Intent voiceIntent = new Intent(ControlMainActivity.this,
					VoiceActivity.class);
			voiceIntent.putExtra("index", pageIndex);
			startActivity(voiceIntent);
			break;
		case R.id.addBt:
			Intent addIntent = new Intent(ControlMainActivity.this,
					ControlMoreActivity.class);
			// Passes the service equipment id, both param maps, the light equipment list and the
			// door flag; the maps and list are cast to Serializable for the intent.
			addIntent.putExtra("equipId", serviceEquipmentId);
			addIntent.putExtra("keyMap", (Serializable) paramKeys);
			addIntent.putExtra("valueMap", (Serializable) paramValues);
			addIntent.putExtra("eList", (Serializable) lightList);
			addIntent.putExtra("isDoor", isDoor);

			startActivity(addIntent);
			break;
		case R.id.loginBt:
			PodHotelLogInActivity_.intentBuilder(this).start();
			break;
		case R.id.senceBtn:
			// On first use, updateScenes runs before refresh so the new dialog already holds data
			// when it refreshes.
			if (sceneDialog == null) {
				sceneDialog = new SceneDialog(this,
						R.style.ScenceDialogTheme);
				updateScenes();
				sceneDialog.refresh();
			} else {
				sceneDialog.refresh();
			}
			// 更新场景列表
			sceneDialog.show();
			break;
		case R.id.arrowBt:
			// Toggles the expanded flag and swaps the background colour and arrow icon; both
			// branches rebuild the grid contents.
			if (arrowExpanded) {
				arrowButton.setBackgroundResource(R.color.scenceup);
				sceneGrid.setBackgroundResource(R.color.scenceup);
				arrowButton.setImageResource(R.drawable.ic_pullup);
				arrowExpanded = false;
				updateScenes();
			} else {
				arrowButton.setBackgroundResource(R.color.scencedown);
				sceneGrid.setBackgroundResource(R.color.scencedown);
				arrowButton.setImageResource(R.drawable.ic_pulldown);
				arrowExpanded = true;
				updateScenes();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 请求模式列表.
	 */
	private void requestModes() {
		// Reads the values enterRoom stored in HostInfo, falling back to defaults when a key is
		// missing. The sign uses the same formula as enterRoom, and end date is sent as an empty
		// string.
		SharedPreferences sharedPreferences = getSharedPreferences("HostInfo",
				MODE_PRIVATE);
		String phone = sharedPreferences.getString("phone", "12345678901");
		String token = sharedPreferences.getString("token", "");
		String unitNo = sharedPreferences.getString("unitNo", "");
		String houseNo = sharedPreferences.getString("houseNo", "");
		String loginDate = sharedPreferences.getString("loginDate", "");
		String sign = Md5Util.md5(phone + unitNo + houseNo + loginDate);
		SceneApi.fetchModes(this, phone, unitNo, houseNo, "", loginDate, sign,
				token, DeviceUtil.getDeviceId(this), modesCallback);
	}

	/**
	 * Only onInitData does work; onEquipmentList is left empty.
	 */
	private SceneApi.EquipmentListCallback initDataCallback = new SceneApi.EquipmentListCallback() {

		@Override
		public void onEquipmentList(List<EquimentBean> rooms) {
		}

		@Override
		public void onInitData(InitDataBean initData) {
			// The three lists are emptied for the new load, while the param maps keep their old
			// entries.
			dismissProgressDialog();
			lightList.clear();
			equipmentList.clear();
			sceneModes.clear();
			// Hides the placeholder bottom pager and shows the top pager that setupTopPager fills
			// below.
			bottomPager.setVisibility(View.GONE);
			topPager.setVisibility(View.VISIBLE);
			if (resetFragments) {
				fragments.clear();
				resetFragments = false;
			}
			loginLayout.setVisibility(View.GONE);
			// When initData or its list is null, the loop is skipped, but the top pager and grid
			// are still rebuilt from the current state.
			if (initData != null && initData.getList() != null) {
				List<EquimentBean> equimentBeans = initData.getList();
				rcuIp = initData.getRcuIp();
				EquimentBean equipmentBean;

				boolean scened = false;

				for (int i = 0; i < equimentBeans.size(); i++) {
					equipmentBean = equimentBeans.get(i);
					List<ParamBean> tmp = equipmentBean.getpList();
					if (tmp != null && tmp.size() > 0) {
						for (int j = 0; j < tmp.size(); j++) {
							ParamBean param = tmp.get(j);
							// Params whose key is "offLine" are left out of both maps.
							if (!"offLine".equals(param.getParamKey())) {
								paramKeys.put(
										param.getParamCode()
												+ equipmentBean
														.getEquipmentId(),
										param.getParamKey());
								paramValues.put(
										param.getParamCode()
												+ equipmentBean
														.getEquipmentId(),
										param.getParamValue());
							}
						}
					}

					// Each id "1" entry calls setData again, so the last matching entry decides
					// firstEquipmentId; the fragment itself is added only once.
					if ("1".equals(equipmentBean.getId())) {
						firstEquipmentId = equipmentBean.getEquipmentId();
						equipmentList.add(equipmentBean);
						if (!fragments.contains(firstFragment)) {
							fragments.add(firstFragment);
						}
						firstFragment.setData(firstEquipmentId, paramKeys,
								paramValues, ControlMainActivity.this);
					}
					// Same pattern as id "1": the fragment is added once, and the data comes from
					// the last matching entry.
					if ("3".equals(equipmentBean.getId())) {
						if (!fragments.contains(thirdFragment)) {
							fragments.add(thirdFragment);
						}
						thirdEquipmentId = equipmentBean.getEquipmentId();
						equipmentList.add(equipmentBean);
						thirdFragment.setData(thirdEquipmentId, paramKeys,
								paramValues);
					}
					// Marked as a light type when any param code is "brightness"; added to both
					// the light list and the equipment list.
					if ("2".equals(equipmentBean.getId())) {
						List<ParamBean> l = equipmentBean.getpList();
						if (l != null) {
							for (ParamBean p : l) {
								if ("brightness".equals(p.getParamCode())) {
									equipmentBean.setLigthType(true);
									break;
								}
							}
						}
						lightList.add(equipmentBean);
						equipmentList.add(equipmentBean);

					}
					// Modes from every id "4" entry are appended, so several entries merge into
					// one scene list.
					if ("4".equals(equipmentBean.getId())) {
						List<ModeBean> modes = equipmentBean.getmList();
						if (null != equipmentBean && null != modes
								&& modes.size() > 0) {
							sceneModes.addAll(modes);
						}
					}
					if ("6".equals(equipmentBean.getId())) {
						serviceEquipmentId = equipmentBean.getEquipmentId();
					}
					// Nothing in this class sets isDoor back to false, so it stays true for the
					// activity's life once set.
					if ("7".equals(equipmentBean.getId())) {
						isDoor = true;
					}
					// Only the first id "5" entry sets the mode. A name containing the marker text
					// selects tvMode. Any other non-empty name reads the "open" and "brightness"
					// param keys and clears tvMode. A null or empty name leaves tvMode as it was,
					// which starts as true.
					if ("5".equals(equipmentBean.getId())) {
						if (!fragments.contains(secondFragment)) {
							fragments.add(secondFragment);
						}

						// 只取第一个场景设备的名称和参数
						if (!scened) {
							scened = true;
							String sceneTmp = equipmentBean.getEquipmentName();
							sceneEquipmentId = equipmentBean.getEquipmentId();
							if (null != sceneTmp && !"".equals(sceneTmp)) {
								if (sceneTmp.contains("展视")) {
									tvMode = true;
								} else {
									List<ParamBean> tmps = equipmentBean
											.getpList();
									for (int j = 0; j < tmps.size(); j++) {
										ParamBean pb = tmps.get(j);
										if ("open".equals(pb.getParamCode())) {
											openKey = pb.getParamKey();
										} else if ("brightness".equals(pb
												.getParamCode())) {
											brightnessKey = pb.getParamKey();
										}
									}
									tvMode = false;
								}
							}
						}

						// Called for every id "5" entry, each time with the values fixed by the
						// first one.
						secondFragment.setData(tvMode, rcuIp, brightnessKey,
								sceneEquipmentId, openKey);
					}
				}
			}
			// Built after the loop so the adapter sees every fragment added during this load.
			setupTopPager();
			updateScenes();
		}
	};
	/**
	 * 获取模式回调.
	 */
	private SceneApi.ModesCallback modesCallback = new SceneApi.ModesCallback() {
		@Override
		public void onModesLoaded(List<ModeBean> modes) {
			// A null result keeps the previous modes, while an empty list clears them.
			if (modes != null) {
				sceneModes.clear();
				sceneModes.addAll(modes);
				updateScenes();
			}
		}
	};
	/**
	 * 错误提示回调.
	 */
	private SceneApi.ResultCallback errorCallback = new SceneApi.ResultCallback() {
		@Override
		public void onError(String message) {
			// A null message is ignored, and an empty one shows a wifi hint. Any other message is
			// toasted with the application context and again with the activity, and "isFromScan"
			// is blanked in HostInfo.
			if (null != message) {
				if ("".equals(message)) {
					Toast.makeText(getApplicationContext(),
							"请连接酒店wifi重试,萌萌哒!", Toast.LENGTH_LONG).show();

				} else {
					Toast.makeText(getApplicationContext(), message,
							Toast.LENGTH_LONG).show();
					SharedPreferences.Editor editor = getSharedPreferences(
							"HostInfo",
							MODE_PRIVATE).edit();
					editor.putString("isFromScan", "");
					editor.commit();
					Toast.makeText(ControlMainActivity.this, message,
							Toast.LENGTH_LONG).show();
				}
			}
		}
	};

	private void handleScanResult(String result) {
		try {
			// Every key is required: a missing key makes getString or getInt throw, and the catch
			// only prints the trace, so no request starts and no progress dialog is shown.
			JSONObject json = new JSONObject(result);
			String unitNo = json.getString("unitNo");
			String houseNo = json.getString("houseNo");
			String mobilePhone = json.getString("mobilePhone");
			// The value is read only so that a missing or non-integer solutionFlag throws.
			json.getInt("solutionFlag");
			String unitIP = json.getString("unitIP");
			String secretKey = json.getString("secretKey");
			String keyId = json.getString("keyId");

			PodControl.getInstance().setDeviceId(unitIP);
			SceneApi.requestRoomInfo(this, mobilePhone, unitNo, houseNo,
					secretKey, keyId, DeviceUtil.getDeviceId(this),
					roomsCallback, "");
			// roomsCallback dismisses this dialog.
			showProgressDialog();

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void requestRooms() {
		// The phone is read from "MyPodShared" under "userPhone", with a fixed default when
		// absent.
		SharedPreferences sharedPreferences = getSharedPreferences(
				"MyPodShared", MODE_PRIVATE);
		String phone = sharedPreferences.getString("userPhone",
				"123456789012");
		SceneApi.requestRooms(phone,roomsCallback);
	}

	/**
	 * 获取房间列表回调.
	 */
	private SceneApi.RoomListCallback roomsCallback = new SceneApi.RoomListCallback() {
		@Override
		public void onRoomsLoaded(List<RoomBean> rooms) {
			// The progress dialog is dismissed first, so even an empty result ends the spinner; a
			// null or empty list then keeps the previous rooms.
			dismissProgressDialog();
			if (rooms == null || rooms.size() < 1) {
				return;
			}

			// The field may be null after an intent without a list, so it is created here;
			// otherwise its contents are replaced.
			if (ControlMainActivity.this.rooms == null) {
				ControlMainActivity.this.rooms = new ArrayList<RoomBean>();
			} else {
				ControlMainActivity.this.rooms.clear();
			}

			ControlMainActivity.this.rooms.addAll(rooms);

			// With two or more rooms, the login date and phone of the room at index 1 are saved
			// before showRoomEntry decides between the dialog and enterRoom.
			if (ControlMainActivity.this.rooms.size() >= 2) {
				RoomBean room = ControlMainActivity.this.rooms.get(1);

				SharedPreferences sharedPreferences = getSharedPreferences(
						"HostInfo", MODE_PRIVATE);
				String date = room.getLoginDate();
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString("loginDate", date);
				editor.putString("phone", room.getPhone());
				editor.commit();

				if (ControlMainActivity.this.rooms.size() > 2) {

				}

				showRoomEntry();
			}
		}

	};

	@Override
	public void onBackPressed() {
		// The BackEvent is posted after the default back handling.
		super.onBackPressed();
		de.greenrobot.event.EventBus.getDefault().post(new BackEvent());
	}

	/**
	 * Both adapters serve the same fragments list and write the same lastPage field; finishUpdate
	 * records the pager's current item whenever it differs from lastPage.
	 */
	class TopPagerAdapter extends FragmentPagerAdapter {
		public TopPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public void finishUpdate(ViewGroup containe) {
			super.finishUpdate(containe);
			if (topPager.getCurrentItem() == lastPage) {
				return;
			} else {
				lastPage=topPager.getCurrentItem();
			}
		}
	}

	/**
	 * Mirrors TopPagerAdapter for the bottom pager, which shows the placeholder fragments before
	 * any init data arrives.
	 */
	class BottomPagerAdapter extends FragmentPagerAdapter {
		public BottomPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public void finishUpdate(ViewGroup containe) {
			super.finishUpdate(containe);
			if (bottomPager.getCurrentItem() == lastPage) {
				return;
			} else {
				lastPage = bottomPager.getCurrentItem();
			}
		}
	}
}
