/*
 * Profile record mirroring MyInfoEntity's fields, except that uid may be null.
 */
package com.jalvotro.mtwa.repository.dto

class DTOMyInfo {
    var uid: String? = null
    var nickname: String? = null
    var gender: String? = null
    var birthday: String? = null
    var height: Int = 0
    var avatar: String? = null
}
