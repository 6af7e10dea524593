/*
 * Holds one insertion-ordered map from string keys to Long-to-String maps.
 */
package com.cytebex.anyviewer.model

/**
 * 解锁密码配置
 */
class AMUnlockPasswordConfig {
    var dataMap: MutableMap<String, Map<Long, String>> = LinkedHashMap()
}
