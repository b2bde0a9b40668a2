/*
 * Stand-in for LitePal's FluentQuery (see org.litepal.LitePal): a where-clause with its
 * parameters and an optional order, run against a model's table.
 */
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.List;

public class FluentQuery {
    String[] conditions;
    String orderBy;

    /** "column [asc|desc], ..." as in SQL. */
    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return query(modelClass, orderBy, null);
    }

    /** The first row in the query's order, or by id when no order is given; null when none. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = query(modelClass, orderBy == null ? "id asc" : orderBy, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The last row in the query's order, or the highest id when no order is given; null when none. */
    public <T> T findLast(Class<T> modelClass) {
        if (orderBy == null) {
            List<T> rows = query(modelClass, "id desc", "1");
            return rows.isEmpty() ? null : rows.get(0);
        }
        List<T> rows = query(modelClass, orderBy, null);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    private <T> List<T> query(Class<T> modelClass, String order, String limit) {
        String selection = null;
        String[] args = null;
        if (conditions != null && conditions.length > 0) {
            selection = conditions[0];
            args = new String[conditions.length - 1];
            System.arraycopy(conditions, 1, args, 0, args.length);
        }
        List<T> result = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().query(modelClass.getSimpleName(), null, selection, args, null, null, order, limit)) {
            while (cursor.moveToNext()) {
                result.add(LitePalSupport.fromCursor(modelClass, cursor));
            }
        }
        return result;
    }
}
