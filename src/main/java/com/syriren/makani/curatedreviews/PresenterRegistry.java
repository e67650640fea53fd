/*
 * Pairs a counter with a presenter and stores the pair under key in the given map, replacing any
 * pair already stored there; the stored pair is returned.
 */
package com.syriren.makani.curatedreviews;

import com.syriren.presentation.Presenter;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;

public abstract class PresenterRegistry {
  public static Pair register(
      AtomicInteger atomicInteger,
      Presenter presenter,
      LinkedHashMap linkedHashMap,
      String key) {
    Pair pair = new Pair(atomicInteger, presenter);
    linkedHashMap.put(key, pair);
    return pair;
  }
}
