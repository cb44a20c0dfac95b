/*
 * One page of T results with page number and total; dataList is read-only and may be null.
 */
package com.jalvotro.mtwa.repository.dto

class DTOPageList<T> {
    var pn: Int = 0
    var total: Int = 0
    val dataList: List<T>? = null
}
