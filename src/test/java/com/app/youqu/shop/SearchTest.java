/*
 * Tests the search screen and the goods list it opens with a searchName extra. The first test goes
 * from hot words and associated words to results and checks the hot-search count the server
 * stores. The second checks that a swipe does not open the filter drawer on results. The third
 * checks that searching again keeps the age sort. The results helper builds PlayAidsActivity
 * straight from a search word and waits for a given row count.
 */
package com.app.youqu.shop;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.view.activity.SearchActivity;
import com.app.youqu.view.activity.gardenpurchase.PlayAidsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The search screen: hot and associated words, results in the goods list.
 */
public class SearchTest extends ShopTestBase {

    private static PlayAidsActivity results(String word, int rows) {
        PlayAidsActivity a = Robolectric.buildActivity(PlayAidsActivity.class,
                new Intent(app(), PlayAidsActivity.class).putExtra("searchName", word)).setup().get();
        ListView list = a.findViewById(R.id.list_toys);
        waitFor(() -> count(list) == rows);
        return a;
    }

    @Test
    public void wordsLeadToGoodsResults() {
        logIn("u1001");
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class,
                new Intent(app(), SearchActivity.class).putExtra("type", "ycm")).setup().get();
        ListView hot = a.findViewById(R.id.list_hot);
        waitFor(() -> count(hot) > 0);
        assertEquals("[积木]", texts(row(hot, 0)).toString());
        // Searching with an empty box is refused with a toast.
        click(a, R.id.tv_search);
        assertEquals("请输入搜索内容", lastToast());

        ((EditText) a.findViewById(R.id.edt_search)).setText("拼");
        ListView associated = a.findViewById(R.id.list_associate);
        // Typing "拼" makes the screen request associated words, and one comes back.
        waitFor(() -> count(associated) == 1);
        clickRow(associated, 0);
        Intent goods = HomeTabTest.next(a);
        assertEquals(PlayAidsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("动物拼图", goods.getStringExtra("searchName"));
        // Choosing a word starts the goods list with it as searchName and closes the search
        // screen.
        assertTrue(a.isFinishing());

        ListView list = results("动物拼图", 1).findViewById(R.id.list_toys);
        assertTrue(texts(row(list, 0)).containsAll(java.util.Arrays.asList("玩教具", "¥18")));
        // The search was recorded on the server, so 动物拼图 now appears in the hot list with count 1.
        assertEquals(true, server.data.getJSONArray("hotSearch").toJSONString().contains("{\"name\":\"动物拼图\",\"count\":1}"));
    }

    @Test
    public void resultsHaveNoFilterDrawerToSwipeOpen() {
        logIn("u1001");
        PlayAidsActivity a = results("积木", 1);
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        layout(a.getWindow().getDecorView());
        long t = SystemClock.uptimeMillis();
        // A leftward swipe at y 600: down at x 715, then moves to 650 and 400, then up at 400.
        int[][] finger = {{MotionEvent.ACTION_DOWN, 715}, {MotionEvent.ACTION_MOVE, 650},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}};
        for (int i = 0; i < finger.length; i++) {
            // Each event is 30 ms after the last and shares the first event's down time, so the
            // drawer sees one gesture.
            drawer.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * i, finger[i][0], finger[i][1], 600, 0));
        }
        assertFalse(drawer.isDrawerVisible(Gravity.RIGHT));
    }

    @Test
    public void searchAgainKeepsTheAgeOrderShown() {
        logIn("u1002");
        PlayAidsActivity a = results("木", 5);
        ListView list = a.findViewById(R.id.list_toys);
        click(a, R.id.ll_age);
        // After the age sort the first row is 木质串珠.
        waitFor(() -> count(list) == 5 && PlayAidsTest.names(list).get(0).equals("木质串珠"));
        PlayAidsTest.search(a.findViewById(R.id.edt_search), "木");
        waitFor(() -> count(list) == 5);
        assertEquals("木质串珠", PlayAidsTest.names(list).get(0));
        // The first row still shows its age range after searching again, so the age order and
        // labels survived the new search.
        assertEquals("2-3岁", ((TextView) row(list, 0).findViewById(R.id.tv_probability)).getText().toString());
    }
}
