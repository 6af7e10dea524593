/*
 * Starts WeChat login through AMWeChatHelper.login, which takes no arguments.
 */
package com.cytebex.anyviewer.login

import com.cytebex.anyviewer.wxapi.AMWeChatHelper

fun signWithWeChatLogin() {
  AMWeChatHelper.login()
}
