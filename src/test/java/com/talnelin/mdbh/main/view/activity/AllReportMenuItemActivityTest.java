package com.talnelin.mdbh.main.view.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto;
import com.talnelin.mdbh.main.model.data.source.remote.ReportMenuItem;
import com.talnelin.mdbh.main.view.fragment.adapter.ItemTouchHelperAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;

import standin.Screens;
import standin.StandInApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AllReportMenuItemActivityTest {

    private static ReportMenuItem report(int n) {
        // Ids are padded to two digits: report(5) gives menuId "bb_05" and name "报表5", which match
        // the ids expected in the saved body.
        return new Gson().fromJson(String.format("{\"menuId\":\"bb_%02d\",\"menuName\":\"报表%d\"}", n, n), ReportMenuItem.class);
    }

    /** Taps the add/delete button of the cell at the position, as bound by the grid's adapter. */
    private static void tapButton(RecyclerView grid, int position) {
        RecyclerView.Adapter adapter = grid.getAdapter();
        // A fresh holder is created and bound, so cells that are not laid out on screen can still
        // be tapped.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.btn).performClick();
    }

    /** In edit mode the user adds reports up to 36, removes down to 1, drags to reorder, deletes a dragged one and saves. */
    @Test
    public void addRemoveReorderAndSave() {
        LoginResponseDto user = new LoginResponseDto();
        user.setEmpNo("02100001");
        GlobalCache.setMdbhInfo(user);
        ArrayList<ReportMenuItem> mine = new ArrayList<>();
        mine.add(report(1));
        mine.add(report(2));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllReportMenuItemActivity.class)
                .putExtra("reportData", (Serializable) mine).putExtra("allReportMenuParams", "jscydd_ydd_bb");
        AllReportMenuItemActivity screen = Robolectric.buildActivity(AllReportMenuItemActivity.class, intent).setup().get();
        RecyclerView all = screen.findViewById(R.id.recyclerViewAll);
        RecyclerView chosen = screen.findViewById(R.id.recyclerViewExist);
        // 2 titles + 42 reports of the menu tree
        Screens.waitUntil("the menu tree", () -> all.getAdapter().getItemCount() == 44);
        assertTrue(StandInApplication.backend().last("/api-base/base/menu/queryMenuTreeByCondition").body.contains("jscydd_ydd_bb"));

        screen.findViewById(R.id.btn_edit).performClick();
        assertEquals(View.VISIBLE, chosen.getVisibility());
        // add reports 3..36 (positions: title at 0, reports 1..20, title at 21, reports 21..42)
        for (int n = 3; n <= 37; n++) {
            tapButton(all, n <= 20 ? n : n + 1);
        }
        assertEquals(36, chosen.getAdapter().getItemCount());
        assertEquals("最多添加36个报表", ShadowToast.getTextOfLatestToast());

        // remove all but one from the chosen grid; the last one stays
        for (int i = 0; i < 36; i++) {
            tapButton(chosen, 0);
        }
        assertEquals(1, chosen.getAdapter().getItemCount());

        // add two back and drag the last to the front
        for (int n : new int[]{5, 6}) {
            // With the title at position 0, positions 5 and 6 hold reports 5 and 6, so the chosen
            // grid becomes [36, 5, 6].
            tapButton(all, n);
        }
        ItemTouchHelperAdapter drag = (ItemTouchHelperAdapter) chosen.getAdapter();
        // The two moves give [36, 6, 5] and then [6, 36, 5].
        drag.onItemMove(null, 2, 1);
        drag.onItemMove(null, 1, 0);
        // a cell bound before a drag (a move does not rebind) deletes its own report
        RecyclerView.ViewHolder first = chosen.getAdapter().createViewHolder(chosen, chosen.getAdapter().getItemViewType(0));
        chosen.getAdapter().bindViewHolder(first, 0);
        // The holder bound to bb_06 now sits at position 1. Deleting bb_06 rather than whatever is
        // now at position 0 leaves [36, 5].
        drag.onItemMove(null, 0, 1);
        first.itemView.findViewById(R.id.btn).performClick();

        screen.findViewById(R.id.tv_submit).performClick();
        Screens.waitUntil("the save", () -> StandInApplication.backend().last("/api-base/base/menu/saveOrUpdateMuneList") != null);
        String body = StandInApplication.backend().last("/api-base/base/menu/saveOrUpdateMuneList").body;
        assertTrue(body, body.contains("\"userId\":\"02100001\""));
        // The saved menuIds keep the chosen grid's order after the drags.
        assertTrue(body, body.contains("\"menuIds\":[\"bb_36\",\"bb_05\"]"));
        assertEquals(View.GONE, chosen.getVisibility());
    }
}
