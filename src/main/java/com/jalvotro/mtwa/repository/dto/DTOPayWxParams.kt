/*
 * Seven string parameters for a Wx payment call, each null until filled.
 */
package com.jalvotro.mtwa.repository.dto

class DTOPayWxParams {
    var appId: String? = null
    var partnerId: String? = null
    var prepayId: String? = null
    var nonceStr: String? = null
    var timeStamp: String? = null
    var packageVal: String? = null
    var sign: String? = null
}
