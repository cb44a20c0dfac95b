/*
 * Decides user roles from a role code string. The entity, LoginInfo and Context overloads only
 * pull out roleCode and delegate to the String versions.
 */
package com.jalvotro.mtwa.utils

import android.content.Context
import com.jalvotro.mtwa.beans.LoginInfo
import com.jalvotro.mtwa.db.entity.LoginInfoEntity
import com.jalvotro.mtwa.extensions.getLoginInfo

object RoleUtils {

    /**
     * Null becomes an empty string, so a missing code never counts as operator.
     */
    fun isOperatorUser(roleCode: String?): Boolean {
        return "30" == (roleCode ?: "")
    }

    fun isOperatorUser(loginInfoEntity: LoginInfoEntity?): Boolean {
        return isOperatorUser(loginInfoEntity?.roleCode)
    }

    fun isOperatorUser(loginInfo: LoginInfo?): Boolean {
        return isOperatorUser(loginInfo?.roleCode)
    }

    fun isOperatorUser(context: Context): Boolean {
        return isOperatorUser(context.getLoginInfo())
    }

    /**
     * A code that is null, empty or only whitespace counts as guest, the same as "00".
     */
    fun isGuest(roleCode: String?): Boolean {
        return roleCode.isNullOrBlank() || "00" == roleCode
    }

    fun isGuest(loginInfoEntity: LoginInfoEntity?): Boolean {
        return isGuest(loginInfoEntity?.roleCode)
    }

    fun isGuest(loginInfo: LoginInfo?): Boolean {
        return isGuest(loginInfo?.roleCode)
    }

}
