/*
 * A one-method interface that maps one string to another and can be written as a lambda.
 */
package com.bytedance.bdtracker;

public interface StringTransformer {
    String transform(String input);
}
