// Stand-in for ActiveAndroid's query.From: not served by any registry; only the members this app calls.
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The table part of a {@link Select} or {@link Delete}. Clauses keep their "?" placeholders; the
 * values are bound as parameters, converted the way the columns store them (booleans as 1/0,
 * dates as milliseconds, enums by name).
 */
public final class From {
    private final Class<? extends Model> table;
    private final boolean delete;
    private String where;
    private final List<String> arguments = new ArrayList<>();
    private String orderBy;

    From(Class<? extends Model> table, boolean delete) {
        this.table = table;
        this.delete = delete;
    }

    public From where(String clause, Object... args) {
        where = "(" + clause + ")";
        arguments.clear();
        addArguments(args);
        return this;
    }

    public From and(String clause, Object... args) {
        where = where == null ? "(" + clause + ")" : where + " AND (" + clause + ")";
        addArguments(args);
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    /**
     * A select returns the matching models; a delete removes the matching rows and returns an
     * empty list.
     */
    public <T extends Model> List<T> execute() {
        TableInfo tableInfo = TableInfo.get(table);
        if (delete) {
            tableInfo.delete(where, getArguments());
            return Collections.emptyList();
        }
        return tableInfo.select(where, getArguments(), orderBy, null);
    }

    /**
     * The first matching model, or null when none matches.
     */
    public <T extends Model> T executeSingle() {
        TableInfo tableInfo = TableInfo.get(table);
        if (delete) {
            tableInfo.delete(where, getArguments());
            return null;
        }
        List<T> models = tableInfo.select(where, getArguments(), orderBy, "1");
        return models.isEmpty() ? null : models.get(0);
    }

    private void addArguments(Object[] args) {
        for (Object arg : args) {
            if (arg instanceof Boolean) {
                arguments.add((Boolean) arg ? "1" : "0");
            } else if (arg instanceof Date) {
                arguments.add(String.valueOf(((Date) arg).getTime()));
            } else if (arg instanceof Enum) {
                arguments.add(((Enum<?>) arg).name());
            } else {
                arguments.add(String.valueOf(arg));
            }
        }
    }

    private String[] getArguments() {
        return arguments.isEmpty() ? null : arguments.toArray(new String[0]);
    }
}
