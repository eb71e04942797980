package com.app.shanjiang.main;

import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

/** The fragment's host is not in the app, so a plain activity holds it. */
public class SearchResultListFragmentTest extends ShopTestBase {

    private static View open(String history) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        prefs(host).edit().putString("history", history).commit();
        SearchResultListFragment f = new SearchResultListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        layout(f.getView());
        return f.getView();
    }

    private static SharedPreferences prefs(View v) {
        return prefs(v.getContext());
    }

    private static SharedPreferences prefs(android.content.Context c) {
        return c.getSharedPreferences("com.app.shanjiang", 0);
    }

    private static void results(View page, String first, int count) {
        waitFor(first, () -> {
            GridView grid = page.findViewById(R.id.special_goods_grid);
            if (grid == null || grid.getAdapter() == null || grid.getAdapter().getCount() != count) return false;
            layout(grid);
            return textView(grid, first) != null;
        });
    }

    /** The five latest searches are offered; a picked one or a typed keyword is searched and goes to the head of the history. */
    @Test
    public void historyAndKeywordSearch() {
        View page = open("a1,衬衫,b2,c3,d4,e5,");
        ListView history = page.findViewById(R.id.listView1);
        assertEquals(5, history.getAdapter().getCount());
        assertNull(textView(history, "e5"));
        tapText(history, "衬衫");
        results(page, "衬衫", 2);
        assertEquals("衬衫,a1,b2,c3,d4,e5,", prefs(page).getString("history", ""));
        ((android.widget.EditText) page.findViewById(R.id.auto_complete_tv)).setText("连衣裙");
        page.findViewById(R.id.text_search).performClick();
        results(page, "碎花雪纺连衣裙", 2);
        assertEquals("连衣裙,衬衫,a1,b2,c3,d4,e5,", prefs(page).getString("history", ""));
    }

    /** A keyword without letters, digits or Chinese is refused and not kept; the clear button empties the history. */
    @Test
    public void badKeywordRefusedAndHistoryCleared() {
        View page = open("a1,b2,");
        ((android.widget.EditText) page.findViewById(R.id.auto_complete_tv)).setText("@@");
        page.findViewById(R.id.text_search).performClick();
        assertEquals(page.getContext().getString(R.string.input_wrong_agagin_input), ShadowToast.getTextOfLatestToast());
        assertEquals("a1,b2,", prefs(page).getString("history", ""));
        page.findViewById(R.id.img_del).performClick();
        assertEquals("", prefs(page).getString("history", ""));
        assertEquals(0, ((ListView) page.findViewById(R.id.listView1)).getAdapter().getCount());
    }

    /** A keyword that ends an older entry leaves that entry whole. */
    @Test
    public void keywordEndingAnOlderEntryKeepsIt() {
        View page = open("白衬衫,a1,");
        ((android.widget.EditText) page.findViewById(R.id.auto_complete_tv)).setText("衬衫");
        page.findViewById(R.id.text_search).performClick();
        assertEquals("衬衫,白衬衫,a1,", prefs(page).getString("history", ""));
    }
}
