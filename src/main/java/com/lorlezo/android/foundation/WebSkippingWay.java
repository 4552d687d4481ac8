/*
 * Turns a banner or menu entry, or a URL raised from a hybrid web page, into screen navigation.
 * Callers first store an entry with set, then call outUrlStart, which sends a logged-out user to
 * the login flow and otherwise picks a screen from urlType and viewType. webHost reads the URI
 * path and its JSON "params" query value, taken from getParams, to open native screens, move the
 * WebView through its history or close the hosting activity. Two helpers build member-specific
 * URLs from the static MyMember beans before opening HttpShowActivity_.
 */
package com.lorlezo.android.foundation;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import com.lorlezo.android.card.CardListActivity_;
import com.lorlezo.android.center.VoucherCenterActivity_;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.config.NetworkInterface;
import com.lorlezo.android.activity.PodHotelNewDetailActivity_;
import com.lorlezo.android.hotel.HotelListActivity_;
import com.lorlezo.android.location.MyLocation;
import com.lorlezo.android.login.LoginSkippingWay;
import com.lorlezo.android.login.LoginState;
import com.lorlezo.android.member.IntegralMallActivity_;
import com.lorlezo.android.member.MyWebTicketActivity_;
import com.lorlezo.android.member.SignInActivity_;
import com.lorlezo.android.myInfo.MoreSettingActivity_;
import com.lorlezo.android.order.HotelOrderListActivity_;
import com.lorlezo.android.utils.PodinnDefault;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Set;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.json.JSONObject;

/**
 * 处理url链接跳转
 */
@EBean
public class WebSkippingWay {
    /**
     * Injected by AndroidAnnotations. outUrlStart and closePage cast it to PodinnActivity, so this
     * bean must be created from that kind of activity.
     */
    @RootContext
    Context context;
    @Bean
    MyLocation location;
    @Bean
    LoginState loginState;
    @Bean
    LoginSkippingWay loginSkippingWay;

    /**
     * The fields below hold the last values passed to set and stay until the next call, so
     * outUrlStart always acts on the most recent set call.
     */
    private boolean isLogin;
    private int urlType = 0;
    private int viewType = 0;
    private String link = "";
    private String title = "";
    private String info = "";

    public void set(boolean isLogin,int urlType,int viewType,String link,String title,String info){
        this.isLogin= isLogin;
        this.urlType =urlType;
        this.viewType = viewType;
        this.link = link;
        this.title = title;
        this.info = info;
    }

    /**
     * Order of checks: login first, then urlType, then viewType when urlType is 2. An urlType
     * other than 1, 2 or 3, or a viewType with no case, starts no screen, yet pushInAnimation
     * still runs at the end.
     */
    public void outUrlStart() {
        Log.e("OnBannerClick", "bean: " + title);
        if(!isLogin){
            loginSkippingWay.UIWithConfig();
            loginSkippingWay.loginAuth();
        }else {
            if (urlType == 3) {
                // Only an entry titled exactly 积分捐赠 takes the donation path, which builds its own
                // URL and ignores link.
                if (title.equals("积分捐赠")) {
                    requestIntegral();
                } else {
                    HttpShowActivity_.intent(context).title(title).link(link).start();
                }

            } else if (urlType == 1) {
                HttpShowActivity_.intent(context).title(title).link(link).info(info).start();
            } else if (urlType == 2) {
                // Each case maps a viewType code straight to a native screen. Cases 18, 19 and 21
                // first build a server URL instead of opening a fixed screen.
                switch (viewType) {
                    case 11:
                        HotelOrderListActivity_.intent(context).start();
                        break;
                    case 2:
                        CardListActivity_.intent(context).start();
                        break;

                    case 7:
                        MoreSettingActivity_.intent(context).start();
                        break;
                    case 15:
                        VoucherCenterActivity_.intent(context).start();
                        break;
                    case 16:
                        HotelListActivity_.intent(context).start();
                        break;
                    case 17:
                        SignInActivity_.intent(context).start();
                        break;
                    case 18:
                        requestTravel();
                        break;
                    case 19:
                        String url = NetworkInterface.base + MethodName.COUPONCENTER;
                        MyWebTicketActivity_.intent(context).url(url).start();
                        break;
                    case 20:
                        IntegralMallActivity_.intent(context).start();
                        break;
                    case 21:
                        // guestId comes from memberBean here, while requestTravel reads it from
                        // cardBean. It is appended straight after NEWINTRGRA with no separator
                        // added.
                        String guestId = MyMember.memberBean.getGuestId();
                        String url1 = NetworkInterface.base + MethodName.NEWINTRGRA + guestId;
                        HttpShowActivity_.intent(context).title(title).link(url1).isShare(true).start();

                }
            }
        }
        ((PodinnActivity)context).pushInAnimation();
    }


