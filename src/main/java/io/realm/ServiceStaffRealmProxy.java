/*
 * Binds Trainer objects to rows of the "ServiceStaff" table, which has twelve String columns, one
 * Date column and four link lists into the "ServiceAvailability" and "ServiceString" tables.
 * ServiceStaffColumnInfo looks up each column index by name in the opened schema. h3 binds each
 * proxy once to the row and column info left in the thread-local BaseRealm context, which
 * newProxyInstance and copyOrUpdate fill just before construction. The realmGet$ and realmSet$
 * accessors read and write that row, while copyOrUpdate, updateExisting and copy turn unmanaged
 * Trainers into managed ones through OsObjectBuilder and recurse into
 * ServiceAvailabilityRealmProxy and ServiceStringRealmProxy for list items. insert, insertOrUpdate
 * and their list forms write rows with native table calls and a shared row-index cache, and
 * createDetachedCopy builds unmanaged copies down to a depth limit.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import io.realm.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;
import com.solnotor.mywellness.v2.data.services.local.model.ScheduleEntry;
import com.solnotor.mywellness.v2.data.services.local.model.Tag2;
import com.solnotor.mywellness.v2.data.services.local.model.Trainer;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Managed proxy for Trainer, stored in the "ServiceStaff" table. Every accessor reads or writes
 * the backing row through proxyState instead of the Java fields inherited from Trainer.
 */
