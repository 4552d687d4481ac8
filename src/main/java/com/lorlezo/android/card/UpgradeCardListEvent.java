/*
 * Event carrying a list of UpgradeCardBean; the constructor replaces the default empty list with
 * whatever list it is given, and the getter returns that same list.
 */
package com.lorlezo.android.card;

import java.util.ArrayList;
import java.util.List;

public class UpgradeCardListEvent {
    private List<UpgradeCardBean> upgradeCardList = new ArrayList<>();

    public UpgradeCardListEvent(List<UpgradeCardBean> upgradeCardList) {
        this.upgradeCardList = upgradeCardList;
    }

    public List<UpgradeCardBean> getUpgradeCardList() {
        return upgradeCardList;
    }
}
