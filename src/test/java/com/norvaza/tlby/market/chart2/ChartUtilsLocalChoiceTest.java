/*
 * Robolectric test of ChartUtils' watchlist kept on the device. Entries added last or first are
 * read back in order by getLocalChoiceGroups, isInLocalChoice looks one up by code, and
 * removeLocalChoice drops one. Removing the final entry leaves the stored string empty, which
 * still reads as an empty list.
 */
package com.norvaza.tlby.market.chart2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norvaza.tlby.StandIns;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupStockInfo;
import com.norvaza.tlby.market.bean.response.SimpleStockInfo;
import com.norvaza.tlby.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The logged-out 自选 list kept on the device (PreferenceUtils key "localChoiceSelf").
 */
@RunWith(RobolectricTestRunner.class)
public class ChartUtilsLocalChoiceTest {

    /**
     * Runs before each test, since starting the application may already open a quote connection.
     */
    @Before
    public void startStandIns() {
        // the app starts its quote client on its own; keep it on the stand-in
        StandIns.start();
    }

    @Test
    public void addFirstRemoveAndList() {
        Context context = RuntimeEnvironment.getApplication();
        // 000001 is added at the end and 600519 at the front, so 600519 comes first although it
        // was added second.
        ChartUtils.addLocalChoiceLast(context, new SimpleStockInfo("平安银行", "000001"));
        ChartUtils.addLocalChoiceFirst(context, new SimpleStockInfo("贵州茅台", "600519"));

        List<ChoiceSelfGroupStockInfo> groups = ChartUtils.getLocalChoiceGroups(context);
        assertEquals(2, groups.size());
        assertEquals("600519", groups.get(0).getStockCode());
        assertEquals("贵州茅台", groups.get(0).getStockName());
        assertEquals("000001", groups.get(1).getStockCode());
        assertTrue(ChartUtils.isInLocalChoice(context, "600519"));

        // Removal is given a new SimpleStockInfo with the same name and code, not the instance
        // that was added.
        ChartUtils.removeLocalChoice(context, new SimpleStockInfo("贵州茅台", "600519"));
        assertFalse(ChartUtils.isInLocalChoice(context, "600519"));
        groups = ChartUtils.getLocalChoiceGroups(context);
        assertEquals(1, groups.size());
        assertEquals("000001", groups.get(0).getStockCode());

        // removing the last one leaves the key empty, and the list reads as empty
        ChartUtils.removeLocalChoice(context, new SimpleStockInfo("平安银行", "000001"));
        // The default passed is null, so getting "" shows the key still holds an empty string
        // rather than being absent.
        assertEquals("", PreferenceUtils.getStringWithDefault(context, "localChoiceSelf", null));
        // An empty stored string gives an empty list, not null and not an error.
        assertTrue(ChartUtils.getLocalChoiceGroups(context).isEmpty());
    }
}
