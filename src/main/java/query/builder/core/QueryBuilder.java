/*
 * Turns a list of field/value filters into a URL query string: each field and value is URL-encoded
 * as UTF-8, and the pairs are joined by '&'. fromFilters copies the caller's list, and build()
 * walks that copy again on every call, toString() included.
 */
package query.builder.core;

import query.builder.core.filter.QueryFilter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Joins query filters into a URL query string ("field=value&field=value", URL-encoded).
 */
public class QueryBuilder {

    private final List<QueryFilter> filters;

    private QueryBuilder(List<QueryFilter> filters) {
        this.filters = filters;
    }

    /**
     * Copies the list, so later changes to the caller's list don't change the query.
     */
    public static QueryBuilder fromFilters(List<QueryFilter> filters) {
        return new QueryBuilder(new ArrayList<>(filters));
    }

    public List<QueryFilter> getFilters() {
        return filters;
    }

    public String build() {
        StringBuilder query = new StringBuilder();
        try {
            for (QueryFilter filter : filters) {
                // The separator goes before every pair but the first, so an empty filter list
                // builds the empty string.
                if (query.length() > 0) {
                    query.append('&');
                }
                // A null value encodes as empty, giving "field=". URLEncoder turns spaces into
                // '+', so (name, "a b") and (x, null) build "name=a+b&x=".
                query.append(URLEncoder.encode(filter.getField(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(filter.getValue() == null ? "" : filter.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every JVM must support UTF-8, so this branch is not expected to run; if it does, the
            // checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }

    @Override
    public String toString() {
        return build();
    }
}
