/*
 * Two integer balances, amount and sysAmount, both defaulting to 0.
 */
package com.jalvotro.mtwa.repository.dto

class DTOWallet {
    var amount: Int = 0
    var sysAmount: Int = 0
}
