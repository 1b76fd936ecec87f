package com.bytedance.bdtracker;

/**
 * Source of a Result; its Callback is the handle a successful Result carries.
 */
public class ResultSource {
    public interface Callback {
    }
}
