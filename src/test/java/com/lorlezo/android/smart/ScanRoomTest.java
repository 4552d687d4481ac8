/*
 * Feeds a decoded room QR code to the capture screen without a camera. It then checks that the
 * main screen opens room control for that room, with no member signed in.
 */
package com.lorlezo.android.smart;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.lorlezo.android.Start;
import com.lorlezo.android.discover.Discover;
import com.melsator.activty.MipcaActivityCapture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** 扫码开房间：扫码界面解出房间二维码（未登录），主界面向房控网关取这间房，打开房间控制 */
@RunWith(RobolectricTestRunner.class)
public class ScanRoomTest {

    @Test
    public void scannedRoomCodeOpensTheRoom() throws Exception {
        Activity main = Start.toMainScreen();
        // setup() creates, starts and resumes the capture screen, so it is live when handleDecode
        // is called directly with a QR_CODE Result whose text is the room's JSON.
        MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class,
                new Intent(main, MipcaActivityCapture.class)).setup().get();
        capture.handleDecode(new Result("{\"solutionFlag\":1,\"ver\":\"3\",\"unitNo\":\"0571002\",\"houseNo\":\"3608\","
                + "\"mobilePhone\":\"13912345678\",\"unitIP\":\"127.0.0.1\",\"secretKey\":\"k3608\",\"keyId\":\"1\"}",
                null, null, BarcodeFormat.QR_CODE), null);
        // The capture screen must finish right after decoding; room control is looked for on the
        // main screen only after settle.
        assertTrue(capture.isFinishing());
        Start.settle(2000);
        Activity control = Discover.next(main);
        Start.settle(1000);
        List<String> texts = Start.visibleTexts(control.getWindow().getDecorView(), new ArrayList<String>());
        // The welcome text must carry the houseNo from the code, 3608.
        assertTrue(texts.toString(), texts.contains("欢迎入住3608") && texts.contains("空调"));
    }
}
