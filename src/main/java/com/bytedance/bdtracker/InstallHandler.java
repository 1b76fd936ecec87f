package com.bytedance.bdtracker;

/**
 * A handler of the chain that ChainConfigurer sets in GlobalConfig.
 */
public interface InstallHandler {
}
