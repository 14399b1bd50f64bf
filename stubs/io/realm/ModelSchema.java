// Part of the Realm stand-in (no native core here): the persisted fields of a model class, by their schema names.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ModelSchema {

    private static final Map<Class<?>, ModelSchema> CACHE = new ConcurrentHashMap<>();

    final Class<?> type;
    final Map<String, Field> fields;
    final String primaryKey;

    private ModelSchema(Class<?> type) {
        this.type = type;
        Map<String, Field> found = new LinkedHashMap<>();
        String pk = null;
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || f.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                f.setAccessible(true);
                String name = f.getName();
                RealmField rf = f.getAnnotation(RealmField.class);
                if (rf != null) {
                    name = !rf.name().isEmpty() ? rf.name() : !rf.value().isEmpty() ? rf.value() : name;
                }
                found.put(name, f);
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    pk = name;
                }
            }
        }
        this.fields = Collections.unmodifiableMap(found);
        this.primaryKey = pk;
    }

    static ModelSchema of(Class<?> type) {
        return CACHE.computeIfAbsent(type, ModelSchema::new);
    }

    static boolean isModel(Object value) {
        return value instanceof RealmModel;
    }

    Field field(String name) {
        Field f = fields.get(name);
        if (f == null) {
            throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + type.getSimpleName());
        }
        return f;
    }

    Object get(Object object, String name) {
        try {
            return field(name).get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    void set(Object object, String name, Object value) {
        try {
            field(name).set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    Object primaryKeyOf(Object object) {
        return primaryKey == null ? null : get(object, primaryKey);
    }

    @SuppressWarnings("unchecked")
    <E> E newInstance() {
        try {
            Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return (E) c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new io.realm.exceptions.RealmException("Could not create an instance of " + type.getName(), e);
        }
    }
}
