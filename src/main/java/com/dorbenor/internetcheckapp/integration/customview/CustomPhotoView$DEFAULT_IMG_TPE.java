package com.dorbenor.internetcheckapp.integration.customview;

/**
 * Placeholder image kinds. The views here take the default image type as a plain int.
 */
public enum CustomPhotoView$DEFAULT_IMG_TPE {
    BIG_SIZE_83_100, BIG_SIZE_64_76, BIG_SIZE_100_118,
    BIG_SIZE_249_300, SMALL_SIZE_111_144, SMALL_SIZE_67_87,
    SMALL_SIZE_37_48, TORCH_HOME
}
