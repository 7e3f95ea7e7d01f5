/*
 * Holds a table component whose cells arrive as a JSON string of rows, and lazily parses it into a
 * flat list of visible cells plus a column count. Each getter runs the parse while its cached
 * field still holds its sentinel, and one successful parse fills all three fields.
 */
package com.ralvavan.niangaomama.synetro.component.table;

import androidx.annotation.Keep;

import com.google.gson.reflect.TypeToken;
import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe 组件——表格
 */
@Keep
public class MicroTableBean extends BaseMicroComponentBean {

    private String list;

    private List<MicroTableCellBean> notNullCells;

    private int column = -1;

    private int notNullCellCount = -1;

    private void initMicroTableCellBeans() {
        Type type = new TypeToken<List<List<MicroTableCellBean>>>() {
        }.getType();

        List<List<MicroTableCellBean>> tableCells = JsonUtils.fromJsonType(list, type);
        if (CollectionUtils.isCollectionEmpty(tableCells)) {
            return;
        }

        // The length of the first row sets the column count, e.g. rows of 4, 4 and 4 cells give 4.
        column = tableCells.get(0).size();
        notNullCells = new ArrayList<>();
        // Cells are flattened row by row and cells flagged isNull are dropped, so indexes in this
        // list do not match grid positions.
        for (List<MicroTableCellBean> row : tableCells) {
            for (MicroTableCellBean tableCell : row) {
                if (!tableCell.isNull()) {
                    notNullCells.add(tableCell);
                }
            }
        }

        notNullCellCount = notNullCells.size();
    }

    public int getColumn() {
        if (column == -1) {
            initMicroTableCellBeans();
        }
        // Returns at least 1, so the adapter's width and grid math never divide by zero; -1 means
        // unparsed or empty.
        return Math.max(column, 1);
    }

    public String getList() {
        return list;
    }

    public List<MicroTableCellBean> getNotNullCellBeans() {
        if (notNullCells == null) {
            initMicroTableCellBeans();
        }
        // Stays null when the JSON is empty or cannot be parsed.
        return notNullCells;
    }

    public int getNotNullCellCount() {
        if (notNullCellCount == -1) {
            initMicroTableCellBeans();
        }
        return Math.max(notNullCellCount, 0);
    }

    /**
     * Replacing list after a getter has run leaves the column count and cells from the earlier
     * parse.
     */
    public void setList(String list) {
        this.list = list;
    }
}
