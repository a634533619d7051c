/*
 * Two vertical sync choices, declared as enum constants with Chinese names.
 */
package org.albenix.android.viewmodels

enum class VSyncMode { 开, 关 }
