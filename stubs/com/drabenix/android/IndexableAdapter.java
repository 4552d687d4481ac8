// Stand-in for the woozzu IndexableListView sample adapter (com.drabenix.android), not served: lists names, indexed by their first character.
package com.drabenix.android;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.List;

public class IndexableAdapter extends ArrayAdapter<String> implements SectionIndexer {
    private final List<String> items;
    private final String[] sections;

    /** items: shown rows; all: every name, whose first characters give the index sections */
    public IndexableAdapter(Context context, List<String> items, ArrayList<String> all) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.items = items;
        ArrayList<String> s = new ArrayList<String>();
        for (String name : all) {
            String first = name.isEmpty() ? "#" : name.substring(0, 1);
            if (!s.contains(first)) s.add(first);
        }
        sections = s.toArray(new String[0]);
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int section) {
        for (int j = section; j >= 0; j--) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).startsWith(sections[j])) return i;
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        for (int j = 0; j < sections.length; j++) {
            if (items.get(position).startsWith(sections[j])) return j;
        }
        return 0;
    }
}
