/*
 * Header row of the city list that shows a section label; showSection needs sectionText bound by
 * CitiesSectionListItemView_ first.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Section header row in the city list.
 */
public class CitiesSectionListItemView extends RelativeLayout {

    TextView sectionText;


    public CitiesSectionListItemView(Context context) {
        super(context);
    }

    public void showSection(String section) {
        sectionText.setText(section);
    }

}
