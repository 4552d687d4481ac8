/*
 * Signs in through the login screen, then builds intents the way callers do, with the extras each
 * generated builder takes, for a fixed list of screens. It adds every manifest activity whose
 * generated IntentBuilder_ declares no extra setter and is not already listed. Each screen is
 * launched through Robolectric, settled, and torn down, and any throwable is recorded instead of
 * stopping the loop. The test passes only if nothing was recorded. A second test opens the circle
 * screen, waits for hot posts, then jumps to the third tab. Two helpers find a tab fragment's view
 * by class and count its list rows without headers and footers.
 */
package com.lorlezo.android.member;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lorlezo.android.R;
import com.lorlezo.android.Start;
import com.lorlezo.android.activity.DynamicCircleActivity_;
import com.lorlezo.android.brandPage.ApartmentBrandActivity_;
import com.lorlezo.android.brandPage.FashionBrandActivity_;
import com.lorlezo.android.brandPage.QualityBrandActivity_;
import com.lorlezo.android.card.CardDetailActivity_;
import com.lorlezo.android.card.CardListActivity_;
import com.lorlezo.android.card.CardReChargeActivity_;
import com.lorlezo.android.card.ReChargeMoneyActivity_;
import com.lorlezo.android.center.VoucherCenterActivity_;
import com.lorlezo.android.center.VoucherOrderListActivity_;
import com.lorlezo.android.cityList.CityListActivity_;
import com.lorlezo.android.commodity.CommodityDetailActivity_;
import com.lorlezo.android.commodity.CommodityListActivity_;
import com.lorlezo.android.commodity.DelayedCouponBean;
import com.lorlezo.android.commodity.RecommendBean;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.config.NetworkInterface;
import com.lorlezo.android.foundation.CalendarActivity_;
import com.lorlezo.android.foundation.HttpShowActivity_;
import com.lorlezo.android.foundation.TimerMsgDialog_;
import com.lorlezo.android.fragment.PodHotelArroundFragment;
import com.lorlezo.android.fragment.PodHotelHotFragment;
import com.lorlezo.android.hotel.CouponAppletDialog_;
import com.lorlezo.android.hotel.HotelDetailBean;
import com.lorlezo.android.hotel.HotelDetailInfoActivity_;
import com.lorlezo.android.hotel.HotelListActivity_;
import com.lorlezo.android.hotel.HotelListMapActivity_;
import com.lorlezo.android.hotel.HotelRoomBean;
import com.lorlezo.android.hotel.HotelSearchActivity_;
import com.lorlezo.android.hotel.PodHotelRoomDetailActivity_;
import com.lorlezo.android.hourRoom.HourRoomBean;
import com.lorlezo.android.hourRoom.HourRoomDetailActivity_;
import com.lorlezo.android.login.PhoneCodeLoginActivity_;
import com.lorlezo.android.login.PodLogInActivity_;
import com.lorlezo.android.login.PodRegisterActivity_;
import com.lorlezo.android.login.RetrievePassWordActivity_;
import com.lorlezo.android.login.ScanRegisteredActivity_;
import com.lorlezo.android.login.WebUtilActivity_;
import com.lorlezo.android.myInfo.FeedbackActivity_;
import com.lorlezo.android.myInfo.MoreSettingActivity_;
import com.lorlezo.android.myInfo.PersonalInfoActivity_;
import com.lorlezo.android.myInfo.PrintInvoiceActivity_;
import com.lorlezo.android.order.HotelOrderDetailActivity_;
import com.lorlezo.android.order.HotelOrderListActivity_;
import com.lorlezo.android.order.HourHotelOrderDetailActivity_;
import com.lorlezo.android.order.OldHotelOrderDetailActivity_;
import com.lorlezo.android.order.OrderDetailBean;
import com.lorlezo.android.order.RoomSelectionActivity_;
import com.lorlezo.android.payment.ChoosePayWayActivity_;
import com.lorlezo.android.payment.OrderPayActivity_;
import com.lorlezo.android.payment.PayCardActivity_;
import com.lorlezo.android.payment.PaySuccessActivity_;
import com.lorlezo.android.payment.PayWayItemBean;
import com.lorlezo.android.submitOrder.DelayedCouponListActivity_;
import com.lorlezo.android.submitOrder.HotelHourOrderSubmitActivity_;
import com.lorlezo.android.submitOrder.HotelOrderSubmitActivity_;
import com.lorlezo.android.submitOrder.HotelOrderSuccessActivity_;
import com.lorlezo.android.submitOrder.HotelOrderWeekPricesActivity_;
import com.lorlezo.android.submitOrder.OrderSubmitBean;
import com.lorlezo.android.submitOrder.VouchListActivity_;
import com.lorlezo.android.wapservice.MethodName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新版的界面：本程序没有它们的位置（README），但它们在构建和清单里。两个版本各自登录之后（本程序的 SOAP 登录，
 * 新版的 REST 登录），每个都像它的调用者那样打开（`_` 的 intent 和调用者给的 extra），不抛异常；清单里其余不带 extra 的界面也一样。
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {

    @Test
    public void otherVersionScreensOpenAfterTheirSignIn() throws Exception {
        Activity a = MeTabTest.signedInMeTab();
        final Activity login = MeTabTest.open(PodLogInActivity_.intent(a).get());
        // The credentials are typed only after switchButton is clicked, so they go into the form
        // that switch leaves on screen.
        login.findViewById(R.id.switchButton).performClick();
        MeTabTest.set(login, R.id.userNameEditText, "13800000001");
        MeTabTest.set(login, R.id.wordEditText, "123456");
        login.findViewById(R.id.agreePrivacyBtn).performClick();
        login.findViewById(R.id.loginButton).performClick();
        // Login finishes its activity on success. The card-number check then shows that the
        // signed-in member is stored in MyMember.cardBean, which many of the intents below read.
        MeTabTest.until(login::isFinishing);
        assertEquals("PD100001", MyMember.cardBean.getCardNo());

        // Gson's fromJson(String) reads leniently, so these unquoted names and single-quoted
        // values parse. Fields that are left out keep their defaults.
        Gson gson = new Gson();
        OrderSubmitBean submit = gson.fromJson("{hotelCode:'H0571001',hotelName:'布丁酒店(杭州西湖店)',checkInTime:'08:00-20:00',"
                + "roomType:'DB',roomTypeName:'大床房',activityCode:'',minPrice:139,rack:'199',hour:4,cardNo:'PD100001',mobile:'13800000001',guestId:'" + MyMember.cardBean.getGuestId() + "'}", OrderSubmitBean.class);
        OrderDetailBean order = gson.fromJson("{orderNo:'PD20240101001',hotelCode:'H0571001',hotelName:'布丁酒店(杭州西湖店)',roomTypeName:'大床房',activityCode:'',"
                + "inDate:'2024-01-01',outDate:'2024-01-02',hotelCost:139,roomCount:1,nightCount:1}", OrderDetailBean.class);
        // Each entry comes from the screen's generated `_` builder, and get() yields an
        // explicit-component intent. The scan and the launch loop below both rely on
        // getComponent() being non-null.
        List<Intent> screens = new ArrayList<>(Arrays.asList(
                CardDetailActivity_.intent(a).cardsBean(MyMember.cardBean).get(),
                PhoneCodeLoginActivity_.intent(a).get(),
                com.lorlezo.android.member.ExpensesDetailsActivity_.intent(a).pmsCardId(MyMember.cardBean.getPmsCardId()).get(),
                com.lorlezo.android.member.IntegralFormListActivity_.intent(a).get(),
                com.lorlezo.android.member.MyIntegralListActivity_.intent(a).get(),
                com.lorlezo.android.member.MyWalletActivity_.intent(a).get(),
                com.lorlezo.android.member.SignInActivity_.intent(a).get(),
                FashionBrandActivity_.intent(a).brand(5).mIsEqualCity(true).get(),
                QualityBrandActivity_.intent(a).brand(3).mIsEqualCity(true).get(),
                ApartmentBrandActivity_.intent(a).brand(2).mIsEqualCity(true).get(),
                CouponAppletDialog_.intent(a).get(),
                MoreSettingActivity_.intent(a).get(),
                FeedbackActivity_.intent(a).get(),
                PersonalInfoActivity_.intent(a).get(),
                PrintInvoiceActivity_.intent(a).title("查看发票").link(NetworkInterface.base + MethodName.EXAMINEINVOICE + "guestId=" + MyMember.cardBean.getGuestId()).get(),
                IntegralMallActivity_.intent(a).get(),
                MyWebTicketActivity_.intent(a).get(),
                CardListActivity_.intent(a).pmsCardNo(MyMember.cardBean.getPmsCardNo()).get(),
                CardReChargeActivity_.intent(a).cardsBean(MyMember.cardBean).price("500").get(),
                ReChargeMoneyActivity_.intent(a).selectedMoney(500).get(),
                VoucherCenterActivity_.intent(a).get(),
                VoucherOrderListActivity_.intent(a).get(),
                HotelOrderListActivity_.intent(a).get(),
                HotelOrderDetailActivity_.intent(a).orderID(order.getOrderNo()).get(),
                HourHotelOrderDetailActivity_.intent(a).orderID(order.getOrderNo()).get(),
                OldHotelOrderDetailActivity_.intent(a).orderID(order.getOrderNo()).get(),
                RoomSelectionActivity_.intent(a).title("文字选房").link(NetworkInterface.base + MethodName.ROOMPAGE + "orderNo=" + order.getOrderNo()).get(),
                ChoosePayWayActivity_.intent(a).payWayItemBeans(new ArrayList<>(Arrays.asList(
                        gson.fromJson("{payWayName:'储值卡',payWayType:'3'}", PayWayItemBean.class)))).selectSortId(0).get(),
                OrderPayActivity_.intent(a).isHour(false).orderDetailBean(order).get(),
                PayCardActivity_.intent(a).payMoney("139.0").orderNo(order.getOrderNo()).payWay("3").cardBean(MyMember.cardBean).get(),
                PaySuccessActivity_.intent(a).isHour(false).isOrder(true).payMoney(139).payName("储值卡").orderNo(order.getOrderNo()).get(),
                HotelHourOrderSubmitActivity_.intent(a).submitBean(submit).get(),
                HotelOrderSubmitActivity_.intent(a).submitBean(submit).get(),
                DelayedCouponListActivity_.intent(a).coupon(new DelayedCouponBean()).submitBean(submit).get(),
                HotelOrderWeekPricesActivity_.intent(a).submitBean(submit).memv("").userRooms(1).get(),
                VouchListActivity_.intent(a).submitBean(submit).totalRack(199).voucherNo("").get(),
                HotelOrderSuccessActivity_.intent(a).orderNo(order.getOrderNo()).get(),
                CommodityListActivity_.intent(a).recommend(new ArrayList<RecommendBean>()).submitBean(submit).get(),
                CommodityDetailActivity_.intent(a).commodityID(1).count(1).get(),
                HotelListActivity_.intent(a).isEqualCity(true).isLocationSuccess(false).get(),
                HotelListMapActivity_.intent(a).hotelPoints(new ArrayList<>()).whetherHour(false).brand("").cityId("330100").get(),
                HotelSearchActivity_.intent(a).get(),
                CityListActivity_.intent(a).localCity("杭州").get(),
                CalendarActivity_.intent(a).isHour(true).get(),
                HotelDetailInfoActivity_.intent(a).hotelDetailBean(gson.fromJson("{code:'H0571001',hotelDes:'布丁酒店(杭州西湖店)',phone:'0571-88880001'}", HotelDetailBean.class)).get(),
                PodHotelRoomDetailActivity_.intent(a).hotelRoomBean(gson.fromJson("{roomType:'DB',roomDescript:'大床房',roomPic:'',detailPicture:[]}", HotelRoomBean.class)).get(),
                HourRoomDetailActivity_.intent(a).hourRoomBean(gson.fromJson("{roomType:'DB',roomDescription:'大床房',hour:4}", HourRoomBean.class)).get(),
                HttpShowActivity_.intent(a).title("会员手册").link(NetworkInterface.memberHandBook).isShare(false).get(),
                TimerMsgDialog_.intent(a).msg(new String[] {"礼包领取成功，<br>", "s秒后自动跳转至微信小程序"}).countdown(3).pageMark(1).get(),
                PodRegisterActivity_.intent(a).get(),
                RetrievePassWordActivity_.intent(a).get(),
                ScanRegisteredActivity_.intent(a).get(),
                WebUtilActivity_.intent(a).get()));
        // 清单里其余的界面，`_` 的 intent 不带 extra 的，调用者就这样打开它们
        List<String> listed = new ArrayList<>();
        // These class names keep the manifest scan from adding a screen a second time without the
        // extras it was given here.
        for (Intent screen : screens) {
            listed.add(screen.getComponent().getClassName());
        }
        // GET_ACTIVITIES makes the package info carry every activity declared in the manifest.
        for (ActivityInfo info : a.getPackageManager().getPackageInfo(a.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            try {
                // A generated screen has a nested class named IntentBuilder_. For other activities
                // forName throws, and the catch below skips them.
                Class<?> builder = Class.forName(info.name + "$IntentBuilder_");
                boolean extras = false;
                // Extra setters return the builder itself for chaining. A builder whose declared
                // methods return only other types, such as an intent, counts as having no extras.
                // getDeclaredMethods leaves inherited methods out, so base-class builder methods
                // never count.
                for (Method m : builder.getDeclaredMethods()) {
                    extras |= m.getReturnType() == builder;
                }
                // Only screens that callers open without extras are added, as a bare intent naming
                // the class.
                if (!extras && !listed.contains(info.name)) {
                    screens.add(new Intent().setClassName(a, info.name));
                }
            } catch (ClassNotFoundException notGenerated) {
                // 不是 AndroidAnnotations 的界面
            }
        }
        // Failures are gathered as "ShortName: throwable" so that one run reports every failing
        // screen.
        List<String> thrown = new ArrayList<>();
        for (Intent screen : screens) {
            try {
                // setup() runs create, start, postCreate, resume and makes the window visible, so
                // most lifecycle code in each screen is exercised.
                ActivityController<? extends Activity> opened = Robolectric.buildActivity(
                        Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen).setup();
                // Settling lets work the screen starts on opening run inside the try, so its
                // errors are caught for this screen.
                Start.settle(300);
                opened.pause().stop().destroy(); // 关掉，别让它还收着后面测试的事件
            } catch (Throwable t) {
                // Catching Throwable also records errors, including the ClassNotFoundException
                // from forName. The loop then moves on to the next screen.
                thrown.add(screen.getComponent().getShortClassName() + ": " + t);
            }
        }
        // Comparing with an empty list puts the failure list in the assertion message.
        assertEquals(new ArrayList<String>(), thrown);
    }

    /** 动态圈（只有没放进主界面的 HomePageFragment 打开它）：打开就列出热门动态；直接点第三个标签“附近”，它加载，没定位就说没有动态 */
    @Test
    public void theCircleListsHotPostsAndLoadsTheNearbyTabPickedDirectly() throws Exception {
        // The circle screen is reached by an explicit intent to DynamicCircleActivity_, with no
        // extras.
        Activity a = MeTabTest.signedInMeTab();
        final FragmentActivity circle = (FragmentActivity) MeTabTest.open(new Intent(a, DynamicCircleActivity_.class));
        // The hot tab counts as loaded only when its list shows at least one row beyond headers
        // and footers.
        MeTabTest.until(() -> shownPosts(circle, PodHotelHotFragment.class) > 0);
        ((ViewPager) circle.findViewById(R.id.pager)).setCurrentItem(2);
        // The pager may not have created the nearby fragment yet, so the null check runs first,
        // then noDataCue must become visible.
        MeTabTest.until(() -> circleTab(circle, PodHotelArroundFragment.class) != null
                && circleTab(circle, PodHotelArroundFragment.class).findViewById(R.id.noDataCue).getVisibility() == View.VISIBLE);
        // No location means no nearby posts, so only headers and footers may remain in the
        // adapter.
        assertEquals(0, shownPosts(circle, PodHotelArroundFragment.class));
    }

    /**
     * Returns the view of the first added fragment of the given class, or null when none is added.
     * That view itself can still be null before the fragment creates it.
     */
    private static View circleTab(FragmentActivity circle, Class<?> tab) {
        for (Fragment f : circle.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView();
        }
        return null;
    }

    /**
     * Without the tab view or its list the count is 0, so the wait in the caller keeps polling.
     */
    private static int shownPosts(FragmentActivity circle, Class<?> tab) {
        View view = circleTab(circle, tab);
        ListView list = view == null ? null : (ListView) view.findViewById(R.id.xListView);
        // With headers or footers, ListView wraps the adapter and counts them too. For example, an
        // adapter count of 8 with 2 headers and 1 footer gives 5 posts.
        return list == null || list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
