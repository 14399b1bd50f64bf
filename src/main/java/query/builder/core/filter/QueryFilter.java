/*
 * Holds one immutable field/value pair that QueryBuilder encodes; the value may be null, and
 * QueryBuilder then encodes it as empty.
 */
package query.builder.core.filter;

/**
 * One condition of a query: a field and the value it must have.
 */
public class QueryFilter {

    private final String field;
    private final String value;

    public QueryFilter(String field, String value) {
        this.field = field;
        this.value = value;
    }

    public String getField() {
        return field;
    }

    public String getValue() {
        return value;
    }
}
