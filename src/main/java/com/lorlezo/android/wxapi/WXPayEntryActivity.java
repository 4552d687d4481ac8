/*
 * Receives WeChat SDK responses for both payment and login. onCreate and onNewIntent pass the
 * incoming intent to the SDK, which calls back onResp. For a successful payment onResp posts
 * PayCompleteEvent; for a successful login it posts WeChatLoginEvent carrying the authorization
 * code. Other outcomes only show a toast, or nothing for unlisted error codes, and every response
 * closes the activity.
 */
package com.lorlezo.android.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.payment.PayCompleteEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信支付
 */
public class WXPayEntryActivity extends PodinnActivity implements IWXAPIEventHandler {

    /**
     * Used both to create the API object and to register the app, so both calls must share the
     * same id.
     */
    private final static String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this, APP_ID, true);
        iwxapi.registerApp(APP_ID);
        // Dispatches the launching intent to onReq or onResp with this activity as the handler.
        iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that a later getIntent returns the newest one and not the
        // launch intent.
        setIntent(intent);
        iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {

        // Only pay and auth responses are handled; any other type falls through straight to
        // finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            //支付
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();

                    EventBus.getDefault().post(new PayCompleteEvent());
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(this, "已取消支付", Toast.LENGTH_LONG).show();
                    break;
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            //登录
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // The cast holds because this branch runs only for COMMAND_SENDAUTH responses.
                    String code = ((SendAuth.Resp) resp).code;
                    Toast.makeText(this, "登录成功", Toast.LENGTH_LONG).show();
                    EventBus.getDefault().post(new WeChatLoginEvent(code));
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Toast.makeText(this, "已拒绝授权", Toast.LENGTH_LONG).show();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(this, "取消登录", Toast.LENGTH_LONG).show();
                    break;
            }
        }
        // Runs for every response, whether handled or not, so the activity never stays open after
        // a callback.
        finish();
    }
}
