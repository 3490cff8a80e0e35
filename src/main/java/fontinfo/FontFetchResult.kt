package fontinfo

/**
 * One font that a font provider returned.
 */
typealias FontFetchResult = android.provider.FontsContract.FontInfo
