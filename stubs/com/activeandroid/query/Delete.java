// Stand-in for ActiveAndroid's query.Delete: not served by any registry; only the members this app calls.
package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * DELETE over one model table: {@code new Delete().from(X.class).where(..).execute()}.
 */
public final class Delete {

    public From from(Class<? extends Model> table) {
        return new From(table, true);
    }
}
