/*
 * Shows a web page in a WebView and connects it to native features: payment apps, in-app
 * navigation, sharing, dialing and photo upload. After views are injected,
 * initPodHotelOrderActivity starts a background Jsoup fetch of the starting link to get title and
 * share text. It then takes the URL from an "extras" JSON when one is passed, and initLoadUrl
 * configures the WebView and loads it with a header map. webViewClient sends payment schemes to
 * external apps and "lorlezo" links to webSkippingWay, and reloads every other URL itself so the
 * headers in requestMap go with it. Page script calls JavaScriptObject; photos come back to the
 * page as a base64 data URL. The type extra and the startPay/isPay flags change how resume,
 * payment completion, share and back behave.
 */
package com.lorlezo.android.foundation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.alipay.PayHelper;
import com.lorlezo.android.alipay.WebAliBean;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.activity.PodHotelNewDetailActivity_;
import com.lorlezo.android.hotel.HotelListActivity_;
import com.lorlezo.android.location.MyLocation;
import com.lorlezo.android.activity.MainActivity_;
import com.lorlezo.android.order.UpdateOrderDetailEvent;
import com.lorlezo.android.umeng.ShareUtils;
import com.lorlezo.android.tools.BitmapTools;
import com.lorlezo.android.utils.PhotoFromUtil;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

@EActivity(R.layout.activity_web_primeval)
public class HttpShowActivity extends PayHelper {

    @ViewById WebView webView;
    @ViewById TextView titleText;
    @ViewById View share, back, noNetWorkLayout;
    /**
     * info defaults to empty, so the disclaimer dialog in initPodHotelOrderActivity appears only
     * when a caller passes text.
     */
    @Extra String link, title, info = "";
    /**
     * Mode switch read in several places: 0 asks the page for share data, 1 reloads on resume and
     * closes on back, 2 reloads link after payment, 4 runs the member-upgrade script after
     * payment, 5 shares scraped text, and 6 posts an order update on back.
     */
    @Extra int type;
    @Bean WebSkippingWay webSkippingWay;
    @Bean MyLocation location;

    @Extra boolean isFromWelcomeAd = false;
    @Extra boolean isFrom = false;
    @Extra boolean isShare = true;
    /**
     * Cleared again either in onBackPressed after stepping back two history entries, or in
     * startPay when no app can handle the payment URL.
     */
    private boolean startPay;//是否跳到支付界面（支付宝或者微信app）
    /**
     * Set only by toUpMemberAliSign; defrayComplete consumes it once and resets it, so
     * moneyUpgrade runs once per payment.
     */
    private boolean isPay;//从会员支付后,支付完成后需要调用js方法

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    private final int ALBUM = 1;//相册
    private final int CAMERA = 2;//拍照
    /**
     * Assigned when the user picks an item in the photo dialog, before goCamera runs, because
     * goCamera builds its output URI from this file.
     */
    private File cameraSavePath;//拍照后的路径
    /**
     * Holds the camera output URI so that, below Android N, onActivityResult can read the path
     * back from it.
     */
    private Uri uri;

