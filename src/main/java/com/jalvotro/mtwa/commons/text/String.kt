package com.jalvotro.mtwa.commons.text

/**
 * Java callers also get a no-argument overload that uses the default of 0.
 */
@JvmOverloads
fun String?.stringToInt(
    defaultValue: Int = 0
): Int {
    var result = defaultValue
    // Null or blank input skips parsing and returns defaultValue.
    if( !this.isNullOrBlank() ) {
        try {
            // toInt() does not trim, so " 12", "12a" or a value past Int range such as
            // "99999999999" all fall back to defaultValue instead of throwing.
            result = this.toInt()
        } catch(e: NumberFormatException) {
            //do nothing
        }
    }
    return result
}

/**
 * Blank to null, replacing empty, whitespace or null string.
 *
 * <pre>
 * StringUtils.blankToNull(null)               = null
 * StringUtils.blankToNull("")                 = null
 * StringUtils.blankToNull(" ")                = null
 * StringUtils.blankToNull("bob")              = "bob"
 * StringUtils.blankToNull("  bob  ")          = "  bob  "
 * </pre>
 *
 */
fun <T : CharSequence?> T?.blankToNull(): T? {
    // Surrounding whitespace is kept; only a wholly blank value becomes null.
    return if (this.isNullOrBlank()) null else this
}

/**
 * Trim to empty, if whitespace or null string, to empty.
 *
 * <pre>
 * StringUtils.trimToEmpty(null)               = ""
 * StringUtils.trimToEmpty("")                 = ""
 * StringUtils.trimToEmpty(" ")                = ""
 * StringUtils.trimToEmpty("bob")              = "bob"
 * StringUtils.trimToEmpty("  bob  ")          = "bob"
 * </pre>
 *
 */
fun String?.trimToEmpty(): String {
    return if( this.isNullOrBlank() ) "" else this.trim()
}
/**
 * Trim to empty, if whitespace or null string, to null.
 *
 * <pre>
 * StringUtils.trimToNull(null)               = null
 * StringUtils.trimToNull("")                 = null
 * StringUtils.trimToNull(" ")                = null
 * StringUtils.trimToNull("bob")              = "bob"
 * StringUtils.trimToNull("  bob  ")          = "bob"
 * </pre>
 *
 */
fun String?.trimToNull(): String? {
    // Going through trimToEmpty() makes blank input and whitespace-only input both come back as
    // null.
    val s = trimToEmpty()
    return if( s.isEmpty() ) null else s
}
