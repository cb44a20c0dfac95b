/*
 * Five generic parameter keys, named only by their position number.
 */
package com.jalvotro.mtwa.work

enum class ParamKey {
    PARAM_1,
    PARAM_2,
    PARAM_3,
    PARAM_4,
    PARAM_5,
}
