/*
 * Holds verification code entries keyed by string; the manager removes entries by user account.
 */
package com.cytebex.anyviewer.model

data class AMVerifyCodeData(val map: HashMap<String, AMVerifyCode>)
