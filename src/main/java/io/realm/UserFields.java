/*
 * Declares a getter and setter for each of six string properties: id, staffId, firstName,
 * lastName, email and pictureUrl. UserRealmProxy implements these.
 */
package io.realm;

public interface UserFields {
    void setLastName(String lastName);
    void setFirstName(String firstName);
    String getLastName();
    String getFirstName();
    String getId();
    void setId(String id);
    String getEmail();
    void setPictureUrl(String pictureUrl);
    String getPictureUrl();
    void setEmail(String email);
    String getStaffId();
    void setStaffId(String staffId);
}
