/*
 * Opens SsqFilter (ids 5 and 39) and Fc3DFilter (id 6) through Screens.open. It taps their grids
 * by building cell views from the adapters, then checks bet counts, toasts, the result file and
 * the result screens. The SsqFilter filter finishes through background tasks, so runSsqFilter
 * polls for a toast or a started activity. Fc3DFilter answers right after the click. The SsqFilter
 * result is written to a file named filter in external storage, and SsqFilterResult reads it back.
 * That is why storage permissions are granted before the filter runs.
 */
package britenex.ydniu.filter;

import static britenex.ydniu.Screens.click;
import static britenex.ydniu.Screens.idle;
import static britenex.ydniu.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import britenex.ydniu.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The two number filters, opened as Home opens them (ll_filter_fc3d: SsqFilter for 5/39, Fc3DFilter for 6). */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    private static String text(Activity a, int id) {
        // Runs of whitespace, line breaks included, collapse to one space, so a total laid out
        // over several views or lines compares as one line.
        return ((TextView) a.findViewById(id)).getText().toString().replaceAll("\\s+", " ").trim();
    }

    /** Taps the cells of a grid as the user would: the ball (red) or the cell carrying the listener. */
    private static void tap(Activity a, int gridId, int... positions) {
        AdapterView<?> grid = a.findViewById(gridId);
        for (int p : positions) {
            // A null convertView gives a new cell bound for position p, not the one on screen; the
            // listeners the adapter attaches are on it, which is all the click needs.
            View cell = grid.getAdapter().getView(p, null, (ViewGroup) grid);
            View ball = cell.findViewById(R.id.Init_ball);
            if (ball != null && ball.hasOnClickListeners()) {
                ball.performClick();
            } else if (cell.hasOnClickListeners()) {
                cell.performClick();
            } else {
                grid.performItemClick(cell, p, p);
            }
            // Idling after each tap runs any work the tap posted to the main looper before the
            // next tap reads state.
            idle();
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 3000 rounds of 10 ms, about 30 seconds, idling each round so results that
        // background work posts back can run.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("finished in time", done.getAsBoolean());
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static List<String> listed(Activity result) {
        ListView list = result.findViewById(R.id.lv_result);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return rows;
    }

    /** Runs 过滤 and waits for the chain of background tasks to end in a toast or a new screen. */
    private static Intent runSsqFilter(SsqFilter a) throws InterruptedException {
        // The old toast is cleared so that it cannot count as the end of this run.
        ShadowToast.reset();
        click(a, R.id.tv_filter);
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first one found is kept in
        // started[0], and the short-circuit stops later polls from calling next again.
        waitFor(() -> started[0] != null || (started[0] = next(a)) != null || toast() != null);
        return started[0];
    }

    @Test
    public void ssqFilterCountsFiltersWritesAndListsTickets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The filter writes its result file to external storage, so both permissions are granted
        // before it runs.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SsqFilter a = open(SsqFilter.class, 5);
        assertEquals("双色球过滤", text(a, R.id.tv_title));

        // With no tickets, the filter ends in a toast and starts nothing.
        assertNull(runSsqFilter(a));
        assertEquals("注数为0,请下注", toast());

        // 机选: three draws of 13 distinct reds and 3 blues, C(13,6)·3 tickets.
        click(a, R.id.ll_filter_random);
        // 机选 gives no signal when it ends, so the test simply runs the looper for 1.5 s.
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            idle();
        }
        // C(13,6) = 1716, times 3 blues = 5148 bets, at 2 yuan each = 10296.
        assertEquals("共 5148 注 金额 10296 元", text(a, R.id.tv_invest));
        click(a, R.id.ll_filter_clear);
        // Seven reds and one blue make C(7,6) = 7 bets, 14 yuan, under the 150-bet minimum checked
        // next.
        tap(a, R.id.gridView_red, 0, 1, 2, 3, 4, 5, 6);
        tap(a, R.id.gridView_blue, 0);
        assertEquals("共 7 注 金额 14 元", text(a, R.id.tv_invest));
        assertNull(runSsqFilter(a));
        assertEquals("过滤注数最少150注", toast());

        click(a, R.id.ll_filter_clear);
        assertEquals(View.GONE, a.findViewById(R.id.tv_invest).getVisibility());
        // Thirteen reds and two blues give 1716 · 2 = 3432 bets.
        tap(a, R.id.gridView_red, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);
        tap(a, R.id.gridView_blue, 0, 1);
        assertEquals("共 3432 注 金额 6864 元", text(a, R.id.tv_invest));

        // Keep only 奇偶比, set to 3:3: reds 01-13 hold 7 odd and 6 even, so C(7,3)·C(6,3)·2 blues = 1400.
        click(a, R.id.tv_reset);
        // Every index but position 3 (奇偶比) is tapped off, which hides the other sections, such as
        // ll_redValue.
        tap(a, R.id.gridView_filter_index, 0, 1, 2, 4, 5, 6, 7, 8, 9, 10);
        assertEquals(View.GONE, a.findViewById(R.id.ll_redValue).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_redJo).getVisibility());
        ShadowToast.reset();
        // Tapping the last active index is refused with a toast, and it stays selected.
        tap(a, R.id.gridView_filter_index, 3);
        assertEquals("最少也要保留一个过滤指标", toast());
        assertTrue(a.filterIndexBeans.get(3).isSelected);
        tap(a, R.id.gridView_red_Jo, 0, 3);
        assertEquals("3:3", a.redJoBeans.get(3).getName());

        Intent started = runSsqFilter(a);
        assertNotNull(toast(), started);
        assertEquals(SsqFilterResult.class.getName(), started.getComponent().getClassName());
        List<String> lines = Files.readAllLines(new File(Environment.getExternalStorageDirectory(), "filter").toPath());
        assertEquals(1400, lines.size());
        // Blues vary fastest. 01-05 with 07 would be 4 odd to 2 even, so it is skipped, and 08
        // comes next, giving 3:3.
        assertEquals(Arrays.asList("01,02,03,04,05,06,01", "01,02,03,04,05,06,02", "01,02,03,04,05,08,01"), lines.subList(0, 3));

        // The result screen is built from the very intent the filter started, so it reads the file
        // just written.
        Activity result = Robolectric.buildActivity(SsqFilterResult.class, started).setup().get();
        assertEquals("过滤前3432注，过滤后1400注", text(result, R.id.tv_result_total));
        assertEquals(lines, listed(result));
    }

    @Test
    public void dltFilterKeepsEveryDanInEachTicket() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Id 39 opens the same SsqFilter screen in its 大乐透 form.
        SsqFilter a = open(SsqFilter.class, 39);
        assertEquals("大乐透过滤", text(a, R.id.tv_title));
        // Positions 0 and 1 are each tapped twice, which makes 01 and 02 dan. The count is then
        // C(10,3) = 120 red sets from the other ten reds, times C(3,2) = 3 blue pairs, giving 360.
        tap(a, R.id.gridView_red, 0, 0, 1, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);
        tap(a, R.id.gridView_blue, 0, 1, 2);
        assertEquals("共 360 注 金额 720 元", text(a, R.id.tv_invest));

        // Only 奇偶比 3:2: dan 01 (odd) and 02 (even) plus 2 of the 5 odd and 1 of the 5 even in 03-12: 10·5·3 blue pairs.
        click(a, R.id.tv_reset);
        tap(a, R.id.gridView_filter_index, 0, 1, 2, 4, 5, 6, 7, 8, 9);
        tap(a, R.id.gridView_red_Jo, 0, 2);
        Intent started = runSsqFilter(a);
        assertNotNull(toast(), started);
        List<String> lines = Files.readAllLines(new File(Environment.getExternalStorageDirectory(), "filter").toPath());
        // 150 also meets the 150-bet minimum, so the filter goes on to write the file.
        assertEquals(150, lines.size());
        for (String line : lines) {
            assertTrue(line, line.startsWith("01,02,"));
        }
        assertEquals("01,02,03,04,05,01,02", lines.get(0));

        // A result that cannot be written (a folder where the file goes) opens no result screen.
        File file = new File(Environment.getExternalStorageDirectory(), "filter");
        // A directory with the result file's name makes the write fail.
        assertTrue(file.delete() && file.mkdir());
        assertNull(runSsqFilter(a));
        assertEquals("保存过滤结果失败", toast());
    }

    @Test
    public void fc3dFilterDirectGroupThreeAndGroupSix() {
        Fc3DFilter a = open(Fc3DFilter.class, 6);
        // Fc3DFilter opens in direct play.
        assertEquals("福彩3D-直选", text(a, R.id.tv_title));
        click(a, R.id.tv_filter);
        // The Fc3D filter answers right away, with no background task, so the toast is already
        // there.
        assertEquals("注数为0", toast());

        tap(a, R.id.gridView_hundred, 1, 2);
        tap(a, R.id.gridView_ten, 3, 4, 5);
        tap(a, R.id.gridView_unit, 6);
        // Two hundreds, three tens and one unit give 2·3·1 = 6 bets, 12 yuan.
        assertEquals("共6注 金额12元", text(a, R.id.tv_invest));
        // The first cell of the first row of ll_filterIndex turns off the two-code index, which
        // hides its section.
        ViewGroup index = a.findViewById(R.id.ll_filterIndex);
        ((ViewGroup) index.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.ll_double_code_combination).getVisibility());
        tap(a, R.id.gridView_span, 5);
        click(a, R.id.tv_filter);
        // The intent carries the kept tickets as data, the count before filtering as total, and
        // the play as an index, 0 for direct.
        Intent started = next(a);
        assertEquals(Arrays.asList("1,4,6", "1,5,6"), started.getStringArrayListExtra("data"));
        assertEquals(6, started.getIntExtra("total", 0));
        assertEquals(0, started.getIntExtra("play", -1));
        Activity result = Robolectric.buildActivity(Fc3DFilterResult.class, started).setup().get();
        assertEquals(Arrays.asList("1,4,6", "1,5,6"), listed(result));
        assertEquals("福彩3D-直选过滤结果", text(result, R.id.tv_title));

        // Item 1 of the play popup is 组三, which hides the direct-only position grids.
        selectPlay(a, 1);
        assertEquals("福彩3D-组三", text(a, R.id.tv_title));
        assertEquals(View.GONE, a.findViewById(R.id.ll_zhi).getVisibility());
        tap(a, R.id.gridView_zhu, 1, 2, 9);
        // 组三 of three digits pairs each digit with each other one: 3·2 = 6 bets.
        assertEquals("共6注 金额12元", text(a, R.id.tv_invest));
        // 重置 shows 除3 (the 7th index of the group plays), never the direct-only 同号 section.
        click(a, R.id.tv_reset);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_chu3).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_same_number).getVisibility());
        // Positions 11-20 of the sum grid are tapped.
        tap(a, R.id.gridView_redAndValue, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20);
        ((ViewGroup) index.getChildAt(0)).getChildAt(0).performClick();
        ((ViewGroup) index.getChildAt(1)).getChildAt(2).performClick();
        // Both index cells were turned off above, and the second of them hides 除3.
        assertEquals(View.GONE, a.findViewById(R.id.ll_chu3).getVisibility());
        click(a, R.id.tv_filter);
        started = next(a);
        // The kept tickets sum 11, 19, 13 and 20; the dropped 1,1,2 and 2,2,1 sum 4 and 5.
        assertEquals(Arrays.asList("1,1,9", "9,9,1", "2,2,9", "9,9,2"), started.getStringArrayListExtra("data"));
        assertEquals(6, started.getIntExtra("total", 0));
        assertEquals(1, started.getIntExtra("play", -1));

        selectPlay(a, 2);
        // In 组六, four digits give C(4,3) = 4 bets.
        tap(a, R.id.gridView_zhu, 1, 2, 6, 9);
        assertEquals("共4注 金额8元", text(a, R.id.tv_invest));
        ((ViewGroup) index.getChildAt(0)).getChildAt(0).performClick();
        click(a, R.id.tv_filter);
        started = next(a);
        // 1,2,6 sums to 9, while the kept tickets sum 12, 16 and 17.
        assertEquals(Arrays.asList("1,2,9", "1,6,9", "2,6,9"), started.getStringArrayListExtra("data"));
        assertEquals(4, started.getIntExtra("total", 0));

        // The same sum positions are tapped again and position 27 is added, which leaves no ticket
        // matching.
        tap(a, R.id.gridView_redAndValue, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20);
        tap(a, R.id.gridView_redAndValue, 27);
        click(a, R.id.tv_filter);
        assertEquals("没有符合的过滤结果", toast());
        // When no ticket is left, only a toast is shown and no result screen starts.
        assertNull(next(a));

        // Back to direct play: 同号 and the index turned off in group six show again, as their entries are rebuilt selected.
        selectPlay(a, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_same_number).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_double_code_combination).getVisibility());
    }

    private static void selectPlay(Activity a, int play) {
        // The play popup opens from llSelectBg. Its list positions are the plays, 0 for direct, 1
        // for 组三 and 2 for 组六, and the item click needs no row view.
        click(a, R.id.llSelectBg);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) pop.getContentView();
        list.performItemClick(null, play, play);
        idle();
    }
}