    /**
     * Index order matters: the dialog treats index 1 as camera and every other index as album.
     */
    private String[] photoMethods = new String[]{"相册", "拍照"};
    /**
     * Extra HTTP headers sent with every loadUrl in this activity; keys added later, such as
     * Referer, stay in the map for all later loads.
     */
    private Map<String, String> requestMap = new LinkedHashMap<String, String>();
    /**
     * Lets the anonymous and inner classes use the activity as a Context without a qualified this.
     */
    private Activity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window-level acceleration, paired with the hardware layer type set on the WebView in
        // initLoadUrl.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);//开启窗口硬件加速
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In order mode the page is reloaded on every resume, so it shows fresh data after the
        // user returns from other screens.
        if(type == 1){
            webView.reload();
        }

    }

    @AfterViews
    void initPodHotelOrderActivity(){
        try{
            // The fetch uses link as injected, before it may be replaced from the extras JSON
            // below.
            jsoupHtml(link);
            // When the intent has no "extras" string, parsing it as JSON fails and the catch
            // leaves link as injected; title is re-read from the same bundle.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null){
                title = bundle.getString("title");
                extras = bundle.getString("extras");
                JSONObject object = new JSONObject(extras);
                link = object.optString("url");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if (!isShare) ViewUtils.setInvisible(share, true);
        // webTitle is usually still empty here because the fetch is asynchronous; the fetch thread
        // fills the title later if title is still empty.
        if (TextUtils.isEmpty(title)){
            titleText.setText(webTitle);
        } else{
            titleText.setText(title);
        }
        initLoadUrl(link);
        // Shows a one-button disclaimer only when info is non-empty; the user can cancel it or
        // confirm it.
        if (!TextUtils.isEmpty(info)) {
            final PodinnDialog podinnDialog = PodinnDialog.getInstance(this);
            podinnDialog.setTitle("免责提示");
            podinnDialog.setMessage(info);
            podinnDialog.setCancelable(true);
            podinnDialog.setConfirm("我知道了", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    podinnDialog.dismiss();
                }
            });
            podinnDialog.show();
        }
    }


    @Override
    protected void defrayComplete() {
        super.defrayComplete();
        // Type 2 loads the original link again and clears history, so back navigation cannot
        // return to pages seen before the payment.
        if (type == 2) {
            webView.loadUrl(link);
            webView.clearHistory();
        } else if (type == 4) {
            // Member-upgrade payments tell the page through its moneyUpgrade script and clear
            // isPay so repeat callbacks do nothing.
            if (isPay) {
                webView.loadUrl("javascript:moneyUpgrade()");
                isPay = false;
            }
        }
    }

    @Override
    //可以接收数据
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so share flows started from this screen can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled pick or capture sends nothing to the
        // page.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ALBUM:
                    // This local uri hides the field; the camera branch reads the field through
                    // this.uri.
                    Uri uri = data.getData();
                    String photoPath = PhotoFromUtil.getRealPathFromUri(activity, uri);
                    Log.d("相册返回图片路径:", photoPath);
                    setPhotoMethod(photoPath);
                    break;
                case CAMERA:
                    String openPath;
                    // On N and later the field holds a FileProvider content URI, whose path is not
                    // a file path, so the saved File is used instead; earlier versions use the
                    // file URI's path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        openPath = cameraSavePath + "";
                    } else {
                        openPath = this.uri.getEncodedPath();
                    }
                    Log.d("拍照返回图片路径:", openPath);
                    setPhotoMethod(openPath);
                    break;
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 100 and 101 match the requests in goCamera and goPhotoAlbum; each request asks for
        // one permission, so only the first result is checked, and a grant repeats the action that
        // asked.
        if (requestCode == 100 && permissions.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Toaster.showShort(this, "请开启相机权限");
            } else {
                goCamera();
            }
        } else if (requestCode == 101 && permissions.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Toaster.showShort(this, "请开启读写手机存储权限");
            } else {
                goPhotoAlbum();
            }
        }
    }

    /**
     * 初始化webview设置
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initLoadUrl(final String link) {
        WebSettings webSettings = webView.getSettings();
        // Appends an app version marker to the user agent so page script can detect it is running
        // inside this app.
        String mUserAgent = webView.getSettings().getUserAgentString() + " podinnVersion/" + PodinnActivity.getVersionName();
        // Exposes JavaScriptObject's @JavascriptInterface methods to page script under the name
        // podinnJsObject.
        webView.addJavascriptInterface(new JavaScriptObject(), "podinnJsObject");
        webSettings.setUserAgentString(mUserAgent);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        //设置适应Html5的一些方法
        webSettings.setDomStorageEnabled(true);
        // 缩小网页到适当尺寸
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //图片排列 单列
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //下载监听
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        webView.setWebChromeClient(new WebChromeClient());
        //硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //设置监听
        webView.setWebViewClient(webViewClient);
        //debug模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // Remote debugging of web contents is turned on only when the app is built debuggable.
            webView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        System.out.println("HttpShowActivity——link=:" + link);
        // The platform header goes into requestMap, so this load and every load routed through
        // webViewClient send it.
        requestMap.put("platform","android_"+PodinnActivity.getVersionName());

        webView.loadUrl(link, requestMap);
    }

    /**
     * Routes each navigation the page starts; both overloads use the same rules and return true,
     * because the activity either hands the URL off or loads it itself.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        // Older WebView versions call this String overload; newer ones call the request overload
        // below.
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            setHead(url);
            // Payment-app schemes, and any URL starting with "up", are handed to an external app
            // and not loaded in the WebView.
            if (url.startsWith("weixin://") || url.startsWith("alipays://")
                    || url.startsWith("up")) {//判断URL是不是微信或者支付宝支付页面
                //开启支付，选择了微信或者支付宝支付跳转页面
                startPay = true;
                startPay(url);
                return true;
            } else if(url.startsWith("lorlezo")){
                //请在本页面打开
                openPage(url);
                return true;
            }

            // Loading here, and not returning false, is what makes the headers in requestMap go
            // with in-page navigation.
            view.loadUrl(url, requestMap);
            return true;
        }

        @SuppressWarnings("public boolean shouldOverrideUrlLoading(WebView view, String url)")
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url;
            // Below Lollipop getUrl is unavailable, so the request's string form is used as the
            // URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                url = request.getUrl().toString();
            }else {
                url = request.toString();
            }

            setHead(url);
            if (url.startsWith("weixin://") || url.startsWith("alipays://")
                    || url.startsWith("up")) {//判断URL是不是微信或者支付宝支付页面
                //开启支付，选择了微信或者支付宝支付跳转页面
                startPay = true;
                startPay(url);
                return true;
            } else if(url.startsWith("lorlezo")){
                //请在本页面打开
                openPage(url);
                return true;
            }

            view.loadUrl(url, requestMap);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
            // Any certificate error aborts that load, so the page stays blank for that request.
            sslErrorHandler.cancel();
        }
    };



    /**
     * 下载弹出浏览器
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            Log.i("HttpShowActivity", "url=" + url);
            Log.i("HttpShowActivity", "userAgent=" + userAgent);
            Log.i("HttpShowActivity", "contentDisposition=" + contentDisposition);
            Log.i("HttpShowActivity", "mimetype=" + mimetype);
            Log.i("HttpShowActivity", "contentLength=" + contentLength);
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Adds a Referer header once a URL contains that address; it stays in requestMap for all later
     * loads in this activity.
     */
    private void setHead(String url){
        if (url.contains("https://points.example/")) {
            requestMap.put("Referer","https://points.example/");
        }
    }

    /**
     * 处理微信或者支付宝支付
     *
     * @param url 支付链接
     */
    private void startPay(String url) {
        // Opens the payment URL in an external app; the catch clears startPay so back does not
        // skip two history entries for a payment that never opened.
        Intent mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_VIEW);
        mIntent.setData(Uri.parse(url));
        try {
            startActivity(mIntent);
        } catch (ActivityNotFoundException e) { // 没装这个支付应用：留在本页
            startPay = false;
            Toaster.showShort(this, "未安装该支付应用");
        }
    }

    /**
     * 处理站内跳转界面
     *
     * @param url url
     */
    private void openPage(String url) {
        // In-app links are parsed and passed, together with the WebView, to webSkippingWay, which
        // decides where to go.
        Uri uri = Uri.parse(url);

        webSkippingWay.webHost(uri, webView);

    }


    /**
     * Volatile because the fetch thread writes these fields while the UI thread reads them in
     * share and in title updates.
     */
    private volatile String webTitle="",shareTitle = "",shareContent = "";
    private String extras = "";
    /**
     * Downloads the page a second time with Jsoup on a new thread to get its title and the text of
     * the shareTitle and shareContent elements.
     */
    private void jsoupHtml(final String realLink) {
        Thread thread = new Thread(){
            @Override
            public void run() {
                try{
                    Document doc = Jsoup.connect(realLink).get();
                    webTitle = doc.title();
                    // TextView changes must run on the UI thread, so the title update is posted
                    // there.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (TextUtils.isEmpty(title)) titleText.setText(webTitle); // 没传标题时用网页的标题
                        }
                    });
                    // If shareTitle is missing, the lookup fails and the catch ends the thread, so
                    // shareContent also stays empty; webTitle is already set by then.
                    Element elementShareTitle = doc.getElementById("shareTitle");
                    shareTitle = elementShareTitle.text();

                    Element elementShareContent = doc.getElementById("shareContent");
                    shareContent = elementShareContent.text();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };

        thread.start();
    }

    @Click
    void share() {
        // Type 0 asks the page's getAppShareConfig script for share data, and the share happens
        // asynchronously in the callback.
        if (type == 0){
            webView.evaluateJavascript("javascript:getAppShareConfig()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.i("TAG", "onReceiveValue: "+value);
                    //参数值格式:"{\"title\":\"...\",\"description\":\"...\",\"icon\":\"...\"}"

                    try {
                        // evaluateJavascript returns the result as a JSON string literal, so the
                        // outer quotes are cut off and all backslashes removed:
                        // "{\"title\":\"A\"}" becomes {"title":"A"}. If the script returns
                        // nothing, "null" becomes "ul", the parse fails and the catch skips
                        // sharing.
                        value = value.substring(1,value.length()-1);
                        value = value.replace("\\","");
                        JSONObject obj = new JSONObject(value);
                        String title = obj.optString("title","住友酒店集团");
                        String description = obj.optString("description","");
                        String icon = obj.optString("icon","https://static.example/share/icon.png");
                        // Shares the URL the WebView shows now, which may differ from the starting
                        // link.
                        String link = webView.getUrl();
                        new ShareUtils(activity,title,description,link,icon).share();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            return;
        }

        ShareUtils shareUtils;
        // Type 5 uses the text scraped by jsoupHtml, which stays empty if the fetch has not
        // finished or failed; other types share title and link.
        if(type == 5){
            shareUtils = new ShareUtils(this, shareTitle,shareContent,link);
        }else {
           shareUtils = new ShareUtils(this, title, link);
        }
        shareUtils.share();
    }

    @Click
    void back() {
        onBackPressed();
    }

    /**
     * Methods the page calls through podinnJsObject; WebView invokes them on its own background
     * thread, not on the UI thread.
     */
    public class JavaScriptObject{
        @JavascriptInterface
        public void toAlipaySignStr(String alipaySignStr) {
            Log.i("prepay",alipaySignStr);
            try {
                Gson gson = new Gson();
                WebAliBean webAliBean = gson.fromJson(alipaySignStr,WebAliBean.class);
                alipaySignStr = webAliBean.getSignStr();
                if (!TextUtils.isEmpty(alipaySignStr)) {
                    aliPay(alipaySignStr);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void toUpMemberAliSign(String alipaySignStr) {
            Log.i("prepay",alipaySignStr);
            try {
                type = 4;
                isPay = true;
                Gson gson = new Gson();
                WebAliBean webAliBean = gson.fromJson(alipaySignStr,WebAliBean.class);
                alipaySignStr = webAliBean.getSignStr();
                if (!TextUtils.isEmpty(alipaySignStr)) {
                    aliPay(alipaySignStr);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void startToPodHotelDetailActivity(String hotelCode) {
            PodHotelNewDetailActivity_.intent(activity).hotelCode(hotelCode).start();
            pushInAnimation();
        }

        @JavascriptInterface
        public void startHotelDetail(String hotelCode) {
            PodHotelNewDetailActivity_.intent(activity).hotelCode(hotelCode).start();
            pushInAnimation();
        }

        @JavascriptInterface
        public void startHotelList(String httpId, String httpName) {
            HotelListActivity_.intent(activity).httpId(httpId).httpName(httpName).start();
            pushInAnimation();
        }

        @JavascriptInterface
        public void startToCallPhone(String phoneNum){
            // ACTION_DIAL only fills in the dialer, so the user still has to place the call.
            Intent intent1 = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phoneNum));
            startActivity(intent1);
        }

        @JavascriptInterface
        public void onBack(){
            // Posts an update event so order screens can refresh, then closes without the pull-out
            // animation that finishOut adds.
            EventBus.getDefault().post(new UpdateOrderDetailEvent());
            finish();
        }

        @JavascriptInterface
        public void startToPodPhotoActivity(int imageCount){
            // imageCount is the number of images the page already has; at eight or more, no new
            // one can be added.
            if (imageCount >= 8){
                Toaster.showShort(activity,"最多只能上传8张图片");
                return;
            }

            //设置点击列表的内容，以及点击的监听事件
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Each choice first creates a new timestamped file under Pictures on external storage,
            // even when the album is chosen, then starts camera or album.
            builder.setItems(photoMethods, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //关闭Dialog
                    dialog.dismiss();
                    //保存路径
                    cameraSavePath = new File(Environment.getExternalStorageDirectory().getPath() + "/Pictures/" + System.currentTimeMillis() + ".jpg");
                    //根据position做出相应的处理
                    if (which == 1) {
                        //拍照
                        goCamera();
                    } else {
                        //相册
                        goPhotoAlbum();
                    }

                }
            });
            builder.show();

        }
    }

    @Override
    public void onBackPressed() {
        if (isFromWelcomeAd) {
            MainActivity_.intent(this).start();
            finishOut();
        } else if (isFrom) {
            finishOut();
        } else {
            switch (type) {
                case 1://我的订单
                    finishOut();
                    break;
                case 6://订单评论
                    EventBus.getDefault().post(new UpdateOrderDetailEvent());
                    finishOut();
                    break;
                default:
                    if (startPay) {//判断点击支付宝或者微信支付出现的跳转界面
                        // After a payment hand-off, this steps back two history entries at once
                        // and then clears the flag, so later back presses step one entry at a
                        // time.
                        webView.goBackOrForward(-2);//返回上上个页面
                        startPay = false;
                    } else {
                        if (webView.canGoBack()) {//判断webView是否还有上一级界面
                            webView.goBack();
                        } else {
                            finishOut();
                        }
                    }
                    break;
            }
        }

    }

    /**
     * 关闭此类
     */
    private void finishOut() {
        // Every close except the page's onBack goes through here to play the pull-out animation.
        pullOutAnimation();
        finish();
    }

    /**
     * 选择相册
     */
    private void goPhotoAlbum() {
        // Needs storage permission; if denied, it asks with code 101, and
        // onRequestPermissionsResult calls this method again when the permission is granted.
        int checkReadPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (checkReadPermission == PackageManager.PERMISSION_DENIED) {
            //申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            return;
        } else {
            Intent intentGetPhoto = new Intent();
            intentGetPhoto.setAction(Intent.ACTION_PICK);
            intentGetPhoto.setType("image/*");
            startActivityForResult(intentGetPhoto, ALBUM);
        }
    }


    /**
     * 调用相机拍照
     */
    private void goCamera() {
        // Needs camera permission; if denied, it asks with code 100, and a grant calls this again
        // through onRequestPermissionsResult.
        int checkReadPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (checkReadPermission == PackageManager.PERMISSION_DENIED) {
            //申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
            return;
        } else {
            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // From Android N on, the file is shared through a FileProvider whose authority is the
            // package name plus ".fileProvider", and the camera app gets read access to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //当系统为AndroidN以上时，Uri的获取方式
                uri = FileProvider.getUriForFile(activity, getPackageName() + ".fileProvider", cameraSavePath);
                //添加权限
                intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(cameraSavePath);
            }
            // EXTRA_OUTPUT makes the camera write the full image to cameraSavePath, which is why
            // onActivityResult reads the path and not the result intent.
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intentCamera, CAMERA);
        }

    }

    /**
     * 相册和照相返回
     *
     * @param photoPath 图片路径
     */
    private void setPhotoMethod(String photoPath) {
        // The data URL is labelled image/png whatever the source format, and is handed to the
        // page's getPodPhotoActivity function through a javascript: URL.
        String data = "data:image/png;base64," + BitmapTools.BitmapByBase64(photoPath);
        String url = "javascript:getPodPhotoActivity('" + data + "')";
        webView.loadUrl(url);
    }


}
