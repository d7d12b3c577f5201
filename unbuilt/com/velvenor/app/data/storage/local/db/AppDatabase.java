/*
 * Room database exposing four DAO accessors, built at most once per process and shared through
 * Companion.getInstance. Two migration objects, constructed with the pairs (1, 2) and (2, 3),
 * issue database.t calls with StringDecoder strings, and both are registered on the builder before
 * build. getInstance returns INSTANCE when it is already set. Otherwise it locks the Companion,
 * checks again, builds the database from the application context under a StringDecoder-made name,
 * passes the result to pc.g_2.e and stores it in INSTANCE for later callers.
 */
package com.velvenor.app.data.storage.local.db;

import android.content.Context;

import androidx.room.RoomDatabase;

import decoder.StringDecoder;

import dao.ChannelDao;
import dao.EpgEventDao;
import dao.GuideDayDao;
import dao.RecordingJobDao;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * Volatile so that a thread reading it outside the lock sees the instance only once it is
     * fully built; it is written inside getInstance's lock.
     */
    public static volatile AppDatabase INSTANCE;
    public static final AppDatabase.Companion Companion = new AppDatabase.Companion(null);
    public static final m1.b_2 MIGRATION_1_2 = new m1.b_2(1, 2) {
        @Override
        public void a(o1.a_2 database) {
            int seed = StringDecoder.f();
            StringDecoder.g(seed * 2 % seed == 0 ? "" : StringDecoder.g("", 62), 177);
            int seed1 = StringDecoder.f();
            // The seven t calls run in this order, each with a string built from a fixed int.
            // Every seed test chooses "" whenever the product does not overflow: for seed 9, 9 * 5
            // = 45 and 45 % 9 = 0.
            database.t(StringDecoder.g(seed1 * 5 % seed1 != 0 ? StringDecoder.i(101, "") : "", -72));
            int seed2 = StringDecoder.f();
            database.t(StringDecoder.g(seed2 * 3 % seed2 != 0 ? StringDecoder.g("", 37) : "", 5));
            int seed3 = StringDecoder.f();
            database.t(StringDecoder.g(seed3 * 4 % seed3 != 0 ? StringDecoder.g("", 122) : "", 188));
            int seed4 = StringDecoder.f();
            database.t(StringDecoder.g(seed4 * 3 % seed4 == 0 ? "" : StringDecoder.i(58, ""), 241));
            int seed5 = StringDecoder.f();
            database.t(StringDecoder.g(seed5 * 3 % seed5 != 0 ? StringDecoder.g("", 44) : "", -21));
            int seed6 = StringDecoder.f();
            database.t(StringDecoder.g(seed6 * 5 % seed6 == 0 ? "" : StringDecoder.g("", 97), 69));
            int seed7 = StringDecoder.f();
            database.t(StringDecoder.g(seed7 * 5 % seed7 == 0 ? "" : StringDecoder.g("", 17), 3));
        }
    };
    public static final m1.b_2 MIGRATION_2_3 = new m1.b_2(2, 3) {
        @Override
        public void a(o1.a_2 database) {
            int seed = StringDecoder.f();
            StringDecoder.g(seed * 2 % seed != 0 ? StringDecoder.g("", 44) : "", 3);
            int seed1 = StringDecoder.f();
            // Makes one t call, built the same way as those in MIGRATION_1_2.
            database.t(StringDecoder.g(seed1 * 3 % seed1 != 0 ? StringDecoder.g("", 114) : "", 209));
        }
    };

    /**
     * Room generates the implementations of these abstract accessors in its subclass of
     * AppDatabase.
     */
    public abstract ChannelDao channelDao();

    public abstract RecordingJobDao recordingJobDao();

    public abstract EpgEventDao epgEventDao();

    public abstract GuideDayDao guideDayDao();

    public static final class Companion {
        /**
         * The argument is ignored; the single Companion is created with null.
         */
        public Companion(pc.e_2 marker) {
        }

        public final AppDatabase getInstance(Context context) {
            int seed = StringDecoder.f();
            pc.g_2.f(context, StringDecoder.g(seed * 5 % seed != 0 ? StringDecoder.g("", 126) : "", 627));
            // Reads the volatile field once into a local, so the fast path costs a single read
            // when the database already exists.
            AppDatabase instance = AppDatabase.INSTANCE;
            if (instance == null) {
                // Locks the one Companion object, so every caller builds against the same lock.
                synchronized (this) {
                    // Another thread may have built it while this one waited for the lock.
                    if ((instance = AppDatabase.INSTANCE) != null) return instance;
                    Context appContext;
                    int step;
                    // Integer.parseInt("0") is 0, so every such test here takes its else branch.
                    // The step values then run 13, 5, 0, 10, 0, 15, which keeps each later nonzero
                    // check true. The application context is used so that the database does not
                    // keep a shorter-lived context, such as an Activity, alive.
                    if (Integer.parseInt("0") != 0) {
                        step = 9;
                        appContext = null;
                    } else {
                        appContext = context.getApplicationContext();
                        step = 13;
                    }
                    int messageSeed = 1;
                    Class databaseClass;
                    int nameSeed;
                    if (step != 0) {
                        databaseClass = AppDatabase.class;
                        nameSeed = StringDecoder.f();
                    } else {
                        databaseClass = null;
                        nameSeed = 1;
                    }
                    String name;
                    if (nameSeed * 4 % nameSeed == 0) {
                        name = "";
                    } else {
                        name = StringDecoder.g("", 47);
                    }
                    String flag = "0";
                    int builderStep;
                    if (Integer.parseInt("0") != 0) {
                        builderStep = 10;
                    } else {
                        // The database file name comes from StringDecoder.g with 41. The blank
                        // check below throws IllegalArgumentException if that name is empty or
                        // only whitespace.
                        name = StringDecoder.g(name, 41);
                        flag = "0";
                        builderStep = 5;
                    }
                    int checkStep = 3;
                    m1.b_2[] migrations;
                    RoomDatabase.Builder builder;
                    if (builderStep != 0) {
                        // The database file name must not be blank.
                        if (name == null || name.trim().length() == 0) {
                            int errorSeed;
                            throw new IllegalArgumentException(StringDecoder.i(3,
                                    (errorSeed = StringDecoder.h()) * 2 % errorSeed != 0
                                            ? StringDecoder.i(26, "")
                                            : ""));
                        }
                        builder = new RoomDatabase.Builder<>(appContext, databaseClass, name);
                        // Sized for exactly the two migrations placed in it next.
                        migrations = new m1.b_2[2];
                        builderStep = 0;
                        flag = "0";
                    } else {
                        builderStep += 6;
                        migrations = null;
                        builder = null;
                    }
                    int migrationStep;
                    if (Integer.parseInt(flag) != 0) {
                        migrationStep = builderStep + 13;
                        migrations = null;
                    } else {
                        migrations[0] = AppDatabase.MIGRATION_1_2;
                        migrationStep = builderStep + 10;
                        flag = "0";
                    }
                    int buildStep;
                    if (migrationStep != 0) {
                        migrations[1] = AppDatabase.MIGRATION_2_3;
                        flag = "0";
                        buildStep = 0;
                    } else {
                        buildStep = migrationStep + 14;
                    }
                    if (Integer.parseInt(flag) != 0) {
                        buildStep += 8;
                    } else {
                        // Both migrations are passed in one call, and builder.f, builder.h and
                        // builder.i are all assigned before builder.build() runs.
                        builder.addMigrations(migrations);
                        builder.f = true;
                        buildStep += 15;
                        flag = "0";
                    }
                    RoomDatabase database;
                    if (buildStep != 0) {
                        builder.h = false;
                        builder.i = true;
                        // Builds the database only after both migrations and all builder fields
                        // are in place.
                        database = builder.build();
                        flag = "0";
                    } else {
                        database = null;
                    }
                    int factor;
                    int divisor;
                    if (Integer.parseInt(flag) != 0) {
                        factor = 1;
                        divisor = 1;
                    } else {
                        messageSeed = StringDecoder.f();
                        factor = 4;
                        divisor = messageSeed;
                    }
                    String message;
                    if (messageSeed * factor % divisor != 0) {
                        message = StringDecoder.i(54, "");
                    } else {
                        message = "";
                    }
                    if (Integer.parseInt("0") != 0) {
                        checkStep = 14;
                    } else {
                        message = StringDecoder.g(message, 107);
                    }
                    if (checkStep != 0) {
                        // The database and the StringDecoder message go to pc.g_2.e before the
                        // cast to AppDatabase.
                        pc.g_2.e(database, message);
                        instance = (AppDatabase) database;
                    } else {
                        instance = null;
                    }
                    // Published inside the lock, so a thread waiting on it sees the new instance
                    // in its second check and returns it instead of building another.
                    AppDatabase.INSTANCE = instance;
                }
            }
            // Returns either the value found on the fast path or the newly built database.
            return instance;
        }
    }
}
