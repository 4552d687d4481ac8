/*
 * Lets the user name a scene, set a state for each device in it, and submit it through SceneApi.
 * On create it reads the scene id and name from the intent and loads the scene's devices.
 * loadCallback fills `equipments` and builds `paramsMap` (equipment id → time label → state label
 * → param code), along with a summary line for each row. EquipmentStateEvent posts delivered by
 * EventBus on the main thread merge into `paramsMap` and rewrite that row's text. The confirm
 * button validates input, then `buildEquipmentJson` turns `paramsMap` into the request body, and
 * `saveCallback` closes the screen on "success".
 */
package com.melsator.activty;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodinnActivity;
import com.melsator.adapter.EquipmentAdapter2;
import com.melsator.event.EquipmentStateEvent;
import com.melsator.event.RefreshEvent;
import com.melsator.bean.EquimentBean;
import com.melsator.bean.ParamBean;
import com.melsator.api.SceneApi;
import com.melsator.util.DeviceUtil;
import com.melsator.util.Md5Util;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ScenceAddActivity extends PodinnActivity implements View.OnClickListener {
    /**
     * Shared by reference with the adapter; it is cleared and refilled in place, so
     * `notifyDataSetChanged` is enough to redraw the list.
     */
    private List<EquimentBean> equipments = new ArrayList<>();
    private EquipmentAdapter2 equipmentAdapter;
    private ListView listView;
    private ImageView backButton;
    private EditText nameEdit;
    private TextView confirmButton;
    /**
     * Holds "" when no id was passed. Both load and save send it unchanged.
     */
    private String scenceId = "";
    private String scenceName;

    /**
     * Gates saving. It becomes true once a loaded device yields at least one recognized state
     * code, or when any EquipmentStateEvent arrives.
     */
    private boolean deviceStateReady = false;

    // equipmentId -> time type -> state name -> param code
    private HashMap<String, HashMap<String, HashMap<String, String>>> paramsMap = new HashMap<>();

    /**
     * A null or empty result does nothing. "success" posts RefreshEvent and finishes the screen.
     * Any other text is shown as a toast, and confirm is re-enabled so the user can try again.
     */
    private SceneApi.SaveCallback saveCallback = new SceneApi.SaveCallback() {
        @Override
        public void onSaveResult(String result) {
            if (result != null && !"".equals(result)) {
                if ("success".equals(result)) {
                    EventBus.getDefault().post(new RefreshEvent());
                    ScenceAddActivity.this.finish();
                } else {
                    confirmButton.setEnabled(true);
                    Toast.makeText(ScenceAddActivity.this.getApplicationContext(), result, Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    private SceneApi.LoadCallback loadCallback = new SceneApi.LoadCallback() {
        @Override
        public void onLoadResult(List<EquimentBean> equimentBeanList) {
            // A null or empty list leaves `equipments`, `paramsMap` and the list view untouched.
            if (equimentBeanList != null && equimentBeanList.size() >= 1) {
                equipments.clear();
                equipments.addAll(equimentBeanList);
                // For each loaded bean, the first entry with the same id receives its state list
                // and time type. A fresh components map then replaces any earlier `paramsMap`
                // entry for that id.
                for (EquimentBean param : equimentBeanList) {
                    for (EquimentBean local : equipments) {
                        if (local.getEquipmentId().equals(param.getEquipmentId())) {
                            HashMap<String, HashMap<String, String>> components = new HashMap<>();
                            HashMap<String, String> states = new HashMap<>();
                            List<ParamBean> stateList = param.getsList();
                            StringBuffer content = new StringBuffer();
                            local.setsList(stateList);
                            local.setTimeType(param.getTimeType());
                            // Time type "1", "2" and "3" map to the three labels. Any other value,
                            // including null, is keyed as "全天" but adds no label to the row text.
                            // Example: type "2" with codes open and setTemp 26 gives content "晚上:
                            // 开26" and states {开→open, setTemp→26}.
                            String keySuffix;
                            if ("1".equals(param.getTimeType())) {
                                content.append("白天");
                                keySuffix = "白天";
                            } else if ("2".equals(param.getTimeType())) {
                                content.append("晚上");
                                keySuffix = "晚上";
                            } else if ("3".equals(param.getTimeType())) {
                                content.append("全天");
                                keySuffix = "全天";
                            } else {
                                keySuffix = "全天";
                            }
                            content.append(":");
                            // open and close remove each other, so whichever appears later wins.
                            // Speed and mode codes may pile up together. Codes not listed here are
                            // skipped.
                            for (ParamBean item : stateList) {
                                switch (item.getParamCode()) {
                                    case "open":
                                        states.put("开", "open");
                                        states.remove("关");
                                        content.append(" 开");
                                        break;
                                    case "close":
                                        states.put("关", "close");
                                        states.remove("开");
                                        content.append(" 关");
                                        break;
                                    case "speedAuto":
                                        states.put("自动", "speedAuto");
                                        content.append(" 自动");
                                        break;
                                    case "speedHigh":
                                        states.put("大风", "speedHigh");
                                        content.append(" 大风");
                                        break;
                                    case "speedMiddle":
                                        states.put("中风", "speedMiddle");
                                        content.append(" 中风");
                                        break;
                                    case "speedLow":
                                        states.put("小风", "speedLow");
                                        content.append(" 小风");
                                        break;
                                    case "modeCold":
                                        states.put("制冷", "modeCold");
                                        content.append(" 制冷");
                                        break;
                                    case "modeHot":
                                        states.put("制热", "modeHot");
                                        content.append(" 制热");
                                        break;
                                    case "modeWind":
                                        states.put("通风", "modeWind");
                                        content.append(" 通风");
                                        break;
                                    case "setTemp":
                                        // Temperature is stored under the literal key "setTemp"
                                        // with the raw value instead of a label. Both the event
                                        // handler and `buildEquipmentJson` special-case this key.
                                        states.put("setTemp", item.getParamValue() + "");
                                        content.append(item.getParamValue() + "");
                                        break;
                                }
                            }
                            // A time entry is added only when a recognized code was found.
                            // Otherwise the id still maps to an empty components map, which later
                            // produces no JSON objects.
                            if (states.size() > 0) {
                                components.put(keySuffix, states);
                                deviceStateReady = true;
                            }
                            paramsMap.put(param.getEquipmentId(), components);
                            String conJson = content.toString();
                            // Content of just ":" (unknown time type and no codes) becomes an
                            // empty row text. A known type with no codes keeps text such as "白天:".
                            if (":".equals(conJson.trim()))
                                local.setContentStr("");
                            else
                                local.setContentStr(conJson);
                            break;
                        }
                    }
                }
                equipmentAdapter.notifyDataSetChanged();
            }
        }
    };


    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onDataLoaded(Object data) {
        super.onDataLoaded(data);


    }

    /**
     * EventBus calls this on the main thread. If the incoming label is "全天", or the device already
     * has an "全天" entry, all earlier time entries are dropped, so all-day and day/night settings
     * replace each other. Example: existing {白天:{开}} plus event 晚上 {关} keeps both. A following 全天
     * event leaves only 全天.
     */
    public void onEventMainThread(EquipmentStateEvent event) {
        deviceStateReady = true;
        String equipId = event.getEquipmentId();
        EquimentBean equiment = null;
        for (EquimentBean cur : equipments) {
            if (equipId.equals(cur.getEquipmentId())) {
                equiment = cur;
                break;
            }
        }
        // A device with no entry yet starts from an empty map. That map is stored back at the end
        // of this method.
        HashMap<String, HashMap<String, String>> stateList = paramsMap.get(equipId);
        if (stateList == null) stateList = new HashMap<>();
        HashMap<String, String> equimentState = event.getState();
        if ("全天".equals(event.getTimeType()) || stateList.containsKey("全天")) {
            stateList.clear();
            equiment.setContentStr("");
        }
        stateList.put(event.getTimeType(), equimentState);
        // Rebuilds the whole row text from every time entry, for example "白天:开 26度 ". Entries
        // appear in HashMap iteration order, not the order they were set.
        Iterator<HashMap.Entry<String, HashMap<String, String>>> timeState = stateList.entrySet().iterator();
        StringBuffer contentText = new StringBuffer();
        while (timeState.hasNext()) {
            HashMap.Entry<String, HashMap<String, String>> timeEntry = timeState.next();
            Iterator<HashMap.Entry<String, String>> timeStateValue = timeEntry.getValue().entrySet().iterator();
            contentText.append(timeEntry.getKey() + ":");
            while (timeStateValue.hasNext()) {
                HashMap.Entry<String, String> cur = timeStateValue.next();
                Object key = cur.getKey(), value = cur.getValue();
                // The temperature shows its value followed by "度". Every other state shows its
                // label key.
                if ("setTemp".equals(key))
                    contentText.append(value + "度").append(" ");
                else
                    contentText.append(key).append(" ");

            }
        }
        equiment.setContentStr(contentText.toString());
        equipmentAdapter.notifyDataSetChanged();
        // Storing back is needed when the map was newly created above. Otherwise the map already
        // in `paramsMap` was changed in place.
        paramsMap.put(equiment.getEquipmentId(), stateList);

    }

    /**
     * Produces one JSON object per (equipment, time label) pair, each holding the numeric time
     * type, the equipment id and name, and a "params" array. Param details come from the matching
     * bean's pList, not from the sList filled on load. The result is wrapped as {"equs": [...]}.
     */
    private JSONObject buildEquipmentJson() {
        JSONArray equList = new JSONArray();
        for (Map.Entry<String, HashMap<String, HashMap<String, String>>> equStateState : paramsMap.entrySet()) {
            String equipmentId = equStateState.getKey();
            Iterator<HashMap.Entry<String, HashMap<String, String>>> timeStates = equStateState.getValue().entrySet().iterator();
            while (timeStates.hasNext()) {
                JSONObject equipment = new JSONObject();
                HashMap.Entry<String, HashMap<String, String>> timeState = timeStates.next();
                String timeType = timeState.getKey();
                // Reverses the load mapping: "全天"→3, "白天"→1, "晚上"→2. Any other label leaves
                // "timeType" out.
                if ("全天".equals(timeType))
                    equipment.put("timeType", "3");
                else if ("白天".equals(timeType))
                    equipment.put("timeType", "1");
                else if ("晚上".equals(timeType))
                    equipment.put("timeType", "2");
                HashMap<String, String> states = timeState.getValue();

                EquimentBean present = null;
                for (EquimentBean bean : equipments) {
                    if (equipmentId.equals(bean.getEquipmentId())) {
                        present = bean;
                        break;
                    }
                }
                equipment.put("equipmentId", equipmentId);
                equipment.put("equipmentName", present.getEquipmentName());
                // Device name and param metadata come from the bean in `equipments` whose id
                // matches this map key.
                List<ParamBean> paramBeans = present.getpList();
                Iterator<Map.Entry<String, String>> curStates = states.entrySet().iterator();
                JSONArray stateList = new JSONArray();
                while (curStates.hasNext()) {
                    JSONObject state = new JSONObject();
                    Map.Entry<String, String> curState = curStates.next();
                    String code = curState.getKey();
                    String value = curState.getValue();
                    // For temperature, `currentState` and `paramKey` come from pList's setTemp
                    // entry, while `paramValue` is the value the user chose. A state whose code
                    // has no match in pList is left out of "params".
                    if ("setTemp".equals(code)) {
                        for (ParamBean paramBean : paramBeans) {
                            if ("setTemp".equals(paramBean.getParamCode())) {
                                state.put("currentState", paramBean.getCurrentState());
                                state.put("paramCode", "setTemp");
                                state.put("paramValue", value);
                                state.put("paramKey", paramBean.getParamKey());
                                stateList.add(state);
                                break;
                            }
                        }
                    } else {
                        // Other states store the param code as the map value. The pList entry with
                        // that code supplies `paramValue`, `currentState` and `paramKey`.
                        for (ParamBean param : paramBeans) {
                            if (value.equals(param.getParamCode())) {
                                state.put("currentState", param.getCurrentState());
                                state.put("paramCode", value);
                                state.put("paramValue", param.getParamValue());
                                state.put("paramKey", param.getParamKey());
                                stateList.add(state);
                                break;
                            }
                        }
                    }
                    // Re-put on every state with the same array. A time entry whose state map is
                    // empty therefore gets no "params" key.
                    equipment.put("params", stateList);
                }
                equList.add(equipment);
            }

        }
        JSONObject All = new JSONObject();
        All.put("equs", equList);
        return All;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.melsator_scence_add_ayout);
        // Registered before loading so state events can reach this screen. The registration is
        // released in `onDestroy`.
        EventBus.getDefault().register(this);
        // A missing or empty scenceId is normalized to "", and the scene is loaded in either case.
        scenceId = getIntent().getStringExtra("scenceId");
        scenceName = getIntent().getStringExtra("scenceName");
        initViews();
        if (scenceId != null && !"".equals(scenceId)) {
            loadScence();
        } else {
            scenceId = "";
            loadScence();
        }
    }

    /**
     * 初始化
     */
    private void initViews() {
        listView = (ListView) findViewById(R.id.listView);
        // The adapter holds the same `equipments` list that the load callback refills.
        equipmentAdapter = new EquipmentAdapter2(this, equipments);
        listView.setAdapter(equipmentAdapter);
        backButton = (ImageView) findViewById(R.id.backBt);
        confirmButton = (TextView) findViewById(R.id.confButton);
        nameEdit = (EditText) findViewById(R.id.nameEidt);
        // Pre-fills the name when one was passed in the intent.
        if (scenceName != null)
            nameEdit.setText("" + scenceName);
        backButton.setOnClickListener(ScenceAddActivity.this);
        confirmButton.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the editor for the tapped row, passing that bean as the Serializable extra
                // "equipment".
                Intent intent = new Intent(ScenceAddActivity.this, ScenceEditActivity.class);

                intent.putExtra("equipment", (Serializable) equipments.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any failure while unregistering is ignored so that destruction still completes.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable ignore) {
        }
    }


    /**
     * Reads the login fields from the "HostInfo" preferences and derives `code` as the MD5 of
     * phone + unit + house + login time, the same way `loadScence` does. It then sends the typed
     * name, the scene id and the JSON body built from `paramsMap`.
     */
    private void saveScence() {
        SharedPreferences sp = getSharedPreferences("HostInfo", Context.MODE_PRIVATE);
        String mobile = sp.getString("phone", "12345678901");
        String token = sp.getString("token", "");
        String unitNum = sp.getString("unitNo", "");
        String houseId = sp.getString("houseNo", "");
        String loginTime = sp.getString("loginDate", "");
        String code = Md5Util.md5(mobile + unitNum + houseId + loginTime);

        SceneApi.saveScene(mobile, unitNum, houseId, loginTime, code, token, DeviceUtil.getDeviceId(this), nameEdit.getText().toString(), scenceId, buildEquipmentJson().toJSONString(), saveCallback);

    }

    /**
     * Uses the same credential derivation as `saveScence`. The result arrives in `loadCallback`.
     */
    private void loadScence() {
        SharedPreferences sp = getSharedPreferences("HostInfo", Context.MODE_PRIVATE);
        String mobile = sp.getString("phone", "12345678901");
        String token = sp.getString("token", "");
        String unitNum = sp.getString("unitNo", "");
        String houseId = sp.getString("houseNo", "");
        String loginTime = sp.getString("loginDate", "");
        String code = Md5Util.md5(mobile + unitNum + houseId + loginTime);
        SceneApi.loadScene(this, mobile, unitNum, houseId, scenceId, loginTime, code, token, DeviceUtil.getDeviceId(this), loadCallback);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBt:
                finish();
                break;
            case R.id.confButton:
                // Checks run in order: empty name, then more than 6 characters (String.length
                // counts UTF-16 units), then whether any device state exists. The first failure
                // shows a toast and stops.
                if ("".equals(nameEdit.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "请先输入名称", Toast.LENGTH_LONG).show();
                    return;
                }
                if (nameEdit.getText().toString().length() > 6) {
                    Toast.makeText(getApplicationContext(), "名称不能多于6个字符", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!deviceStateReady) {
                    Toast.makeText(getApplicationContext(), "请先设置设备状态", Toast.LENGTH_LONG).show();
                    return;
                }
                // Disables confirm so the request cannot be sent twice. `saveCallback` re-enables
                // it when the server returns an error message.
                confirmButton.setEnabled(false);
                saveScence();
                break;
            default:
                break;

        }
    }
}
