package com.jalvotro.mtwa.types

/**
 * 性别类型
 */
object GenderTypes {

    /**
     * 未知性别
     */
    const val GENDER_UNKNOWN = "0"
    /**
     * 男性性别
     */
    const val GENDER_MALE = "1"
    /**
     * 女性性别
     */
    const val GENDER_FEMALE = "2"
}
