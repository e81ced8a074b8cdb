package com.letv.tv.player.core.mediaplayer;

/**
 * 播放器异常恢复的处理
 */
public interface RecoveryListener {

    /**
     * 播放器发生异常时的恢复处理
     * 
     * @return true 异常可以恢复 false 不允许恢复
     */
    boolean onRecover();
}
