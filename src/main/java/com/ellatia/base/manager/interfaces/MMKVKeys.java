package com.ellatia.base.manager.interfaces;

/**
 * Marks a class that keeps its state in MMKV through MMKVManager.
 */
public interface MMKVKeys {
}
