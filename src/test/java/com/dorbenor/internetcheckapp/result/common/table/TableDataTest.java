/*
 * Builds a TableData from a Gson-parsed table reply. Its meta row gives one fixed width in dp and
 * two percentage widths. The test then checks the widths set on the cells of the last row. The
 * RioBaseApplication context is set by reflection before the table is built.
 */
package com.dorbenor.internetcheckapp.result.common.table;

import static org.junit.Assert.assertEquals;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.result.common.table.model.TableRowData;
import com.google.gson.Gson;
import com.lanleno.simba.android.framework.module.network.protocol.element.TableListElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class TableDataTest {

    @Test
    @Config(qualifiers = "xxhdpi") // the 1080 px wide design's own density: a _<N>px dimen is N px
    public void fixedColumnWidthsComeFromTheirDimenAndPercentsShareTheRest() throws Exception {
        // The static context field is private, so reflection opens it; set takes null as the
        // target because the field is static.
        Field context = RioBaseApplication.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        TableListElement element = new Gson().fromJson("{\"type\":\"T1\",\"tr\":["
                + "{\"type\":\"meta\",\"tr_type\":\"M_57\",\"td\":[{\"a_width\":\"100dp\",\"value\":\"Rank\"},{\"a_width\":\"40%\",\"value\":\"Name\"},{\"a_width\":\"60%\",\"value\":\"NOC\"}]},"
                + "{\"type\":\"value\",\"tr_type\":\"A_114\",\"td\":[{\"value\":\"1\"},{\"value\":\"Runner\"},{\"value\":\"BRA\"}]}]}", TableListElement.class);

        TableData table = new TableData(RuntimeEnvironment.getApplication(), element);
        // The expected widths show both sizes in use. The vertical widths split 600 as 100 fixed
        // plus 40% and 60% of the remaining 500, which gives 200 and 300. On the horizontal side,
        // 60% of 1000 - 100 = 900 gives 540.
        table.setTableWidth(600, 1000);
        table.transform();

        // "100dp" is the dimen _100px; 40% and 60% split the 500 px left of the 600
        TableRowData row = table.getRowList().get(table.getRowList().size() - 1);
        assertEquals(100, row.mColumnDataList.get(0).mVerticalWidth);
        assertEquals(200, row.mColumnDataList.get(1).mVerticalWidth);
        assertEquals(300, row.mColumnDataList.get(2).mVerticalWidth);
        assertEquals(540, row.mColumnDataList.get(2).mHorizontalWidth);
    }
}
