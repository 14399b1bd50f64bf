// Stand-in for Realm's io.realm.RealmConfiguration (no native core here): names an in-memory store and its schema.
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmProxyMediator;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RealmConfiguration {

    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final String path;
    private final String name;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final boolean deleteRealmIfMigrationNeeded;
    /** The model classes of the configured modules; empty means every model class. */
    private final Set<Class<?>> schema;
    /** The generated mediators of the configured modules (those in the build). */
    private final List<RealmProxyMediator> mediators;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
        this.path = new File(builder.directory, builder.name).getAbsolutePath();
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
        this.deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
        this.schema = Collections.unmodifiableSet(builder.classes);
        this.mediators = Collections.unmodifiableList(new ArrayList<>(builder.mediators));
    }

    /** The mediator of the module that holds a class, or null when the class has none (then the store keeps the objects themselves). */
    RealmProxyMediator mediatorFor(Class<?> type) {
        for (RealmProxyMediator mediator : mediators) {
            if (mediator.getModelClasses().contains(type)) {
                return mediator;
            }
        }
        return null;
    }

    List<RealmProxyMediator> getMediators() {
        return mediators;
    }

    public String getPath() {
        return path;
    }

    public String getRealmFileName() {
        return name;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    public boolean shouldDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    public Set<Class<? extends RealmModel>> getRealmObjectClasses() {
        Set<Class<? extends RealmModel>> result = new HashSet<>();
        for (Class<?> c : schema) {
            result.add(c.asSubclass(RealmModel.class));
        }
        return result;
    }

    void checkInSchema(Class<?> type) {
        if (!schema.isEmpty() && !schema.contains(type)) {
            throw new io.realm.exceptions.RealmException(type.getSimpleName() + " is not part of the schema for this Realm.");
        }
    }

    @Override
    public boolean equals(Object o) {
        // Only the path and schema version are compared in this stub, whereas Realm's equals and
        // hashCode also take in the name, migration, deletion flag, modules and other settings.
        return o instanceof RealmConfiguration && ((RealmConfiguration) o).path.equals(path)
                && ((RealmConfiguration) o).schemaVersion == schemaVersion;
    }

    @Override
    public int hashCode() {
        return path.hashCode() * 31 + (int) schemaVersion;
    }

    public static class Builder {
        private File directory;
        private String name = DEFAULT_REALM_NAME;
        private long schemaVersion;
        private RealmMigration migration;
        private boolean deleteRealmIfMigrationNeeded;
        private final Set<Class<?>> classes = new HashSet<>();
        private final List<RealmProxyMediator> mediators = new ArrayList<>();
        private boolean allClasses;

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            this.directory = Realm.applicationContext.getFilesDir();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = filename;
            return this;
        }

        public Builder directory(File directory) {
            // The directory is stored without any check in this stub, whereas Realm throws
            // IllegalArgumentException for a null directory and also checks that it can be used.
            this.directory = directory;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            classes.clear();
            mediators.clear();
            allClasses = false;
            addModule(baseModule);
            if (additionalModules != null) {
                for (Object module : additionalModules) {
                    addModule(module);
                }
            }
            if (allClasses) {
                classes.clear();
            }
            return this;
        }

        private void addModule(Object module) {
            if (module == null) {
                return;
            }
            RealmModule annotation = module.getClass().getAnnotation(RealmModule.class);
            if (annotation == null) {
                throw new IllegalArgumentException(module.getClass().getCanonicalName()
                        + " is not a RealmModule. Add @RealmModule to the class definition.");
            }
            if (annotation.allClasses()) {
                allClasses = true;
            }
            Collections.addAll(classes, annotation.classes());
            RealmProxyMediator mediator = mediatorOf(module.getClass());
            if (mediator != null) {
                mediators.add(mediator);
            }
        }

        /** As Realm does: a module's mediator is the generated class io.realm.<Module>Mediator. */
        private static RealmProxyMediator mediatorOf(Class<?> moduleClass) {
            try {
                Class<?> c = Class.forName("io.realm." + moduleClass.getSimpleName() + "Mediator");
                Constructor<?> constructor = c.getDeclaredConstructor();
                constructor.setAccessible(true);
                return (RealmProxyMediator) constructor.newInstance();
            } catch (ClassNotFoundException e) {
                // A module without a generated mediator yields null here, so its classes fall back
                // to the store, whereas Realm throws a RealmException when it cannot find the
                // mediator class.
                return null;
            } catch (ReflectiveOperationException e) {
                throw new io.realm.exceptions.RealmException("Could not create the mediator of " + moduleClass.getName(), e);
            }
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
