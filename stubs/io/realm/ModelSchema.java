// Part of the Realm stand-in (no native core here): the persisted fields of a model class, by their schema names.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import io.realm.internal.RealmObjectProxy;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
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
        if (RealmObjectProxy.class.isAssignableFrom(type)) {
            type = type.getSuperclass();
        }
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
        if (object instanceof RealmObjectProxy) {
            return fromRow((RealmObjectProxy) object, name);
        }
        try {
            return field(name).get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A managed proxy's value: read through the model's accessor for the field, which the proxy
     * overrides to read its row (the proxy's columns may carry other names than the model's fields).
     */
    private Object fromRow(RealmObjectProxy proxy, String name) {
        Field f = field(name);
        Method getter = getterOf(name, f);
        try {
            if (getter == null || proxy.realmGet$proxyState().getRealm$realm() == null) {
                return f.get(proxy);
            }
            return getter.invoke(proxy);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        }
    }

    private final Map<String, Method> getters = new ConcurrentHashMap<>();
    private static final Method NONE;

    static {
        try {
            NONE = Object.class.getMethod("hashCode");
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    private Method getterOf(String name, Field f) {
        Method m = getters.computeIfAbsent(name, n -> {
            Method found = probeGetter(f);
            return found == null ? NONE : found;
        });
        return m == NONE ? null : m;
    }

    /**
     * The model's own accessor (declared by its io.realm accessor interface) that returns the field:
     * the one whose result follows the field on two fresh objects holding two different values.
     */
    private Method probeGetter(Field f) {
        Object first = marker(f.getType(), 1);
        Object second = marker(f.getType(), 2);
        if (first == null) {
            return null;
        }
        try {
            Object a = newInstance();
            Object b = newInstance();
            f.set(a, first);
            f.set(b, second);
            for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                for (Class<?> i : c.getInterfaces()) {
                    if (!i.getName().startsWith("io.realm.")) {
                        continue;
                    }
                    for (Method m : i.getMethods()) {
                        if (m.isDefault() || m.getParameterCount() != 0 || m.getReturnType() == void.class) {
                            continue;
                        }
                        if (follows(m, a, b, first, second)) {
                            return type.getMethod(m.getName());
                        }
                    }
                }
            }
            // A Kotlin model's own property getter (get<Name>, or the name itself for is<Name>), which the proxy overrides.
            String n = f.getName();
            String cap = Character.toUpperCase(n.charAt(0)) + n.substring(1);
            String[] getterNames = n.startsWith("is")
                    ? new String[] {"get" + cap, n, "is" + cap}
                    : new String[] {"get" + cap, "is" + cap};
            for (String getterName : getterNames) {
                Method m;
                try {
                    m = type.getMethod(getterName);
                } catch (NoSuchMethodException e) {
                    continue;
                }
                if (follows(m, a, b, first, second)) {
                    return m;
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
        return null;
    }

    /** Whether the getter's result follows the field on the two objects holding first and second. */
    private static boolean follows(Method m, Object a, Object b, Object first, Object second)
            throws ReflectiveOperationException {
        Object ra = m.invoke(a);
        Object rb = m.invoke(b);
        return first instanceof RealmList ? ra == first && rb == second : first.equals(ra) && second.equals(rb);
    }

    @SuppressWarnings("rawtypes")
    private static Object marker(Class<?> t, int n) {
        if (t == String.class) {
            return "\u0001field-" + n;
        } else if (t == int.class || t == Integer.class) {
            return 104729 + n;
        } else if (t == long.class || t == Long.class) {
            return 104729L + n;
        } else if (t == short.class || t == Short.class) {
            return (short) (1000 + n);
        } else if (t == byte.class || t == Byte.class) {
            return (byte) (100 + n);
        } else if (t == double.class || t == Double.class) {
            return 104729.5 + n;
        } else if (t == float.class || t == Float.class) {
            return 1047.5f + n;
        } else if (t == boolean.class || t == Boolean.class) {
            return n == 1;
        } else if (t == java.util.Date.class) {
            return new java.util.Date(104729L + n);
        } else if (t == RealmList.class) {
            return new RealmList();
        }
        return null;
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
