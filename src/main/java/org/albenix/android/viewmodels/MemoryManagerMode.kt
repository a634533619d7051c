/*
 * Three memory manager choices, declared as enum constants.
 */
package org.albenix.android.viewmodels

enum class MemoryManagerMode { SoftwarePageTable, HostMapped, HostMappedUnsafe }
