/*
 * Data class pairing a ticket with file URL and name; only ticket is reassignable.
 */
package com.jalvotro.mtwa.repository.dto

data class DTODownloadTicket(
    var ticket: String? = null,
    val fileUrl: String? = null,      // 文件在服务器上的路径
    val fileDisplayName: String? = null // 建议使用的下载文件名（可选）
)