    /**
     * 拦截Hybrid跳转URL
     * **/
    public void webHost(Uri uri,WebView webView){
        // path comes from the URI, and only the first branch whose name appears in it runs. A path
        // containing none of them does nothing.
        if(uri==null)return;
        String path = uri.getPath();
        //参数
        JSONObject jsonObject = getParams(uri);
        //跳转界面
        if(path.contains("gotoActivity")){
            // Each navigation branch needs a parsed params object and returns silently when
            // getParams gave null.
            if(jsonObject==null)return;
            String title = jsonObject.optString("title");
            String url = jsonObject.optString("url");
            HttpShowActivity_.intent(context).title(title).link(url).start();
        }
        //跳转酒店列表
        else if(path.contains("gotoHotelList")){
            if(jsonObject==null)return;
            HashMap<String,String> city = PodinnDefault.getLocationCity(context);
            // The fallbacks from the saved location city apply only when the key is absent from
            // params. For example, {"brandList":"A"} opens the list for the stored city with brand
            // "A".
            String cityName = jsonObject.optString("cityName",city.get("cityName"));
            String cityCode = jsonObject.optString("cityCode",city.get("cityID"));
            String brandList = jsonObject.optString("brandList","");
            HotelListActivity_.intent(context).httpId(cityCode).httpName(cityName).brand(brandList).start();

        }
        //跳转酒店详细
        else if(path.contains("gotoHotelDetail")){
            if(jsonObject==null)return;
            String hotelCode = jsonObject.optString("hotelCode");
            PodHotelNewDetailActivity_.intent(context).hotelCode(hotelCode).start();
        }else if(path.contains("canGoBack")){
            if(webView==null)return;
            if(jsonObject==null)return;
            // Only callback names made of word characters, '$' and '.' are accepted, such as
            // "app.onBack". Any other value, including an empty one, produces no javascript: call.
            if(!jsonObject.optString("jsCallback").matches("[\\w$.]+"))return;
            boolean canGoBack = webView.canGoBack();
            // For a callback "cb" this loads javascript:cb({"canGoBack":true}), which hands the
            // result back to the page.
            String url = "javascript:"+jsonObject.optString("jsCallback")+"({\"canGoBack\":"+ canGoBack+"})";
            webView.loadUrl(url);
        }else if(path.contains("goBack")){
            if(webView==null)return;
            // Does nothing when there is no history to go back to.
            if(webView.canGoBack()){
                webView.goBack();
            }
        }else if(path.contains("canGoForward")){
            if(webView==null)return;
            if(jsonObject==null) return;
            if(!jsonObject.optString("jsCallback").matches("[\\w$.]+"))return;
            boolean canGoForward = webView.canGoForward();
            String url = "javascript:"+jsonObject.optString("jsCallback")+"({\"canGoForward\":"+ canGoForward+"})";
            webView.loadUrl(url);
        }else if(path.contains("goForward")){
            if(webView==null)return;
            // Does nothing when there is nothing to go forward to.
            if(webView.canGoForward()){
                webView.goForward();
            }
        }else if(path.contains("closePage")){
            ((PodinnActivity)context).finish();
        }


    }



    /***
     * 积分捐赠
     */
    private void requestIntegral() {

        // The query is appended straight after base plus DONATION, with no '?' or '&' added here,
        // so DONATION must already end where parameters can follow.
        String url0 = NetworkInterface.base;
        String DONATION = MethodName.DONATION;
        String url = url0 + DONATION;
        String userName = MyMember.memberBean.getRealName();
        // Percent-encodes the real name but leaves the listed characters as they are. Card fields
        // are appended unencoded.
        userName = Uri.encode(userName, "-![.:/,%?&=]");
        String pmsCardId = MyMember.cardBean.getPmsCardId();
        String pmsCardNo = MyMember.cardBean.getPmsCardNo();
        StringBuffer urlBuf = new StringBuffer(url).append("userName=").append(userName).append("&pmsCardId=").append(pmsCardId).append("&pmsCardNo=").append(pmsCardNo);
        url = urlBuf.toString();
        // isFrom(true) marks this page for HttpShowActivity_, unlike the other openings in this
        // class.
        HttpShowActivity_.intent(context).title(title).link(url).isFrom(true).start();

    }

    private void requestTravel() {
        String travelUrl = MethodName.CAOCAO;
        String guestId = MyMember.cardBean.getGuestId();
        String mobile = MyMember.memberBean.getMobile();
        // Builds a GET URL from the guest, their mobile number and the current coordinates from
        // the injected MyLocation, in longitude-then-latitude order.
        StringBuffer urlBuf = new StringBuffer(travelUrl).append("guestId=").append(guestId).append("&mobile=").append(mobile).
                append("&startLg=").append(location.getLongitude()).append("&startLt=").append(location.getLatitude());

        // Uses the shared HttpsGetThread instance and its single callback slot.
        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(urlBuf.toString());
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                // The response body itself is used as the page link, so the server is expected to
                // return a URL string.
                HttpShowActivity_.intent(context).title(title).link(result).start();
            }

            @Override
            public void fail(int code, String msg) {

            }
        });

    }

    /**
     * 获取JSOn参数
     * **/
    public JSONObject getParams(Uri uri){
        // Stays null when there is no query, no key containing "params", or when decoding or JSON
        // parsing throws.
        JSONObject jsonObject = null;
        try {
            Set<String> param = uri.getQueryParameterNames();
            if(param.size()>0){
                for(String key:param){
                    // Matches any key containing "params". If several match, the last one iterated
                    // wins.
                    if(key.contains("params")){
                        String data = uri.getQueryParameter(key);
                        // getQueryParameter already decodes once, and this decodes again. For
                        // example, a stored value of %257B first becomes %7B and then "{".
                        String decode = URLDecoder.decode(data,"UTF-8");
                        jsonObject = new JSONObject(decode);
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }




}
