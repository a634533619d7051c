/*
 * Maps each RegionCode to display text; the strings are literals rather than the constant names,
 * so renaming a constant leaves its shown label unchanged.
 */
package org.albenix.android.views

import org.albenix.android.RegionCode

object RegionLabel : (RegionCode) -> String {
    override fun invoke(region: RegionCode): String {
        return when (region) {
            RegionCode.日本 -> "日本"
            RegionCode.美国 -> "美国"
            RegionCode.欧洲 -> "欧洲"
            RegionCode.澳洲 -> "澳洲"
            RegionCode.中国 -> "中国"
            RegionCode.韩国 -> "韩国"
            RegionCode.中国台湾 -> "中国台湾"
        }
    }
}
