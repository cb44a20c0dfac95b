package com.jalvotro.mtwa.commons.text

/**
 * Checks if a none of the CharSequences are blank ("", whitespace, or null) or not
 *
 * <pre>
 * StringsUtils.isNoneBlank(null)          = false
 * StringsUtils.isNoneBlank("")            = false
 * StringsUtils.isNoneBlank(" ")           = false
 * StringsUtils.isNoneBlank("   \t \n")    = false
 * StringsUtils.isNoneBlank("bob")         = true
 * StringsUtils.isNoneBlank(" bob ")       = true
 * StringsUtils.isNoneBlank(" bob ", null) = false
 * </pre>
 *
 * @param css  the CharSequences to check, may be empty or contain nulls
 * @return true if no CharSequence is blank, false otherwise
 */
fun <T : CharSequence?> isNoneBlank(vararg css : T): Boolean {
    // Pure negation, so the empty-argument and null-element rules of isAnyBlank() carry over
    // unchanged.
    return !isAnyBlank( *css )
}

@JvmName("isNoneBlankArray")
fun <T : CharSequence?> Array<T>.isNoneBlank(): Boolean = isNoneBlank(*this)
/**
 * Checks if a any of the CharSequences are blank ("", whitespace, or null) or not
 *
 * <pre>
 * StringsUtils.isAnyBlank(null)          = true
 * StringsUtils.isAnyBlank("")            = true
 * StringsUtils.isAnyBlank(" ")           = true
 * StringsUtils.isAnyBlank("   \t \n")    = true
 * StringsUtils.isAnyBlank("bob")         = false
 * StringsUtils.isAnyBlank(" bob ")       = false
 * StringsUtils.isAnyBlank(" bob ", null) = true
 * </pre>
 *
 * @param css  the CharSequences to check, may be empty or contain nulls
 * @return true if any CharSequence is blank, false otherwise
 */
fun <T : CharSequence?> isAnyBlank(vararg css : T): Boolean {
    // With no arguments nothing is blank, so isNoneBlank() with an empty vararg returns true.
    if( css.size == 0 ) {
        return false
    }
    // Returns at the first null or blank element; later elements are not examined.
    for (cs in css) {
        if (cs.isNullOrBlank()) {
            return true
        }
    }
    return false
}
