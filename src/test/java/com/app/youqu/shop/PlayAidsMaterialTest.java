package com.app.youqu.shop;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.app.youqu.R;
import com.app.youqu.view.activity.gardenpurchase.PlayAidsMaterialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * S5 the material variant of the goods list, opened from a web page, with its list/grid switch.
 */
public class PlayAidsMaterialTest extends ShopTestBase {

    @Test
    public void listSwitchesToGridWithTheSameGoods() {
        logIn("u1001");
        PlayAidsMaterialActivity a = Robolectric.buildActivity(PlayAidsMaterialActivity.class,
                openedFromWebPage(PlayAidsMaterialActivity.class, bridge -> bridge.openMaterialGoods("wjj"))).setup().get();
        RecyclerView goods = a.findViewById(R.id.rv_play_aids);
        waitFor(() -> goods.getAdapter().getItemCount() == 3);
        layout(a.getWindow().getDecorView());
        assertTrue(texts(goods).toString(), texts(goods).containsAll(java.util.Arrays.asList("动物拼图", "¥18", "彩虹积木", "¥30")));

        ((CheckBox) a.findViewById(R.id.cb_change_style)).setChecked(true);
        assertTrue(goods.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(3, goods.getAdapter().getItemCount());
        layout(a.getWindow().getDecorView());
        assertTrue(texts(goods).contains("木质串珠"));

        click(a, R.id.button_backward);
        assertTrue(a.isFinishing());
    }
}
