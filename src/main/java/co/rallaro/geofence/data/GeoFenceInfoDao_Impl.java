/*
 * Holds the database it is built with and declares no queries, so it needs no type converters.
 */
package co.rallaro.geofence.data;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of GeoFenceInfoDao, which declares no queries.
 */
public final class GeoFenceInfoDao_Impl implements GeoFenceInfoDao {
  private final RoomDatabase __db;

  public GeoFenceInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Empty because no query uses a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
