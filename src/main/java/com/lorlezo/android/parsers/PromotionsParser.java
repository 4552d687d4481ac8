/*
 * Turns an XML promotions response into a list of PromotionBean objects and stores the reported
 * total in the static count field. GetPromotion creates a bean at each HomeModel.Favourable start
 * tag, sets the CL_ fields from the tags that follow and appends the bean at the matching end tag.
 * parse runs it over the input and keeps the resulting list for getPromotionlist.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.beans.PromotionBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

public class PromotionsParser extends Parser {

    /**
     * Static, so the Count text from the latest response is shared by all instances; it starts out
     * empty.
     */
    public static String count = "";
    private ArrayList<PromotionBean> promotionlist;

    static class GetPromotion extends XmlParser {

        ArrayList<PromotionBean> promotions = new ArrayList<PromotionBean>();
        PromotionBean currPromotion = null;

        @Override
        public void onStartTag() throws Exception {
            // Independent if statements; each tag name differs, so at most one branch fires, and
            // the CL_ tags need a HomeModel.Favourable tag before them because currPromotion
            // starts null.
            if (tagName.equals("Count")) {
                PromotionsParser.count = getText();
            }
            if (tagName.equals("HomeModel.Favourable")) {
                currPromotion = new PromotionBean();
            }
            if (tagName.equals("CL_ID")) {
                currPromotion.setCL_ID(getText());
            }

            if (tagName.equals("CL_TITLE")) {
                currPromotion.setCL_TITLE(getText());
            }
            if (tagName.equals("CL_DESC")) {
                currPromotion.setCL_DESC(getText());
            }
            if (tagName.equals("CL_URL")) {
                currPromotion.setCL_URL(getText());
            }
            if (tagName.equals("CL_DATE")) {
                currPromotion.setCL_DATE(getText());
            }
            if (tagName.equals("CL_FILE_PATH")) {
                currPromotion.setCL_FILE_PATH(getText());
            }
            if (tagName.equals("CL_COUNT")) {
                currPromotion.setCL_COUNT(getText());
            }
        }

        @Override
        public void onEndTag() throws Exception {
            if (tagName.equals("HomeModel.Favourable")) {
                // currPromotion is not reset here; the next HomeModel.Favourable start tag
                // replaces it.
                promotions.add(currPromotion);
            }
        }

        @Override
        public void onStartDocument() throws Exception {
        }

        @Override
        public void onEndDocument() throws Exception {
        }

        public ArrayList<PromotionBean> getPromotionlist() {
            return promotions;
        }
    }

    @Override
    public Object parse(String input) throws Exception {
        GetPromotion promotion = new GetPromotion();
        promotion.setInput(input);
        promotion.parseDocument();
        promotionlist = promotion.getPromotionlist();
        return this;
    }

    public ArrayList<PromotionBean> getPromotionlist() {
        return promotionlist;
    }

}
