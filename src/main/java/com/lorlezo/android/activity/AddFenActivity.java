/*
 * Lets a member pick one of their cards and merge points into it. The card list arrives from the
 * launch intent. initView drops card types that are excluded from merging, defaults the selection
 * to the first card, and hands the list and the selected number to the adapter; row taps then
 * change the selection through onCardSelected. mergePoints asks for confirmation and then sends
 * memId, cardId and cardNo as a gzip JSON POST named UnionFen on a worker thread. A success posts
 * AddFenSuccessEvent and closes the screen, while onDataLoaded handles CardsParser and
 * UnionFenParser results passed to it.
 */
package com.lorlezo.android.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.common.android.util.ToastUtil;
import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.ChooseCardListAdapter;
import com.lorlezo.android.beans.CardsBean;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.otto.AddFenSuccessEvent;
import com.lorlezo.android.parsers.CardsParser;
import com.lorlezo.android.parsers.UnionFenParser;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.NetCallBack;
import com.lorlezo.android.webservice.ThreadHttpUtil;
import com.lorlezo.android.webservice.ThreadUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AddFenActivity extends PodinnActivity {

    HeadView headView;

    NoDataView noDataView;

    ListView cardList;

    View bottomLayout;

    ArrayList<CardsBean> cards;

    ChooseCardListAdapter adapter;

    /**
     * Selection state, where empty strings mean no card is chosen; mergePoints refuses to send
     * while cardNo is empty. cardId is set only in initView, while cardNo and cardTypeId also
     * follow row taps.
     */
    private String cardId = "";
    private String cardNo = "";
    private String cardTypeId = "";

    /**
     * Runs once the views are bound, so headView, cardList, adapter and cards must already be set.
     * The default selection is read from the first card before the filter below runs.
     */
    void initView() {
        Log.e("Lena", "initChooseCardListActivity");
        headView.showTel();
        headView.setTitle("积分合并");
        cardList.setAdapter(adapter);
        if (!cards.isEmpty()) {
            cardId = cards.get(0).getCardId();
            cardNo = cards.get(0).getMC_NO();
            cardTypeId = cards.get(0).getCardTypeID();
        }
        /*移除不参与积分合并的卡类型*/
        for(Iterator<CardsBean> iterator = cards.iterator(); iterator.hasNext(); ) {
            CardsBean card = iterator.next();
            String tID = card.getCardTypeID();
            if(tID.equals("100177") || tID.equals("100209") || tID.equals("100176") ||
                    tID.equals("100199") || tID.equals("100385") || tID.equals("100386")) {
                iterator.remove();
            }
        }
        // Reached when every card was filtered out or none came in; the empty-state text and image
        // are set and the visibility of the empty view and bottom bar is switched.
        if(cards.size() == 0) {
            ViewVisibilityUtil.setVisible(noDataView, false);
            noDataView.setNoDataText("您没有可以进行积分并入的会员卡哦，赶紧办理一张吧~!");
            noDataView.setNoDataImage(R.drawable.icon_happy);
            ViewVisibilityUtil.setVisible(bottomLayout,true);
        }
        adapter.setCards(cards, cardNo);
    }

    @Override
    public void onDataLoaded(Object data) {
        super.onDataLoaded(data);
        // Both branches dismiss the progress dialog first, so either reply type closes it before
        // the views change.
        if (data instanceof CardsParser) {
            dismissProgressDialog();
            CardsParser parser = (CardsParser) data;
            cards = parser.getCards();
            if(parser.getCards().size() == 0) {
                ViewVisibilityUtil.setVisible(cardList,true);
                ViewVisibilityUtil.setVisible(noDataView, false);
            } else {
                ViewVisibilityUtil.setVisible(cardList,false);
                ViewVisibilityUtil.setVisible(noDataView,true);
                adapter.setCards(cards, cardNo);
            }
        }else if(data instanceof UnionFenParser) {
            dismissProgressDialog();
            // A merge reply counts as success only when its text equals ok ignoring case, e.g. OK
            // or Ok; any other text is shown to the user as the message.
            if ("ok".equalsIgnoreCase(data.toString())) {
                ToastUtil.showToast(this, "积分合并成功");
                EventBus.getDefault().post(new AddFenSuccessEvent());
                finish();
                transitionBack();
            } else {
                ToastUtil.showToast(this, data.toString());
            }
        }
    }

    /**
     * Changes the number that the adapter receives as the selection and that mergePoints sends;
     * cardId keeps the value set in initView.
     */
    void onCardSelected(CardsBean card) {
        cardNo = card.getMC_NO();
        cardTypeId = card.getCardTypeID();
        adapter.setCards(cards,cardNo);
    }

    /*积分合并*/
    void mergePoints() {
        if(!TextUtils.isEmpty(cardNo)) {
            final PodinnDialog dialog = new PodinnDialog(this);
            dialog.setTitle("温馨提示");
            dialog.setMessage("是否确定合并积分",0);
            dialog.setCancel("取消");
            dialog.setConfirm("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The network call runs off the main thread, and cardId and cardNo are read
                    // from the fields when the runnable runs, not when the dialog was shown.
                    ThreadUtil.execute(new Runnable() {
                        public void run() {
                            Map<String, String> paramsMap = new HashMap<String, String>();
                            paramsMap.put("memId", String.valueOf(MyMember.memberId));
                            paramsMap.put("cardId", cardId);
                            paramsMap.put("cardNo", cardNo);
                            JSONObject paramsJson = new JSONObject(paramsMap);
                            new ThreadHttpUtil().postGzipRequest("UnionFen", paramsJson.toString(), new NetCallBack() {
                                @Override
                                public void onSuccess(final String s) {
                                    Log.i("result" , s);
                                    ToastUtil.showToast(AddFenActivity.this, "积分合并成功");
                                    EventBus.getDefault().post(new AddFenSuccessEvent());
                                    finish();
                                    transitionBack();
                                    dialog.dismissDialog();
                                }

                                @Override
                                public void onFailure(String s) {
                                    Log.i("fail",s);
                                }
                            });
                        }
                    });

                }
            });
            dialog.showDialog();

        }else {
            ToastUtil.showToast(this, "请选择您要积分并入的会员卡");
        }
    }
}
