// Stand-in for the Samsung Health Data SDK's HealthDataResolver (no served artifact): with no Samsung Health on this host, a read finds no data.
package com.samsung.android.sdk.healthdata;

import android.database.Cursor;
import android.os.Handler;

public class HealthDataResolver {

    public enum SortOrder {
        ASC,
        DESC
    }

    public static class Filter {
        private final String property;
        private final Object value;

        private Filter(String property, Object value) {
            this.property = property;
            this.value = value;
        }

        public static Filter greaterThanEquals(String property, Long value) {
            return new Filter(property, value);
        }
    }

    public static class ReadRequest {
        private final String dataType;

        private ReadRequest(String dataType) {
            this.dataType = dataType;
        }

        public static class Builder {
            private String dataType;

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            /**
             * This stub drops the filter here and the sort order below, both of which the SDK
             * applies to the read.
             */
            public Builder setFilter(Filter filter) {
                return this;
            }

            public Builder setSort(String property, SortOrder order) {
                return this;
            }

            public ReadRequest build() {
                if (dataType == null) {
                    throw new IllegalStateException("No data type");
                }
                return new ReadRequest(dataType);
            }
        }
    }

    public static class ReadResult {
        public static final int STATUS_SUCCESSFUL = 1;
        public static final int STATUS_FAILED = 4;

        private final int status;
        private final Cursor cursor;

        ReadResult(int status, Cursor cursor) {
            this.status = status;
            this.cursor = cursor;
        }

        public int getStatus() {
            return status;
        }

        public Cursor getResultCursor() {
            return cursor;
        }
    }

    public HealthDataResolver(HealthDataStore store, Handler handler) {
    }

    /**
     * Always fails with a null cursor here, whatever the request; the SDK returns the matching
     * rows.
     */
    public HealthResultHolder<ReadResult> read(ReadRequest request) {
        return new HealthResultHolder<>(new ReadResult(ReadResult.STATUS_FAILED, null));
    }
}
