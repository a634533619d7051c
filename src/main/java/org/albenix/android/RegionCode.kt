/*
 * Seven region choices, declared as enum constants with Chinese names.
 */
package org.albenix.android

enum class RegionCode { 日本, 美国, 欧洲, 澳洲, 中国, 韩国, 中国台湾 }
