/*
 * Describes a type by its type parameters, its enclosing owner type and its raw class.
 */
package com.bytedance.bdtracker;

/**
* 类型信息
 */
public interface TypeInfo {
    TypeArgument[] getTypeParameters();

    TypeInfo getOwner();

    Class<?> getRawType();
}
