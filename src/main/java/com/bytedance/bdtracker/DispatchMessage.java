package com.bytedance.bdtracker;

/**
 * A message handed to the receivers of a MessageDispatcher.
 */
public class DispatchMessage {
}
