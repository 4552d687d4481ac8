/*
 * Fills a list row with one history entry, which may be an integral, balance or cash history
 * record. Each bind method shows the time with its 'T' separator replaced by a space, the note,
 * and an amount. An amount containing a minus sign is shown in green, and any other amount gets a
 * '+' prefix and is shown in orange. The four TextView fields start null and are assigned by a
 * subclass after the row layout is inflated, so binding only works after that.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.beans.MyBalanceBean;
import com.lorlezo.android.beans.MyCashHistoryBean;
import com.lorlezo.android.beans.MyIntegralBean;

public class MyFensListItemView extends LinearLayout {
	
	Context context;
	TextView timeText;
	TextView cardIdText;
	TextView descText;
	TextView fenText;
	
	 public MyFensListItemView(final Context context) {
		 super(context);
		 this.context = context;
	    }
	 
    public void bindIntegral(MyIntegralBean bean){
        
    	this.timeText.setText(bean.getLog_time().replace("T", " "));
    	this.descText.setText(bean.getNote());
    	this.fenText.setText(bean.getScore());
        // For example, a score of "-5" stays as it is in green, while "5" becomes "+5" in orange.
        if (bean.getScore().contains("-")) {
           this.fenText.setTextColor(0xFF00AA34);
        } else {
           this.fenText.setText("+"+bean.getScore());
           this.fenText.setTextColor(0xFFFF4800);
        }
    }
    
    public void bindBalance(MyBalanceBean bean){
        
    	this.timeText.setText(bean.getLog_time().replace("T", " "));
    	this.descText.setText(bean.getNote());
    	this.fenText.setText(bean.getDeposit_money());;
        if (bean.getDeposit_money().contains("-")) {
           this.fenText.setTextColor(0xFF00AA34);
        } else {
           this.fenText.setText("+"+bean.getDeposit_money());
           this.fenText.setTextColor(0xFFFF4800);
        }
    }
    
    public void bindCashHistory(MyCashHistoryBean bean){
        
    	// A log type other than 1, 2 or 3 leaves cardIdText unchanged, so the row keeps whatever
    	// label it already had.
    	if (bean.getLog_type().equals("1")) {
    		 this.cardIdText.setText("入住奖励返现");
		}else if(bean.getLog_type().equals("2")){
			 this.cardIdText.setText("使用返现");
		}else if(bean.getLog_type().equals("3")){
			 this.cardIdText.setText("修改返现");
		}
    	
    	this.timeText.setText(bean.getCreate_time().replace("T", " "));
    	this.descText.setText(bean.getNote());
    	this.fenText.setText(bean.getCash_delta());;
        if (bean.getCash_delta().contains("-")) {
           this.fenText.setTextColor(0xFF00AA34);
        } else {
           this.fenText.setText("+"+bean.getCash_delta());
           this.fenText.setTextColor(0xFFFF4800);
        }
    }
}
