/*
 * Recharge screen for a member card: it shows the current card's name, number and balance above a
 * grid of recharge amounts, and confirm opens RechargeTermsPopWindow with that card and the tapped
 * amount. The card starts as MyMember.cardBean and is replaced whenever an UpdateCardEvent
 * arrives. The grid first shows six disabled placeholder amounts. ShowListEvent can supply a
 * type-2 entry, and isEnable swaps in that entry's list and enables the grid and button only when
 * the entry is enabled and non-empty. EventBus registration spans onCreate to onDestroy.
 */
package com.lorlezo.android.center;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.card.CardListActivity_;
import com.lorlezo.android.card.CardListBean;
import com.lorlezo.android.card.RechargeTermsPopWindow;
import com.lorlezo.android.card.UpdateCardEvent;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.foundation.BaseFragment;
import com.lorlezo.android.foundation.ShowListEvent;
import com.lorlezo.android.tools.LayoutParamsTool;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class CardRechargeFragment extends BaseFragment {

    @ViewById
    LinearLayout    cardLayout;
    @ViewById
    RelativeLayout  chooseLayout;
    @ViewById
    TextView        cardName;
    @ViewById
    TextView        cardNo;
    @ViewById
    TextView        balance;
    @ViewById
    GridView        gridView;
    @ViewById
    Button          confirm;
    @Bean
    CardRechargeGridAdapter gridAdapter;
    @ViewById
    LinearLayout    layout;

    /**
     * Kept across onCreateView calls so the same inflated view, with its bound widgets, is
     * returned each time.
     */
    private View                rootView;
    private List<CardPriceBean> cardPriceBean = new ArrayList<CardPriceBean>();

    /**
     * Parallel to moneys and read by index 0 to 5 in dummyData, so both arrays must keep at least
     * six entries.
     */
    String[]                    titles     = { "10", "20", "30", "50", "100", "300" };
    String[]                    moneys     = { "10", "20", "30", "50", "100", "300" };

    /**
     * Money string of the tapped grid item; null means no amount is chosen, which confirm() checks
     * and dummyData() restores.
     */
    private String              discount;
    private String              pmsCardNo;

    private CardListBean        cardBean;

    private String              cardTypeName;

    /**
     * Replaces the shown card with the event's card and refreshes the three text views. The event
     * must carry a non-null card, since its getters are called directly.
     */
    public void onEventMainThread(UpdateCardEvent event) {
        Log.e("rowan", "UpdateCardEvent");
        cardBean = event.getCardBean();
        pmsCardNo = cardBean.getPmsCardNo();
        cardTypeName = cardBean.getCardTypeDescription();
        ViewUtils.setGone(cardLayout, false);
        ViewUtils.setGone(chooseLayout, true);
        cardName.setText(cardTypeName);
        cardNo.setText(pmsCardNo);
        balance.setText(cardBean.getBalance());
        isEnable();
    }
    private List<AllRechargeTypeBean> pageList = new ArrayList<AllRechargeTypeBean>();
    private AllRechargeTypeBean rechargeBean;

    /**
     * Keeps the last entry of type 2, because the loop never breaks. An empty list leaves pageList
     * and rechargeBean as they were, yet isEnable still runs.
     */
    public void onEventMainThread(ShowListEvent event) {
        Log.e("rowan", "CardRechargeFragment-ShowListEvent");
        if (event.getPageList().size() > 0) {
            pageList = event.getPageList();

            for (int i = 0; i < pageList.size(); i++) {
                AllRechargeTypeBean bean = pageList.get(i);
                if (bean.getType() == 2) {
                    rechargeBean=bean;
                }
            }

        }
        isEnable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_card_recharge, null);
        }
        // A View can have only one parent, so the cached view is detached from its old container
        // before being returned; adding it again would otherwise throw IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @AfterViews
    void initCardRechargeFragment() {

        ViewUtils.setGone(cardLayout, false);
        ViewUtils.setGone(chooseLayout, true);
        gridView.setAdapter(gridAdapter);

        // MyMember.cardBean must be set before the views are bound, since its getters are called
        // without a null check.
        cardBean = MyMember.cardBean;
        pmsCardNo = cardBean.getPmsCardNo();
        cardNo.setText(pmsCardNo);
        cardName.setText(cardBean.getCardTypeDescription());
        balance.setText(cardBean.getBalance());

        // Loads placeholders with the grid and confirm disabled until isEnable finds a usable
        // recharge list.
        dummyData();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                // The adapter's getItem returns CardPriceBean. Storing the position makes getView
                // draw that cell with style 1 on the next refresh.
                CardPriceBean donate = (CardPriceBean) parent.getAdapter().getItem(p);

                discount = donate.getMoney();
                gridAdapter.setSelection(p);
                gridAdapter.notifyDataSetChanged();
            }
        });
    }

    @Click
    void choose() {
        // choose and cardChoose do the same thing: both open the card list with the current card
        // number.
        CardListActivity_.intent(this).pmsCardNo(pmsCardNo).start();
        pushInAnimation();
    }

    @Click
    void cardChoose() {
        CardListActivity_.intent(this).pmsCardNo(pmsCardNo).start();
        pushInAnimation();
    }

    @Click
    void confirm() {
        // When both the amount and the card are missing, the amount prompt is shown first.
        if (cardBean != null && discount != null) {
            new RechargeTermsPopWindow(getActivity(), cardBean, discount);
        } else if (discount == null) {
            Toaster.showShort(getActivity(), "请选择充值金额");
        } else {
            Toaster.showShort(getActivity(), "请选择充值的会员卡");
        }
    }

    /**
     * Builds six CardPriceBean items, for example name "售10" with money "10". It clears discount
     * and the grid selection (-1), so any earlier pick is dropped. Mode 0 draws unselected cells
     * with style 2.
     */
    private void dummyData() {
        List<CardPriceBean> list = new ArrayList<CardPriceBean>();
        for (int i = 0; i < 6; i++) {
            CardPriceBean donateBean = new CardPriceBean();
            donateBean.setName("售" + titles[i]);
            donateBean.setMoney(moneys[i]);

            list.add(donateBean);
        }

        discount = null;
        confirm.setBackgroundResource(R.drawable.bg_gray_corner_5);
        confirm.setEnabled(false);
        gridView.setEnabled(false);
        gridAdapter.setSelection(-1);
        gridAdapter.updateRechargeGridAdapter(list, 0);
        LayoutParamsTool.setGridViewHeight(gridView, 3);
    }

    private void isEnable() {
        // All three conditions must hold: a type-2 entry exists, its enable flag is non-zero, and
        // its list is non-empty. The grid then switches to mode 1, so unselected cells use style
        // 3.
        if (rechargeBean != null && rechargeBean.getEnable() != 0&&rechargeBean.getPageList().size()>0) {
            confirm.setBackgroundResource(R.drawable.btn_orange_corner_5);
            confirm.setEnabled(true);
            gridView.setEnabled(true);
            gridAdapter.updateRechargeGridAdapter(rechargeBean.getPageList(), 1);
            LayoutParamsTool.setGridViewHeight(gridView, 3);
        }
    }

}