public class ServiceStaffRealmProxy extends Trainer
    implements RealmObjectProxy, TrainerRealmProxyInterface {

  /**
   * Holds the column index for each field of "ServiceStaff". All accessors and copy routines go
   * through these indexes, so a field added to the schema needs a matching index here, in
   * buildSchemaInfo and in every copy routine.
   */
  static final class ServiceStaffColumnInfo extends ColumnInfo {
    long idIndex;
    long serviceIdIndex;
    long facilityIdIndex;
    long staffIdIndex;
    long userIdIndex;
    long firstNameIndex;
    long lastNameIndex;
    long pictureUrlIndex;
    long displayFullNameIndex;
    long availabilityIndex;
    long descriptionIndex;
    long skillsIndex;
    long expertisesIndex;
    long imageGalleryIndex;
    long mainPictureIndex;
    long payOffIndex;
    long lastUpdateIndex;
    long maxColumnIndex;

    ServiceStaffColumnInfo(OsSchemaInfo schemaInfo) {
      // 17 is the number of fields registered below. It must match the count passed to the builder
      // in buildSchemaInfo.
      super(17);
      // The indexes come from the schema of the opened file, not from field order in Java. So they
      // stay correct even when the stored column order differs.
      io.realm.internal.OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ServiceStaff");
      this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.serviceIdIndex = addColumnDetails("serviceId", "serviceId", objectSchemaInfo);
      this.facilityIdIndex = addColumnDetails("facilityId", "facilityId", objectSchemaInfo);
      this.staffIdIndex = addColumnDetails("staffId", "staffId", objectSchemaInfo);
      this.userIdIndex = addColumnDetails("userId", "userId", objectSchemaInfo);
      this.firstNameIndex = addColumnDetails("firstName", "firstName", objectSchemaInfo);
      this.lastNameIndex = addColumnDetails("lastName", "lastName", objectSchemaInfo);
      this.pictureUrlIndex = addColumnDetails("pictureUrl", "pictureUrl", objectSchemaInfo);
      this.displayFullNameIndex = addColumnDetails("displayFullName", "displayFullName", objectSchemaInfo);
      this.availabilityIndex = addColumnDetails("availability", "availability", objectSchemaInfo);
      this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
      this.skillsIndex = addColumnDetails("skills", "skills", objectSchemaInfo);
      this.expertisesIndex = addColumnDetails("expertises", "expertises", objectSchemaInfo);
      this.imageGalleryIndex = addColumnDetails("imageGallery", "imageGallery", objectSchemaInfo);
      this.mainPictureIndex = addColumnDetails("mainPicture", "mainPicture", objectSchemaInfo);
      this.payOffIndex = addColumnDetails("payOff", "payOff", objectSchemaInfo);
      this.lastUpdateIndex = addColumnDetails("lastUpdate", "lastUpdate", objectSchemaInfo);
      // This bound sizes the OsObjectBuilder in copy and updateExisting. Every index above must
      // lie below it.
      this.maxColumnIndex = objectSchemaInfo.c();
    }

    /**
     * Both arguments are cast to ServiceStaffColumnInfo, so any other ColumnInfo subclass throws
     * ClassCastException. Every index and maxColumnIndex are copied, which leaves dst
     * interchangeable with src for all seventeen columns.
     */
    @Override
    protected final void b(ColumnInfo src, ColumnInfo dst) {
      final ServiceStaffRealmProxy.ServiceStaffColumnInfo srcInfo = (ServiceStaffRealmProxy.ServiceStaffColumnInfo) src;
      final ServiceStaffRealmProxy.ServiceStaffColumnInfo dstInfo = (ServiceStaffRealmProxy.ServiceStaffColumnInfo) dst;
      dstInfo.idIndex = srcInfo.idIndex;
      dstInfo.serviceIdIndex = srcInfo.serviceIdIndex;
      dstInfo.facilityIdIndex = srcInfo.facilityIdIndex;
      dstInfo.staffIdIndex = srcInfo.staffIdIndex;
      dstInfo.userIdIndex = srcInfo.userIdIndex;
      dstInfo.firstNameIndex = srcInfo.firstNameIndex;
      dstInfo.lastNameIndex = srcInfo.lastNameIndex;
      dstInfo.pictureUrlIndex = srcInfo.pictureUrlIndex;
      dstInfo.displayFullNameIndex = srcInfo.displayFullNameIndex;
      dstInfo.availabilityIndex = srcInfo.availabilityIndex;
      dstInfo.descriptionIndex = srcInfo.descriptionIndex;
      dstInfo.skillsIndex = srcInfo.skillsIndex;
      dstInfo.expertisesIndex = srcInfo.expertisesIndex;
      dstInfo.imageGalleryIndex = srcInfo.imageGalleryIndex;
      dstInfo.mainPictureIndex = srcInfo.mainPictureIndex;
      dstInfo.payOffIndex = srcInfo.payOffIndex;
      dstInfo.lastUpdateIndex = srcInfo.lastUpdateIndex;
      dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
    }
  }

  /**
   * Built once when the class loads. getExpectedObjectSchemaInfo returns this same instance every
   * time.
   */
  private static final OsObjectSchemaInfo SCHEMA_INFO = buildSchemaInfo();

  /**
   * Set only in h3, from the thread-local context, and never replaced afterwards. Every accessor
   * and the list setters read their column indexes from here.
   */
  private ServiceStaffRealmProxy.ServiceStaffColumnInfo columnInfo;

  /**
   * Null until h3 runs. h3 uses this null check as its run-once guard, so a proxy keeps the first
   * state it was given.
   */
  private ProxyState<Trainer> proxyState;

  /**
   * The four list fields are lazily filled caches of list wrappers. Each getter creates its
   * wrapper on first access and reuses it afterwards.
   */
  private RealmList<ScheduleEntry> availability;

  private RealmList<Tag2> skills;

  private RealmList<Tag2> expertises;

  private RealmList<Tag2> imageGallery;

  ServiceStaffRealmProxy() {
    // k() is called on proxyState here and h3 is not, so proxyState must already be non-null when
    // this body runs.
    proxyState.k();
  }

  /**
   * Runs at most once. Once proxyState is set, later calls return at once, so the row and column
   * info bound on the first call stay fixed.
   */
  @Override
  public void h3() {
    if (proxyState != null) {
      return;
    }
    // The thread-local context must have been filled with g(...) before this runs.
    // newProxyInstance and copyOrUpdate do that right before they construct ServiceStaffRealmProxy.
    final BaseRealm.RealmObjectContext context = BaseRealm.l.get();
    // The cast requires the context to carry ServiceStaffColumnInfo. Both callers in this class supply
    // column info for Trainer.
    columnInfo = (ServiceStaffRealmProxy.ServiceStaffColumnInfo) context.c();
    proxyState = new ProxyState<Trainer>(this);
    // The proxy takes its realm, row and the two remaining values from the context through e(),
    // f(), b() and d(). Nothing else in this class sets them again.
    proxyState.m(context.e());
    proxyState.n(context.f());
    proxyState.j(context.b());
    proxyState.l(context.d());
  }

  @Override
  public String realmGet$id(){
    // Every getter calls proxyState.e().b() before touching the row. The String getters then read
    // by the index that ServiceStaffColumnInfo looked up for that column.
    proxyState.e().b();
    return proxyState.f().getString(columnInfo.idIndex);
  }

  @Override
  public void realmSet$id(String value){
    // Outside the g() branch this always throws: the primary key is fixed once the row exists.
    // When g() is true, the call returns without writing anything.
    if (!proxyState.g()) {
      // e().b() runs before the exception is thrown, just as it runs ahead of every row access
      // outside the g() branch.
      proxyState.e().b();
      throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }
  }

  // Trainer's properties read and write the columns they are stored in.

  @Override
  public String getId() {
    return realmGet$id();
  }

  @Override
  public void setId(String value) {
    realmSet$id(value);
  }

  @Override
  public String getFirstName() {
    return realmGet$serviceId();
  }

  @Override
  public void setFirstName(String value) {
    realmSet$serviceId(value);
  }

  @Override
  public String getLastName() {
    return realmGet$facilityId();
  }

  @Override
  public void setLastName(String value) {
    realmSet$facilityId(value);
  }

  @Override
  public String getBio() {
    return realmGet$staffId();
  }

  @Override
  public void setBio(String value) {
    realmSet$staffId(value);
  }

  @Override
  public String getPhotoUrl() {
    return realmGet$userId();
  }

  @Override
  public void setPhotoUrl(String value) {
    realmSet$userId(value);
  }

  @Override
  public String getEmail() {
    return realmGet$firstName();
  }

  @Override
  public void setEmail(String value) {
    realmSet$firstName(value);
  }

  @Override
  public String getPhone() {
    return realmGet$lastName();
  }

  @Override
  public void setPhone(String value) {
    realmSet$lastName(value);
  }

  @Override
  public String getAddress() {
    return realmGet$pictureUrl();
  }

  @Override
  public void setAddress(String value) {
    realmSet$pictureUrl(value);
  }

  @Override
  public String getCity() {
    return realmGet$displayFullName();
  }

  @Override
  public void setCity(String value) {
    realmSet$displayFullName(value);
  }

  @Override
  protected RealmList<ScheduleEntry> getAvailability() {
    return realmGet$availability();
  }

  @Override
  protected void setAvailability(RealmList<ScheduleEntry> value) {
    realmSet$availability(value);
  }

  @Override
  public String getTitle() {
    return realmGet$description();
  }

  @Override
  public void setTitle(String value) {
    realmSet$description(value);
  }

  @Override
  public String getWebsite() {
    return realmGet$mainPicture();
  }

  @Override
  public void setWebsite(String value) {
    realmSet$mainPicture(value);
  }

  @Override
  public String getFax() {
    return realmGet$payOff();
  }

  @Override
  public void setFax(String value) {
    realmSet$payOff(value);
  }

  @Override
  public Date getBirthDate() {
    return realmGet$lastUpdate();
  }

  @Override
  public void setBirthDate(Date value) {
    realmSet$lastUpdate(value);
  }

  @Override
  public String realmGet$serviceId(){
    proxyState.e().b();
    return proxyState.f().getString(columnInfo.serviceIdIndex);
  }

  @Override
  public void realmSet$serviceId(String value){
    // Every String setter follows the same two-way pattern. When g() is true, it writes through
    // the table with J(..., true), and only when c() also holds. Otherwise it calls e().b() and
    // writes through the row.
    if (this.proxyState.g()) {
      if (!this.proxyState.c()) {
        // When g() is true but c() is false, this returns before the null check, so even a null
        // value is dropped silently instead of rejected.
        return;
      }
      final Row row = this.proxyState.f();
      // Null is rejected in both branches, so a null never reaches the non-nullable column.
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'serviceId' to null.");
      }
      // Writes by column index and row index on the table, because the Row object is not used
      // directly in this branch.
      row.getTable().J(columnInfo.serviceIdIndex, row.getIndex(), value,true);
    } else {
      // Outside the g() branch, e().b() runs before the null check, so that call still happens for
      // a null that is then rejected.
      this.proxyState.e().b();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'serviceId' to null.");
      }
      this.proxyState.f().setString(columnInfo.serviceIdIndex, value);
    }
  }

  @Override
  public String realmGet$facilityId(){
    proxyState.e().b();
    return proxyState.f().getString(columnInfo.facilityIdIndex);
  }

  @Override
  public void realmSet$facilityId(String value){
    // Same two-branch pattern as realmSet$serviceId, here for the facilityId column.
    if (this.proxyState.g()) {
      if (!this.proxyState.c()) {
        return;
      }
      final Row row = this.proxyState.f();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'facilityId' to null.");
      }
      row.getTable().J(columnInfo.facilityIdIndex, row.getIndex(), value,true);
    } else {
      this.proxyState.e().b();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'facilityId' to null.");
      }
      this.proxyState.f().setString(columnInfo.facilityIdIndex, value);
    }
  }

  @Override
  public String realmGet$staffId(){
    proxyState.e().b();
    return proxyState.f().getString(columnInfo.staffIdIndex);
  }

  @Override
  public void realmSet$staffId(String value){
    // As in realmSet$serviceId, a null is rejected in both branches unless the g() branch returns
    // early because c() is false. The message names 'staffId', so each setter reports its own
    // field.
    if (this.proxyState.g()) {
      if (!this.proxyState.c()) {
        return;
      }
      final Row row = this.proxyState.f();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'staffId' to null.");
      }
      row.getTable().J(columnInfo.staffIdIndex, row.getIndex(), value,true);
    } else {
      this.proxyState.e().b();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'staffId' to null.");
      }
      this.proxyState.f().setString(columnInfo.staffIdIndex, value);
    }
  }

  @Override
  public String realmGet$userId(){
    proxyState.e().b();
    return proxyState.f().getString(columnInfo.userIdIndex);
  }

  @Override
  public void realmSet$userId(String value){
    // Same pattern for userId. A value written in the g() branch goes through the table by row
    // index, and one written afterwards goes through the row object.
    if (this.proxyState.g()) {
      if (!this.proxyState.c()) {
        return;
      }
      final Row row = this.proxyState.f();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
      }
      row.getTable().J(columnInfo.userIdIndex, row.getIndex(), value,true);
    } else {
      this.proxyState.e().b();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
      }
      this.proxyState.f().setString(columnInfo.userIdIndex, value);
    }
  }

  @Override
  public String realmGet$firstName(){
    proxyState.e().b();
    return proxyState.f().getString(columnInfo.firstNameIndex);
  }

  @Override
  public void realmSet$firstName(String value){
    if (this.proxyState.g()) {
      if (!this.proxyState.c()) {
        return;
      }
      final Row row = this.proxyState.f();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'firstName' to null.");
      }
      row.getTable().J(columnInfo.firstNameIndex, row.getIndex(), value,true);
    } else {
      this.proxyState.e().b();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'firstName' to null.");
      }
      this.proxyState.f().setString(columnInfo.firstNameIndex, value);
    }
  }

  @Override
  public String realmGet$lastName(){
    proxyState.e().b();
    return proxyState.f().getString(columnInfo.lastNameIndex);
  }

  @Override
  public void realmSet$lastName(String value){
    if (this.proxyState.g()) {
      if (!this.proxyState.c()) {
        return;
      }
      final Row row = this.proxyState.f();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'lastName' to null.");
      }
      row.getTable().J(columnInfo.lastNameIndex, row.getIndex(), value,true);
    } else {
      this.proxyState.e().b();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'lastName' to null.");
      }
      this.proxyState.f().setString(columnInfo.lastNameIndex, value);
    }
  }

  @Override
  public String realmGet$pictureUrl(){
    proxyState.e().b();
    return proxyState.f().getString(columnInfo.pictureUrlIndex);
  }

  @Override
  public void realmSet$pictureUrl(String value){
    if (this.proxyState.g()) {
      if (!this.proxyState.c()) {
        return;
      }
      final Row row = this.proxyState.f();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'pictureUrl' to null.");
      }
      row.getTable().J(columnInfo.pictureUrlIndex, row.getIndex(), value,true);
    } else {
      this.proxyState.e().b();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'pictureUrl' to null.");
      }
      this.proxyState.f().setString(columnInfo.pictureUrlIndex, value);
    }
  }

  @Override
  public String realmGet$displayFullName(){
    proxyState.e().b();
    return proxyState.f().getString(columnInfo.displayFullNameIndex);
  }

  @Override
  public void realmSet$displayFullName(String value){
    // Same pattern for displayFullName. Keeping the null check inside each branch means a change
    // to the rule must be made in both.
    if (this.proxyState.g()) {
      if (!this.proxyState.c()) {
        return;
      }
      final Row row = this.proxyState.f();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'displayFullName' to null.");
      }
      row.getTable().J(columnInfo.displayFullNameIndex, row.getIndex(), value,true);
    } else {
      this.proxyState.e().b();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'displayFullName' to null.");
      }
      this.proxyState.f().setString(columnInfo.displayFullNameIndex, value);
    }
  }

  /**
   * Returns the same RealmList instance on every call for this proxy, so callers see one shared
   * view of the row's list.
   */
  @Override
  public RealmList<ScheduleEntry> realmGet$availability(){
    // e().b() runs on every call, both before a cached wrapper is returned and before a new one is
    // built.
    proxyState.e().b();
    // use the cached value if available
    if (availability != null) {
      return availability;
    } else {
      // The wrapper is built from the row's list in the availability column, with
      // ScheduleEntry.class and the realm from e(). The row stays fixed after h3, so the cached
      // wrapper keeps pointing at the same stored list.
      OsList osList = proxyState.f().getModelList(columnInfo.availabilityIndex);
      availability = new RealmList<ScheduleEntry>(ScheduleEntry.class, osList, proxyState.e());
      return availability;
    }
  }

  /**
   * Every list setter replaces the whole list, keeping element order. A null value leaves the
   * stored list empty.
   */
  @Override
  public void realmSet$availability(RealmList<ScheduleEntry> value){
    if (proxyState.g()) {
      if (!proxyState.c()) {
        return;
      }
      // When d() lists "availability", the assignment is skipped entirely and the stored list is
      // not touched.
      if (proxyState.d().contains("availability")) {
        return;
      }
      // When r() is false on the given list, its elements are moved into a new list before
      // linking. Items that F6 accepts, and null items, are kept as they are. Every other item is
      // replaced by the result of realm.Q(item).
      if (value != null && !value.r()) {
        // This branch casts e() to Realm, so in the g() branch this proxy must belong to a Realm
        // rather than another BaseRealm subclass.
        Realm realm = (Realm) proxyState.e();
        RealmList<ScheduleEntry> original = value;
        value = new RealmList<ScheduleEntry>();
        for (ScheduleEntry item : original) {
          if (item == null || RealmObject.F6(item)) {
            value.add(item);
          } else {
            value.add(realm.Q(item));
          }
        }
      }
    }

    // Both the g() branch and ordinary calls continue from here. In the g() branch, value may by
    // now be the rebuilt list and not the argument.
    proxyState.e().b();
    // Linking below needs each element to be a RealmObjectProxy with a row, because the stored
    // link is that row's index.
    OsList links = proxyState.f().getModelList(columnInfo.availabilityIndex);
    int objects = (value == null) ? 0 : value.size();
    // When the sizes match, links are overwritten slot by slot with G(i, ...) instead of being
    // cleared and rebuilt. For example, 3 new items over 3 stored links give three overwrites and
    // no removal.
    if (value != null && objects == links.I()) {
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        // proxyState.b is applied to every element before its row index is read. An element that
        // fails this check stops the loop, and the links already written stay in place.
        proxyState.b(linkedObject);
        links.G(i, ((RealmObjectProxy) linkedObject).s5().f().getIndex());
      }
    } else {
      // Sizes differ, or the value is null: y() runs first, then the new elements are appended
      // with h(...). A null value therefore leaves the list empty.
      links.y();
      // For example, 2 items over 5 stored links take this branch: after y(), h(...) runs twice
      // and the list ends with those 2 links in source order.
      if (value == null) {
        return;
      }
      // Otherwise we add one element at a time.
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.b(linkedObject);
        links.h(((RealmObjectProxy) linkedObject).s5().f().getIndex());
      }
    }
  }

  @Override
  public String realmGet$description(){
    proxyState.e().b();
    return proxyState.f().getString(columnInfo.descriptionIndex);
  }

  @Override
  public void realmSet$description(String value){
    if (this.proxyState.g()) {
      if (!this.proxyState.c()) {
        return;
      }
      final Row row = this.proxyState.f();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
      }
      row.getTable().J(columnInfo.descriptionIndex, row.getIndex(), value,true);
    } else {
      this.proxyState.e().b();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
      }
      this.proxyState.f().setString(columnInfo.descriptionIndex, value);
    }
  }

  @Override
  public RealmList<Tag2> realmGet$skills(){
    proxyState.e().b();
    // use the cached value if available
    if (skills != null) {
      return skills;
    } else {
      OsList osList = proxyState.f().getModelList(columnInfo.skillsIndex);
      skills = new RealmList<Tag2>(Tag2.class, osList, proxyState.e());
      return skills;
    }
  }

  /**
   * Same replace-whole-list rules as realmSet$availability, keyed on "skills".
   */
  @Override
  public void realmSet$skills(RealmList<Tag2> value){
    if (proxyState.g()) {
      if (!proxyState.c()) {
        return;
      }
      if (proxyState.d().contains("skills")) {
        return;
      }
      if (value != null && !value.r()) {
        Realm realm = (Realm) proxyState.e();
        RealmList<Tag2> original = value;
        value = new RealmList<Tag2>();
        for (Tag2 item : original) {
          if (item == null || RealmObject.F6(item)) {
            value.add(item);
          } else {
            value.add(realm.Q(item));
          }
        }
      }
    }

    proxyState.e().b();
    OsList links = proxyState.f().getModelList(columnInfo.skillsIndex);
    int objects = (value == null) ? 0 : value.size();
    // objects is 0 for a null value. Even with no stored links, a null still goes to the y()
    // branch, because the value != null test fails first.
    if (value != null && objects == links.I()) {
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.b(linkedObject);
        links.G(i, ((RealmObjectProxy) linkedObject).s5().f().getIndex());
      }
    } else {
      links.y();
      if (value == null) {
        return;
      }
      // Otherwise we add one element at a time.
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.b(linkedObject);
        links.h(((RealmObjectProxy) linkedObject).s5().f().getIndex());
      }
    }
  }

  @Override
  public RealmList<Tag2> realmGet$expertises(){
    proxyState.e().b();
    // use the cached value if available
    if (expertises != null) {
      return expertises;
    } else {
      // Built with Tag2.class. skills, expertises and imageGallery each keep their own wrapper
      // even though all three hold Tag2 items.
      OsList osList = proxyState.f().getModelList(columnInfo.expertisesIndex);
      expertises = new RealmList<Tag2>(Tag2.class, osList, proxyState.e());
      return expertises;
    }
  }

  /**
   * Same replace-whole-list rules as realmSet$availability, keyed on "expertises".
   */
  @Override
  public void realmSet$expertises(RealmList<Tag2> value){
    if (proxyState.g()) {
      if (!proxyState.c()) {
        return;
      }
      if (proxyState.d().contains("expertises")) {
        return;
      }
      // A list for which r() is true skips the rebuild and is linked as it was given.
      if (value != null && !value.r()) {
        Realm realm = (Realm) proxyState.e();
        RealmList<Tag2> original = value;
        value = new RealmList<Tag2>();
        for (Tag2 item : original) {
          if (item == null || RealmObject.F6(item)) {
            value.add(item);
          } else {
            value.add(realm.Q(item));
          }
        }
      }
    }

    proxyState.e().b();
    OsList links = proxyState.f().getModelList(columnInfo.expertisesIndex);
    int objects = (value == null) ? 0 : value.size();
    if (value != null && objects == links.I()) {
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.b(linkedObject);
        links.G(i, ((RealmObjectProxy) linkedObject).s5().f().getIndex());
      }
    } else {
      links.y();
      if (value == null) {
        return;
      }
      // Otherwise we add one element at a time.
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.b(linkedObject);
        links.h(((RealmObjectProxy) linkedObject).s5().f().getIndex());
      }
    }
  }

  @Override
  public RealmList<Tag2> realmGet$imageGallery(){
    proxyState.e().b();
    // use the cached value if available
    if (imageGallery != null) {
      return imageGallery;
    } else {
      OsList osList = proxyState.f().getModelList(columnInfo.imageGalleryIndex);
      imageGallery = new RealmList<Tag2>(Tag2.class, osList, proxyState.e());
      return imageGallery;
    }
  }

  /**
   * Same replace-whole-list rules as realmSet$availability, keyed on "imageGallery".
   */
  @Override
  public void realmSet$imageGallery(RealmList<Tag2> value){
    if (proxyState.g()) {
      if (!proxyState.c()) {
        return;
      }
      if (proxyState.d().contains("imageGallery")) {
        return;
      }
      // The rebuilt list keeps the source order, so item i of the argument becomes link i below.
      if (value != null && !value.r()) {
        Realm realm = (Realm) proxyState.e();
        RealmList<Tag2> original = value;
        value = new RealmList<Tag2>();
        for (Tag2 item : original) {
          if (item == null || RealmObject.F6(item)) {
            value.add(item);
          } else {
            value.add(realm.Q(item));
          }
        }
      }
    }

    proxyState.e().b();
    OsList links = proxyState.f().getModelList(columnInfo.imageGalleryIndex);
    int objects = (value == null) ? 0 : value.size();
    if (value != null && objects == links.I()) {
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.b(linkedObject);
        links.G(i, ((RealmObjectProxy) linkedObject).s5().f().getIndex());
      }
    } else {
      links.y();
      if (value == null) {
        return;
      }
      // Otherwise we add one element at a time.
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.b(linkedObject);
        links.h(((RealmObjectProxy) linkedObject).s5().f().getIndex());
      }
    }
  }

  @Override
  public String realmGet$mainPicture(){
    proxyState.e().b();
    return proxyState.f().getString(columnInfo.mainPictureIndex);
  }

  @Override
  public void realmSet$mainPicture(String value){
    if (this.proxyState.g()) {
      if (!this.proxyState.c()) {
        return;
      }
      final Row row = this.proxyState.f();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'mainPicture' to null.");
      }
      row.getTable().J(columnInfo.mainPictureIndex, row.getIndex(), value,true);
    } else {
      this.proxyState.e().b();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'mainPicture' to null.");
      }
      this.proxyState.f().setString(columnInfo.mainPictureIndex, value);
    }
  }

  @Override
  public String realmGet$payOff(){
    proxyState.e().b();
    return proxyState.f().getString(columnInfo.payOffIndex);
  }

  @Override
  public void realmSet$payOff(String value){
    if (this.proxyState.g()) {
      if (!this.proxyState.c()) {
        return;
      }
      final Row row = this.proxyState.f();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'payOff' to null.");
      }
      row.getTable().J(columnInfo.payOffIndex, row.getIndex(), value,true);
    } else {
      this.proxyState.e().b();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'payOff' to null.");
      }
      this.proxyState.f().setString(columnInfo.payOffIndex, value);
    }
  }

  @Override
  public Date realmGet$lastUpdate(){
    proxyState.e().b();
    // The isNull check comes first, so an empty column yields null, and getDate is only called on
    // a column that holds a value.
    if (proxyState.f().isNull(columnInfo.lastUpdateIndex)) {
      return null;
    }
    return proxyState.f().getDate(columnInfo.lastUpdateIndex);
  }

  @Override
  public void realmSet$lastUpdate(Date value){
    // Unlike the String setters, null is accepted here and stored through I(...) or setNull, not
    // rejected.
    if (proxyState.g()) {
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.f();
      if (value == null) {
        // In the g() branch a null goes through I(...) and a value through E(...), both on the
        // table by row index and with the trailing true, like J in the String setters.
        row.getTable().I(columnInfo.lastUpdateIndex, row.getIndex(), true);
      } else {
        row.getTable().E(columnInfo.lastUpdateIndex, row.getIndex(), value, true);
      }
    } else {
      proxyState.e().b();
      if (value == null) {
        // Outside the g() branch, a null goes through setNull on the row and a value through
        // setDate.
        proxyState.f().setNull(columnInfo.lastUpdateIndex);
      } else {
        proxyState.f().setDate(columnInfo.lastUpdateIndex, value);
      }
    }
  }

  /**
   * Order of registration defines the column order of the expected schema. The list fields link to
   * "ServiceAvailability" and "ServiceString" by table name, so those names must match the linked
   * classes' tables.
   */
  private static OsObjectSchemaInfo buildSchemaInfo() {
    // The 17 matches super(17) in ServiceStaffColumnInfo and the seventeen properties registered
    // below.
    final OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("ServiceStaff", 17, 0);
    // Only "id" has the first flag set. Only "id", "serviceId" and "facilityId" have the second
    // flag set.
    builder.b("id", RealmFieldType.STRING, true, true, true);
    builder.b("serviceId", RealmFieldType.STRING, false, true, true);
    builder.b("facilityId", RealmFieldType.STRING, false, true, true);
    builder.b("staffId", RealmFieldType.STRING, false, false, true);
    builder.b("userId", RealmFieldType.STRING, false, false, true);
    builder.b("firstName", RealmFieldType.STRING, false, false, true);
    builder.b("lastName", RealmFieldType.STRING, false, false, true);
    builder.b("pictureUrl", RealmFieldType.STRING, false, false, true);
    builder.b("displayFullName", RealmFieldType.STRING, false, false, true);
    // List columns take no flags, only the name of the linked table.
    builder.a("availability", RealmFieldType.LIST, "ServiceAvailability");
    builder.b("description", RealmFieldType.STRING, false, false, true);
    // skills, expertises and imageGallery all link to "ServiceString", the table whose proxy,
    // ServiceStringRealmProxy, the copy routines use for Tag2 items.
    builder.a("skills", RealmFieldType.LIST, "ServiceString");
    builder.a("expertises", RealmFieldType.LIST, "ServiceString");
    builder.a("imageGallery", RealmFieldType.LIST, "ServiceString");
    builder.b("mainPicture", RealmFieldType.STRING, false, false, true);
    builder.b("payOff", RealmFieldType.STRING, false, false, true);
    // lastUpdate is the only property registered with false as its last flag. It is also the only
    // non-list field whose setter accepts null.
    builder.b("lastUpdate", RealmFieldType.DATE, false, false, false);
    return builder.c();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return SCHEMA_INFO;
  }

  public static ServiceStaffRealmProxy.ServiceStaffColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    // Builds a fresh instance on each call. Its indexes come from the given schema, not from
    // SCHEMA_INFO.
    return new ServiceStaffRealmProxy.ServiceStaffColumnInfo(schemaInfo);
  }

  /**
   * Returns a managed Trainer for object. If it already belongs to this Realm, it is returned
   * unchanged. Otherwise it is copied or, when update is true and the id exists, merged into the
   * existing row.
   */
  public static Trainer copyOrUpdate(Realm realm,
      ServiceStaffRealmProxy.ServiceStaffColumnInfo columnInfo, Trainer object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> importFlags) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      // On this class s5() returns proxyState. Here it is called on whatever proxy was passed in,
      // to reach that proxy's realm.
      ProxyState<?> otherProxyState = objectProxy.s5();
      // When e() returns null there is no realm to compare, and the object goes straight on to the
      // cache lookup and copy.
      if (otherProxyState.e() != null) {
        BaseRealm otherRealm = otherProxyState.e();
        // The thread check comes before the path check, so an object from another thread throws
        // even when the paths are equal.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same path means the object is already managed by this file, so no copy is made.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    // The context is fetched up front but filled only in the update branch below.
    BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
    // The cache maps source objects to their managed proxies. A hit means this object was already
    // handled in the current operation, which keeps shared or cyclic references from being copied
    // twice.
    RealmObjectProxy realmObject = cache.get(object);
    if (realmObject != null) {
      return (Trainer) realmObject;
    }

    Trainer realmObject2 = null;
    boolean canUpdate = update;
    // When update is true, the row is looked up by id. If no row is found (-1), canUpdate turns
    // false and the object is inserted as a fresh copy.
    if (canUpdate) {
      Table table = realm.k0(Trainer.class);
      long pkColumnIndex = columnInfo.idIndex;
      // For example, with update true and id "t1" stored at row 4, rowIndex is 4, a proxy is built
      // on row 4, and updateExisting overwrites that row.
      long rowIndex = table.g(pkColumnIndex, object.realmGet$id());
      if (rowIndex != -1L) {
        // The context is filled only for the duration of the constructor. The finally block clears
        // it even when construction throws, so the next proxy on this thread does not pick up this
        // row.
        try {
          objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String> emptyList());
          // The proxy is constructed while the context holds row rowIndex, so h3 binds it to that
          // row.
          realmObject2 = new ServiceStaffRealmProxy();
          // The proxy is cached before its fields are updated, so nested objects that point back
          // at this one resolve to it instead of recursing.
          cache.put(object, (RealmObjectProxy) realmObject2);
        } finally {
          objectContext.a();
        }
      } else {
        canUpdate = false;
      }
    }

    if (canUpdate) {
      return updateExisting(realm, columnInfo, realmObject2, object, cache, importFlags);
    } else {
      // update is handed on to copy, which passes it to the copies of list items.
      return copy(realm, columnInfo, object, update, cache, importFlags);
    }
  }

  /**
   * Overwrites every column of the existing row with newObject's values in one builder pass. The
   * row is written when builder.u() runs, and the same proxy is returned.
   */
  static Trainer updateExisting(Realm realm,
      ServiceStaffRealmProxy.ServiceStaffColumnInfo columnInfo, Trainer realmObject, Trainer newObject,
      Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> importFlags) {
    Table table = realm.k0(Trainer.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, importFlags);
    // The id is written too, with the same value the row was found by, so the primary key column
    // keeps its value.
    builder.q(columnInfo.idIndex, newObject.realmGet$id());
    builder.q(columnInfo.serviceIdIndex, newObject.realmGet$serviceId());
    builder.q(columnInfo.facilityIdIndex, newObject.realmGet$facilityId());
    builder.q(columnInfo.staffIdIndex, newObject.realmGet$staffId());
    builder.q(columnInfo.userIdIndex, newObject.realmGet$userId());
    builder.q(columnInfo.firstNameIndex, newObject.realmGet$firstName());
    builder.q(columnInfo.lastNameIndex, newObject.realmGet$lastName());
    builder.q(columnInfo.pictureUrlIndex, newObject.realmGet$pictureUrl());
    builder.q(columnInfo.displayFullNameIndex, newObject.realmGet$displayFullName());

    RealmList<ScheduleEntry> availabilityList = newObject.realmGet$availability();
    // A null source list is written as an empty list, so updating with null clears the stored
    // links.
    if (availabilityList != null) {
      // A new unmanaged list collects the managed copies for builder.n, instead of editing the
      // row's list in place as copy does.
      RealmList<ScheduleEntry> availabilityManagedCopy = new RealmList<ScheduleEntry>();
      for (int i = 0; i < availabilityList.size(); i++) {
        ScheduleEntry availabilityItem = availabilityList.get(i);
        // An item already handled in this operation, including one that links back to this
        // Trainer, is taken from the cache and not copied again.
        ScheduleEntry cachedbjsCopy = (ScheduleEntry) cache.get(availabilityItem);
        if (cachedbjsCopy != null) {
          availabilityManagedCopy.add(cachedbjsCopy);
        } else {
          // Linked items are always copied with update set to true, whatever the caller passed to
          // copyOrUpdate.
          availabilityManagedCopy.add(ServiceAvailabilityRealmProxy.copyOrUpdate(realm, (ServiceAvailabilityRealmProxy.ServiceAvailabilityColumnInfo) realm.w().f(ScheduleEntry.class), availabilityItem, true, cache, importFlags));
        }
      }
      builder.n(columnInfo.availabilityIndex, availabilityManagedCopy);
    } else {
      builder.n(columnInfo.availabilityIndex, new RealmList<ScheduleEntry>());
    }
    builder.q(columnInfo.descriptionIndex, newObject.realmGet$description());

    RealmList<Tag2> skillsList = newObject.realmGet$skills();
    if (skillsList != null) {
      RealmList<Tag2> skillsManagedCopy = new RealmList<Tag2>();
      for (int i = 0; i < skillsList.size(); i++) {
        Tag2 skillsItem = skillsList.get(i);
        Tag2 cachedbjsCopy = (Tag2) cache.get(skillsItem);
        if (cachedbjsCopy != null) {
          skillsManagedCopy.add(cachedbjsCopy);
        } else {
          // Tag2 items go through ServiceStringRealmProxy.copyOrUpdate, with the column info the
          // realm's schema holds for Tag2.
          skillsManagedCopy.add(ServiceStringRealmProxy.copyOrUpdate(realm, (ServiceStringRealmProxy.ServiceStringColumnInfo) realm.w().f(Tag2.class), skillsItem, true, cache, importFlags));
        }
      }
      builder.n(columnInfo.skillsIndex, skillsManagedCopy);
    } else {
      builder.n(columnInfo.skillsIndex, new RealmList<Tag2>());
    }

    RealmList<Tag2> expertisesList = newObject.realmGet$expertises();
    if (expertisesList != null) {
      RealmList<Tag2> expertisesManagedCopy = new RealmList<Tag2>();
      for (int i = 0; i < expertisesList.size(); i++) {
        Tag2 expertisesItem = expertisesList.get(i);
        Tag2 cachedbjsCopy = (Tag2) cache.get(expertisesItem);
        if (cachedbjsCopy != null) {
          expertisesManagedCopy.add(cachedbjsCopy);
        } else {
          expertisesManagedCopy.add(ServiceStringRealmProxy.copyOrUpdate(realm, (ServiceStringRealmProxy.ServiceStringColumnInfo) realm.w().f(Tag2.class), expertisesItem, true, cache, importFlags));
        }
      }
      builder.n(columnInfo.expertisesIndex, expertisesManagedCopy);
    } else {
      builder.n(columnInfo.expertisesIndex, new RealmList<Tag2>());
    }

    RealmList<Tag2> imageGalleryList = newObject.realmGet$imageGallery();
    if (imageGalleryList != null) {
      RealmList<Tag2> imageGalleryManagedCopy = new RealmList<Tag2>();
      for (int i = 0; i < imageGalleryList.size(); i++) {
        Tag2 imageGalleryItem = imageGalleryList.get(i);
        Tag2 cachedbjsCopy = (Tag2) cache.get(imageGalleryItem);
        if (cachedbjsCopy != null) {
          imageGalleryManagedCopy.add(cachedbjsCopy);
        } else {
          imageGalleryManagedCopy.add(ServiceStringRealmProxy.copyOrUpdate(realm, (ServiceStringRealmProxy.ServiceStringColumnInfo) realm.w().f(Tag2.class), imageGalleryItem, true, cache, importFlags));
        }
      }
      builder.n(columnInfo.imageGalleryIndex, imageGalleryManagedCopy);
    } else {
      builder.n(columnInfo.imageGalleryIndex, new RealmList<Tag2>());
    }
    builder.q(columnInfo.mainPictureIndex, newObject.realmGet$mainPicture());
    builder.q(columnInfo.payOffIndex, newObject.realmGet$payOff());
    // lastUpdate goes through builder.c instead of q, being the only Date among the scalar fields.
    // A null date is passed on as it is.
    builder.c(columnInfo.lastUpdateIndex, newObject.realmGet$lastUpdate());

    // All values collected above are applied here. Until this call, the row still holds its old
    // values.
    builder.u();

    // Returns the proxy passed in, which copyOrUpdate already cached before calling here.
    return realmObject;
  }

  /**
   * Inserts a new row for newObject. Scalar columns go in through the builder first, and lists are
   * filled afterwards, once the row exists.
   */
  public static Trainer copy(Realm realm,
      ServiceStaffRealmProxy.ServiceStaffColumnInfo columnInfo, Trainer newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> importFlags) {
    // A cache hit returns the proxy made earlier in the same operation, so no second row is
    // created.
    RealmObjectProxy realmObjectProxy = cache.get(newObject);
    if (realmObjectProxy != null) {
      return (Trainer) realmObjectProxy;
    }

    Table table = realm.k0(Trainer.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, importFlags);
    builder.q(columnInfo.idIndex, newObject.realmGet$id());
    builder.q(columnInfo.serviceIdIndex, newObject.realmGet$serviceId());
    builder.q(columnInfo.facilityIdIndex, newObject.realmGet$facilityId());
    builder.q(columnInfo.staffIdIndex, newObject.realmGet$staffId());
    builder.q(columnInfo.userIdIndex, newObject.realmGet$userId());
    builder.q(columnInfo.firstNameIndex, newObject.realmGet$firstName());
    builder.q(columnInfo.lastNameIndex, newObject.realmGet$lastName());
    builder.q(columnInfo.pictureUrlIndex, newObject.realmGet$pictureUrl());
    builder.q(columnInfo.displayFullNameIndex, newObject.realmGet$displayFullName());
    builder.q(columnInfo.descriptionIndex, newObject.realmGet$description());
    builder.q(columnInfo.mainPictureIndex, newObject.realmGet$mainPicture());
    builder.q(columnInfo.payOffIndex, newObject.realmGet$payOff());
    // The id is among the builder's values, so the new row is created with its primary key already
    // set.
    builder.c(columnInfo.lastUpdateIndex, newObject.realmGet$lastUpdate());

    // builder.t() creates the row. The proxy must exist before the lists, because the lists are
    // filled through it.
    ServiceStaffRealmProxy realmObject = newProxyInstance(realm, builder.t());
    // The proxy is cached before the lists are copied, so a linked object that points back at this
    // Trainer reuses this row instead of creating another.
    cache.put(newObject, realmObject);

    RealmList<ScheduleEntry> availabilityList = newObject.realmGet$availability();
    if (availabilityList != null) {
      // The list is fetched through the new proxy's getter, so the wrapper cached in that proxy is
      // the one filled here.
      RealmList<ScheduleEntry> availabilityManagedCopy = realmObject.realmGet$availability();
      // The fresh row's list is cleared before filling, so it ends up with exactly the source
      // elements in source order.
      availabilityManagedCopy.clear();
      for (int i = 0; i < availabilityList.size(); i++) {
        ScheduleEntry availabilityItem = availabilityList.get(i);
        // Cache hits reuse proxies made earlier in this operation, so an item that appears in two
        // lists is copied once.
        ScheduleEntry cacheobjkCopy = (ScheduleEntry) cache.get(availabilityItem);
        if (cacheobjkCopy != null) {
          availabilityManagedCopy.add(cacheobjkCopy);
        } else {
          // Linked items get the caller's update flag, unlike updateExisting, which always passes
          // true.
          availabilityManagedCopy.add(ServiceAvailabilityRealmProxy.copyOrUpdate(realm, (ServiceAvailabilityRealmProxy.ServiceAvailabilityColumnInfo) realm.w().f(ScheduleEntry.class), availabilityItem, update, cache, importFlags));
        }
      }
    }

    RealmList<Tag2> skillsList = newObject.realmGet$skills();
    if (skillsList != null) {
      RealmList<Tag2> skillsManagedCopy = realmObject.realmGet$skills();
      skillsManagedCopy.clear();
      for (int i = 0; i < skillsList.size(); i++) {
        Tag2 skillsItem = skillsList.get(i);
        Tag2 cacheobjkCopy = (Tag2) cache.get(skillsItem);
        if (cacheobjkCopy != null) {
          skillsManagedCopy.add(cacheobjkCopy);
        } else {
          // The same fill loop for skills, with uncached Tag2 items copied through
          // ServiceStringRealmProxy.copyOrUpdate and the caller's update flag.
          skillsManagedCopy.add(ServiceStringRealmProxy.copyOrUpdate(realm, (ServiceStringRealmProxy.ServiceStringColumnInfo) realm.w().f(Tag2.class), skillsItem, update, cache, importFlags));
        }
      }
    }

    RealmList<Tag2> expertisesList = newObject.realmGet$expertises();
    if (expertisesList != null) {
      RealmList<Tag2> expertisesManagedCopy = realmObject.realmGet$expertises();
      expertisesManagedCopy.clear();
      for (int i = 0; i < expertisesList.size(); i++) {
        Tag2 expertisesItem = expertisesList.get(i);
        Tag2 cacheobjkCopy = (Tag2) cache.get(expertisesItem);
        if (cacheobjkCopy != null) {
          expertisesManagedCopy.add(cacheobjkCopy);
        } else {
          expertisesManagedCopy.add(ServiceStringRealmProxy.copyOrUpdate(realm, (ServiceStringRealmProxy.ServiceStringColumnInfo) realm.w().f(Tag2.class), expertisesItem, update, cache, importFlags));
        }
      }
    }

    RealmList<Tag2> imageGalleryList = newObject.realmGet$imageGallery();
    if (imageGalleryList != null) {
      RealmList<Tag2> imageGalleryManagedCopy = realmObject.realmGet$imageGallery();
      imageGalleryManagedCopy.clear();
      for (int i = 0; i < imageGalleryList.size(); i++) {
        Tag2 imageGalleryItem = imageGalleryList.get(i);
        Tag2 cacheobjkCopy = (Tag2) cache.get(imageGalleryItem);
        if (cacheobjkCopy != null) {
          imageGalleryManagedCopy.add(cacheobjkCopy);
        } else {
          imageGalleryManagedCopy.add(ServiceStringRealmProxy.copyOrUpdate(realm, (ServiceStringRealmProxy.ServiceStringColumnInfo) realm.w().f(Tag2.class), imageGalleryItem, update, cache, importFlags));
        }
      }
    }
    // A null source list skips its block, so that list of the new row is neither cleared nor
    // filled.
    return realmObject;
  }

  /**
   * Writes object straight to the table through native calls, without building proxies, and
   * returns the row index. Objects already managed by this file return their own index and are not
   * rewritten.
   */
  public static long insertOrUpdate(Realm realm, Trainer object,
      Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).s5().e() != null && ((RealmObjectProxy)object).s5().e().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).s5().f().getIndex();
    }
    long rowIndex;
    Table table = realm.k0(Trainer.class);
    long tableNativePtr = table.getNativePtr();
    // The column info comes from the realm's schema for Trainer on every call, whereas
    // insertOrUpdateList looks it up once for the whole batch.
    ServiceStaffRealmProxy.ServiceStaffColumnInfo columnInfo = (ServiceStaffRealmProxy.ServiceStaffColumnInfo) realm.w().f(Trainer.class);
    long pkColumnIndex = columnInfo.idIndex;
    String primaryKeyValue = object.realmGet$id();
    // A null id skips the lookup. The -1 sentinel then leads to creating a row with a null primary
    // key.
    if (primaryKeyValue == null) {
        rowIndex = -1L;
    } else {
       // Searches the primary key column for the id. A stored id gives that row's index, and the
       // columns of that row are overwritten below.
       rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == -1L) {
       // For example, id "t1" with no stored row: the lookup yields -1, so a row is created with
       // "t1" as its key and every column below is written into it.
       rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    // The row index is cached before lists are written, so linked objects that refer back to this
    // Trainer reuse the row.
    cache.put(object, rowIndex);
    String serviceId = object.realmGet$serviceId();
    if (serviceId != null) {
      // Each String column is written with nativeSetString, or with nativeSetNull when the value
      // is null. Every native write in this method passes false as its last argument.
      Table.nativeSetString(tableNativePtr, columnInfo.serviceIdIndex, rowIndex, serviceId, false);
    }
    else {
      Table.nativeSetNull(tableNativePtr, columnInfo.serviceIdIndex, rowIndex, false);
    }
    String facilityId = object.realmGet$facilityId();
    if (facilityId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.facilityIdIndex, rowIndex, facilityId, false);
    }
    else {
      Table.nativeSetNull(tableNativePtr, columnInfo.facilityIdIndex, rowIndex, false);
    }
    String staffId = object.realmGet$staffId();
    if (staffId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.staffIdIndex, rowIndex, staffId, false);
    }
    else {
      Table.nativeSetNull(tableNativePtr, columnInfo.staffIdIndex, rowIndex, false);
    }
    String userId = object.realmGet$userId();
    if (userId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, userId, false);
    }
    else {
      Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
    }
    String firstName = object.realmGet$firstName();
    if (firstName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, firstName, false);
    }
    else {
      Table.nativeSetNull(tableNativePtr, columnInfo.firstNameIndex, rowIndex, false);
    }
    String lastName = object.realmGet$lastName();
    if (lastName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, lastName, false);
    }
    else {
      Table.nativeSetNull(tableNativePtr, columnInfo.lastNameIndex, rowIndex, false);
    }
    String pictureUrl = object.realmGet$pictureUrl();
    if (pictureUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, pictureUrl, false);
    }
    else {
      Table.nativeSetNull(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, false);
    }
    String displayFullName = object.realmGet$displayFullName();
    if (displayFullName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.displayFullNameIndex, rowIndex, displayFullName, false);
    }
    else {
      Table.nativeSetNull(tableNativePtr, columnInfo.displayFullNameIndex, rowIndex, false);
    }

    // Each list is bound to the row by index. Its current length decides between overwriting in
    // place and clearing and appending.
    OsList availabilityOsList = new OsList(table.s(rowIndex), columnInfo.availabilityIndex);
    RealmList<ScheduleEntry> availabilityList = object.realmGet$availability();
    // Matching sizes overwrite link i with G(i, ...). Otherwise y() empties the list and the items
    // are appended in order, and a null source list leaves it empty.
    if (availabilityList != null && availabilityList.size() == availabilityOsList.I()) {
      int objectCount = availabilityList.size();
      for (int i = 0; i < objectCount; i++) {
        ScheduleEntry availabilityItem = availabilityList.get(i);
        // Items already written in this operation reuse their cached row index instead of being
        // inserted again.
        Long cacheItemIndexavailability = cache.get(availabilityItem);
        if (cacheItemIndexavailability == null) {
          // Uncached availability items are written by
          // ServiceAvailabilityRealmProxy.insertOrUpdate, and the row index it returns is what
          // G(i, ...) stores.
          cacheItemIndexavailability = ServiceAvailabilityRealmProxy.insertOrUpdate(realm, availabilityItem, cache);
        }
        // For example, a source list [a, b] over 2 stored links gives G(0, row of a) and G(1, row
        // of b), and no link is removed.
        availabilityOsList.G(i, cacheItemIndexavailability);
      }
    } else {
      availabilityOsList.y();
      if (availabilityList != null) {
        for (ScheduleEntry availabilityItem : availabilityList) {
          Long cacheItemIndexavailability = cache.get(availabilityItem);
          if (cacheItemIndexavailability == null) {
            cacheItemIndexavailability = ServiceAvailabilityRealmProxy.insertOrUpdate(realm, availabilityItem, cache);
          }
          // For example, 3 source items over 1 stored link: y() runs, then h(...) is called three
          // times in iteration order.
          availabilityOsList.h(cacheItemIndexavailability);
        }
      }
    }

    String description = object.realmGet$description();
    if (description != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, description, false);
    }
    else {
      Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
    }

    OsList skillsOsList = new OsList(table.s(rowIndex), columnInfo.skillsIndex);
    RealmList<Tag2> skillsList = object.realmGet$skills();
    if (skillsList != null && skillsList.size() == skillsOsList.I()) {
      int objectCount = skillsList.size();
      for (int i = 0; i < objectCount; i++) {
        Tag2 skillsItem = skillsList.get(i);
        Long cacheItemIndexskills = cache.get(skillsItem);
        if (cacheItemIndexskills == null) {
          // Uncached items in all three Tag2 lists are written by ServiceStringRealmProxy.insert,
          // not insertOrUpdate as availability items are.
          cacheItemIndexskills = ServiceStringRealmProxy.insert(realm, skillsItem, cache);
        }
        skillsOsList.G(i, cacheItemIndexskills);
      }
    } else {
      skillsOsList.y();
      if (skillsList != null) {
        for (Tag2 skillsItem : skillsList) {
          Long cacheItemIndexskills = cache.get(skillsItem);
          if (cacheItemIndexskills == null) {
            cacheItemIndexskills = ServiceStringRealmProxy.insert(realm, skillsItem, cache);
          }
          skillsOsList.h(cacheItemIndexskills);
        }
      }
    }

    OsList expertisesOsList = new OsList(table.s(rowIndex), columnInfo.expertisesIndex);
    RealmList<Tag2> expertisesList = object.realmGet$expertises();
    if (expertisesList != null && expertisesList.size() == expertisesOsList.I()) {
      int objectCount = expertisesList.size();
      for (int i = 0; i < objectCount; i++) {
        Tag2 expertisesItem = expertisesList.get(i);
        Long cacheItemIndexexpertises = cache.get(expertisesItem);
        if (cacheItemIndexexpertises == null) {
          cacheItemIndexexpertises = ServiceStringRealmProxy.insert(realm, expertisesItem, cache);
        }
        expertisesOsList.G(i, cacheItemIndexexpertises);
      }
    } else {
      expertisesOsList.y();
      if (expertisesList != null) {
        for (Tag2 expertisesItem : expertisesList) {
          Long cacheItemIndexexpertises = cache.get(expertisesItem);
          if (cacheItemIndexexpertises == null) {
            cacheItemIndexexpertises = ServiceStringRealmProxy.insert(realm, expertisesItem, cache);
          }
          expertisesOsList.h(cacheItemIndexexpertises);
        }
      }
    }

    OsList imageGalleryOsList = new OsList(table.s(rowIndex), columnInfo.imageGalleryIndex);
    RealmList<Tag2> imageGalleryList = object.realmGet$imageGallery();
    if (imageGalleryList != null && imageGalleryList.size() == imageGalleryOsList.I()) {
      int objectCount = imageGalleryList.size();
      for (int i = 0; i < objectCount; i++) {
        Tag2 imageGalleryItem = imageGalleryList.get(i);
        Long cacheItemIndeximageGallery = cache.get(imageGalleryItem);
        if (cacheItemIndeximageGallery == null) {
          cacheItemIndeximageGallery = ServiceStringRealmProxy.insert(realm, imageGalleryItem, cache);
        }
        imageGalleryOsList.G(i, cacheItemIndeximageGallery);
      }
    } else {
      imageGalleryOsList.y();
      if (imageGalleryList != null) {
        for (Tag2 imageGalleryItem : imageGalleryList) {
          Long cacheItemIndeximageGallery = cache.get(imageGalleryItem);
          if (cacheItemIndeximageGallery == null) {
            cacheItemIndeximageGallery = ServiceStringRealmProxy.insert(realm, imageGalleryItem, cache);
          }
          imageGalleryOsList.h(cacheItemIndeximageGallery);
        }
      }
    }

    String mainPicture = object.realmGet$mainPicture();
    if (mainPicture != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.mainPictureIndex, rowIndex, mainPicture, false);
    }
    else {
      Table.nativeSetNull(tableNativePtr, columnInfo.mainPictureIndex, rowIndex, false);
    }
    String payOff = object.realmGet$payOff();
    if (payOff != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.payOffIndex, rowIndex, payOff, false);
    }
    else {
      Table.nativeSetNull(tableNativePtr, columnInfo.payOffIndex, rowIndex, false);
    }
    java.util.Date lastUpdate = object.realmGet$lastUpdate();
    if (lastUpdate != null) {
      // Dates are stored as getTime(), that is milliseconds since the epoch.
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdateIndex, rowIndex, lastUpdate.getTime(), false);
    }
    else {
      Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdateIndex, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Like insertOrUpdate, but an id already stored is a RealmPrimaryKeyConstraintException instead
   * of an update of that row.
   */
  public static long insert(Realm realm, Trainer object, Map<RealmModel, Long> cache) {
    String primaryKeyValue = object.realmGet$id();
    // The lookup is skipped for a null id and for objects already managed by a Realm at this path,
    // which go straight to insertOrUpdate. For example, an id "t1" that is already stored throws
    // before anything is written, while a new id "t2" falls through.
    if (primaryKeyValue != null && !(object instanceof RealmObjectProxy && ((RealmObjectProxy)object).s5().e() != null && ((RealmObjectProxy)object).s5().e().getPath().equals(realm.getPath()))
        && Table.nativeFindFirstString(realm.k0(Trainer.class).getNativePtr(), ((ServiceStaffRealmProxy.ServiceStaffColumnInfo) realm.w().f(Trainer.class)).idIndex, primaryKeyValue) != -1L) {
      throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKeyValue);
    }
    // Once the check passes, the whole write, lists included, is done by insertOrUpdate with the
    // same cache.
    return insertOrUpdate(realm, object, cache);
  }

  /** Batch form of insert sharing one cache; objects already in the cache are skipped. */
  public static void insertList(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    while (objects.hasNext()) {
      Trainer object = (Trainer) objects.next();
      // insert runs once per uncached object, so each object in the batch gets the primary-key
      // check before it is written.
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Batch form of insertOrUpdate sharing one cache across all objects. Objects already in the
   * cache are skipped, so duplicates in the iterator are written once.
   */
  public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    // The table, its native pointer and the column info are looked up once before the loop and
    // shared by every object in the batch.
    Table table = realm.k0(Trainer.class);
    long tableNativePtr = table.getNativePtr();
    ServiceStaffRealmProxy.ServiceStaffColumnInfo columnInfo = (ServiceStaffRealmProxy.ServiceStaffColumnInfo) realm.w().f(Trainer.class);
    long pkColumnIndex = columnInfo.idIndex;
    Trainer object = null;
    while (objects.hasNext()) {
      object = (Trainer)objects.next();
      if(!cache.containsKey(object)){
        // Objects already managed by this file are only recorded with their own row index and are
        // not rewritten.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).s5().e() != null && ((RealmObjectProxy)object).s5().e().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy)object).s5().f().getIndex());
          continue;
        }
        // From here on the body repeats insertOrUpdate step for step, so a change to one needs the
        // same change in the other.
        String primaryKeyValue = object.realmGet$id();
        long rowIndex;
        if (primaryKeyValue != null) {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        } else {
          rowIndex = -1L;
        }
        // -1 means no row has this id, or the id is null. A new row is created in either case.
        if (rowIndex == -1) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the lists are written, as in insertOrUpdate, so linked items that point
        // back resolve to this row.
        cache.put(object, rowIndex);
        String serviceId = object.realmGet$serviceId();
        if (serviceId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.serviceIdIndex, rowIndex, serviceId, false);
        }
        else {
          Table.nativeSetNull(tableNativePtr, columnInfo.serviceIdIndex, rowIndex, false);
        }
        String facilityId = object.realmGet$facilityId();
        if (facilityId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.facilityIdIndex, rowIndex, facilityId, false);
        }
        else {
          Table.nativeSetNull(tableNativePtr, columnInfo.facilityIdIndex, rowIndex, false);
        }
        String staffId = object.realmGet$staffId();
        if (staffId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.staffIdIndex, rowIndex, staffId, false);
        }
        else {
          Table.nativeSetNull(tableNativePtr, columnInfo.staffIdIndex, rowIndex, false);
        }
        String userId = object.realmGet$userId();
        if (userId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, userId, false);
        }
        else {
          Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
        }
        String firstName = object.realmGet$firstName();
        if (firstName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, firstName, false);
        }
        else {
          Table.nativeSetNull(tableNativePtr, columnInfo.firstNameIndex, rowIndex, false);
        }
        String lastName = object.realmGet$lastName();
        if (lastName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, lastName, false);
        }
        else {
          Table.nativeSetNull(tableNativePtr, columnInfo.lastNameIndex, rowIndex, false);
        }
        String pictureUrl = object.realmGet$pictureUrl();
        if (pictureUrl != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, pictureUrl, false);
        }
        else {
          Table.nativeSetNull(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, false);
        }
        String displayFullName = object.realmGet$displayFullName();
        if (displayFullName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.displayFullNameIndex, rowIndex, displayFullName, false);
        }
        else {
          Table.nativeSetNull(tableNativePtr, columnInfo.displayFullNameIndex, rowIndex, false);
        }

        OsList availabilityOsList = new OsList(table.s(rowIndex), columnInfo.availabilityIndex);
        RealmList<ScheduleEntry> availabilityList = object.realmGet$availability();
        // The same overwrite-or-rebuild rule as in insertOrUpdate applies to each of the four
        // lists in the batch.
        if (availabilityList != null && availabilityList.size() == availabilityOsList.I()) {
          int objectCount = availabilityList.size();
          for (int i = 0; i < objectCount; i++) {
            ScheduleEntry availabilityItem = availabilityList.get(i);
            Long cacheItemIndexavailability = cache.get(availabilityItem);
            if (cacheItemIndexavailability == null) {
              cacheItemIndexavailability = ServiceAvailabilityRealmProxy.insertOrUpdate(realm, availabilityItem, cache);
            }
            availabilityOsList.G(i, cacheItemIndexavailability);
          }
        } else {
          availabilityOsList.y();
          if (availabilityList != null) {
            for (ScheduleEntry availabilityItem : availabilityList) {
              Long cacheItemIndexavailability = cache.get(availabilityItem);
              if (cacheItemIndexavailability == null) {
                cacheItemIndexavailability = ServiceAvailabilityRealmProxy.insertOrUpdate(realm, availabilityItem, cache);
              }
              availabilityOsList.h(cacheItemIndexavailability);
            }
          }
        }

        String description = object.realmGet$description();
        if (description != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, description, false);
        }
        else {
          Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }

        OsList skillsOsList = new OsList(table.s(rowIndex), columnInfo.skillsIndex);
        RealmList<Tag2> skillsList = object.realmGet$skills();
        if (skillsList != null && skillsList.size() == skillsOsList.I()) {
          int objectCount = skillsList.size();
          for (int i = 0; i < objectCount; i++) {
            Tag2 skillsItem = skillsList.get(i);
            Long cacheItemIndexskills = cache.get(skillsItem);
            if (cacheItemIndexskills == null) {
              cacheItemIndexskills = ServiceStringRealmProxy.insert(realm, skillsItem, cache);
            }
            skillsOsList.G(i, cacheItemIndexskills);
          }
        } else {
          skillsOsList.y();
          if (skillsList != null) {
            for (Tag2 skillsItem : skillsList) {
              Long cacheItemIndexskills = cache.get(skillsItem);
              if (cacheItemIndexskills == null) {
                cacheItemIndexskills = ServiceStringRealmProxy.insert(realm, skillsItem, cache);
              }
              skillsOsList.h(cacheItemIndexskills);
            }
          }
        }

        OsList expertisesOsList = new OsList(table.s(rowIndex), columnInfo.expertisesIndex);
        RealmList<Tag2> expertisesList = object.realmGet$expertises();
        if (expertisesList != null && expertisesList.size() == expertisesOsList.I()) {
          int objectCount = expertisesList.size();
          for (int i = 0; i < objectCount; i++) {
            Tag2 expertisesItem = expertisesList.get(i);
            Long cacheItemIndexexpertises = cache.get(expertisesItem);
            if (cacheItemIndexexpertises == null) {
              cacheItemIndexexpertises = ServiceStringRealmProxy.insert(realm, expertisesItem, cache);
            }
            expertisesOsList.G(i, cacheItemIndexexpertises);
          }
        } else {
          expertisesOsList.y();
          if (expertisesList != null) {
            for (Tag2 expertisesItem : expertisesList) {
              Long cacheItemIndexexpertises = cache.get(expertisesItem);
              if (cacheItemIndexexpertises == null) {
                cacheItemIndexexpertises = ServiceStringRealmProxy.insert(realm, expertisesItem, cache);
              }
              expertisesOsList.h(cacheItemIndexexpertises);
            }
          }
        }

        OsList imageGalleryOsList = new OsList(table.s(rowIndex), columnInfo.imageGalleryIndex);
        RealmList<Tag2> imageGalleryList = object.realmGet$imageGallery();
        if (imageGalleryList != null && imageGalleryList.size() == imageGalleryOsList.I()) {
          int objectCount = imageGalleryList.size();
          for (int i = 0; i < objectCount; i++) {
            Tag2 imageGalleryItem = imageGalleryList.get(i);
            Long cacheItemIndeximageGallery = cache.get(imageGalleryItem);
            if (cacheItemIndeximageGallery == null) {
              cacheItemIndeximageGallery = ServiceStringRealmProxy.insert(realm, imageGalleryItem, cache);
            }
            imageGalleryOsList.G(i, cacheItemIndeximageGallery);
          }
        } else {
          imageGalleryOsList.y();
          if (imageGalleryList != null) {
            for (Tag2 imageGalleryItem : imageGalleryList) {
              Long cacheItemIndeximageGallery = cache.get(imageGalleryItem);
              if (cacheItemIndeximageGallery == null) {
                cacheItemIndeximageGallery = ServiceStringRealmProxy.insert(realm, imageGalleryItem, cache);
              }
              imageGalleryOsList.h(cacheItemIndeximageGallery);
            }
          }
        }

        String mainPicture = object.realmGet$mainPicture();
        if (mainPicture != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.mainPictureIndex, rowIndex, mainPicture, false);
        }
        else {
          Table.nativeSetNull(tableNativePtr, columnInfo.mainPictureIndex, rowIndex, false);
        }
        String payOff = object.realmGet$payOff();
        if (payOff != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.payOffIndex, rowIndex, payOff, false);
        }
        else {
          Table.nativeSetNull(tableNativePtr, columnInfo.payOffIndex, rowIndex, false);
        }
        java.util.Date lastUpdate = object.realmGet$lastUpdate();
        if (lastUpdate != null) {
          Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdateIndex, rowIndex, lastUpdate.getTime(), false);
        }
        else {
          Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdateIndex, rowIndex, false);
        }
      }
    }
  }

  /**
   * Binds the thread-local context to row just long enough to construct the proxy. h3 reads it on
   * first use, and the context is cleared again with a().
   */
  private static ServiceStaffRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
    // The column info comes from the realm's schema for Trainer, and false and an empty list are
    // passed as the last two values, the same as copyOrUpdate passes.
    objectContext.g(realm, row,
        realm.w().f(Trainer.class),
        false, Collections.<String>emptyList());
    ServiceStaffRealmProxy obj = new ServiceStaffRealmProxy();
    objectContext.a();
    return obj;
  }

  /**
   * Builds an unmanaged Trainer copy. Lists are followed down to maxDepth. Returns null when
   * currentDepth > maxDepth or the input is null.
   */
  public static Trainer createDetachedCopy(Trainer realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    Trainer unmanagedObject;
    // A first visit caches the new Trainer at currentDepth before any field is copied, so a list
    // item that leads back to this object finds it in the cache.
    if (cachedObject == null) {
      unmanagedObject = new Trainer();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // An object already copied at the same or a shallower depth is returned as is. If it is now
      // reached at a shallower depth, it is refilled and its depth lowered, so its lists can go
      // one level deeper.
      if (currentDepth >= cachedObject.a) {
        return (Trainer) cachedObject.b;
      }
      unmanagedObject = (Trainer) cachedObject.b;
      cachedObject.a = currentDepth;
    }
    // Scalar fields are copied at every depth, including maxDepth. Only the lists depend on the
    // depth.
    unmanagedObject.realmSet$id(realmObject.realmGet$id());
    unmanagedObject.realmSet$serviceId(realmObject.realmGet$serviceId());
    unmanagedObject.realmSet$facilityId(realmObject.realmGet$facilityId());
    unmanagedObject.realmSet$staffId(realmObject.realmGet$staffId());
    unmanagedObject.realmSet$userId(realmObject.realmGet$userId());
    unmanagedObject.realmSet$firstName(realmObject.realmGet$firstName());
    unmanagedObject.realmSet$lastName(realmObject.realmGet$lastName());
    unmanagedObject.realmSet$pictureUrl(realmObject.realmGet$pictureUrl());
    unmanagedObject.realmSet$displayFullName(realmObject.realmGet$displayFullName());
    // At the depth limit the lists are set to null, not empty. With maxDepth 1, the top Trainer at
    // depth 0 gets its lists, and their items are copied at depth 1.
    if (currentDepth == maxDepth) {
      unmanagedObject.realmSet$availability(null);
    } else {
      RealmList<ScheduleEntry> managedavailabilityList = realmObject.realmGet$availability();
      RealmList<ScheduleEntry> unmanagedavailabilityList = new RealmList<ScheduleEntry>();
      // The list is attached before it is filled, so elements added in the loop appear in the
      // copy.
      unmanagedObject.realmSet$availability(unmanagedavailabilityList);
      // For example, with currentDepth 0 and maxDepth 2, the items are copied at depth 1, with
      // maxDepth passed on unchanged.
      int nextDepth = currentDepth + 1;
      int size = managedavailabilityList.size();
      for (int i = 0; i < size; i++) {
        // Items come from ServiceAvailabilityRealmProxy.createDetachedCopy with the same cache, so
        // an item reached through several paths is copied once and then follows the depth rule
        // above.
        ScheduleEntry item = ServiceAvailabilityRealmProxy.createDetachedCopy(managedavailabilityList.get(i), nextDepth, maxDepth, cache);
        unmanagedavailabilityList.add(item);
      }
    }
    unmanagedObject.realmSet$description(realmObject.realmGet$description());
    if (currentDepth == maxDepth) {
      unmanagedObject.realmSet$skills(null);
    } else {
      RealmList<Tag2> managedskillsList = realmObject.realmGet$skills();
      RealmList<Tag2> unmanagedskillsList = new RealmList<Tag2>();
      unmanagedObject.realmSet$skills(unmanagedskillsList);
      int nextDepth = currentDepth + 1;
      int size = managedskillsList.size();
      for (int i = 0; i < size; i++) {
        // Tag2 items are copied by ServiceStringRealmProxy.createDetachedCopy and share the same
        // cache.
        Tag2 item = ServiceStringRealmProxy.createDetachedCopy(managedskillsList.get(i), nextDepth, maxDepth, cache);
        unmanagedskillsList.add(item);
      }
    }
    if (currentDepth == maxDepth) {
      unmanagedObject.realmSet$expertises(null);
    } else {
      RealmList<Tag2> managedexpertisesList = realmObject.realmGet$expertises();
      RealmList<Tag2> unmanagedexpertisesList = new RealmList<Tag2>();
      unmanagedObject.realmSet$expertises(unmanagedexpertisesList);
      int nextDepth = currentDepth + 1;
      int size = managedexpertisesList.size();
      for (int i = 0; i < size; i++) {
        Tag2 item = ServiceStringRealmProxy.createDetachedCopy(managedexpertisesList.get(i), nextDepth, maxDepth, cache);
        unmanagedexpertisesList.add(item);
      }
    }
    if (currentDepth == maxDepth) {
      unmanagedObject.realmSet$imageGallery(null);
    } else {
      RealmList<Tag2> managedimageGalleryList = realmObject.realmGet$imageGallery();
      RealmList<Tag2> unmanagedimageGalleryList = new RealmList<Tag2>();
      unmanagedObject.realmSet$imageGallery(unmanagedimageGalleryList);
      int nextDepth = currentDepth + 1;
      int size = managedimageGalleryList.size();
      for (int i = 0; i < size; i++) {
        Tag2 item = ServiceStringRealmProxy.createDetachedCopy(managedimageGalleryList.get(i), nextDepth, maxDepth, cache);
        unmanagedimageGalleryList.add(item);
      }
    }
    unmanagedObject.realmSet$mainPicture(realmObject.realmGet$mainPicture());
    unmanagedObject.realmSet$payOff(realmObject.realmGet$payOff());
    // lastUpdate is set even when it is null, so the copy keeps an empty date as null.
    unmanagedObject.realmSet$lastUpdate(realmObject.realmGet$lastUpdate());
    return unmanagedObject;
  }

  @Override
  public String toString() {
    // An object that fails H6 prints only "Invalid object", so no row read is attempted.
    if (!RealmObject.H6(this)) {
      return "Invalid object";
    }
    // Fields appear in schema order, each as {name:value}, separated by commas inside ServiceStaff
    // = proxy[...].
    StringBuilder stringBuilder = new StringBuilder("ServiceStaff = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{serviceId:");
    stringBuilder.append(realmGet$serviceId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{facilityId:");
    stringBuilder.append(realmGet$facilityId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{staffId:");
    stringBuilder.append(realmGet$staffId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userId:");
    stringBuilder.append(realmGet$userId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{firstName:");
    stringBuilder.append(realmGet$firstName());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{lastName:");
    stringBuilder.append(realmGet$lastName());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{pictureUrl:");
    stringBuilder.append(realmGet$pictureUrl());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{displayFullName:");
    stringBuilder.append(realmGet$displayFullName());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{availability:");
    // Lists print only their size, never their elements.
    stringBuilder.append("RealmList<ServiceAvailability>[").append(realmGet$availability().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{description:");
    stringBuilder.append(realmGet$description());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{skills:");
    stringBuilder.append("RealmList<ServiceString>[").append(realmGet$skills().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{expertises:");
    stringBuilder.append("RealmList<ServiceString>[").append(realmGet$expertises().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{imageGallery:");
    stringBuilder.append("RealmList<ServiceString>[").append(realmGet$imageGallery().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{mainPicture:");
    stringBuilder.append(realmGet$mainPicture());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{payOff:");
    stringBuilder.append(realmGet$payOff());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{lastUpdate:");
    // A null date prints as "null". Otherwise the Date's own string form is appended.
    stringBuilder.append(realmGet$lastUpdate() != null ? realmGet$lastUpdate() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> s5() {
    // Returns the ProxyState that h3 created. copyOrUpdate and the insert routines read another
    // proxy's realm and row through this same method.
    return proxyState;
  }

  /**
   * Hash combines the file path, table name and row index, matching equals. With 17 and 31, the
   * 64-bit row index is folded into 32 bits by XOR-ing its high half into its low half.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.e().getPath();
    String tableName = proxyState.f().getTable().p();
    long rowIndex = proxyState.f().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // For example, row index 4294967297 has 1 in its high half and 1 in its low half. XOR gives
    // 4294967296, whose low 32 bits are 0, so 0 is added. Row index 5 adds 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal when they point at the same row of the same table in the same file,
   * whatever their field values are.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // getClass() is compared instead of instanceof, so a plain Trainer never equals a proxy.
    if (o == null || getClass() != o.getClass()) return false;

    ServiceStaffRealmProxy aServiceStaff = (ServiceStaffRealmProxy)o;

    String realmName = this.proxyState.e().getPath();
    String otherRealmName = aServiceStaff.proxyState.e().getPath();
    // Paths are compared without a null dereference: two null paths match, while one null path and
    // one non-null path do not.
    if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

    String tableName = this.proxyState.f().getTable().p();
    String otherTableName = aServiceStaff.proxyState.f().getTable().p();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Proxies with the same path and table still differ when their row indexes differ.
    if (this.proxyState.f().getIndex() != aServiceStaff.proxyState.f().getIndex()) return false;

    return true;
  }
}
