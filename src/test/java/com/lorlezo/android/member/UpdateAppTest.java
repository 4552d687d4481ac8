/*
 * Drives the app's update flow end to end under Robolectric. The main screen's startup check
 * leaves a forced-update state. The settings list's check-update item then shows the release-notes
 * dialog, and choosing download starts UpdateService. Robolectric only records started services,
 * so the test runs that service itself. It then reads the notification the service posts to get
 * the install intent and the downloaded package on disk.
 */
package com.lorlezo.android.member;

import static com.lorlezo.android.member.MeTabTest.click;
import static com.lorlezo.android.member.MeTabTest.dialogText;
import static com.lorlezo.android.member.MeTabTest.open;
import static com.lorlezo.android.member.MeTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.Start;
import com.lorlezo.android.activity.MyMoreActivity_;
import com.lorlezo.android.beans.UpdateAPKBean;
import com.lorlezo.android.webservice.UpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.zip.ZipFile;

/** 检查更新：启动时查到新版本，设置里点“检查更新”，对话框点下载，下载服务取回安装包并请求安装 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppTest {

    @Test
    public void downloadNewVersionAndAskToInstall() throws Exception {
        Activity main = Start.toMainScreen();
        until(() -> "2".equals(UpdateAPKBean.UPDATE_STATE)); // 未标版本号的应用低于最低版本：强制更新
        Activity settings = open(MyMoreActivity_.intent(main).get());
        ListView list = (ListView) settings.findViewById(R.id.myMoreSettingList);
        // Position 4 of the settings list is the check-update entry; the same number is passed as
        // both position and row id, as a real tap would give.
        list.performItemClick(list.getChildAt(4), 4, 4);
        assertTrue(dialogText(), dialogText().contains("修复已知问题"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载");

        // getNextStartedService takes the intent that the download button passed to startService,
        // and its component shows that the button targeted UpdateService.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        // The service is built with the captured intent and onStartCommand is called by hand with
        // flags 0 and start id 1, because Robolectric does not run it.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        final NotificationManager nm = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        // The wait needs both exactly one notification and a content intent on it, so a
        // notification posted without a tap action does not end the wait.
        until(() -> shadowOf(nm).getAllNotifications().size() == 1
                && shadowOf(nm).getAllNotifications().get(0).contentIntent != null);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        Intent install = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent's data is a file path; opening it as a zip shows a real archive was written,
        // and try-with-resources closes it. Its version.txt entry must begin with a first line of
        // 1.
        try (ZipFile apk = new ZipFile(new File(install.getData().getPath()))) {
            assertTrue(new String(apk.getInputStream(apk.getEntry("version.txt")).readAllBytes(), "UTF-8").startsWith("1\n"));
        }
    }
}
