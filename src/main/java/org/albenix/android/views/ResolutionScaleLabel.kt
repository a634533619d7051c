package org.albenix.android.views

class ResolutionScaleLabel(
    private val scaleOptions: List<Pair<Float, String>>
) : (Float) -> String {
    override fun invoke(scale: Float): String {
        // Falls back to the raw scale when no option matches
        val option = scaleOptions.firstOrNull { it.first == scale }
        return if (option != null) {
            option.second
        } else {
            "${scale}x"
        }
    }
}
