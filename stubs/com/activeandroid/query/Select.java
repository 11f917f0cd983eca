// Stand-in for ActiveAndroid's query.Select: not served by any registry; only the members this app calls.
package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * SELECT * over one model table: {@code new Select().from(X.class).where(..).execute()}.
 */
public final class Select {

    public From from(Class<? extends Model> table) {
        return new From(table, false);
    }
}
