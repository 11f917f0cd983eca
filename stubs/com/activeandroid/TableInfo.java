// Stand-in for ActiveAndroid's TableInfo: not served by any registry; it maps the @Table/@Column
// models onto SQLite for Model and the query classes.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Table name and columns of one model class, read by reflection from its annotations. The table
 * is created (if it does not exist yet) the first time the class is used. Besides the annotated
 * fields each table has the row id column "Id".
 *
 * Column types: int and boolean (stored as 0/1) and Date (milliseconds) as INTEGER; String and
 * enums (stored by name) as TEXT.
 */
public final class TableInfo {
    private static final String ID_COLUMN = "Id";
    private static final Map<Class<?>, TableInfo> TABLES = new HashMap<>();

    private final Class<? extends Model> type;
    private final String tableName;
    private final Map<String, Field> columns = new LinkedHashMap<>();

    private TableInfo(Class<? extends Model> type) {
        this.type = type;
        // A model class without @Table throws a NullPointerException here, while ActiveAndroid
        // falls back to the class's simple name.
        this.tableName = type.getAnnotation(Table.class).name();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    field.setAccessible(true);
                    // An empty column name is used as given here, while ActiveAndroid uses the
                    // field's name in that case.
                    columns.put(column.name(), field);
                }
            }
        }
    }

    /**
     * Tables are created lazily here, so a class that get() has not yet seen has no table, while
     * ActiveAndroid creates every model's table when the database is first created.
     */
    public static synchronized TableInfo get(Class<? extends Model> type) {
        TableInfo tableInfo = TABLES.get(type);
        if (tableInfo == null) {
            tableInfo = new TableInfo(type);
            String sql = tableInfo.createTableSql();
            ActiveAndroid.log(sql);
            ActiveAndroid.getDatabase().execSQL(sql);
            TABLES.put(type, tableInfo);
        }
        return tableInfo;
    }

    static synchronized void clear() {
        TABLES.clear();
    }

    /**
     * Rows of this table matching the where clause (null for all), whose "?" are bound to args.
     */
    public <T extends Model> List<T> select(String where, String[] args, String orderBy, String limit) {
        String sql = SQLiteQueryBuilder.buildQueryString(false, tableName, null, where, null, null, orderBy, limit);
        ActiveAndroid.log(sql);
        List<T> models = new ArrayList<>();
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                models.add(this.<T>load(cursor));
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    /**
     * Deletes the rows matching the where clause (null for all), whose "?" are bound to args.
     */
    public void delete(String where, String[] args) {
        ActiveAndroid.log("DELETE FROM " + tableName + (where != null ? " WHERE " + where : ""));
        ActiveAndroid.getDatabase().delete(tableName, where, args);
    }

    void save(Model model) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Field> column : columns.entrySet()) {
            putValue(values, column.getKey(), getField(column.getValue(), model));
        }
        SQLiteDatabase database = ActiveAndroid.getDatabase();
        if (model.id == null) {
            ActiveAndroid.log("INSERT INTO " + tableName);
            model.id = database.insertOrThrow(tableName, null, values);
        } else {
            ActiveAndroid.log("UPDATE " + tableName + " WHERE " + ID_COLUMN + " = " + model.id);
            database.update(tableName, values, ID_COLUMN + " = ?", new String[]{String.valueOf(model.id)});
        }
    }

    private String createTableSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName)
                .append(" (").append(ID_COLUMN).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, Field> column : columns.entrySet()) {
            sql.append(", ").append(column.getKey()).append(' ').append(sqlType(column.getValue().getType()));
        }
        return sql.append(')').toString();
    }

    /**
     * Only int, boolean, Date, String and enum fields map to a column type, and any other type
     * throws here, while ActiveAndroid also maps types such as long, double, float and byte[] and
     * fields that reference other models.
     */
    private static String sqlType(Class<?> fieldType) {
        if (fieldType == int.class || fieldType == boolean.class || fieldType == Date.class) {
            return "INTEGER";
        }
        if (fieldType == String.class || fieldType.isEnum()) {
            return "TEXT";
        }
        throw new IllegalArgumentException("Unsupported column type " + fieldType.getName());
    }

    private static void putValue(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Integer) {
            values.put(column, (Integer) value);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(column, ((Date) value).getTime());
        } else if (value instanceof Enum) {
            values.put(column, ((Enum<?>) value).name());
        } else {
            values.put(column, (String) value);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends Model> T load(Cursor cursor) {
        Model model;
        try {
            model = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
        model.id = cursor.getLong(cursor.getColumnIndexOrThrow(ID_COLUMN));
        for (Map.Entry<String, Field> column : columns.entrySet()) {
            Field field = column.getValue();
            int index = cursor.getColumnIndexOrThrow(column.getKey());
            setField(field, model, readValue(cursor, index, field.getType()));
        }
        return (T) model;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object readValue(Cursor cursor, int index, Class<?> fieldType) {
        if (fieldType == int.class) {
            return cursor.getInt(index);
        }
        if (fieldType == boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (cursor.isNull(index)) {
            return null;
        }
        if (fieldType == Date.class) {
            return new Date(cursor.getLong(index));
        }
        if (fieldType.isEnum()) {
            return Enum.valueOf((Class) fieldType, cursor.getString(index));
        }
        return cursor.getString(index);
    }

    private static Object getField(Field field, Model model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setField(Field field, Model model, Object value) {
        try {
            field.set(model, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
