/*
 * Builds the edit form at runtime from the equipment passed in the Intent. It shows one radio
 * group for each GROUPS row the device supports, plus a temperature field when setTemp is
 * supported, and pre-selects the scene's saved values. Confirming collects the checked buttons and
 * the temperature into a map. It posts the map on EventBus with the equipment id and the day/night
 * label, then closes.
 */
package com.melsator.activty;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodinnActivity;
import com.melsator.bean.EquimentBean;
import com.melsator.bean.ParamBean;
import com.melsator.event.EquipmentStateEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 设定场景中一个设备的状态（按白天/晚上/全天），确定后发出 EquipmentStateEvent。
 */
public class ScenceEditActivity extends PodinnActivity implements View.OnClickListener {
	/** 互斥的状态组：paramCode, 状态名, ... */
	private static final String[][] GROUPS = { { "open", "开", "close", "关" },
			{ "speedAuto", "自动", "speedHigh", "大风", "speedMiddle", "中风", "speedLow", "小风" },
			{ "modeCold", "制冷", "modeHot", "制热", "modeWind", "通风" } };

	private EquimentBean equipment;
	/**
	 * Only the groups actually shown, in GROUPS order; onClick reads its choices from these.
	 */
	private final List<RadioGroup> groups = new ArrayList<RadioGroup>();
	private RadioGroup timeGroup;
	/**
	 * Stays null when the device has no setTemp parameter.
	 */
	private EditText tempEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.melsator_scence_edit_layout);
		// The "equipment" extra is required: the next line dereferences it.
		equipment = (EquimentBean) getIntent().getSerializableExtra("equipment");
		((TextView) findViewById(R.id.title)).setText(equipment.getEquipmentName());
		findViewById(R.id.backBt).setOnClickListener(this);
		findViewById(R.id.confButton).setOnClickListener(this);
		timeGroup = (RadioGroup) findViewById(R.id.timeGroup);
		String timeType = equipment.getTimeType();
		// "1" selects day, "2" night; anything else, including null, selects all day.
		timeGroup.check("1".equals(timeType) ? R.id.timeDay : "2".equals(timeType) ? R.id.timeNight : R.id.timeAll);

		// The paramCodes in pList decide which buttons and fields the device gets.
		Set<String> codes = new HashSet<String>();
		if (equipment.getpList() != null) {
			for (ParamBean p : equipment.getpList()) {
				codes.add(p.getParamCode());
			}
		}
		// Maps each saved sList code to its value; a repeated code keeps the last value.
		HashMap<String, String> chosen = new HashMap<String, String>();
		if (equipment.getsList() != null) {
			for (ParamBean p : equipment.getsList()) {
				chosen.put(p.getParamCode(), p.getParamValue());
			}
		}
		LinearLayout paramLayout = (LinearLayout) findViewById(R.id.paramLayout);
		for (String[] group : GROUPS) {
			RadioGroup radioGroup = new RadioGroup(this);
			radioGroup.setOrientation(RadioGroup.HORIZONTAL);
			// Each row alternates code and label, so i is the code and i + 1 its label, e.g.
			// "open" then "开".
			for (int i = 0; i < group.length; i += 2) {
				if (codes.contains(group[i])) {
					RadioButton button = new RadioButton(this);
					// A generated id lets radioGroup.check target the button; the tag keeps its
					// paramCode for onClick.
					button.setId(View.generateViewId());
					button.setText(group[i + 1]);
					button.setTag(group[i]);
					radioGroup.addView(button);
					if (chosen.containsKey(group[i])) {
						// A RadioGroup keeps one button checked, so if two codes of the same row
						// were saved, the one later in GROUPS stays checked.
						radioGroup.check(button.getId());
					}
				}
			}
			// A row with no supported code is neither shown nor collected.
			if (radioGroup.getChildCount() > 0) {
				paramLayout.addView(radioGroup);
				groups.add(radioGroup);
			}
		}
		if (codes.contains("setTemp")) {
			tempEdit = new EditText(this);
			tempEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			tempEdit.setHint("温度（16~30 度）");
			if (chosen.containsKey("setTemp")) {
				tempEdit.setText(chosen.get("setTemp"));
			}
			paramLayout.addView(tempEdit);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backBt) {
			finish();
			return;
		}
		HashMap<String, String> state = new HashMap<String, String>();
		for (RadioGroup group : groups) {
			// When nothing is checked the id is -1, no view is found, and the group adds nothing.
			RadioButton checked = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
			if (checked != null) {
				// The entry's key is the button's label text and its value is the paramCode from
				// the tag.
				state.put(checked.getText().toString(), (String) checked.getTag());
			}
		}
		// An empty field adds nothing; the number is not range-checked here.
		if (tempEdit != null && tempEdit.length() > 0) {
			state.put("setTemp", tempEdit.getText().toString());
		}
		// With no setting chosen, a toast is shown and the screen stays open.
		if (state.isEmpty()) {
			Toast.makeText(getApplicationContext(), "请先设置设备状态", Toast.LENGTH_LONG).show();
			return;
		}
		int time = timeGroup.getCheckedRadioButtonId();
		// The event carries the text labels 白天/晚上/全天, not the "1"/"2"/"3" codes read in onCreate.
		String timeType = time == R.id.timeDay ? "白天" : time == R.id.timeNight ? "晚上" : "全天";
		EventBus.getDefault().post(new EquipmentStateEvent(equipment.getEquipmentId(), state, timeType));
		finish();
	}
}
