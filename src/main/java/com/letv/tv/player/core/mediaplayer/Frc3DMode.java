package com.letv.tv.player.core.mediaplayer;

/**
 * 3D模式
 */
public enum Frc3DMode {
    /** 3D信号源标记 */
    FRC_3DMODE_FLAG,
    /** 2D信号源 */
    FRC_3DMODE_2D,
    /** 2D转3D信号源 */
    FRC_3DMODE_2D_TO_3D,
    /** 3D 左右摆放 */
    FRC_3DMODE_3D_SIDE_BY_SIDE,
    /** 3D上下摆放 */
    FRC_3DMODE_3D_TOP_N_BOTTOM
}
