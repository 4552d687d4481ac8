/*
 * Signs in as a second member, changes the nickname and signature through the profile screen, and
 * checks that the Me tab shows the new nickname. It then replaces the avatar by answering the
 * album and crop requests by hand. The album reply is a content-resolver cursor that points at a
 * JPEG the test writes into the cache directory. Reading the avatar request before and after shows
 * the stored avatar changing.
 */
package com.lorlezo.android.member;

import static com.lorlezo.android.member.MeTabTest.dialogText;
import static com.lorlezo.android.member.MeTabTest.open;
import static com.lorlezo.android.member.MeTabTest.set;
import static com.lorlezo.android.member.MeTabTest.texts;
import static com.lorlezo.android.member.MeTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.MyHomeInfoActivity_;
import com.lorlezo.android.request.BetMobileImgRequest;
import com.lorlezo.android.webservice.WebServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** 个人资料：改昵称和签名（“我的”页随之变），从相册选照片换头像 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void changeNicknameAndAvatar() throws Exception {
        final Activity main = MeTabTest.signedInAs("13800000002");
        ((GridView) main.findViewById(R.id.myinfoList)).performItemClick(null, 0, 0); // 个人资料
        // Kept as a controller, unlike the other screens, so the test can destroy it explicitly at
        // the end.
        ActivityController<MyHomeInfoActivity_> infoScreen = Robolectric.buildActivity(MyHomeInfoActivity_.class, shadowOf(main).getNextStartedActivity()).setup();
        Activity info = infoScreen.get();
        ((ListView) info.findViewById(R.id.moreList)).performItemClick(null, 2, 2); // 修改个人资料
        final Activity change = open(shadowOf(info).getNextStartedActivity());
        set(change, R.id.nickEditText, "");
        // An empty nickname is refused with a dialog, and the edit screen stays open for the next
        // attempt.
        change.findViewById(R.id.sureButton).performClick();
        assertTrue(dialogText().contains("昵称不能为空"));
        set(change, R.id.nickEditText, "丁丁当当");
        set(change, R.id.signEditText, "爱住布丁");
        change.findViewById(R.id.sureButton).performClick();
        // Waits both for the edit screen to close and for the Me tab to show the new name, since
        // the tab updates separately from the finish.
        until(() -> change.isFinishing() && texts(main).contains("丁丁当当"));
        assertTrue(ShadowToast.showedToast("修改成功"));
        assertTrue(texts(main).toString(), texts(main).contains("丁丁当当"));

        // Sends the avatar request directly through WebServiceUtil to read the stored avatar
        // without going through a screen.
        assertEquals("NO", WebServiceUtil.executeRequest(new BetMobileImgRequest(null, null)).toString()); // 还没有头像
        final File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // A 120 by 160 bitmap filled with one colour and compressed as JPEG at quality 90 gives
        // the crop screen a real image to decode.
        Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(255, 97, 0));
        // try-with-resources closes the stream, so the file is complete before the album reply
        // points at it.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        info.findViewById(R.id.myPhotoImage).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 相册
        // The album request is taken from the started-for-result record so the same intent can be
        // handed to receiveResult, which matches the reply by that intent.
        Intent album = shadowOf(info).getNextStartedActivityForResult().intent;
        Uri chosen = Uri.parse("content://gallery.example/images/1");
        // The screen resolves the chosen uri through a content query. This cursor returns the file
        // path for every column, so whichever column the code reads, it gets the JPEG.
        shadowOf(info.getContentResolver()).setCursor(chosen, new BaseCursor() { // 相册答复所选照片的文件
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndexOrThrow(String column) { return 0; }
            @Override public String getString(int column) { return picture.getPath(); }
        });
        // Delivering RESULT_OK with the chosen uri as data leads the screen to start its crop
        // activity for result.
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(chosen));
        Intent cropping = shadowOf(info).getNextStartedActivityForResult().intent;
        final Activity crop = open(cropping);
        // Saving sets the crop screen's result intent and finishes it; that result is then passed
        // back to the profile screen as the crop reply.
        crop.findViewById(R.id.save).performClick();
        until(() -> crop.isFinishing());
        shadowOf(info).receiveResult(cropping, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        until(() -> ShadowToast.showedToast("上传头像成功"));
        assertTrue(ShadowToast.showedToast("上传头像成功"));
        String portrait = WebServiceUtil.executeRequest(new BetMobileImgRequest(null, null)).toString();
        // After the upload the stored avatar reply begins with OK and contains the member image
        // path prefix.
        assertTrue(portrait, portrait.startsWith("OK") && portrait.contains("/img/member/200001-"));
        infoScreen.pause().stop().destroy(); // 它的 fragment 不再收以后测试的登录事件（EventBus 跨测试留着）
    }
}
