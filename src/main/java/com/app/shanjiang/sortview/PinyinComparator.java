/*
 * Compares SortModel entries by letter, then by name; String.valueOf turns a null into "null".
 */
package com.app.shanjiang.sortview;

import java.util.Comparator;

/** Orders brands by index letter A-Z, "#" last, then by name. */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = String.valueOf(o1.getSortLetters()), l2 = String.valueOf(o2.getSortLetters());
        if (!l1.equals(l2)) {
            // These checks are needed because "#" sorts before letters in plain string order.
            if ("#".equals(l1)) return 1;
            if ("#".equals(l2)) return -1;
            return l1.compareTo(l2);
        }
        // For the same letter, names are compared case-sensitively.
        return String.valueOf(o1.getName()).compareTo(String.valueOf(o2.getName()));
    }
}
