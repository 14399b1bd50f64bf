/*
 * Implements the products DAO on Room. Inserts go through an EntityInsertionAdapter that binds
 * each Product field to one placeholder, and reads rebuild a Product from a cursor. Both convert
 * the list, price and permission fields through one DatabaseConverters instance. Each suspending
 * method hands its work to CoroutinesRoom.execute, which runs writes as transactions on Room's
 * transaction executor and reads on its query executor. updateProducts wraps the inherited body in
 * withTransaction.
 */
package com.solnotor.mywellness.payments.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnotor.mywellness.payments.local.model.Permission;
import com.solnotor.mywellness.payments.local.model.Price;
import com.solnotor.mywellness.payments.local.model.Product;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room DAO for the Product table; the insert's column order and bind indexes follow the Product
 * constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductsDaoImpl extends PaymentDatabase.ProductsDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<Product> insertionAdapter;

    // One converter instance serves both inserts and reads, so both sides use the same text
    // formats.
    private final DatabaseConverters converters = new DatabaseConverters();

    // Compiled once and reused through acquire and release.
    private final SharedSQLiteStatement deleteAllStatement;

    public ProductsDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Product>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE: a product whose id already exists replaces the stored row, and
                // within one list the later duplicate wins.
                return "INSERT OR REPLACE INTO `Product` (`id`,`facilityId`,`name`,`description`,`images`,`actions`,`price`,`permissions`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Product value) {
                stmt.bindString(1, value.getId());
                stmt.bindString(2, value.getFacilityId());
                stmt.bindString(3, value.getName());
                stmt.bindString(4, value.getDescription());
                // images and actions are stored as JSON text and read back with
                // fromJsonStringList.
                stmt.bindString(5, converters.toJsonStringList(value.getImages()));
                stmt.bindString(6, converters.toJsonStringList(value.getActions()));
                // A null price is stored as SQL NULL, which the nullable price column allows; any
                // other price is serialised to text.
                final String price = value.getPrice() == null ? null : converters.serializeSummary(value.getPrice());
                if (price == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, price);
                }
                stmt.bindString(8, converters.serializeItems(value.getPermissions()));
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Product";
            }
        };
    }

    @Override
    public Object insertProducts(final List<Product> items, Continuation<? super Unit> $completion) {
        // true marks the work as a transaction, run on Room's transaction executor.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // All items go in one transaction. If any insert throws,
                    // setTransactionSuccessful is skipped and endTransaction rolls everything
                    // back, so with three items and a failure on the third, none is saved.
                    insertionAdapter.insert(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteProducts(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                // Acquired before the transaction and released in finally, so the shared statement
                // goes back for reuse even when the delete fails.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    // With no WHERE clause, every product row is removed.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object findProductById(final String name, Continuation<? super Product> $completion) {
        final String _sql = "SELECT * FROM Product WHERE id = ?";
        // A pooled query with one argument; it is released in finally after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // name is matched against the id column.
        _statement.bindString(1, name);
        return CoroutinesRoom.execute(database, false, new Callable<Product>() {
            @Override
            public Product call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // With no row, the caller gets null. id is the primary key, so only the first
                    // row is read.
                    if (!_cursor.moveToFirst()) {
                        return null;
                    }
                    final String price = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "price"));
                    final Price _tmpPrice = converters.deserializeSummary(price);
                    // Null permissions become an empty list, so the Product always gets a list;
                    // the price is passed on as the converter returns it.
                    final List<Permission> _tmpPermissions = converters.deserializeItems(
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "permissions")));
                    // Column indexes are looked up by name, so the table's column order does not
                    // matter; a missing column throws.
                    return new Product(
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "facilityId")),
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "description")),
                            converters.fromJsonStringList(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "images"))),
                            converters.fromJsonStringList(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "actions"))),
                            _tmpPrice,
                            _tmpPermissions == null ? java.util.Collections.<Permission>emptyList() : _tmpPermissions);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Runs the inherited updateProducts body in one suspending transaction.
    @Override
    public Object updateProducts(final List<Product> items, Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
            public Object invoke(Continuation<? super Unit> continuation) {
                // withTransaction suspends until this block finishes, commits if it returns and
                // rolls back if it throws.
                return ProductsDaoImpl.super.updateProducts(items, continuation);
            }
        }, $completion);
    }
}
