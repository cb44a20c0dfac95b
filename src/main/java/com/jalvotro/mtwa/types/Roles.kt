/*
 * Role codes as two-digit strings, running from guest through normal user, operator and system
 * staff to administrator.
 */
package com.jalvotro.mtwa.types

object Roles {
    /**
     * 游客用户
     */
    const val GUEST = "00"

    /**
     * 普通用户
     */
    const val NORMAL = "10"

    /**
     * 操作员（内容管理员）
     */
    const val OPERATOR = "30"

    /**
     * 系统用户（客服人员）
     */
    const val SYSTEM = "80"

    /**
     * 管理员
     */
    const val ADMIN = "90"
}
