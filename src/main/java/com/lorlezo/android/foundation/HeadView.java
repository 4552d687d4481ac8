/*
 * Provides a shared title bar for activities: a title plus many optional buttons, each found by id
 * in head_view_layout. Hosting screens reveal or hide the buttons they need through the public
 * show/hide methods. Three buttons have click handlers: back, register and map. It keeps a
 * reference to the hosting context cast to Activity, so it must be created from an Activity; back
 * additionally needs a PodinnActivity. The view fields are filled and clicks wired by the
 * HeadView_ subclass after inflation.
 */
package com.lorlezo.android.foundation;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.login.PodRegisterActivity_;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.head_view_layout)
public class HeadView extends RelativeLayout {

    @ViewById
    TextView title;

    Activity mActivity;

    /**
     * Filled by id after inflation; any id missing from the layout leaves its field null, and the
     * setGone calls below are passed these fields as they are.
     */
    @ViewById
    View map, message, setup, tel, resetting, recharge, register, logOut, back, close, rule, integralForm, surrounding, cash, add, chooseContact, addFen, allOrder,onTheRoadCityButton,searchList,scanBt;

    /**
     * Unlike the other helpers, this sets visibility directly rather than going through
     * ViewUtils.setGone.
     */
    public void showScanBt(){
        scanBt.setVisibility(VISIBLE);
    }

    public HeadView(Context context) {
        super(context);
        // The cast throws ClassCastException if the view is built with a non-Activity context such
        // as the application context.
        mActivity = (Activity) context;
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = (Activity) context;

    }

    public void setTitle(String str) {
        title.setText(str);
    }

    @Click
    void map() {

    }

    @Click
    void back() {

        // Finishes the host, then applies its pullOutAnimation. The second cast fails unless the
        // host extends PodinnActivity.
        mActivity.finish();
        ((PodinnActivity)mActivity).pullOutAnimation();
    }

    @Click
    void register() {
        // Opens the registration screen from the hosting activity.
        PodRegisterActivity_.intent(mActivity).start();
    }

    public void hideCallShowOnTheRoadCityButton() {
        ViewUtils.setGone(onTheRoadCityButton,false);
    }

    public void hideCallShowSurrounding() {
        // Swaps the map button for the surrounding button. These methods pass true to setGone to
        // remove a view and false to reveal it, the same pairing showTel and hideTel use.
        ViewUtils.setGone(map,true);
        ViewUtils.setGone(surrounding,false);
    }

    public void showTel(){
        ViewUtils.setGone(tel,false);
    }

    public void hideTel(){
        ViewUtils.setGone(tel,true);
    }

    public void hideCallShowRegister() {
        ViewUtils.setGone(register,false);
    }

    public void hideCallAndRegister() {
        ViewUtils.setGone(register,true);
    }

    public void hideCallShowAddFen() {
        ViewUtils.setGone(addFen,false);
    }

    public void hideCallShowAllOrder() {
        ViewUtils.setGone(allOrder,false);
    }

    public void hideCallShowAdd() {
        ViewUtils.setGone(add,false);
    }

    public void hideCallShowSearchList() {
        ViewUtils.setGone(searchList,false);
    }

    public void hideCallShowChooseContact() {
        ViewUtils.setGone(chooseContact,false);
    }

    public void hideCallShowCash() {
        ViewUtils.setGone(cash,false);
    }

    public void hideCallShowRule() {
        ViewUtils.setGone(rule,false);
    }

    public void hideCallShowIntegralForm() {
        ViewUtils.setGone(integralForm,false);
    }

    /**
     * Replaces back with logOut, for screens where leaving happens by logging out.
     */
    public void hideBackAndCallShowLogOut() {

        ViewUtils.setGone(back,true);
        ViewUtils.setGone(logOut,false);
    }

    public void showMessage(){
        ViewUtils.setGone(message,false);
    }

    /**
     * Has the same effect as hideBack: only the back button is removed.
     */
    public void hideBackAndCall(){
        ViewUtils.setGone(back,true);
    }

    public void hideBack(){
        ViewUtils.setGone(back,true);
    }

    public void hideRegisterShowCall(){
        ViewUtils.setGone(register,true);
    }

    public void hideCallShowResetting(){
        ViewUtils.setGone(resetting,false);
    }
    public void hideCallShowRecharge(){

        ViewUtils.setGone(recharge,false);
    }
}
