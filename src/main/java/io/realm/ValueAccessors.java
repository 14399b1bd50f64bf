/*
 * Declares a getter and setter for each of twelve properties: six strings (label, note, id, title,
 * subtitle, url), three ints (count, limit, priority) and three booleans (enabled, active,
 * visible). The boolean getters use the is prefix.
 */
package io.realm;

public interface ValueAccessors {


    String getLabel();
    void setLabel(String label);
    void setCount(int count);
    void setLimit(int limit);
    boolean isEnabled();
    int getCount();
    void setEnabled(boolean enabled);
    boolean isActive();
    String getNote();
    boolean isVisible();
    void setPriority(int priority);
    void setNote(String note);
    String getId();
    void setId(String id);
    void setActive(boolean active);
    int getPriority();
    void setTitle(String title);
    String getTitle();
    void setSubtitle(String subtitle);
    void setUrl(String url);
    String getSubtitle();
    String getUrl();
    int getLimit();
    void setVisible(boolean visible);
}
