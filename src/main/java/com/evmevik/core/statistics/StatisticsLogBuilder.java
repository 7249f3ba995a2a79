/*
 * Fluent builder for a StatisticsLog: setters return the builder for chaining, putExtra replaces
 * the value of a repeated key, and type and level stay 0 unless set. build hands StatisticsLog the
 * builder's own extras map.
 */
package com.evmevik.core.statistics;

import android.util.ArrayMap;

import com.evmevik.core.base._Core_;

import java.util.Map;

public class StatisticsLogBuilder implements _Core_ {

  public final String name;
  public final Map<String, String> extras = new ArrayMap<>();
  public int type;
  public int level;

  public StatisticsLogBuilder(String name) {
    this.name = name;
  }

  public StatisticsLog build() {
    return new StatisticsLog(name, extras, type, level);
  }

  public StatisticsLogBuilder putExtra(String key, String value) {
    extras.put(key, value);
    return this;
  }

  public StatisticsLogBuilder setType(int type) {
    this.type = type;
    return this;
  }

  public StatisticsLogBuilder setLevel(int level) {
    this.level = level;
    return this;
  }
}
