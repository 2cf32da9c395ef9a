package dev.s7a.strata.component

/** How the centre of a nine-slice image fills its area. */
public enum class NineSliceCenterMode { Stretched, Tiled }
