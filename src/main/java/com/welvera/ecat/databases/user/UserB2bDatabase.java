/*
 * Holds one process-wide instance of the user's project database, built lazily on the first
 * getDatabase call. Later calls return that same instance whatever context they pass.
 */
package com.welvera.ecat.databases.user;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.welvera.ecat.databases.user.models.DBProject;
import com.welvera.ecat.databases.user.models.DBProjectProduct;
import com.welvera.ecat.room.project.dao.ProjectProductsDao;
import com.welvera.ecat.room.project.dao.ProjectsDao;

/**
 * The user's projects (user_b2b_database.db), a local copy of the account server's. DatabaseFacade
 * queries it on the caller's thread, hence main-thread queries are allowed.
 */
@Database(entities = {DBProject.class, DBProjectProduct.class}, version = 1, exportSchema = false)
public abstract class UserB2bDatabase extends RoomDatabase {

  public static final String NAME = "user_b2b_database.db";

  // Volatile so that a thread skipping the lock still sees a fully built instance.
  private static volatile UserB2bDatabase INSTANCE;

  public abstract ProjectsDao projectsDao();

  public abstract ProjectProductsDao projectProductsDao();

  public static UserB2bDatabase getDatabase(final Context context) {
    // Double-checked locking: the unlocked test avoids the lock once the instance exists, and the
    // second test inside the lock stops two threads from each building one.
    if (INSTANCE == null) {
      synchronized (UserB2bDatabase.class) {
        if (INSTANCE == null) {
          // The application context is used so the instance never keeps an activity alive.
          INSTANCE = Room.databaseBuilder(context.getApplicationContext(), UserB2bDatabase.class, NAME)
              .allowMainThreadQueries()
              .build();
        }
      }
    }
    return INSTANCE;
  }
}
