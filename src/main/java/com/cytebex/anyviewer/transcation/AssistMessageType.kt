package com.cytebex.anyviewer.transcation

/**
 * Codes run consecutively from 0x07D1 (2001) to 0x07DD (2013). This enum has no companion lookup,
 * so turning a received int into a constant means searching values() and choosing a fallback.
 */
enum class AssistMessageType(val value:Int) {


    /**
     * Start Avcore
     */
    LMT_START_AVCORE(0x07D1),

    /**
     * Register Avcore
     */
    LMT_REGIST_AVCORE(0x07D2),

    /**
     * Show Client
     */
    LMT_SHOW_CLIENT(0x07D3),

    /**
     * Query Avcore state
     */
    LMT_QUERY_AVCORE(0x07D4),

    /**
     * Logoff Avcore
     */
    LMT_LOGOFF_AVCORE(0x07D5),

    /**
     * Simulate sending keys: ctrl + alt + del
     */
    LMT_SIMULATE_CTRL_ALT_DEL(0x07D6),

    /**
     * Session state
     */
    LMT_SESSION_STATE(0x07D7),

    /**
     * Query session state
     */
    LMT_QUERY_SESSION_STATE(0x07D8),

    /**
     * Re-read project settings
     */
    LMT_RELOAD_PRJ_SETTINGS(0x07D9),

    /**
     * Delay startup client
     */
    LMT_DELAYED_START_CLIENT(0x07DA),

    /**
     * Query client status
     */
    LMT_QUERY_CLIENT(0x07DB),

    /**
     * Register client
     */
    LMT_REGIST_CLIENT(0x07DC),

    /**
     * Logoff client
     */
    LMT_LOGOFF_CLIENT(0x07DD);

}
