/*
 * Runs a voice chat screen: the user holds a button to dictate through the iFlytek recognizer, or
 * types into an edit box, and each finished utterance becomes a chat row that is also posted to
 * SceneApi. Recognizer segments reach handleRecognition through recognizerListener. It joins them
 * in resultMap and passes the text to addMessage only when the last segment arrives. addMessage
 * calls sendToServer for user rows, and sendCallback feeds the server reply back into addMessage
 * as a bot row. onCreate must bind views and load preferences before the speech objects are
 * configured, because both configure methods read preferences.
 */
package com.melsator.activty;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodinnActivity;
import com.melsator.adapter.ChatAdapter;
import com.melsator.bean.ChatMessage;
import com.melsator.api.SceneApi;
import com.melsator.util.DeviceUtil;
import com.melsator.util.Md5Util;
import com.melsator.util.ResultParser;
import com.melsator.view.BlurringView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音界面
 */
public class VoiceActivity extends PodinnActivity implements View.OnClickListener {


    /**
     * Assigned in setupBlurView rather than bindViews; it blurs whatever view is passed to
     * setBlurredView there.
     */
    private BlurringView blurringView;//模糊背景控件
    private RelativeLayout voiceLayout;
    private RelativeLayout editLayout;
    private RelativeLayout voiceContentLayout;
    private RelativeLayout wecoLayout;//引导提示说明界面
    private RelativeLayout contentLayout;//回话界面
    private ImageView round1;
    private ImageView round2;
    private ImageView round3;
    /**
     * Pulsing backdrop behind the record button, scaled by startRecordAnimation; setupBlurView
     * uses a separate local ImageView with the same name for the blurred image.
     */
    private ImageView background;
    private EditText voiceEdit;//语音输入界面的输入框
    /**
     * Shares the sendBt id with sendButton, so both fields refer to one view and its clicks reach
     * the sendBt case of onClick.
     */
    private Button inlineSendButton;
    private ImageView voiceButton;
    private ImageView voiceDownImage;
    private TextView voiceHintText;
    private TextView equipmentText;//设备名称
    private ImageView voiceRing; //按住说话时显示的圆环
    private ImageView closeButton;//右上角的关闭按钮
    private ImageView keyBoardButton;//切换键盘
    private TextView pressButton; //按住说话按钮，随着小圆屏变化，按下显示，放开关闭
    // 语音听写对象
    private SpeechRecognizer speechRecognizer;
    // 用HashMap存储听写结果
    private HashMap<String, String> resultMap = new LinkedHashMap<String, String>();
    // 当前听写结果是否为最后一段
    private boolean lastResult;
    /**
     * Settings store named VOICE, read only by configureRecognizer and configureSynthesizer; a
     * missing key falls back to that call's default, such as 4000 for vad_bos.
     */
    private SharedPreferences preferences;
    /**
     * A single Toast reused by showToast, which changes its text instead of building a new toast
     * each time.
     */
    private Toast toast;
    // 语音合成对象
    private SpeechSynthesizer ttsSynthesizer;
    // 引擎类型
    private String engineType = "cloud";
    // 在线合成发音人
    private String voiceName = "xiaoyan";
    private boolean recordMode = true; //默认录音状态 ，true 切换键盘，false 切换录音
    /**
     * Rebuilt on every press by startRecordAnimation, before the delayed handler messages that
     * start roundAnimation2 and roundAnimation3 are posted.
     */
    private ScaleAnimation roundAnimation1;
    private ScaleAnimation roundAnimation2;
    private ScaleAnimation roundAnimation3;
    //聊天相关控件
    private ListView chatList;
    /**
     * Built in initUserInfo over messageList; every change to messageList needs
     * notifyDataSetChanged afterwards, as addMessage does.
     */
    private ChatAdapter chatAdapter;
    private Button backButton;
    private Button sendButton;
    /**
     * Resolves to the same voice_edit view as voiceEdit, so clearing it in addMessage empties the
     * box the user typed in.
     */
    private EditText inputEdit;
    private String userName;
    private String userIcon;
    /**
     * Backing list shared with chatAdapter, in display order; rows are only ever appended.
     */
    private List<ChatMessage> messageList = new ArrayList<ChatMessage>();

