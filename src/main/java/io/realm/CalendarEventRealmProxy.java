/*
 * Maps the CalendarEvent model onto the "CalendarEvent" table of a Realm: 52 properties, a String
 * primary key "id" and one link, facility, to "CalendarEventFacility". CalendarEventColumnInfo
 * holds one column key per property, fetched by name from the schema, and each proxy reads and
 * writes its row through those keys once h3 has bound it to the per-thread object context. Every
 * setter has two paths: while proxyState.g() holds it writes through the Table with the row index,
 * and afterwards it writes through the Row. The static methods move data in and out of the Realm.
 * copyOrUpdate chooses between copy, which makes a new row from an OsObjectBuilder, and update,
 * which fills the same kind of builder for an existing row; insert and insertList write column by
 * column with native setters; createDetachedCopy builds unmanaged objects down to a depth limit.
 * All of them share an identity cache, so an object reached twice, including through facility, is
 * handled once.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent;
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventRecord;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** Realm proxy implementation for {@link CalendarEvent}. */
public class CalendarEventRealmProxy extends CalendarEvent
        implements RealmObjectProxy, CalendarEventRealmProxyInterface {

    // Column keys of the "CalendarEvent" table, one field per property.
    static final class CalendarEventColumnInfo extends ColumnInfo {
        /**
         * Key of the "id" column, the String primary key. copyOrUpdate passes it to table.g to
         * find an existing row, and insert and insertList use it as pkColumnIndex for
         * nativeFindFirstString and createRowWithPrimaryKey. It therefore has to be the key of the
         * column marked primary in createExpectedObjectSchemaInfo.
         */
        long f;
        /**
         * The keys from g to e0 follow the property order of createExpectedObjectSchemaInfo one to
         * one: g is "facilityId", h "eventId", o "name", and so on. The order only helps reading;
         * each key is assigned by name in the constructor, not by position, so reordering these
         * declarations changes nothing.
         */
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;
        long n;
        long o;
        /**
         * p to t hold the keys of the five DATE columns startDate, endDate, bookingOpenDate,
         * bookingCloseDate and cancellationDate. All five are nullable in the schema, so their
         * getters test isNull before calling getDate and their setters clear the column when given
         * a null Date.
         */
        long p;
        long q;
        long r;
        long s;
        long t;
        long u;
        long v;
        long w;
        long x;
        long y;
        long z;
        long A;
        long B;
        long C;
        long D;
        long E;
        /**
         * F is the key of the "bookingAvailable" column. No accessor carries that name:
         * realmGet$available and realmSet$available read and write through F, and insert,
         * insertList, copy and update fill it from realmGet$available.
         */
        long F;
        long G;
        /**
         * H is the key of the "facility" link. It is the only key never given a plain value: the
         * setters either clear it with nullifyLink or point it at another row's index, and insert
         * and insertList use nativeSetLink or nativeNullifyLink.
         */
        long H;
        /**
         * I, K and L belong to the nullable INTEGER columns maxParticipants, waitingListPosition
         * and waitingListCounter, which have Integer accessors. J, between them, is participants,
         * a required column with int accessors and no null case.
         */
        long I;
        long J;
        long K;
        long L;
        long M;
        long N;
        /**
         * N is selectedStation, the only STRING column created as not required. Its setters clear
         * the column on null, while every other String setter throws IllegalArgumentException for
         * null.
         */
        long O;
        long P;
        /**
         * P is the key of "_eventType". The accessors that use it are realmGet$eventTypeOrdinal
         * and realmSet$eventTypeOrdinal, so searching for the column name alone will not find
         * them.
         */
        long Q;
        long R;
        long S;
        /**
         * T is price, the only DOUBLE column; it is read with getDouble and written with setDouble
         * on the Row, F on the Table, builder.d in copy and update, and nativeSetDouble in insert
         * and insertList.
         */
        long T;
        long U;
        long V;
        long W;
        long X;
        long Y;
        long Z;
        long a0;
        long b0;
        long c0;
        long d0;
        /**
         * e0 is the key of "isInDifferentTimeZone", the last property in the schema.
         * realmGet$synced and realmSet$synced use it, and every copy and insert path fills it from
         * realmGet$synced.
         */
        long e0;
        /**
         * e is the only field not paired with a property name. copy and update pass it as the
         * second argument when they create an OsObjectBuilder, and b copies it along with the 52
         * column keys.
         */
        long e;

        /**
         * createColumnInfo calls this constructor; each call builds a fresh set of 52 keys plus e
         * from the OsSchemaInfo it is given, so two instances built from different schemas can
         * hold different keys.
         */
        CalendarEventColumnInfo(OsSchemaInfo schemaInfo) {
            // 52 is the number of properties of the "CalendarEvent" table. It must stay equal to
            // the number of a(...) lookups below and to the count given in createExpectedObjectSchemaInfo.
            super(52);
            // Each key below is resolved by property name from the schema, so renaming a property
            // requires changing the string here and in createExpectedObjectSchemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("CalendarEvent");
            // The first lookup fills f, the primary key column, which every key lookup in
            // copyOrUpdate, insert and insertList goes through.
            this.f = a("id", "id", objectSchemaInfo);
            this.g = a("facilityId", "facilityId", objectSchemaInfo);
            this.h = a("eventId", "eventId", objectSchemaInfo);
            this.i = a("eventTypeId", "eventTypeId", objectSchemaInfo);
            this.j = a("performedActivityId", "performedActivityId", objectSchemaInfo);
            this.k = a("partitionDate", "partitionDate", objectSchemaInfo);
            this.l = a("duration", "duration", objectSchemaInfo);
            this.m = a("moves", "moves", objectSchemaInfo);
            this.n = a("calories", "calories", objectSchemaInfo);
            this.o = a("name", "name", objectSchemaInfo);
            this.p = a("startDate", "startDate", objectSchemaInfo);
            this.q = a("endDate", "endDate", objectSchemaInfo);
            this.r = a("bookingOpenDate", "bookingOpenDate", objectSchemaInfo);
            this.s = a("bookingCloseDate", "bookingCloseDate", objectSchemaInfo);
            this.t = a("cancellationDate", "cancellationDate", objectSchemaInfo);
            this.u = a("startMinutes", "startMinutes", objectSchemaInfo);
            this.v = a("endMinutes", "endMinutes", objectSchemaInfo);
            this.w = a("hasLayout", "hasLayout", objectSchemaInfo);
            this.x = a("pictureUrl", "pictureUrl", objectSchemaInfo);
            this.y = a("staffName", "staffName", objectSchemaInfo);
            this.z = a("staffId", "staffId", objectSchemaInfo);
            this.A = a("staffPictureUrl", "staffPictureUrl", objectSchemaInfo);
            this.B = a("staffUserId", "staffUserId", objectSchemaInfo);
            this.C = a("room", "room", objectSchemaInfo);
            this.D = a("station", "station", objectSchemaInfo);
            this.E = a("instructions", "instructions", objectSchemaInfo);
            // bookingAvailable is stored into F; the accessors that use F are named available, not
            // bookingAvailable.
            this.F = a("bookingAvailable", "bookingAvailable", objectSchemaInfo);
            this.G = a("notificationEnabled", "notificationEnabled", objectSchemaInfo);
            // facility is a link column, yet its key is fetched the same way as the value columns;
            // the link target table is named in the schema, not here.
            this.H = a("facility", "facility", objectSchemaInfo);
            this.I = a("maxParticipants", "maxParticipants", objectSchemaInfo);
            this.J = a("participants", "participants", objectSchemaInfo);
            this.K = a("waitingListPosition", "waitingListPosition", objectSchemaInfo);
            this.L = a("waitingListCounter", "waitingListCounter", objectSchemaInfo);
            this.M = a("bookingHasWaitingList", "bookingHasWaitingList", objectSchemaInfo);
            this.N = a("selectedStation", "selectedStation", objectSchemaInfo);
            this.O = a("_userStatus", "_userStatus", objectSchemaInfo);
            // _eventType goes into P, the column behind the eventTypeOrdinal accessors.
            this.P = a("_eventType", "_eventType", objectSchemaInfo);
            this.Q = a("_expertiseLevel", "_expertiseLevel", objectSchemaInfo);
            this.R = a("_bookingUserStatus", "_bookingUserStatus", objectSchemaInfo);
            this.S = a("lastUpdate", "lastUpdate", objectSchemaInfo);
            this.T = a("price", "price", objectSchemaInfo);
            this.U = a("checkedInOn", "checkedInOn", objectSchemaInfo);
            this.V = a("checkInOpenDate", "checkInOpenDate", objectSchemaInfo);
            this.W = a("checkInCloseDate", "checkInCloseDate", objectSchemaInfo);
            this.X = a("externalBookingId", "externalBookingId", objectSchemaInfo);
            this.Y = a("availablePlaces", "availablePlaces", objectSchemaInfo);
            this.Z = a("hasPenaltyOn", "hasPenaltyOn", objectSchemaInfo);
            this.a0 = a("productGroup", "productGroup", objectSchemaInfo);
            this.b0 = a("virtual", "virtual", objectSchemaInfo);
            this.c0 = a("live", "live", objectSchemaInfo);
            this.d0 = a("cannotTrack", "cannotTrack", objectSchemaInfo);
            // isInDifferentTimeZone goes into e0, the column behind realmGet$synced and
            // realmSet$synced.
            this.e0 = a("isInDifferentTimeZone", "isInDifferentTimeZone", objectSchemaInfo);
            // e is read from the schema info itself, not from a named property. The builders in copy
            // and update pass it on.
            this.e = objectSchemaInfo.c();
        }

        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            // Copies every column key from src to dst. A property added to this class must also be
            // copied here, or dst keeps its old key.
            final CalendarEventRealmProxy.CalendarEventColumnInfo src1 = (CalendarEventRealmProxy.CalendarEventColumnInfo) src;
            // Both casts throw ClassCastException when an argument is the ColumnInfo of another
            // model class, so b only works between two CalendarEventColumnInfo objects.
            final CalendarEventRealmProxy.CalendarEventColumnInfo dst1 = (CalendarEventRealmProxy.CalendarEventColumnInfo) dst;
            // Only dst is written. src keeps its keys, so after the call both objects hold equal
            // values field by field.
            dst1.f = src1.f;
            dst1.g = src1.g;
            dst1.h = src1.h;
            dst1.i = src1.i;
            dst1.j = src1.j;
            dst1.k = src1.k;
            dst1.l = src1.l;
            dst1.m = src1.m;
            dst1.n = src1.n;
            dst1.o = src1.o;
            dst1.p = src1.p;
            dst1.q = src1.q;
            dst1.r = src1.r;
            dst1.s = src1.s;
            dst1.t = src1.t;
            dst1.u = src1.u;
            dst1.v = src1.v;
            dst1.w = src1.w;
            dst1.x = src1.x;
            dst1.y = src1.y;
            dst1.z = src1.z;
            dst1.A = src1.A;
            dst1.B = src1.B;
            dst1.C = src1.C;
            dst1.D = src1.D;
            dst1.E = src1.E;
            dst1.F = src1.F;
            dst1.G = src1.G;
            dst1.H = src1.H;
            dst1.I = src1.I;
            dst1.J = src1.J;
            dst1.K = src1.K;
            dst1.L = src1.L;
            dst1.M = src1.M;
            dst1.N = src1.N;
            dst1.O = src1.O;
            dst1.P = src1.P;
            dst1.Q = src1.Q;
            dst1.R = src1.R;
            dst1.S = src1.S;
            dst1.T = src1.T;
            dst1.U = src1.U;
            dst1.V = src1.V;
            dst1.W = src1.W;
            dst1.X = src1.X;
            dst1.Y = src1.Y;
            dst1.Z = src1.Z;
            dst1.a0 = src1.a0;
            dst1.b0 = src1.b0;
            dst1.c0 = src1.c0;
            dst1.d0 = src1.d0;
            dst1.e0 = src1.e0;
            // e is copied last, with no property name involved, so a dst filled through b hands
            // the same e to OsObjectBuilder as src would.
            dst1.e = src1.e;
        }
    }

    /**
     * Built once when the class loads and shared by every proxy.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by h3 and read by every accessor to pick its column key. Before h3 has run it is null,
     * and any accessor that reaches it then fails with NullPointerException.
     */
    private CalendarEventRealmProxy.CalendarEventColumnInfo columnInfo;
    /**
     * Also null until h3 runs, and h3 takes that null as the sign that binding has not happened
     * yet. All accessors and s5 go through this field, and the static methods reach other proxies'
     * state through s5.
     */
    private ProxyState<CalendarEvent> proxyState;

    /**
     * The constructor body calls proxyState.k(), so proxyState must already be set when the body
     * runs. The field has no initializer, so a value assigned by h3 during the superclass
     * constructor is still there when this body starts.
     */
    CalendarEventRealmProxy() {
        proxyState.k();
    }

    // Binds this proxy to the object context of the current thread.
    @Override
    public void h3() {
        // Returns at once when the state is already set, so calling this more than once keeps the
        // first binding.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread. It must have been filled by the code creating this proxy, as
        // in newProxyInstance and copyOrUpdate, before this runs.
        final BaseRealm.RealmObjectContext context = BaseRealm.l.get();
        // The column keys come from the context, so this proxy reads the table layout that was
        // current when it was bound.
        this.columnInfo = (CalendarEventRealmProxy.CalendarEventColumnInfo) context.c();
        // The cast on the line above throws ClassCastException if the context holds the ColumnInfo
        // of another model class. Each proxy gets its own ProxyState here, so no state object is
        // shared between proxies.
        this.proxyState = new ProxyState<>(this);
        // These four calls copy onto the new state the remaining values that newProxyInstance or
        // copyOrUpdate put into the context with objectContext.g(...). They only see those values
        // while the context is still filled, that is, before objectContext.a() runs in the
        // creating method.
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    @Override
    public String realmGet$id() {
        // Every getter and every post-construction setter branch begins with proxyState.e().b(),
        // before the row is touched, so a failing check leaves the row neither read nor written.
        proxyState.e().b();
        // id is read through key f. The schema marks it required and primary, and this class
        // offers no way to change it after construction.
        return proxyState.f().getString(columnInfo.f);
    }

    // The primary key cannot be changed once the object exists; while under construction the call is ignored.
    @Override
    public void realmSet$id(String value) {
        // The primary key is only writable while the object is being constructed. After that, any
        // call throws, even one that sets the same value.
        if (!proxyState.g()) {
            // The Realm check runs before the exception, so a call on a closed or foreign-thread
            // Realm fails there first.
            proxyState.e().b();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$facilityId() {
        proxyState.e().b();
        // facilityId is read through key g; the column is indexed and required in the schema.
        return proxyState.f().getString(columnInfo.g);
    }

    @Override
    public void realmSet$facilityId(String value) {
        // While the object is under construction, a value is written only when proxyState.c() holds;
        // otherwise the call is ignored. After construction, the Realm check runs before any
        // write.
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            // facilityId is a required column, so null is rejected in both branches before
            // anything is written.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'facilityId' to null.");
            }
            // Every construction-path write in this class passes true as the last argument,
            // whereas insert and insertList pass false to their native setters.
            row.getTable().J(columnInfo.g, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'facilityId' to null.");
        }
        // The Row path takes no row index, because the Row returned by proxyState.f() already
        // stands for this object's row.
        proxyState.f().setString(columnInfo.g, value);
    }

    @Override
    public String realmGet$eventId() {
        proxyState.e().b();
        // eventId is read through key h. Like facilityId it is indexed and required, and its
        // setter below follows the same two paths.
        return proxyState.f().getString(columnInfo.h);
    }

    @Override
    public void realmSet$eventId(String value) {
        // An edge case shared by all required String setters: while proxyState.g() holds and
        // proxyState.c() does not, the method returns before the null test, so even null is
        // accepted silently. In every other case null throws IllegalArgumentException before any
        // write.
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'eventId' to null.");
            }
            row.getTable().J(columnInfo.h, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'eventId' to null.");
        }
        proxyState.f().setString(columnInfo.h, value);
    }

    @Override
    public String realmGet$eventTypeId() {
        proxyState.e().b();
        // eventTypeId is read through key i; required, not indexed.
        return proxyState.f().getString(columnInfo.i);
    }

    @Override
    public void realmSet$eventTypeId(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'eventTypeId' to null.");
            }
            row.getTable().J(columnInfo.i, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'eventTypeId' to null.");
        }
        proxyState.f().setString(columnInfo.i, value);
    }

    @Override
    public String realmGet$performedActivityId() {
        proxyState.e().b();
        // performedActivityId is read through key j; it is a required String like the four before
        // it.
        return proxyState.f().getString(columnInfo.j);
    }

    @Override
    public void realmSet$performedActivityId(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'performedActivityId' to null.");
            }
            row.getTable().J(columnInfo.j, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'performedActivityId' to null.");
        }
        proxyState.f().setString(columnInfo.j, value);
    }

    @Override
    public int realmGet$partitionDate() {
        proxyState.e().b();
        // The column stores a long, but the getter narrows it to int. A stored 2147483648 is read
        // back as -2147483648.
        return (int) proxyState.f().getLong(columnInfo.k);
    }

    @Override
    public void realmSet$partitionDate(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            // The int widens to long in the call, so every int value round-trips: writing -5
            // stores -5, which realmGet$partitionDate reads back as -5 after its narrowing cast.
            row.getTable().H(columnInfo.k, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        // Same widening on the Row path, through setLong with key k.
        proxyState.f().setLong(columnInfo.k, value);
    }

    @Override
    public int realmGet$duration() {
        proxyState.e().b();
        // duration uses the same (int) narrowing as partitionDate. Since every int setter here
        // stores an int, a value written through them reads back unchanged.
        return (int) proxyState.f().getLong(columnInfo.l);
    }

    @Override
    public void realmSet$duration(int value) {
        // No null test is needed because the parameter is a primitive int. The only early exit is
        // when proxyState.g() holds and proxyState.c() does not.
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().H(columnInfo.l, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setLong(columnInfo.l, value);
    }

    @Override
    public int realmGet$moves() {
        proxyState.e().b();
        // moves is read through key m and narrowed to int like the other INTEGER getters.
        return (int) proxyState.f().getLong(columnInfo.m);
    }

    @Override
    public void realmSet$moves(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().H(columnInfo.m, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setLong(columnInfo.m, value);
    }

    @Override
    public int realmGet$calories() {
        proxyState.e().b();
        // calories is read through key n; a stored 450 comes back as 450.
        return (int) proxyState.f().getLong(columnInfo.n);
    }

    @Override
    public void realmSet$calories(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().H(columnInfo.n, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setLong(columnInfo.n, value);
    }

    @Override
    public String realmGet$name() {
        proxyState.e().b();
        // name is read through key o; it is a required String column.
        return proxyState.f().getString(columnInfo.o);
    }

    /**
     * Same rules as the other required String setters: null throws IllegalArgumentException,
     * except when the construction path returns early.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.getTable().J(columnInfo.o, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        proxyState.f().setString(columnInfo.o, value);
    }

    @Override
    public Date realmGet$startDate() {
        proxyState.e().b();
        // Nullable dates are checked for null first, so a cleared column returns null rather than
        // a Date.
        if (proxyState.f().isNull(columnInfo.p)) {
            return null;
        }
        // getDate is reached only after isNull returned false, so within this getter it is never
        // asked for a cleared column.
        return proxyState.f().getDate(columnInfo.p);
    }

    @Override
    public void realmSet$startDate(Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                // A null date clears the column instead of storing some fixed date.
                row.getTable().I(columnInfo.p, row.getIndex(), true);
            } else {
                // A non-null Date is written as given; only null takes the clearing call above, so
                // exactly one of the two branches runs.
                row.getTable().E(columnInfo.p, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            // The Row path mirrors the construction path: setNull for null, setDate for a value.
            proxyState.f().setNull(columnInfo.p);
        } else {
            proxyState.f().setDate(columnInfo.p, value);
        }
    }

    @Override
    public Date realmGet$endDate() {
        proxyState.e().b();
        // endDate is read through key q; it is indexed and nullable, like startDate.
        if (proxyState.f().isNull(columnInfo.q)) {
            return null;
        }
        return proxyState.f().getDate(columnInfo.q);
    }

    @Override
    public void realmSet$endDate(Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().I(columnInfo.q, row.getIndex(), true);
            } else {
                row.getTable().E(columnInfo.q, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().setNull(columnInfo.q);
        } else {
            proxyState.f().setDate(columnInfo.q, value);
        }
    }

    @Override
    public Date realmGet$bookingOpenDate() {
        proxyState.e().b();
        // bookingOpenDate uses key r; nullable and not indexed.
        if (proxyState.f().isNull(columnInfo.r)) {
            return null;
        }
        return proxyState.f().getDate(columnInfo.r);
    }

    @Override
    public void realmSet$bookingOpenDate(Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().I(columnInfo.r, row.getIndex(), true);
            } else {
                row.getTable().E(columnInfo.r, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().setNull(columnInfo.r);
        } else {
            proxyState.f().setDate(columnInfo.r, value);
        }
    }

    @Override
    public Date realmGet$bookingCloseDate() {
        proxyState.e().b();
        // bookingCloseDate uses key s, with the same null handling as the other Date getters.
        if (proxyState.f().isNull(columnInfo.s)) {
            return null;
        }
        return proxyState.f().getDate(columnInfo.s);
    }

    @Override
    public void realmSet$bookingCloseDate(Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().I(columnInfo.s, row.getIndex(), true);
            } else {
                row.getTable().E(columnInfo.s, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().setNull(columnInfo.s);
        } else {
            proxyState.f().setDate(columnInfo.s, value);
        }
    }

    @Override
    public Date realmGet$cancellationDate() {
        proxyState.e().b();
        // cancellationDate uses key t; a cleared column gives null, a stored Date is returned
        // through getDate.
        if (proxyState.f().isNull(columnInfo.t)) {
            return null;
        }
        return proxyState.f().getDate(columnInfo.t);
    }

    @Override
    public void realmSet$cancellationDate(Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().I(columnInfo.t, row.getIndex(), true);
            } else {
                row.getTable().E(columnInfo.t, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().setNull(columnInfo.t);
        } else {
            proxyState.f().setDate(columnInfo.t, value);
        }
    }

    @Override
    public int realmGet$startMinutes() {
        proxyState.e().b();
        // startMinutes is read through key u and narrowed to int; a stored 600 comes back as 600.
        return (int) proxyState.f().getLong(columnInfo.u);
    }

    @Override
    public void realmSet$startMinutes(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().H(columnInfo.u, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setLong(columnInfo.u, value);
    }

    @Override
    public int realmGet$endMinutes() {
        proxyState.e().b();
        // endMinutes uses key v, with the same narrowing.
        return (int) proxyState.f().getLong(columnInfo.v);
    }

    @Override
    public void realmSet$endMinutes(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().H(columnInfo.v, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setLong(columnInfo.v, value);
    }

    @Override
    public boolean realmGet$hasLayout() {
        proxyState.e().b();
        // hasLayout is read through key w with getBoolean; the column is required, so there is no
        // null case.
        return proxyState.f().getBoolean(columnInfo.w);
    }

    @Override
    public void realmSet$hasLayout(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            // Booleans arrive as primitives, so only true or false reach the table; none of the
            // boolean columns has a clearing call.
            row.getTable().D(columnInfo.w, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setBoolean(columnInfo.w, value);
    }

    @Override
    public String realmGet$pictureUrl() {
        proxyState.e().b();
        // pictureUrl is read through key x; it is required, so its setter throws on null like
        // name.
        return proxyState.f().getString(columnInfo.x);
    }

    @Override
    public void realmSet$pictureUrl(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pictureUrl' to null.");
            }
            row.getTable().J(columnInfo.x, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'pictureUrl' to null.");
        }
        proxyState.f().setString(columnInfo.x, value);
    }

    @Override
    public String realmGet$staffName() {
        proxyState.e().b();
        // staffName uses key y; required String.
        return proxyState.f().getString(columnInfo.y);
    }

    @Override
    public void realmSet$staffName(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'staffName' to null.");
            }
            row.getTable().J(columnInfo.y, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'staffName' to null.");
        }
        proxyState.f().setString(columnInfo.y, value);
    }

    @Override
    public String realmGet$staffId() {
        proxyState.e().b();
        // staffId uses key z; required String.
        return proxyState.f().getString(columnInfo.z);
    }

    @Override
    public void realmSet$staffId(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'staffId' to null.");
            }
            row.getTable().J(columnInfo.z, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'staffId' to null.");
        }
        proxyState.f().setString(columnInfo.z, value);
    }

    @Override
    public String realmGet$staffPictureUrl() {
        proxyState.e().b();
        // staffPictureUrl uses key A; required String.
        return proxyState.f().getString(columnInfo.A);
    }

    @Override
    public void realmSet$staffPictureUrl(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'staffPictureUrl' to null.");
            }
            row.getTable().J(columnInfo.A, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'staffPictureUrl' to null.");
        }
        proxyState.f().setString(columnInfo.A, value);
    }

    @Override
    public String realmGet$staffUserId() {
        proxyState.e().b();
        // staffUserId uses key B; required String.
        return proxyState.f().getString(columnInfo.B);
    }

    @Override
    public void realmSet$staffUserId(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'staffUserId' to null.");
            }
            row.getTable().J(columnInfo.B, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'staffUserId' to null.");
        }
        proxyState.f().setString(columnInfo.B, value);
    }

    @Override
    public String realmGet$room() {
        proxyState.e().b();
        // room uses key C; required String.
        return proxyState.f().getString(columnInfo.C);
    }

    @Override
    public void realmSet$room(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'room' to null.");
            }
            row.getTable().J(columnInfo.C, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'room' to null.");
        }
        proxyState.f().setString(columnInfo.C, value);
    }

    @Override
    public String realmGet$station() {
        proxyState.e().b();
        // station uses key D; required String. selectedStation, further down, is a separate
        // nullable column with its own key N.
        return proxyState.f().getString(columnInfo.D);
    }

    @Override
    public void realmSet$station(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'station' to null.");
            }
            row.getTable().J(columnInfo.D, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'station' to null.");
        }
        proxyState.f().setString(columnInfo.D, value);
    }

    @Override
    public String realmGet$instructions() {
        proxyState.e().b();
        // instructions uses key E; required String.
        return proxyState.f().getString(columnInfo.E);
    }

    @Override
    public void realmSet$instructions(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'instructions' to null.");
            }
            row.getTable().J(columnInfo.E, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'instructions' to null.");
        }
        proxyState.f().setString(columnInfo.E, value);
    }

    @Override
    public boolean realmGet$available() {
        proxyState.e().b();
        // Key F here is the "bookingAvailable" column, even though the accessor is named
        // available.
        return proxyState.f().getBoolean(columnInfo.F);
    }

    @Override
    public void realmSet$available(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().D(columnInfo.F, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setBoolean(columnInfo.F, value);
    }

    @Override
    public boolean realmGet$notificationEnabled() {
        proxyState.e().b();
        // notificationEnabled uses key G.
        return proxyState.f().getBoolean(columnInfo.G);
    }

    @Override
    public void realmSet$notificationEnabled(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().D(columnInfo.G, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setBoolean(columnInfo.G, value);
    }

    @Override
    public CalendarEventRecord realmGet$facility() {
        proxyState.e().b();
        // An empty link returns null. Otherwise a new proxy for the linked facility row is built
        // on each call.
        if (proxyState.f().isNullLink(columnInfo.H)) {
            return null;
        }
        // The linked row, found through key H, is passed to proxyState.e().q(...) together with
        // CalendarEventRecord.class, false and an empty list, and that result is what the getter
        // returns.
        return proxyState.e().q(CalendarEventRecord.class, proxyState.f().getLink(columnInfo.H), false, Collections.emptyList());
    }

    @Override
    public void realmSet$facility(CalendarEventRecord value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            // If "facility" is in the excluded field list given at construction, the link is left
            // untouched.
            if (proxyState.d().contains("facility")) {
                return;
            }
            // An unmanaged facility is first copied into this Realm, so the link can only point at
            // a managed row.
            if (value != null && !RealmObject.F6(value)) {
                value = ((Realm) proxyState.e()).Q(value);
            }
            final Row row = proxyState.f();
            if (value == null) {
                // A null value clears the link; the facility row itself is not removed.
                row.nullifyLink(columnInfo.H);
                return;
            }
            // proxyState.b(value) is called on the managed value before its row index is read; the
            // Row path below keeps the same order.
            proxyState.b(value);
            // The target is cast to RealmObjectProxy so its row index can be read through
            // s5().f(); the link column stores that index, not the object.
            row.getTable().G(columnInfo.H, row.getIndex(), ((RealmObjectProxy) value).s5().f().getIndex(), true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().nullifyLink(columnInfo.H);
            return;
        }
        // On this path there is no "facility" exclusion check and no copying of an unmanaged
        // value. value is cast to RealmObjectProxy on the next line, which throws
        // ClassCastException for an object that is not a proxy.
        proxyState.b(value);
        proxyState.f().setLink(columnInfo.H, ((RealmObjectProxy) value).s5().f().getIndex());
    }

    @Override
    public Integer realmGet$maxParticipants() {
        proxyState.e().b();
        if (proxyState.f().isNull(columnInfo.I)) {
            // A cleared maxParticipants column returns null before any narrowing happens.
            return null;
        }
        // The Integer is boxed from the narrowed int, so null is returned only when the column is
        // actually null, never for 0.
        return (int) proxyState.f().getLong(columnInfo.I);
    }

    @Override
    public void realmSet$maxParticipants(Integer value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().I(columnInfo.I, row.getIndex(), true);
            } else {
                // value.intValue() runs only in the non-null branch, so unboxing never meets null;
                // 12 is stored as 12.
                row.getTable().H(columnInfo.I, row.getIndex(), value.intValue(), true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            // The Row path clears with setNull for null and stores value.intValue() otherwise,
            // matching the construction path.
            proxyState.f().setNull(columnInfo.I);
        } else {
            proxyState.f().setLong(columnInfo.I, value.intValue());
        }
    }

    @Override
    public int realmGet$participants() {
        proxyState.e().b();
        // participants uses key J and, unlike the columns on either side, is a required int with
        // no null case.
        return (int) proxyState.f().getLong(columnInfo.J);
    }

    @Override
    public void realmSet$participants(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().H(columnInfo.J, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setLong(columnInfo.J, value);
    }

    @Override
    public Integer realmGet$waitingListPosition() {
        proxyState.e().b();
        if (proxyState.f().isNull(columnInfo.K)) {
            return null;
        }
        // A stored 3 comes back as Integer 3 and a cleared column as null, so callers can tell an
        // unset position from position 0.
        return (int) proxyState.f().getLong(columnInfo.K);
    }

    @Override
    public void realmSet$waitingListPosition(Integer value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().I(columnInfo.K, row.getIndex(), true);
            } else {
                // Key K, with the same null-or-value split as maxParticipants.
                row.getTable().H(columnInfo.K, row.getIndex(), value.intValue(), true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().setNull(columnInfo.K);
        } else {
            proxyState.f().setLong(columnInfo.K, value.intValue());
        }
    }

    @Override
    public Integer realmGet$waitingListCounter() {
        proxyState.e().b();
        if (proxyState.f().isNull(columnInfo.L)) {
            return null;
        }
        // waitingListCounter uses key L with the same nullable Integer handling.
        return (int) proxyState.f().getLong(columnInfo.L);
    }

    @Override
    public void realmSet$waitingListCounter(Integer value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().I(columnInfo.L, row.getIndex(), true);
            } else {
                row.getTable().H(columnInfo.L, row.getIndex(), value.intValue(), true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().setNull(columnInfo.L);
        } else {
            proxyState.f().setLong(columnInfo.L, value.intValue());
        }
    }

    @Override
    public boolean realmGet$bookingHasWaitingList() {
        proxyState.e().b();
        // bookingHasWaitingList uses key M.
        return proxyState.f().getBoolean(columnInfo.M);
    }

    @Override
    public void realmSet$bookingHasWaitingList(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().D(columnInfo.M, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setBoolean(columnInfo.M, value);
    }

    @Override
    public String realmGet$selectedStation() {
        proxyState.e().b();
        // selectedStation is read through key N with getString; unlike the Date and Integer
        // getters, there is no isNull test before the read.
        return proxyState.f().getString(columnInfo.N);
    }

    @Override
    public void realmSet$selectedStation(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                // selectedStation is nullable, unlike the other String columns here, so null
                // clears it instead of throwing.
                row.getTable().I(columnInfo.N, row.getIndex(), true);
            } else {
                row.getTable().J(columnInfo.N, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().setNull(columnInfo.N);
        } else {
            // Key N takes either setNull or setString, depending on value.
            proxyState.f().setString(columnInfo.N, value);
        }
    }

    @Override
    public int realmGet$_userStatus() {
        proxyState.e().b();
        // _userStatus uses key O and is narrowed to int.
        return (int) proxyState.f().getLong(columnInfo.O);
    }

    @Override
    public void realmSet$_userStatus(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().H(columnInfo.O, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setLong(columnInfo.O, value);
    }

    @Override
    public int realmGet$eventTypeOrdinal() {
        proxyState.e().b();
        // eventTypeOrdinal reads key P, the "_eventType" column.
        return (int) proxyState.f().getLong(columnInfo.P);
    }

    @Override
    public void realmSet$eventTypeOrdinal(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            // Writes to P, the "_eventType" column, with the same int-to-long widening as the
            // other INTEGER setters.
            row.getTable().H(columnInfo.P, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setLong(columnInfo.P, value);
    }

    @Override
    public int realmGet$_expertiseLevel() {
        proxyState.e().b();
        // _expertiseLevel uses key Q.
        return (int) proxyState.f().getLong(columnInfo.Q);
    }

    @Override
    public void realmSet$_expertiseLevel(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().H(columnInfo.Q, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setLong(columnInfo.Q, value);
    }

    @Override
    public int realmGet$_bookingUserStatus() {
        proxyState.e().b();
        // _bookingUserStatus uses key R.
        return (int) proxyState.f().getLong(columnInfo.R);
    }

    @Override
    public void realmSet$_bookingUserStatus(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().H(columnInfo.R, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setLong(columnInfo.R, value);
    }

    @Override
    public Date realmGet$lastUpdate() {
        proxyState.e().b();
        // lastUpdate uses key S, a nullable Date column.
        if (proxyState.f().isNull(columnInfo.S)) {
            return null;
        }
        return proxyState.f().getDate(columnInfo.S);
    }

    @Override
    public void realmSet$lastUpdate(Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().I(columnInfo.S, row.getIndex(), true);
            } else {
                row.getTable().E(columnInfo.S, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().setNull(columnInfo.S);
        } else {
            proxyState.f().setDate(columnInfo.S, value);
        }
    }

    @Override
    public double realmGet$price() {
        proxyState.e().b();
        // price is read through key T with getDouble and no narrowing, so 12.5 comes back as 12.5.
        return proxyState.f().getDouble(columnInfo.T);
    }

    @Override
    public void realmSet$price(double value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            // price is the only double column; the same two-path pattern as the other setters
            // applies.
            row.getTable().F(columnInfo.T, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setDouble(columnInfo.T, value);
    }

    @Override
    public Date realmGet$checkedInOn() {
        proxyState.e().b();
        // checkedInOn uses key U; null means the column is cleared.
        if (proxyState.f().isNull(columnInfo.U)) {
            return null;
        }
        return proxyState.f().getDate(columnInfo.U);
    }

    @Override
    public void realmSet$checkedInOn(Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().I(columnInfo.U, row.getIndex(), true);
            } else {
                row.getTable().E(columnInfo.U, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().setNull(columnInfo.U);
        } else {
            proxyState.f().setDate(columnInfo.U, value);
        }
    }

    @Override
    public Date realmGet$checkInOpenDate() {
        proxyState.e().b();
        // checkInOpenDate uses key V.
        if (proxyState.f().isNull(columnInfo.V)) {
            return null;
        }
        return proxyState.f().getDate(columnInfo.V);
    }

    @Override
    public void realmSet$checkInOpenDate(Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().I(columnInfo.V, row.getIndex(), true);
            } else {
                row.getTable().E(columnInfo.V, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().setNull(columnInfo.V);
        } else {
            proxyState.f().setDate(columnInfo.V, value);
        }
    }

    @Override
    public Date realmGet$checkInCloseDate() {
        proxyState.e().b();
        // checkInCloseDate uses key W.
        if (proxyState.f().isNull(columnInfo.W)) {
            return null;
        }
        return proxyState.f().getDate(columnInfo.W);
    }

    @Override
    public void realmSet$checkInCloseDate(Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().I(columnInfo.W, row.getIndex(), true);
            } else {
                row.getTable().E(columnInfo.W, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().setNull(columnInfo.W);
        } else {
            proxyState.f().setDate(columnInfo.W, value);
        }
    }

    @Override
    public String realmGet$externalBookingId() {
        proxyState.e().b();
        // externalBookingId uses key X; required String, so its setter throws on null.
        return proxyState.f().getString(columnInfo.X);
    }

    @Override
    public void realmSet$externalBookingId(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'externalBookingId' to null.");
            }
            row.getTable().J(columnInfo.X, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'externalBookingId' to null.");
        }
        proxyState.f().setString(columnInfo.X, value);
    }

    @Override
    public int realmGet$availablePlaces() {
        proxyState.e().b();
        // availablePlaces uses key Y and is narrowed to int.
        return (int) proxyState.f().getLong(columnInfo.Y);
    }

    @Override
    public void realmSet$availablePlaces(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().H(columnInfo.Y, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setLong(columnInfo.Y, value);
    }

    @Override
    public boolean realmGet$hasPenaltyOn() {
        proxyState.e().b();
        // hasPenaltyOn uses key Z.
        return proxyState.f().getBoolean(columnInfo.Z);
    }

    @Override
    public void realmSet$hasPenaltyOn(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().D(columnInfo.Z, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setBoolean(columnInfo.Z, value);
    }

    @Override
    public String realmGet$productGroup() {
        proxyState.e().b();
        // productGroup uses key a0; required String.
        return proxyState.f().getString(columnInfo.a0);
    }

    @Override
    public void realmSet$productGroup(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'productGroup' to null.");
            }
            row.getTable().J(columnInfo.a0, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'productGroup' to null.");
        }
        proxyState.f().setString(columnInfo.a0, value);
    }

    @Override
    public boolean realmGet$virtual() {
        proxyState.e().b();
        // virtual uses key b0.
        return proxyState.f().getBoolean(columnInfo.b0);
    }

    @Override
    public void realmSet$virtual(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().D(columnInfo.b0, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setBoolean(columnInfo.b0, value);
    }

    @Override
    public boolean realmGet$live() {
        proxyState.e().b();
        // live uses key c0.
        return proxyState.f().getBoolean(columnInfo.c0);
    }

    @Override
    public void realmSet$live(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().D(columnInfo.c0, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setBoolean(columnInfo.c0, value);
    }

    @Override
    public boolean realmGet$cannotTrack() {
        proxyState.e().b();
        // cannotTrack uses key d0.
        return proxyState.f().getBoolean(columnInfo.d0);
    }

    @Override
    public void realmSet$cannotTrack(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().D(columnInfo.d0, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setBoolean(columnInfo.d0, value);
    }

    @Override
    public boolean realmGet$synced() {
        proxyState.e().b();
        // synced reads key e0, which is the "isInDifferentTimeZone" column.
        return proxyState.f().getBoolean(columnInfo.e0);
    }

    @Override
    public void realmSet$synced(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            // Writes e0, the "isInDifferentTimeZone" column.
            row.getTable().D(columnInfo.e0, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setBoolean(columnInfo.e0, value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the schema built once by createExpectedObjectSchemaInfo.
        return expectedObjectSchemaInfo;
    }

    @Override
    public ProxyState<?> s5() {
        // Exposes the proxy state. Other proxies read it to find this object's Realm and row, as
        // in realmSet$facility and copyOrUpdate.
        return proxyState;
    }

    // Schema of the "CalendarEvent" table: name, type, primary key, indexed, required.
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 52 must match the number of properties added below and the count passed in CalendarEventColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CalendarEvent", 52, 0);
        // Only "id" is the primary key. It is indexed and required, which the key lookups in copyOrUpdate,
        // insert and insertList depend on.
        builder.b("id", RealmFieldType.STRING, true, true, true);
        // facilityId and eventId are indexed as well. startDate and endDate are indexed but
        // nullable.
        builder.b("facilityId", RealmFieldType.STRING, false, true, true);
        builder.b("eventId", RealmFieldType.STRING, false, true, true);
        // From here on the flags read not primary, not indexed, then required. Every stored column
        // is required except the DATE columns, maxParticipants, waitingListPosition,
        // waitingListCounter and selectedStation.
        builder.b("eventTypeId", RealmFieldType.STRING, false, false, true);
        builder.b("performedActivityId", RealmFieldType.STRING, false, false, true);
        // partitionDate is an INTEGER column; its proxy accessors use int and narrow the stored
        // long.
        builder.b("partitionDate", RealmFieldType.INTEGER, false, false, true);
        builder.b("duration", RealmFieldType.INTEGER, false, false, true);
        builder.b("moves", RealmFieldType.INTEGER, false, false, true);
        builder.b("calories", RealmFieldType.INTEGER, false, false, true);
        builder.b("name", RealmFieldType.STRING, false, false, true);
        builder.b("startDate", RealmFieldType.DATE, false, true, false);
        builder.b("endDate", RealmFieldType.DATE, false, true, false);
        // bookingOpenDate, bookingCloseDate and cancellationDate are nullable and not indexed.
        builder.b("bookingOpenDate", RealmFieldType.DATE, false, false, false);
        builder.b("bookingCloseDate", RealmFieldType.DATE, false, false, false);
        builder.b("cancellationDate", RealmFieldType.DATE, false, false, false);
        builder.b("startMinutes", RealmFieldType.INTEGER, false, false, true);
        builder.b("endMinutes", RealmFieldType.INTEGER, false, false, true);
        builder.b("hasLayout", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("pictureUrl", RealmFieldType.STRING, false, false, true);
        builder.b("staffName", RealmFieldType.STRING, false, false, true);
        builder.b("staffId", RealmFieldType.STRING, false, false, true);
        builder.b("staffPictureUrl", RealmFieldType.STRING, false, false, true);
        builder.b("staffUserId", RealmFieldType.STRING, false, false, true);
        builder.b("room", RealmFieldType.STRING, false, false, true);
        builder.b("station", RealmFieldType.STRING, false, false, true);
        builder.b("instructions", RealmFieldType.STRING, false, false, true);
        // The column is named bookingAvailable; its key F is used by the available accessors.
        builder.b("bookingAvailable", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("notificationEnabled", RealmFieldType.BOOLEAN, false, false, true);
        // facility is a link to the "CalendarEventFacility" table, not a stored value, so it takes
        // no index or required flag.
        builder.a("facility", RealmFieldType.OBJECT, "CalendarEventFacility");
        // maxParticipants, waitingListPosition and waitingListCounter are nullable integers,
        // matching the Integer getters and setters.
        builder.b("maxParticipants", RealmFieldType.INTEGER, false, false, false);
        // participants sits between the nullable counters but is required.
        builder.b("participants", RealmFieldType.INTEGER, false, false, true);
        builder.b("waitingListPosition", RealmFieldType.INTEGER, false, false, false);
        builder.b("waitingListCounter", RealmFieldType.INTEGER, false, false, false);
        builder.b("bookingHasWaitingList", RealmFieldType.BOOLEAN, false, false, true);
        // selectedStation is the only STRING created not required, which matches its setters
        // clearing the column on null instead of throwing.
        builder.b("selectedStation", RealmFieldType.STRING, false, false, false);
        builder.b("_userStatus", RealmFieldType.INTEGER, false, false, true);
        // _eventType is the column behind the eventTypeOrdinal accessors.
        builder.b("_eventType", RealmFieldType.INTEGER, false, false, true);
        builder.b("_expertiseLevel", RealmFieldType.INTEGER, false, false, true);
        builder.b("_bookingUserStatus", RealmFieldType.INTEGER, false, false, true);
        builder.b("lastUpdate", RealmFieldType.DATE, false, false, false);
        // price is the only DOUBLE and is required.
        builder.b("price", RealmFieldType.DOUBLE, false, false, true);
        builder.b("checkedInOn", RealmFieldType.DATE, false, false, false);
        builder.b("checkInOpenDate", RealmFieldType.DATE, false, false, false);
        builder.b("checkInCloseDate", RealmFieldType.DATE, false, false, false);
        builder.b("externalBookingId", RealmFieldType.STRING, false, false, true);
        builder.b("availablePlaces", RealmFieldType.INTEGER, false, false, true);
        builder.b("hasPenaltyOn", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("productGroup", RealmFieldType.STRING, false, false, true);
        builder.b("virtual", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("live", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("cannotTrack", RealmFieldType.BOOLEAN, false, false, true);
        // isInDifferentTimeZone, the 52nd property, backs the synced accessors.
        builder.b("isInDifferentTimeZone", RealmFieldType.BOOLEAN, false, false, true);
        // The finished schema returned here is the one kept in expectedObjectSchemaInfo.
        return builder.c();
    }

    /**
     * Each call builds a new CalendarEventColumnInfo and fetches all 52 keys and e again from the
     * schema given.
     */
    public static CalendarEventRealmProxy.CalendarEventColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Builds the column key table for this class from the given schema.
        return new CalendarEventRealmProxy.CalendarEventColumnInfo(schemaInfo);
    }

    // Creates a proxy bound to the given row; default values are not accepted.
    private static CalendarEventRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // The thread context is filled with the row before construction and cleared right after.
        // Unlike copyOrUpdate, it is not cleared inside a finally block, so an exception during construction
        // leaves it filled.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        // The last two arguments are false and an empty list: no default values are accepted and
        // no fields are excluded.
        objectContext.g(realm, row, realm.w().f(CalendarEvent.class), false, Collections.emptyList());
        // h3 reads the Realm, row and column info from this context, so the proxy has to be built
        // while the context is filled, before the call on the next line.
        CalendarEventRealmProxy obj = new CalendarEventRealmProxy();
        objectContext.a();
        return obj;
    }

    // Copies the object into the Realm, updating the row with the same id when requested and present.
    public static CalendarEvent copyOrUpdate(Realm realm, CalendarEventRealmProxy.CalendarEventColumnInfo columnInfo, CalendarEvent object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Objects that are already managed skip the copy. One owned by a Realm on another thread
        // is rejected, and one from a Realm with the same path is returned as it is, with no new
        // row.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object that is not a RealmObjectProxy, or a proxy whose state holds no BaseRealm,
            // skips both checks and goes on to the cache and copy logic.
            if (proxy.s5().e() != null) {
                BaseRealm otherRealm = proxy.s5().e();
                // Instances are compared by their a_4 field, so a managed object whose Realm
                // differs from the target in that field fails with IllegalArgumentException before
                // anything is written.
                if (otherRealm.a_4 != realm.a_4) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the object already lives in this Realm file, so it is returned
                // unchanged. A managed object from a different file falls through and is copied
                // like an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The context is fetched here but filled only in the update branch below.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        // The cache maps each source object to its copy, so an object reached twice through links
        // is copied once. This also stops cycles from recursing forever.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // A cached source returns its earlier copy without looking at update, so within one run
        // the cache wins over a later update request for the same object.
        if (cachedRealmObject != null) {
            return (CalendarEvent) cachedRealmObject;
        }

        CalendarEventRealmProxy realmObject = null;
        boolean canUpdate;
        if (update) {
            // The table and the primary key lookup are needed only for update; with update false
            // this whole block is skipped.
            Table table = realm.k0(CalendarEvent.class);
            // The lookup is by the primary key "id". A result of -1 means no row has that key yet,
            // so the object has to be created instead of updated.
            long rowIndex = table.g(columnInfo.f, object.realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled only for the duration of the proxy construction. The
                    // finally block clears it even if construction throws, so a later proxy on
                    // this thread cannot pick up stale row data.
                    objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.emptyList());
                    // Worked case: update is true and id "a" is on row index 7. The proxy is built
                    // on table.s(7), cached under the source object, and later passed to update,
                    // which overwrites row 7 and returns this proxy.
                    realmObject = new CalendarEventRealmProxy();
                    // The proxy is cached before its fields are overwritten, so links that lead
                    // back to this object during update resolve to this row.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                // canUpdate is true only when update was requested and a row with the same id
                // exists. In every other case a new row is created by copy.
                canUpdate = update;
            }
        } else {
            // With update false, canUpdate is false and realmObject stays null, so control reaches
            // copy.
            canUpdate = update;
        }

        // result is null here when no row was found, and is replaced by the copy copy returns.
        CalendarEvent result = realmObject;
        if (canUpdate) {
            // The existing row is overwritten in place and the proxy found above is returned.
            update(realm, columnInfo, result, object, cache, flags);
        } else {
            // copy receives the caller's update flag and forwards it when the facility is copied.
            result = copy(realm, columnInfo, object, update, cache, flags);
        }
        // The result is either the proxy on the updated row or the new copy; the earlier returns
        // cover the same-file and cached cases.
        return result;
    }

    // Creates a new managed row holding the values of the given object.
    public static CalendarEvent copy(Realm realm, CalendarEventRealmProxy.CalendarEventColumnInfo columnInfo, CalendarEvent newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // copy checks the cache itself too, so a direct call for an object already copied in this
        // run returns that copy without creating a row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CalendarEvent) cachedRealmObject;
        }

        // The table is fetched by class on each call.
        Table table = realm.k0(CalendarEvent.class);
        // The builder is bound to this table and the key e, and the import flags are passed
        // through unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        // The values go to the builder in schema order starting with id. The facility link is not
        // among them, unlike in update, because it is set on the finished proxy below.
        builder.q(columnInfo.f, newObject.realmGet$id());
        builder.q(columnInfo.g, newObject.realmGet$facilityId());
        builder.q(columnInfo.h, newObject.realmGet$eventId());
        builder.q(columnInfo.i, newObject.realmGet$eventTypeId());
        builder.q(columnInfo.j, newObject.realmGet$performedActivityId());
        // The builder overloads pair with the value types: q for String, g for int and Integer, c
        // for Date, a for boolean and d for double. update uses the same pairing.
        builder.g(columnInfo.k, newObject.realmGet$partitionDate());
        builder.g(columnInfo.l, newObject.realmGet$duration());
        builder.g(columnInfo.m, newObject.realmGet$moves());
        builder.g(columnInfo.n, newObject.realmGet$calories());
        builder.q(columnInfo.o, newObject.realmGet$name());
        builder.c(columnInfo.p, newObject.realmGet$startDate());
        builder.c(columnInfo.q, newObject.realmGet$endDate());
        builder.c(columnInfo.r, newObject.realmGet$bookingOpenDate());
        builder.c(columnInfo.s, newObject.realmGet$bookingCloseDate());
        builder.c(columnInfo.t, newObject.realmGet$cancellationDate());
        builder.g(columnInfo.u, newObject.realmGet$startMinutes());
        builder.g(columnInfo.v, newObject.realmGet$endMinutes());
        builder.a(columnInfo.w, newObject.realmGet$hasLayout());
        builder.q(columnInfo.x, newObject.realmGet$pictureUrl());
        builder.q(columnInfo.y, newObject.realmGet$staffName());
        builder.q(columnInfo.z, newObject.realmGet$staffId());
        builder.q(columnInfo.A, newObject.realmGet$staffPictureUrl());
        builder.q(columnInfo.B, newObject.realmGet$staffUserId());
        builder.q(columnInfo.C, newObject.realmGet$room());
        builder.q(columnInfo.D, newObject.realmGet$station());
        builder.q(columnInfo.E, newObject.realmGet$instructions());
        // available is copied into F, the bookingAvailable column.
        builder.a(columnInfo.F, newObject.realmGet$available());
        builder.a(columnInfo.G, newObject.realmGet$notificationEnabled());
        // Nullable Integer values are handed to the builder as they are, so null keeps the column
        // empty.
        builder.g(columnInfo.I, newObject.realmGet$maxParticipants());
        builder.g(columnInfo.J, newObject.realmGet$participants());
        builder.g(columnInfo.K, newObject.realmGet$waitingListPosition());
        builder.g(columnInfo.L, newObject.realmGet$waitingListCounter());
        builder.a(columnInfo.M, newObject.realmGet$bookingHasWaitingList());
        builder.q(columnInfo.N, newObject.realmGet$selectedStation());
        builder.g(columnInfo.O, newObject.realmGet$_userStatus());
        // eventTypeOrdinal is copied into P, the _eventType column.
        builder.g(columnInfo.P, newObject.realmGet$eventTypeOrdinal());
        builder.g(columnInfo.Q, newObject.realmGet$_expertiseLevel());
        builder.g(columnInfo.R, newObject.realmGet$_bookingUserStatus());
        builder.c(columnInfo.S, newObject.realmGet$lastUpdate());
        // price goes through the double overload, unlike the integer columns.
        builder.d(columnInfo.T, newObject.realmGet$price());
        builder.c(columnInfo.U, newObject.realmGet$checkedInOn());
        builder.c(columnInfo.V, newObject.realmGet$checkInOpenDate());
        builder.c(columnInfo.W, newObject.realmGet$checkInCloseDate());
        builder.q(columnInfo.X, newObject.realmGet$externalBookingId());
        builder.g(columnInfo.Y, newObject.realmGet$availablePlaces());
        builder.a(columnInfo.Z, newObject.realmGet$hasPenaltyOn());
        builder.q(columnInfo.a0, newObject.realmGet$productGroup());
        builder.a(columnInfo.b0, newObject.realmGet$virtual());
        builder.a(columnInfo.c0, newObject.realmGet$live());
        builder.a(columnInfo.d0, newObject.realmGet$cannotTrack());
        // synced is copied into e0, the isInDifferentTimeZone column, the last value given to the
        // builder.
        builder.a(columnInfo.e0, newObject.realmGet$synced());

        // The row is created from all plain columns at once. The facility link is set afterwards
        // because it needs a managed target object.
        CalendarEventRealmProxy realmObjectCopy = newProxyInstance(realm, builder.t());
        // The copy is cached before the facility is followed, so a facility that links back to
        // this event reuses this copy instead of creating a second row.
        cache.put(newObject, realmObjectCopy);

        // facility is the only property handled after the row exists, and it goes through the new
        // proxy's own setter.
        CalendarEventRecord facilityObj = newObject.realmGet$facility();
        if (facilityObj == null) {
            // A null facility is still set explicitly, so the new row ends up with an empty link.
            realmObjectCopy.realmSet$facility(null);
        } else {
            // A facility already copied in this run is linked directly, so two events sharing one
            // facility end up pointing at the same row.
            CalendarEventRecord cacheFacility = (CalendarEventRecord) cache.get(facilityObj);
            if (cacheFacility != null) {
                // A cached facility was produced earlier in this run, so the setter gets that
                // object rather than the source facility.
                realmObjectCopy.realmSet$facility(cacheFacility);
            } else {
                // An uncopied facility is copied into the Realm first, with the same update flag
                // and cache as this event.
                realmObjectCopy.realmSet$facility(CalendarEventFacilityRealmProxy.copyOrUpdate(realm, (CalendarEventFacilityRealmProxy.CalendarEventFacilityColumnInfo) realm.w().f(CalendarEventRecord.class), facilityObj, update, cache, flags));
            }
        }
        // The returned proxy is the same object cached under newObject above.
        return realmObjectCopy;
    }

    // Inserts or updates a single object and returns its row index.
    public static long insert(Realm realm, CalendarEvent object, Map<RealmModel, Long> cache) {
        // An object already managed by this Realm file is not written again; its current row index
        // is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).s5().e() != null && ((RealmObjectProxy) object).s5().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).s5().f().getIndex();
        }
        // Each call fetches the table, its native pointer and the column info again; insertList
        // fetches them once for a whole batch.
        Table table = realm.k0(CalendarEvent.class);
        long tableNativePtr = table.getNativePtr();
        CalendarEventRealmProxy.CalendarEventColumnInfo columnInfo = (CalendarEventRealmProxy.CalendarEventColumnInfo) realm.w().f(CalendarEvent.class);
        long pkColumnIndex = columnInfo.f;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = -1L;
        // With a null key the lookup is skipped and rowIndex stays -1, so a new row is always
        // created for it.
        if (primaryKeyValue != null) {
            // Example: if id "a" is already on row 4, rowIndex becomes 4 and every column of row 4
            // is overwritten below; otherwise the lookup gives -1 and a new row is created.
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            // Only reached when no row has this key. Otherwise the row that was found is reused
            // and every column below is overwritten.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The row index is cached before the facility is followed, so a link back to this event
        // finds the index instead of inserting again.
        cache.put(object, rowIndex);
        String realmGet$facilityId = object.realmGet$facilityId();
        if (realmGet$facilityId != null) {
            // String values are written with false as the last argument, like every native setter
            // in insert and insertList.
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$facilityId, false);
        } else {
            // A null string is written with nativeSetNull rather than skipped, so a reused row
            // does not keep its old value.
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$eventId = object.realmGet$eventId();
        if (realmGet$eventId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$eventId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        String realmGet$eventTypeId = object.realmGet$eventTypeId();
        if (realmGet$eventTypeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$eventTypeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String realmGet$performedActivityId = object.realmGet$performedActivityId();
        if (realmGet$performedActivityId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$performedActivityId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        // The int getters widen to long for nativeSetLong; a duration of 90 is written as 90.
        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$partitionDate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$duration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$moves(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$calories(), false);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
        }
        Date realmGet$startDate = object.realmGet$startDate();
        if (realmGet$startDate != null) {
            // Dates are stored as their millisecond value from Date.getTime(), for example 1000
            // for one second after the epoch.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.p, rowIndex, realmGet$startDate.getTime(), false);
        } else {
            // A null Date clears the column of a reused row, as for strings.
            Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
        }
        Date realmGet$endDate = object.realmGet$endDate();
        if (realmGet$endDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.q, rowIndex, realmGet$endDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
        }
        Date realmGet$bookingOpenDate = object.realmGet$bookingOpenDate();
        if (realmGet$bookingOpenDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.r, rowIndex, realmGet$bookingOpenDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
        }
        Date realmGet$bookingCloseDate = object.realmGet$bookingCloseDate();
        if (realmGet$bookingCloseDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.s, rowIndex, realmGet$bookingCloseDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
        }
        Date realmGet$cancellationDate = object.realmGet$cancellationDate();
        if (realmGet$cancellationDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.t, rowIndex, realmGet$cancellationDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
        }
        // Primitive columns are written without a null check because their getters return
        // primitives.
        Table.nativeSetLong(tableNativePtr, columnInfo.u, rowIndex, object.realmGet$startMinutes(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.v, rowIndex, object.realmGet$endMinutes(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.w, rowIndex, object.realmGet$hasLayout(), false);
        String realmGet$pictureUrl = object.realmGet$pictureUrl();
        if (realmGet$pictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.x, rowIndex, realmGet$pictureUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.x, rowIndex, false);
        }
        String realmGet$staffName = object.realmGet$staffName();
        if (realmGet$staffName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$staffName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.y, rowIndex, false);
        }
        String realmGet$staffId = object.realmGet$staffId();
        if (realmGet$staffId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.z, rowIndex, realmGet$staffId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.z, rowIndex, false);
        }
        String realmGet$staffPictureUrl = object.realmGet$staffPictureUrl();
        if (realmGet$staffPictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.A, rowIndex, realmGet$staffPictureUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.A, rowIndex, false);
        }
        String realmGet$staffUserId = object.realmGet$staffUserId();
        if (realmGet$staffUserId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.B, rowIndex, realmGet$staffUserId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.B, rowIndex, false);
        }
        String realmGet$room = object.realmGet$room();
        if (realmGet$room != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.C, rowIndex, realmGet$room, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.C, rowIndex, false);
        }
        String realmGet$station = object.realmGet$station();
        if (realmGet$station != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.D, rowIndex, realmGet$station, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.D, rowIndex, false);
        }
        String realmGet$instructions = object.realmGet$instructions();
        if (realmGet$instructions != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.E, rowIndex, realmGet$instructions, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.E, rowIndex, false);
        }
        // Column F, bookingAvailable, is written from realmGet$available.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.F, rowIndex, object.realmGet$available(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.G, rowIndex, object.realmGet$notificationEnabled(), false);
        CalendarEventRecord facilityObj = object.realmGet$facility();
        if (facilityObj != null) {
            // A facility already written in this run is linked by its cached row index. Otherwise
            // it is inserted first, and that call also records it in the cache.
            Long cacheItemIndexFacility = cache.get(facilityObj);
            if (cacheItemIndexFacility == null) {
                cacheItemIndexFacility = CalendarEventFacilityRealmProxy.insert(realm, facilityObj, cache);
            }
            // The link stores a row index; for a facility inserted just above, it is the index
            // that facility's insert returned.
            Table.nativeSetLink(tableNativePtr, columnInfo.H, rowIndex, cacheItemIndexFacility, false);
        } else {
            // A null facility clears any link the reused row had before, so updating an event can
            // remove its facility.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.H, rowIndex);
        }
        Number realmGet$maxParticipants = object.realmGet$maxParticipants();
        if (realmGet$maxParticipants != null) {
            // Nullable Integer columns are written through Number.longValue(). A null value clears
            // the column instead of storing 0.
            Table.nativeSetLong(tableNativePtr, columnInfo.I, rowIndex, realmGet$maxParticipants.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.I, rowIndex, false);
        }
        // participants is a primitive int, unlike the nullable counters around it.
        Table.nativeSetLong(tableNativePtr, columnInfo.J, rowIndex, object.realmGet$participants(), false);
        Number realmGet$waitingListPosition = object.realmGet$waitingListPosition();
        if (realmGet$waitingListPosition != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.K, rowIndex, realmGet$waitingListPosition.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.K, rowIndex, false);
        }
        Number realmGet$waitingListCounter = object.realmGet$waitingListCounter();
        if (realmGet$waitingListCounter != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.L, rowIndex, realmGet$waitingListCounter.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.L, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.M, rowIndex, object.realmGet$bookingHasWaitingList(), false);
        String realmGet$selectedStation = object.realmGet$selectedStation();
        if (realmGet$selectedStation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.N, rowIndex, realmGet$selectedStation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.N, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.O, rowIndex, object.realmGet$_userStatus(), false);
        // Column P, _eventType, is written from realmGet$eventTypeOrdinal.
        Table.nativeSetLong(tableNativePtr, columnInfo.P, rowIndex, object.realmGet$eventTypeOrdinal(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.Q, rowIndex, object.realmGet$_expertiseLevel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.R, rowIndex, object.realmGet$_bookingUserStatus(), false);
        Date realmGet$lastUpdate = object.realmGet$lastUpdate();
        if (realmGet$lastUpdate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.S, rowIndex, realmGet$lastUpdate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.S, rowIndex, false);
        }
        // price goes through nativeSetDouble, the only double write here.
        Table.nativeSetDouble(tableNativePtr, columnInfo.T, rowIndex, object.realmGet$price(), false);
        Date realmGet$checkedInOn = object.realmGet$checkedInOn();
        if (realmGet$checkedInOn != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.U, rowIndex, realmGet$checkedInOn.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.U, rowIndex, false);
        }
        Date realmGet$checkInOpenDate = object.realmGet$checkInOpenDate();
        if (realmGet$checkInOpenDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.V, rowIndex, realmGet$checkInOpenDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.V, rowIndex, false);
        }
        Date realmGet$checkInCloseDate = object.realmGet$checkInCloseDate();
        if (realmGet$checkInCloseDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.W, rowIndex, realmGet$checkInCloseDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.W, rowIndex, false);
        }
        String realmGet$externalBookingId = object.realmGet$externalBookingId();
        if (realmGet$externalBookingId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.X, rowIndex, realmGet$externalBookingId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.X, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.Y, rowIndex, object.realmGet$availablePlaces(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.Z, rowIndex, object.realmGet$hasPenaltyOn(), false);
        String realmGet$productGroup = object.realmGet$productGroup();
        if (realmGet$productGroup != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.a0, rowIndex, realmGet$productGroup, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.a0, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.b0, rowIndex, object.realmGet$virtual(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.c0, rowIndex, object.realmGet$live(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.d0, rowIndex, object.realmGet$cannotTrack(), false);
        // Column e0, isInDifferentTimeZone, is written from realmGet$synced, the last value of the
        // row.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.e0, rowIndex, object.realmGet$synced(), false);
        // The index returned is the one cached for object above, whether the row was found or
        // created.
        return rowIndex;
    }

    // Inserts or updates every object of the iterator that is not yet in the cache.
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, pointer and column info are fetched once before the loop and used for every
        // object, so all objects must be CalendarEvent; the cast in the loop throws
        // ClassCastException otherwise.
        Table table = realm.k0(CalendarEvent.class);
        long tableNativePtr = table.getNativePtr();
        CalendarEventRealmProxy.CalendarEventColumnInfo columnInfo = (CalendarEventRealmProxy.CalendarEventColumnInfo) realm.w().f(CalendarEvent.class);
        long pkColumnIndex = columnInfo.f;
        // object is reassigned on every pass; nothing from one object carries over to the next.
        CalendarEvent object = null;
        // An empty iterator writes nothing and leaves the cache unchanged.
        while (objects.hasNext()) {
            object = (CalendarEvent) objects.next();
            // Objects already in the cache were written earlier in this run, or by a caller with
            // the same cache, and are skipped. Duplicates in the iterator are therefore written
            // only once.
            if (!cache.containsKey(object)) {
                // Same managed-object test as in insert: only a proxy of a Realm with the same
                // file path counts.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).s5().e() != null && ((RealmObjectProxy) object).s5().e().getPath().equals(realm.getPath())) {
                    // A managed object of this Realm file is only recorded with its row index; its
                    // values are not rewritten.
                    cache.put(object, ((RealmObjectProxy) object).s5().f().getIndex());
                    continue;
                }
                // Same steps as insert, repeated per object, with the table pointer and column keys
                // looked up once for the whole batch.
                String primaryKeyValue = object.realmGet$id();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    // A new row is created only when the key is not present. An existing row with
                    // the same id is overwritten in place, so the last object in the iterator with
                    // a given id wins.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                // Caching before the facility is followed matches insert, so a link back to this
                // event finds the cached index.
                cache.put(object, rowIndex);
                String realmGet$facilityId = object.realmGet$facilityId();
                if (realmGet$facilityId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$facilityId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                String realmGet$eventId = object.realmGet$eventId();
                if (realmGet$eventId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$eventId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }
                String realmGet$eventTypeId = object.realmGet$eventTypeId();
                if (realmGet$eventTypeId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$eventTypeId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                }
                String realmGet$performedActivityId = object.realmGet$performedActivityId();
                if (realmGet$performedActivityId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$performedActivityId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$partitionDate(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$duration(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$moves(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$calories(), false);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
                }
                Date realmGet$startDate = object.realmGet$startDate();
                if (realmGet$startDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.p, rowIndex, realmGet$startDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
                }
                Date realmGet$endDate = object.realmGet$endDate();
                if (realmGet$endDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.q, rowIndex, realmGet$endDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
                }
                Date realmGet$bookingOpenDate = object.realmGet$bookingOpenDate();
                if (realmGet$bookingOpenDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.r, rowIndex, realmGet$bookingOpenDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
                }
                Date realmGet$bookingCloseDate = object.realmGet$bookingCloseDate();
                if (realmGet$bookingCloseDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.s, rowIndex, realmGet$bookingCloseDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
                }
                Date realmGet$cancellationDate = object.realmGet$cancellationDate();
                if (realmGet$cancellationDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.t, rowIndex, realmGet$cancellationDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.u, rowIndex, object.realmGet$startMinutes(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.v, rowIndex, object.realmGet$endMinutes(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.w, rowIndex, object.realmGet$hasLayout(), false);
                String realmGet$pictureUrl = object.realmGet$pictureUrl();
                if (realmGet$pictureUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.x, rowIndex, realmGet$pictureUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.x, rowIndex, false);
                }
                String realmGet$staffName = object.realmGet$staffName();
                if (realmGet$staffName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$staffName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.y, rowIndex, false);
                }
                String realmGet$staffId = object.realmGet$staffId();
                if (realmGet$staffId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.z, rowIndex, realmGet$staffId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.z, rowIndex, false);
                }
                String realmGet$staffPictureUrl = object.realmGet$staffPictureUrl();
                if (realmGet$staffPictureUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.A, rowIndex, realmGet$staffPictureUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.A, rowIndex, false);
                }
                String realmGet$staffUserId = object.realmGet$staffUserId();
                if (realmGet$staffUserId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.B, rowIndex, realmGet$staffUserId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.B, rowIndex, false);
                }
                String realmGet$room = object.realmGet$room();
                if (realmGet$room != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.C, rowIndex, realmGet$room, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.C, rowIndex, false);
                }
                String realmGet$station = object.realmGet$station();
                if (realmGet$station != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.D, rowIndex, realmGet$station, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.D, rowIndex, false);
                }
                String realmGet$instructions = object.realmGet$instructions();
                if (realmGet$instructions != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.E, rowIndex, realmGet$instructions, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.E, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.F, rowIndex, object.realmGet$available(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.G, rowIndex, object.realmGet$notificationEnabled(), false);
                CalendarEventRecord facilityObj = object.realmGet$facility();
                if (facilityObj != null) {
                    Long cacheItemIndexFacility = cache.get(facilityObj);
                    if (cacheItemIndexFacility == null) {
                        // The facility insert shares this cache, so a facility referred to by
                        // several events is inserted once. Example: three events sharing one
                        // facility lead to one facility insert and three nativeSetLink calls with
                        // the same index.
                        cacheItemIndexFacility = CalendarEventFacilityRealmProxy.insert(realm, facilityObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.H, rowIndex, cacheItemIndexFacility, false);
                } else {
                    // A null facility clears the link on the reused row.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.H, rowIndex);
                }
                Number realmGet$maxParticipants = object.realmGet$maxParticipants();
                if (realmGet$maxParticipants != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.I, rowIndex, realmGet$maxParticipants.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.I, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.J, rowIndex, object.realmGet$participants(), false);
                Number realmGet$waitingListPosition = object.realmGet$waitingListPosition();
                if (realmGet$waitingListPosition != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.K, rowIndex, realmGet$waitingListPosition.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.K, rowIndex, false);
                }
                Number realmGet$waitingListCounter = object.realmGet$waitingListCounter();
                if (realmGet$waitingListCounter != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.L, rowIndex, realmGet$waitingListCounter.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.L, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.M, rowIndex, object.realmGet$bookingHasWaitingList(), false);
                String realmGet$selectedStation = object.realmGet$selectedStation();
                if (realmGet$selectedStation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.N, rowIndex, realmGet$selectedStation, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.N, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.O, rowIndex, object.realmGet$_userStatus(), false);
                // P, the _eventType column, is filled from realmGet$eventTypeOrdinal.
                Table.nativeSetLong(tableNativePtr, columnInfo.P, rowIndex, object.realmGet$eventTypeOrdinal(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.Q, rowIndex, object.realmGet$_expertiseLevel(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.R, rowIndex, object.realmGet$_bookingUserStatus(), false);
                Date realmGet$lastUpdate = object.realmGet$lastUpdate();
                if (realmGet$lastUpdate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.S, rowIndex, realmGet$lastUpdate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.S, rowIndex, false);
                }
                // price is written with nativeSetDouble, as in insert.
                Table.nativeSetDouble(tableNativePtr, columnInfo.T, rowIndex, object.realmGet$price(), false);
                Date realmGet$checkedInOn = object.realmGet$checkedInOn();
                if (realmGet$checkedInOn != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.U, rowIndex, realmGet$checkedInOn.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.U, rowIndex, false);
                }
                Date realmGet$checkInOpenDate = object.realmGet$checkInOpenDate();
                if (realmGet$checkInOpenDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.V, rowIndex, realmGet$checkInOpenDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.V, rowIndex, false);
                }
                Date realmGet$checkInCloseDate = object.realmGet$checkInCloseDate();
                if (realmGet$checkInCloseDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.W, rowIndex, realmGet$checkInCloseDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.W, rowIndex, false);
                }
                String realmGet$externalBookingId = object.realmGet$externalBookingId();
                if (realmGet$externalBookingId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.X, rowIndex, realmGet$externalBookingId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.X, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.Y, rowIndex, object.realmGet$availablePlaces(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.Z, rowIndex, object.realmGet$hasPenaltyOn(), false);
                String realmGet$productGroup = object.realmGet$productGroup();
                if (realmGet$productGroup != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.a0, rowIndex, realmGet$productGroup, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.a0, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.b0, rowIndex, object.realmGet$virtual(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.c0, rowIndex, object.realmGet$live(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.d0, rowIndex, object.realmGet$cannotTrack(), false);
                // e0 is written from realmGet$synced, as in insert, which ends the writes for this
                // object.
                Table.nativeSetBoolean(tableNativePtr, columnInfo.e0, rowIndex, object.realmGet$synced(), false);
            }
        }
    }

    // Creates an unmanaged copy of the object, following links down to maxDepth.
    public static CalendarEvent createDetachedCopy(CalendarEvent realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Links deeper than maxDepth come back as null, so the unmanaged copy stops there. A null
        // source also gives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by the source object and records the depth at which its copy was
        // made.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CalendarEvent unmanagedObject;
        if (cachedObject == null) {
            // The copy is cached before its fields are filled, so a link cycle back to this object
            // returns this same instance instead of looping.
            unmanagedObject = new CalendarEvent();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Example: first reached at depth 2, then at depth 1. Depth 1 is lower, so the
                // copy is refilled and its links followed one level further; a third visit at
                // depth 3 returns it as is.
                return (CalendarEvent) cachedObject.b;
            }
            // The same instance is refilled, so copies that already link to it see the new values.
            unmanagedObject = (CalendarEvent) cachedObject.b;
            // The recorded depth is lowered before refilling, so a later visit at depth 2 or more
            // returns this copy without refilling it again.
            cachedObject.a = currentDepth;
        }
        // The key is set on a plain CalendarEvent, not on a proxy, so the primary key check in
        // realmSet$id(String) of this class does not apply here.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$facilityId(realmObject.realmGet$facilityId());
        unmanagedObject.realmSet$eventId(realmObject.realmGet$eventId());
        unmanagedObject.realmSet$eventTypeId(realmObject.realmGet$eventTypeId());
        unmanagedObject.realmSet$performedActivityId(realmObject.realmGet$performedActivityId());
        unmanagedObject.realmSet$partitionDate(realmObject.realmGet$partitionDate());
        unmanagedObject.realmSet$duration(realmObject.realmGet$duration());
        unmanagedObject.realmSet$moves(realmObject.realmGet$moves());
        unmanagedObject.realmSet$calories(realmObject.realmGet$calories());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$startDate(realmObject.realmGet$startDate());
        unmanagedObject.realmSet$endDate(realmObject.realmGet$endDate());
        unmanagedObject.realmSet$bookingOpenDate(realmObject.realmGet$bookingOpenDate());
        unmanagedObject.realmSet$bookingCloseDate(realmObject.realmGet$bookingCloseDate());
        unmanagedObject.realmSet$cancellationDate(realmObject.realmGet$cancellationDate());
        unmanagedObject.realmSet$startMinutes(realmObject.realmGet$startMinutes());
        unmanagedObject.realmSet$endMinutes(realmObject.realmGet$endMinutes());
        unmanagedObject.realmSet$hasLayout(realmObject.realmGet$hasLayout());
        unmanagedObject.realmSet$pictureUrl(realmObject.realmGet$pictureUrl());
        unmanagedObject.realmSet$staffName(realmObject.realmGet$staffName());
        unmanagedObject.realmSet$staffId(realmObject.realmGet$staffId());
        unmanagedObject.realmSet$staffPictureUrl(realmObject.realmGet$staffPictureUrl());
        unmanagedObject.realmSet$staffUserId(realmObject.realmGet$staffUserId());
        unmanagedObject.realmSet$room(realmObject.realmGet$room());
        unmanagedObject.realmSet$station(realmObject.realmGet$station());
        unmanagedObject.realmSet$instructions(realmObject.realmGet$instructions());
        // available and, further down, synced go through accessors whose columns on a managed
        // source are bookingAvailable and isInDifferentTimeZone.
        unmanagedObject.realmSet$available(realmObject.realmGet$available());
        // The facility copy that follows runs at currentDepth + 1 with the same cache; with
        // maxDepth 0 it comes back null, since 1 is greater than 0.
        unmanagedObject.realmSet$notificationEnabled(realmObject.realmGet$notificationEnabled());

        // Deep copy of facility
        unmanagedObject.realmSet$facility(CalendarEventFacilityRealmProxy.createDetachedCopy(realmObject.realmGet$facility(), currentDepth + 1, maxDepth, cache));

        unmanagedObject.realmSet$maxParticipants(realmObject.realmGet$maxParticipants());
        unmanagedObject.realmSet$participants(realmObject.realmGet$participants());
        unmanagedObject.realmSet$waitingListPosition(realmObject.realmGet$waitingListPosition());
        unmanagedObject.realmSet$waitingListCounter(realmObject.realmGet$waitingListCounter());
        unmanagedObject.realmSet$bookingHasWaitingList(realmObject.realmGet$bookingHasWaitingList());
        unmanagedObject.realmSet$selectedStation(realmObject.realmGet$selectedStation());
        unmanagedObject.realmSet$_userStatus(realmObject.realmGet$_userStatus());
        // eventTypeOrdinal carries the _eventType value of a managed source.
        unmanagedObject.realmSet$eventTypeOrdinal(realmObject.realmGet$eventTypeOrdinal());
        unmanagedObject.realmSet$_expertiseLevel(realmObject.realmGet$_expertiseLevel());
        unmanagedObject.realmSet$_bookingUserStatus(realmObject.realmGet$_bookingUserStatus());
        unmanagedObject.realmSet$lastUpdate(realmObject.realmGet$lastUpdate());
        // price is copied as a double with no conversion.
        unmanagedObject.realmSet$price(realmObject.realmGet$price());
        unmanagedObject.realmSet$checkedInOn(realmObject.realmGet$checkedInOn());
        unmanagedObject.realmSet$checkInOpenDate(realmObject.realmGet$checkInOpenDate());
        unmanagedObject.realmSet$checkInCloseDate(realmObject.realmGet$checkInCloseDate());
        // Values are copied one setter at a time in column order. A new property needs a line
        // here, in copy, in update, in insert and in insertList.
        unmanagedObject.realmSet$externalBookingId(realmObject.realmGet$externalBookingId());
        unmanagedObject.realmSet$availablePlaces(realmObject.realmGet$availablePlaces());
        unmanagedObject.realmSet$hasPenaltyOn(realmObject.realmGet$hasPenaltyOn());
        unmanagedObject.realmSet$productGroup(realmObject.realmGet$productGroup());
        unmanagedObject.realmSet$virtual(realmObject.realmGet$virtual());
        unmanagedObject.realmSet$live(realmObject.realmGet$live());
        unmanagedObject.realmSet$cannotTrack(realmObject.realmGet$cannotTrack());
        unmanagedObject.realmSet$synced(realmObject.realmGet$synced());
        // The returned instance is the one stored in the cache for realmObject.
        return unmanagedObject;
    }

    // Overwrites the row of an existing managed object with the values of newObject.
    static CalendarEvent update(Realm realm, CalendarEventRealmProxy.CalendarEventColumnInfo columnInfo, CalendarEvent realmObject, CalendarEvent newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The table is fetched by class to bind the builder.
        Table table = realm.k0(CalendarEvent.class);
        // Values are collected in a builder and not written to the row until the call at the end
        // of this method.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        // copyOrUpdate calls update with the row it found by newObject's id, so the id passed here
        // equals the one already stored.
        builder.q(columnInfo.f, newObject.realmGet$id());
        builder.q(columnInfo.g, newObject.realmGet$facilityId());
        builder.q(columnInfo.h, newObject.realmGet$eventId());
        builder.q(columnInfo.i, newObject.realmGet$eventTypeId());
        builder.q(columnInfo.j, newObject.realmGet$performedActivityId());
        builder.g(columnInfo.k, newObject.realmGet$partitionDate());
        builder.g(columnInfo.l, newObject.realmGet$duration());
        builder.g(columnInfo.m, newObject.realmGet$moves());
        builder.g(columnInfo.n, newObject.realmGet$calories());
        builder.q(columnInfo.o, newObject.realmGet$name());
        builder.c(columnInfo.p, newObject.realmGet$startDate());
        builder.c(columnInfo.q, newObject.realmGet$endDate());
        builder.c(columnInfo.r, newObject.realmGet$bookingOpenDate());
        builder.c(columnInfo.s, newObject.realmGet$bookingCloseDate());
        builder.c(columnInfo.t, newObject.realmGet$cancellationDate());
        builder.g(columnInfo.u, newObject.realmGet$startMinutes());
        builder.g(columnInfo.v, newObject.realmGet$endMinutes());
        builder.a(columnInfo.w, newObject.realmGet$hasLayout());
        builder.q(columnInfo.x, newObject.realmGet$pictureUrl());
        builder.q(columnInfo.y, newObject.realmGet$staffName());
        builder.q(columnInfo.z, newObject.realmGet$staffId());
        builder.q(columnInfo.A, newObject.realmGet$staffPictureUrl());
        builder.q(columnInfo.B, newObject.realmGet$staffUserId());
        builder.q(columnInfo.C, newObject.realmGet$room());
        builder.q(columnInfo.D, newObject.realmGet$station());
        builder.q(columnInfo.E, newObject.realmGet$instructions());
        builder.a(columnInfo.F, newObject.realmGet$available());
        builder.a(columnInfo.G, newObject.realmGet$notificationEnabled());

        // Unlike copy, the facility link goes into the same builder as the other values, so it is
        // written together with them.
        CalendarEventRecord facilityObj = newObject.realmGet$facility();
        if (facilityObj == null) {
            // A null facility is recorded as an empty link, so updating removes a facility the row
            // had before.
            builder.l(columnInfo.H);
        } else {
            CalendarEventRecord cacheFacility = (CalendarEventRecord) cache.get(facilityObj);
            if (cacheFacility != null) {
                // A facility already copied in this run is linked to its existing copy instead of
                // being copied again.
                builder.m(columnInfo.H, cacheFacility);
            } else {
                // The facility is copied with update fixed to true, so a facility with an existing
                // key is overwritten rather than duplicated.
                builder.m(columnInfo.H, CalendarEventFacilityRealmProxy.copyOrUpdate(realm, (CalendarEventFacilityRealmProxy.CalendarEventFacilityColumnInfo) realm.w().f(CalendarEventRecord.class), facilityObj, true, cache, flags));
            }
        }

        // Nullable Integers are passed as they are, so a null value reaches the builder for a
        // cleared column.
        builder.g(columnInfo.I, newObject.realmGet$maxParticipants());
        builder.g(columnInfo.J, newObject.realmGet$participants());
        builder.g(columnInfo.K, newObject.realmGet$waitingListPosition());
        builder.g(columnInfo.L, newObject.realmGet$waitingListCounter());
        builder.a(columnInfo.M, newObject.realmGet$bookingHasWaitingList());
        builder.q(columnInfo.N, newObject.realmGet$selectedStation());
        builder.g(columnInfo.O, newObject.realmGet$_userStatus());
        builder.g(columnInfo.P, newObject.realmGet$eventTypeOrdinal());
        builder.g(columnInfo.Q, newObject.realmGet$_expertiseLevel());
        builder.g(columnInfo.R, newObject.realmGet$_bookingUserStatus());
        builder.c(columnInfo.S, newObject.realmGet$lastUpdate());
        // price uses builder.d, as in copy.
        builder.d(columnInfo.T, newObject.realmGet$price());
        builder.c(columnInfo.U, newObject.realmGet$checkedInOn());
        builder.c(columnInfo.V, newObject.realmGet$checkInOpenDate());
        builder.c(columnInfo.W, newObject.realmGet$checkInCloseDate());
        builder.q(columnInfo.X, newObject.realmGet$externalBookingId());
        builder.g(columnInfo.Y, newObject.realmGet$availablePlaces());
        builder.a(columnInfo.Z, newObject.realmGet$hasPenaltyOn());
        builder.q(columnInfo.a0, newObject.realmGet$productGroup());
        builder.a(columnInfo.b0, newObject.realmGet$virtual());
        builder.a(columnInfo.c0, newObject.realmGet$live());
        builder.a(columnInfo.d0, newObject.realmGet$cannotTrack());
        // synced is written into e0, the isInDifferentTimeZone column.
        builder.a(columnInfo.e0, newObject.realmGet$synced());
        // Every value gathered above is written to the existing row here. Before this call the row
        // still holds its old values.
        builder.u();
        // The managed object passed in is returned, not newObject, so callers keep working with
        // the row in the Realm.
        return realmObject;
    }
}
