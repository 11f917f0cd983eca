// Stand-in for ActiveAndroid's Model: not served by any registry; only the members this app calls.
package com.activeandroid;

/**
 * Base of the stored models. The row id is null until the first save inserts a row; later saves
 * update that row. Models read by a query carry the id of their row.
 */
public abstract class Model {
    Long id;

    public final void save() {
        TableInfo.get(getClass()).save(this);
    }
}
