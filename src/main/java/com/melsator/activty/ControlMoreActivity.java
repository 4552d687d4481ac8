/*
 * Control screen that shows devices in a sideways-scrolling grid, two service switches, brightness
 * sliders and an optional door button, and sends each user action to SceneApi signed with values
 * from the HostInfo preferences. Device and switch state comes from fetchEquipmentStatus, whose
 * listCallback updates the shared equipmentList and then queries again, so status keeps refreshing
 * while replies are non-empty, until destroyed is set. Command results arrive in commandCallback,
 * which also starts a fresh status query. keyMap and valueMap come from the intent and map an
 * action name plus an equipment id to the key and value a command needs.
 */
package com.melsator.activty;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodHotelLogInActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.otto.UpdteMyCollectionEvent;
import com.lorlezo.android.parsers.SearchHotelsByMapParser;
import com.melsator.adapter.EquipmentAdapter;
import com.melsator.bean.EquimentBean;
import com.melsator.bean.InitDataBean;
import com.melsator.bean.ParamBean;
import com.melsator.api.SceneApi;
import com.melsator.util.DeviceUtil;
import com.melsator.util.Md5Util;
import com.melsator.view.CircleAnamationView;
import com.melsator.view.SlideSwitch;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ControlMoreActivity extends PodinnActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView cancelButton;
	private CircleAnamationView openDoorView;
	private TextView doorText;

	private SlideSwitch serviceCleanSwitch;
	private SlideSwitch serviceRefSwitch;

	private RelativeLayout brightnessLayout1;
	private SeekBar brightnessSeekBar1;

	private RelativeLayout brightnessLayout2;
	private SeekBar brightnessSeekBar2;

	private GridView gridView;

	private EquipmentAdapter equipmentAdapter;

	/**
	 * Comes from the intent and is shared with the adapter. Click handling and listCallback change
	 * its beans in place and then notify the adapter.
	 */
	private List<EquimentBean> equipmentList;
	private List<EquimentBean> allEquipments;
	/**
	 * Set by a grid click and used by both sliders. It starts empty, so a slider moved before any
	 * click looks up the key "brightness" alone.
	 */
	private String currentEquipmentId = "";

	/**
	 * Keys join an action name and an equipment id, e.g. "cleaning" + "12" gives "cleaning12".
	 */
	private Map<String, String> keyMap;
	private Map<String, String> valueMap;

	DisplayMetrics displayMetrics;
	private HorizontalScrollView scrollView;

	/**
	 * Both sliders share this value, so the one sent is whatever either bar reported last.
	 */
	private int brightnessProgress = 100;

	/**
	 * Id of the service equipment that the two switches control, taken from the equipId extra.
	 */
	private String equipmentId;

	@Override
	public void onDataLoaded(Object o) {
		super.onDataLoaded(o);
		dismissProgressDialog();
		if (o instanceof SearchHotelsByMapParser) {
			SearchHotelsByMapParser parser = (SearchHotelsByMapParser) o;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.melsator_control_more);

		keyMap = new HashMap<String, String>();
		valueMap = new HashMap<String, String>();
		equipmentList = new ArrayList<EquimentBean>();
		allEquipments = new ArrayList<EquimentBean>();

		EventBus.getDefault().register(this);

		// The empty collections created above are replaced by these extras, so callers must pass
		// keyMap, valueMap and eList for the handlers to work.
		equipmentId = this.getIntent().getStringExtra("equipId");
		keyMap = (Map<String, String>) this.getIntent().getSerializableExtra(
				"keyMap");
		valueMap = (Map<String, String>) this.getIntent().getSerializableExtra(
				"valueMap");
		equipmentList = (List<EquimentBean>) this.getIntent()
				.getSerializableExtra("eList");
		isDoor = this.getIntent().getBooleanExtra("isDoor", false);

		// The first query uses flag "6"; every later refresh in this class uses "2".
		fetchEquipmentStatus("6");

		// initViews builds the adapter from equipmentList, so it must come after the extras are
		// read.
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Set before super.onDestroy so that replies arriving later can no longer start new
		// queries.
		destroyed = true;
		super.onDestroy();
		try {
			EventBus.getDefault().unregister(this);
		} catch (Throwable e) {
		}
	}
	
	public void onEventMainThread(UpdteMyCollectionEvent event)
    {

    }

	private void initViews() {

		doorText = (TextView) findViewById(R.id.textDoor);

		gridView = (GridView) findViewById(R.id.gridview);
		equipmentAdapter = new EquipmentAdapter(this, equipmentList);

		scrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
		scrollView.setHorizontalScrollBarEnabled(false);

		// The metrics must be read before setupGrid, which sizes the grid from the screen width.
		initDisplayMetrics();
		setupGrid();

		cancelButton = (TextView) findViewById(R.id.cancelBt);
		openDoorView = (CircleAnamationView) findViewById(R.id.openDoor);

		cancelButton.setOnClickListener(this);
		openDoorView.setOnClickListener(this);

		serviceCleanSwitch = (SlideSwitch) findViewById(R.id.serviceClean);
		serviceRefSwitch = (SlideSwitch) findViewById(R.id.serviceRef);

		gridView.setOnItemClickListener(this);
		serviceCleanSwitch
				.setOnSwitchChangedListener(new SlideSwitch.SwitchChangedListener() {
					@Override
					public void onSwitchChanged(SlideSwitch slideSwitch, int state) {
						// State 0 turns cleaning off and state 1 turns it on. Turning it on first
						// switches the d.n.d switch off, so the user cannot turn both on from
						// here.
						if (state == 0) {
							sendSwitchCommand(equipmentId,
									keyMap.get("cleaning" + equipmentId),
									valueMap.get("cleaning" + equipmentId),
									false);
						} else if (state == 1) {
							if (serviceRefSwitch.getStatus() == 1)
								serviceRefSwitch.setStatus(false);

							sendSwitchCommand(equipmentId,
									keyMap.get("cleaning" + equipmentId),
									valueMap.get("cleaning" + equipmentId),
									true);
						}
					}
				});
		serviceRefSwitch
				.setOnSwitchChangedListener(new SlideSwitch.SwitchChangedListener() {
					@Override
					public void onSwitchChanged(SlideSwitch slideSwitch, int state) {
						// Mirrors the cleaning switch, using the "d.n.d" keys and turning the
						// cleaning switch off before switching on.
						if (state == 0) {
							sendSwitchCommand(equipmentId,
									keyMap.get("d.n.d" + equipmentId),
									valueMap.get("d.n.d" + equipmentId), false);
						} else if (state == 1) {
							if (serviceCleanSwitch.getStatus() == 1)
								serviceCleanSwitch.setStatus(false);
							sendSwitchCommand(equipmentId,
									keyMap.get("d.n.d" + equipmentId),
									valueMap.get("d.n.d" + equipmentId), true);
						}
					}
				});

		brightnessLayout1 = (RelativeLayout) findViewById(R.id.valueLayout1);
		brightnessLayout2 = (RelativeLayout) findViewById(R.id.valueLayout2);
		brightnessSeekBar1 = (SeekBar) findViewById(R.id.seekBarValue1);
		brightnessSeekBar2 = (SeekBar) findViewById(R.id.seekBarValue2);

		brightnessSeekBar1
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// The command goes out only when the finger lifts, not on every step, and
						// carries the progress stored last.
						sendCommand(currentEquipmentId,
								keyMap.get("brightness" + currentEquipmentId),
								brightnessProgress + "");
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						brightnessProgress = progress;
					}
				});

		brightnessSeekBar2
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						sendCommand(currentEquipmentId,
								keyMap.get("brightness" + currentEquipmentId),
								brightnessProgress + "");
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						brightnessProgress = progress;
					}
				});

		// isDoor decides whether the door button and its label appear at all.
		if (isDoor) {
			openDoorView.setVisibility(View.VISIBLE);
			doorText.setVisibility(View.VISIBLE);
		} else {
			openDoorView.setVisibility(View.GONE);
			doorText.setVisibility(View.GONE);
		}
	}

	private void setupGrid() {
		// One slot is added to the item count. Once slots times an eighth of the screen exceed the
		// screen width, the grid widens to match; e.g. 9 items give rCount 10 and a width of 10/8
		// of the screen.
		int rCount = equipmentAdapter.getCount();
		rCount++;

		gridView.setAdapter(equipmentAdapter);

		int width = displayMetrics.widthPixels;
		int viewWidth = width;
		if (rCount * width / 8 > width) {
			viewWidth = (width) * rCount / 8;
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		gridView.setLayoutParams(params);
		// Columns are a quarter of the screen wide and are not stretched, so a grid wider than the
		// screen scrolls inside scrollView.
		gridView.setColumnWidth(displayMetrics.widthPixels / 4);
		gridView.setStretchMode(GridView.NO_STRETCH);

		// Roughly half the slots, with a floor of 3 or 4, plus one when rCount is odd. For
		// example, 2 items give rCount 3, so 3 plus 1 makes 4 columns, and 10 items give rCount
		// 11, so 5 plus 1 makes 6.
		int columnsCount = (rCount / 2);
		if (columnsCount < 4) {
			if (rCount % 2 == 0)
				columnsCount = 4;
			else
				columnsCount = 3;
		}

		if (rCount % 2 != 0)
			columnsCount += 1;
		gridView.setNumColumns(columnsCount);
	}

	private void initDisplayMetrics() {
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancelBt:
			finish();
			break;
		case R.id.openDoor:

			// The animation enters state 1 before the request is sent; dateCallback sets state 2
			// when it completes.
			openDoorView.setAnimationState(1);
			doorText.setVisibility(View.GONE);
			openDoor();

			break;
		default:
			break;
		}
	}

	private void sendSwitchCommand(final String equipmentId,
			final String key, final String value, boolean isOpen) {
		SharedPreferences sp = getSharedPreferences("HostInfo",
				Context.MODE_PRIVATE);
		String phone = sp.getString("phone", "13900000000");
		String token = sp.getString("token", "");
		String unitNo = sp.getString("unitNo", "");
		String houseNo = sp.getString("houseNo", "");
		String loginDate = sp.getString("loginDate", "");
		// The signature is the MD5 of phone, unit, house number and login date joined without
		// separators. The token is sent separately.
		String md5 = Md5Util.md5(phone + unitNo + houseNo + loginDate);

		if (isOpen) {
			SceneApi.switchOn(phone, unitNo, houseNo, token,
					equipmentId, key, value, loginDate, md5,
					DeviceUtil.getDeviceId(this), commandCallback);
		} else {
			SceneApi.switchOff(phone, unitNo, houseNo, token,
					equipmentId, key, value, loginDate, md5,
					DeviceUtil.getDeviceId(this), commandCallback);
		}
	}

	private boolean isDoor;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// position indexes equipmentList directly, which relies on the adapter showing that list
		// in the same order.
		EquimentBean bean = equipmentList.get(position);

		currentEquipmentId = bean.getEquipmentId();

		// The brightness row is shown only when the item has a brightness parameter and is not
		// currently open.
		brightnessLayout1.setVisibility(View.GONE);

		if (bean.getsList() != null
				&& bean.getsList().size() >= 1) {

			int initProgress = 0;
			boolean isConnect = false;

			for (ParamBean pb : bean.getsList()) {
				if ("open".equals(pb.getParamCode())) {
					isConnect = true;
				}
				if ("brightness".equals(pb.getParamCode())) {
					brightnessLayout1.setVisibility(View.VISIBLE);
					try {
						// A non-numeric brightness value is ignored and leaves the slider at 0.
						initProgress = Integer.parseInt(pb.getParamValue());
					} catch (Exception e) {
					}
					brightnessLayout1.setVisibility(View.VISIBLE);
				}
			}

			brightnessSeekBar1.setProgress(initProgress);

			// An "open" parameter means the item is on. The click then sends its close command,
			// sets index 0 and renames that parameter to "close"; otherwise it sends open, sets
			// index 1 and renames "close" to "open". This way the next click toggles back even
			// before the server status returns.
			if (isConnect) {
				brightnessLayout1.setVisibility(View.GONE);
				sendCommand(bean.getEquipmentId(),
						keyMap.get("close" + bean.getEquipmentId()),
						valueMap.get("close" + bean.getEquipmentId()));
				bean.setIndex(0);
				for (ParamBean pb : bean.getsList()) {
					if ("open".equals(pb.getParamCode())) {
						pb.setParamCode("close");
						break;
					}
				}
			} else {
				sendCommand(bean.getEquipmentId(),
						keyMap.get("open" + bean.getEquipmentId()),
						valueMap.get("open" + bean.getEquipmentId()));
				bean.setIndex(1);
				for (ParamBean pb : bean.getsList()) {
					if ("close".equals(pb.getParamCode())) {
						pb.setParamCode("open");
						break;
					}
				}
			}
		}
		equipmentAdapter.notifyDataSetChanged();
	}

	private void sendCommand(final String equipmentId, final String key,
			final String value) {
		SharedPreferences sp = getSharedPreferences("HostInfo",
				Context.MODE_PRIVATE);
		String phone = sp.getString("phone", "12345678901");
		String token = sp.getString("token", "");
		String unitNo = sp.getString("unitNo", "");
		String houseNo = sp.getString("houseNo", "");
		String loginDate = sp.getString("loginDate", "");
		String md5 = Md5Util.md5(phone + unitNo + houseNo + loginDate);

		SceneApi.sendCommand(phone, unitNo, houseNo, token, equipmentId, key,
				value, loginDate, md5, DeviceUtil.getDeviceId(this), commandCallback);
	}

	private SceneApi.ResultCallback commandCallback = new SceneApi.ResultCallback() {

		@Override
		public void onResult(String msg) {
			// A null result is ignored, and an empty one shows a fixed prompt.
			if (msg != null) {
				if ("".equals(msg)) {
					Toast.makeText(getApplicationContext(), "请连接酒店wifi重试,萌萌哒!",
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getApplicationContext(), msg,
							Toast.LENGTH_LONG).show();

					// A message containing this marker opens the login screen and finishes this
					// activity. The reset and refresh below still run.
					if (msg.contains("体验时间")) {
						PodHotelLogInActivity_.intentBuilder(
								ControlMoreActivity.this).start();
						ControlMoreActivity.this.finish();
					}

					android.content.SharedPreferences.Editor editor = getSharedPreferences(
							"HostInfo", Context.MODE_PRIVATE).edit();
					editor.putString("isFromScan", "");
					editor.commit();

					fetchEquipmentStatus("2");
				}
			}
		}
	};

	private SceneApi.ActionCallback dateCallback = new SceneApi.ActionCallback() {

		@Override
		public void onComplete(String msg) {
			openDoorView.setAnimationState(2);
		}
	};

	private void openDoor() {
		SharedPreferences sp = getSharedPreferences("HostInfo",
				Context.MODE_PRIVATE);
		String phone = sp.getString("phone", "13900000000");
		String unitNo = sp.getString("unitNo", "");
		String houseNo = sp.getString("houseNo", "");
		String loginDate = sp.getString("loginDate", "");
		String md5 = Md5Util.md5(phone + unitNo + houseNo + loginDate);
		// Unlike the other requests, this one sends endDate but no token or device id, and it
		// reports through dateCallback.
		String endDate = sp.getString("endDate", "");

		SceneApi.openDoor(phone, unitNo, houseNo, loginDate, md5, endDate,
				dateCallback);
	}

	/**
	 * The first reply only sets this flag; each non-empty reply after that sends another query.
	 */
	private boolean initialized = false;

	private boolean destroyed = false;

	private SceneApi.EquipmentListCallback listCallback = new SceneApi.EquipmentListCallback() {
		@Override
		public void onEquipmentList(List<EquimentBean> eList) {
			// Only the first bean's id decides the branch: a match with equipmentId means the
			// reply is this screen's service status, and anything else is treated as the device
			// list.
			if (eList != null && eList.size() >= 1) {
				EquimentBean equimentBean = eList.get(0);
				// Status of this activity's own service equipment: update the switches
				if (equipmentId.equals(equimentBean.getEquipmentId())) {
					// Switches are only ever turned on here, so a parameter missing from the reply
					// leaves its switch as it was.
					for (ParamBean pb : equimentBean.getpList()) {
						if (pb.getParamCode().contains("cleaning")) {
							serviceCleanSwitch.setStatus(true);
							continue;
						} else if (pb.getParamCode().contains("d.n.d")) {
							serviceRefSwitch.setStatus(true);
						}
					}

					fetchEquipmentStatus("2");

				} else {
					allEquipments.clear();
					allEquipments.addAll(eList);

					// Each returned bean is matched to equipmentList by id. A parameter containing
					// "open" sets index 1, one containing "close" sets index 0, and the matched
					// bean takes the returned parameter list.
					for (EquimentBean bean : eList) {
						for (ParamBean pb : bean.getpList()) {

							if (pb.getParamCode().contains("open")) {
								for (EquimentBean b : equipmentList) {
									if (b.getEquipmentId().equals(
											bean.getEquipmentId())) {
										b.setIndex(1);
										b.setsList(bean.getpList());
										break;
									}
								}
							}

							if (pb.getParamCode().contains("close")) {
								for (EquimentBean b : equipmentList) {
									if (b.getEquipmentId().equals(
											bean.getEquipmentId())) {
										b.setIndex(0);
										b.setsList(bean.getpList());
										break;
									}
								}
							}
						}
					}
					equipmentAdapter.notifyDataSetChanged();
				}

				// Re-querying here is what keeps status polling running.
				if (!initialized) {
					initialized = true;
				} else {
					fetchEquipmentStatus("2");
				}
			} else {
				initialized = true;
			}
		}

		@Override
		public void onInitData(InitDataBean bean) {
		}
	};

	private void fetchEquipmentStatus(final String flag) {
		// Once destroyed is set this returns without querying, which ends the polling loop.
		if (destroyed) {
			return;
		}
		SharedPreferences sp = getSharedPreferences("HostInfo",
				Context.MODE_PRIVATE);
		String phone = sp.getString("phone", "");
		String token = sp.getString("token", "");
		String unitNo = sp.getString("unitNo", "");
		String houseNo = sp.getString("houseNo", "");
		String loginDate = sp.getString("loginDate", "");
		String md5 = Md5Util.md5(phone + unitNo + houseNo + loginDate);

		SceneApi.queryEquipments(this, phone, unitNo, houseNo, token, flag, loginDate, md5,
				DeviceUtil.getDeviceId(this), listCallback);

	}
}