    /**
     * Starts the second and third ring pulses on the main thread after the delays posted in
     * startRecordAnimation: 546 after 600 ms starts round2, and 819 after 1200 ms starts round3.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //根据message中的what值更新界面
            if (msg.what == 546) {
                round2.startAnimation(roundAnimation2);
            } else if (msg.what == 819) {
                round3.startAnimation(roundAnimation3);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 服务器聊天接口返回数据回调函数
     */
    private SceneApi.ResultCallback sendCallback = new SceneApi.ResultCallback() {

        @Override
        public void onResult(String message) {
            // A null reply adds nothing, and an empty string shows a connection hint toast instead
            // of a row. Any other text becomes a bot row, which addMessage does not send back to
            // the server.
            if (message != null) {
                if ("".equals(message)) {
                    Toast.makeText(VoiceActivity.this, "请连接酒店wifi重试,萌萌哒!", Toast.LENGTH_LONG).show();
                } else {
                    addMessage(message, true);
                }
            }
        }
    };

    /**
     * 讯飞语音回调函数
     * 语音初始化
     */
    private InitListener recognizerInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
        }
    };

    /**
     * 听写监听器。
     */
    private RecognizerListener recognizerListener = new RecognizerListener() {

        @Override
        public void onError(SpeechError error) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Kept in a field because handleRecognition reads it to decide whether to publish the
            // joined text.
            lastResult = isLast;
            handleRecognition(results);
        }

        @Override
        public void onVolumeChanged(int volume) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        @Override
        public void onBeginOfSpeech() {
        }

    };

    private InitListener ttsInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // Zero counts as success; any other code is shown in a toast with the code appended.
            if (code != 0) {
                showToast("初始化失败,错误码：" + code);
            }
        }
    };

    private SynthesizerListener ttsListener = new SynthesizerListener() {

        @Override
        public void onCompleted(SpeechError error) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * 返回设备名称
     */
    private SceneApi.DeviceCallback deviceCallback = new SceneApi.DeviceCallback() {
        @Override
        public void onDeviceName(String deviceName) {
            // Null or empty names leave the layout's text in place; "".equals(null) is false, so
            // the null test still guards setText.
            if (!"".equals(deviceName) && deviceName != null) {
                equipmentText.setText(deviceName);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 设置你申请的应用appid
        SpeechUtility.createUtility(this, "appid=" + getString(R.string.app_id));
        // createUtility runs before super.onCreate, so the speech SDK is set up before the
        // recognizer and synthesizer are created below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.melsator_voice_layout);
        bindViews();
        // Must be loaded before configureSynthesizer and configureRecognizer, which read it;
        // moving this line later would leave preferences null there.
        preferences = getSharedPreferences("VOICE", MODE_PRIVATE);
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        //讯飞语音初始化
        speechRecognizer = SpeechRecognizer.createRecognizer(VoiceActivity.this, recognizerInitListener);
        ttsSynthesizer = SpeechSynthesizer.createSynthesizer(VoiceActivity.this, ttsInitListener);
        // Each configure call first clears earlier parameters with params set to null, then sets
        // its own, so both speech objects must already exist.
        configureSynthesizer();
        configureRecognizer();
        // Assigns chatAdapter, so it must come before the setSelection below; with an empty list
        // that position is -1.
        initUserInfo();
        //滚动到底层
        chatList.setSelection(chatAdapter.getCount() - 1);
        //模糊背景效果
        setupBlurView();
    }

    /**
     * 模糊背景效果实现
     */
    private void setupBlurView() {
        // Picks the blurred backdrop from the intent's index extra, which defaults to 1: 1 selects
        // blur_air, 2 blur_tv and 3 blur_cutain; any other value keeps the image set in the
        // layout.
        int index = getIntent().getIntExtra("index", 1);
        this.blurringView = (BlurringView) findViewById(R.id.blurring_view);
        ImageView background = (ImageView) findViewById(R.id.blurred_view);
        if (index == 1) {
            background.setImageResource(R.drawable.blur_air);
        } else if (index == 2) {
            background.setImageResource(R.drawable.blur_tv);
        } else if (index == 3) {
            background.setImageResource(R.drawable.blur_cutain);
        }
        blurringView.setBlurredView(background);

    }

    /**
     * 初始化用户信息及设备名称
     */
    public void initUserInfo() {
        // Name and icon come from MyPodShared, defaulting to 用户 and an empty icon; addMessage
        // stamps them on every user row.
        SharedPreferences setting = getSharedPreferences("MyPodShared", Context.MODE_PRIVATE);
        userName = setting.getString("userName", "用户");
        userIcon = setting.getString("userIconImage", "");
        chatAdapter = new ChatAdapter(this, messageList);
        chatList.setAdapter(chatAdapter);
        SharedPreferences hostInfo = getSharedPreferences("HostInfo", Context.MODE_PRIVATE);
        // Unit and house numbers from HostInfo, empty when unset, identify the room for the
        // device-name query whose answer arrives in deviceCallback.
        String unit_no = hostInfo.getString("unitNo", "");
        String house_no = hostInfo.getString("houseNo", "");
        //调用获取设备名称接口
        SceneApi.queryDevice(unit_no, house_no, deviceCallback);
    }

    /**
     * 添加聊天消息
     */
    private void addMessage(String message, boolean isSendServer) {
        ChatMessage chatMessage = new ChatMessage();
        // Bot rows get the fixed name 小智 and a null icon. User rows get the stored name and icon
        // and trigger sendToServer before the row is added.
        if (isSendServer) {
            chatMessage.setName("小智");
            chatMessage.setIcon(null);
        } else {
            chatMessage.setName(userName);
            chatMessage.setIcon(userIcon);
            sendToServer(message);
        }
        // The timestamp is taken when the row is built, for user and bot rows alike.
        chatMessage.setTime(currentTime());
        chatMessage.setContent(message);
        chatMessage.setBot(isSendServer);
        messageList.add(chatMessage);
        // The adapter must be notified after the add so the list redraws; the selection below then
        // scrolls to the new last row.
        chatAdapter.notifyDataSetChanged();
        // Clears the shared voice_edit box for every row, bot replies included.
        inputEdit.setText("");
        //滚动到底层
        chatList.setSelection(chatList.getCount() - 1);
    }

    /**
     * 从语音或本地编辑框获取的数据发送到服务器
     */
    private void sendToServer(String message) {
        // Ends any running dictation before the request goes out.
        speechRecognizer.stopListening();
        SharedPreferences preferences = getSharedPreferences("HostInfo", Context.MODE_PRIVATE);
        // phone falls back to a fixed number, and the other HostInfo values fall back to empty
        // strings when unset.
        String phone = preferences.getString("phone", "13000000000");
        String token = preferences.getString("token", "");
        String unitNo = preferences.getString("unitNo", "");
        String houseNo = preferences.getString("houseNo", "");
        String loginTime = preferences.getString("loginDate", "");
        // Besides the raw fields, the request carries the MD5 of phone, unitNo, houseNo and
        // loginTime concatenated in that order, plus this device's id; three arguments are empty
        // strings, and the reply goes to sendCallback.
        SceneApi.sendMessage(phone, unitNo, houseNo, token, "", "", "", loginTime, Md5Util.md5(phone + unitNo + houseNo + loginTime), DeviceUtil.getDeviceId(VoiceActivity.this), message, sendCallback);
    }

    /**
     * 获取当前系统时间
     */
    private String currentTime() {
        // A new formatter on each call, using the default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        return dateFormat.format(new Date());
    }

    /**
     * 绑定控件
     */
    public void bindViews() {
        // Everything below needs setContentView to have run; onCreate calls this method right
        // after it and before any listener or configure call uses these fields.
        voiceButton = (ImageView) findViewById(R.id.voiceBt);
        voiceHintText = (TextView) findViewById(R.id.voiceText);
        voiceDownImage = (ImageView) findViewById(R.id.voicedown);
        equipmentText = (TextView) findViewById(R.id.voice_equipment);
        inlineSendButton = (Button) findViewById(R.id.sendBt);
        inlineSendButton.setOnClickListener(this);
        voiceEdit = (EditText) findViewById(R.id.voice_edit);
        closeButton = (ImageView) findViewById(R.id.closeBt);
        closeButton.setOnClickListener(this);
        voiceEdit.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Visibility follows the size of the latest edit (count), not the total text
                // length, so typing shows the button and a deletion hides it.
                if (count > 0) {
                    inlineSendButton.setVisibility(View.VISIBLE);
                } else {
                    inlineSendButton.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        voiceContentLayout = (RelativeLayout) findViewById(R.id.voiceConten);
        voiceRing = (ImageView) findViewById(R.id.voiceRing);
        keyBoardButton = (ImageView) findViewById(R.id.keyBoardBt);
        pressButton = (TextView) findViewById(R.id.voicePressBt);
        editLayout = (RelativeLayout) findViewById(R.id.editLayout);
        round1 = (ImageView) findViewById(R.id.voiceRound1);
        round2 = (ImageView) findViewById(R.id.voiceRound2);
        round3 = (ImageView) findViewById(R.id.voiceRound3);
        background = (ImageView) findViewById(R.id.voiceBg);
        voiceLayout = (RelativeLayout) findViewById(R.id.voiceLayout);
        //录音按钮处理事件
        voiceLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // A press starts the rings and dictation and clears resultMap, so segments from an
                // earlier press are not joined with new ones; a release stops listening and
                // restores the idle hint and icon.
                if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
                    startRecordAnimation();
                    speechRecognizer.startListening(recognizerListener);
                    resultMap.clear();
                } else if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    speechRecognizer.stopListening();
                    clearRoundAnimations();
                    voiceDownImage.setVisibility(View.VISIBLE);
                    voiceHintText.setVisibility(View.VISIBLE);
                    round1.setVisibility(View.GONE);
                    round2.setVisibility(View.GONE);
                    round3.setVisibility(View.GONE);
                    voiceButton.setImageResource(R.drawable.ic_voice_recording);
                } else if (arg1.getAction() == 24) {
                    speechRecognizer.stopListening();
                    clearRoundAnimations();
                    voiceDownImage.setVisibility(View.VISIBLE);
                    voiceHintText.setVisibility(View.VISIBLE);
                    round1.setVisibility(View.GONE);
                    round2.setVisibility(View.GONE);
                    round3.setVisibility(View.GONE);
                    voiceButton.setImageResource(R.drawable.ic_voice_recording);
                }
                // Returning true claims the gesture, so the later events of the same touch keep
                // coming to this listener.
                return true;
            }
        });
        //聊天控件绑定
        chatList = (ListView) findViewById(R.id.listview);
        sendButton = (Button) findViewById(R.id.sendBt);
        sendButton.setOnClickListener(this);
        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        inputEdit = (EditText) findViewById(R.id.voice_edit);
        wecoLayout = (RelativeLayout) findViewById(R.id.wecoLayout);
        contentLayout = (RelativeLayout) findViewById(R.id.contLayout);
        keyBoardButton.setOnClickListener(this);
        pressButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 按住说话点击事件
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // One full turn about the ring's centre every 3000 ms, repeated 1000 times, so
                    // it keeps spinning until it is cleared on release.
                    RotateAnimation animation = new RotateAnimation(0, 360,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(3000);
                    animation.setRepeatCount(1000);
                    voiceContentLayout.setVisibility(View.VISIBLE);
                    voiceRing.startAnimation(animation);
                    speechRecognizer.startListening(recognizerListener);
                    resultMap.clear();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A release stops dictation, stops the spin and hides the overlay; other
                    // actions are consumed and ignored.
                    speechRecognizer.stopListening();
                    voiceRing.clearAnimation();
                    voiceContentLayout.setVisibility(View.GONE);
                }
                return true;
            }
        });
    }

    /**
     * 清除所有的圈圈
     */
    private void clearRoundAnimations() {
        // Clears the backdrop and all three rings, every animation that startRecordAnimation
        // starts.
        background.clearAnimation();
        round3.clearAnimation();
        round2.clearAnimation();
        round1.clearAnimation();
    }

    /**
     * 点击录音按钮后处理函数
     */
    @SuppressWarnings("deprecation")
	private void startRecordAnimation() {
        // Swaps the idle hint for three rings and shows the hover icon on the button.
        voiceDownImage.setVisibility(View.GONE);
        voiceHintText.setVisibility(View.GONE);
        round1.setVisibility(View.VISIBLE);
        round2.setVisibility(View.VISIBLE);
        round3.setVisibility(View.VISIBLE);
        voiceButton.setImageResource(R.drawable.ic_voice_recording_hover);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // Width in pixels from the deprecated getWidth, hence the annotation. It is divided by 200
        // as an integer below: 1080 / 200 = 5, so each ring grows to 5 times its size, and a width
        // under 200 gives 0.
        int size = display.getWidth();
        // 整数除法，缩放倍数取整
        float scale = size / 200;
        Log.w("尺寸", scale + "----");
        roundAnimation1 = new ScaleAnimation(1.0f, scale, 1.0f, scale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        roundAnimation2 = new ScaleAnimation(1.0f, scale, 1.0f, scale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        roundAnimation3 = new ScaleAnimation(1.0f, scale, 1.0f, scale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        // Rings return to normal size at the end of the animation instead of keeping the final
        // scale.
        roundAnimation1.setFillAfter(false);
        roundAnimation2.setFillAfter(false);
        roundAnimation3.setFillAfter(false);
        // 100 repeats give 101 runs of 1800 ms, about three minutes of pulsing unless a release
        // clears them first.
        roundAnimation1.setRepeatCount(100);
        roundAnimation2.setRepeatCount(100);
        roundAnimation3.setRepeatCount(100);
        roundAnimation1.setDuration(1800);
        roundAnimation2.setDuration(1800);
        roundAnimation3.setDuration(1800);
        round1.startAnimation(roundAnimation1);
        // round1 starts now and the other two 600 ms and 1200 ms later, a third of the 1800 ms
        // cycle apart, so the three rings expand in even waves.
        messageHandler.sendEmptyMessageDelayed(546, 600);
        messageHandler.sendEmptyMessageDelayed(819, 1200);
        // The backdrop grows to 110% and back every 2000 ms, reversing direction on each repeat.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animation.setDuration(1000);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(100);
        background.startAnimation(animation);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.closeBt:
                finish();
                break;
            case R.id.keyBoardBt:
                // recordMode true means the hold-to-talk button is showing; a click swaps in the
                // text editor and flips the flag, and the next click swaps back.
                if (recordMode) {
                    pressButton.setVisibility(View.GONE);
                    editLayout.setVisibility(View.VISIBLE);
                    keyBoardButton.setImageResource(R.drawable.voice_keyboard);
                    recordMode = false;

                } else {
                    pressButton.setVisibility(View.VISIBLE);
                    editLayout.setVisibility(View.GONE);
                    keyBoardButton.setImageResource(R.drawable.voice_record);
                    recordMode = true;
                }
                break;
            case R.id.sendBt:
                // Sends whatever the box holds as a user row; addMessage then clears the box.
                addMessage(voiceEdit.getText().toString(), false);
                break;
        }
    }


    private void showToast(String text) {
        toast.setText(text);
        toast.show();
    }

    /**
     * 讯飞语音处理实现
     *
     * @param result 听写结果
     */
    private void handleRecognition(RecognizerResult result) {
        // Parses this segment's text. The sn field of the same JSON becomes its key in resultMap,
        // so the LinkedHashMap keeps segments in arrival order and a repeated sn replaces its
        // earlier text in place. If the JSON fails to parse, sn stays null, which LinkedHashMap
        // accepts as a key.
        String text = ResultParser.parseResult(result.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(result.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : resultMap.keySet()) {
            resultBuffer.append(resultMap.get(key));
        }
        // Partial segments are only stored, and the joined text is published once the last one
        // arrives. For segments 今天 and 天气, with isLast set on the second, one row 今天天气 is added.
        if (!lastResult) {
            return;
        }
        // Hides the guide panel and shows the chat panel on the first finished utterance; later
        // calls change nothing further.
        wecoLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        addMessage(resultBuffer.toString(), false);

    }

    /**
     * 语音听写参数设置
     */
    public void configureRecognizer() {
        // 清空参数
        speechRecognizer.setParameter("params", null);
        // 设置听写引擎
        speechRecognizer.setParameter(
                "engine_type", engineType);
        // 设置返回结果格式
        speechRecognizer.setParameter(
                "result_type", "json");
        // Defaults to mandarin. en_us selects English with no accent, and any other value selects
        // Chinese, passing the value through as the accent.
        String lag = preferences.getString("iat_language_preference",
                "mandarin");
        if (lag.equals("en_us")) {
            // 设置语言
            speechRecognizer.setParameter("language", "en_us");
        } else {
            // 设置语言
            speechRecognizer.setParameter("language", "zh_cn");
            // 设置语言区域
            speechRecognizer.setParameter(
                    "accent", lag);
        }
        // 设置语音前端点
        speechRecognizer.setParameter("vad_bos",
                preferences.getString("iat_vadbos_preference", "4000"));
        // 设置语音后端点
        speechRecognizer.setParameter("vad_eos",
                preferences.getString("iat_vadeos_preference", "1000"));
        // 设置标点符号
        speechRecognizer.setParameter("asr_ptt",
                preferences.getString("iat_punc_preference", "1"));
        // 设置音频保存格式与路径
        speechRecognizer.setParameter("audio_format", "wav");
        // Captured audio is saved to one fixed path, msc/iat.wav on external storage.
        speechRecognizer.setParameter("asr_audio_path",
                Environment.getExternalStorageDirectory()
                        + "/msc/iat.wav");
    }

    @Override
    protected void onDestroy() {
        // Any dictation in progress is cancelled before the recognizer is destroyed, and playback
        // is stopped before the synthesizer is destroyed.
        super.onDestroy();
        // 退出时释放连接
        speechRecognizer.cancel();
        speechRecognizer.destroy();
        ttsSynthesizer.stopSpeaking();
        ttsSynthesizer.destroy();
    }

    /**
     * 讯飞语音合成设置
     */
    private void configureSynthesizer() {
        // 清空参数
        ttsSynthesizer.setParameter("params", null);
        // 根据合成引擎设置相应参数
        if (engineType.equals("cloud")) {
            // engineType is never reassigned in this class, so this cloud branch with voiceName is
            // the one taken.
            ttsSynthesizer.setParameter(
                    "engine_type",
                    "cloud");
            // 设置在线合成发音人
            ttsSynthesizer.setParameter(
                    "voice_name", voiceName);
        } else {
            ttsSynthesizer.setParameter(
                    "engine_type",
                    "local");
            // 设置本地合成发音人为空
            ttsSynthesizer.setParameter(
                    "voice_name", "");
        }
        // 设置合成语速
        ttsSynthesizer.setParameter("speed",
                preferences.getString("speed_preference", "50"));
        // 设置合成音调
        ttsSynthesizer.setParameter("pitch",
                preferences.getString("pitch_preference", "50"));
        // 设置合成音量
        ttsSynthesizer.setParameter("volume",
                preferences.getString("volume_preference", "50"));
        // 设置播放器音频流类型
        ttsSynthesizer.setParameter(
                "stream_type",
                preferences.getString("stream_preference", "3"));
        // 设置播放合成音频打断音乐播放
        ttsSynthesizer.setParameter("request_audio_focus",
                "true");
        // 设置音频保存格式与路径
        ttsSynthesizer.setParameter("audio_format",
                "wav");
        // Synthesized audio goes to msc/tts.wav on external storage, next to the recognizer's
        // iat.wav.
        ttsSynthesizer.setParameter(
                "tts_audio_path",
                Environment.getExternalStorageDirectory()
                        + "/msc/tts.wav");
    }
}
