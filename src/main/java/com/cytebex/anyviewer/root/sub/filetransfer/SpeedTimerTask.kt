package com.cytebex.anyviewer.root.sub.filetransfer

import java.util.TimerTask

class SpeedTimerTask : TimerTask(){
    override fun run() {
        val timerTask = this
    }
}
