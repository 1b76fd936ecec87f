/*
 * Logging entry points whose bodies are empty, so every message is dropped.
 */
package com.bytedance.bdtracker;

/**
 * 日志输出（空实现）
 */
public class DebugLog {

    public static final void logInfo(String msg) {}

    public static final void logWarning(String msg) {}
}
